/*
 * Shows a paged list of paid rewards for one live session, reusing the like-list screen and row
 * layouts. The live id comes from the intent, and requestData fetches the current page of payment
 * records. That page and its total page count go to the inherited handleResp, and setHolder writes
 * the session, amount and pay time into each row.
 */
package com.weltetra.mlvb.phonetics.ui.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivityPraiseListBinding;
import com.weltetra.mlvb.phonetics.base.BaseRefreshActivity;
import com.weltetra.mlvb.phonetics.bean.BasePageListBean;
import com.weltetra.mlvb.phonetics.bean.CourseAppPayRecordListBean;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;

public class RewardListActivity extends BaseRefreshActivity<CourseAppPayRecordListBean, ActivityPraiseListBinding> {

    private int mLiveID;

    @Override
    protected void initSetting() {
        setTtle("打赏列表");
        // This is the same key the like list reads; a missing extra gives 0.
        mLiveID = getIntent().getIntExtra("KEY_APP_LIVE_ID", 0);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void requestData() {
        getCourseAppPayRecordList();
    }

    private void getCourseAppPayRecordList() {
        // Uses the paging fields kept by the base class, so each call fetches whichever page the
        // base class currently points at.
        ApiManager.getInstance().getCourseAppPayRecord(mLiveID, page, pageSize)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<BasePageListBean<CourseAppPayRecordListBean>>(this) {
                    @Override
                    protected void onSuccessful(BasePageListBean<CourseAppPayRecordListBean> bean) {
                        handleResp(bean.getList(), bean.getTotalPage());
                    }

                    @Override
                    protected void onError(int code, String message) {
                    }
                });
    }

    @Override
    protected void setHolder(BaseViewHolder holder, CourseAppPayRecordListBean bean) {
        holder.setText(R.id.tvSession, "直播场次:" + bean.getLiveId());
        // Prefixing an empty string turns the price into text, so it is shown as a string rather
        // than passed to setText as a number.
        holder.setText(R.id.tvAmountOfMoney, "" + bean.getPrice());
        holder.setText(R.id.tvDate, bean.getPayTime());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_praise_list;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_praise_list;
    }
}
