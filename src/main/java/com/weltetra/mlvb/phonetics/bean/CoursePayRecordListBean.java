/*
 * One entry of the rolling reward feed in a live room, mapped by Gson; the price arrives as a
 * string, so any formatting or arithmetic is left to the caller.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间打赏滚动记录
 */
public class CoursePayRecordListBean {

    @SerializedName("nickname")
    private String nickname;
    @SerializedName("phone")
    private String phone;
    @SerializedName("price")
    private String price;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }
}
