/*
 * Template for the app's popups. A subclass supplies a layout id, a view setup step and a click
 * handler, and the constructor runs them in a fixed order: check and inflate the layout, create
 * the inner Dialog, call initView, set the content view, then size the window in setDialogType.
 * Views that register this object as their click listener arrive in onClick, which passes every
 * click to handleClick. The other methods wrap show, dismiss and cancel with null and
 * showing-state checks, and MyDialog hides the soft keyboard before dismissing.
 */
package com.weltetra.mlvb.phonetics.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.erban.app.R;
import com.weltetra.mlvb.phonetics.utils.ToastUtils;

/**
 * 说明:封装弹窗，可以创建Base弹窗，减少代码冗余
 * 实现 View.OnClickListener接口，在界面中的点击事件中，调用handlerClick，在实现类中完后点击事件的逻辑。
 * 调用控件初始化调用initView。
 */

public abstract class BaseDialog implements View.OnClickListener {

    public Dialog dialog;

    public Context mContext;

    /**
     * 屏幕位置 居中
     */
    public static final int CENTER = 303;
    /**
     * 屏幕位置 底部
     */
    public static final int BOTTOM = 304;
    /**
     * 布局View
     */
    private View view;
    /**
     * 布局在屏幕位置
     */
    protected int location = CENTER;

    /**
     * 需要自己实现不同布局下，按钮的点击事件逻辑
     */
    public abstract void handleClick(View v);

    /**
     * 初始化控件按钮的点击事件，在此方法中调用，初始化view
     * 当且仅当 getLayoutId方法返回了 view的布局ID的时候，此方法有效。
     */
    public abstract void initView(View parent);

    /**
     * 设置Dialog的主布局ID
     */
    public abstract int getLayoutID();

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    public BaseDialog(Context context, int style) {
        mContext = context;
        // getLayoutID is called on the subclass before the subclass constructor body runs, so it
        // must return a constant resource id without relying on subclass fields. A return of 0
        // aborts construction with a NullPointerException.
        if (getLayoutID() != 0) {
            view = LayoutInflater.from(mContext).inflate(getLayoutID(), null);
        } else {
            throw new NullPointerException("getLayoutId方法,没有返回布局ID");
        }
        // The Dialog is created before initView, so subclasses can call dialog-based helpers such
        // as setIsTouchOutsideDismiss from inside initView.
        dialog = new MyDialog(mContext, style);
        // initView runs inside this constructor, before the subclass's field initializers. A
        // subclass field given an initializer would be reset after initView assigned it, which is
        // why the subclasses declare their view fields without one.
        initView(view);
        dialog.setContentView(view);
        // Sizing runs last, once the content view is set. A later setLocation call does not re-run
        // it, so location only affects gravity when setDialogType runs again.
        setDialogType();
    }

    protected void setDialogType() {
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        if (location == BOTTOM) {
            win.setGravity(Gravity.BOTTOM);
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        double screenWidth = dm.widthPixels;
        // The default width is 90% of the screen, e.g. 972 px on a 1080 px wide display; the
        // height keeps the window's existing layout value.
        params.width = (int) (screenWidth * 0.9);
        win.setAttributes(params);
    }

    /**
     * 获取动画ID，Diaog出现效果的动画
     */
    public int getAnimations() {
        return 0;
    }

    /**
     * 获取Dialog对象
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        // The showing checks make a second show, or a dismiss of a hidden dialog, do nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancel() {
        // Unlike dismiss, this has no showing check and goes through Dialog.cancel, which also
        // fires any cancel listener set on the Dialog.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public void setLocation(int location) {
        this.location = location;
    }

    /**
     * 获取填充的View
     */
    public View getRootView() {
        return view;
    }

    public void setOverall(boolean isOverall) {
        if (dialog != null) {
            if (isOverall) {
                // 设置窗口为全局窗口(Android 8.0起应用只能用悬浮窗类型，此前为Toast类型)
                dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST);
            } else {
                // 设置窗口为应用程序窗口
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
            }

        }
    }


    /**
     * 设置点击空白处，Dialog消失
     */
    public void setIsTouchOutsideDismiss(boolean b) {
        if (dialog != null) {
            // Both flags are set, so false also stops the back key from closing the dialog, not
            // only taps outside it.
            dialog.setCanceledOnTouchOutside(b);
            dialog.setCancelable(b);
        }
    }

    /**
     * 设置字体加粗的方法(自定义字体)
     */
    protected void setBoldText(TextView tv) {
        // The font is loaded from assets on every call, and createFromAsset throws if the path is
        // absent from the assets folder.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN_Alternate_Bold.ttf");//根据路径得到Typeface
        tv.setTypeface(tf);//设置字体
    }

    /**
     * 显示Toast文本
     */
    protected void showToast(CharSequence str) {
        ToastUtils.showShort(str);
    }

    /**
     * 监听按钮点击事件
     */
    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * 从字符串资源里面获取文本
     */
    public String getStringTxt(int id) {
        return mContext.getResources().getString(id);
    }

    class MyDialog extends Dialog {

        public MyDialog(@NonNull Context context) {
            super(context);
        }

        public MyDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        protected MyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        public void dismiss() {
            // If a text field holds focus, the soft keyboard is hidden first so it does not stay
            // open after the window goes away. EditText is a TextView, so input fields are
            // covered.
            View v = getCurrentFocus();
            if (v instanceof TextView) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            super.dismiss();
        }
    }

}
