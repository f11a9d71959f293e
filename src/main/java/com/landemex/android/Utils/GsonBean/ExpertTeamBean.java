/*
 * Holds a status code, message and a list of DataBean records, each with String fields and one
 * primitive follow flag. Every method reads or writes one field without checks.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class ExpertTeamBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called. The getter returns the stored list itself, so changes made
     * through it affect this bean.
     */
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

    /**
     * Here company is a plain String, as in ExpertDetailBean.DataBean, not the CompanyBean used by
     * ExpertDetailNewBean.
     */
    public static class DataBean {

        private String pID;
        private String pName;
        private String title;
        private String titleLevel;
        private String keyword;
        private String company;
        /**
         * Stored as text, so ordering records by it needs parsing first; compared as strings, "9"
         * sorts after "10".
         */
        private String clickRate;
        private String photoLocation;
        /**
         * Primitive boolean, so it reads false when unset.
         */
        private boolean followed;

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

        public String getKeyword() {
            return keyword;
        }

        public String getCompany() {
            return company;
        }

        public String getClickRate() {
            return clickRate;
        }

        public String getPhotoLocation() {
            return photoLocation;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setPID(String pID) {
            this.pID = pID;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleLevel(String titleLevel) {
            this.titleLevel = titleLevel;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public void setPhotoLocation(String photoLocation) {
            this.photoLocation = photoLocation;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }
    }
}
