/*
 * Reply of the call check that MediaTypeDialogModel reads: it compares identity with the caller's
 * stored identity, parses balance as a double, price or audioPrice as an int by call type, and
 * status as an int whose values 1, -1 and -2 choose a call or a refusal message.
 */
package com.jalvolin.myapplication.data;

import java.util.List;

/**
 * The chat peer, its prices and status, and the caller's balance.
 */
public class ImUserInfoPrice {
    private String identity;
    private String price;
    private String avatar;
    private String nickName;
    private String balance;
    private String audioPrice;
    private String textPrice;
    private String status;
    /**
     * Gift entries, each with its own price as a string; the call check does not read them.
     */
    private List<GiftBean> gift;

    public String getIdentity() {
        return identity;
    }

    public String getPrice() {
        return price;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * The only setter here; balance is the one field that can be changed through the class.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public String getTextPrice() {
        return textPrice;
    }

    public String getStatus() {
        return status;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    public static class GiftBean {
        private String giftId;
        private String name;
        private String image;
        private String unit;
        private String price;

        public String getGiftId() {
            return giftId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getUnit() {
            return unit;
        }

        public String getPrice() {
            return price;
        }
    }
}
