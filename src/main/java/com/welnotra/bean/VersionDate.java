/*
 * Holds a version-check reply: a code plus a nested DataBean with the update flag, current
 * version, memo and download URL, all as strings. There are no setters or constructors, so the
 * fields can be filled only by reflection, such as the Gson serializator.
 */
package com.welnotra.bean;

public class VersionDate {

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
         * Kept as a string, not a boolean, so callers compare text to read it.
         */
        private String isUpdate;
        private String curVersion;
        private String memo;
        private String downUrl;

        public String getIsUpdate() {
            return isUpdate;
        }

        public String getCurVersion() {
            return curVersion;
        }

        public String getMemo() {
            return memo;
        }

        public String getDownUrl() {
            return downUrl;
        }
    }
}
