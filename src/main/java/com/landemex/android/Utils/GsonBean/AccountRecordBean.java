/*
 * Plain data holder for a response with a code, a message and a list of records. Each record
 * carries a change amount, an operation, a record time, a remaining value and a nested JumpMsgBean
 * of identifier and link strings. Every field is written and read only through its setter and
 * getter, with no checks or conversion.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class AccountRecordBean {

    private String code;
    private String msg;
    /**
     * Null until set; the getter returns the same list reference that was stored.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record in the list; all five fields are strings, so changeNum and remaining must be
     * parsed by whoever needs them as numbers.
     */
    public static class DataBean {

        private String changeNum;
        /**
         * Nested object; stays null when never set.
         */
        private JumpMsgBean jumpMsg;
        private String operation;
        private String recordTime;
        private String remaining;

        public String getChangeNum() {
            return changeNum;
        }

        public void setChangeNum(String changeNum) {
            this.changeNum = changeNum;
        }

        public JumpMsgBean getJumpMsg() {
            return jumpMsg;
        }

        public void setJumpMsg(JumpMsgBean jumpMsg) {
            this.jumpMsg = jumpMsg;
        }

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getRemaining() {
            return remaining;
        }

        public void setRemaining(String remaining) {
            this.remaining = remaining;
        }

        /**
         * Ten string fields and no logic; any of them may be null when not set.
         */
        public static class JumpMsgBean {

            private String cid;
            private String expertflag;
            private String hid;
            private String hotType;
            private String pID;
            private String type;
            private String uid;
            private String uqid;
            private String url;
            private String vid;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getExpertflag() {
                return expertflag;
            }

            public void setExpertflag(String expertflag) {
                this.expertflag = expertflag;
            }

            public String getHid() {
                return hid;
            }

            public void setHid(String hid) {
                this.hid = hid;
            }

            public String getHotType() {
                return hotType;
            }

            public void setHotType(String hotType) {
                this.hotType = hotType;
            }

            /**
             * The accessor casing PID differs from the field pID, so tools that derive names from
             * getters see PID while tools that read fields see pID.
             */
            public String getPID() {
                return pID;
            }

            public void setPID(String pID) {
                this.pID = pID;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUqid() {
                return uqid;
            }

            public void setUqid(String uqid) {
                this.uqid = uqid;
            }

            /**
             * Same casing split as getPID: the accessors say URL while the field is url.
             */
            public String getURL() {
                return url;
            }

            public void setURL(String URL) {
                this.url = URL;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }
        }
    }
}
