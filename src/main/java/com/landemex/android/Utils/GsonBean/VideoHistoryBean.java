/*
 * Holds a list of video entries inside a code and msg holder, each entry a flat DataBean of
 * strings and ints with one getter and one setter per field. Unlike VideoDetailBean, neither the
 * outer class nor its DataBean implements Serializable, and no method here does more than read or
 * write a single field.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class VideoHistoryBean {

    private String code;
    private String msg;
    /**
     * data stays null until setData runs; an empty list and a null list are separate states that
     * callers must handle apart.
     */
    private List<DataBean> data;


    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Keeps the given list reference itself, so changes made to that list afterwards show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * No constructor is declared, so an entry starts with null strings and zero ints.
     */
    public static class DataBean {
        private String vID;
        private String videoName;
        private String videoDescription;
        private String videoDuration;
        private String videoLocation;
        private String videoViewTime;
        /**
         * videoViewDuration, course and duration are ints, so they read 0 when never set and
         * cannot tell a missing value from a real zero, while videoDuration and videoViewTime
         * remain strings.
         */
        private int videoViewDuration;
        private String videoPicLocation;
        private int course;
        /**
         * clickRate is a string here as in VideoDetailBean, so numeric use needs parsing.
         */
        private String clickRate;
        private int duration;

        public String getClickRate() {
            return clickRate;
        }

        public int getCourse() {
            return course;
        }

        public int getDuration() {
            return duration;
        }

        public String getVID() {
            return vID;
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

        public int getVideoViewDuration() {
            return videoViewDuration;
        }

        public String getVideoViewTime() {
            return videoViewTime;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public void setCourse(int course) {
            this.course = course;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setVID(String vID) {
            this.vID = vID;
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

        public void setVideoViewDuration(int videoViewDuration) {
            this.videoViewDuration = videoViewDuration;
        }

        public void setVideoViewTime(String videoViewTime) {
            this.videoViewTime = videoViewTime;
        }
    }
}
