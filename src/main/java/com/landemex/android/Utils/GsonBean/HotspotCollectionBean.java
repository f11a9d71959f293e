/*
 * Holds a list of records in the same code/msg/data envelope as HotRecBean, with an extra
 * hotStatus String on each DataBean and a PeopleBean that adds expertFlag and title. All members
 * are plain field access: getters return the stored reference, setters replace it, unset reference
 * fields are null and booleans are false. Unlike HotRecBean.DataBean, this DataBean does not
 * implement TypeResolver, so it has no type method.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class HotspotCollectionBean {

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

    /**
     * Has the fields of HotRecBean.DataBean plus hotStatus, but the two are separate types, so
     * values move between them only by copying field by field.
     */
    public static class DataBean {

        private String clickRate;
        private boolean collect;
        /**
         * Typed Object, unlike the int in HotRecBean, so it keeps whatever value is assigned, may
         * be null, and needs an instanceof check before use as a number.
         */
        private Object commentNum;
        private boolean followed;
        private String hid;
        private String hotDescription;
        /**
         * Among these holders, only this record shape carries hotStatus.
         */
        private String hotStatus;
        private String hotTime;
        private String hotType;
        private String likeNum;
        private boolean liked;
        private PeopleBean people;
        private List<LocationsBean> locations;

        public String getClickRate() {
            return clickRate;
        }

        public boolean isCollect() {
            return collect;
        }

        public Object getCommentNum() {
            return commentNum;
        }

        public boolean isFollowed() {
            return followed;
        }

        public String getHid() {
            return hid;
        }

        public String getHotDescription() {
            return hotDescription;
        }

        public String getHotStatus() {
            return hotStatus;
        }

        public String getHotTime() {
            return hotTime;
        }

        public String getHotType() {
            return hotType;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public boolean isLiked() {
            return liked;
        }

        public PeopleBean getPeople() {
            return people;
        }

        public List<LocationsBean> getLocations() {
            return locations;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public void setCommentNum(Object commentNum) {
            this.commentNum = commentNum;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public void setHotDescription(String hotDescription) {
            this.hotDescription = hotDescription;
        }

        public void setHotStatus(String hotStatus) {
            this.hotStatus = hotStatus;
        }

        public void setHotTime(String hotTime) {
            this.hotTime = hotTime;
        }

        public void setHotType(String hotType) {
            this.hotType = hotType;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setPeople(PeopleBean people) {
            this.people = people;
        }

        public void setLocations(List<LocationsBean> locations) {
            this.locations = locations;
        }

        /**
         * The isCompany accessors are named isIsCompany/setIsCompany here, not
         * isCompany/setCompany as in the other PeopleBean classes, so code moving between holders
         * must switch names.
         */
        public static class PeopleBean {

            private String expertFlag;
            private boolean isCompany;
            private String keyword;
            private String pID;
            private String pName;
            private String photoLocation;
            /**
             * This is the only PeopleBean here with both title and expertFlag alongside
             * titleLevel.
             */
            private String title;
            private String titleLevel;

            public String getExpertFlag() {
                return expertFlag;
            }

            public boolean isIsCompany() {
                return isCompany;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getPID() {
                return pID;
            }

            public String getPName() {
                return pName;
            }

            public String getPhotoLocation() {
                return photoLocation;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleLevel() {
                return titleLevel;
            }

            public void setExpertFlag(String expertFlag) {
                this.expertFlag = expertFlag;
            }

            public void setIsCompany(boolean isCompany) {
                this.isCompany = isCompany;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public void setPID(String pID) {
                this.pID = pID;
            }

            public void setPName(String pName) {
                this.pName = pName;
            }

            public void setPhotoLocation(String photoLocation) {
                this.photoLocation = photoLocation;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitleLevel(String titleLevel) {
                this.titleLevel = titleLevel;
            }
        }

        /**
         * Same fields and types as HotRecBean's LocationsBean: int ids and order with Object
         * height and width. The ints read 0 when never set, so an hlid of 0 may just mean it was
         * never assigned.
         */
        public static class LocationsBean {

            private Object height;
            private int hlid;
            private String hotLocation;
            private int locationOrder;
            private int locationType;
            private Object width;

            public Object getHeight() {
                return height;
            }

            public int getHlid() {
                return hlid;
            }

            public String getHotLocation() {
                return hotLocation;
            }

            public int getLocationOrder() {
                return locationOrder;
            }

            public int getLocationType() {
                return locationType;
            }

            public Object getWidth() {
                return width;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public void setHlid(int hlid) {
                this.hlid = hlid;
            }

            public void setHotLocation(String hotLocation) {
                this.hotLocation = hotLocation;
            }

            public void setLocationOrder(int locationOrder) {
                this.locationOrder = locationOrder;
            }

            public void setLocationType(int locationType) {
                this.locationType = locationType;
            }

            public void setWidth(Object width) {
                this.width = width;
            }
        }
    }
}
