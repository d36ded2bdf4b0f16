/*
 * Carries one anchor cover that SlideModel posts as the payload of "response_success_cover". Its
 * fields match RspAnchorDetail's, minus photos, plus identity and video; all are strings with
 * getters only, so prices and status need parsing before use.
 */
package com.jalvolin.myapplication.data;

public class RspAnchorCover {
    private String nickName;
    private String identity;
    private String oppositeId;
    private String avatar;
    private String status;
    private String cityName;
    private String brief;
    private String audioPrice;
    private String price;
    private String video;
    private String tags;

    public String getNickName() {
        return nickName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getOppositeId() {
        return oppositeId;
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

    public String getAudioPrice() {
        return audioPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getVideo() {
        return video;
    }

    public String getTags() {
        return tags;
    }
}
