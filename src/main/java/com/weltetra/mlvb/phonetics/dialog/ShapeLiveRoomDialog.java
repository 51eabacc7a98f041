/*
 * Shows a bottom sheet that fills the screen width and 90% of its height, with a close button and
 * an image view for a QR code. setQrCode takes either a Bitmap, which Glide loads, or a data-URI
 * string, which is decoded on the calling thread and set directly on the image view. Both need
 * initView to have run so the image view exists.
 */
package com.weltetra.mlvb.phonetics.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.erban.app.R;

public class ShapeLiveRoomDialog extends BaseDialog {

    private ImageView ivClose;

    private ImageView QrCode;

    public ShapeLiveRoomDialog(Context context) {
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
        // A screen 2000 pixels tall gives (int)(2000 * 0.90) = 1800.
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
        return R.layout.dialog_share_live_room;
    }

    public ShapeLiveRoomDialog setQrCode(Bitmap QrCodeBitmap) {
        Glide.with(mContext).load(QrCodeBitmap).into(QrCode);
        return this;
    }

    public ShapeLiveRoomDialog setQrCode(String QrCodeUrl) {
        // 去掉 "data:...;base64," 前缀后解码图片数据
        String[] parts = QrCodeUrl.split(",");
        // Base64.decode throws IllegalArgumentException when the text is not valid Base64.
        byte[] bytes = Base64.decode(parts[1], Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image, which leaves the image
        // view empty.
        Bitmap bitmap =  BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        QrCode.setImageBitmap(bitmap);
        return this;
    }
}
