/*
 * Holds one existId string, read-only and never assigned in this class.
 */
package com.jalvolin.myapplication.data;

public class RspSmsCode {
    private String existId;

    public String getExistId() {
        return existId;
    }
}
