/*
 * Models a review response as a tree of plain value holders: an envelope with code, msg and a data
 * object. The data object groups review entries into three lists: reviewed, reviewing and expired.
 * Each entry pairs its own fields with a video object, which in turn holds a contributor. Reviewed
 * and expired entries also carry a list of record objects, while reviewing entries carry records
 * as one string. Every class in the tree implements Serializable, so a filled instance can be
 * written out whole as long as the runtime List implementations are serializable too. Setters
 * store references and getters return them, so lists are shared with callers, not copied.
 */
package com.landemex.android.Utils.GsonBean;

import java.io.Serializable;
import java.util.List;

    /**
     * Fields stay null until something sets them, so code reading code, msg or data must check for
     * null first. No serialVersionUID is declared, so Java serialization computes one from the
     * class shape. Adding, removing or retyping a field changes that value, and instances
     * serialized before the change then fail to deserialize with InvalidClassException.
     */
    public  class UserReviewBean implements Serializable{

        /**
         * Null when never set, in which case getData() returns null and none of the three lists
         * can be reached.
         */
        private DataBean data;
        /**
         * Held as a String, so compare it with equals rather than numerically; "0" and "00" are
         * different values here.
         */
        private String code;
        /**
         * Message text that travels with code; nothing in this class interprets it.
         */
        private String msg;

        /**
         * Returns the stored DataBean itself, not a copy, so changes made through it show up in
         * this bean.
         */
        public DataBean getData() {
            return data;
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Holds three independent lists, each with its own entry class. The entry classes, and the
         * video and contributor classes inside them, are distinct types that share no supertype
         * besides Object and Serializable. Moving an entry from one list to another therefore
         * means building a new object field by field.
         */
        public static class DataBean implements Serializable {

            /**
             * Each of the three lists may be null (never set) or empty, and the getters pass back
             * the field as is, so loops over them must handle both cases.
             */
            private List<ReviewedBean> reviewed;

            private List<ReviewingBean> reviewing;

        /**
         * Expired entries use RecordsBean, which has only vrrid, so no review reason can be read
         * from them, unlike the records of reviewed entries.
         */
        private List<ExpiredBean> expired;

            /**
             * Returns the list reference itself; adding or removing through it changes this
             * DataBean.
             */
            public List<ExpiredBean> getExpired() {
                return expired;
            }

            /**
             * Stores the given list without copying it, so later changes the caller makes to that
             * list are seen here; passing null clears the list.
             */
            public void setExpired(List<ExpiredBean> expired) {
                this.expired = expired;
            }

            public List<ReviewedBean> getReviewed() {
                return reviewed;
            }

            public List<ReviewingBean> getReviewing() {
                return reviewing;
            }

            public void setReviewed(List<ReviewedBean> reviewed) {
                this.reviewed = reviewed;
            }

            public void setReviewing(List<ReviewingBean> reviewing) {
                this.reviewing = reviewing;
            }

            /**
             * Has the same five fields as ExpiredBean, but its records use RecordsBeanX, which
             * adds reviewReason, and its video uses VideoBeanXX.
             */
            public static class ReviewedBean implements Serializable {

            /**
             * Held as plain text with no format check here, so any parsing or ordering is up to
             * the caller. Compared as strings, "10:00" sorts before "9:00", so string order
             * matches time order only for zero-padded, fixed-width formats.
             */
            private String endTime;
            /**
             * Free text; no set of allowed status values is enforced by this class.
             */
            private String reviewStatus;
            /**
             * With a lowercase "id" in the field name, the accessors are getReviewid and
             * setReviewid, not getReviewId.
             */
            private String reviewid;
            private VideoBeanXX video;
            /**
             * One entry may carry several records; the list may also be null or empty.
             */
            private List<RecordsBeanX> records;

            public String getEndTime() {
                return endTime;
            }

            public String getReviewStatus() {
                return reviewStatus;
            }

            public String getReviewid() {
                return reviewid;
            }

            /**
             * Returns the nested video object by reference, or null if it was never set.
             */
            public VideoBeanXX getVideo() {
                return video;
            }

            public List<RecordsBeanX> getRecords() {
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

            public void setVideo(VideoBeanXX video) {
                this.video = video;
            }

            public void setRecords(List<RecordsBeanX> records) {
                this.records = records;
            }

                /**
                 * Has the same nine fields as VideoBeanX and VideoBean but is a separate class, so
                 * a value of one cannot be assigned to a field typed as another.
                 */
                public static class VideoBeanXX implements Serializable {

                /**
                 * The field is vID but the accessors are getVID and setVID. JavaBeans
                 * introspection keeps a name with two leading capitals as it is, so it sees a
                 * property "VID", while tools that read fields directly see "vID".
                 */
                private String vID;
                private String videoName;
                private ContributorBeanXX contributor;
                /**
                 * A single String, not a list of comment objects.
                 */
                private String comments;
                private String videoPicLocation;
                private String onlineTime;
                private String videoLocation;
                /**
                 * Held as text, so arithmetic on the duration needs parsing, which throws
                 * NumberFormatException on null or non-numeric values.
                 */
                private String videoDuration;
                private String videoDescription;

                public String getVID() {
                    return vID;
                }

                public String getVideoName() {
                    return videoName;
                }

                public ContributorBeanXX getContributor() {
                    return contributor;
                }

                public String getComments() {
                    return comments;
                }

                public String getVideoPicLocation() {
                    return videoPicLocation;
                }

                public String getOnlineTime() {
                    return onlineTime;
                }

                public String getVideoLocation() {
                    return videoLocation;
                }

                public String getVideoDuration() {
                    return videoDuration;
                }

                public String getVideoDescription() {
                    return videoDescription;
                }

                public void setVID(String vID) {
                    this.vID = vID;
                }

                public void setVideoName(String videoName) {
                    this.videoName = videoName;
                }

                public void setContributor(ContributorBeanXX contributor) {
                    this.contributor = contributor;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public void setVideoPicLocation(String videoPicLocation) {
                    this.videoPicLocation = videoPicLocation;
                }

                public void setOnlineTime(String onlineTime) {
                    this.onlineTime = onlineTime;
                }

                public void setVideoLocation(String videoLocation) {
                    this.videoLocation = videoLocation;
                }

                public void setVideoDuration(String videoDuration) {
                    this.videoDuration = videoDuration;
                }

                public void setVideoDescription(String videoDescription) {
                    this.videoDescription = videoDescription;
                }

                /**
                 * Holds only uid, realName and photoLocation. It has the same shape as
                 * ContributorBeanX and ContributorBean but cannot be used in their place.
                 */
                public static class ContributorBeanXX implements Serializable{

                    private String uid;
                    private String realName;
                    private String photoLocation;

                    public String getUid() {
                        return uid;
                    }

                    public String getRealName() {
                        return realName;
                    }

                    public String getPhotoLocation() {
                        return photoLocation;
                    }

                    public void setUid(String uid) {
                        this.uid = uid;
                    }

                    public void setRealName(String realName) {
                        this.realName = realName;
                    }

                    public void setPhotoLocation(String photoLocation) {
                        this.photoLocation = photoLocation;
                    }
                }
            }


                /**
                 * The only record type in this tree that has a reviewReason; ExpiredBean's
                 * RecordsBean lacks it.
                 */
                public static class RecordsBeanX implements Serializable {

                /**
                 * Record id, kept as an opaque string.
                 */
                private String vrrid;
                /**
                 * May be null when never set, so display code should not assume there is text.
                 */
                private String reviewReason;

                public String getVrrid() {
                    return vrrid;
                }

                public String getReviewReason() {
                    return reviewReason;
                }

                public void setVrrid(String vrrid) {
                    this.vrrid = vrrid;
                }

                public void setReviewReason(String reviewReason) {
                    this.reviewReason = reviewReason;
                }
            }
        }
            /**
             * Has no reviewStatus field, and its records field is one String rather than a list.
             * Code written for the records of reviewed or expired entries therefore cannot be
             * reused here.
             */
            public static class ReviewingBean implements Serializable {

            private String endTime;
            /**
             * Just one string, so there is no per-record vrrid or reason to read for these
             * entries.
             */
            private String records;
            private String reviewid;
            /**
             * Uses VideoBeanX, a separate type from the video classes of the other two entry
             * kinds.
             */
            private VideoBeanX video;

            public String getEndTime() {
                return endTime;
            }

            public String getRecords() {
                return records;
            }

            public String getReviewid() {
                return reviewid;
            }

            public VideoBeanX getVideo() {
                return video;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setRecords(String records) {
                this.records = records;
            }

            public void setReviewid(String reviewid) {
                this.reviewid = reviewid;
            }

            public void setVideo(VideoBeanX video) {
                this.video = video;
            }

                /**
                 * Same nine fields as the other two video classes; its contributor is a
                 * ContributorBeanX.
                 */
                public static class VideoBeanX implements Serializable {

                /**
                 * Same naming split as in the other video classes: the field is vID while bean
                 * introspection sees the property "VID".
                 */
                private String vID;
                private String videoName;
                private ContributorBeanX contributor;
                private String comments;
                private String videoPicLocation;
                private String onlineTime;
                private String videoLocation;
                private String videoDuration;
                private String videoDescription;

                public String getVID() {
                    return vID;
                }

                public String getVideoName() {
                    return videoName;
                }

                public ContributorBeanX getContributor() {
                    return contributor;
                }

                public String getComments() {
                    return comments;
                }

                public String getVideoPicLocation() {
                    return videoPicLocation;
                }

                public String getOnlineTime() {
                    return onlineTime;
                }

                public String getVideoLocation() {
                    return videoLocation;
                }

                public String getVideoDuration() {
                    return videoDuration;
                }

                public String getVideoDescription() {
                    return videoDescription;
                }

                public void setVID(String vID) {
                    this.vID = vID;
                }

                public void setVideoName(String videoName) {
                    this.videoName = videoName;
                }

                public void setContributor(ContributorBeanX contributor) {
                    this.contributor = contributor;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public void setVideoPicLocation(String videoPicLocation) {
                    this.videoPicLocation = videoPicLocation;
                }

                public void setOnlineTime(String onlineTime) {
                    this.onlineTime = onlineTime;
                }

                public void setVideoLocation(String videoLocation) {
                    this.videoLocation = videoLocation;
                }

                public void setVideoDuration(String videoDuration) {
                    this.videoDuration = videoDuration;
                }

                public void setVideoDescription(String videoDescription) {
                    this.videoDescription = videoDescription;
                }

                /**
                 * Same three fields as the other contributor classes, kept as its own type.
                 */
                public static class ContributorBeanX implements Serializable{

                    private String uid;
                    private String realName;
                    private String photoLocation;

                    public String getUid() {
                        return uid;
                    }

                    public String getRealName() {
                        return realName;
                    }

                    public String getPhotoLocation() {
                        return photoLocation;
                    }

                    public void setUid(String uid) {
                        this.uid = uid;
                    }

                    public void setRealName(String realName) {
                        this.realName = realName;
                    }

                    public void setPhotoLocation(String photoLocation) {
                        this.photoLocation = photoLocation;
                    }
                }
            }
        }

            /**
             * Mirrors ReviewedBean field for field (endTime, reviewStatus, reviewid, video,
             * records), but with its own VideoBean and RecordsBean types.
             */
            public static class ExpiredBean implements Serializable {

                private String endTime;
                private String reviewStatus;
                private String reviewid;
                private VideoBean video;
                /**
                 * These records hold only vrrid.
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

                public VideoBean getVideo() {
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

                public void setVideo(VideoBean video) {
                    this.video = video;
                }

                public void setRecords(List<RecordsBean> records) {
                    this.records = records;
                }

                /**
                 * Same nine fields as the video classes of the other entry kinds; its contributor
                 * is a ContributorBean.
                 */
                public static class VideoBean implements Serializable {

                    /**
                     * As in the other video classes, the accessors getVID and setVID expose this
                     * field as the property "VID" to bean introspection.
                     */
                    private String vID;
                    private String videoName;
                    private ContributorBean contributor;
                    private String comments;
                    private String videoPicLocation;
                    private String onlineTime;
                    private String videoLocation;
                    private String videoDuration;
                    private String videoDescription;

                    public String getVID() {
                        return vID;
                    }

                    public String getVideoName() {
                        return videoName;
                    }

                    public ContributorBean getContributor() {
                        return contributor;
                    }

                    public String getComments() {
                        return comments;
                    }

                    public String getVideoPicLocation() {
                        return videoPicLocation;
                    }

                    public String getOnlineTime() {
                        return onlineTime;
                    }

                    public String getVideoLocation() {
                        return videoLocation;
                    }

                    public String getVideoDuration() {
                        return videoDuration;
                    }

                    public String getVideoDescription() {
                        return videoDescription;
                    }

                    public void setVID(String vID) {
                        this.vID = vID;
                    }

                    public void setVideoName(String videoName) {
                        this.videoName = videoName;
                    }

                    public void setContributor(ContributorBean contributor) {
                        this.contributor = contributor;
                    }

                    public void setComments(String comments) {
                        this.comments = comments;
                    }

                    public void setVideoPicLocation(String videoPicLocation) {
                        this.videoPicLocation = videoPicLocation;
                    }

                    public void setOnlineTime(String onlineTime) {
                        this.onlineTime = onlineTime;
                    }

                    public void setVideoLocation(String videoLocation) {
                        this.videoLocation = videoLocation;
                    }

                    public void setVideoDuration(String videoDuration) {
                        this.videoDuration = videoDuration;
                    }

                    public void setVideoDescription(String videoDescription) {
                        this.videoDescription = videoDescription;
                    }

                    /**
                     * Holds uid, realName and photoLocation, the same shape as the other two
                     * contributor types.
                     */
                    public static class ContributorBean implements Serializable{

                        private String uid;
                        private String realName;
                        private String photoLocation;

                        public String getUid() {
                            return uid;
                        }

                        public String getRealName() {
                            return realName;
                        }

                        public String getPhotoLocation() {
                            return photoLocation;
                        }

                        public void setUid(String uid) {
                            this.uid = uid;
                        }

                        public void setRealName(String realName) {
                            this.realName = realName;
                        }

                        public void setPhotoLocation(String photoLocation) {
                            this.photoLocation = photoLocation;
                        }
                    }
                }

                /**
                 * Has a single field, vrrid, and no reviewReason.
                 */
                public static class RecordsBean implements Serializable {

                    private String vrrid;

                    public String getVrrid() {
                        return vrrid;
                    }

                    public void setVrrid(String vrrid) {
                        this.vrrid = vrrid;
                    }
                }
            }
    }
}
