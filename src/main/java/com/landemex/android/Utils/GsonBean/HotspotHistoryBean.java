/*
 * Holds a list of records in the code/msg/data envelope, each a trimmed DataBean with no people,
 * like flags or counts apart from clickRate, plus a recordTime String that the other holders lack.
 * Each DataBean owns a list of LocationsBean shaped like those in HotRecBean. Members only store
 * and return references, giving null for unset objects and 0 for unset ints.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class HotspotHistoryBean {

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

    public static class DataBean {

        /**
         * A String, as clickRate is in HotRecBean and HotspotCollectionBean.
         */
        private String clickRate;
        private String hid;
        private String hotDescription;
        private String hotTime;
        private String hotType;
        /**
         * Sits beside hotTime; both are Strings, so ordering or formatting by time needs parsing
         * by the caller.
         */
        private String recordTime;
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

        public String getRecordTime() {
            return recordTime;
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

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public void setLocations(List<LocationsBean> locations) {
            this.locations = locations;
        }

        /**
         * Object height and width with int hlid, locationOrder and locationType, like
         * HotspotCollectionBean's LocationsBean, but a distinct nested type that cannot be
         * assigned to it.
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
