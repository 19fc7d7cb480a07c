/*
 * Read-only holder for a code string and share data: target URL, title, subtitle and image URL,
 * each null when absent.
 */
package com.welnotra.bean;

public class InvatationShare {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Getters hand back the strings as stored, with no defaults applied.
     */
    public static class DataBean {

        private String url;
        private String title;
        private String subtitle;
        private String imgUrl;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
