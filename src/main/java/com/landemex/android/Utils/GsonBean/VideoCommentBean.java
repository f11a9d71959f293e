/*
 * Models a video comment list: an envelope with code, msg and a list of comments. Each comment
 * carries an id, a time, its text, a like count held as text, liked and deletable flags, and its
 * author as a UserBean. A comment may also hold a replyComment, a smaller comment object whose
 * author uses its own type, UserBeanX. The reply type has no like data and no replyComment of its
 * own, so nesting stops after one level.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class VideoCommentBean {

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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String vcomID;
        private String commentTime;
        /**
         * Primitive flags default to false, so a comment whose flags were never set reads as not
         * liked and not deletable.
         */
        private boolean liked;
        private boolean deletable;
        /**
         * Held as a String, so updating the count after a like means parsing it:
         * Integer.parseInt("12") + 1 gives 13, while null or non-numeric text throws
         * NumberFormatException.
         */
        private String likeNum;
        /**
         * Null when never set; check it before reading its user or text.
         */
        private ReplyCommentBean replyComment;
        private UserBean user;
        private String videoComment;

        public String getVcomID() {
            return vcomID;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public boolean isLiked() {
            return liked;
        }

        public boolean isDeletable() {
            return deletable;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public ReplyCommentBean getReplyComment() {
            return replyComment;
        }

        public UserBean getUser() {
            return user;
        }

        public String getVideoComment() {
            return videoComment;
        }

        public void setVcomID(String vcomID) {
            this.vcomID = vcomID;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setDeletable(boolean deletable) {
            this.deletable = deletable;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public void setReplyComment(ReplyCommentBean replyComment) {
            this.replyComment = replyComment;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setVideoComment(String videoComment) {
            this.videoComment = videoComment;
        }

        /**
         * Holds only id, time, text and author. Its author type, UserBeanX, lacks the titleLevel
         * and company flag that UserBean has.
         */
        public static class ReplyCommentBean {

            private String vcomID;
            private String commentTime;
            private UserBeanX user;
            private String videoComment;

            public String getVcomID() {
                return vcomID;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public UserBeanX getUser() {
                return user;
            }

            public String getVideoComment() {
                return videoComment;
            }

            public void setVcomID(String vcomID) {
                this.vcomID = vcomID;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public void setUser(UserBeanX user) {
                this.user = user;
            }

            public void setVideoComment(String videoComment) {
                this.videoComment = videoComment;
            }

            public static class UserBeanX {

                private String uid;
                private String realName;
                private String photoLocation;
                /**
                 * A String, not a boolean, so its values must be compared as text.
                 */
                private String expertFlag;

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

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public void setPhotoLocation(String photoLocation) {
                    this.photoLocation = photoLocation;
                }

                public void setExpertFlag(String expertFlag) {
                    this.expertFlag = expertFlag;
                }
            }
        }

        /**
         * The fuller author type: it adds titleLevel and the company flag to the fields UserBeanX
         * has.
         */
        public static class UserBean {

            private String uid;
            private String realName;
            private String photoLocation;
            private String titleLevel;
            private String expertFlag;
            /**
             * The field is named isCompany but its accessors are isCompany() and
             * setCompany(boolean). JavaBeans introspection therefore sees a property "company",
             * while field-based mapping uses "isCompany". It is false until set.
             */
            private boolean isCompany;

            public boolean isCompany() {
                return isCompany;
            }

            /**
             * The plain assignment works without this. because the parameter, company, has a
             * different name from the field.
             */
            public void setCompany(boolean company) {
                isCompany = company;
            }

            public String getUid() {
                return uid;
            }

            public String getRealName() {
                return realName;
            }

            public String getPhotoLocation() {
                return photoLocation;
            }

            public String getTitleLevel() {
                return titleLevel;
            }

            public String getExpertFlag() {
                return expertFlag;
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

            public void setTitleLevel(String titleLevel) {
                this.titleLevel = titleLevel;
            }

            public void setExpertFlag(String expertFlag) {
                this.expertFlag = expertFlag;
            }
        }
    }
}
