/*
 * Holds one detailed record as a tree of mutable objects: an outer holder with code, msg and a
 * single DataBean, which owns a PeopleBean, a list of CommentsBean and a list of LocationsBean.
 * Every class only stores fields: getters return the stored reference and setters overwrite it,
 * with no copying or checks, so a caller that edits a returned list edits the holder's own list.
 * Until a setter runs, String, object and List fields stay null and boolean fields stay false.
 * Readers therefore need null checks at each level before walking a chain such as
 * getData().getComments().
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class HotDetailBean {

    /**
     * Kept as a String rather than a number, so any test against a status value is a string
     * comparison.
     */
    private String code;
    /**
     * A single object here, while HotRecBean, HotspotCollectionBean and HotspotHistoryBean hold
     * data as a List.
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
     * The flags liked, collect and followed are declared further down, after their accessors;
     * field order in a Java class has no effect on access, so they behave like the fields listed
     * here.
     */
    public static class DataBean {

        private String hid;
        private String hotDescription;
        private String hotTime;
        private String hotType;
        /**
         * Read through isOwner() and written through setOwner(boolean); the setter's name and
         * parameter drop the "is" prefix, but both touch this one field.
         */
        private boolean isOwner;
        /**
         * A String here, while the count commentNum in HotRecBean is an int; any parsing into a
         * number for arithmetic is left to the caller.
         */
        private String likeNum;
        private PeopleBean people;
        /**
         * Null, not an empty list, until setComments is called; getComments hands back the same
         * list object, so adding to it changes this record.
         */
        private List<CommentsBean> comments;
        private List<LocationsBean> locations;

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

        /**
         * Both default to false until their setters run, so an unset flag cannot be told apart
         * from an explicit false.
         */
        private boolean liked;
        private boolean collect;

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        private boolean followed;

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getHotDescription() {
            return hotDescription;
        }

        public void setHotDescription(String hotDescription) {
            this.hotDescription = hotDescription;
        }

        public String getHotTime() {
            return hotTime;
        }

        public void setHotTime(String hotTime) {
            this.hotTime = hotTime;
        }

        public String getHotType() {
            return hotType;
        }

        public void setHotType(String hotType) {
            this.hotType = hotType;
        }

        public boolean isOwner() {
            return isOwner;
        }

        public void setOwner(boolean owner) {
            isOwner = owner;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public PeopleBean getPeople() {
            return people;
        }

        public void setPeople(PeopleBean people) {
            this.people = people;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public List<LocationsBean> getLocations() {
            return locations;
        }

        public void setLocations(List<LocationsBean> locations) {
            this.locations = locations;
        }

        /**
         * Unlike CommentsBean.UserBean, this type has clickRate, keyword and type but no
         * titleLevel or expertFlag.
         */
        public static class PeopleBean {

            private String clickRate;
            private boolean isCompany;
            private String keyword;
            /**
             * Exposed as getPID/setPID, with the letter after get/set upper-cased; pName follows
             * the same pattern through getPName/setPName.
             */
            private String pID;
            private String pName;
            private String photoLocation;
            private String type;

            public String getClickRate() {
                return clickRate;
            }

            public void setClickRate(String clickRate) {
                this.clickRate = clickRate;
            }

            public boolean isCompany() {
                return isCompany;
            }

            public void setCompany(boolean company) {
                isCompany = company;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getPID() {
                return pID;
            }

            public void setPID(String pID) {
                this.pID = pID;
            }

            public String getPName() {
                return pName;
            }

            public void setPName(String pName) {
                this.pName = pName;
            }

            public String getPhotoLocation() {
                return photoLocation;
            }

            public void setPhotoLocation(String photoLocation) {
                this.photoLocation = photoLocation;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One comment identified by hcid; replyComment, when non-null, nests a second
         * comment-shaped object with its own hcid, text, time and user.
         */
        public static class CommentsBean {

            private String commentTime;
            /**
             * Primitive flags: deletable and liked read false when never set.
             */
            private boolean deletable;
            private String hcid;
            private String hotComment;
            /**
             * Also a String, matching DataBean.likeNum.
             */
            private String likeNum;
            private boolean liked;
            private ReplyCommentBean replyComment;
            private UserBean user;

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public boolean isDeletable() {
                return deletable;
            }

            public void setDeletable(boolean deletable) {
                this.deletable = deletable;
            }

            public String getHcid() {
                return hcid;
            }

            public void setHcid(String hcid) {
                this.hcid = hcid;
            }

            public String getHotComment() {
                return hotComment;
            }

            public void setHotComment(String hotComment) {
                this.hotComment = hotComment;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }

            public boolean isLiked() {
                return liked;
            }

            public void setLiked(boolean liked) {
                this.liked = liked;
            }

            public ReplyCommentBean getReplyComment() {
                return replyComment;
            }

            public void setReplyComment(ReplyCommentBean replyComment) {
                this.replyComment = replyComment;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Has no likeNum, liked, deletable or replyComment of its own, so nesting stops after
             * one level.
             */
            public static class ReplyCommentBean {

                private String commentTime;
                private String hcid;
                private String hotComment;
                private UserBeanX user;

                public String getCommentTime() {
                    return commentTime;
                }

                public void setCommentTime(String commentTime) {
                    this.commentTime = commentTime;
                }

                public String getHcid() {
                    return hcid;
                }

                public void setHcid(String hcid) {
                    this.hcid = hcid;
                }

                public String getHotComment() {
                    return hotComment;
                }

                public void setHotComment(String hotComment) {
                    this.hotComment = hotComment;
                }

                public UserBeanX getUser() {
                    return user;
                }

                public void setUser(UserBeanX user) {
                    this.user = user;
                }

                /**
                 * A narrower shape than UserBean, lacking isCompany and titleLevel; the two are
                 * unrelated types, so a UserBeanX cannot be passed where a UserBean is expected
                 * without copying fields across.
                 */
                public static class UserBeanX {

                    private String expertFlag;
                    private String photoLocation;
                    private String realName;
                    private String uid;

                    public String getExpertFlag() {
                        return expertFlag;
                    }

                    public void setExpertFlag(String expertFlag) {
                        this.expertFlag = expertFlag;
                    }

                    public String getPhotoLocation() {
                        return photoLocation;
                    }

                    public void setPhotoLocation(String photoLocation) {
                        this.photoLocation = photoLocation;
                    }

                    public String getRealName() {
                        return realName;
                    }

                    public void setRealName(String realName) {
                        this.realName = realName;
                    }

                    public String getUid() {
                        return uid;
                    }

                    public void setUid(String uid) {
                        this.uid = uid;
                    }
                }
            }

            /**
             * isCompany is read via isCompany() and written via setCompany(boolean); the remaining
             * fields are Strings that stay null until set.
             */
            public static class UserBean {

                private String expertFlag;
                private boolean isCompany;
                private String photoLocation;
                private String realName;
                private String titleLevel;
                private String uid;

                public String getExpertFlag() {
                    return expertFlag;
                }

                public void setExpertFlag(String expertFlag) {
                    this.expertFlag = expertFlag;
                }

                public boolean isCompany() {
                    return isCompany;
                }

                public void setCompany(boolean company) {
                    isCompany = company;
                }

                public String getPhotoLocation() {
                    return photoLocation;
                }

                public void setPhotoLocation(String photoLocation) {
                    this.photoLocation = photoLocation;
                }

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public String getTitleLevel() {
                    return titleLevel;
                }

                public void setTitleLevel(String titleLevel) {
                    this.titleLevel = titleLevel;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }
        }

        /**
         * All four fields, hlid and locationOrder included, are Strings here, whereas the
         * LocationsBean classes in the other holders keep them as int; comparing locationOrder as
         * text puts "10" before "2", so parse it before ordering.
         */
        public static class LocationsBean {

            private String hlid;
            private String hotLocation;
            private String locationOrder;
            private String locationType;

            public String getHlid() {
                return hlid;
            }

            public void setHlid(String hlid) {
                this.hlid = hlid;
            }

            public String getHotLocation() {
                return hotLocation;
            }

            public void setHotLocation(String hotLocation) {
                this.hotLocation = hotLocation;
            }

            public String getLocationOrder() {
                return locationOrder;
            }

            public void setLocationOrder(String locationOrder) {
                this.locationOrder = locationOrder;
            }

            public String getLocationType() {
                return locationType;
            }

            public void setLocationType(String locationType) {
                this.locationType = locationType;
            }
        }
    }
}
