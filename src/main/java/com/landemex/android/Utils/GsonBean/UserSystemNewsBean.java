/*
 * Models a system-news response: an envelope with code and msg whose data is a list of news items.
 * Each item has a status, a time, an id, a plain systemMsg string and a separate structured
 * systemMsgs object holding a title, description, reason and jump target. The jump target carries
 * a type, a page number and a set of optional identifiers (url, vid, uid, key, searchType,
 * hotType, hid, cid, uqid, expertflag). Nothing in this code decides which of these identifiers
 * matter for a given type. Unlike UserReviewBean, none of these classes implements Serializable,
 * so writing one through ObjectOutputStream throws NotSerializableException.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class UserSystemNewsBean {

    private String code;
    /**
     * A list with one entry per news item, unlike UserReviewBean, where data is a single object.
     * It is null if never set, and the getter hands back the list itself.
     */
    private List<DataBean> data;
    private String msg;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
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

    public static class DataBean {

        /**
         * Kept as text; no allowed values are checked here.
         */
        private String newsStatus;
        private String newsTime;
        /**
         * systemMsg (a String) and systemMsgs (a SystemMsgsBean) are separate fields with separate
         * accessors, so setting one does not fill the other.
         */
        private String systemMsg;
        private SystemMsgsBean systemMsgs;
        private String unid;

        public String getNewsStatus() {
            return newsStatus;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public String getSystemMsg() {
            return systemMsg;
        }

        public SystemMsgsBean getSystemMsgs() {
            return systemMsgs;
        }

        public String getUnid() {
            return unid;
        }

        public void setNewsStatus(String newsStatus) {
            this.newsStatus = newsStatus;
        }

        public void setNewsTime(String newsTime) {
            this.newsTime = newsTime;
        }

        public void setSystemMsg(String systemMsg) {
            this.systemMsg = systemMsg;
        }

        public void setSystemMsgs(SystemMsgsBean systemMsgs) {
            this.systemMsgs = systemMsgs;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        /**
         * Any of its four parts may be null. getJump() returns null when no jump target was set,
         * so navigation code must check it before reading the type.
         */
        public static class SystemMsgsBean {

            private String description;
            private String reason;
            private String title;
            private JumpBean jump;

            public String getDescription() {
                return description;
            }

            public String getReason() {
                return reason;
            }

            public String getTitle() {
                return title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public JumpBean getJump() {
                return jump;
            }

            public void setJump(JumpBean jump) {
                this.jump = jump;
            }

            public static class JumpBean {

                /**
                 * Free text; nothing in this class ties a type value to which of the other fields
                 * are filled.
                 */
                private String type;
                /**
                 * The only primitive field, so it reads 0 when never set; a page of 0 cannot be
                 * told apart from a missing page.
                 */
                private int page;
                private String url;
                private String vid;
                private String uid;
                private String key;
                private String searchType;
                private String hotType;
                private String hid;
                private String cid;
                private String uqid;
                /**
                 * Spelled expertflag here but expertFlag in VideoCommentBean, so mapping by field
                 * name reads different keys for the two.
                 */
                private String expertflag;

                public String getType() {
                    return type;
                }

                public int getPage() {
                    return page;
                }

                public String getUrl() {
                    return url;
                }

                public String getVid() {
                    return vid;
                }

                public String getUid() {
                    return uid;
                }

                public String getKey() {
                    return key;
                }

                public String getSearchType() {
                    return searchType;
                }

                public String getHotType() {
                    return hotType;
                }

                public String getHid() {
                    return hid;
                }

                public String getCid() {
                    return cid;
                }

                public String getUqid() {
                    return uqid;
                }

                public String getExpertflag() {
                    return expertflag;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setPage(int page) {
                    this.page = page;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setVid(String vid) {
                    this.vid = vid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public void setSearchType(String searchType) {
                    this.searchType = searchType;
                }

                public void setHotType(String hotType) {
                    this.hotType = hotType;
                }

                public void setHid(String hid) {
                    this.hid = hid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public void setUqid(String uqid) {
                    this.uqid = uqid;
                }

                public void setExpertflag(String expertflag) {
                    this.expertflag = expertflag;
                }
            }
        }
    }
}
