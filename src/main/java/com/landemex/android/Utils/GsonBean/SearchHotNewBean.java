/*
 * Reply listing hot items: each entry has an id, description, time, type and three counters as
 * strings, liked and collect flags, one people object and a list of locations. clickRate is the
 * only field with a setter, so it alone can be changed after filling.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class SearchHotNewBean {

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

    public static class DataBean {

        private String hid;
        private String hotDescription;
        private String hotTime;
        private String hotType;
        /**
         * Counters are strings, so a click update parses first: "7" becomes 7, plus one is 8, set
         * back as "8".
         */
        private String clickRate;
        private String commentNum;
        private String likeNum;
        /**
         * Primitive flags read false when unset, never null.
         */
        private boolean liked;
        private boolean collect;
        /**
         * people stays null unless filled; check it before calling getPID().
         */
        private PeopleBean people;
        private List<LocationsBean> locations;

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

        public String getClickRate() {
            return clickRate;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public boolean isLiked() {
            return liked;
        }

        public boolean isCollect() {
            return collect;
        }

        public PeopleBean getPeople() {
            return people;
        }

        public List<LocationsBean> getLocations() {
            return locations;
        }

        /**
         * The company flag is read through isIsCompany(), not isCompany().
         */
        public static class PeopleBean {

            private String pID;
            private String pName;
            private String titleLevel;
            private boolean isCompany;

            public String getPID() {
                return pID;
            }

            public String getPName() {
                return pName;
            }

            public String getTitleLevel() {
                return titleLevel;
            }

            public boolean isIsCompany() {
                return isCompany;
            }
        }

        /**
         * locationOrder is only stored; nothing here sorts the list by it, so the list keeps the
         * order it was filled in.
         */
        public static class LocationsBean {

            private String hotLocation;
            /**
             * locationType and locationOrder are ints and read 0 when unset.
             */
            private int locationType;
            private int locationOrder;

            public String getHotLocation() {
                return hotLocation;
            }

            public int getLocationType() {
                return locationType;
            }

            public int getLocationOrder() {
                return locationOrder;
            }
        }
    }
}
