/*
 * Holds a list of records under the same code/msg envelope as the other holders, each a DataBean
 * with counters, flags, a PeopleBean and a list of LocationsBean. DataBean is the one class here
 * with behaviour: it implements TypeResolver, and its type method hands itself to a
 * ViewHolderFactory, which returns the int item type. Every other member only stores and returns
 * references; unset Strings and objects read as null, booleans as false and ints as 0.
 */
package com.landemex.android.Utils.GsonBean;

import app.model.TypeResolver;
import app.factory.ViewHolderFactory;

import java.util.List;

public class HotRecBean {

    private String code;
    private String msg;
    /**
     * A List, so one holder carries several records; null until setData is called.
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
     * As a TypeResolver, an instance can be handed to code that knows only that interface and
     * still yield its item type through type(factory).
     */
    public static class DataBean implements TypeResolver{

        private String clickRate;
        private boolean collect;
        /**
         * An int, so an unset count reads 0 and cannot be told apart from a real zero; likeNum
         * below stays a String.
         */
        private int commentNum;
        private boolean followed;
        private String hid;
        private String hotDescription;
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

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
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
         * Compared with HotDetailBean's PeopleBean it adds titleLevel but has no clickRate or
         * type; clickRate sits on DataBean instead.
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

        public static class LocationsBean {

            /**
             * Typed Object, so height and width keep whatever value is assigned and are null until
             * set; callers must check the runtime type before treating either as a number.
             */
            private Object height;
            /**
             * hlid, locationOrder and locationType are ints here, unlike the Strings in
             * HotDetailBean's LocationsBean, so ordering by locationOrder is numeric: 2 comes
             * before 10.
             */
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

        /**
         * The factory, not this class, decides the number. Because this is passed with the static
         * type HotRecBean.DataBean, Java picks at compile time whichever getItemType overload fits
         * that type, if ViewHolderFactory declares several. Nothing is cached, so each call asks
         * the factory again.
         */
        @Override
        public int type(ViewHolderFactory factory) {
            return factory.getItemType(this);
        }
    }
}
