/*
 * Splash screen that makes the status bar transparent and draws content beneath it, then after 2.5
 * s opens LoginActivity or HomeActivity depending on whether a token was saved, and finishes
 * itself.
 */
package com.weltetra.mlvb.phonetics.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivityStartBinding;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.base.BaseActivity;
import com.weltetra.mlvb.phonetics.utils.SharedPreferencesUtils;

public class StartActivity extends BaseActivity<ActivityStartBinding> {

    @Override
    public int initContentView(Bundle savedInstance) {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        //Android5.0(api21)以上设置状态栏背景透明
        Window window = getWindow();
        // setStatusBarColor below only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
            window.setBackgroundDrawable(null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0及以上
            View decorView = getWindow().getDecorView();
            // Lets the layout extend under the status bar while keeping insets stable as system
            // bars change.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Routing waits 2.5 s for the splash, and is dropped if the splash was closed by then.
        mBinding.llLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    handleToken();
                }
            }
        }, 2500);
    }

    private void handleToken() {
        String token = SharedPreferencesUtils.getInstance()
                .getString("APP_TOKEN","");
        // An absent token reads as "", so a first launch or cleared data goes to login.
        if(TextUtils.isEmpty(token)){
            startActivity(new Intent(this,LoginActivity.class));
        }else{
            // Restores the saved token into BaseApplication before HomeActivity starts, as a fresh
            // login does.
            BaseApplication.setAppToken(token);
            startActivity(new Intent(this,HomeActivity.class));
        }
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish();
    }
}
