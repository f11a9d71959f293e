/*
 * Holds the response listing comment notifications for a user: a code, a message and a list of
 * entries. Each entry has status, time and type strings, a unid string, and two optional comment
 * objects: one for a comment on a hotspot and one for a comment on a video. A hotspot comment
 * links to its hotspot and a user object; a video comment links to a video summary and a user
 * object. The classes only store and return values, so which comment object is filled in depends
 * on whoever sets them, and reading it is left to the caller.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

/**
 * 用户评论消息 Bean
 */

public class UserCommentNewsBean {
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One notification; both hotspotComment and videoComment may be null, and nothing here ties
     * either to newsType, so callers must null-check the one they read.
     */
    public static class DataBean {
        private HotspotCommentBean hotspotComment;
        /**
         * Status and time are both Strings; ordering by time or filtering by status needs parsing
         * or exact string matching.
         */
        private String newsStatus;
        private String newsTime;
        /**
         * Kept as a String; any branching on it is a string comparison done by the caller.
         */
        private String newsType;
        private String unid;
        /**
         * Both comment slots sit side by side on the entry; setting one does not clear the other.
         */
        private VideoCommentBean videoComment;

        public HotspotCommentBean getHotspotComment() {
            return hotspotComment;
        }

        public String getNewsStatus() {
            return newsStatus;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public String getNewsType() {
            return newsType;
        }

        public String getUnid() {
            return unid;
        }

        public VideoCommentBean getVideoComment() {
            return videoComment;
        }

        public void setHotspotComment(HotspotCommentBean hotspotComment) {
            this.hotspotComment = hotspotComment;
        }

        public void setNewsStatus(String newsStatus) {
            this.newsStatus = newsStatus;
        }

        public void setNewsTime(String newsTime) {
            this.newsTime = newsTime;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public void setVideoComment(VideoCommentBean videoComment) {
            this.videoComment = videoComment;
        }

        /**
         * Comment on a hotspot, carrying the comment text, a replyComment text, the hotspot it
         * belongs to and a user object; all fields start null.
         */
        public static class HotspotCommentBean {
            private String hcid;
            private String hotComment;
            /**
             * Nested object rather than a plain string, so reading hotspot details means two null
             * checks: this field and then its own fields.
             */
            private HotspotBean hotspot;
            private String replyComment;
            private UserBeanX user;

            public String getHcid() {
                return hcid;
            }

            public String getHotComment() {
                return hotComment;
            }

            public HotspotBean getHotspot() {
                return hotspot;
            }

            public String getReplyComment() {
                return replyComment;
            }

            public UserBeanX getUser() {
                return user;
            }

            public void setHcid(String hcid) {
                this.hcid = hcid;
            }

            public void setHotComment(String hotComment) {
                this.hotComment = hotComment;
            }

            public void setHotspot(HotspotBean hotspot) {
                this.hotspot = hotspot;
            }

            public void setReplyComment(String replyComment) {
                this.replyComment = replyComment;
            }

            public void setUser(UserBeanX user) {
                this.user = user;
            }

            /**
             * Hotspot summary with description and location strings, returned unchanged.
             */
            public static class HotspotBean {
                private String hid;
                private String hotDescription;
                private String hotLocation;

                public String getHid() {
                    return hid;
                }

                public String getHotDescription() {
                    return hotDescription;
                }

                public String getHotLocation() {
                    return hotLocation;
                }

                public void setHid(String hid) {
                    this.hid = hid;
                }

                public void setHotDescription(String hotDescription) {
                    this.hotDescription = hotDescription;
                }

                public void setHotLocation(String hotLocation) {
                    this.hotLocation = hotLocation;
                }
            }

            /**
             * User shape for hotspot comments; it has the same fields as VideoCommentBean.UserBean
             * but is a distinct type, so code handling both cannot share one parameter type
             * without conversion.
             */
            public static class UserBeanX {
                private String expertFlag;
                private boolean isCompany;
                private String photoLocation;
                private String realName;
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

                public String getUid() {
                    return uid;
                }

                /**
                 * The accessor pair for isCompany is named isIsCompany and setIsCompany here,
                 * unlike the isCompany and setCompany pair in the other user beans, so callers
                 * must use these exact names.
                 */
                public boolean isIsCompany() {
                    return isCompany;
                }

                public void setExpertFlag(String expertFlag) {
                    this.expertFlag = expertFlag;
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

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }
        }

        /**
         * Comment on a video, with the comment text, a replyComment text, vcomID, a user object
         * and a short video summary.
         */
        public static class VideoCommentBean {
            private String replyComment;
            private UserBean user;
            private String vcomID;
            private VideoBean video;
            /**
             * The comment text itself; it shares its name with the enclosing entry's videoComment
             * field but here holds a String rather than a VideoCommentBean.
             */
            private String videoComment;

            public String getReplyComment() {
                return replyComment;
            }

            public UserBean getUser() {
                return user;
            }

            public String getVcomID() {
                return vcomID;
            }

            public VideoBean getVideo() {
                return video;
            }

            public String getVideoComment() {
                return videoComment;
            }

            public void setReplyComment(String replyComment) {
                this.replyComment = replyComment;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setVcomID(String vcomID) {
                this.vcomID = vcomID;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public void setVideoComment(String videoComment) {
                this.videoComment = videoComment;
            }

            /**
             * Structurally identical to HotspotCommentBean.UserBeanX but a separate class; a
             * change to one user shape must be made in both to keep them aligned.
             */
            public static class UserBean {
                private String expertFlag;
                private boolean isCompany;
                private String photoLocation;
                private String realName;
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

                public String getUid() {
                    return uid;
                }

                /**
                 * Named isIsCompany, and returns false when the flag was never set.
                 */
                public boolean isIsCompany() {
                    return isCompany;
                }

                public void setExpertFlag(String expertFlag) {
                    this.expertFlag = expertFlag;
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

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }

            /**
             * Video summary; the vID field is read and written through getVID and setVID, so the
             * accessor names differ in case from the field.
             */
            public static class VideoBean {
                /**
                 * Course is a plain String here, whereas UserContributionBean models a course as a
                 * CourseBean object.
                 */
                private String course;
                private String vID;
                private String videoPicLocation;

                public String getCourse() {
                    return course;
                }

                public String getVID() {
                    return vID;
                }

                public String getVideoPicLocation() {
                    return videoPicLocation;
                }

                public void setCourse(String course) {
                    this.course = course;
                }

                public void setVID(String vID) {
                    this.vID = vID;
                }

                public void setVideoPicLocation(String videoPicLocation) {
                    this.videoPicLocation = videoPicLocation;
                }
            }
        }
    }
}
