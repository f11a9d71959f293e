/*
 * Carries a user profile response: a code and message around one DataBean with profile fields, a
 * list of VideosBean entries and a list of keyword strings, and for each video a ViewStatusBean
 * with a viewable flag plus a message and a type string. All classes only store and return values;
 * nothing is validated or derived. Two values are exposed under two accessor names each, the owner
 * flag and the video id, and each pair reads and writes one shared field, so a value set through
 * either name is visible through both.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class NormalUserBean {

    private String code;
    private String msg;
    /**
     * A single object here, unlike the list used by MyHotspotBean and PaidViewBean; it is null
     * until setData is called.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String company;
        private String expertFlag;
        /**
         * Follow and fan counts are kept as strings, so sorting or arithmetic on them needs
         * parsing first.
         */
        private String followNum;
        private boolean isCompany;
        private boolean isOwner;
        private String keyword;
        private String photoLocation;
        private String realName;
        private String title;
        private String fanNum;
        private boolean followed;
        private String uid;
        private List<VideosBean> videos;
        /**
         * A list of keyword strings kept alongside the single keyword field; the two are set
         * independently and nothing keeps them in step.
         */
        private List<String> keywords;

        public String getCompany() {
            return company;
        }

        public String getExpertFlag() {
            return expertFlag;
        }

        public String getFollowNum() {
            return followNum;
        }

        /**
         * Returns the isCompany flag under an accessor name that repeats the field's own is
         * prefix.
         */
        public boolean isIsCompany() {
            return isCompany;
        }

        /**
         * Reads the same isOwner field as isOwner(), so the two getters always agree.
         */
        public boolean isIsOwner() {
            return isOwner;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getPhotoLocation() {
            return photoLocation;
        }

        public String getRealName() {
            return realName;
        }

        public String getTitle() {
            return title;
        }

        public String getFanNum() {
            return fanNum;
        }

        public boolean isFollowed() {
            return followed;
        }

        public String getUid() {
            return uid;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setExpertFlag(String expertFlag) {
            this.expertFlag = expertFlag;
        }

        public void setFollowNum(String followNum) {
            this.followNum = followNum;
        }

        public void setIsCompany(boolean isCompany) {
            this.isCompany = isCompany;
        }

        public void setIsOwner(boolean isOwner) {
            this.isOwner = isOwner;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setPhotoLocation(String photoLocation) {
            this.photoLocation = photoLocation;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFanNum(String fanNum) {
            this.fanNum = fanNum;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        /**
         * Second accessor pair for isOwner: setOwner(true) followed by isIsOwner() returns true,
         * because both go through one field.
         */
        public boolean isOwner() {
            return isOwner;
        }

        public void setOwner(boolean owner) {
            isOwner = owner;
        }

        public static class VideosBean {

            private String vID;
            private String videoPicLocation;
            private String videoLocation;
            private String videoName;
            private String videoDuration;
            /**
             * Stored as an int, so an absent value reads as 0, unlike the String course in
             * PaidViewBean.DataBean.
             */
            private int course;
            private String onlineTime;
            private ViewStatusBean viewStatus;

            public String getVID() {
                return vID;
            }

            public String getVideoPicLocation() {
                return videoPicLocation;
            }

            public String getVideoLocation() {
                return videoLocation;
            }

            public String getVideoName() {
                return videoName;
            }

            public String getVideoDuration() {
                return videoDuration;
            }

            public int getCourse() {
                return course;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public ViewStatusBean getViewStatus() {
                return viewStatus;
            }

            /**
             * Same vID field as getVID(); setvID and setVID likewise both overwrite it, so the
             * last call of either wins.
             */
            public String getvID() {
                return vID;
            }

            public void setvID(String vID) {
                this.vID = vID;
            }

            public void setVID(String vID) {
                this.vID = vID;
            }

            public void setVideoPicLocation(String videoPicLocation) {
                this.videoPicLocation = videoPicLocation;
            }

            public void setVideoLocation(String videoLocation) {
                this.videoLocation = videoLocation;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public void setVideoDuration(String videoDuration) {
                this.videoDuration = videoDuration;
            }

            public void setCourse(int course) {
                this.course = course;
            }

            public void setOnlineTime(String onlineTime) {
                this.onlineTime = onlineTime;
            }

            public void setViewStatus(ViewStatusBean viewStatus) {
                this.viewStatus = viewStatus;
            }

            /**
             * If this object exists but viewable was never set, it reads false and the video
             * counts as not viewable. The message and type strings are independent of the flag and
             * may be null either way.
             */
            public static class ViewStatusBean {

                private boolean viewable;
                private String unviewableMsg;
                private String unviewableType;

                public boolean isViewable() {
                    return viewable;
                }

                public String getUnviewableMsg() {
                    return unviewableMsg;
                }

                public String getUnviewableType() {
                    return unviewableType;
                }

                public void setViewable(boolean viewable) {
                    this.viewable = viewable;
                }

                public void setUnviewableMsg(String unviewableMsg) {
                    this.unviewableMsg = unviewableMsg;
                }

                public void setUnviewableType(String unviewableType) {
                    this.unviewableType = unviewableType;
                }
            }
        }
    }
}
