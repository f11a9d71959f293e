/*
 * Holds one response made of a status code, an encrypt string, a message and a list of video
 * entries, where each entry nests a contributor object and a view-status object. All state sits in
 * private fields that plain getters and setters read and write with no checks, so each value is
 * whatever was last set. Fields never set keep Java defaults: null for strings, lists and nested
 * beans, and false for the booleans. Nothing here validates values or needs calls in any order; a
 * reader walks from the response to the data list, then to each entry's contributor and
 * viewStatus, null-checking at each step.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

/**
 * 微课收藏动作
 */
public class UserCourseCollectionBean {

    private String code;
    private String encrypt;
    private String msg;
    /**
     * Entries of the response; this stays null until setData runs, and getData hands back this
     * same list reference with no copy, so changes made through it show up in the bean.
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

    /**
     * One video entry; its text fields, including videoPrice, videoDuration and onlineTime, are
     * all kept as String, so any arithmetic or date handling needs the caller to parse them first.
     */
    public static class DataBean {
        private String vCategory;
        private String course;
        private String vID;
        private String videoName;
        private String videoDescription;
        private String videoPicLocation;
        private String videoLocation;
        private String videoDuration;
        private String comments;
        private String onlineTime;
        private String videoPrice;
        /**
         * Primitive boolean, so an entry that never had it set reads as false, the same as an
         * explicit false.
         */
        private boolean isCourse;
        private boolean collect;
        /**
         * Nested contributor object; it is null until setContributor runs, so callers must check
         * it before reading uid or realName.
         */
        private ContributorBean contributor;
        private ViewStatusBean viewStatus;

        public String getVCategory() {
            return vCategory;
        }

        public String getCourse() {
            return course;
        }

        public String getVID() {
            return vID;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoDescription() {
            return videoDescription;
        }

        public String getVideoPicLocation() {
            return videoPicLocation;
        }

        public String getVideoLocation() {
            return videoLocation;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getComments() {
            return comments;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public String getVideoPrice() {
            return videoPrice;
        }

        /**
         * Read accessor for isCourse; the doubled prefix comes from keeping the field's own name,
         * so bean introspection sees a property named isCourse, paired with setIsCourse below.
         */
        public boolean isIsCourse() {
            return isCourse;
        }

        public boolean isCollect() {
            return collect;
        }

        public ContributorBean getContributor() {
            return contributor;
        }

        public ViewStatusBean getViewStatus() {
            return viewStatus;
        }

        public void setVCategory(String vCategory) {
            this.vCategory = vCategory;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public void setVID(String vID) {
            this.vID = vID;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoDescription(String videoDescription) {
            this.videoDescription = videoDescription;
        }

        public void setVideoPicLocation(String videoPicLocation) {
            this.videoPicLocation = videoPicLocation;
        }

        public void setVideoLocation(String videoLocation) {
            this.videoLocation = videoLocation;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setVideoPrice(String videoPrice) {
            this.videoPrice = videoPrice;
        }

        public void setIsCourse(boolean isCourse) {
            this.isCourse = isCourse;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public void setContributor(ContributorBean contributor) {
            this.contributor = contributor;
        }

        public void setViewStatus(ViewStatusBean viewStatus) {
            this.viewStatus = viewStatus;
        }

        /**
         * Contributor summary with the same five fields as the user objects in the follow and like
         * news beans of this package, but a separate class, so a change to one shape does not
         * carry over to the others.
         */
        public static class ContributorBean {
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
         * View permission of an entry: viewable is a primitive boolean and reads false when unset,
         * while unviewableType and unviewableMsg stay null unless set, so a false viewable with a
         * null type and message can mean nothing was filled in.
         */
        public static class ViewStatusBean {

            private boolean viewable;
            private String unviewableType;
            private String unviewableMsg;

            public boolean isViewable() {
                return viewable;
            }

            public void setViewable(boolean viewable) {
                this.viewable = viewable;
            }

            public String getUnviewableType() {
                return unviewableType;
            }

            public void setUnviewableType(String unviewableType) {
                this.unviewableType = unviewableType;
            }

            public String getUnviewableMsg() {
                return unviewableMsg;
            }

            public void setUnviewableMsg(String unviewableMsg) {
                this.unviewableMsg = unviewableMsg;
            }
        }
    }
}
