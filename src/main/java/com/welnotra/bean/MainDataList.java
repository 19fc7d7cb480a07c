/*
 * Read-only holder for a code string and a paged data object: the entries of one page plus an int
 * pageNumber and pageSize.
 */
package com.welnotra.bean;

import java.util.List;

public class MainDataList {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Both page values are ints and read 0 when never set.
         */
        private int pageNumber;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * One goods entry with logo image, push name, level name, defFqAmount, defaultFqstage, an
         * isFree flag and a goods URL.
         */
        public static class ListBean {

            private String imageLogo;
            private String pushName;
            private String levelName;
            /**
             * Amount, stage and flag are strings, so numeric use needs parsing and null checks.
             */
            private String defFqAmount;
            private String defaultFqstage;
            private String isFree;
            private String goodsUrl;

            public String getImageLogo() {
                return imageLogo;
            }

            public String getPushName() {
                return pushName;
            }

            public String getLevelName() {
                return levelName;
            }

            public String getDefFqAmount() {
                return defFqAmount;
            }

            public String getDefaultFqstage() {
                return defaultFqstage;
            }

            public String getIsFree() {
                return isFree;
            }

            public String getGoodsUrl() {
                return goodsUrl;
            }
        }
    }
}
