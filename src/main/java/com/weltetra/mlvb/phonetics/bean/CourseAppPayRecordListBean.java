/*
 * Reward or income record read from JSON by Gson; it keeps both a creation time and a payment time
 * as server-formatted strings, and the price stays a string rather than a number.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 打赏/收益记录
 */
public class CourseAppPayRecordListBean {

    @SerializedName("liveId")
    private int liveId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("price")
    private String price;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("payTime")
    private String payTime;

    public int getLiveId() {
        return liveId;
    }

    public String getPrice() {
        return price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }
}
