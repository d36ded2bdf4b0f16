/*
 * Holds one string, cardVerify, exposed read-only and never assigned here.
 */
package com.jalvolin.myapplication.data;

public class VerifyInfo {
    private String cardVerify;

    public String getCardVerify() {
        return cardVerify;
    }
}
