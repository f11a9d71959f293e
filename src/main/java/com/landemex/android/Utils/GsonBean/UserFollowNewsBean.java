/*
 * Holds a code, a message and a list of news items, each naming the followed user it concerns
 * through a nested user summary. Fields are set and read only through unchecked accessors, so
 * unset strings, the list and the nested user stay null and isCompany stays false. Callers go from
 * data to each item's followUser, null-checking on the way.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

/**
 * 我关注的人动态
 */
public class UserFollowNewsBean {


    private String code;
    private String msg;
    /**
     * This is the same list reference that setData stores and getData returns, with no copy, so
     * edits made by a caller change this bean's contents.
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
     * One news item; newsTime, newsType and newsStatus are plain strings, with no parsing or
     * allowed-value check here.
     */
    public static class DataBean {
        private String unid;
        private String newsTime;
        private String newsType;
        private FollowUserBean followUser;
        private String newsStatus;

        public String getUnid() {
            return unid;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public String getNewsType() {
            return newsType;
        }

        public FollowUserBean getFollowUser() {
            return followUser;
        }

        public String getNewsStatus() {
            return newsStatus;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public void setNewsTime(String newsTime) {
            this.newsTime = newsTime;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        public void setFollowUser(FollowUserBean followUser) {
            this.followUser = followUser;
        }

        public void setNewsStatus(String newsStatus) {
            this.newsStatus = newsStatus;
        }

        /**
         * User summary with the same uid, photoLocation, realName, expertFlag and isCompany layout
         * as ContributorBean in the course collection bean; isCompany reads false when it was
         * never set.
         */
        public static class FollowUserBean {
            private String uid;
            private String photoLocation;
            private String realName;
            private String expertFlag;
            private boolean isCompany;

            public String getUid() {
                return uid;
            }

            public String getPhotoLocation() {
                return photoLocation;
            }

            public String getRealName() {
                return realName;
            }

            public String getExpertFlag() {
                return expertFlag;
            }

            public boolean isIsCompany() {
                return isCompany;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setPhotoLocation(String photoLocation) {
                this.photoLocation = photoLocation;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setExpertFlag(String expertFlag) {
                this.expertFlag = expertFlag;
            }

            public void setIsCompany(boolean isCompany) {
                this.isCompany = isCompany;
            }
        }
    }
}
