/*
 * Read-only holder for an int code and a data object listing entries that each carry a pushName.
 * ListTagBean holds one tagName.
 */
package com.welnotra.bean;

import java.util.List;

public class HomeList {

    /**
     * This is an int, unlike the String code of most sibling holders, so compare it numerically.
     * It is 0 when never set.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String pushName;

            public String getPushName() {
                return pushName;
            }

            public static class ListTagBean {

                private String tagName;

                public String getTagName() {
                    return tagName;
                }
            }
        }
    }
}
