/*
 * Paged review list built on BaseRefreshActivity: requestData fetches one page using the base's
 * page and pageSize, hands the list and the total page count back through handleResp, and
 * setHolder binds each review to the item layout. Each row shows the avatar, name, text, date and
 * a star rating, plus a horizontal strip of review pictures when there are any. The onError
 * override adds no handling of its own.
 */
package com.weltetra.mlvb.phonetics.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivityCommentListBinding;
import com.weltetra.mlvb.phonetics.base.BaseRefreshActivity;
import com.weltetra.mlvb.phonetics.base.CommonAdapter;
import com.weltetra.mlvb.phonetics.base.ViewHolder;
import com.weltetra.mlvb.phonetics.bean.BasePageListBean;
import com.weltetra.mlvb.phonetics.bean.CommentListBean;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;
import com.weltetra.mlvb.phonetics.view.HorizontalListView;

/**
 * 评价列表：分页显示讲师收到的评价，条目与直播间评论弹窗相同。
 */
public class CommentListActivity extends BaseRefreshActivity<CommentListBean, ActivityCommentListBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initSetting() {
        setTtle("评价列表");
    }

    @Override
    protected void initView() {

    }

    /**
     * Loading is delegated to getReplyList, which reads the current page and pageSize fields from
     * the base class.
     */
    @Override
    protected void requestData() {
        getReplyList();
    }

    /**
     * 评论类型固定传0
     */
    private void getReplyList() {
        // After handlResult the stream carries the page object itself, which is what the
        // callback's type parameter expects.
        ApiManager.getInstance().getReplyList(0, page, pageSize)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<BasePageListBean<CommentListBean>>(this) {
                    @Override
                    protected void onSuccessful(BasePageListBean<CommentListBean> bean) {
                        handleResp(bean.getList(), bean.getTotalPage());
                    }

                    @Override
                    protected void onError(int code, String message) {
                    }
                });
    }

    @Override
    protected void setHolder(BaseViewHolder helper, CommentListBean item) {
        HorizontalListView lvImage = helper.getView(R.id.lvImage);
        ImageView ivHead = helper.getView(R.id.ivHead);

        // centerCrop scales the avatar to fill the view and trims the overflow.
        Glide.with(this).load(item.getAvatar()).centerCrop().into(ivHead);

        // 有图片才显示图片列表；条目会被复用，没有图片时要重新隐藏
        if (!item.getPics().isEmpty()) {
            helper.setVisible(R.id.lvImage, true);
            // A new adapter is built on each bind, so a recycled row never keeps a previous
            // review's image list.
            CommonAdapter<String> lvAdapter = new CommonAdapter<String>(this, R.layout.item_comment_list_image) {
                @Override
                public void convert(ViewHolder holder, String imageUrl) {
                    ImageView ivImage = holder.getView(R.id.ivImage);
                    Glide.with(CommentListActivity.this).load(imageUrl).into(ivImage);
                }
            };
            lvImage.setAdapter(lvAdapter);
            lvAdapter.setDatas(item.getPics());
        } else {
            helper.setGone(R.id.lvImage, true);
        }
        helper.setText(R.id.tvName, item.getNickname());
        helper.setText(R.id.tvContent, item.getComment());
        helper.setText(R.id.tvDate, item.getCreateTime());
        RatingBar ratingBar = helper.getView(R.id.rbStar);
        // The int score converts to a float rating, e.g. 5 fills five stars.
        ratingBar.setRating(item.getServiceScore());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_comment_list;
    }
}
