/*
 * Read-only holder; nothing here assigns userId, so it starts null.
 */
package com.jalvolin.myapplication.data;

public class RspLogin {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
