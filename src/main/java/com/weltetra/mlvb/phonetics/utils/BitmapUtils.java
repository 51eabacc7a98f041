/*
 * Encodes a string into a QR code bitmap of an exact pixel size with ZXing's QRCodeWriter, using
 * UTF-8 as the character set hint. Returns null for null or empty content, or when encoding throws
 * WriterException.
 */
package com.weltetra.mlvb.phonetics.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class BitmapUtils {

    //生成二维码的方法

    public static Bitmap createQRImage(String content, int widthPix, int heightPix) {
        try {
            if (content == null || "".equals(content)) {
                return null;
            }
            if (content.length() < 1) {
                return null;
            }
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,以防模糊导致识别失败
            //设置二维码的格式参数
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The matrix is requested at exactly widthPix by heightPix, so each matrix cell maps
            // one-to-one to a pixel in the loop below and no scaling is needed.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            //开始利用二维码数据创建Bitmap图片，分别设为黑（0xFF000000）白（0xFFFFFFFF）两色

            int[] pixels = new int[widthPix * heightPix];
            // Pixels are filled row by row at index y * widthPix + x, so at width 200 the cell
            // x=3, y=2 lands at 403; set cells become opaque black, clear cells opaque white.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            //创建一张bitmap图片，采用最高的图片效果ARGB8888
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            //将上面的二维码颜色数组传入，生成图片颜色
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
