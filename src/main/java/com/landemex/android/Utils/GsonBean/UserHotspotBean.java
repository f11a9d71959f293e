/*
 * Holds a code, a message and a list of hotspot records, each with its own list of location
 * entries. The classes only store values through unchecked getters and setters, so each list or
 * string left unset is null and each int is 0. Walking the data means going from data to each
 * record's locations list, checking for null at both levels.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

/**
 * 我的热点
 */
public class UserHotspotBean {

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
     * One hotspot record; clickRate, comments and hotTime are held as String, so any numeric or
     * time comparison on them needs the caller to parse them first.
     */
    public static class DataBean {

        private String hid;
        private String hotDescription;
        private String hotType;
        private String clickRate;
        private String hotTime;
        private String comments;
        /**
         * List of location entries; the getter returns the stored reference itself, and a list
         * never set is null, which differs from an empty list.
         */
        private List<LocationsBean> locations;

        public String getHid() {
            return hid;
        }

        public String getHotDescription() {
            return hotDescription;
        }

        public String getHotType() {
            return hotType;
        }

        public String getClickRate() {
            return clickRate;
        }

        public String getHotTime() {
            return hotTime;
        }

        public String getComments() {
            return comments;
        }

        public List<LocationsBean> getLocations() {
            return locations;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public void setHotDescription(String hotDescription) {
            this.hotDescription = hotDescription;
        }

        public void setHotType(String hotType) {
            this.hotType = hotType;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public void setHotTime(String hotTime) {
            this.hotTime = hotTime;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setLocations(List<LocationsBean> locations) {
            this.locations = locations;
        }

        public static class LocationsBean {

            /**
             * Primitive int, so an unset hlid reads 0 and can't be told apart from an explicit 0.
             */
            private int hlid;
            private String hotLocation;
            /**
             * locationOrder is kept as given; nothing here sorts the locations list by it, so
             * callers that need that order must sort the list themselves.
             */
            private int locationOrder;
            /**
             * width and height are typed Object, so their runtime type depends on what was stored,
             * and callers must check it with instanceof before casting.
             */
            private Object width;
            private Object height;
            private int locationType;
            public int getHlid() {
                return hlid;
            }

            public String getHotLocation() {
                return hotLocation;
            }

            public int getLocationOrder() {
                return locationOrder;
            }

            public Object getWidth() {
                return width;
            }

            public Object getHeight() {
                return height;
            }

            public int getLocationType() {
                return locationType;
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

            public void setWidth(Object width) {
                this.width = width;
            }

            public void setHeight(Object height) {
                this.height = height;
            }

            public void setLocationType(int locationType) {
                this.locationType = locationType;
            }
        }
    }
}
