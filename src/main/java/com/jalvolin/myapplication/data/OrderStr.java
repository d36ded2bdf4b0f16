/*
 * Holds an order string and an order number as read-only string fields.
 */
package com.jalvolin.myapplication.data;

public class OrderStr {
    private String orderStr;
    private String orderNo;

    public String getOrderStr() {
        return orderStr;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
