/*
 * Holds the detail record for one video as a plain mutable object graph: an outer holder with code
 * and msg strings wraps a DataBean, which nests a ContributorBean, a ViewStatusBean and a list of
 * labels typed from RecVideoBean. Every class here implements Serializable, so the graph can be
 * serialized as a whole provided the list and its labels can be too. Apart from isLiving, which
 * scans labels, every method only reads or writes one field, so no call order is enforced.
 */
package com.landemex.android.Utils.GsonBean;

import java.io.Serializable;
import java.util.List;

public class VideoDetailBean implements Serializable {

    /**
     * Kept as a string and never interpreted here; deciding whether a response succeeded is left
     * to callers.
     */
    private String code;
    /**
     * getData() returns null until setData runs, and callers reading nested fields meet that null
     * first.
     */
    private DataBean data;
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
     * Booleans start false and every reference field starts null until its setter runs; no
     * constructor is declared, so only the implicit no-argument one exists.
     */
    public static class DataBean implements Serializable {

        private String captionLocation;
        /**
         * clickRate, likeNum, videoPrice and videoDuration are stored as strings, so sorting or
         * summing them needs parsing by the caller; for example "10" sorts before "9" as text.
         */
        private String clickRate;
        private boolean collect;
        private ContributorBean contributor;
        /**
         * Read through isIsOwner and written through setIsOwner, so the accessor pair keeps the
         * doubled prefix.
         */
        private boolean isOwner;
        private String likeNum;
        private boolean liked;
        private String onlineTime;
        private String vCategory;
        private String vID;
        private String videoDescription;
        private String videoDuration;
        private String videoFromFlag;
        private String videoLocation;
        private String videoName;
        private String videoPicLocation;
        private String videoPrice;
        private ViewStatusBean viewStatus;
        /**
         * Uses RecVideoBean's nested Label type rather than its own, so labels here are the same
         * class as there.
         */
        private List<RecVideoBean.DataBean.Label> labels;

        // A video counts as live when it carries the label with id "3"
        public boolean isLiving(){
            // labels must have been set before this call, since size() is called on it directly;
            // an empty list skips the loop and returns false.
            for (int i = 0; i < labels.size(); i++) {
                // Exact string match: a label whose id is "3" ends the scan with true at once,
                // while ids such as "03" or " 3" do not match; each label must return a non-null
                // id for equals to be reached.
                if (labels.get(i).getId().equals("3")){
                    return true;
                }
            }
            return false;
        }

        public String getCaptionLocation() {
            return captionLocation;
        }

        public String getClickRate() {
            return clickRate;
        }

        public ContributorBean getContributor() {
            return contributor;
        }


        public List<RecVideoBean.DataBean.Label> getLabels() {
            return labels;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public String getVCategory() {
            return vCategory;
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

        public String getVideoFromFlag() {
            return videoFromFlag;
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

        public ViewStatusBean getViewStatus() {
            return viewStatus;
        }

        public boolean isCollect() {
            return collect;
        }

        public boolean isIsOwner() {
            return isOwner;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setCaptionLocation(String captionLocation) {
            this.captionLocation = captionLocation;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public void setContributor(ContributorBean contributor) {
            this.contributor = contributor;
        }

        public void setIsOwner(boolean isOwner) {
            this.isOwner = isOwner;
        }

        /**
         * Stores the caller's list reference, not a copy, so later adds or removes on that list
         * change what isLiving sees.
         */
        public void setLabels(List<RecVideoBean.DataBean.Label> labels) {
            this.labels = labels;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setVCategory(String vCategory) {
            this.vCategory = vCategory;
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

        public void setVideoFromFlag(String videoFromFlag) {
            this.videoFromFlag = videoFromFlag;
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

        public void setViewStatus(ViewStatusBean viewStatus) {
            this.viewStatus = viewStatus;
        }

        /**
         * Describes the video's contributor; like DataBean, its booleans start false and its
         * strings null.
         */
        public static class ContributorBean implements Serializable {

            private String expertFlag;
            private boolean followed;
            private boolean isCompany;
            private String photoLocation;
            private String realName;
            private String titleLevel;
            private String uid;

            public String getExpertFlag() {
                return expertFlag;
            }

            public String getPhotoLocation() {
                return photoLocation;
            }

            public String getRealName() {
                return realName;
            }

            public String getTitleLevel() {
                return titleLevel;
            }

            /**
             * The getter is isCompany() while the setter is setIsCompany(), so the two accessors
             * do not share one bean property name.
             */
            public boolean isCompany() {
                return isCompany;
            }

            public String getUid() {
                return uid;
            }

            public boolean isFollowed() {
                return followed;
            }


            public void setExpertFlag(String expertFlag) {
                this.expertFlag = expertFlag;
            }

            public void setFollowed(boolean followed) {
                this.followed = followed;
            }

            public void setIsCompany(boolean isCompany) {
                this.isCompany = isCompany;
            }
            public void setPhotoLocation(String photoLocation) {
                this.photoLocation = photoLocation;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setTitleLevel(String titleLevel) {
                this.titleLevel = titleLevel;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

        }

        /**
         * Groups the viewable flag with two strings, unviewableType and unviewableMsg; nothing
         * here ties them together, so a viewable status may still carry non-null strings.
         */
        public static class ViewStatusBean implements Serializable {

            private String unviewableMsg;
            private String unviewableType;
            private boolean viewable;

            public String getUnviewableMsg() {
                return unviewableMsg;
            }

            public String getUnviewableType() {
                return unviewableType;
            }

            /**
             * Defaults to false when never set, so a ViewStatusBean left empty reads as not
             * viewable.
             */
            public boolean isViewable() {
                return viewable;
            }

            public void setUnviewableMsg(String unviewableMsg) {
                this.unviewableMsg = unviewableMsg;
            }

            public void setUnviewableType(String unviewableType) {
                this.unviewableType = unviewableType;
            }

            public void setViewable(boolean viewable) {
                this.viewable = viewable;
            }
        }
    }


}
