/*
 * Same shape as the hotspot list in MyHotspotBean: an envelope of code, encrypt and message around
 * a list of DataBean entries. Each entry has an id, type, description, click rate, time and a list
 * of LocationsBean items. Compared with MyHotspotBean it adds encrypt and clickRate, its locations
 * add locationCode, and width and height become Object. Every class only stores values, so nothing
 * converts the Object fields to a concrete type.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class QuestionSelectedBean {

    private String code;
    private String encrypt;
    private String msg;
    /**
     * Null until setData runs; entries keep the order of the list passed in, since the list itself
     * is stored.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getEncrypt() {
        return encrypt;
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

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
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
        /**
         * Click rate is a string, so comparing or summing rates requires parsing.
         */
        private String clickRate;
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

        public String getClickRate() {
            return clickRate;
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

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public void setHotTime(String hotTime) {
            this.hotTime = hotTime;
        }

        public void setLocations(List<LocationsBean> locations) {
            this.locations = locations;
        }

        public static class LocationsBean {

            /**
             * Integer id, order and type default to 0 when absent, so a real 0 and an absent value
             * look the same.
             */
            private int hlid;
            private int locationOrder;
            private int locationType;
            private String hotLocation;
            /**
             * Typed as Object, so the value keeps whatever runtime type it was given, and callers
             * must check with instanceof before casting; null means it was never set.
             */
            private Object locationCode;
            /**
             * Width and height are Object here but String in MyHotspotBean's LocationsBean, so
             * code that reads both types cannot share one cast.
             */
            private Object width;
            private Object height;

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

            public Object getLocationCode() {
                return locationCode;
            }

            public Object getWidth() {
                return width;
            }

            public Object getHeight() {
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

            public void setLocationCode(Object locationCode) {
                this.locationCode = locationCode;
            }

            public void setWidth(Object width) {
                this.width = width;
            }

            public void setHeight(Object height) {
                this.height = height;
            }
        }
    }
}
