/*
 * Read-only reply model with an avatar, a nickname and a list of MethodBean. Each MethodBean holds
 * a payMethod string and a list of ListBean, and each ListBean holds amount and level strings. The
 * outer class is not Parcelable, but MethodBean and ListBean are, so one MethodBean can be written
 * to a Parcel together with its whole ListBean list. Each parcel constructor must read its fields
 * in the exact order its writeToParcel writes them.
 */
package com.jalvolin.myapplication.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RspVipInfo {
    private String avatar;
    private String nickName;
    private List<MethodBean> method;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public List<MethodBean> getMethod() {
        return method;
    }

    public static class MethodBean implements Parcelable {
        private String payMethod;
        private List<ListBean> list;

        public String getPayMethod() {
            return payMethod;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Reads payMethod first, then rebuilds the list with ListBean.CREATOR; a null list written
         * by writeTypedList comes back as null, an empty one as an empty ArrayList.
         */
        protected MethodBean(Parcel in) {
            payMethod = in.readString();
            list = in.createTypedArrayList(ListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(payMethod);
            // Writes the list's size and then each ListBean through its own writeToParcel. That is
            // why ListBean must be Parcelable and its CREATOR must read what it writes.
            dest.writeTypedList(list);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MethodBean> CREATOR = new Creator<MethodBean>() {
            @Override
            public MethodBean createFromParcel(Parcel in) {
                return new MethodBean(in);
            }

            @Override
            public MethodBean[] newArray(int size) {
                return new MethodBean[size];
            }
        };

        public static class ListBean implements Parcelable {
            private String amount;
            private String level;

            public String getAmount() {
                return amount;
            }

            public String getLevel() {
                return level;
            }

            /**
             * Order is amount, then level, mirroring writeToParcel; swapping one side would
             * exchange the two values on the way back.
             */
            protected ListBean(Parcel in) {
                amount = in.readString();
                level = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(amount);
                dest.writeString(level);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
