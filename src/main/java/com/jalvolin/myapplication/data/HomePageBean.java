/*
 * Carries one page of list entries and one tag string; every field is read-only through getters.
 */
package com.jalvolin.myapplication.data;

import java.util.List;

/**
 * One page of the home list, and the tags users may choose from.
 */
public class HomePageBean {
    private List<ListBean> list;
    private String tagStr;

    public List<ListBean> getList() {
        return list;
    }

    public String getTagStr() {
        return tagStr;
    }

    /**
     * One entry; age and price, like every other field, are kept as strings, so any arithmetic
     * needs parsing first.
     */
    public static class ListBean {
        private String userId;
        private String nickName;
        private String avatar;
        private String status;
        private String cityName;
        private String age;
        private String price;
        private String brief;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getStatus() {
            return status;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAge() {
            return age;
        }

        public String getPrice() {
            return price;
        }

        public String getBrief() {
            return brief;
        }
    }
}
