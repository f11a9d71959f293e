/*
 * Holds a course-detail response with a code, a message and a DataBean of course fields plus a
 * videos payload kept as a raw Object. The helpers treat that payload as a Gson LinkedTreeMap from
 * chapter name to a list of raw video entries. getCats lists the chapter names. getVideoItemList
 * turns one chapter's entries into VideoItemBean objects by writing them back to JSON and reading
 * them again. Every class here implements Serializable, so a whole bean can be passed as a
 * Serializable value.
 */
package com.landemex.android.Utils.GsonBean;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level wrapper; data holds the single course record.
 */
public class CourseDetailBean implements Serializable {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Course fields; category3 and period are ints, so they stay 0 when never set, while the other
     * fields stay null.
     */
    public static class DataBean implements Serializable {

        private String cID;
        private int category3;
        private String cName;
        private String difficultyLevel;
        private String onlineTime;
        private String keyword;
        private String mType;
        private String clickRate;
        private String suitablePerson;
        private int period;
        private String localLocation;
        private String courseBackground;
        private String time;
        /**
         * Left untyped, so Gson stores a JSON object read into this field as a LinkedTreeMap; the
         * helpers below rely on that and throw ClassCastException for any other type.
         */
        private Object videos;

        /**
         * Accessor casing CID differs from field cID; the same split applies to getCName and
         * getMType.
         */
        public String getCID() {
            return cID;
        }

        public void setCID(String cID) {
            this.cID = cID;
        }

        public int getCategory3() {
            return category3;
        }

        public void setCategory3(int category3) {
            this.category3 = category3;
        }

        public String getCName() {
            return cName;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }

        public String getDifficultyLevel() {
            return difficultyLevel;
        }

        public void setDifficultyLevel(String difficultyLevel) {
            this.difficultyLevel = difficultyLevel;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getMType() {
            return mType;
        }

        public void setMType(String mType) {
            this.mType = mType;
        }

        public String getClickRate() {
            return clickRate;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public String getSuitablePerson() {
            return suitablePerson;
        }

        public void setSuitablePerson(String suitablePerson) {
            this.suitablePerson = suitablePerson;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getLocalLocation() {
            return localLocation;
        }

        public void setLocalLocation(String localLocation) {
            this.localLocation = localLocation;
        }

        public String getCourseBackground() {
            return courseBackground;
        }

        public void setCourseBackground(String courseBackground) {
            this.courseBackground = courseBackground;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public Object getVideos() {
            return videos;
        }

        /**
         * Unchecked cast of the raw payload; a null payload returns null, and a payload that is
         * not a map throws ClassCastException.
         */
        public LinkedTreeMap getVideosMap() {
            LinkedTreeMap<String, List<Object>> videosMap = (LinkedTreeMap) videos;
            return videosMap;
        }

        // videos 为章节名到视频列表的映射，这里把某一章节的列表转成 VideoItemBean
        public List<VideoItemBean> getVideoItemList(String catalogName) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the element type List<VideoItemBean>, which a
            // plain class literal would lose to erasure.
            Type listType = new TypeToken<List<VideoItemBean>>() {}.getType();
            List<VideoItemBean> videoItemList = gson.fromJson(gson.toJson(((LinkedTreeMap) videos).get(catalogName)), listType);
            return videoItemList;
        }

        // 返回所有章节名
        public List<String> getCats() {
            LinkedTreeMap<String, List<Object>> videosMap = (LinkedTreeMap) videos;
            Object[] os = videosMap.keySet().toArray();
            List<String> cats = new ArrayList<>();
            for (Object o : os) {
                cats.add(o.toString());
            }
            return cats;
        }

        public void setVideos(Object videos) {
            this.videos = videos;
        }

        /**
         * One video entry as produced by getVideoItemList; reviewer and contributor are nested
         * objects that stay null when the entry lacks them.
         */
        public static class VideoItemBean implements Serializable{

            private String vID;
            private String vCategory;
            private String videoName;
            private String videoDuration;
            private String videoLocation;
            private String videoPicLocation;
            private String videoDescription;
            private String clickRate;
            /**
             * Defaults to false when unset.
             */
            private boolean collect;
            private ReviewerBean reviewer;
            private ContributorBean contributor;

            public boolean isCollect() {
                return collect;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
            }

            public String getVID() {
                return vID;
            }

            public void setVID(String vID) {
                this.vID = vID;
            }

            public String getVCategory() {
                return vCategory;
            }

            public void setVCategory(String vCategory) {
                this.vCategory = vCategory;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getVideoDuration() {
                return videoDuration;
            }

            public void setVideoDuration(String videoDuration) {
                this.videoDuration = videoDuration;
            }

            public String getVideoLocation() {
                return videoLocation;
            }

            public void setVideoLocation(String videoLocation) {
                this.videoLocation = videoLocation;
            }

            public String getVideoPicLocation() {
                return videoPicLocation;
            }

            public void setVideoPicLocation(String videoPicLocation) {
                this.videoPicLocation = videoPicLocation;
            }

            public String getVideoDescription() {
                return videoDescription;
            }

            public void setVideoDescription(String videoDescription) {
                this.videoDescription = videoDescription;
            }

            public String getClickRate() {
                return clickRate;
            }

            public void setClickRate(String clickRate) {
                this.clickRate = clickRate;
            }

            public ReviewerBean getReviewer() {
                return reviewer;
            }

            public void setReviewer(ReviewerBean reviewer) {
                this.reviewer = reviewer;
            }

            public ContributorBean getContributor() {
                return contributor;
            }

            public void setContributor(ContributorBean contributor) {
                this.contributor = contributor;
            }

            /**
             * The same four string fields as ContributorBean, without the company flag.
             */
            public static class ReviewerBean implements Serializable{

                private String realName;
                private String photoLocation;
                private String uid;
                private String expertFlag;

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public String getPhotoLocation() {
                    return photoLocation;
                }

                public void setPhotoLocation(String photoLocation) {
                    this.photoLocation = photoLocation;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getExpertFlag() {
                    return expertFlag;
                }

                public void setExpertFlag(String expertFlag) {
                    this.expertFlag = expertFlag;
                }
            }

            /**
             * Adds the isCompany flag to the four string fields shared with ReviewerBean.
             */
            public static class ContributorBean implements Serializable{

                private String realName;
                private String photoLocation;
                private String uid;
                private String expertFlag;
                /**
                 * The field itself is named isCompany, so a field-based mapper matches the key
                 * isCompany, while the accessors isCompany and setCompany describe a property
                 * named company.
                 */
                private boolean isCompany;

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public String getPhotoLocation() {
                    return photoLocation;
                }

                public void setPhotoLocation(String photoLocation) {
                    this.photoLocation = photoLocation;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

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
            }
        }
    }
}
