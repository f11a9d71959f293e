/*
 * Holds a code, a message and a single user profile object, rather than a list, with nested
 * objects for an expert review record and a set of per-category counters. The profile mixes
 * String, int, boolean and List fields, and every accessor reads or writes its field directly with
 * no checks. Unset references are therefore null, ints are 0 and booleans are false. A caller
 * reads data first and then the profile's nested toExpert and newsNumMsg, either of which may be
 * null.
 */
package com.landemex.android.Utils.GsonBean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean {

    private String code;
    private String msg;
    /**
     * A single DataBean, not a list as in the other response beans of this package; it is null
     * until setData runs.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String photoLocation;
        /**
         * Nested review object; it is null unless setToExpert runs, so read getReviewStatus only
         * after a null check.
         */
        private ToExpertBean toExpert;
        /**
         * isCompany has the accessor pair isCompany() and setCompany(boolean), not isIsCompany as
         * in the sibling beans, so code moving between these classes must use the differing names.
         */
        private boolean isCompany;
        private String vipflag;
        /**
         * befollow, follow and newsNum are primitive ints and read 0 when unset, while questionNum
         * and badgeNum are Strings and read null, so the two groups need different empty-value
         * checks.
         */
        private int befollow;
        private String aicwikiAge;
        /**
         * keywords is a list while keyword below is a single String, and titles is likewise a list
         * beside title; each pair is stored independently, and nothing here keeps the two in step.
         */
        private List<String> keywords;
        private String uid;
        private String realName;
        private NewsNumMsgBean newsNumMsg;
        private String questionNum;
        private String email;
        private List<String> titles;
        private String titleLevel;
        private String inviteMsg;
        private String expertFlag;
        private String description;
        private String badgeNum;
        private int newsNum;
        /**
         * isSign pairs with isSign() and setSign(boolean); as a primitive it reads false when
         * never set.
         */
        private boolean isSign;
        private String telephone;
        private String company;
        private int follow;
        /**
         * balance is a String, so any amount arithmetic requires parsing it first and handling
         * null when it was never set.
         */
        private String balance;
        private String infoStatus;
        private String title;
        private String keyword;

        public String getPhotoLocation() {
            return photoLocation;
        }

        public ToExpertBean getToExpert() {
            return toExpert;
        }

        public boolean isCompany() {
            return isCompany;
        }

        public String getVipflag() {
            return vipflag;
        }

        public int getBefollow() {
            return befollow;
        }

        public String getAicwikiAge() {
            return aicwikiAge;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public String getUid() {
            return uid;
        }

        public String getRealName() {
            return realName;
        }

        public NewsNumMsgBean getNewsNumMsg() {
            return newsNumMsg;
        }

        public String getQuestionNum() {
            return questionNum;
        }

        public String getEmail() {
            return email;
        }

        public List<String> getTitles() {
            return titles;
        }

        public String getTitleLevel() {
            return titleLevel;
        }

        public String getInviteMsg() {
            return inviteMsg;
        }

        public String getExpertFlag() {
            return expertFlag;
        }

        public String getDescription() {
            return description;
        }

        public String getBadgeNum() {
            return badgeNum;
        }

        public int getNewsNum() {
            return newsNum;
        }

        public boolean isSign() {
            return isSign;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getCompany() {
            return company;
        }

        public int getFollow() {
            return follow;
        }

        public String getBalance() {
            return balance;
        }

        public String getInfoStatus() {
            return infoStatus;
        }

        public String getTitle() {
            return title;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setPhotoLocation(String photoLocation) {
            this.photoLocation = photoLocation;
        }

        public void setToExpert(ToExpertBean toExpert) {
            this.toExpert = toExpert;
        }

        /**
         * Overloaded by setCompany(String) further down: this boolean version writes isCompany,
         * while the String one writes company, so the argument's static type decides which field
         * changes.
         */
        public void setCompany(boolean company) {
            isCompany = company;
        }

        public void setVipflag(String vipflag) {
            this.vipflag = vipflag;
        }

        public void setBefollow(int befollow) {
            this.befollow = befollow;
        }

        public void setAicwikiAge(String aicwikiAge) {
            this.aicwikiAge = aicwikiAge;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setNewsNumMsg(NewsNumMsgBean newsNumMsg) {
            this.newsNumMsg = newsNumMsg;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }

        public void setTitleLevel(String titleLevel) {
            this.titleLevel = titleLevel;
        }

        public void setInviteMsg(String inviteMsg) {
            this.inviteMsg = inviteMsg;
        }

        public void setExpertFlag(String expertFlag) {
            this.expertFlag = expertFlag;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setBadgeNum(String badgeNum) {
            this.badgeNum = badgeNum;
        }

        public void setNewsNum(int newsNum) {
            this.newsNum = newsNum;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * String overload of setCompany; it writes the company field and leaves isCompany
         * untouched.
         */
        public void setCompany(String company) {
            this.company = company;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setInfoStatus(String infoStatus) {
            this.infoStatus = infoStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * Expert review record; reviewStatus is an int that reads 0 when unset, and this class
         * holds no mapping from its values to meanings.
         */
        public static class ToExpertBean {

            private int reviewStatus;
            private String reviewTime;
            private String reviewReason;

            public int getReviewStatus() {
                return reviewStatus;
            }

            public String getReviewTime() {
                return reviewTime;
            }

            public String getReviewReason() {
                return reviewReason;
            }

            public void setReviewStatus(int reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public void setReviewTime(String reviewTime) {
                this.reviewTime = reviewTime;
            }

            public void setReviewReason(String reviewReason) {
                this.reviewReason = reviewReason;
            }
        }

        /**
         * Only this nested class implements Serializable. It holds only ints, so it can be
         * serialized by itself. DataBean and UserInfoBean don't implement the interface, so Java
         * serialization of either one throws NotSerializableException.
         */
        public static class NewsNumMsgBean  implements Serializable{
            /**
             * Six independent int counters, each 0 until set; nothing here totals them, so any
             * combined count must be summed by the caller.
             */
            private int commentNum;
            private int systemNum;
            private int followNum;
            private int likeNum;
            private int hotspotNum;
            private int videoNum;

            public int getCommentNum() {
                return commentNum;
            }

            public int getSystemNum() {
                return systemNum;
            }

            public int getFollowNum() {
                return followNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public int getHotspotNum() {
                return hotspotNum;
            }

            public int getVideoNum() {
                return videoNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public void setSystemNum(int systemNum) {
                this.systemNum = systemNum;
            }

            public void setFollowNum(int followNum) {
                this.followNum = followNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public void setHotspotNum(int hotspotNum) {
                this.hotspotNum = hotspotNum;
            }

            public void setVideoNum(int videoNum) {
                this.videoNum = videoNum;
            }
        }
    }
}
