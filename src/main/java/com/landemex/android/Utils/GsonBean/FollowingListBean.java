/*
 * Holds a parsed list of followed users: code, msg and a DataBean list, each entry with names,
 * photo, title, company details, a followed flag and badges. Every member only stores or returns a
 * field. Its fields mirror FollowerListBean exactly, yet neither type can stand in for the other.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class FollowingListBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String expertFlag;
        private String keyword;
        private String photoLocation;
        private String realName;
        private String title;
        private String titleLevel;
        private String uid;
        /**
         * Exposed as isCompany() and set through the boolean overload of setCompany.
         */
        private boolean isCompany;
        private String company;
        /**
         * Starts false if never assigned.
         */
        private boolean followed;
        /**
         * Null unless assigned; an empty list means no badges.
         */
        private List<BadgesBean> badges;

        public String getExpertFlag() {
            return expertFlag;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getPhotoLocation() {
            return photoLocation;
        }

        public String getRealName() {
            return realName;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleLevel() {
            return titleLevel;
        }

        public String getUid() {
            return uid;
        }

        public boolean isCompany() {
            return isCompany;
        }

        public String getCompany() {
            return company;
        }

        public boolean isFollowed() {
            return followed;
        }

        public List<BadgesBean> getBadges() {
            return badges;
        }

        public void setExpertFlag(String expertFlag) {
            this.expertFlag = expertFlag;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setPhotoLocation(String photoLocation) {
            this.photoLocation = photoLocation;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleLevel(String titleLevel) {
            this.titleLevel = titleLevel;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Shares its name with setCompany(String); the argument's static type picks the field. A
         * boolean sets isCompany and a String sets company, e.g. setCompany("x") leaves isCompany
         * as it was.
         */
        public void setCompany(boolean company) {
            isCompany = company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setBadges(List<BadgesBean> badges) {
            this.badges = badges;
        }

        public static class BadgesBean {

            /**
             * An int, so it reads 0 when absent.
             */
            private int ubid;

            public int getUbid() {
                return ubid;
            }

            public void setUbid(int ubid) {
                this.ubid = ubid;
            }
        }
    }

}
