/*
 * Read-only holder for a code string and the user's profile data. The data holds an activity URL,
 * user id, sex, isReal, nickname, stageStep, coupon count, two credit amounts and repayment.
 */
package com.welnotra.bean;

public class MeCenter {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String activityUrl;
        private String userId;
        private String sex;
        /**
         * isReal and sex are flags kept as text, so compare them with equals and handle null.
         */
        private String isReal;
        private String nickName;
        private String stageStep;
        /**
         * The count and the amounts below are strings too. Any sum or comparison must parse them
         * first and cope with null or non-numeric text.
         */
        private String couponCount;
        private String availableCreditAmount;
        private String toolCreditAmount;
        private String repayment;

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getSex() {
            return sex;
        }

        public String getIsReal() {
            return isReal;
        }

        public String getNickName() {
            return nickName;
        }

        public String getStageStep() {
            return stageStep;
        }

        public String getCouponCount() {
            return couponCount;
        }

        public String getAvailableCreditAmount() {
            return availableCreditAmount;
        }

        public String getToolCreditAmount() {
            return toolCreditAmount;
        }

        public String getRepayment() {
            return repayment;
        }
    }
}
