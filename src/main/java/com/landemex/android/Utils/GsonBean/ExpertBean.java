/*
 * Models a JSON list response for Gson: a code/msg wrapper around DataBean, which holds a
 * countPage int and a list of DataListBean entries. Each entry has several strings, three boolean
 * flags and a badge list. DataListBean implements TypeResolver by handing itself to a
 * ViewHolderFactory, so the factory, not the bean, decides the int item type.
 */
package com.landemex.android.Utils.GsonBean;

import app.factory.ViewHolderFactory;
import app.model.TypeResolver;

import java.util.List;

/**
 * Unlike CourseDetailNewBean, these classes are not Serializable. Gson fills fields by name, and
 * keys absent from the JSON leave fields null, 0 or false.
 */
public class ExpertBean {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Stays 0 when the key is missing.
         */
        private int countPage;
        /**
         * Null, not empty, when the key is absent, so callers must check it before iterating.
         */
        private List<DataListBean> dataList;

        public int getCountPage() {
            return countPage;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setCountPage(int countPage) {
            this.countPage = countPage;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean implements TypeResolver{

            private String pID;
            private String pName;
            private String titleLevel;
            private String company;
            private String description;
            /**
             * A plain String that getType returns. It is unrelated to the int returned by
             * type(ViewHolderFactory) below.
             */
            private String type;
            private String title;
            private String clickRate;
            private String keyword;
            private String photoLocation;
            private boolean followed;
            /**
             * With Gson's default naming, these two fields read the keys isCompany and isClaimed.
             * The getters isIsCompany and isClaimed and the setter setClaimed have no effect on
             * parsing.
             */
            private boolean isCompany;
            private boolean isClaimed;
            /**
             * Each badge holds only the int ubid, which is 0 when the key is missing.
             */
            private List<BadgesBean> badges;

            public String getPID() {
                return pID;
            }

            public String getPName() {
                return pName;
            }

            public String getTitleLevel() {
                return titleLevel;
            }

            public String getCompany() {
                return company;
            }

            public String getDescription() {
                return description;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getClickRate() {
                return clickRate;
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

            public boolean isIsCompany() {
                return isCompany;
            }

            public boolean isClaimed() {
                return isClaimed;
            }

            public List<BadgesBean> getBadges() {
                return badges;
            }

            public void setPID(String pID) {
                this.pID = pID;
            }

            public void setPName(String pName) {
                this.pName = pName;
            }

            public void setTitleLevel(String titleLevel) {
                this.titleLevel = titleLevel;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setClickRate(String clickRate) {
                this.clickRate = clickRate;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public void setPhotoLocation(String photoLocation) {
                this.photoLocation = photoLocation;
            }

            public void setFollowed(boolean followed) {
                this.followed = followed;
            }

            public void setIsCompany(boolean isCompany) {
                this.isCompany = isCompany;
            }

            public void setClaimed(boolean claimed) {
                isClaimed = claimed;
            }

            public void setBadges(List<BadgesBean> badges) {
                this.badges = badges;
            }

            /**
             * A nested element type of badges, filled by Gson from each badge object.
             */
            public static class BadgesBean {

                private int ubid;

                public int getUbid() {
                    return ubid;
                }

                public void setUbid(int ubid) {
                    this.ubid = ubid;
                }
            }

            @Override
            public int type(ViewHolderFactory factory) {
                return factory.getItemType(this);
            }
        }
    }
}
