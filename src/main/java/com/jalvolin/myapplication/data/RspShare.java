package com.jalvolin.myapplication.data;

/**
 * Reply of a share report: the page to share.
 */
public class RspShare {
    private String title;
    private String content;
    private String url;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
