/*
 * Holds the response for a user's submitted videos, split by review outcome. The data object
 * carries three lists: one for videos online, one for those under review and one for those not
 * passed. Online entries describe the video directly, with its course and reviewer; reviewing and
 * not-passed entries wrap a video object with review status, end time and review records. Every
 * class implements Serializable so the whole tree can be written through Java serialization, which
 * requires each non-transient field's value to be serializable too. The classes only store and
 * return values, leaving every field null until set.
 */
package com.landemex.android.Utils.GsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户投稿 Bean
 */

public class UserContributionBean implements Serializable {
    /**
     * No serialVersionUID is declared in any class here, so the JVM derives one from each class's
     * structure; adding, removing or renaming a field changes it and makes earlier serialized
     * instances unreadable.
     */
    private String code;
    private String msg;
    /**
     * Single payload object; when it is null none of the three lists can be reached, so callers
     * check it before calling getOnline, getReviewing or getNotPass.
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Three lists by status; each may be null or empty independently, and the getters return the
     * stored lists themselves, so caller edits reach this object.
     */
    public static class DataBean implements Serializable {

        /**
         * Declared as List, so Java serialization only succeeds if the concrete list assigned here
         * is itself serializable.
         */
        private List<NotPassBean> notPass;
        private List<OnlineBean> online;
        private List<ReviewingBean> reviewing;

        public List<NotPassBean> getNotPass() {
            return notPass;
        }

        public List<OnlineBean> getOnline() {
            return online;
        }

        public List<ReviewingBean> getReviewing() {
            return reviewing;
        }

        public void setNotPass(List<NotPassBean> notPass) {
            this.notPass = notPass;
        }

        public void setOnline(List<OnlineBean> online) {
            this.online = online;
        }

        public void setReviewing(List<ReviewingBean> reviewing) {
            this.reviewing = reviewing;
        }

        /**
         * A published video; it holds the course as a CourseBean and the reviewer as a
         * ReviewerBean, both nested objects that may be null.
         */
        public static class OnlineBean implements Serializable {

            private String comments;
            private CourseBean course;
            private String onlineTime;
            private String vID;
            private String videoName;
            private String videoPicLocation;
            /**
             * Price kept as a String, so any arithmetic needs parsing that can fail on empty or
             * malformed text.
             */
            private String videoPrice;
            /**
             * Only online entries carry a reviewer object; reviewing and not-passed entries expose
             * reviewStatus and reviewid strings instead.
             */
            private ReviewerBean reviewer;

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

            public String getVideoName() {
                return videoName;
            }

            public String getVideoPicLocation() {
                return videoPicLocation;
            }

            public String getVideoPrice() {
                return videoPrice;
            }

            public ReviewerBean getReviewer() {
                return reviewer;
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

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public void setVideoPicLocation(String videoPicLocation) {
                this.videoPicLocation = videoPicLocation;
            }

            public void setVideoPrice(String videoPrice) {
                this.videoPrice = videoPrice;
            }

            public void setReviewer(ReviewerBean reviewer) {
                this.reviewer = reviewer;
            }

            /**
             * Must stay Serializable because OnlineBean holds it in a non-transient field;
             * otherwise writing an OnlineBean with a course set throws NotSerializableException.
             */
            public static class CourseBean implements Serializable {
                private String cID;
                private String cName;

                /**
                 * Accessors keep the lowercase c prefix as getcID, setcID, getcName and setcName,
                 * so callers must use those exact names.
                 */
                public String getcID() {
                    return cID;
                }

                public String getcName() {
                    return cName;
                }

                public void setcID(String cID) {
                    this.cID = cID;
                }

                public void setcName(String cName) {
                    this.cName = cName;
                }
            }

            /**
             * Reviewer details as strings, returned unchanged; unlike the user shapes in the other
             * beans it has no isCompany or expertFlag field.
             */
            public static class ReviewerBean implements Serializable {

                private String photoLocation;
                private String realName;
                private String uid;

                public String getPhotoLocation() {
                    return photoLocation;
                }

                public String getRealName() {
                    return realName;
                }

                public String getUid() {
                    return uid;
                }

                public void setPhotoLocation(String photoLocation) {
                    this.photoLocation = photoLocation;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }
        }

        /**
         * A video still in review; records here is a single String, while NotPassBean holds
         * records as a list of RecordsBean, so the two cannot be read the same way.
         */
        public static class ReviewingBean implements Serializable {

            /**
             * End time kept as a String, so comparing or formatting it needs parsing first.
             */
            private String endTime;
            private String records;
            /**
             * Status kept as a String; deciding what it means is left to the caller through string
             * comparison.
             */
            private String reviewStatus;
            private String reviewid;
            /**
             * Its VideoBean includes videoLocation but no videoDescription, which only VideoBeanX
             * carries.
             */
            private VideoBean video;

            public String getEndTime() {
                return endTime;
            }

            public String getRecords() {
                return records;
            }

            public String getReviewStatus() {
                return reviewStatus;
            }

            public String getReviewid() {
                return reviewid;
            }

            public VideoBean getVideo() {
                return video;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setRecords(String records) {
                this.records = records;
            }

            public void setReviewStatus(String reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public void setReviewid(String reviewid) {
                this.reviewid = reviewid;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            /**
             * Video fields for the reviewing case, kept as Strings with no checks.
             */
            public static class VideoBean implements Serializable {
                private String comments;
                private String onlineTime;
                /**
                 * Stored in field vID but accessed as getVID and setVID.
                 */
                private String vID;
                /**
                 * videoLocation is present here and in VideoBeanX but not in OnlineBean.
                 */
                private String videoLocation;
                private String videoName;
                private String videoPicLocation;
                private String videoPrice;

                public String getComments() {
                    return comments;
                }

                public String getOnlineTime() {
                    return onlineTime;
                }

                public String getVID() {
                    return vID;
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

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public void setOnlineTime(String onlineTime) {
                    this.onlineTime = onlineTime;
                }

                public void setVID(String vID) {
                    this.vID = vID;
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
            }
        }

        /**
         * A video that failed review, with status, end time, the video and the list of review
         * records.
         */
        public static class NotPassBean implements Serializable {

            private String endTime;
            private String reviewStatus;
            private String reviewid;
            private VideoBeanX video;
            /**
             * Each record holds a reviewReason and vrrid; the list may be null or empty, so
             * callers must check for null before iterating.
             */
            private List<RecordsBean> records;

            public String getEndTime() {
                return endTime;
            }

            public String getReviewStatus() {
                return reviewStatus;
            }

            public String getReviewid() {
                return reviewid;
            }

            public VideoBeanX getVideo() {
                return video;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setReviewStatus(String reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public void setReviewid(String reviewid) {
                this.reviewid = reviewid;
            }

            public void setVideo(VideoBeanX video) {
                this.video = video;
            }

            public void setRecords(List<RecordsBean> records) {
                this.records = records;
            }

            /**
             * Same fields as ReviewingBean.VideoBean plus videoDescription, kept as a distinct
             * type, so code handling both video shapes needs separate handling.
             */
            public static class VideoBeanX implements Serializable {

                private String videoName;
                private String comments;
                private String onlineTime;
                /**
                 * Price as a String, as in the other video shapes.
                 */
                private String videoPrice;
                private String vID;
                private String videoPicLocation;
                private String videoLocation;
                /**
                 * Only this video shape carries a description; the online and reviewing shapes
                 * have no such field.
                 */
                private String videoDescription;

                public String getVideoName() {
                    return videoName;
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

                public String getVID() {
                    return vID;
                }

                public String getVideoPicLocation() {
                    return videoPicLocation;
                }

                public String getVideoLocation() {
                    return videoLocation;
                }

                public String getVideoDescription() {
                    return videoDescription;
                }

                public void setVideoName(String videoName) {
                    this.videoName = videoName;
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

                public void setVID(String vID) {
                    this.vID = vID;
                }

                public void setVideoPicLocation(String videoPicLocation) {
                    this.videoPicLocation = videoPicLocation;
                }

                public void setVideoLocation(String videoLocation) {
                    this.videoLocation = videoLocation;
                }

                public void setVideoDescription(String videoDescription) {
                    this.videoDescription = videoDescription;
                }
            }

            /**
             * Single review record; both values are Strings returned as set.
             */
            public static class RecordsBean implements Serializable {

                private String reviewReason;
                private String vrrid;

                public String getReviewReason() {
                    return reviewReason;
                }

                public String getVrrid() {
                    return vrrid;
                }

                public void setReviewReason(String reviewReason) {
                    this.reviewReason = reviewReason;
                }

                public void setVrrid(String vrrid) {
                    this.vrrid = vrrid;
                }
            }
        }
    }
}
