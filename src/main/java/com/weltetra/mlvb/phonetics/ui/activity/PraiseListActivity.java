/*
 * Shows a paged list of likes for one live session. The session id arrives as an intent extra in
 * initSetting, and requestData asks the server for the current page. Each returned page goes, with
 * its total page count, to the inherited handleResp, and setHolder then fills one row per entry.
 */
package com.weltetra.mlvb.phonetics.ui.activity;

import android.os.Bundle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivityPraiseListBinding;
import com.weltetra.mlvb.phonetics.base.BaseRefreshActivity;
import com.weltetra.mlvb.phonetics.bean.BasePageListBean;
import com.weltetra.mlvb.phonetics.bean.PraiseListBean;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;

public class PraiseListActivity extends BaseRefreshActivity<PraiseListBean, ActivityPraiseListBinding> {
    private int mLiveID;

    @Override
    protected void initSetting() {
        setTtle("点赞列表");
        // When the caller put no extra under this key, the value defaults to 0, and that 0 is then
        // sent as the live id.
        mLiveID = getIntent().getIntExtra("KEY_APP_LIVE_ID", 0);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void requestData() {
        getPraiseList();
    }

    private void getPraiseList() {
        // page and pageSize are not declared here but inherited, so the paging state lives in the
        // base class.
        ApiManager.getInstance().getPraiseList(mLiveID, page, pageSize)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<BasePageListBean<PraiseListBean>>(this) {
                    @Override
                    protected void onSuccessful(BasePageListBean<PraiseListBean> bean) {
                        handleResp(bean.getList(), bean.getTotalPage());
                    }

                    @Override
                    protected void onError(int code, String message) {
                    }
                });
    }

    @Override
    protected void setHolder(BaseViewHolder holder, PraiseListBean bean) {
        // Both values share one text view; for live id 12 the row reads the session label, 12,
        // then the phone label and the phone number.
        holder.setText(R.id.tvSession, "场次ID:" + bean.getLiveId() + " 手机:" + bean.getPhone());
        holder.setText(R.id.tvDate, bean.getCreateTime());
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
