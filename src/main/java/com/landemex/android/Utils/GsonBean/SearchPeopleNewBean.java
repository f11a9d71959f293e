/*
 * Holds a people search result on three nested levels: the outer code and msg, a DataBean wrapping
 * dataList, and per-person DataListBean entries, each carrying a BadgesBean list. Only getters
 * exist apart from setFollowed, so the followed flag is the one value a caller can change after
 * the object is filled. Any level stays null when its field was never filled, so callers walk
 * getData, getDataList and getBadges with a null check at each step.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class SearchPeopleNewBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private String pID;
            private String pName;
            private String title;
            private String titleLevel;
            private String company;
            private String keyword;
            private String photoLocation;
            private boolean followed;
            private boolean isCompany;
            private List<BadgesBean> badges;

            public String getPID() {
                return pID;
            }

            public String getPName() {
                return pName;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleLevel() {
                return titleLevel;
            }

            public String getCompany() {
                return company;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getPhotoLocation() {
                return photoLocation;
            }

            public boolean isFollowed() {
                return followed;
            }

            /**
             * The only setter in this file; it changes just this in-memory entry, and nothing here
             * sends the change anywhere.
             */
            public void setFollowed(boolean followed) {
                this.followed = followed;
            }

            /**
             * Named isIsCompany because the field itself is isCompany; it returns that field
             * unchanged.
             */
            public boolean isIsCompany() {
                return isCompany;
            }

            public List<BadgesBean> getBadges() {
                return badges;
            }

            public static class BadgesBean {

                private int ubid;

                public int getUbid() {
                    return ubid;
                }
            }
        }
    }
}
