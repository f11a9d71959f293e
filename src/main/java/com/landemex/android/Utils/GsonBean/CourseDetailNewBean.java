/*
 * Models a course-detail JSON response parsed with Gson: an outer wrapper with code, msg and a
 * DataBean, where DataBean carries course fields plus lists of related videos and child courses.
 * The videos field is left untyped, so Gson fills it with a generic map. getCats lists that map's
 * category keys, and getVideoItemList re-parses one category into VideoItemBean objects. DataBean
 * and its four nested item classes implement CourseData, whose getType returns a fixed int per
 * class, so titles, video items, related videos, child courses and the course itself can sit in
 * one list and still be told apart.
 */
package com.landemex.android.Utils.GsonBean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope of the response. Gson fills code, data and msg by field name, and any key missing
 * from the JSON leaves its field null. It is Serializable, as are DataBean and the beans its typed
 * fields hold.
 */
public class CourseDetailNewBean implements Serializable {

    private String code;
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
     * Course payload. With Gson's default naming, each field reads the JSON key of the same name,
     * so cID reads "cID" and mType reads "mType" whatever the getters are called. Primitive fields
     * keep their defaults when the key is missing: category3 stays 0 and collect stays false.
     */
    public static class DataBean implements Serializable , CourseData{

        private String cID;
        private String cName;
        private String period;
        private String keyword;
        private String localLocation;
        private String onlineTime;
        private int category3;
        private String clickRate;
        private String courseBackground;
        private String suitablePerson;
        private String time;
        private String difficultyLevel;
        private String mType;
        /**
         * Declared as Object so any JSON shape is accepted. For a JSON object, Gson's default
         * handling stores a LinkedTreeMap whose values stay untyped (lists, maps, doubles), which
         * is what the helpers below rely on.
         */
        private Object videos;

        private boolean collect;
        /**
         * A typed list, so Gson builds RelatedVideoBean elements directly. It is null, not empty,
         * when the key is absent.
         */
        private List<RelatedVideoBean> relatedVideo;
        /**
         * Typed ChildsBean elements, built like relatedVideo and likewise null if the key is
         * absent.
         */
        private List<ChildsBean> childs;

        public String getCID() {
            return cID;
        }

        public String getCName() {
            return cName;
        }

        public String getPeriod() {
            return period;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getLocalLocation() {
            return localLocation;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public int getCategory3() {
            return category3;
        }

        public String getClickRate() {
            return clickRate;
        }

        public String getCourseBackground() {
            return courseBackground;
        }

        public String getSuitablePerson() {
            return suitablePerson;
        }

        public String getTime() {
            return time;
        }

        public String getDifficultyLevel() {
            return difficultyLevel;
        }

        public String getMType() {
            return mType;
        }

        public Object getVideos() {
            return videos;
        }

        /**
         * An unchecked cast that requires videos to hold the map Gson makes for a JSON object. A
         * JSON array there throws ClassCastException, and a null field returns null.
         */
        public LinkedTreeMap getVideosMap() {
            return (LinkedTreeMap) videos;
        }

        // The category names are the keys of the videos map.
        public List<String> getCats() {
            // LinkedTreeMap iterates in insertion order, so categories come out in JSON key order:
            // for videos {"A":[...],"B":[...]} the result is ["A", "B"]. An empty object gives an
            // empty list, and a null videos throws NullPointerException here.
            Object[] cats = ((LinkedTreeMap) videos).keySet().toArray();
            List<String> list = new ArrayList<>();
            for (Object str : cats) {
                // Keys of a map parsed from JSON are already Strings, so toString only narrows the
                // element type.
                list.add(str.toString());
            }
            return list;
        }

        // Re-parses the raw map entry of one category into typed video items.
        public List<VideoItemBean> getVideoItemList(String cat) {
            // A fresh default Gson is built on every call, so no custom adapters apply to this
            // conversion.
            Gson gson = new Gson();
            // This is a round trip: the raw value under cat is written back to JSON text and
            // parsed again with the List<VideoItemBean> TypeToken, which turns untyped maps into
            // typed beans. If cat is not a key, get yields null, toJson gives "null", and the
            // method returns null rather than an empty list.
            return gson.fromJson(
                    gson.toJson(((LinkedTreeMap) videos).get(cat))
                    , new TypeToken<List<VideoItemBean>>() {
                    }.getType());
        }


        public List<RelatedVideoBean> getRelatedVideo() {
            return relatedVideo;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCID(String cID) {
            this.cID = cID;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setLocalLocation(String localLocation) {
            this.localLocation = localLocation;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setCategory3(int category3) {
            this.category3 = category3;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public void setCourseBackground(String courseBackground) {
            this.courseBackground = courseBackground;
        }

        public void setSuitablePerson(String suitablePerson) {
            this.suitablePerson = suitablePerson;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setDifficultyLevel(String difficultyLevel) {
            this.difficultyLevel = difficultyLevel;
        }

        public void setMType(String mType) {
            this.mType = mType;
        }

        public void setVideos(Object videos) {
            this.videos = videos;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public void setRelatedVideo(List<RelatedVideoBean> relatedVideo) {
            this.relatedVideo = relatedVideo;
        }

        public void setChilds(List<ChildsBean> childs) {
            this.childs = childs;
        }

        @Override
        public int getType() {
            // Tag 100 keeps the course itself apart from the item tags 0 to 3 of the nested
            // classes.
            return 100;
        }

        /**
         * One element of relatedVideo, parsed directly as a typed bean. Its fields follow the
         * same-name key rule, and viewStatus is a nested object.
         */
        public static class RelatedVideoBean implements Serializable, CourseData {

            private String vID;
            private String videoName;
            private String videoDuration;
            private String comments;
            private String videoPrice;
            private String videoLocation;
            private String vCategory;
            private String course;
            private ViewStatusBeanX viewStatus;

            public String getVID() {
                return vID;
            }

            public String getVideoName() {
                return videoName;
            }

            public String getVideoDuration() {
                return videoDuration;
            }

            public String getComments() {
                return comments;
            }

            public String getVideoPrice() {
                return videoPrice;
            }

            public String getVideoLocation() {
                return videoLocation;
            }

            public String getvCategory() {
                return vCategory;
            }

            public String getCourse() {
                return course;
            }

            public ViewStatusBeanX getViewStatus() {
                return viewStatus;
            }

            public void setVID(String vID) {
                this.vID = vID;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public void setVideoDuration(String videoDuration) {
                this.videoDuration = videoDuration;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public void setVideoPrice(String videoPrice) {
                this.videoPrice = videoPrice;
            }

            public void setVideoLocation(String videoLocation) {
                this.videoLocation = videoLocation;
            }

            public void setvCategory(String vCategory) {
                this.vCategory = vCategory;
            }

            public void setCourse(String course) {
                this.course = course;
            }

            public void setViewStatus(ViewStatusBeanX viewStatus) {
                this.viewStatus = viewStatus;
            }

            /**
             * Same three fields as VideoItemBean.ViewStatusBean, but a separate class, so a change
             * to one does not carry over to the other.
             */
            public static class ViewStatusBeanX implements Serializable {

                private boolean viewable;
                private String unviewableMsg;
                private String unviewableType;

                public boolean isViewable() {
                    return viewable;
                }

                public String getUnviewableMsg() {
                    return unviewableMsg;
                }

                public String getUnviewableType() {
                    return unviewableType;
                }

                public void setViewable(boolean viewable) {
                    this.viewable = viewable;
                }

                public void setUnviewableMsg(String unviewableMsg) {
                    this.unviewableMsg = unviewableMsg;
                }

                public void setUnviewableType(String unviewableType) {
                    this.unviewableType = unviewableType;
                }
            }

            @Override
            public int getType() {
                // Tag 2 marks a related video.
                return 2;
            }
        }

        /**
         * No field in this response refers to this class, so instances come from the constructor
         * rather than from parsing. Unlike the other item classes, it is not Serializable.
         */
        public static class CourseTitleBean implements CourseData{
            private String title;

            public CourseTitleBean(String title){
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int getType() {
                // Tag 0 marks a title entry.
                return 0;
            }
        }

        public static class ChildsBean implements Serializable, CourseData{

            @SerializedName("cID")
            private String cIDX;
            @SerializedName("cName")
            private String cNameX;
            /**
             * This period is an int, unlike DataBean's String period. A non-numeric value makes
             * Gson throw JsonSyntaxException for the whole parse.
             */
            @SerializedName("period")
            private int periodX;
            private String vid;

            public String getCIDX() {
                return cIDX;
            }

            public String getCNameX() {
                return cNameX;
            }

            public int getPeriodX() {
                return periodX;
            }

            public String getVid() {
                return vid;
            }

            public void setCIDX(String cIDX) {
                this.cIDX = cIDX;
            }

            public void setCNameX(String cNameX) {
                this.cNameX = cNameX;
            }

            public void setPeriodX(int periodX) {
                this.periodX = periodX;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            @Override
            public int getType() {
                // Tag 3 marks a child course.
                return 3;
            }
        }

        /**
         * The element type produced by getVideoItemList. Its field names must match the keys
         * inside the re-serialized category entry.
         */
        public static class VideoItemBean implements Serializable, CourseData {

            private String vID;
            private String videoName;
            private String videoDuration;
            private String videoPicLocation;
            private String videoPrice;
            private String vCategory;
            private ViewStatusBean viewStatus;

            public String getVideoDuration() {
                return videoDuration;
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

            public String getvCategory() {
                return vCategory;
            }


            public String getvID() {
                return vID;
            }

            public void setVideoDuration(String videoDuration) {
                this.videoDuration = videoDuration;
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

            /**
             * Gson writes fields directly, so this setter's name plays no part in parsing.
             */
            public void setViewStatusBean(ViewStatusBean viewStatus) {
                this.viewStatus = viewStatus;
            }


            public void setvCategory(String vCategory) {
                this.vCategory = vCategory;
            }

            public void setvID(String vID) {
                this.vID = vID;
            }

            /**
             * The viewStatus of a video item, with the same shape as ViewStatusBeanX.
             */
            public static class ViewStatusBean implements Serializable {

                private boolean viewable;
                private String unviewableMsg;
                private String unviewableType;

                public boolean isViewable() {
                    return viewable;
                }

                public String getUnviewableMsg() {
                    return unviewableMsg;
                }

                public String getUnviewableType() {
                    return unviewableType;
                }

                public void setViewable(boolean viewable) {
                    this.viewable = viewable;
                }

                public void setUnviewableMsg(String unviewableMsg) {
                    this.unviewableMsg = unviewableMsg;
                }

                public void setUnviewableType(String unviewableType) {
                    this.unviewableType = unviewableType;
                }
            }

            @Override
            public int getType() {
                // Tag 1 marks a video item.
                return 1;
            }
        }
    }

    /**
     * Common type for entries kept in one list. The tags are 0 title, 1 video item, 2 related
     * video, 3 child and 100 course, and they must stay distinct for the entries to be told apart.
     */
    public interface CourseData {

        public int getType();
    }


}
