/*
 * Models the detail response for one question. An envelope of code, encrypt and message wraps a
 * single DataBean holding the question text, status, time, id, price, an anonymous flag, a list of
 * location strings, an ExpertBean and an AnswerBean. The nested beans only hold values, and status
 * and price stay unchecked strings. expert and answer stay null until their setters run, so
 * readers must null-check them before calling their getters.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class QuestionDetailBean {

    private String code;
    private String encrypt;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getEncrypt() {
        return encrypt;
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

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String question;
        private ExpertBean expert;
        /**
         * Status is free text; no set of allowed values is enforced here.
         */
        private String questionStatus;
        private String questionTime;
        private String uqid;
        private String questionPrice;
        /**
         * The question's anonymous flag is separate from AnswerBean.anonymous; each defaults to
         * false on its own.
         */
        private boolean anonymous;
        /**
         * The question's own location list, kept apart from the answer's locations list.
         */
        private List<String> locations;

        /**
         * The answer accessors appear before the answer field, which Java allows; the field is
         * still null until setAnswer is called.
         */
        public AnswerBean getAnswer() {
            return answer;
        }

        public void setAnswer(AnswerBean answer) {
            this.answer = answer;
        }

        private AnswerBean answer;

        public String getQuestion() {
            return question;
        }

        public ExpertBean getExpert() {
            return expert;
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

        public String getQuestionPrice() {
            return questionPrice;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        public List<String> getLocations() {
            return locations;
        }

        public void setLocations(List<String> locations) {
            this.locations = locations;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setExpert(ExpertBean expert) {
            this.expert = expert;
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

        public void setQuestionPrice(String questionPrice) {
            this.questionPrice = questionPrice;
        }


        public void setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
        }

        /**
         * Expert summary embedded in the question. Several field names match
         * NormalUserBean.DataBean, but nothing in this class links the two.
         */
        public static class ExpertBean {

            private String uid;
            private String realName;
            private String title;
            private String titleLevel;
            private String photoLocation;
            private String expertFlag;
            private boolean isCompany;

            public String getUid() {
                return uid;
            }

            public String getRealName() {
                return realName;
            }

            public String getTitle() {
                return title;
            }

            public String getTitleLevel() {
                return titleLevel;
            }

            public String getPhotoLocation() {
                return photoLocation;
            }

            public String getExpertFlag() {
                return expertFlag;
            }

            /**
             * Named isIsCompany for the isCompany field, matching the accessor in
             * NormalUserBean.DataBean.
             */
            public boolean isIsCompany() {
                return isCompany;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitleLevel(String titleLevel) {
                this.titleLevel = titleLevel;
            }

            public void setPhotoLocation(String photoLocation) {
                this.photoLocation = photoLocation;
            }

            public void setExpertFlag(String expertFlag) {
                this.expertFlag = expertFlag;
            }

            public void setIsCompany(boolean isCompany) {
                this.isCompany = isCompany;
            }
        }

        /**
         * Answer part of the detail: the text is held as a String, and locations is the answer's
         * own list, null until set.
         */
        public static class AnswerBean {

            private String answerTime;
            private boolean anonymous;
            private String answer;
            private List<String> locations;

            public String getAnswerTime() {
                return answerTime;
            }

            public boolean isAnonymous() {
                return anonymous;
            }

            public String getAnswer() {
                return answer;
            }

            public List<String> getLocations() {
                return locations;
            }

            public void setAnswerTime(String answerTime) {
                this.answerTime = answerTime;
            }

            public void setAnonymous(boolean anonymous) {
                this.anonymous = anonymous;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setLocations(List<String> locations) {
                this.locations = locations;
            }
        }
    }
}
