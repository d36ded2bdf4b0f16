/*
 * Wraps one nested ListBean, named list, whose only field is a pay account string.
 */
package com.jalvolin.myapplication.data;

public class RspBindInfo {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private String payAccount;

        public String getPayAccount() {
            return payAccount;
        }
    }
}
