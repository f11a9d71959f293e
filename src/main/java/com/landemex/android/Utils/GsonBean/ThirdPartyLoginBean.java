/*
 * Holds a login response: code, msg and a DataBean with an int result and an InfoBean of account
 * details, all read-only through getters. Callers reach account fields through
 * getData().getInfo(), and either step returns null when that level was not filled.
 */
package com.landemex.android.Utils.GsonBean;

public class ThirdPartyLoginBean {

    private String code;
    private String msg;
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

    public static class DataBean {

        /**
         * An int, so it reads 0 when the result field was never filled.
         */
        private int result;
        private InfoBean info;

        public int getResult() {
            return result;
        }

        public InfoBean getInfo() {
            return info;
        }

        /**
         * Eleven string fields with one getter each; token, password and the rest stay null
         * individually when absent, so each getter result needs its own check.
         */
        public static class InfoBean {

            private String token;
            private String realName;
            private String photoLocation;
            private String telephone;
            private String password;
            private String username;
            private String keyword;
            private String company;
            private String title;
            private String email;
            private String expertFlag;

            public String getToken() {
                return token;
            }

            public String getRealName() {
                return realName;
            }

            public String getPhotoLocation() {
                return photoLocation;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getPassword() {
                return password;
            }

            public String getUsername() {
                return username;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getCompany() {
                return company;
            }

            public String getTitle() {
                return title;
            }

            public String getEmail() {
                return email;
            }

            public String getExpertFlag() {
                return expertFlag;
            }
        }
    }
}
