/*
 * Nested read-only data tree. A list of entries, each with a position string and a list of items.
 * Each item carries an image path, a type string and parameters. The parameters hold a url, an id
 * and a list of ListX records. ListX is the only level that implements Parcelable, so it is the
 * one piece that can be written to a Parcel on its own. Its parcel constructor must read fields in
 * the same order writeToParcel writes them.
 */
package com.jalvolin.myapplication.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Promotions of the home tab: each entry has a position (app-main banner, float-main, pop-main)
 * and its items.
 */
public class RspShowBean {
    /**
     * No class here assigns any field, so every getter returns null until the fields are filled
     * from outside. Each list getter returns the field itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String position;
        private List<InfoBean> info;

        public String getPosition() {
            return position;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {
            private String imagePath;
            private String types;
            private ParamsBean params;

            public String getImagePath() {
                return imagePath;
            }

            public String getTypes() {
                return types;
            }

            public ParamsBean getParams() {
                return params;
            }

            public static class ParamsBean {
                private String url;
                private String oppositeId;
                /**
                 * Same list type the Parcelable ListX records belong to; the surrounding beans
                 * cannot be parcelled, so only single ListX entries, or a list built from them,
                 * can be parcelled.
                 */
                private List<ListX> list;

                public String getUrl() {
                    return url;
                }

                public String getOppositeId() {
                    return oppositeId;
                }

                public List<ListX> getList() {
                    return list;
                }

                /**
                 * Three strings, written and read back in the order avatar, nickName, oppositeId.
                 * Adding a field means adding it at the same position in both the constructor and
                 * writeToParcel, or later fields are read into the wrong slots.
                 */
                public static class ListX implements Parcelable {
                    private String avatar;
                    private String nickName;
                    private String oppositeId;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getNickName() {
                        return nickName;
                    }

                    public String getOppositeId() {
                        return oppositeId;
                    }

                    /**
                     * Reads the strings in exactly the order writeToParcel wrote them; a null
                     * string written by writeString comes back as null.
                     */
                    protected ListX(Parcel in) {
                        avatar = in.readString();
                        nickName = in.readString();
                        oppositeId = in.readString();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(avatar);
                        dest.writeString(nickName);
                        dest.writeString(oppositeId);
                    }

                    @Override
                    public int describeContents() {
                        // 0 means no file descriptors are among the contents.
                        return 0;
                    }

                    /**
                     * Parcelable requires a public static field with this name; Android finds it
                     * by name to rebuild ListX objects and to size arrays of them.
                     */
                    public static final Creator<ListX> CREATOR = new Creator<ListX>() {
                        @Override
                        public ListX createFromParcel(Parcel in) {
                            return new ListX(in);
                        }

                        @Override
                        public ListX[] newArray(int size) {
                            return new ListX[size];
                        }
                    };
                }
            }
        }
    }
}
