/*
 * Shows a confirm-or-cancel dialog and reports a confirm to a registered listener. initView wires
 * both buttons to this dialog and handleClick routes their clicks; either button closes the
 * dialog.
 */
package com.weltetra.mlvb.phonetics.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.erban.app.R;

public class LogOffAccountDialog extends BaseDialog {

    private TextView tvConfirm;
    private TextView tvCancel;

    private onConfirmListener mOnConfirmListener;

    public LogOffAccountDialog(Context context) {
        super(context);
    }


    @Override
    public void initView(View contentView) {
        tvConfirm = contentView.findViewById(R.id.tvConfirm);
        tvCancel = contentView.findViewById(R.id.tvCancel);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // The listener runs before dismiss, so it sees the dialog still showing; without a
                // listener, confirm only closes the dialog.
                if (mOnConfirmListener!=null){
                    mOnConfirmListener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_logoff_account;
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public LogOffAccountDialog setOnConfirmListener(onConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
        return this;
    }

    public interface onConfirmListener{
        void onConfirm();
    }
}
