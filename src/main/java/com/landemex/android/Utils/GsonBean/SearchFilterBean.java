/*
 * Reply whose data is one object holding two lists, filter and sort, whose entries each pair a
 * uscid with a condition string.
 */
package com.landemex.android.Utils.GsonBean;

import java.util.List;

public class SearchFilterBean {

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
         * Either list stays null unless filled, so check it before iterating over filter or sort.
         */
        private List<FilterBean> filter;
        private List<SortBean> sort;

        public List<FilterBean> getFilter() {
            return filter;
        }

        public List<SortBean> getSort() {
            return sort;
        }

        /**
         * Same two fields as SortBean, yet a distinct type, so the filter and sort lists are not
         * interchangeable.
         */
        public static class FilterBean {

            private String uscid;
            private String condition;

            public String getUscid() {
                return uscid;
            }

            public String getCondition() {
                return condition;
            }
        }

        public static class SortBean {

            private String uscid;
            private String condition;

            public String getUscid() {
                return uscid;
            }

            public String getCondition() {
                return condition;
            }
        }
    }
}
