/*
 * Read-only holder for an int code and the user's real name, id card number, mobile, bank card
 * number and an htmlStr, all as text.
 */
package com.welnotra.bean;

public class UserInfo {

    /**
     * An int code that is 0 when never set.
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

        private String realName;
        private String idCardNo;
        private String mobile;
        private String bankCardNumber;
        private String htmlStr;

        public String getRealName() {
            return realName;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public String getHtmlStr() {
            return htmlStr;
        }
    }
}
