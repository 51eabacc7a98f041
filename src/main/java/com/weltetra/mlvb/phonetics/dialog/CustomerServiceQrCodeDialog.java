/*
 * Shows a bottom sheet that fills the screen width and 90% of its height, with a close button and
 * an image view for a QR code. setDialogType sizes the window, initView finds the views and wires
 * the close button, and the setQrCode overloads hand a bitmap or a URL to Glide to draw into the
 * image view. Both overloads need initView to have run first, since they load into the image view
 * it finds.
 */
package com.weltetra.mlvb.phonetics.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.erban.app.R;

public class CustomerServiceQrCodeDialog extends BaseDialog {

    private ImageView ivClose;

    private ImageView QrCode;

    public CustomerServiceQrCodeDialog(Context context) {
        super(context);
    }

    /**
     * 对话框在底部显示，宽度占满屏，高度占屏幕的90%
     */
    @Override
    protected void setDialogType() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (location == BOTTOM) {
            dialogWindow.setGravity(Gravity.BOTTOM); // 此处将对话框位置显示在底部
        }
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        // For a screen 2400 pixels tall the height becomes (int)(2400 * 0.90) = 2160; the cast
        // drops any fraction.
        lp.height = (int) (d.heightPixels * .90);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处将对话框位置显示在底部
    }

    @Override
    public void initView(View contentView) {
        ivClose = contentView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        QrCode = contentView.findViewById(R.id.QrCode);
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_customer_service_qr_code;
    }

    public CustomerServiceQrCodeDialog setQrCode(Bitmap QrCodeBitmap) {
        Glide.with(mContext).load(QrCodeBitmap).into(QrCode);
        return this;
    }

    public CustomerServiceQrCodeDialog setQrCode(String QrCodeUrl) {
        Glide.with(mContext).load(QrCodeUrl).into(QrCode);
        return this;
    }
}
