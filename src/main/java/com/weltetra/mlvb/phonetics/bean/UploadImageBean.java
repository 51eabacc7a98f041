/*
 * Image-upload reply parsed directly by Gson; CreateLiveBroadcastActivity reads data.url from it
 * as the cover address for the create-live request.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 上传图片返回；接口直接返回此对象，不经过BaseBean
 */
public class UploadImageBean {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Nested payload object; a reply without a data key leaves the outer field null.
     */
    public static class DataBean {
        /**
         * 图片地址
         */
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
