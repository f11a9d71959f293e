/*
 * Reply listing videos with fewer fields than the full video list: id, name, picture, duration and
 * click rate as strings, plus a course object and a view status.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class RelativeVideoBean {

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

        private String vID;
        private String videoName;
        private String videoPicLocation;
        private String videoDuration;
        private String clickRate;
        /**
         * An object here, holding only cID, unlike the full video entry where course is a plain
         * string.
         */
        private CourseBean course;
        /**
         * Holds only viewable, which reads false when unset and has no setter.
         */
        private ViewStatusBean viewStatus;

        public String getVID() {
            return vID;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoPicLocation() {
            return videoPicLocation;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getClickRate() {
            return clickRate;
        }

        public CourseBean getCourse() {
            return course;
        }

        public ViewStatusBean getViewStatus() {
            return viewStatus;
        }

        /**
         * Stays null unless filled, so check getCourse() before calling getCID().
         */
        public static class CourseBean {

            private String cID;

            public String getCID() {
                return cID;
            }
        }

        public static class ViewStatusBean {

            private boolean viewable;

            public boolean isViewable() {
                return viewable;
            }
        }
    }
}
