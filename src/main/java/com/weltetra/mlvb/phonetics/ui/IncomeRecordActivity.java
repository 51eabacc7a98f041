/*
 * Shows a paged list of the lecturer's income records. Each request loads the inherited page and
 * pageSize from getIncomeRecord and passes the rows and the total page count to the base class's
 * handleResp. setHolder binds each record into one item_reward_list row. Errors are only logged.
 */
package com.weltetra.mlvb.phonetics.ui;

import android.os.Bundle;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivityRunningAaterBinding;
import com.weltetra.mlvb.phonetics.base.BaseRefreshActivity;
import com.weltetra.mlvb.phonetics.bean.BasePageListBean;
import com.weltetra.mlvb.phonetics.bean.CourseAppPayRecordListBean;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;
import com.weltetra.mlvb.phonetics.utils.AppLog;

public class IncomeRecordActivity extends BaseRefreshActivity<CourseAppPayRecordListBean, ActivityRunningAaterBinding> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_running_aater;
    }

    @Override
    protected void initSetting() {
        setTtle("讲师流水");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void requestData() {
        // The BaseRefreshActivity hook routes every load through getBillRecord; the inherited page
        // and pageSize fields choose which slice of records is requested.
        getBillRecord();
    }

    @Override
    protected void setHolder(BaseViewHolder holder, CourseAppPayRecordListBean bean) {
        holder.setText(R.id.tvSession, "直播ID:" + bean.getLiveId());
        holder.setText(R.id.tvDate, bean.getCreateTime());
        // Appending an empty string turns the price into text whatever its numeric type, so a
        // price of 30 shows as "30".
        holder.setText(R.id.tvAmountOfMoney, bean.getPrice() + "");
    }

    private void getBillRecord() {
        ApiManager.getInstance()
                .getIncomeRecord(page, pageSize)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<BasePageListBean<CourseAppPayRecordListBean>>(this) {

                    @Override
                    protected void onSuccessful(BasePageListBean<CourseAppPayRecordListBean> result) {
                        AppLog.e("333", result.toString());

                        // Both the rows and the server's total page count go to handleResp, so the
                        // paging decision is left to the base class.
                        handleResp(result.getList(), result.getTotalPage());
                    }

                    @Override
                    protected void onError(int code, String message) {
                        // On failure nothing reaches handleResp; the list keeps whatever it showed
                        // before.
                        AppLog.e("333", message.toString());

                    }
                });
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_reward_list;
    }
}
