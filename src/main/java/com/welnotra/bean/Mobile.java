/*
 * Read-only holder for a code string and a data object whose single registerFlag is text and null
 * when absent.
 */
package com.welnotra.bean;

public class Mobile {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String registerFlag;

        public String getRegisterFlag() {
            return registerFlag;
        }
    }
}
