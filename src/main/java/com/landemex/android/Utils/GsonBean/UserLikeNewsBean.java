/*
 * Holds a code, a message and a list of news items about likes. Each item wraps a like record that
 * can point at a user, a hotspot, a hotspot comment, a video or a video comment. Every class only
 * stores values through unchecked getters and setters, so any unset target is null and isCompany
 * is false. A reader goes from data to each item's userLike, then to whichever targets are
 * non-null; nothing in these classes links likeType to which targets are set.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class UserLikeNewsBean {

    private String code;
    private String msg;
    /**
     * Stored and returned as the same reference with no copy; it is null until setData runs.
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
     * One news item, shaped like the item in UserFollowNewsBean with unid, newsTime, newsType and
     * newsStatus, but carrying a userLike record where that one carries followUser.
     */
    public static class DataBean {
        private String unid;
        private String newsTime;
        private String newsType;
        /**
         * This is null until setUserLike runs, so check it before calling getLikeType or any
         * target getter.
         */
        private UserLikeBean userLike;
        private String newsStatus;

        public String getUnid() {
            return unid;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public String getNewsType() {
            return newsType;
        }

        public UserLikeBean getUserLike() {
            return userLike;
        }

        public String getNewsStatus() {
            return newsStatus;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public void setNewsTime(String newsTime) {
            this.newsTime = newsTime;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        public void setUserLike(UserLikeBean userLike) {
            this.userLike = userLike;
        }

        public void setNewsStatus(String newsStatus) {
            this.newsStatus = newsStatus;
        }

        /**
         * Like record; all five target fields can be set at once, and none are checked against
         * likeType, so a caller should test each target for null rather than rely on likeType
         * alone.
         */
        public static class UserLikeBean {
            private String ulid;
            /**
             * likeType is a free String; this class defines no set of allowed values.
             */
            private String likeType;
            /**
             * user is null unless setUser runs; nothing requires it to be filled alongside the
             * other targets.
             */
            private UserBean user;
            /**
             * hotspot and hotspotComment are separate objects, and neither setter fills the other,
             * so a record can carry either one without the other.
             */
            private HotspotBean hotspot;
            private HotspotCommentBean hotspotComment;
            /**
             * video and videoComment are likewise independent; setting one leaves the other as it
             * was.
             */
            private VideoBean video;
            private VideoCommentBean videoComment;

            public String getUlid() {
                return ulid;
            }

            public String getLikeType() {
                return likeType;
            }

            public UserBean getUser() {
                return user;
            }

            public HotspotBean getHotspot() {
                return hotspot;
            }

            public HotspotCommentBean getHotspotComment() {
                return hotspotComment;
            }

            public VideoBean getVideo() {
                return video;
            }

            public VideoCommentBean getVideoComment() {
                return videoComment;
            }

            public void setUlid(String ulid) {
                this.ulid = ulid;
            }

            public void setLikeType(String likeType) {
                this.likeType = likeType;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setHotspot(HotspotBean hotspot) {
                this.hotspot = hotspot;
            }

            public void setHotspotComment(HotspotCommentBean hotspotComment) {
                this.hotspotComment = hotspotComment;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public void setVideoComment(VideoCommentBean videoComment) {
                this.videoComment = videoComment;
            }

            /**
             * User summary with the same five fields as FollowUserBean and ContributorBean in this
             * package, kept as its own class.
             */
            public static class UserBean {

                private String uid;
                private String photoLocation;
                private String realName;
                private String expertFlag;
                private boolean isCompany;

                public String getUid() {
                    return uid;
                }

                public String getPhotoLocation() {
                    return photoLocation;
                }

                public String getRealName() {
                    return realName;
                }

                public String getExpertFlag() {
                    return expertFlag;
                }

                /**
                 * Accessor named after the field isCompany, which gives the bean property name
                 * isCompany, paired with setIsCompany.
                 */
                public boolean isIsCompany() {
                    return isCompany;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setPhotoLocation(String photoLocation) {
                    this.photoLocation = photoLocation;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public void setExpertFlag(String expertFlag) {
                    this.expertFlag = expertFlag;
                }

                public void setIsCompany(boolean isCompany) {
                    this.isCompany = isCompany;
                }
            }

            /**
             * Hotspot reference; locations here is a single String, unlike the List<LocationsBean>
             * of UserHotspotBean.DataBean, so the two can't be assigned to each other, and any
             * structure inside this string is left to the caller.
             */
            public static class HotspotBean {

                private String hid;
                private String locations;
                private String hotDescription;

                public String getHid() {
                    return hid;
                }

                public String getLocations() {
                    return locations;
                }

                public String getHotDescription() {
                    return hotDescription;
                }

                public void setHid(String hid) {
                    this.hid = hid;
                }

                public void setLocations(String locations) {
                    this.locations = locations;
                }

                public void setHotDescription(String hotDescription) {
                    this.hotDescription = hotDescription;
                }
            }

            /**
             * Hotspot comment; its hotspot field is a String, not a HotspotBean, so the commented
             * hotspot is carried only as that text value.
             */
            public static class HotspotCommentBean {

                private String hcid;
                private String hotComment;
                private String hotspot;

                public String getHcid() {
                    return hcid;
                }

                public String getHotComment() {
                    return hotComment;
                }

                public String getHotspot() {
                    return hotspot;
                }

                public void setHcid(String hcid) {
                    this.hcid = hcid;
                }

                public void setHotComment(String hotComment) {
                    this.hotComment = hotComment;
                }

                public void setHotspot(String hotspot) {
                    this.hotspot = hotspot;
                }
            }

            /**
             * Video reference with four of the fields of UserCourseCollectionBean.DataBean (vID,
             * videoName, course, videoPicLocation), but in a separate class, so the two are not
             * interchangeable.
             */
            public static class VideoBean {

                private String vID;
                private String videoName;
                private String course;
                private String videoPicLocation;

                public String getVID() {
                    return vID;
                }

                public String getVideoName() {
                    return videoName;
                }

                public String getCourse() {
                    return course;
                }

                public String getVideoPicLocation() {
                    return videoPicLocation;
                }

                public void setVID(String vID) {
                    this.vID = vID;
                }

                public void setVideoName(String videoName) {
                    this.videoName = videoName;
                }

                public void setCourse(String course) {
                    this.course = course;
                }

                public void setVideoPicLocation(String videoPicLocation) {
                    this.videoPicLocation = videoPicLocation;
                }
            }

            /**
             * Video comment; video and course are Strings rather than nested beans, so linking
             * them to a VideoBean is left to the caller.
             */
            public static class VideoCommentBean {

                private String vcomID;
                private String videoComment;
                private String video;
                private String course;

                public String getVcomID() {
                    return vcomID;
                }

                public String getVideoComment() {
                    return videoComment;
                }

                public String getVideo() {
                    return video;
                }

                public String getCourse() {
                    return course;
                }

                public void setVcomID(String vcomID) {
                    this.vcomID = vcomID;
                }

                public void setVideoComment(String videoComment) {
                    this.videoComment = videoComment;
                }

                public void setVideo(String video) {
                    this.video = video;
                }

                public void setCourse(String course) {
                    this.course = course;
                }
            }
        }
    }
}
