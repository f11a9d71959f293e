/*
 * Holds a three-level response: a code and message at the top, a list of DataBean entries, and
 * under each entry a list of LocationsBean items. Each class is a plain holder with private fields
 * and matching getters and setters, no declared constructors and no checks. Fields never set read
 * back as null for objects and lists, and as 0 for the int fields. The lists are stored and
 * returned by reference, so changing a list taken from a getter changes the bean itself.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class MyHotspotBean {

    private String code;
    private String msg;
    /**
     * Stays null, not an empty list, until setData is called, so iterating it needs a null check.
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

    public static class DataBean {

        private String hid;
        private String hotType;
        private String hotDescription;
        private String hotTime;
        private List<LocationsBean> locations;

        public String getHid() {
            return hid;
        }

        public String getHotType() {
            return hotType;
        }

        public String getHotDescription() {
            return hotDescription;
        }

        public String getHotTime() {
            return hotTime;
        }

        public List<LocationsBean> getLocations() {
            return locations;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public void setHotType(String hotType) {
            this.hotType = hotType;
        }

        public void setHotDescription(String hotDescription) {
            this.hotDescription = hotDescription;
        }

        public void setHotTime(String hotTime) {
            this.hotTime = hotTime;
        }

        public void setLocations(List<LocationsBean> locations) {
            this.locations = locations;
        }

        public static class LocationsBean {

            /**
             * The id, order and type values are ints, so an absent value reads as 0 rather than
             * null, and 0 cannot be told apart from a real zero.
             */
            private int hlid;
            private int locationOrder;
            private int locationType;
            private String hotLocation;
            /**
             * Width and height are strings here, so any numeric use needs parsing by the caller.
             */
            private String width;
            private String height;

            public int getHlid() {
                return hlid;
            }

            public int getLocationOrder() {
                return locationOrder;
            }

            public int getLocationType() {
                return locationType;
            }

            public String getHotLocation() {
                return hotLocation;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

            public void setHlid(int hlid) {
                this.hlid = hlid;
            }

            public void setLocationOrder(int locationOrder) {
                this.locationOrder = locationOrder;
            }

            public void setLocationType(int locationType) {
                this.locationType = locationType;
            }

            public void setHotLocation(String hotLocation) {
                this.hotLocation = hotLocation;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public void setHeight(String height) {
                this.height = height;
            }
        }
    }
}
