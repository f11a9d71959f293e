/*
 * Holds a code, a message, an encrypt string and a list of entries. Each entry keeps doneNum,
 * name, typeName and progress as Strings, so any numeric use of doneNum or progress needs parsing.
 * Both the outer class and DataBean implement Serializable and store values through unchecked
 * accessors, which leaves unset fields null.
 */
package com.landemex.android.Utils.GsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 大V和大牛认证标识
 */
public class UserMedalBean implements Serializable {


    private String code;
    private String msg;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * This class must stay Serializable: serializing a UserMedalBean also serializes every element
     * of data, and a non-serializable element would make that fail with NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String doneNum;
        private String name;
        private String typeName;
        private String progress;

        public String getDoneNum() {
            return doneNum;
        }

        public String getName() {
            return name;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getProgress() {
            return progress;
        }

        public void setDoneNum(String doneNum) {
            this.doneNum = doneNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }
    }
}
