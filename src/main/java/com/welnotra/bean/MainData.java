/*
 * Read-only holder for a code string and a data object. The data holds two text flags, hdRegFlag
 * and isUpdate, a subject list and a banner list.
 */
package com.welnotra.bean;

import java.util.List;

public class MainData {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both flags are strings, so compare them with equals against known values and treat null
         * as unset.
         */
        private String hdRegFlag;
        private String isUpdate;
        /**
         * Lists are returned as stored and are null when never filled.
         */
        private List<ListSubjectBean> listSubject;
        private List<ListBannerBean> listBanner;

        public String getHdRegFlag() {
            return hdRegFlag;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public List<ListSubjectBean> getListSubject() {
            return listSubject;
        }

        public List<ListBannerBean> getListBanner() {
            return listBanner;
        }

        /**
         * One banner: image URL, link URL and title.
         */
        public static class ListBannerBean {

            private String imgUrl;
            private String linkUrl;
            private String title;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * One subject entry. orders is the only int field and reads 0 when never set, while
         * subjectId is text.
         */
        public static class ListSubjectBean {

            private int orders;
            private String name;
            private String pushTitle;
            private String imgPath;
            private String subjectId;

            public int getOrders() {
                return orders;
            }

            public String getName() {
                return name;
            }

            public String getPushTitle() {
                return pushTitle;
            }

            public String getImgPath() {
                return imgPath;
            }

            public String getSubjectId() {
                return subjectId;
            }
        }
    }
}
