/*
 * A single like record parsed by Gson, tying a live id to the liking user's phone and the
 * server-formatted creation time.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 点赞记录
 */
public class PraiseListBean {

    @SerializedName("liveId")
    private int liveId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("createTime")
    private String createTime;

    public int getLiveId() {
        return liveId;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }
}
