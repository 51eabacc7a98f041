/*
 * Mutable pair of an integer dateId and a String dataTitle, set together by the constructor and
 * changeable afterwards through plain getters and setters; the class holds no other logic.
 */
package com.weltetra.mlvb.phonetics.bean;

public class EndDateBean {
    private int dateId;
    private String dataTitle;

    public EndDateBean(int dateId, String dataTitle) {
        this.dateId = dateId;
        this.dataTitle = dataTitle;
    }

    public int getDateId() {
        return dateId;
    }

    public void setDateId(int dateId) {
        this.dateId = dateId;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }
}
