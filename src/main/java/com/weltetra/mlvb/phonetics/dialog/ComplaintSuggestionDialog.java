/*
 * Shows a dialog with a text box and confirm and cancel buttons, and passes non-empty text to a
 * registered listener. initView wires both buttons to this dialog, and handleClick routes their
 * clicks: cancel closes the dialog, while confirm checks the text and hands it on. The dialog
 * stays open after a submit, so the caller decides when to dismiss it and can call clearContent to
 * empty the box.
 */
package com.weltetra.mlvb.phonetics.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.erban.app.R;

public class ComplaintSuggestionDialog extends BaseDialog {

    private TextView tvConfirm;
    private TextView tvCancel;
    private EditText etContent;
    private OnSubmitClickListener onSubmitClickListener;

    public ComplaintSuggestionDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        etContent = contentView.findViewById(R.id.etContent);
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
                // TextUtils.isEmpty only rejects a zero-length string, so text made only of spaces
                // passes this check and is submitted.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showToast("请输入举报内容");
                    return;
                }
                // With no listener set, a non-empty confirm does nothing and the dialog stays
                // open.
                if (onSubmitClickListener!=null){
                    onSubmitClickListener.onSubmit(etContent.getText().toString());
                }
                break;
        }
    }

    public void clearContent(){
        etContent.setText("");
    }


    @Override
    public int getLayoutID() {
        return R.layout.dialog_complaint_suggestion;
    }

    public OnSubmitClickListener getOnSubmitClickListener() {
        return onSubmitClickListener;
    }

    public ComplaintSuggestionDialog setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
        return this;
    }


    public interface OnSubmitClickListener {
        void onSubmit(String content);
    }
}
