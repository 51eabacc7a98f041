/*
 * Generic response envelope; success means code 200 exactly, so any other code such as 500 counts
 * as failure, and the payload is read from data.
 */
package com.weltetra.mlvb.phonetics.network.api;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的统一外层结构，code 为 200 表示成功
 */
public class BaseBean<T> {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public boolean isSuccessful() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
