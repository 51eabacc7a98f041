/*
 * Shows a bottom sheet listing CourseAppPayRecordListBean records in a vertical RecyclerView, each
 * row with a live id, a price and a pay time. setDialogType sizes the window to the full screen
 * width and 90% of its height, initView finds the views and creates the adapter, and setDatas
 * fills it. handleClick only reacts to the close button.
 */
package com.weltetra.mlvb.phonetics.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;
import com.weltetra.mlvb.phonetics.bean.CourseAppPayRecordListBean;

import java.util.List;

public class RewardListDialog extends BaseDialog {

    private ImageView ivClose;
    private MyListAdapter mListAdapter;

    private RecyclerView baseRecyclerView;



    public RewardListDialog(Context context) {
        super(context);
    }

    /**
     * 对话框在底部显示，宽度占满屏，高度占屏幕的90%
     */
    @Override
    protected void setDialogType() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (location == BOTTOM) {
            dialogWindow.setGravity(Gravity.BOTTOM); // 此处将对话框位置显示在底部
        }
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        // A screen 1920 pixels tall gives (int)(1920 * 0.90) = 1728.
        lp.height = (int) (d.heightPixels * .90);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处将对话框位置显示在底部
    }

    @Override
    public void initView(View contentView) {
        ivClose = contentView.findViewById(R.id.ivClose);
        baseRecyclerView = contentView.findViewById(R.id.base_recycler_view);
        baseRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ivClose.setOnClickListener(this);
        // The adapter exists only after initView, so data passed to setDatas before that is
        // dropped and the list stays empty.
        mListAdapter = new MyListAdapter();
        baseRecyclerView.setAdapter(mListAdapter);
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    public RewardListDialog setDatas(List<CourseAppPayRecordListBean> datas){
        // Passing null keeps whatever rows are already shown, while an empty list clears them.
        if (mListAdapter!=null && datas!=null){

            mListAdapter.setNewInstance(datas);
        }

        return this;
    }
    @Override
    public int getLayoutID() {
        return R.layout.dialog_reward_list;
    }

    class MyListAdapter extends BaseQuickAdapter<CourseAppPayRecordListBean, BaseViewHolder>{

        public MyListAdapter() {
            super(R.layout.item_reward_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseAppPayRecordListBean item) {
            // The live id is appended after a fixed label, so a live id of 15 shows as that label
            // followed by 15.
            helper.setText(R.id.tvSession,"直播场次:"+item.getLiveId());
            // Concatenating with an empty string makes the price a String, so the text overload of
            // setText is used whatever type getPrice returns.
            helper.setText(R.id.tvAmountOfMoney,""+item.getPrice());
            helper.setText(R.id.tvDate,item.getPayTime());
        }
    }
}
