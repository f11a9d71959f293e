/*
 * Holds the response listing a user's own questions: a code, a message and a list of entries. Each
 * entry carries the question text, price, status, time and a locations list. It also holds an
 * AnswerBean with the reply text, its own locations list and anonymous flag, and an ExpertBean
 * describing who answered. The classes only store and return values with no checks, so every
 * object and list field stays null until set.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

/**
 * 用户问题 Bean
 */

public class UserAskBean {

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
     * One asked question; unlike the answered-question entry in UserAnswerBean, it names the
     * replier through an ExpertBean and records a questionTime.
     */
    public static class DataBean {
        private AnswerBean answer;
        /**
         * Separate from AnswerBean.anonymous; the entry and its answer each keep their own flag,
         * and likewise their own locations list.
         */
        private boolean anonymous;
        private ExpertBean expert;
        /**
         * Returned as the same list object that was set, so a caller adding to it changes this
         * entry.
         */
        private List<String> locations;
        private String question;
        /**
         * Kept as Strings, so price arithmetic, status checks and time ordering all need parsing
         * or string comparison by the caller.
         */
        private String questionPrice;
        private String questionStatus;
        private String questionTime;
        private String uqid;

        public AnswerBean getAnswer() {
            return answer;
        }

        public ExpertBean getExpert() {
            return expert;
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

        public String getQuestionTime() {
            return questionTime;
        }

        public String getUqid() {
            return uqid;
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

        public void setExpert(ExpertBean expert) {
            this.expert = expert;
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

        public void setQuestionTime(String questionTime) {
            this.questionTime = questionTime;
        }

        public void setUqid(String uqid) {
            this.uqid = uqid;
        }

        /**
         * Reply to the question; since no constructor is declared it has Java's default
         * no-argument one, and its locations list is returned as stored, so edits through the
         * getter alter this object.
         */
        public static class AnswerBean {

            private String answer;
            private boolean anonymous;
            private List<String> locations;

            public String getAnswer() {
                return answer;
            }

            public boolean isAnonymous() {
                return anonymous;
            }

            public List<String> getLocations() {
                return locations;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setAnonymous(boolean anonymous) {
                this.anonymous = anonymous;
            }

            public void setLocations(List<String> locations) {
                this.locations = locations;
            }
        }

        /**
         * Answerer details; the isCompany field is reached through isCompany() and setCompany(),
         * and an unset flag reads as false rather than null.
         */
        public static class ExpertBean {

            private String expertFlag;
            private boolean isCompany;
            private String photoLocation;
            private String realName;
            private String titleLevel;
            /**
             * Kept as a String and returned exactly as set.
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
