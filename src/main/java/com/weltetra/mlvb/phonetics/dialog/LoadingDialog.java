/*
 * Wraps one Android Dialog that shows an inflated loading layout, and refuses to show it over a
 * finishing activity. The constructor builds the dialog once from a context that must be an
 * Activity; show, dismiss and cancel then act on that dialog, and setContent changes its text. The
 * back key cancels it by default while outside touches do not, and setIsTouchOutsideDismiss
 * switches both together.
 */
package com.weltetra.mlvb.phonetics.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.erban.app.R;
import com.weltetra.mlvb.phonetics.view.loading.LoadingView;

/**
 * 描述：加载弹框
 * <p>
 */
public class LoadingDialog {

    public final static String KEY_LOADING_TEXT = "LOADING_TEXT";

    private Activity activity;
    private Context context;
    private Dialog dialog;
    private View view;
    LoadingView slLoading;
    TextView loadingText;

    public LoadingDialog(Context context) {
        this.context = context;
        // The cast throws ClassCastException if the context is not an Activity, such as an
        // application context.
        activity = (Activity) context;
        initDialog();
    }

    private void initDialog() {
        view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (dialog == null) return;
        // Showing a dialog over a finishing activity can fail with a bad window token, so the call
        // is skipped instead.
        if (activity == null || activity.isFinishing()) return;
        dialog.show();
    }

    public void dismiss() {
        // Also dismissed while the activity is finishing, so the window goes before the activity.
        if (dialog !=null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancel() {
        if (dialog !=null) {
            // Unlike dismiss, cancel also runs any cancel listener on the dialog and does not
            // check isShowing first.
            dialog.cancel();
        }
    }

    public void setContent(String content) {
        TextView loadingText = view.findViewById(R.id.loading_text);
        loadingText.setText(content);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setIsTouchOutsideDismiss(boolean cancelable) {
        if (dialog == null) return;
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
    }


}
