/*
 * Holds a response with a code, message, encrypt string, fail flag and a list of folders, each
 * folder having a name, an integer id and a checked flag.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class CollectionFolderBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    private String encrypt;

    private boolean fail;

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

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

    public static class DataBean {

        private String folderName;
        private int ucfid;

        /**
         * Defaults to false and changes only through setChecked in this class.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getFolderName() {
            return folderName;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        /**
         * Returns the int id as a string by concatenation: ucfid 12 gives "12", and an id never
         * set gives "0" rather than null.
         */
        public String getUcfid() {
            return "" + ucfid;
        }

        /**
         * Takes an int while the getter returns a String, so the two sides of this property have
         * different types.
         */
        public void setUcfid(int ucfid) {
            this.ucfid = ucfid;
        }
    }
}
