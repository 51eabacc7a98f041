/*
 * Tests BitmapUtils.createQRImage. Null or empty content gives null. Otherwise every pixel of the
 * result must match a reference QR code: ZXing's QRCodeWriter with the same size and the UTF-8
 * character set hint, where set modules are opaque black and all others opaque white.
 */
package com.weltetra.mlvb.phonetics.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weltetra.mlvb.phonetics.AppTest;

import org.junit.Test;

import java.util.Collections;

public class BitmapUtilsTest extends AppTest {

    /** No content gives no image. */
    @Test
    public void noContentGivesNoImage() {
        // Both null and "" count as no content.
        assertNull(BitmapUtils.createQRImage(null, 100, 100));
        assertNull(BitmapUtils.createQRImage("", 100, 100));
    }

    /** The QR image has the asked size and is the UTF-8 QR code of the content in black and white. */
    @Test
    public void qrImageIsTheContentsCodeInBlackAndWhite() throws Exception {
        String content = "客服微信 https://voice-api.example/kefu";
        // Width 240 and height 200 differ, so the size check would catch the two being swapped.
        Bitmap image = BitmapUtils.createQRImage(content, 240, 200);
        assertEquals(240, image.getWidth());
        assertEquals(200, image.getHeight());
        // The reference code uses the same size and UTF-8 hint, so the Chinese text encodes the
        // same way as in the app.
        BitMatrix code = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 200,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
        int black = 0;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 240; x++) {
                int expected = code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                assertEquals("pixel " + x + "," + y, expected, image.getPixel(x, y));
                black += code.get(x, y) ? 1 : 0;
            }
        }
        // At least one black pixel and at least one white pixel, so neither a blank image nor a
        // fully black one can pass.
        assertTrue(black > 0 && black < 240 * 200);
    }
}
