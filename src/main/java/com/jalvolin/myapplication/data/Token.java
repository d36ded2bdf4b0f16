/*
 * Read-only holder of three strings: token, nickname and avatar; no setters, so all start null.
 */
package com.jalvolin.myapplication.data;

public class Token {
    private String token;
    private String nickName;
    private String avatar;

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
