/*
 * Read-only holder for a code string and a data object carrying one userId.
 */
package com.welnotra.bean;

public class LoginPws {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
