/*
 * Settings screen with profile access, cache cleanup, account deletion and logout. initData shows
 * the disk cache size, and handleClick routes the four tappable views. The cache, deletion and
 * logout actions each wait for a dialog confirmation. Deletion and logout both clear the session
 * in memory and in SharedPreferences before handing over to the app manager, so they leave the
 * same local state behind.
 */
package com.weltetra.mlvb.phonetics.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivitySettingBinding;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.base.BaseTileActivity;
import com.weltetra.mlvb.phonetics.dialog.CommonTwoBtnDialog;
import com.weltetra.mlvb.phonetics.dialog.LogOffAccountDialog;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;
import com.weltetra.mlvb.phonetics.ui.UserInfoActivity;
import com.weltetra.mlvb.phonetics.utils.AppLog;
import com.weltetra.mlvb.phonetics.utils.AppManager;
import com.weltetra.mlvb.phonetics.utils.SharedPreferencesUtils;

public class SettingActivity extends BaseTileActivity<ActivitySettingBinding> {
    @Override
    protected void initData() {

        long cacheSize = CacheDiskUtils.getInstance().getCacheSize();
        // The size is in bytes and is shown in megabytes with two decimals; for example, 3,145,728
        // bytes gives 3.00MB.
        mBinding.tvCache.setText(String.format("%.2fMB", cacheSize / 1024f / 1024f));
    }

    @Override
    protected void initView() {
        setTtle("设置");
        mBinding.tvUserInfo.setOnClickListener(this);
        mBinding.tvLogOffAccount.setOnClickListener(this);
        mBinding.rvCleanCache.setOnClickListener(this);
        mBinding.tvLogOut.setOnClickListener(this);
    }

    @Override
    protected void handleClick(View view) {
        super.handleClick(view);
        switch (view.getId()) {
            case R.id.tvUserInfo:
                Intent intent = new Intent(this, UserInfoActivity.class);
                // The profile screen gets the user bean kept in BaseApplication, which
                // HomeFragment refreshes on every resume.
                intent.putExtra("userInfo", BaseApplication.getUserInfoBean());
                startActivity(intent);
                break;
            case R.id.tvLogOffAccount:
                // The server call starts only from the dialog's confirm callback, so nothing is
                // sent unless the user confirms.
                new LogOffAccountDialog(this).setOnConfirmListener(new LogOffAccountDialog.onConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logoffAccount();
                    }
                }).show();
                break;
            case R.id.rvCleanCache:
                new CommonTwoBtnDialog(this)
                        .setTitle("提示")
                        .setContent("您确定要清理缓存吗?")
                        .setOnClickListener(new CommonTwoBtnDialog.OnClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                // The size is read again after clearing, so the label shows what
                                // is left rather than the old figure.
                                CacheDiskUtils.getInstance().clear();
                                long cacheSize = CacheDiskUtils.getInstance().getCacheSize();
                                mBinding.tvCache.setText(String.format("%.2fMB", cacheSize / 1024f / 1024f));
                            }
                        }).show();
                break;
            case R.id.tvLogOut:
                new CommonTwoBtnDialog(this)
                        .setTitle("提示")
                        .setContent("您确定要退出登录吗?")
                        .setOnClickListener(new CommonTwoBtnDialog.OnClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                logout();
                            }
                        }).show();
                break;
        }
    }

    private void logoffAccount() {
        // Deletes the account on the server; the local session is cleared only on a successful
        // response.
        ApiManager.getInstance().logoffAccount()
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<Object>(this) {
                    @Override
                    protected void onSuccessful(Object o) {
                        BaseApplication.setUserInfoBean(null);
                        BaseApplication.setAppToken(null);
                        // The stored token is overwritten with an empty string as well as cleared
                        // in memory, so a restart does not find the old token in
                        // SharedPreferences.
                        SharedPreferencesUtils.getInstance().putString("APP_TOKEN", "");
                        AppManager.getAppManager().finishWitoutLogin();
                    }

                    @Override
                    protected void onError(int code, String message) {

                    }
                });
    }

    private void logout() {
        // Ends the session on the server. The success path clears the same state as account
        // deletion, and a failure is only logged.
        ApiManager.getInstance().logout()
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<Object>(this) {
                    @Override
                    protected void onSuccessful(Object o) {
                        AppLog.e("2222", o);
                        BaseApplication.setUserInfoBean(null);
                        BaseApplication.setAppToken(null);
                        SharedPreferencesUtils.getInstance().putString("APP_TOKEN", "");
                        AppManager.getAppManager().finishWitoutLogin();
                    }

                    @Override
                    protected void onError(int code, String message) {
                        AppLog.e("2222", message);
                    }

                });

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }
}
