/*
 * Reply listing videos: each entry carries a name, media locations, duration, price, counters and
 * flags, plus a contributor, a view status and a list of labels. A handful of setters let the
 * source flag, like count, comment count, liked, collect, playing and viewable be changed in place
 * after filling; every other field is only read.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class RecVideoBean {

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
        private String videoLocation;
        /**
         * Duration, price, click rate and like count are strings; only comments is an int.
         */
        private String videoDuration;
        private String videoPrice;
        private String videoFromFlag;
        private String captionLocation;
        private String onlineTime;
        private String clickRate;
        private String likeNum;
        /**
         * An int, so it reads 0 when never filled, while the string counters read null.
         */
        private int comments;
        private String course;
        /**
         * Read through isCourse(), a different field from the course string beside it.
         */
        private boolean isCourse;
        private boolean living;
        private boolean liked;
        private boolean collect;
        private boolean isOwner;
        /**
         * Has a setter but no getter here, so this class never reads the value back.
         */
        private boolean playing;
        /**
         * Nested objects stay null unless filled, so check before calling
         * getContributor().getUid() and the like.
         */
        private ContributorBean contributor;
        private ViewStatusBean viewStatus;
        /**
         * The list stays null unless filled, so check it before iterating.
         */
        private List<Label> labels;

        public String getVID() {
            return vID;
        }

        public String getVideoName() {
            return videoName;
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

        public String getVideoPrice() {
            return videoPrice;
        }

        public String getVideoFromFlag() {
            return videoFromFlag;
        }

        public void setVideoFromFlag(String videoFromFlag) {
            this.videoFromFlag = videoFromFlag;
        }

        public String getCaptionLocation() {
            return captionLocation;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public String getClickRate() {
            return clickRate;
        }

        public String getLikeNum() {
            return likeNum;
        }

        /**
         * likeNum is text, so a change goes through parsing: "12" becomes 12, plus one is 13,
         * stored back as "13".
         */
        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public int getComments() {
            return comments;
        }

        /**
         * Takes the new total, not a change; going from 4 comments to one more means passing 5.
         */
        public void setComments(int comments) {
            this.comments = comments;
        }

        public String getCourse() {
            return course;
        }

        public boolean isCourse() {
            return isCourse;
        }

        public boolean isLiving() {
            return living;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public boolean isOwner() {
            return isOwner;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public ContributorBean getContributor() {
            return contributor;
        }

        public ViewStatusBean getViewStatus() {
            return viewStatus;
        }

        public List<Label> getLabels() {
            return labels;
        }

        /**
         * expertFlag and titleLevel are strings, while isCompany is a boolean that reads false
         * when unset.
         */
        public static class ContributorBean {

            private String uid;
            private String realName;
            private String photoLocation;
            private String expertFlag;
            private String titleLevel;
            private boolean isCompany;

            public String getUid() {
                return uid;
            }

            public String getRealName() {
                return realName;
            }

            public String getPhotoLocation() {
                return photoLocation;
            }

            public String getExpertFlag() {
                return expertFlag;
            }

            public String getTitleLevel() {
                return titleLevel;
            }

            public boolean isCompany() {
                return isCompany;
            }
        }

        /**
         * viewable is the only field here with a setter; unviewableType and unviewableMsg are
         * read-only strings.
         */
        public static class ViewStatusBean {

            private boolean viewable;
            private String unviewableType;
            private String unviewableMsg;

            public boolean isViewable() {
                return viewable;
            }

            /**
             * Flips the flag on this object in place, so every holder of the same entry sees the
             * change.
             */
            public void setViewable(boolean viewable) {
                this.viewable = viewable;
            }

            public String getUnviewableType() {
                return unviewableType;
            }

            public String getUnviewableMsg() {
                return unviewableMsg;
            }
        }

        /**
         * A label holds only its id.
         */
        public static class Label {

            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
