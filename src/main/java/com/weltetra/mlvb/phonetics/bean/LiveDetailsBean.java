/*
 * Live-room details filled by Gson; the url getter supplies the push address, while id and title
 * are parsed but have no getters.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间信息，url 为推流地址
 */
public class LiveDetailsBean {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("user")
    private UserInfoBean user;
    @SerializedName("thumbsUpNum")
    private int thumbsUpNum;
    @SerializedName("url")
    private String url;

    public UserInfoBean getUser() {
        return user;
    }

    public int getThumbsUpNum() {
        return thumbsUpNum;
    }

    public String getUrl() {
        return url;
    }
}
