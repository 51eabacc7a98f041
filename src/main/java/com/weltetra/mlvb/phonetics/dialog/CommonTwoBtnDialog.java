/*
 * Generic confirm prompt with a title, a message and two buttons, built on BaseDialog. Button
 * clicks pass through BaseDialog.onClick to handleClick: confirm notifies the optional
 * OnClickListener and then dismisses, while cancel only dismisses. initView disables outside taps
 * and the back key, and the chainable setters change the texts after construction.
 */
package com.weltetra.mlvb.phonetics.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.erban.app.R;

/**
 * 描述:两个按钮弹框
 */
public class CommonTwoBtnDialog extends BaseDialog{

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private OnClickListener mOnClickListener;

    public CommonTwoBtnDialog(Context context) {
        super(context);
    }


    @Override
    public void initView(View parent) {
        setIsTouchOutsideDismiss(false);
        tvTitle = parent.findViewById(R.id.tvTitle);
        tvContent = parent.findViewById(R.id.tvContent);
        tvCancel = parent.findViewById(R.id.tvCancel);
        tvConfirm = parent.findViewById(R.id.tvConfirm);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void setDialogType() {
        // The base class applies bottom gravity when location is BOTTOM and sets a 90% width; this
        // override then narrows the width to 80%, e.g. 864 px on a 1080 px wide display.
        super.setDialogType();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        double screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        attributes.width = (int) (screenWidth * 0.8);
        window.setAttributes(attributes);
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                // Cancel only closes the dialog; the listener interface has no cancel callback to
                // notify.
                dismiss();
                break;
            case R.id.tvConfirm:
                if (mOnClickListener != null) {
                    mOnClickListener.onConfirm(v);
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_common_two_btn;
    }


    public CommonTwoBtnDialog setTitle(CharSequence message) {
        if (tvTitle != null) {
            tvTitle.setText(message);
        }
        return this;
    }

    public CommonTwoBtnDialog setContent(CharSequence message) {
        if (tvContent != null) {
            tvContent.setText(message);
        }
        return this;
    }


    /**
     * The gravity value is passed to setGravity, so it takes Gravity constants.
     */
    public CommonTwoBtnDialog setContent(CharSequence message, int gravity) {
        if (tvContent != null) {
            // The gravity is applied before the text and stays on the view, so later setContent
            // calls without a gravity argument keep it.
            tvContent.setGravity(gravity);
            tvContent.setText(message);
        }
        return this;
    }

    /**
     * The right label goes to the confirm button and the left label to the cancel button.
     */
    public CommonTwoBtnDialog setRightTxt(CharSequence message) {
        if (tvConfirm != null) {
            tvConfirm.setText(message);
        }
        return this;
    }


    public CommonTwoBtnDialog setLeftTxt(CharSequence message) {
        if (tvCancel != null) {
            tvCancel.setText(message);
        }
        return this;
    }

    public CommonTwoBtnDialog setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    /**
     * Only confirm is reported, and the dialog dismisses right after onConfirm returns.
     */
    public interface OnClickListener {
        void onConfirm(View v);
    }
}
