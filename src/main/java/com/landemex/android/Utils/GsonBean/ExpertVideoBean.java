/*
 * Holds one parsed list of expert videos: a status code, a message and a data list of DataBean
 * entries. Each entry describes a video, its view permissions in a nested ViewStatusBean, and its
 * labels. Every member only stores or returns a field except DataBean.isLiving, which scans the
 * labels list, so labels must be set before isLiving is called.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class ExpertVideoBean {

    private String code;
    private String msg;
    /**
     * Null unless assigned, so callers iterating it must check first; an empty list simply yields
     * no videos.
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

    public static class DataBean {

        /**
         * Read and written through getVID and setVID, while the field name itself keeps a
         * lowercase v.
         */
        private String vID;
        private String videoName;
        private String videoPrice;
        private String videoDuration;
        private String videoPicLocation;
        /**
         * The only numeric field in DataBean; it stays 0 when never assigned, so a real 0 can't be
         * told apart from an absent value.
         */
        private int course;
        private String onlineTime;
        /**
         * Accessed through getvCategory and setvCategory, with a lowercase v, unlike getVID.
         */
        private String vCategory;
        /**
         * Null unless set. isLiving does not consult it, so a video can count as live and still be
         * marked not viewable here.
         */
        private ViewStatusBean viewStatus;
        /**
         * The label type is borrowed from RecVideoBean.DataBean, so both beans share one label
         * shape and a change to Label affects both.
         */
        private List<RecVideoBean.DataBean.Label> labels;

        public String getVID() {
            return vID;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoPrice() {
            return videoPrice;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getVideoPicLocation() {
            return videoPicLocation;
        }

        public int getCourse() {
            return course;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public String getvCategory() {
            return vCategory;
        }

        public ViewStatusBean getViewStatus() {
            return viewStatus;
        }

        public List<RecVideoBean.DataBean.Label> getLabels() {
            return labels;
        }

        // a label with id "3" marks the video as live
        public boolean isLiving() {
            // Linear scan in list order. labels must be non-null, since a null list throws
            // NullPointerException on size().
            for (int i = 0; i < labels.size(); i++) {
                // equals is called on the label id, so a label with a null id throws; the match is
                // exact text. The first match returns at once, e.g. ids [1, 3, 5] stop at index 1.
                if (labels.get(i).getId().equals("3")) {
                    return true;
                }
            }
            // Reached for an empty list or when no id equals "3", e.g. ids [1, 2] give false.
            return false;
        }

        public void setVID(String vID) {
            this.vID = vID;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoPrice(String videoPrice) {
            this.videoPrice = videoPrice;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoPicLocation(String videoPicLocation) {
            this.videoPicLocation = videoPicLocation;
        }

        public void setCourse(int course) {
            this.course = course;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setvCategory(String vCategory) {
            this.vCategory = vCategory;
        }

        public void setViewStatus(ViewStatusBean viewStatus) {
            this.viewStatus = viewStatus;
        }

        public void setLabels(List<RecVideoBean.DataBean.Label> labels) {
            this.labels = labels;
        }

        /**
         * Groups viewable with two strings that travel with it. Nothing here ties the three
         * together, so viewable false with a null type and message is possible.
         */
        public static class ViewStatusBean {

            /**
             * Defaults to false when never set, which reads the same as not viewable.
             */
            private boolean viewable;
            private String unviewableType;
            private String unviewableMsg;

            public boolean isViewable() {
                return viewable;
            }

            public String getUnviewableType() {
                return unviewableType;
            }

            public String getUnviewableMsg() {
                return unviewableMsg;
            }

            public void setViewable(boolean viewable) {
                this.viewable = viewable;
            }

            public void setUnviewableType(String unviewableType) {
                this.unviewableType = unviewableType;
            }

            public void setUnviewableMsg(String unviewableMsg) {
                this.unviewableMsg = unviewableMsg;
            }
        }

    }

}
