/*
 * Bottom sheet that lists comments. initView wires the close icon and attaches a vertical
 * RecyclerView backed by MyListAdapter, and setDatas feeds CommentListBean items into that
 * adapter. Each row loads the avatar with Glide and fills in name, text, date and a star rating.
 * When a comment has pictures, the row also builds a horizontal image strip with its own
 * CommonAdapter. The window spans the full screen width and most of its height, pinned to the
 * bottom.
 */
package com.weltetra.mlvb.phonetics.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;
import com.weltetra.mlvb.phonetics.base.CommonAdapter;
import com.weltetra.mlvb.phonetics.base.ViewHolder;
import com.weltetra.mlvb.phonetics.bean.CommentListBean;
import com.weltetra.mlvb.phonetics.view.HorizontalListView;

import java.util.List;

/**
 * 评论列表
 */
public class CommentListDialog extends BaseDialog {

    private ImageView ivClose;
    private RecyclerView baseRecyclerView;
    private MyListAdapter mListAdapter;

    public CommentListDialog(Context context) {
        super(context);
    }

    @Override
    protected void setDialogType() {
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        if (location == BOTTOM) {
            win.setGravity(Gravity.BOTTOM);
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Full width and 90% of the height, e.g. 2106 px on a 2340 px tall screen. Gravity is then
        // set to BOTTOM whatever location holds.
        params.width = screenWidth;
        params.height = (int) (screenHeight * 0.9);
        win.setAttributes(params);
        win.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView(View parent) {
        ivClose = parent.findViewById(R.id.ivClose);
        baseRecyclerView = parent.findViewById(R.id.base_recycler_view);


        ivClose.setOnClickListener(this);

        // The adapter is created here, inside the base constructor, so mListAdapter is already set
        // by the time setDatas can be called.
        initListView();
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_comment_list;
    }

    private void initListView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        baseRecyclerView.setLayoutManager(layoutManager);

        mListAdapter = new MyListAdapter();
        baseRecyclerView.setAdapter(mListAdapter);
    }

    class MyListAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {

        public MyListAdapter() {
            super(R.layout.item_comment_list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CommentListBean item) {
            HorizontalListView lvImage = helper.getView(R.id.lvImage);
            ImageView ivHead = helper.getView(R.id.ivHead);

            // centerCrop fills the avatar view and trims whichever side overflows.
            Glide.with(getContext()).load(item.getAvatar()).centerCrop().into(ivHead);

            // Rows are recycled, so both branches set the strip's visibility explicitly; otherwise
            // a comment without pictures could show a previous row's images.
            if (!item.getPics().isEmpty()) {
                helper.setVisible(R.id.lvImage, true);
                //对于列表，创建一个列表适配器继承基类适配器
                CommonAdapter<String> lvAdapter = new CommonAdapter<String>(getContext(), R.layout.item_comment_list_image) {

                    //这里封装了ViewHolder，使用的时候直接获取控件并赋值即可
                    @Override
                    public void convert(ViewHolder helper, String imageBean) {
                        ImageView ivImage = helper.getView(R.id.ivImage);
                        Glide.with(MyListAdapter.this.getContext()).load(imageBean).into(ivImage);
                    }
                };
                // Each bind builds and attaches a new adapter, so rows never share an image list;
                // the comment's picture URLs are loaded into it right after.
                lvImage.setAdapter(lvAdapter);
                //通过数据源对其适配器数据赋值
                lvAdapter.setDatas(item.getPics());
            } else {
                // GONE rather than invisible, so a row without pictures gives up the strip's space
                // entirely.
                helper.setGone(R.id.lvImage, true);
            }
            helper.setText(R.id.tvName, item.getNickname());
            helper.setText(R.id.tvContent, item.getComment());
            helper.setText(R.id.tvDate, item.getCreateTime());
            RatingBar ratingBar = helper.getView(R.id.rbStar);
            // One step per star, so a score of n fills n stars.
            ratingBar.setMax(ratingBar.getNumStars());
            ratingBar.setRating(item.getServiceScore());
        }
    }

    /**
     * addData appends, so calling this twice shows both lists one after the other. A null list is
     * ignored, and the dialog is returned for chaining.
     */
    public CommentListDialog setDatas(List<CommentListBean> list) {
        if (mListAdapter != null && list != null) {
            mListAdapter.addData(list);
        }
        return this;
    }
}
