/*
 * Holds a response made of a string code, a string msg and a DataBean payload, where the payload
 * groups four lists of entries for comments, follows, likes and system messages. Every type here
 * is a mutable holder with private fields and public getters and setters. No method checks,
 * converts or computes anything, so what a caller stores is exactly what later reads return.
 * Comment and like entries nest further into hotspot, video, comment and user records, each
 * declared as its own nested class even where the fields match. Every class implements
 * Serializable, so the whole graph can go through Java object serialization as long as the stored
 * list and Object values are serializable too.
 */
package com.landemex.android.Utils.GsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder with no constructor, so all three fields start null until their setters run. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming members therefore makes previously serialized instances fail to read back
 * with an InvalidClassException; the same holds for every nested class.
 */
public class UserNewsBean implements Serializable {

    /**
     * Status is kept as a String, so checks against an expected value must use equals rather than
     * ==, and must allow for null when nothing was stored.
     */
    private String code;
    /**
     * May be null, so callers must check it before reaching the lists; for example
     * getData().getComment() throws NullPointerException when data was never set.
     */
    private DataBean data;
    /**
     * Message text is stored and returned exactly as given, with no trimming and no default value.
     */
    private String msg;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so calling setters on the result changes
     * this response as well.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Replaces the whole payload reference; null is accepted, and later getData calls then return
     * null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Groups the four entry lists. Each list field starts null rather than empty, so callers must
     * handle an unset list and an empty list as two separate states.
     */
    public static class DataBean implements Serializable{
        /**
         * Entries in this list may carry a hotspot comment, a video comment, both or neither,
         * because nothing in CommentBean enforces which one is filled.
         */
        private List<CommentBean> comment;
        private List<FollowBean> follow;
        private List<LikeBean> like;
        private List<SystemBean> system;

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this bean; the other three list getters behave the same way.
         */
        public List<CommentBean> getComment() {
            return comment;
        }

        public List<FollowBean> getFollow() {
            return follow;
        }

        public List<LikeBean> getLike() {
            return like;
        }

        public List<SystemBean> getSystem() {
            return system;
        }

        /**
         * Keeps the caller's list reference as is, so later changes the caller makes to that list
         * show up here too; passing null clears the list.
         */
        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        public void setFollow(List<FollowBean> follow) {
            this.follow = follow;
        }

        public void setLike(List<LikeBean> like) {
            this.like = like;
        }

        public void setSystem(List<SystemBean> system) {
            this.system = system;
        }

        /**
         * One comment entry. It carries two optional payload objects side by side, and the class
         * has no method that picks between them.
         */
        public static class CommentBean implements Serializable{

            /**
             * Points to a hotspot comment record; stays null unless set, so readers should
             * null-check it before going deeper.
             */
            private HotspotCommentBeanX hotspotComment;
            /**
             * Kept as a raw String; nothing here parses it, so any sorting or comparison by time
             * has to parse it first at the caller.
             */
            private String newsTime;
            /**
             * Nothing in this class ties newsType to which of hotspotComment and videoComment is
             * filled, so readers should null-check both rather than trust this value alone.
             */
            private String newsType;
            /**
             * Identifier of this entry, stored as a String with no format check; FollowBean,
             * LikeBean and SystemBean each hold a field of the same name.
             */
            private String unid;
            /**
             * Points to a video comment record; like hotspotComment it is null until set.
             */
            private VideoCommentBean videoComment;

            public HotspotCommentBeanX getHotspotComment() {
                return hotspotComment;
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

            public void setHotspotComment(HotspotCommentBeanX hotspotComment) {
                this.hotspotComment = hotspotComment;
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
             * Holds a hotspot comment together with its hotspot, an optional replied-to comment
             * and the commenting user. All three object fields start null and stay so unless set.
             */
            public static class HotspotCommentBeanX implements Serializable{

                /**
                 * Shares the field name hcid with ReplyCommentBean, so code that walks from a
                 * comment to its reply must read the right object's value.
                 */
                private String hcid;
                private String hotComment;
                private HotspotBean hotspot;
                /**
                 * The replied-to comment keeps only an id and its text, so its author and hotspot
                 * cannot be reached through this object.
                 */
                private ReplyCommentBean replyComment;
                /**
                 * UserBeanXX has the same four fields as UserBeanX, UserBeanXXX and UserBean, but
                 * they are separate types; one cannot be assigned to another, and converting means
                 * copying field by field.
                 */
                private UserBeanXX user;

                public String getHcid() {
                    return hcid;
                }

                public String getHotComment() {
                    return hotComment;
                }

                public HotspotBean getHotspot() {
                    return hotspot;
                }

                public ReplyCommentBean getReplyComment() {
                    return replyComment;
                }

                public UserBeanXX getUser() {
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

                public void setReplyComment(ReplyCommentBean replyComment) {
                    this.replyComment = replyComment;
                }

                public void setUser(UserBeanXX user) {
                    this.user = user;
                }

                /**
                 * Hotspot record with an id, a description, a type string and a list of locations.
                 */
                public static class HotspotBean implements Serializable{

                    private String hid;
                    private String hotDescription;
                    private String hotType;
                    /**
                     * The list is stored in whatever order it was set; nothing here sorts it by
                     * locationOrder, so callers needing that order must sort it themselves.
                     */
                    private List<LocationsBean> locations;

                    public String getHid() {
                        return hid;
                    }

                    public String getHotDescription() {
                        return hotDescription;
                    }

                    public String getHotType() {
                        return hotType;
                    }

                    public List<LocationsBean> getLocations() {
                        return locations;
                    }

                    public void setHid(String hid) {
                        this.hid = hid;
                    }

                    public void setHotDescription(String hotDescription) {
                        this.hotDescription = hotDescription;
                    }

                    public void setHotType(String hotType) {
                        this.hotType = hotType;
                    }

                    public void setLocations(List<LocationsBean> locations) {
                        this.locations = locations;
                    }

                    /**
                     * One location of a hotspot. Its int fields default to 0, so an unset value
                     * reads the same as an explicit 0.
                     */
                    public static class LocationsBean implements Serializable{

                        /**
                         * Declared as Object, so any runtime type can be stored here. Callers must
                         * test with instanceof before casting, and Java serialization throws
                         * NotSerializableException if the stored value is not Serializable.
                         */
                        private Object height;
                        /**
                         * Primitive int, so it can never be null; an unset id reads back as 0.
                         */
                        private int hlid;
                        private String hotLocation;
                        /**
                         * Read as a plain number; no code here compares or validates it, so
                         * duplicate or negative values pass through untouched.
                         */
                        private int locationOrder;
                        /**
                         * Kept as a raw int with no range check; any meaning of its values is
                         * decided outside this class.
                         */
                        private int locationType;
                        /**
                         * Same rules as height: any type may be stored, and a non-Serializable
                         * value breaks serialization of the whole graph.
                         */
                        private Object width;

                        public Object getHeight() {
                            return height;
                        }

                        public int getHlid() {
                            return hlid;
                        }

                        public String getHotLocation() {
                            return hotLocation;
                        }

                        public int getLocationOrder() {
                            return locationOrder;
                        }

                        public int getLocationType() {
                            return locationType;
                        }

                        public Object getWidth() {
                            return width;
                        }

                        public void setHeight(Object height) {
                            this.height = height;
                        }

                        public void setHlid(int hlid) {
                            this.hlid = hlid;
                        }

                        public void setHotLocation(String hotLocation) {
                            this.hotLocation = hotLocation;
                        }

                        public void setLocationOrder(int locationOrder) {
                            this.locationOrder = locationOrder;
                        }

                        public void setLocationType(int locationType) {
                            this.locationType = locationType;
                        }

                        public void setWidth(Object width) {
                            this.width = width;
                        }
                    }
                }

                /**
                 * Minimal view of a replied-to comment holding only its id and text.
                 */
                public static class ReplyCommentBean implements Serializable{

                    private String hcid;
                    private String hotComment;

                    public String getHcid() {
                        return hcid;
                    }

                    public String getHotComment() {
                        return hotComment;
                    }

                    public void setHcid(String hcid) {
                        this.hcid = hcid;
                    }

                    public void setHotComment(String hotComment) {
                        this.hotComment = hotComment;
                    }
                }

                /**
                 * User record attached to a hotspot comment.
                 */
                public static class UserBeanXX implements Serializable{

                    /**
                     * Kept as a String, not a boolean, so tests must compare with equals and
                     * handle null.
                     */
                    private String expertFlag;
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

                    public void setExpertFlag(String expertFlag) {
                        this.expertFlag = expertFlag;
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
             * One video comment with its author, its id, the commented video and the comment text.
             */
            public static class VideoCommentBean implements Serializable{

                /**
                 * Author of the video comment; its type is distinct from the other user classes
                 * even though the fields match.
                 */
                private UserBeanX user;
                /**
                 * Id of the video comment, stored as a String with no format check.
                 */
                private String vcomID;
                private VideoBean video;
                private String videoComment;

                public UserBeanX getUser() {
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

                public void setUser(UserBeanX user) {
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

                public static class UserBeanX implements Serializable{

                    private String expertFlag;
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

                    public void setExpertFlag(String expertFlag) {
                        this.expertFlag = expertFlag;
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
                 * Video record with counters, flags, people and media location strings. Its
                 * primitive fields default to 0 or false when not set.
                 */
                public static class VideoBean implements Serializable{

                    /**
                     * Kept as a String, so arithmetic needs parsing; Integer.parseInt throws
                     * NumberFormatException on null or non-digit text, for example on an empty
                     * string.
                     */
                    private String clickRate;
                    /**
                     * Primitive boolean, so an unset value reads as false and cannot be told apart
                     * from an explicit false.
                     */
                    private boolean collect;
                    private ContributorBeanX contributor;
                    /**
                     * Primitive int that defaults to 0 when not set; nothing here checks its
                     * range.
                     */
                    private int course;
                    private ReviewerBeanX reviewer;
                    private String vID;
                    private String videoDescription;
                    /**
                     * Stored as text with no unit or format applied, so callers must parse it
                     * before doing any arithmetic.
                     */
                    private String videoDuration;
                    private String videoLocation;
                    private String videoName;
                    private String videoPicLocation;

                    public String getClickRate() {
                        return clickRate;
                    }

                    /**
                     * Boolean getters use the is prefix, so code that looks this one up by the
                     * name getCollect will not find it.
                     */
                    public boolean isCollect() {
                        return collect;
                    }

                    public ContributorBeanX getContributor() {
                        return contributor;
                    }

                    public int getCourse() {
                        return course;
                    }

                    public ReviewerBeanX getReviewer() {
                        return reviewer;
                    }

                    public String getVideoDescription() {
                        return videoDescription;
                    }

                    public String getVideoDuration() {
                        return videoDuration;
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

                    /**
                     * The letter after get is lowercase here, matching the field vID, so a lookup
                     * by the name getVID will not find this method; the same applies to setvID.
                     */
                    public String getvID() {
                        return vID;
                    }

                    public void setClickRate(String clickRate) {
                        this.clickRate = clickRate;
                    }

                    public void setCollect(boolean collect) {
                        this.collect = collect;
                    }

                    public void setContributor(ContributorBeanX contributor) {
                        this.contributor = contributor;
                    }

                    public void setCourse(int course) {
                        this.course = course;
                    }

                    public void setReviewer(ReviewerBeanX reviewer) {
                        this.reviewer = reviewer;
                    }

                    public void setVideoDescription(String videoDescription) {
                        this.videoDescription = videoDescription;
                    }

                    public void setVideoDuration(String videoDuration) {
                        this.videoDuration = videoDuration;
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

                    public void setvID(String vID) {
                        this.vID = vID;
                    }

                    /**
                     * Contributor of a video. It declares only the four-argument constructor, so
                     * Java provides no no-argument constructor, and every instance built in code
                     * needs all four values at once.
                     */
                    public static class ContributorBeanX implements Serializable{

                        private String realName;
                        private String uid;
                        private String photoLocation;
                        private String expertFlag;

                        /**
                         * All four parameters are Strings in the order realName, uid,
                         * photoLocation, expertFlag, so swapped arguments still compile; passing a
                         * uid first would store the id as the name.
                         */
                        public ContributorBeanX(String realName,String uid,String photoLocation,String expertFlag){
                            this.realName = realName;
                            this.uid = uid;
                            this.photoLocation = photoLocation;
                            this.expertFlag = expertFlag;
                        }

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

                        public void setExpertFlag(String expertFlag) {
                            this.expertFlag = expertFlag;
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
                     * Same four fields and constructor shape as ContributorBeanX, but a separate
                     * type, so a contributor object cannot be passed where a reviewer is expected.
                     */
                    public static class ReviewerBeanX implements Serializable{

                        private String realName;
                        private String uid;
                        private String photoLocation;
                        private String expertFlag;

                        /**
                         * Same argument order as the contributor constructor: realName, uid,
                         * photoLocation, expertFlag, all unchecked Strings.
                         */
                        public ReviewerBeanX(String realName,String uid,String photoLocation,String expertFlag){
                            this.realName = realName;
                            this.uid = uid;
                            this.photoLocation = photoLocation;
                            this.expertFlag = expertFlag;
                        }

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

                        public void setExpertFlag(String expertFlag) {
                            this.expertFlag = expertFlag;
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
            }
        }

        /**
         * One follow entry holding the shared entry fields and the follow record.
         */
        public static class FollowBean implements Serializable{

            private String newsTime;
            private String newsType;
            private String unid;
            /**
             * Null until set; readers must check it before reading the followed user's fields.
             */
            private UserFollowBean userFollow;

            public String getNewsTime() {
                return newsTime;
            }

            public String getNewsType() {
                return newsType;
            }

            public String getUnid() {
                return unid;
            }

            public UserFollowBean getUserFollow() {
                return userFollow;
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

            public void setUserFollow(UserFollowBean userFollow) {
                this.userFollow = userFollow;
            }

            /**
             * Follow record with its own id and the user involved.
             */
            public static class UserFollowBean implements Serializable{

                /**
                 * Id of the follow record, separate from the entry's unid.
                 */
                private String ufid;
                private UserBeanXXX user;

                public String getUfid() {
                    return ufid;
                }

                public UserBeanXXX getUser() {
                    return user;
                }

                public void setUfid(String ufid) {
                    this.ufid = ufid;
                }

                public void setUser(UserBeanXXX user) {
                    this.user = user;
                }

                /**
                 * User record inside a follow; the same four String fields as the other user
                 * classes, held in its own type.
                 */
                public static class UserBeanXXX implements Serializable{

                    private String expertFlag;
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

                    public void setExpertFlag(String expertFlag) {
                        this.expertFlag = expertFlag;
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
        }

        /**
         * One like entry holding the shared entry fields and the like record.
         */
        public static class LikeBean implements Serializable{

            private String newsTime;
            private String newsType;
            private String unid;
            private UserLikeBean userLike;

            public String getNewsTime() {
                return newsTime;
            }

            public String getNewsType() {
                return newsType;
            }

            public String getUnid() {
                return unid;
            }

            public UserLikeBean getUserLike() {
                return userLike;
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

            public void setUserLike(UserLikeBean userLike) {
                this.userLike = userLike;
            }

            /**
             * Holds up to three liked targets, a hotspot, a hotspot comment and a video comment,
             * next to likeType and the user. Nothing ties likeType to which target is set, so each
             * may be null and readers should check every one.
             */
            public static class UserLikeBean implements Serializable{

                private HotspotBeanX hotspot;
                private HotspotCommentBean hotspotComment;
                /**
                 * Kept as a raw String; no code in this class reads it, so choosing a target from
                 * it is left to callers.
                 */
                private String likeType;
                private String ulid;
                /**
                 * User tied to the like; it starts null like the other object fields.
                 */
                private UserBean user;
                private VideoCommentBeanX videoComment;

                public HotspotBeanX getHotspot() {
                    return hotspot;
                }

                public HotspotCommentBean getHotspotComment() {
                    return hotspotComment;
                }

                public String getLikeType() {
                    return likeType;
                }

                public String getUlid() {
                    return ulid;
                }

                public UserBean getUser() {
                    return user;
                }

                public VideoCommentBeanX getVideoComment() {
                    return videoComment;
                }

                public void setHotspot(HotspotBeanX hotspot) {
                    this.hotspot = hotspot;
                }

                public void setHotspotComment(HotspotCommentBean hotspotComment) {
                    this.hotspotComment = hotspotComment;
                }

                public void setLikeType(String likeType) {
                    this.likeType = likeType;
                }

                public void setUlid(String ulid) {
                    this.ulid = ulid;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public void setVideoComment(VideoCommentBeanX videoComment) {
                    this.videoComment = videoComment;
                }

                /**
                 * Mirrors HotspotBean but holds LocationsBeanX items, so a location list from one
                 * type cannot be passed to the other's setter without copying.
                 */
                public static class HotspotBeanX implements Serializable{

                    private String hid;
                    private String hotDescription;
                    private String hotType;
                    private List<LocationsBeanX> locations;

                    public String getHid() {
                        return hid;
                    }

                    public String getHotDescription() {
                        return hotDescription;
                    }

                    public String getHotType() {
                        return hotType;
                    }

                    public List<LocationsBeanX> getLocations() {
                        return locations;
                    }

                    public void setHid(String hid) {
                        this.hid = hid;
                    }

                    public void setHotDescription(String hotDescription) {
                        this.hotDescription = hotDescription;
                    }

                    public void setHotType(String hotType) {
                        this.hotType = hotType;
                    }

                    public void setLocations(List<LocationsBeanX> locations) {
                        this.locations = locations;
                    }

                    /**
                     * Same fields and defaults as LocationsBean, kept as a distinct type.
                     */
                    public static class LocationsBeanX implements Serializable {

                        /**
                         * Declared as Object: cast only after an instanceof check, and keep the
                         * value Serializable or serialization of the graph fails.
                         */
                        private Object height;
                        private int hlid;
                        private String hotLocation;
                        /**
                         * Defaults to 0 and is never used for ordering inside this class.
                         */
                        private int locationOrder;
                        private int locationType;
                        private Object width;

                        public Object getHeight() {
                            return height;
                        }

                        public int getHlid() {
                            return hlid;
                        }

                        public String getHotLocation() {
                            return hotLocation;
                        }

                        public int getLocationOrder() {
                            return locationOrder;
                        }

                        public int getLocationType() {
                            return locationType;
                        }

                        public Object getWidth() {
                            return width;
                        }

                        public void setHeight(Object height) {
                            this.height = height;
                        }

                        public void setHlid(int hlid) {
                            this.hlid = hlid;
                        }

                        public void setHotLocation(String hotLocation) {
                            this.hotLocation = hotLocation;
                        }

                        public void setLocationOrder(int locationOrder) {
                            this.locationOrder = locationOrder;
                        }

                        public void setLocationType(int locationType) {
                            this.locationType = locationType;
                        }

                        public void setWidth(Object width) {
                            this.width = width;
                        }
                    }
                }

                /**
                 * User record inside a like; structurally the same as the other user classes but
                 * not interchangeable with them.
                 */
                public static class UserBean implements Serializable{

                    private String expertFlag;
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

                    public void setExpertFlag(String expertFlag) {
                        this.expertFlag = expertFlag;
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
                 * Hotspot comment as seen from a like. It has no reply or user fields, unlike
                 * HotspotCommentBeanX, so those details cannot be reached from here.
                 */
                public static class HotspotCommentBean implements Serializable{

                    private String hcid;
                    private String hotComment;
                    /**
                     * Points to a reduced hotspot holding only an id and a type, with no
                     * description or locations.
                     */
                    private HotspotBeanXXX hotspot;

                    public String getHcid() {
                        return hcid;
                    }

                    public String getHotComment() {
                        return hotComment;
                    }

                    public HotspotBeanXXX getHotspot() {
                        return hotspot;
                    }

                    public void setHcid(String hcid) {
                        this.hcid = hcid;
                    }

                    public void setHotComment(String hotComment) {
                        this.hotComment = hotComment;
                    }

                    public void setHotspot(HotspotBeanXXX hotspot) {
                        this.hotspot = hotspot;
                    }

                    /**
                     * Reduced hotspot; code expecting a HotspotBean or HotspotBeanX cannot take
                     * this type.
                     */
                    public static class HotspotBeanXXX implements Serializable{

                        private String hid;
                        private String hotType;

                        public String getHid() {
                            return hid;
                        }

                        public String getHotType() {
                            return hotType;
                        }

                        public void setHid(String hid) {
                            this.hid = hid;
                        }

                        public void setHotType(String hotType) {
                            this.hotType = hotType;
                        }
                    }
                }

                /**
                 * Video comment as seen from a like. It has no user field, unlike
                 * VideoCommentBean, so the comment's author cannot be reached from here.
                 */
                public static class VideoCommentBeanX implements Serializable{

                    private String vcomID;
                    private VideoBeanXXXX video;
                    private String videoComment;

                    public String getVcomID() {
                        return vcomID;
                    }

                    public VideoBeanXXXX getVideo() {
                        return video;
                    }

                    public String getVideoComment() {
                        return videoComment;
                    }

                    public void setVcomID(String vcomID) {
                        this.vcomID = vcomID;
                    }

                    public void setVideo(VideoBeanXXXX video) {
                        this.video = video;
                    }

                    public void setVideoComment(String videoComment) {
                        this.videoComment = videoComment;
                    }

                    /**
                     * Same fields as VideoBean but with its own nested contributor and reviewer
                     * types. Its primitive fields default to 0 or false when not set.
                     */
                    public static class VideoBeanXXXX implements Serializable{

                        private String clickRate;
                        /**
                         * Defaults to false when unset, the same as an explicit false.
                         */
                        private boolean collect;
                        private ContributorBean contributor;
                        /**
                         * Defaults to 0 when unset; no range check is applied.
                         */
                        private int course;
                        private ReviewerBean reviewer;
                        private String vID;
                        private String videoDescription;
                        private String videoDuration;
                        private String videoLocation;
                        private String videoName;
                        private String videoPicLocation;

                        public String getClickRate() {
                            return clickRate;
                        }

                        public boolean isCollect() {
                            return collect;
                        }

                        public ContributorBean getContributor() {
                            return contributor;
                        }

                        public int getCourse() {
                            return course;
                        }

                        public ReviewerBean getReviewer() {
                            return reviewer;
                        }

                        public String getVideoDescription() {
                            return videoDescription;
                        }

                        public String getVideoDuration() {
                            return videoDuration;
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

                        /**
                         * Lowercase letter after get, matching the field vID; reflective lookups
                         * by the name getVID miss it.
                         */
                        public String getvID() {
                            return vID;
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

                        public void setCourse(int course) {
                            this.course = course;
                        }

                        public void setReviewer(ReviewerBean reviewer) {
                            this.reviewer = reviewer;
                        }

                        public void setVideoDescription(String videoDescription) {
                            this.videoDescription = videoDescription;
                        }

                        public void setVideoDuration(String videoDuration) {
                            this.videoDuration = videoDuration;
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

                        public void setvID(String vID) {
                            this.vID = vID;
                        }

                        /**
                         * Contributor inside a liked video. With only the four-argument
                         * constructor declared, there is no no-argument constructor.
                         */
                        public static class ContributorBean implements Serializable{

                            private String realName;
                            private String uid;
                            private String photoLocation;
                            private String expertFlag;

                            /**
                             * Positional String arguments in the order realName, uid,
                             * photoLocation, expertFlag; the compiler cannot catch a swapped pair.
                             */
                            public ContributorBean(String realName,String uid,String photoLocation,String expertFlag){
                                this.realName = realName;
                                this.uid = uid;
                                this.photoLocation = photoLocation;
                                this.expertFlag = expertFlag;
                            }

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

                            public void setExpertFlag(String expertFlag) {
                                this.expertFlag = expertFlag;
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
                         * Reviewer inside a liked video; the same shape as ContributorBean, but a
                         * distinct type.
                         */
                        public static class ReviewerBean implements Serializable{

                            private String realName;
                            private String uid;
                            private String photoLocation;
                            private String expertFlag;

                            /**
                             * Same argument order as the contributor constructor, with no null or
                             * format checks on any value.
                             */
                            public ReviewerBean(String realName,String uid,String photoLocation,String expertFlag){
                                this.realName = realName;
                                this.uid = uid;
                                this.photoLocation = photoLocation;
                                this.expertFlag = expertFlag;
                            }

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

                            public void setExpertFlag(String expertFlag) {
                                this.expertFlag = expertFlag;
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
                }
            }
        }

        /**
         * Flat system entry with no nested objects: the shared entry fields plus one message
         * string.
         */
        public static class SystemBean implements Serializable{

            private String newsTime;
            private String newsType;
            /**
             * Message text stored exactly as given; null until set.
             */
            private String systemMsg;
            private String unid;

            public String getNewsTime() {
                return newsTime;
            }

            public String getNewsType() {
                return newsType;
            }

            public String getSystemMsg() {
                return systemMsg;
            }

            public String getUnid() {
                return unid;
            }

            public void setNewsTime(String newsTime) {
                this.newsTime = newsTime;
            }

            public void setNewsType(String newsType) {
                this.newsType = newsType;
            }

            public void setSystemMsg(String systemMsg) {
                this.systemMsg = systemMsg;
            }

            public void setUnid(String unid) {
                this.unid = unid;
            }
        }
    }
}
