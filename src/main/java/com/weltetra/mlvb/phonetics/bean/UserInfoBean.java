/*
 * Gson-mapped user profile record: each field carries a @SerializedName equal to its JSON key, and
 * the class only holds state behind getters and setters, with no validation or derived values.
 * Because it is Serializable, a filled instance can be placed in an Android Bundle or Intent
 * extra. When a key is missing, primitive fields fall back to 0 or false. The three Boolean
 * wrappers and every String and Object field stay null, so readers must check those before use.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    @SerializedName("authStatus")
    private int authStatus;
    @SerializedName("cardId")
    private String cardId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("phone")
    private String phone;
    @SerializedName("mark")
    private String mark;
    @SerializedName("realName")
    private String realName;
    @SerializedName("info")
    private String info;
    /**
     * Money and score arrive as text and stay Strings. Nothing here parses them, so any arithmetic
     * needs a parse step by the caller that copes with null or non-numeric text.
     */
    @SerializedName("nowMoney")
    private String nowMoney;
    @SerializedName("score")
    private String score;
    @SerializedName("integral")
    private int integral;
    @SerializedName("experience")
    private int experience;
    @SerializedName("level")
    private int level;
    /**
     * Boxed Boolean rather than boolean, so an absent or null JSON value leaves it null, and
     * unboxing it directly in a condition throws NullPointerException; vip and rechargeSwitch
     * behave the same way.
     */
    @SerializedName("isPromoter")
    private Boolean isPromoter;
    /**
     * Primitive boolean, unlike isPromoter, so a missing key reads as false rather than null.
     */
    @SerializedName("isLecturer")
    private boolean isLecturer;
    @SerializedName("rewardCount")
    private int rewardCount;
    @SerializedName("couponCount")
    private int couponCount;
    @SerializedName("vip")
    private Boolean vip;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON: a string becomes a String, a
     * number a Double, an object a map and an array a list. Casts by callers must allow for each
     * of these.
     */
    @SerializedName("vipIcon")
    private Object vipIcon;
    @SerializedName("vipName")
    private Object vipName;
    @SerializedName("rechargeSwitch")
    private Boolean rechargeSwitch;
    @SerializedName("collectCount")
    private int collectCount;
    @SerializedName("focusCount")
    private int focusCount;
    @SerializedName("liveCount")
    private int liveCount;
    @SerializedName("thumbsUpCount")
    private int thumbsUpCount;
    @SerializedName("uid")
    private int uid;
    /**
     * Unlike nowMoney, this amount is numeric: a JSON number such as 12.5 maps straight into the
     * double, and a missing key gives 0.0.
     */
    @SerializedName("brokeragePrice")
    private double brokeragePrice;

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getNowMoney() {
        return nowMoney;
    }

    public void setNowMoney(String nowMoney) {
        this.nowMoney = nowMoney;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * isIsPromoter and getPromoter read the same field, and setIsPromoter and setPromoter write
     * it, so either pair gives the same result.
     */
    public Boolean isIsPromoter() {
        return isPromoter;
    }

    public void setIsPromoter(Boolean isPromoter) {
        this.isPromoter = isPromoter;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * isVip and getVip both return the vip field as stored, including null.
     */
    public Boolean isVip() {
        return vip;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }

    public Object getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(Object vipIcon) {
        this.vipIcon = vipIcon;
    }

    public Object getVipName() {
        return vipName;
    }

    public void setVipName(Object vipName) {
        this.vipName = vipName;
    }

    /**
     * isRechargeSwitch and getRechargeSwitch return the same field, null included.
     */
    public Boolean isRechargeSwitch() {
        return rechargeSwitch;
    }

    public void setRechargeSwitch(Boolean rechargeSwitch) {
        this.rechargeSwitch = rechargeSwitch;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public int getThumbsUpCount() {
        return thumbsUpCount;
    }

    public void setThumbsUpCount(int thumbsUpCount) {
        this.thumbsUpCount = thumbsUpCount;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Boolean getPromoter() {
        return isPromoter;
    }

    public void setPromoter(Boolean promoter) {
        isPromoter = promoter;
    }

    public Boolean getVip() {
        return vip;
    }

    public Boolean getRechargeSwitch() {
        return rechargeSwitch;
    }

    /**
     * Returns the primitive field, so the result is false when the JSON had no isLecturer key.
     */
    public boolean isLecturer() {
        return isLecturer;
    }

    public void setLecturer(boolean lecturer) {
        isLecturer = lecturer;
    }

    public void setBrokeragePrice(double brokeragePrice) {
        this.brokeragePrice = brokeragePrice;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public double getBrokeragePrice() {
        return brokeragePrice;
    }
}
