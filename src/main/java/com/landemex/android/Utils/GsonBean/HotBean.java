/*
 * Holds a parsed feed of hot posts: code, msg and a DataBean list. Each post carries counts, like
 * and follow flags, its author in PeopleBean and its media in LocationsBean entries. DataBean
 * implements TypeResolver so that each item can report its view type: type hands the item to a
 * ViewHolderFactory, which decides the number. Apart from type, every member only stores or
 * returns a value.
 */
package com.landemex.android.Utils.GsonBean;

import app.factory.ViewHolderFactory;
import app.model.TypeResolver;

import java.util.List;

public class HotBean {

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
     * The only behaviour beyond stored data is type, required by TypeResolver.
     */
    public static class DataBean implements TypeResolver{

        /**
         * An int, while likeNum below is a String, so the two counts are handled differently, e.g.
         * 12 can be shown as is, but "12" must be parsed before any arithmetic.
         */
        private int commentNum;
        private boolean followed;
        private String hid;
        private String hotDescription;
        private String hotTime;
        private String hotType;
        /**
         * Kept as text, so adding one after a like needs parsing first, and a non-numeric value
         * makes Integer.parseInt throw.
         */
        private String likeNum;
        /**
         * liked and followed default to false when never set. Nothing here keeps liked in step
         * with likeNum, so a caller toggling one must update the other.
         */
        private boolean liked;
        private PeopleBean people;
        /**
         * Null unless assigned. Each entry has its own locationOrder and this class never sorts
         * them, so list position and locationOrder may differ.
         */
        private List<LocationsBean> locations;

        public int getCommentNum() {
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

        public void setCommentNum(int commentNum) {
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
         * Double dispatch: the item passes itself to the factory and returns its answer unchanged.
         * Because this has the static type HotBean.DataBean, the compiler binds the getItemType
         * overload that best fits that type. A null factory throws NullPointerException.
         */
        @Override
        public int type(ViewHolderFactory typeFactory) {
            return typeFactory.getItemType(this);
        }

        /**
         * Author summary. getPID and getPName expose the fields pID and pName, and
         * setCompany(boolean) writes isCompany.
         */
        public static class PeopleBean {

            private boolean isCompany;
            private String keyword;
            private String pID;
            private String pName;
            private String photoLocation;
            private String titleLevel;

            public boolean isCompany() {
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

            public String getTitleLevel() {
                return titleLevel;
            }

            public void setCompany(boolean company) {
                isCompany = company;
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

            public void setTitleLevel(String titleLevel) {
                this.titleLevel = titleLevel;
            }
        }

        /**
         * One media entry of a post; every field is stored as given and none is derived.
         */
        public static class LocationsBean {

            /**
             * height and width are declared Object, so they hold whatever was assigned, a number,
             * a string or null. Readers must check the type before casting, e.g. a cast to Integer
             * fails on a stored Double.
             */
            private Object height;
            private int hlid;
            private String hotLocation;
            /**
             * Stored as given; nothing here orders the locations by it.
             */
            private int locationOrder;
            /**
             * A plain int code with no mapping in this class; it is 0 when unset.
             */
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
