/*
 * Privacy-consent popup built on BaseDialog. The base constructor inflates dialog_agreement and
 * calls initView, which binds the title, content and two buttons and fills the content with a
 * fixed notice containing two clickable links that open WebActivity pages. Button clicks pass
 * through BaseDialog.onClick into handleClick, which notifies the optional OnClickListener and
 * then dismisses. Outside taps and the back key are disabled, so the user closes the dialog
 * through the buttons. The fluent setters return this and can replace the texts after
 * construction.
 */
package com.weltetra.mlvb.phonetics.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.erban.app.R;
import com.weltetra.mlvb.phonetics.ui.WebActivity;
import com.weltetra.mlvb.phonetics.utils.SpanUtils;

/**
 * 用户协议
 */
public class AgreementDialog extends BaseDialog {

    private OnClickListener mOnClickListener;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected void setDialogType() {
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        if (location == BOTTOM) {
            win.setGravity(Gravity.BOTTOM);
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        params.width = (int) (dm.widthPixels * 0.9);
        // The later assignment wins, so the window ends at 70% of the screen width, e.g. 756 px on
        // a 1080 px wide display.
        params.width = (int) (dm.widthPixels * 0.7);
        win.setAttributes(params);
    }

    @Override
    public void initView(View parent) {
        // This runs inside the base constructor after the Dialog has been created, so the call
        // reaches it. Passing false blocks both outside taps and the back key.
        setIsTouchOutsideDismiss(false);
        tvTitle = parent.findViewById(R.id.tvTitle);
        tvContent = parent.findViewById(R.id.tvContent);
        tvConfirm = parent.findViewById(R.id.tvConfirm);
        tvCancel = parent.findViewById(R.id.tvCancel);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        tvTitle.setText("隐私政策");
        // LinkMovementMethod is what delivers taps to the ClickableSpans below; without it the
        // links would be drawn but would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(new SpanUtils()
                .append("本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读服务")
                .append("《用户服务协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Opens the service agreement page in WebActivity; the dialog itself is
                        // not dismissed.
                        WebActivity.goWebActivity(mContext, "https://docs.example/live_info/txt/service.html", "用户协议");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Sets the link look by hand: the app's blue color, an underline and no
                        // shadow, replacing the default link styling.
                        super.updateDrawState(ds);
                        ds.setColor(mContext.getResources().getColor(R.color.color_0FA3F9));
                        ds.setUnderlineText(true);
                        ds.clearShadowLayer();
                    }
                })
                .setForegroundColor(mContext.getResources().getColor(R.color.color_0FA3F9))
                .append("和")
                .append("《用户隐私协议》")
                .setForegroundColor(mContext.getResources().getColor(R.color.color_0FA3F9))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebActivity.goWebActivity(mContext, "https://docs.example/live_info/txt/agreement.html", "隐私协议");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(mContext.getResources().getColor(R.color.color_0FA3F9));
                        ds.setUnderlineText(true);
                        ds.clearShadowLayer();
                    }
                })
                .create());

    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            // The listener is optional. When it is set it is notified first, and the dialog
            // dismisses in either case.
            case R.id.tvConfirm:
                if (mOnClickListener != null) {
                    mOnClickListener.onConfirm(v);
                }
                dismiss();
                break;
            case R.id.tvCancel:
                if (mOnClickListener != null) {
                    mOnClickListener.onCancel(v);
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_agreement;
    }


    /**
     * tvTitle is bound during construction, so these setters work right after new and before show.
     */
    public AgreementDialog setTitle(CharSequence message) {
        tvTitle.setText(message);
        return this;
    }

    /**
     * Replacing the content with plain text drops the two clickable links set up in initView.
     */
    public AgreementDialog setContent(CharSequence message) {
        tvContent.setText(message);
        return this;
    }

    public AgreementDialog setRightText(CharSequence message) {
        tvCancel.setText(message);
        return this;
    }

    public AgreementDialog setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    /**
     * Both callbacks run before the dialog dismisses itself, so a callback can still read the
     * dialog's views.
     */
    public interface OnClickListener {
        void onConfirm(View v);

        void onCancel(View v);
    }
}
