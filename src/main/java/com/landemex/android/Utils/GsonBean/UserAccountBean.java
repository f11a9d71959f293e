/*
 * Holds an account response: a status code and message around one data object carrying the account
 * status, balance, cashable balance, a withdrawal message and a list of ways. Callers read the
 * nested objects through the getters. Nothing is computed, checked or converted, so each getter
 * returns exactly what was last set, including null.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

/**
 * 用户账户信息 Bean
 */

public class UserAccountBean {

    /**
     * Kept as a String, so any comparison with an expected code must be a string comparison rather
     * than a numeric one.
     */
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
     * Payload of the account response; its getters hand back the stored ways list itself, so
     * changes made to that list show up in this object.
     */
    public static class DataBean {

        private String accountStatus;
        /**
         * Amounts are Strings, so arithmetic on balance or cashableBalance needs an explicit parse
         * that can fail on empty or malformed text.
         */
        private String balance;
        private String cashableBalance;
        private String withdrawalMsg;
        private List<WaysBean> ways;

        public String getAccountStatus() {
            return accountStatus;
        }

        public String getBalance() {
            return balance;
        }

        public String getCashableBalance() {
            return cashableBalance;
        }

        public List<WaysBean> getWays() {
            return ways;
        }

        public String getWithdrawalMsg() {
            return withdrawalMsg;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCashableBalance(String cashableBalance) {
            this.cashableBalance = cashableBalance;
        }

        public void setWays(List<WaysBean> ways) {
            this.ways = ways;
        }

        public void setWithdrawalMsg(String withdrawalMsg) {
            this.withdrawalMsg = withdrawalMsg;
        }

        /**
         * One way entry; uawid is an int and wayStatus a boolean, so when never set they read as 0
         * and false rather than null.
         */
        public static class WaysBean {

            private String action;
            private String description;
            private int uawid;
            private String way;
            private boolean wayStatus;

            public String getAction() {
                return action;
            }

            public String getDescription() {
                return description;
            }

            public int getUawid() {
                return uawid;
            }

            public String getWay() {
                return way;
            }

            public boolean isWayStatus() {
                return wayStatus;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setUawid(int uawid) {
                this.uawid = uawid;
            }

            public void setWay(String way) {
                this.way = way;
            }

            public void setWayStatus(boolean wayStatus) {
                this.wayStatus = wayStatus;
            }
        }
    }

}
