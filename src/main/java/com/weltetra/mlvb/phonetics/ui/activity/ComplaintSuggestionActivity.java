/*
 * Collects free-text feedback and sends it to the server. A tap on the submit view goes through
 * handleClick, which stops an empty text box with a toast before complaintSuggestion sends the
 * text. A successful response shows a confirmation and closes the screen.
 */
package com.weltetra.mlvb.phonetics.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivityComplaintSuggestionBinding;
import com.weltetra.mlvb.phonetics.base.BaseTileActivity;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;
import com.weltetra.mlvb.phonetics.utils.ToastUtils;

public class ComplaintSuggestionActivity extends BaseTileActivity<ActivityComplaintSuggestionBinding> {
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTtle("投诉建议");
        // The activity itself is the listener, so the tap arrives in handleClick, which filters by
        // view id.
        mBinding.tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void handleClick(View view) {
        super.handleClick(view);
        if (view.getId() == R.id.tvSubmit) {
            // Only a zero-length string is rejected; input made only of spaces passes this check
            // and is sent as typed.
            if (TextUtils.isEmpty(mBinding.etFeedback.getText().toString())) {
                ToastUtils.showShortSafe("请输入反馈内容");
                return;
            }
            complaintSuggestion();
        }
    }


    /**
     * 投诉提交
     */
    private void complaintSuggestion() {
        // The first argument is always null, and the feedback text is read again here at send
        // time, after the emptiness check.
        ApiManager.getInstance()
                .complaintSuggestion(null, mBinding.etFeedback.getText().toString())
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<Object>(this) {
                    @Override
                    protected void onSuccessful(Object o) {
                        showToast("提交成功");
                        finish();
                    }

                    @Override
                    protected void onError(int code, String message) {
                    }
                });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_complaint_suggestion;
    }
}
