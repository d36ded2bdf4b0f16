package com.jalvolin.myapplication.data;

/**
 * Envelope of every server reply. state 200 is success; 404 means that no account is bound to
 * the third-party login.
 */
public class BaseResponse<T> {
    public int state;
    private String message;
    private T data;
    private long timestamp;
    private String _hide;
    private String identity;
    private String verify;
    private String vipLevel;

    public boolean isSuccess() {
        return state == 200;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String get_hide() {
        return _hide;
    }

    public String getIdentity() {
        return identity;
    }

    public String getVerify() {
        return verify;
    }

    public String getVipLevel() {
        return vipLevel;
    }
}
