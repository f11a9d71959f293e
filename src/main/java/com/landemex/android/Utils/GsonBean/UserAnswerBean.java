/*
 * Holds the response listing a user's answered questions: a code, a message, an encrypt string and
 * a list of entries. Each entry pairs the question text, price and status with an AnswerBean for
 * the reply and a UserBean for the person shown with it, plus the answer video path and image
 * paths. The beans only store and return values. The anonymous flag exists on both the entry and
 * its answer, and the two are set and read independently.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

/**
 * 用户已回答问题 Bean
 */

public class UserAnswerBean {
    private String code;
    private String msg;
    /**
     * Stored and returned as given; nothing here decodes or acts on it.
     */
    private String encrypt;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getEncrypt() {
        return encrypt;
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

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One answered question; its list and nested object fields start as null, so callers must
     * check getLocations, getAnswer and getUser before using them.
     */
    public static class DataBean {

        private AnswerBean answer;
        /**
         * Independent of AnswerBean's own anonymous flag; setting one does not change the other,
         * so code that shows anonymity must decide which flag to read.
         */
        private boolean anonymous;
        private String answerUrl;//视频路径
        private List<String> locations;//图片路径
        private String question;//问题
        /**
         * Price and status are Strings, so numeric or enum-like checks on them need explicit
         * parsing or string comparison.
         */
        private String questionPrice;//问题价格
        private String questionStatus;//问题状态
        /**
         * Kept as a String and returned unchanged, so lookups against it must match its exact
         * text.
         */
        private String uqid;
        private UserBean user;

        public AnswerBean getAnswer() {
            return answer;
        }

        public String getAnswerUrl() {
            return answerUrl;
        }

        public List<String> getLocations() {
            return locations;
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestionPrice() {
            return questionPrice;
        }

        public String getQuestionStatus() {
            return questionStatus;
        }

        public String getUqid() {
            return uqid;
        }

        public UserBean getUser() {
            return user;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        public void setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
        }

        public void setAnswer(AnswerBean answer) {
            this.answer = answer;
        }

        public void setAnswerUrl(String answerUrl) {
            this.answerUrl = answerUrl;
        }

        public void setLocations(List<String> locations) {
            this.locations = locations;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setQuestionPrice(String questionPrice) {
            this.questionPrice = questionPrice;
        }

        public void setQuestionStatus(String questionStatus) {
            this.questionStatus = questionStatus;
        }

        public void setUqid(String uqid) {
            this.uqid = uqid;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Only a three-argument constructor is declared, so Java supplies no no-argument
         * constructor, and direct construction must pass the answer text, time and anonymous flag
         * together.
         */
        public static class AnswerBean {

            private String answer;//回答内容
            /**
             * A String, so any ordering or formatting by time requires parsing it first.
             */
            private String answerTime;//回答时间
            private boolean anonymous;//匿名者

            public AnswerBean(String answer, String answerTime, boolean anonymous) {
                this.answer = answer;
                this.answerTime = answerTime;
                this.anonymous = anonymous;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnswerTime() {
                return answerTime;
            }

            public boolean isAnonymous() {
                return anonymous;
            }

            public void setAnonymous(boolean anonymous) {
                this.anonymous = anonymous;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setAnswerTime(String answerTime) {
                this.answerTime = answerTime;
            }
        }

        /**
         * Person attached to an answered question; the boolean field isCompany is read through
         * isCompany() and written through setCompany(), and reads as false when never set.
         */
        public static class UserBean {
            private String expertFlag;//专业领域
            private String photoLocation;
            private String realName;//用户真实姓名
            private String titleLevel;//用户头衔备注信息
            private String uid;
            private boolean isCompany;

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

            public String getUid() {
                return uid;
            }

            public boolean isCompany() {
                return isCompany;
            }

            public void setCompany(boolean company) {
                isCompany = company;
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

            public void setTitleLevel(String titleLevel) {
                this.titleLevel = titleLevel;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
