/*
 * Three read-only strings, recharge, consume and append; none is assigned here, so all start null.
 */
package com.jalvolin.myapplication.data;

public class RspWalletInfo {
    private String recharge;
    private String consume;
    private String append;

    public String getRecharge() {
        return recharge;
    }

    public String getConsume() {
        return consume;
    }

    public String getAppend() {
        return append;
    }
}
