/*
 * One online user in a live room as parsed by Gson: nickname, avatar address and a mark string,
 * each null when its key is absent.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间在线用户
 */
public class LiveUserListBean {

    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("mark")
    private String mark;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMark() {
        return mark;
    }
}
