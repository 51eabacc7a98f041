/*
 * Base screen for data-binding activities. onCreate hides the soft keyboard, prepares a loading
 * dialog, locks portrait, inflates the layout from initContentView through initViewDataBinding,
 * sets up the status bar, then calls the initView, initData and initListener hooks in that order,
 * and registers the activity with BaseApplication. That order matters because the status-bar setup
 * and the root view both read mBinding. Clicks routed to onClick reach handleClick only when
 * NoDoubleClickUitl lets them through. The status-layout methods forward to statusLayoutManager
 * and do nothing while it is null. The static isOpen flag is shared by all instances and cleared
 * in onStop once the app's process is no longer foreground.
 */
package com.weltetra.mlvb.phonetics.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.erban.app.R;
import com.weltetra.mlvb.phonetics.BaseApplication;
import com.weltetra.mlvb.phonetics.dialog.LoadingDialog;
import com.weltetra.mlvb.phonetics.utils.NetworkUtils;
import com.weltetra.mlvb.phonetics.utils.NoDoubleClickUitl;
import com.weltetra.mlvb.phonetics.utils.StatusBarUtil;
import com.weltetra.mlvb.phonetics.utils.ToastUtils;
import com.weltetra.mlvb.phonetics.view.statuslayout.StatusLayoutManager;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * @Description :  Activity基类
 */

public abstract class BaseActivity<V extends ViewDataBinding> extends FragmentActivity implements View.OnClickListener {
    /**
     * 应用切到后台时置为false
     */
    static boolean isOpen = true;
    //加载框
    private LoadingDialog loadingDialog;

    /**
     * Set to this in onCreate. getStr, setStatusBarColor and setBoldText read it, so they only
     * work once onCreate has begun.
     */
    public Activity mContext;
    /**
     * Fully qualified class name of the concrete subclass, for example the full package path plus
     * the subclass name.
     */
    public String TAG;
    /**
     * 子类布局的跟布局
     */
    private View rootView;
    /**
     * Null until initViewDataBinding runs. setStatusBarTextColor and the rootView cache both
     * dereference it.
     */
    protected V mBinding;
    /**
     * 状态布局管理器
     */
    private StatusLayoutManager statusLayoutManager;
    /**
     * Default dialog text, loaded from resources in onCreate. The no-text showLoadingDialog
     * overloads read it.
     */
    private String loaingText;
    private TextView tvSetNetwork;

    /**
     * Selectors for setStatusBarTextColor. Any other value only sets fitsSystemWindows on the
     * root.
     */
    public static final int COLOR_DARK = 0x11;  //状态栏字体深色
    public static final int COLOR_LIGHT = 0x12; //状态栏字体亮色

    public boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext is set right after super, before any subclass hook can call getStr.
        super.onCreate(savedInstanceState);
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mContext = this;
        TAG = this.getClass().getName();
        // The dialog is built once per activity with the default text. Each later show call
        // overwrites its content.
        loaingText = getResources().getString(R.string.status_layout_manager_loading);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setContent(loaingText);
        isRegisterEventBus();

        //设置了竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //初始化基础类
        initViewDataBinding(savedInstanceState);
        // Must follow initViewDataBinding, since mBinding is null before it.
        rootView = mBinding.getRoot();
        // Runs before initView, so subclasses see the final window flags. It also needs mBinding
        // through setStatusBarTextColor.
        initSystemBarTint();
        initView();
        initData();
        initListener();
        // Paired with removeToStack in onDestroy, so the application's list holds only live
        // activities.
        BaseApplication.addToActList(this);
    }


    /**
     * Subclasses overriding this must call super first, or mBinding stays null and onCreate fails
     * on getRoot. Setting the lifecycle owner lets LiveData-bound expressions refresh while this
     * activity is active.
     */
    protected void initViewDataBinding(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        mBinding.setLifecycleOwner(this);
    }

    /**
     * 是否需要注册事件
     *
     * @return
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked in onStop because that is when another app may have taken the foreground.
        // Nothing here sets isOpen back to true.
        if (!isAppOnFreground()) {
            isOpen = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭dialog
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
        //销毁集合中的acticity
        BaseApplication.app.removeToStack(BaseActivity.this);
    }

    /**
     * 更新状态栏颜色
     */
    public void updateStatusBarColor(int statusBarCorlor) {// 更改状态栏颜色
        // Below API 21 this does nothing. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarCorlor);
        }
    }

    /**
     * 提示网络不可用，可跳转到网络设置页面
     */
    protected void showNetWorkNotice(final Context context) {
        // Shows a non-cancelable prompt on the given context. The positive button, labelled with
        // the cancel string, only closes the dialog. The negative button opens wireless settings
        // via context.startActivity, so context should be an Activity or a context allowed to
        // start one.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(getResources()
                .getString(R.string.text_remind_intert));
        dialog.setPositiveButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (context instanceof BaseActivity) {

                        }
                    }
                });
        dialog.setNegativeButton(getResources().getString(R.string.text_inspect),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = null;
                        //判断手机系统的版本  即API大于10 就是3.0或以上版本
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            intent = new Intent(
                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName("com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        context.startActivity(intent);
                    }
                });
        // Back and outside taps cannot close it, so the user must choose one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 判断当前应用程序是否在前台
     *
     * @return true位于前台，false位于后台
     */
    public boolean isAppOnFreground() {
        // 获取Activity管理器
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches only a process whose name equals the package name exactly, so a separate
        // ":suffix" process never counts. A null process list is treated as background.
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                return true;
            }
        }
        return false;
    }

    //后退按钮
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * 触摸屏幕空白区域自动隐藏输入框软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per touch rather than on every
        // move. super is called in every case, so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            // This test is false only when the focused view is an AppCompatEditText, which is also
            // an EditText. For a plain EditText or any other focused view, the keyboard is hidden.
            if (v != null
                    && (!(v instanceof EditText) || !(v instanceof AppCompatEditText))) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar() {

    }


    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化listener监听器
     */
    protected void initListener() {
    }


    /**
     * 设置布局
     *
     * @param savedInstanceState
     * @return
     */
    public abstract int initContentView(Bundle savedInstanceState);


    /**
     * 设置状态栏颜色
     *
     * @return
     */
    protected int setStatusBarColor() {
        // Used by initSystemBarTint only on the non-translucent path, on API 23 and up. Subclasses
        // override it to change the color.
        return mContext.getResources().getColor(R.color.white);
    }

    /**
     * 是否需要状态栏透明
     *
     * @return
     */
    protected boolean translucentStatusBar() {
        // Override to return true to draw content under a transparent status bar. The dark-text
        // setup is then skipped.
        return false;
    }

    /**
     * 初始化状态栏
     */
    private void initSystemBarTint() {
        Window window = getWindow();
        // Translucent path: on API 21+ the layout extends under a transparent bar. On KitKat the
        // older translucent flag is used. Below that, nothing changes.
        if (this.translucentStatusBar()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);//0x00000000
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

        } else {
            // The non-translucent setup is limited to API 23+ because
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs it. On older devices the theme's bar is left
            // as is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(setStatusBarColor());
                setStatusBarTextColor(COLOR_DARK);
                // setSystemUiVisibility replaces all visibility flags with just LIGHT_STATUS_BAR,
                // overriding any flags set by the preceding call.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为深色
            }
        }
    }

    /**
     * 设置状态栏字体颜色
     *
     * @param color
     */
    public void setStatusBarTextColor(int color) {
        View contentRoot = mBinding.getRoot();
        // fitsSystemWindows on the binding root keeps content below the status bar. This requires
        // mBinding, so it must not be called before initViewDataBinding.
        contentRoot.setFitsSystemWindows(true);
        if (COLOR_DARK == color) {
            // Both branches first call StatusBarUtil.StatusBarLightMode(this) and pass its int
            // result as the second argument.
            StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        } else if (COLOR_LIGHT == color) {
            StatusBarUtil.StatusBarDarkMode(BaseActivity.this, StatusBarUtil.StatusBarLightMode(BaseActivity.this));
        }
    }

    /**
     * 跳转Activity
     *
     * @param cls
     */
    public void gotoActivity(Class<?> cls) {
        // Delegates with no finish and no extras, the same as gotoActivity(cls, false, null).
        gotoActivity(cls, false, null);
    }

    /**
     * @param cls
     * @param isFinish
     */
    public void gotoActivity(Class<?> cls, boolean isFinish) {
        gotoActivity(cls, isFinish, null);
    }

    /**
     * @param cls
     * @param isFinish
     * @param bundle
     */
    public void gotoActivity(Class<?> cls, boolean isFinish, Bundle bundle) {
        // Extras are copied in only when bundle is non-null. finish comes after startActivity, so
        // the new screen is launched before this one closes.
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    /**
     * 通过intent跳转Activity
     *
     * @param intent
     */
    public void gotoActivity(Intent intent) {
        gotoActivity(intent, false);
    }

    /**
     * 通过intent跳转Activity
     *
     * @param intent
     * @param isFinish
     */
    public void gotoActivity(Intent intent, boolean isFinish) {
        // Same as the class overload but with a caller-built intent, so flags and extras are the
        // caller's responsibility.
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    /**
     * 显示toast提示
     *
     * @param msg
     */
    public void showToast(CharSequence msg) {
        ToastUtils.showShortSafe(msg);
    }


    @Override
    public void onClick(View v) {
        // The throttle is keyed by the view's hashCode and passes MIN_CLICK_DELAY_TIME. Clicks it
        // reports as too fast never reach handleClick.
        if (!NoDoubleClickUitl.isFastDoubleClick(v.hashCode(), MIN_CLICK_DELAY_TIME)) {
            handleClick(v);
        }
    }

    //控制重复点击
    private static int lastButtonId = -1;
    private static long lastClickTime;
    /**
     * Passed to NoDoubleClickUitl.isFastDoubleClick by onClick.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1500;

    //处理点击事件
    protected void handleClick(View view) {

    }


    //关于加载加载对话框
    public void setLoaingText(String loaingText) {
        // Only changes the text used by later no-text show calls. A dialog already on screen keeps
        // its content.
        this.loaingText = loaingText;
    }

    public void hideLoaingText() {
        // The next showLoadingDialog call sets the content again, so this blank lasts only for the
        // current showing.
        if (loadingDialog != null)
            loadingDialog.setContent("");
    }

    //显示加载提示框
    public void showLoadingDialog() {
        // For example, showLoadingDialog() becomes showLoadingDialog(loaingText, false).
        showLoadingDialog(loaingText, false);
    }

    //显示加载提示框
    public void showLoadingDialog(String text) {
        showLoadingDialog(text, false);
    }

    //显示加载提示框
    public void showLoadingDialog(boolean isTouchOutsideDismiss) {
        showLoadingDialog(loaingText, isTouchOutsideDismiss);
    }

    //显示加载提示框
    public void showLoadingDialog(String text, boolean isTouchOutsideDismiss) {
        // A dialog already showing is left untouched, text included. Nothing is shown once the
        // activity is finishing, since showing then would leak the window.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.setIsTouchOutsideDismiss(isTouchOutsideDismiss);
            loadingDialog.setContent(text);
            loadingDialog.show();
        }
    }

    //隐藏加载提示框
    public void dismissLoadingDialog() {
        // Skipped after destroy or finish. In that case onDestroy closes the dialog.
        if (!isDestroyed() && !isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /****************************************************************************************/

    /**
     * 获取当前根布局
     *
     * @return
     */
    public View getRootView() {
        // The binding root cached in onCreate. It is null before that.
        return rootView;
    }

    /**
     * 显示加载loading布局
     */
    public void showLoading() {
        // While statusLayoutManager is null, this and the other status-layout methods below do
        // nothing.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
    }

    /**
     * 显示内容布局
     */
    public void showContent() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    /**
     * 显示statuslayout->空数据布局
     */
    public void showEmptyData() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    /**
     * 显示错误布局
     */
    public void showError() {

        if (statusLayoutManager != null) {
            //如果没有网络连接直接显示没有网络的错误提示页面
            if (!NetworkUtils.isConnected()) {
                statusLayoutManager.showNetWorkError();
            } else {
                statusLayoutManager.showError();
            }
        }

    }

    /**
     * 显示无网络页面
     */
    public void showNetWorkError() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showNetWorkError();
        }
    }


    /**
     * 当前网络是否可用，如果不可用提示，可用不做处理
     *
     * @param e
     */
    public void showNetWorkErrorToast(Exception e) {
        // Only connection-refused and unknown-host failures produce the toast. Every other
        // exception is ignored here.
        if ((e instanceof ConnectException) || (e instanceof UnknownHostException)) {
            showToast(getStr(R.string.text_no_network_toast));
        }
    }


    public int getCurrentlayoutId() {
       // Without a manager the content is what shows, and the content's id is 0.
       return statusLayoutManager != null ? statusLayoutManager.getCurrentlayoutId() : 0;
    }

    //根据返回码显示不同的statuslayout
    public void showEmptyData(int code, String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(code, msg);
        }
    }

    public void showError(int code, String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError(code, msg);
        }
    }

    /**
     * 重试逻辑，空数据或错误点击布局后的处理逻辑
     * 子类可以重写
     */
    protected void onRetryCallback() {

    }

    /**
     * 获取strings.xml对应的字符串
     */
    public String getStr(int id) {
        // Reads through mContext, so it needs onCreate to have run.
        return mContext.getResources().getString(id);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * 加粗
     *
     * @param tv
     */
    protected void setBoldText(TextView tv) {
        // Loads the asset font again on each call. Typeface.createFromAsset throws if the font
        // file is missing from assets.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN_Alternate_Bold.ttf");
        tv.setTypeface(tf);
    }
}
