/*
 * Login response payload from which Gson extracts only the session token string.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录成功返回
 */
public class LoginSuccessfulBean {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
