/*
 * Generic page of results filled by Gson; only the item list and the total page count are exposed,
 * and CommentListActivity passes both to its refresh base's handleResp.
 */
package com.weltetra.mlvb.phonetics.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分页列表数据
 */
public class BasePageListBean<T> {

    @SerializedName("page")
    private int page;
    @SerializedName("limit")
    private int limit;
    @SerializedName("total")
    private int total;
    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("list")
    private List<T> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getList() {
        return list;
    }
}
