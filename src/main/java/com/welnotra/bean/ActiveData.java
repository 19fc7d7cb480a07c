/*
 * Read-only holder for a code string and a data object with a list of banners. Each banner gives
 * an image URL, content text and a link URL.
 */
package com.welnotra.bean;

import java.util.List;

public class ActiveData {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBannerBean> listBanner;

        /**
         * Returns the stored list itself, which is null when it was never filled.
         */
        public List<ListBannerBean> getListBanner() {
            return listBanner;
        }

        public static class ListBannerBean {

            private String imgUrl;
            private String content;
            private String linkUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getContent() {
                return content;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
