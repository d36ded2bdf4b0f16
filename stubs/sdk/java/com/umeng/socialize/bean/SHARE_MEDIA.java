// Stand-in for the Umeng share SDK's SHARE_MEDIA (sign-in platforms).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), QQ("QQ");

    public final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }
}
