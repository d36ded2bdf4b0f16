/*
 * Holds one banner's image URL and tap data as plain fields; imgUrl is public and has only a
 * setter, while the other three fields have a getter and a setter each.
 */
package com.jalvolin.myapplication.data;

/**
 * One banner entry of the home tab: its picture and where a tap leads.
 */
public class HomePageBanner {
    public String imgUrl;
    private String clickUrl;
    private String types;
    private String oppositeId;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getOppositeId() {
        return oppositeId;
    }

    public void setOppositeId(String oppositeId) {
        this.oppositeId = oppositeId;
    }
}
