/*
 * Read-only nesting: a list of MethodBean, each holding a list of ListBean with a single amount
 * string.
 */
package com.jalvolin.myapplication.data;

import java.util.List;

public class RspWalletRecharge {
    private List<MethodBean> method;

    public List<MethodBean> getMethod() {
        return method;
    }

    public static class MethodBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Amounts stay strings; nothing here parses or validates them.
             */
            private String amount;

            public String getAmount() {
                return amount;
            }
        }
    }
}
