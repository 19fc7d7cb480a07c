/*
 * Read-only holder for code and message strings, plus a data object holding a userId and an
 * hdRegFlag, both kept as text.
 */
package com.welnotra.bean;

public class RegistInfo {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String hdRegFlag;

        public String getUserId() {
            return userId;
        }

        public String getHdRegFlag() {
            return hdRegFlag;
        }
    }
}
