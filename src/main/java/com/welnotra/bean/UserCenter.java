/*
 * Models a reply with a String code and message, plus a DataBean of profile, credit, asset, score
 * and step values, each one stored as a String. No method computes anything: each getter returns
 * its field and each setter overwrites it. Any derived figure must be worked out by callers after
 * parsing.
 */
package com.welnotra.bean;

public class UserCenter {

    /**
     * A text code, as in ToPayOrder; this class offers no isSuccess check like the one in
     * BaseResponse.
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All nineteen fields default to null and accept any text.
     */
    public static class DataBean {
        /**
         * Credit and asset amounts are text, so joining "300" and "200" as strings gives "300200"
         * rather than 500; parse them before doing arithmetic.
         */
        private String availableCreditAmount;
        private String sex;
        /**
         * isReal is a String flag; there is no boolean view, so callers must compare its text.
         */
        private String isReal;
        private String todayEarnings;
        private String userId;
        private String repayment;
        private String nickName;
        private String totalAssets;
        private String mobile;
        /**
         * Same names as the step fields in ToPayOrder.DataBean, but stored separately; nothing
         * here copies values between them.
         */
        private String stageStep;
        private String financingStep;
        /**
         * availableScore, totalScore and usedScore are independent fields. Nothing keeps
         * availableScore equal to totalScore minus usedScore, so the values 500, 800 and 200 can
         * be stored side by side.
         */
        private String availableScore;
        private String totalScore;
        private String usedScore;
        private String toolCreditAmount;
        private String userPicurl;
        private String addUpToToday;
        private String predictExpire;

        /**
         * Reads overdueTotalAmount, which is declared just below; where a field is declared makes
         * no difference in Java.
         */
        public String getOverdueTotalAmount() {
            return overdueTotalAmount;
        }

        public void setOverdueTotalAmount(String overdueTotalAmount) {
            this.overdueTotalAmount = overdueTotalAmount;
        }

        /**
         * Null when unset, which is distinct from any text such as "0".
         */
        private String overdueTotalAmount;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIsReal() {
            return isReal;
        }

        public void setIsReal(String isReal) {
            this.isReal = isReal;
        }

        public String getAvailableCreditAmount() {
            return availableCreditAmount;
        }

        public void setAvailableCreditAmount(String availableCreditAmount) {
            this.availableCreditAmount = availableCreditAmount;
        }

        public String getTotalAssets() {
            return totalAssets;
        }

        public void setTotalAssets(String totalAssets) {
            this.totalAssets = totalAssets;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * predictExpire is kept as raw text; no parsing or format check happens here.
         */
        public String getPredictExpire() {
            return predictExpire;
        }

        public void setPredictExpire(String predictExpire) {
            this.predictExpire = predictExpire;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvailableScore() {
            return availableScore;
        }

        public void setAvailableScore(String availableScore) {
            this.availableScore = availableScore;
        }

        public String getToolCreditAmount() {
            return toolCreditAmount;
        }

        public void setToolCreditAmount(String toolCreditAmount) {
            this.toolCreditAmount = toolCreditAmount;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getAddUpToToday() {
            return addUpToToday;
        }

        public void setAddUpToToday(String addUpToToday) {
            this.addUpToToday = addUpToToday;
        }

        public String getUserPicurl() {
            return userPicurl;
        }

        public void setUserPicurl(String userPicurl) {
            this.userPicurl = userPicurl;
        }

        public String getStageStep() {
            return stageStep;
        }

        public void setStageStep(String stageStep) {
            this.stageStep = stageStep;
        }

        public String getTodayEarnings() {
            return todayEarnings;
        }

        public void setTodayEarnings(String todayEarnings) {
            this.todayEarnings = todayEarnings;
        }

        public String getUsedScore() {
            return usedScore;
        }

        public void setUsedScore(String usedScore) {
            this.usedScore = usedScore;
        }

        public String getFinancingStep() {
            return financingStep;
        }

        public void setFinancingStep(String financingStep) {
            this.financingStep = financingStep;
        }

        /**
         * repayment is independent of overdueTotalAmount; setting one never changes the other.
         */
        public String getRepayment() {
            return repayment;
        }

        public void setRepayment(String repayment) {
            this.repayment = repayment;
        }
    }
}
