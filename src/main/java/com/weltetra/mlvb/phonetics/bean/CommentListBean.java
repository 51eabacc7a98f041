/*
 * One review entry deserialized by Gson; CommentListActivity.setHolder reads the avatar, nickname,
 * text, time string, picture URLs and score, and shows the score directly as the star rating.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 评论列表条目
 */
public class CommentListBean {

    @SerializedName("id")
    private int id;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("comment")
    private String comment;
    @SerializedName("createTime")
    private String createTime;
    /**
     * 评论图片地址
     */
    @SerializedName("pics")
    private List<String> pics;
    /**
     * Passed unchanged to RatingBar.setRating, so the value maps one to one onto stars, e.g. 4
     * fills four stars.
     */
    @SerializedName("serviceScore")
    private int serviceScore;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getPics() {
        return pics;
    }

    public int getServiceScore() {
        return serviceScore;
    }
}
