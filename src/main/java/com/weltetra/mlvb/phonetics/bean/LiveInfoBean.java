/*
 * Live-room statistics snapshot mapped by Gson, holding like, liveNum, comment and reward counts
 * plus the elapsed run time.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间实时数据
 */
public class LiveInfoBean {

    @SerializedName("thumbsUpNum")
    private int thumbsUpNum;
    @SerializedName("liveNum")
    private int liveNum;
    /**
     * 已直播时长
     */
    @SerializedName("runTime")
    private long runTime;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("rewardCount")
    private int rewardCount;

    public int getThumbsUpNum() {
        return thumbsUpNum;
    }

    public int getLiveNum() {
        return liveNum;
    }

    /**
     * Held as a long so large elapsed values are not truncated; the unit is whatever the server
     * sends.
     */
    public long getRunTime() {
        return runTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }
}
