/*
 * Promotion QR code payload; the image travels inline as a data URI string rather than as a link.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 推广二维码
 */
public class ShareQrCodeBean {

    /**
     * 图片内容，形如 "data:image/png;base64,..."
     */
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
