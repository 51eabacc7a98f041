/*
 * Home-list entry for one live broadcast, populated by Gson, with the host's user info nested as a
 * UserInfoBean object.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 首页直播列表条目
 */
public class LiveBroadcastItemBean {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("user")
    private UserInfoBean user;
    @SerializedName("visit")
    private int visit;
    @SerializedName("thumbsUpNum")
    private int thumbsUpNum;
    @SerializedName("recharge")
    private int recharge;
    /**
     * 1 为私密课程，其他为公开课程
     */
    @SerializedName("livePwdView")
    private int livePwdView;
    /**
     * true 表示直播已结束
     */
    @SerializedName("status")
    private boolean status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public int getVisit() {
        return visit;
    }

    public int getThumbsUpNum() {
        return thumbsUpNum;
    }

    public int getRecharge() {
        return recharge;
    }

    /**
     * Compare against 1 only: every other value, including a missing key that Gson leaves at 0,
     * counts as a public course.
     */
    public int getLivePwdView() {
        return livePwdView;
    }

    /**
     * A missing status key leaves the default false, so such an entry is treated as still running.
     */
    public boolean isStatus() {
        return status;
    }
}
