/*
 * Holds a balance and an order number, both kept as strings.
 */
package com.jalvolin.myapplication.data;

public class RspConsumeMessage {
    private String balance;
    private String orderNo;

    public String getBalance() {
        return balance;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
