/*
 * Describes a response listing videos: an envelope of code, encrypt string, message, fail flag and
 * a list of DataBean. Each DataBean is one video with its descriptive fields and a ViewStatusBean
 * holding only a viewable flag. Values are kept exactly as given, with no parsing, so price, click
 * rate, duration and course all remain strings. Unset booleans read false, and unset objects and
 * lists read null.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class PaidViewBean {

    private String code;
    private String encrypt;
    private String msg;
    private boolean fail;
    /**
     * Null until set, so an empty list and an absent list are different states for callers.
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

    public boolean isFail() {
        return fail;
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

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String vID;
        private String videoPicLocation;
        private String videoLocation;
        private String videoName;
        private String videoDuration;
        /**
         * course is a String here, while NormalUserBean's VideosBean stores it as an int, so
         * values cannot be compared between the two types without conversion.
         */
        private String course;
        private String onlineTime;
        private String videoDescription;
        /**
         * Price and click rate are strings; a caller that needs a number must parse them and
         * handle text that does not parse.
         */
        private String videoPrice;
        private String clickRate;
        private String vCategory;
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

        public String getCourse() {
            return course;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public String getVideoDescription() {
            return videoDescription;
        }

        public String getVideoPrice() {
            return videoPrice;
        }

        public String getClickRate() {
            return clickRate;
        }

        public String getVCategory() {
            return vCategory;
        }

        public ViewStatusBean getViewStatus() {
            return viewStatus;
        }

        /**
         * setVID and getVID are the only accessors for vID here, unlike NormalUserBean's
         * VideosBean, which also has getvID and setvID.
         */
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

        public void setCourse(String course) {
            this.course = course;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setVideoDescription(String videoDescription) {
            this.videoDescription = videoDescription;
        }

        public void setVideoPrice(String videoPrice) {
            this.videoPrice = videoPrice;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public void setVCategory(String vCategory) {
            this.vCategory = vCategory;
        }

        public void setViewStatus(ViewStatusBean viewStatus) {
            this.viewStatus = viewStatus;
        }

        /**
         * Only the viewable flag is modelled here; left unset it reads false, so a video whose
         * status object is present but empty counts as not viewable.
         */
        public static class ViewStatusBean {

            private boolean viewable;

            public boolean isViewable() {
                return viewable;
            }

            public void setViewable(boolean viewable) {
                this.viewable = viewable;
            }
        }
    }
}
