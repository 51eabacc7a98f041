/*
 * Runs phone-and-code login: a first-run agreement dialog, an agreement checkbox whose tick must
 * pass through a second dialog, a send-code button that starts a 60 s countdown once the server
 * accepts the request, and a login button that validates input before calling the server. A
 * successful login stores the returned token in BaseApplication and in shared preferences under
 * "APP_TOKEN", then opens HomeActivity. The back key is taken over so that two presses within 2 s
 * exit the app. agreementDialog must be built in initView before the checkbox listener can use it,
 * and countDownTimer keeps the latest timer so onDestroy can cancel it.
 */
package com.weltetra.mlvb.phonetics.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.erban.app.R;
import com.tencent.mlvb.demo.databinding.ActivityLoginBinding;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.base.BaseActivity;
import com.weltetra.mlvb.phonetics.bean.LoginSuccessfulBean;
import com.weltetra.mlvb.phonetics.dialog.AgreementDialog;
import com.weltetra.mlvb.phonetics.network.api.ApiManager;
import com.weltetra.mlvb.phonetics.network.api.ObserverCallback;
import com.weltetra.mlvb.phonetics.utils.AppLog;
import com.weltetra.mlvb.phonetics.utils.AppManager;
import com.weltetra.mlvb.phonetics.utils.SharedPreferencesUtils;
import com.weltetra.mlvb.phonetics.utils.SpanUtils;
import com.weltetra.mlvb.phonetics.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity<ActivityLoginBinding>{

    /**
     * Set true by the first back press and cleared by a Timer 2000 ms later; a back press while it
     * is true exits the app.
     */
    private  Boolean isExit = false;
    /**
     * Shown when the user ticks the agreement box; built once in initAgreementDialog and reused
     * for every tick.
     */
    AgreementDialog agreementDialog;

    @Override
    protected void initData() {
        mBinding.loginActSenbtn.setOnClickListener(this);
        mBinding.btnLogin.setOnClickListener(this);
        // The flag defaults to true when never stored, so the dialog appears on first launch and
        // on every launch until the user confirms once.
        if(SharedPreferencesUtils.getInstance().getBoolean("KEY_IS_SHOW_AGREEMENT_DIALOG",true)){
            new AgreementDialog(mContext).setOnClickListener(new AgreementDialog.OnClickListener() {
                @Override
                public void onConfirm(View view) {
                    // Writing false here is what stops the dialog at later launches.
                    SharedPreferencesUtils.getInstance().putBoolean("KEY_IS_SHOW_AGREEMENT_DIALOG",false);
                }

                @Override
                public void onCancel(View view) {
                    // Declining leaves the flag set and calls AppExit.
                    AppManager.getAppManager().AppExit(mContext, false);
                }
            }).show();
        }
    }

    private void initAgreementDialog() {
        // Confirming ticks the box. The checkbox listener keeps that tick only if the dialog still
        // reports isShowing at that moment; otherwise it undoes the tick and shows the dialog
        // again. Cancel does nothing, so the box stays unticked.
        agreementDialog = new AgreementDialog(mContext).setRightText("不同意").setOnClickListener(new AgreementDialog.OnClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                mBinding.cbAgreement.setChecked(true);
                            }

                            @Override
                            public void onCancel(View view) {

                            }
                        });
    }

    @Override
    protected void handleClick(View view) {
        super.handleClick(view);
        // Read and trimmed once for both buttons, so surrounding spaces never fail validation.
        String phone = mBinding.etLoginUsername.getText().toString().trim();
        switch (view.getId()) {
            case R.id.loginActSenbtn://获取验证码
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortSafe("请输入手机号");
                    return;
                }
                if (!isMobileNO(phone)) {
                    ToastUtils.showShortSafe("请输入正确的手机号");
                    return;
                }
                sendCode(phone);
                break;
            case R.id.btnLogin:

                // Checks run in order: phone present, phone format, code present, agreement
                // ticked. The first failure shows a toast and returns.
                String code = mBinding.etLoginPassword.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortSafe("请输入手机号");
                    return;
                }
                if (!isMobileNO(phone)) {
                    ToastUtils.showShortSafe("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortSafe("请输入验证码");
                    return;
                }

                if(!mBinding.cbAgreement.isChecked()){
                    ToastUtils.showShortSafe("请勾选服务协议");
                    return;
                }
                loginMobile(phone, code);
                break;
        }
    }

    @Override
    protected void initView() {
        // Must run before the checkbox listener is set below, because that listener calls
        // agreementDialog without a null check.
        initAgreementDialog();

        // Without LinkMovementMethod the ClickableSpans in the label would not receive taps.
        mBinding.cbAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.cbAgreement.setText(new SpanUtils().append("点击登录，即表示同意")
                .append("《用户服务协议》").setForegroundColor(getResources().getColor(R.color.color_000000))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebActivity.goWebActivity(mContext,"https://app.example/live_info/txt/service.html","用户协议");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.color_000000));
                        ds.setUnderlineText(true);
                        ds.clearShadowLayer();
                    }
                })
                .append("和").append("《用户隐私协议》").setForegroundColor(getResources().getColor(R.color.color_000000))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebActivity.goWebActivity(mContext,"https://app.example/live_info/txt/agreement.html","隐私协议");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.color_000000));
                        ds.setUnderlineText(true);
                        ds.clearShadowLayer();
                    }
                })
                .create());


        mBinding.cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A tick made while the dialog is closed is reverted at once and the dialog is
                // shown instead; a tick sticks only if made while the dialog still reports
                // isShowing. Unticking passes through.
                if(isChecked){
                    if(!agreementDialog.isShowing()){
                        mBinding.cbAgreement.setChecked(false);
                        agreementDialog.show();
                    }
                }
            }
        });
    }

    private void sendCode(String phone) {
        ApiManager.getInstance().sendCode(phone)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<Object>(this) {
                    @Override
                    protected void onSuccessful(Object bean) {
                        // The countdown starts only after the server reports success; on error the
                        // button stays enabled so the user can retry.
                        AppLog.e(bean.toString());
                        startDonwTimer();
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        AppLog.e(msg);
                    }
                });
    }

    private void loginMobile(String phone, String code) {
        ApiManager.getInstance().loginMobile(phone, code)
                .compose(ApiManager.handlResult())
                .subscribe(new ObserverCallback<LoginSuccessfulBean>(this) {
                    @Override
                    protected void onSuccessful(LoginSuccessfulBean bean) {
                        AppLog.e("222", bean);
                        // A null bean skips storing the token but still navigates to HomeActivity.
                        if (bean != null) {
                            BaseApplication.setAppToken(bean.getToken());
                            // StartActivity reads this same key, so a stored token lets later
                            // launches skip this screen.
                            SharedPreferencesUtils.getInstance().putString("APP_TOKEN", bean.getToken());
                        }

                        gotoActivity(HomeActivity.class, true);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        AppLog.e("222", msg);
                    }
                });
    }

    /**
     * Holds only the most recent timer, which is the one onDestroy cancels.
     */
    private CountDownTimer countDownTimer;

    private void startDonwTimer() {
        // Counts 60 s in 1 s ticks. The label shows whole seconds left, e.g. 59999 ms / 1000 = 59
        // → "59秒". The button stays disabled until onFinish.
        // Every tap on send that succeeds starts a new timer. Earlier timers keep running
        // alongside it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.loginActSenbtn.setEnabled(false);
                mBinding.loginActSenbtn.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                mBinding.loginActSenbtn.setEnabled(true);
                mBinding.loginActSenbtn.setText("重新发送");
            }
        };

        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭时停止倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 正则表达式：验证手机号
     */
    public static final String REGEX_MOBILE = "^((1[3-9][0-9]))\\d{8}$";

    /**
     * Compiles REGEX_MOBILE on each call and requires the whole string to match: 11 digits, the
     * first 1 and the second 3 to 9. For example "13812345678" passes, "12812345678" fails on its
     * second digit, and "1381234567" fails with only 10 digits.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile(REGEX_MOBILE);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    @Override
    public int initContentView(Bundle savedInstance) {
        return R.layout.activity_login;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            // Returning true consumes every back press, so super never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            showToast("再按一次退出应用");
            // The reset runs on the Timer's own thread after 2000 ms, giving the user a 2 s window
            // for the second press.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            AppManager.getAppManager().AppExit(mContext, false);
        }
    }
}
