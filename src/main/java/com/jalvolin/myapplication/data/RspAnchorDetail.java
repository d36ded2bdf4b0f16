/*
 * Read by AnchorDetailActivity: tags is one comma-separated string split into chips, photos gives
 * one thumbnail per URL, oppositeId is compared with the stored own id to hide the bottom bar, and
 * price and audioPrice pass to the bottom view model unparsed.
 */
package com.jalvolin.myapplication.data;

import java.util.List;

/**
 * An anchor's home page data.
 */
public class RspAnchorDetail {
    private String oppositeId;
    private String nickName;
    private String avatar;
    private String status;
    private String cityName;
    private String brief;
    private String tags;
    private String price;
    private String audioPrice;
    private List<String> photos;

    public String getOppositeId() {
        return oppositeId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStatus() {
        return status;
    }

    public String getCityName() {
        return cityName;
    }

    public String getBrief() {
        return brief;
    }

    public String getTags() {
        return tags;
    }

    public String getPrice() {
        return price;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
