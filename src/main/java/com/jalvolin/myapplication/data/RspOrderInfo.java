/*
 * Holds one status string; no values are defined or checked here.
 */
package com.jalvolin.myapplication.data;

public class RspOrderInfo {
    private String status;

    public String getStatus() {
        return status;
    }
}
