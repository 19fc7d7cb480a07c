/*
 * Read-only holder with a code and a message at the top and a data object holding isReal and its
 * own message. The two messages are separate fields.
 */
package com.welnotra.bean;

public class PeopleAuth {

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

        private String isReal;
        private String message;

        public String getIsReal() {
            return isReal;
        }

        public String getMessage() {
            return message;
        }
    }
}
