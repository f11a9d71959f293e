/*
 * Holds a status code, message and a list of DataBean items, each with text fields and its own
 * list of LocationsBean entries. Every method is a single-field getter or setter with no checks,
 * and lists are stored and returned by reference.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class ExpertHotspotBean {

    private String code;
    private String msg;
    /**
     * Here data is a List rather than a single object. It is null until setData runs, so a missing
     * list and an empty one need separate checks.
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
     * Close to ExpertDetailBean's HotspotsBean, but with clickRate where that class has comments,
     * and without Serializable.
     */
    public static class DataBean {

        private String clickRate;
        private String hid;
        private String hotDescription;
        private String hotTime;
        private String hotType;
        /**
         * Null until set, and returned as the same list object.
         */
        private List<LocationsBean> locations;

        public String getClickRate() {
            return clickRate;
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

        public List<LocationsBean> getLocations() {
            return locations;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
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

        public void setLocations(List<LocationsBean> locations) {
            this.locations = locations;
        }

        /**
         * Adds locationCode to the fields of ExpertDetailBean's LocationsBean. The three int
         * fields default to 0, and the three Object fields take whatever runtime type was stored.
         */
        public static class LocationsBean {

            private Object height;
            private int hlid;
            private String hotLocation;
            /**
             * Declared Object, so callers must check the type with instanceof before casting; a
             * wrong cast throws ClassCastException.
             */
            private Object locationCode;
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

            /**
             * Returns the raw stored value, which may be null.
             */
            public Object getLocationCode() {
                return locationCode;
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

            public void setLocationCode(Object locationCode) {
                this.locationCode = locationCode;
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
