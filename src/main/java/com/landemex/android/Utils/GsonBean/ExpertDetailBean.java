/*
 * Holds a status code and message alongside one DataBean payload, built as a tree of plain value
 * objects. DataBean owns an InfoBean and three lists, of ConVideoBean, HotspotsBean and
 * RevVideoBean; those items in turn own CourseBean, LocationsBean or CourseBeanX children. Each
 * method only reads or writes one field, so there is no required call order and no shared state
 * beyond the object references the setters store. Every class in the tree implements Serializable,
 * so the whole graph can go through Java object serialization, provided the List instances and
 * Object values placed in it are serializable as well.
 */
package com.landemex.android.Utils.GsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the JVM derives one from each
 * class's shape. Adding, removing or retyping a field therefore makes bytes written under the
 * earlier shape unreadable, and reading them fails with an InvalidClassException.
 */
public class ExpertDetailBean implements Serializable {

    /**
     * Status text is kept as a String. Nothing here compares it to any value, so callers decide
     * what counts as success.
     */
    private String code;
    /**
     * The single payload object stays null until setData is called, and getData returns it as-is,
     * so callers must null-check it before reaching into it.
     */
    private DataBean data;
    /**
     * Has no default, so it reads null when never set.
     */
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing ExpertDetailBean
     * instance. A non-static inner class would carry a hidden reference to its outer object, which
     * would be serialized along with it.
     */
    public static class DataBean implements Serializable {

        /**
         * Counts such as clickRate, fanNum and followNum are stored as Strings, so any arithmetic
         * or numeric sorting needs a parse step first. Compared as text, "12" sorts after "100".
         */
        private String clickRate;
        private String company;
        private String description;
        private String fanNum;
        private String followNum;
        /**
         * Primitive boolean, so a missing value reads as false rather than null; "not followed"
         * cannot be told apart from "never set".
         */
        private boolean followed;
        private InfoBean info;
        private String keyword;
        private String onlineTime;
        /**
         * Primitive int that reads 0 when unset, so a stored 0 looks the same as an absent value.
         */
        private int pCategory3;
        private String pID;
        private String pName;
        private String photoLocation;
        private String title;
        private String type;
        /**
         * The three lists start null, not empty, so code that loops over getConVideo, getHotspots
         * or getRevVideo must check for null first.
         */
        private List<ConVideoBean> conVideo;
        private List<HotspotsBean> hotspots;
        private List<RevVideoBean> revVideo;

        /**
         * This flag is separate from the String field company. It is read through isCompany() and
         * written through setCompany(boolean), while getCompany() and setCompany(String) handle
         * the text.
         */
        private boolean isCompany;

        public String getClickRate() {
            return clickRate;
        }

        public String getCompany() {
            return company;
        }

        public String getDescription() {
            return description;
        }

        public String getFanNum() {
            return fanNum;
        }

        public String getFollowNum() {
            return followNum;
        }

        public boolean isFollowed() {
            return followed;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public int getPCategory3() {
            return pCategory3;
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

        public String getType() {
            return type;
        }

        /**
         * Returns the stored list itself, not a copy. Adding to or removing from the result
         * changes this bean's contents for every other holder of the list.
         */
        public List<ConVideoBean> getConVideo() {
            return conVideo;
        }

        public List<HotspotsBean> getHotspots() {
            return hotspots;
        }

        public List<RevVideoBean> getRevVideo() {
            return revVideo;
        }

        /**
         * Reads the boolean flag, not the company text. For example, after setCompany("X") this
         * still returns false unless setCompany(true) was also called.
         */
        public boolean isCompany() {
            return isCompany;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        /**
         * Java picks between this overload and setCompany(boolean) by argument type, so
         * setCompany(true) never touches the company text and setCompany("X") never touches the
         * flag.
         */
        public void setCompany(String company) {
            this.company = company;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFanNum(String fanNum) {
            this.fanNum = fanNum;
        }

        public void setFollowNum(String followNum) {
            this.followNum = followNum;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        /**
         * Stores the caller's InfoBean reference, so later changes made through that reference
         * show up here.
         */
        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setPCategory3(int pCategory3) {
            this.pCategory3 = pCategory3;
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

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Stores the caller's list reference without copying, so later changes the caller makes to
         * that list show up in this bean.
         */
        public void setConVideo(List<ConVideoBean> conVideo) {
            this.conVideo = conVideo;
        }

        public void setHotspots(List<HotspotsBean> hotspots) {
            this.hotspots = hotspots;
        }

        public void setRevVideo(List<RevVideoBean> revVideo) {
            this.revVideo = revVideo;
        }

        /**
         * Writes isCompany rather than company, even though it shares the setter name with the
         * String overload above.
         */
        public void setCompany(boolean company) {
            isCompany = company;
        }

        /**
         * Holds two Strings, both null until set.
         */
        public static class InfoBean implements Serializable {

            private String infoLocation;
            private String uiid;

            public String getInfoLocation() {
                return infoLocation;
            }

            public String getUiid() {
                return uiid;
            }

            public void setInfoLocation(String infoLocation) {
                this.infoLocation = infoLocation;
            }

            public void setUiid(String uiid) {
                this.uiid = uiid;
            }
        }

        /**
         * Shares its field layout with RevVideoBean but is a distinct type. An item from one list
         * therefore cannot be added to the other without copying it field by field.
         */
        public static class ConVideoBean implements Serializable {

            private String clickRate;
            private String comments;
            /**
             * Null when no course was set, so chained calls such as getCourse().getCName() need a
             * guard.
             */
            private CourseBean course;
            private String onlineTime;
            private String vID;
            private String vType;
            private String videoDescription;
            /**
             * videoDuration and videoPrice are text, not numbers, so formatting or totalling them
             * requires the caller to parse them.
             */
            private String videoDuration;
            private String videoLocation;
            private String videoName;
            private String videoPicLocation;
            private String videoPrice;

            /**
             * Defaults to false when never set.
             */
            private boolean collect;

            public String getClickRate() {
                return clickRate;
            }

            public String getComments() {
                return comments;
            }

            public CourseBean getCourse() {
                return course;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public String getVID() {
                return vID;
            }

            public String getVType() {
                return vType;
            }

            public String getVideoDescription() {
                return videoDescription;
            }

            public String getVideoDuration() {
                return videoDuration;
            }

            public String getVideoLocation() {
                return videoLocation;
            }

            public String getVideoName() {
                return videoName;
            }

            public String getVideoPicLocation() {
                return videoPicLocation;
            }

            public String getVideoPrice() {
                return videoPrice;
            }

            public boolean isCollect() {
                return collect;
            }

            public void setClickRate(String clickRate) {
                this.clickRate = clickRate;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            public void setOnlineTime(String onlineTime) {
                this.onlineTime = onlineTime;
            }

            public void setVID(String vID) {
                this.vID = vID;
            }

            public void setVType(String vType) {
                this.vType = vType;
            }

            public void setVideoDescription(String videoDescription) {
                this.videoDescription = videoDescription;
            }

            public void setVideoDuration(String videoDuration) {
                this.videoDuration = videoDuration;
            }

            public void setVideoLocation(String videoLocation) {
                this.videoLocation = videoLocation;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public void setVideoPicLocation(String videoPicLocation) {
                this.videoPicLocation = videoPicLocation;
            }

            public void setVideoPrice(String videoPrice) {
                this.videoPrice = videoPrice;
            }

            /**
             * Has the same six String fields as CourseBeanX, but the two classes are unrelated by
             * inheritance. A CourseBean cannot be passed to RevVideoBean.setCourse.
             */
            public static class CourseBean implements Serializable {

                private String cID;
                private String cName;
                private String clickRate;
                private String difficultyLevel;
                /**
                 * period and time are free-form Strings; no format is enforced here.
                 */
                private String period;
                private String time;

                public String getCID() {
                    return cID;
                }

                public String getCName() {
                    return cName;
                }

                public String getClickRate() {
                    return clickRate;
                }

                public String getDifficultyLevel() {
                    return difficultyLevel;
                }

                public String getPeriod() {
                    return period;
                }

                public String getTime() {
                    return time;
                }

                public void setCID(String cID) {
                    this.cID = cID;
                }

                public void setCName(String cName) {
                    this.cName = cName;
                }

                public void setClickRate(String clickRate) {
                    this.clickRate = clickRate;
                }

                public void setDifficultyLevel(String difficultyLevel) {
                    this.difficultyLevel = difficultyLevel;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }

        /**
         * An item of the hotspots list. Its locations list is its only nested collection and, like
         * the other lists, starts null.
         */
        public static class HotspotsBean implements Serializable {

            private String comments;
            /**
             * hid is a String here, while hlid on LocationsBean is an int, so the two are not
             * interchangeable as keys.
             */
            private String hid;
            private String hotDescription;
            private String hotTime;
            private String hotType;
            /**
             * Elements stay in whatever order the setter received. Nothing here sorts them by
             * locationOrder.
             */
            private List<LocationsBean> locations;

            public String getComments() {
                return comments;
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

            /**
             * Returns the live list, so sorting it in place also reorders it inside this bean.
             */
            public List<LocationsBean> getLocations() {
                return locations;
            }

            public void setComments(String comments) {
                this.comments = comments;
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
             * A mixed-type record: three int fields that default to 0, one String, and two Object
             * fields with no fixed runtime type.
             */
            public static class LocationsBean implements Serializable {

                /**
                 * Declared Object, so it holds whatever value was stored, whether Number, String
                 * or null, and callers must check the type with instanceof before casting.
                 * Serializing the graph fails with NotSerializableException if the stored value is
                 * not Serializable.
                 */
                private Object height;
                /**
                 * Primitive int, so an unset value reads as 0.
                 */
                private int hlid;
                private String hotLocation;
                /**
                 * Kept exactly as given; nothing in this class sorts or validates by it.
                 */
                private int locationOrder;
                private int locationType;
                private Object width;

                /**
                 * Returns the raw Object. For example, a cast to Integer throws ClassCastException
                 * if a Double was stored.
                 */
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

        /**
         * A field-for-field twin of ConVideoBean, except that course is a CourseBeanX.
         */
        public static class RevVideoBean implements Serializable {

            private String clickRate;
            private String comments;
            /**
             * Typed CourseBeanX, so a CourseBean taken from a ConVideoBean cannot be assigned here
             * directly.
             */
            private CourseBeanX course;
            private String onlineTime;
            private String vID;
            private String vType;
            private String videoDescription;
            private String videoDuration;
            private String videoLocation;
            private String videoName;
            private String videoPicLocation;
            private String videoPrice;

            /**
             * Primitive boolean, so it reads false until setCollect(true) is called.
             */
            private boolean collect;

            public String getClickRate() {
                return clickRate;
            }

            public String getComments() {
                return comments;
            }

            /**
             * Returns null when no course was set.
             */
            public CourseBeanX getCourse() {
                return course;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public String getVID() {
                return vID;
            }

            public String getVType() {
                return vType;
            }

            public String getVideoDescription() {
                return videoDescription;
            }

            public String getVideoDuration() {
                return videoDuration;
            }

            public String getVideoLocation() {
                return videoLocation;
            }

            public String getVideoName() {
                return videoName;
            }

            public String getVideoPicLocation() {
                return videoPicLocation;
            }

            public String getVideoPrice() {
                return videoPrice;
            }

            public boolean isCollect() {
                return collect;
            }

            public void setClickRate(String clickRate) {
                this.clickRate = clickRate;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public void setCourse(CourseBeanX course) {
                this.course = course;
            }

            public void setOnlineTime(String onlineTime) {
                this.onlineTime = onlineTime;
            }

            public void setVID(String vID) {
                this.vID = vID;
            }

            public void setVType(String vType) {
                this.vType = vType;
            }

            public void setVideoDescription(String videoDescription) {
                this.videoDescription = videoDescription;
            }

            public void setVideoDuration(String videoDuration) {
                this.videoDuration = videoDuration;
            }

            public void setVideoLocation(String videoLocation) {
                this.videoLocation = videoLocation;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public void setVideoPicLocation(String videoPicLocation) {
                this.videoPicLocation = videoPicLocation;
            }

            public void setVideoPrice(String videoPrice) {
                this.videoPrice = videoPrice;
            }

            /**
             * A copy of CourseBean under another name, with no shared supertype, so converting
             * between the two means copying all six fields.
             */
            public static class CourseBeanX implements Serializable {

                private String cID;
                private String cName;
                private String clickRate;
                private String difficultyLevel;
                private String period;
                private String time;

                public String getCID() {
                    return cID;
                }

                public String getCName() {
                    return cName;
                }

                public String getClickRate() {
                    return clickRate;
                }

                public String getDifficultyLevel() {
                    return difficultyLevel;
                }

                public String getPeriod() {
                    return period;
                }

                public String getTime() {
                    return time;
                }

                public void setCID(String cID) {
                    this.cID = cID;
                }

                public void setCName(String cName) {
                    this.cName = cName;
                }

                public void setClickRate(String clickRate) {
                    this.clickRate = clickRate;
                }

                public void setDifficultyLevel(String difficultyLevel) {
                    this.difficultyLevel = difficultyLevel;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
