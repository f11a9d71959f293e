/*
 * Holds a parsed list of comments on a hot post: code, msg and DataBean entries. Each entry has
 * text, time, like state, a deletable flag, its author in UserBeanX and a ReplyCommentBean with a
 * second comment's time, id, text and author. ReplyCommentBean nests its own UserBean, which has
 * the same six fields as UserBeanX but is a separate type with no shared supertype. Code rendering
 * both authors must therefore accept each type or copy between them. Every member only stores or
 * returns a value.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class HotCommentBean {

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

        private String commentTime;
        /**
         * deletable and liked default to false when never set; they are independent flags with no
         * link to likeNum.
         */
        private boolean deletable;
        private String hcid;
        private String hotComment;
        /**
         * Text, as in HotBean, so the count needs parsing before arithmetic, e.g. "7" becomes 8
         * after a like only once parsed.
         */
        private String likeNum;
        private boolean liked;
        private UserBeanX user;
        /**
         * Null unless assigned, so callers must check it before reading reply fields, or a call
         * such as getHotComment throws NullPointerException.
         */
        private ReplyCommentBean replyComment;

        public String getCommentTime() {
            return commentTime;
        }

        public boolean isDeletable() {
            return deletable;
        }

        public String getHcid() {
            return hcid;
        }

        public String getHotComment() {
            return hotComment;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public boolean isLiked() {
            return liked;
        }

        public UserBeanX getUser() {
            return user;
        }

        public ReplyCommentBean getReplyComment() {
            return replyComment;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setDeletable(boolean deletable) {
            this.deletable = deletable;
        }

        public void setHcid(String hcid) {
            this.hcid = hcid;
        }

        public void setHotComment(String hotComment) {
            this.hotComment = hotComment;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setUser(UserBeanX user) {
            this.user = user;
        }

        public void setReplyComment(ReplyCommentBean replyComment) {
            this.replyComment = replyComment;
        }

        /**
         * Author of this comment. Its fields match ReplyCommentBean.UserBean, but the two types
         * are unrelated.
         */
        public static class UserBeanX {

            private String expertFlag;
            /**
             * Read with isCompany() and written with setCompany(boolean).
             */
            private boolean isCompany;
            private String photoLocation;
            private String realName;
            private String titleLevel;
            /**
             * A String, so comparing two authors needs equals rather than ==.
             */
            private String uid;

            public String getExpertFlag() {
                return expertFlag;
            }

            public boolean isCompany() {
                return isCompany;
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

            public String getUid() {
                return uid;
            }

            public void setExpertFlag(String expertFlag) {
                this.expertFlag = expertFlag;
            }

            public void setCompany(boolean company) {
                isCompany = company;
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
         * A reduced comment: time, id, text and author, without DataBean's like, deletable or
         * nested reply fields. Replies therefore stop at one level in this shape.
         */
        public static class ReplyCommentBean {

            private String commentTime;
            /**
             * The same String id type as DataBean.hcid, so ids from either can be compared with
             * equals.
             */
            private String hcid;
            private String hotComment;
            private UserBean user;

            public String getCommentTime() {
                return commentTime;
            }

            public String getHcid() {
                return hcid;
            }

            public String getHotComment() {
                return hotComment;
            }

            public UserBean getUser() {
                return user;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public void setHcid(String hcid) {
                this.hcid = hcid;
            }

            public void setHotComment(String hotComment) {
                this.hotComment = hotComment;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Kept separate from UserBeanX despite matching fields. A method taking UserBeanX
             * won't accept this type, so a shared avatar or name renderer needs an overload or a
             * copy step.
             */
            public static class UserBean {

                private String expertFlag;
                /**
                 * Defaults to false when never set; read with isCompany().
                 */
                private boolean isCompany;
                private String photoLocation;
                private String realName;
                private String titleLevel;
                /**
                 * Text, like UserBeanX.uid, so the two authors' ids can be compared with equals
                 * across types.
                 */
                private String uid;

                public String getExpertFlag() {
                    return expertFlag;
                }

                public boolean isCompany() {
                    return isCompany;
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

                public String getUid() {
                    return uid;
                }

                public void setExpertFlag(String expertFlag) {
                    this.expertFlag = expertFlag;
                }

                public void setCompany(boolean company) {
                    isCompany = company;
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
        }
    }

}
