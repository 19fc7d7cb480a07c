/*
 * Read-only holder for code and message strings and a list of bank card entries. Each entry has a
 * bank name, singleQuota, singleDayLimit and bankCode.
 */
package com.welnotra.bean;

import java.util.List;

public class SupportBank {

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

        /**
         * Null when never filled. The getter returns the list itself.
         */
        private List<BankCardListBean> bankCardList;

        public List<BankCardListBean> getBankCardList() {
            return bankCardList;
        }

        public static class BankCardListBean {

            private String bankName;
            /**
             * The two limits are text, so comparing a payment against them means parsing them
             * first. bankCode is also a string.
             */
            private String singleQuota;
            private String singleDayLimit;
            private String bankCode;

            public String getBankName() {
                return bankName;
            }

            public String getSingleQuota() {
                return singleQuota;
            }

            public String getSingleDayLimit() {
                return singleDayLimit;
            }

            public String getBankCode() {
                return bankCode;
            }
        }
    }
}
