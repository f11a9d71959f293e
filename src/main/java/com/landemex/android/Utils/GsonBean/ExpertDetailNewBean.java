/*
 * Holds a status code, message and one DataBean payload. The DataBean carries counts as Strings,
 * flags as primitive booleans, keyword text and lists, plus CompanyBean, InfoBean, ShareBean and
 * BadgesBean children. Apart from getKeyword, which turns a null keyword into an empty string,
 * every accessor reads or writes one field with no checks. None of these classes implements
 * Serializable, so unlike ExpertDetailBean they cannot be written with Java object serialization.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

/**
 * data stays null until setData is called.
 */
public class ExpertDetailNewBean {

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
     * Static nested, so instances exist without an outer ExpertDetailNewBean.
     */
    public static class DataBean {

        private String clickRate;
        /**
         * Here company is a CompanyBean object, whereas ExpertDetailBean.DataBean stores company
         * as a String. Code moving data between the two types must map these fields by hand.
         */
        private CompanyBean company;
        private String fanNum;
        private String followNum;
        /**
         * followed, isClaimed, isCompany and isOwner are primitive booleans that default to false,
         * so an unset flag reads as false.
         */
        private boolean followed;
        private String hotspotNum;
        private InfoBean info;
        private boolean isClaimed;
        private boolean isCompany;
        private boolean isOwner;
        private String keyword;
        /**
         * Primitive int, so it reads 0 when unset.
         */
        private int pCategory3;
        private String pID;
        private String pName;
        private String photoLocation;
        private ShareBean share;
        private String teamNum;
        private String title;
        private String titleLevel;
        private String videoNum;
        /**
         * badges and keywords both start null, and they are stored and returned by reference
         * without copying.
         */
        private List<BadgesBean> badges;
        /**
         * keywords holds separate strings, while keyword holds a single String. The two are
         * independent, and setting one does not change the other.
         */
        private List<String> keywords;
        private List<String> titles;

        public String getClickRate() {
            return clickRate;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public String getFanNum() {
            return fanNum;
        }

        public String getFollowNum() {
            return followNum;
        }

        public boolean isFollowed() {
            return followed;
        }

        public String getHotspotNum() {
            return hotspotNum;
        }

        public InfoBean getInfo() {
            return info;
        }

        /**
         * The name has a doubled "is" because the accessor is built from the field name isClaimed;
         * the same applies to isIsCompany and isIsOwner.
         */
        public boolean isIsClaimed() {
            return isClaimed;
        }

        public boolean isIsCompany() {
            return isCompany;
        }

        public boolean isIsOwner() {
            return isOwner;
        }

        /**
         * The only getter with a fallback: a null keyword comes back as "", so callers can call
         * length() or split on it without a null check. As a result, a stored "" and a never-set
         * keyword look the same.
         */
        public String getKeyword() {
            return keyword == null ? "" : keyword;
        }

        public int getPCategory3() {
            return pCategory3;
        }

        public String getPID() {
            return pID;
        }

        public String getPName() {
            return pName;
        }

        public String getPhotoLocation() {
            return photoLocation;
        }

        public ShareBean getShare() {
            return share;
        }

        public String getTeamNum() {
            return teamNum;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleLevel() {
            return titleLevel;
        }

        public String getVideoNum() {
            return videoNum;
        }

        /**
         * Returns the live list, or null if it was never set.
         */
        public List<BadgesBean> getBadges() {
            return badges;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public void setClickRate(String clickRate) {
            this.clickRate = clickRate;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        public void setFanNum(String fanNum) {
            this.fanNum = fanNum;
        }

        public void setFollowNum(String followNum) {
            this.followNum = followNum;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setHotspotNum(String hotspotNum) {
            this.hotspotNum = hotspotNum;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setIsClaimed(boolean isClaimed) {
            this.isClaimed = isClaimed;
        }

        public void setIsCompany(boolean isCompany) {
            this.isCompany = isCompany;
        }

        public void setIsOwner(boolean isOwner) {
            this.isOwner = isOwner;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setPCategory3(int pCategory3) {
            this.pCategory3 = pCategory3;
        }

        public void setPID(String pID) {
            this.pID = pID;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public void setPhotoLocation(String photoLocation) {
            this.photoLocation = photoLocation;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public void setTeamNum(String teamNum) {
            this.teamNum = teamNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleLevel(String titleLevel) {
            this.titleLevel = titleLevel;
        }

        public void setVideoNum(String videoNum) {
            this.videoNum = videoNum;
        }

        public void setBadges(List<BadgesBean> badges) {
            this.badges = badges;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        /**
         * Holds two Strings, both null until set.
         */
        public static class CompanyBean {

            private String pID;
            private String pName;

            public String getPID() {
                return pID;
            }

            public String getPName() {
                return pName;
            }

            public void setPID(String pID) {
                this.pID = pID;
            }

            public void setPName(String pName) {
                this.pName = pName;
            }
        }

        public static class InfoBean {

            private String infoLocation;
            private String uiid;

            public String getInfoLocation() {
                return infoLocation;
            }

            public String getUiid() {
                return uiid;
            }

            public void setInfoLocation(String infoLocation) {
                this.infoLocation = infoLocation;
            }

            public void setUiid(String uiid) {
                this.uiid = uiid;
            }
        }

        /**
         * sharePrice and risesFalls are Strings, so any numeric display or comparison needs
         * parsing first.
         */
        public static class ShareBean {

            private String code;
            private String risesFalls;
            private String shareName;
            private String sharePrice;
            /**
             * Primitive int, so it reads 0 when unset.
             */
            private int type;

            public String getCode() {
                return code;
            }

            public String getRisesFalls() {
                return risesFalls;
            }

            public String getShareName() {
                return shareName;
            }

            public String getSharePrice() {
                return sharePrice;
            }

            public int getType() {
                return type;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setRisesFalls(String risesFalls) {
                this.risesFalls = risesFalls;
            }

            public void setShareName(String shareName) {
                this.shareName = shareName;
            }

            public void setSharePrice(String sharePrice) {
                this.sharePrice = sharePrice;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Each badge holds a single int, so an entry whose ubid was never set reads 0.
         */
        public static class BadgesBean {
            private int ubid;

            public int getUbid() {
                return ubid;
            }

            public void setUbid(int ubid) {
                this.ubid = ubid;
            }
        }
    }
}
