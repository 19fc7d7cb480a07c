/*
 * Models a reply with a String code, a message and a DataBean that describes an order, including a
 * list of FqFuBean options. Every value, amounts included, is a String, so any arithmetic or
 * comparison needs parsing by the caller. Several fields are declared after the accessors that use
 * them; Java resolves fields across the whole class, so this placement has no effect. Nothing ties
 * the stagesId or downPayment of DataBean to the entries in fqFu.
 */
package com.welnotra.bean;

import java.util.List;

public class ToPayOrder {

    /**
     * A String, unlike the int code in Home, so success checks here must compare text.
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
     * Holds order, amount, channel and step values as text; every field starts null.
     */
    public static class DataBean {

        /**
         * isFree is a String here but an int in the beans of Home, so a value such as "1" is
         * compared as text here and as a number there.
         */
        private String isFree;
        private String freeDes;
        private String payDes;

        /**
         * Reads stageChannel, which is declared further down; where a field is declared makes no
         * difference in Java.
         */
        public String getStageChannel() {
            return stageChannel;
        }

        public void setStageChannel(String stageChannel) {
            this.stageChannel = stageChannel;
        }

        /**
         * availableAmount, orderAmount and downPayment are text. Compared as strings, "900" sorts
         * after "1000" because '9' > '1', so parse them before comparing.
         */
        private String availableAmount;
        private String orderAmount;
        private String userId;
        /**
         * This stagesId and FqFuBean.stagesId are independent; choosing an fqFu entry does not
         * update this one.
         */
        private String stagesId;

        private String bankMobile;
        private String orderNo;
        private String userType;

        public String getStageStep() {
            return stageStep;
        }

        public void setStageStep(String stageStep) {
            this.stageStep = stageStep;
        }
        /**
         * stageChannel/financingChannel and stageStep/financingStep come in pairs, and nothing
         * here enforces which member of a pair is set.
         */
        private String stageChannel;
        private String financingChannel;
        private String stageStep;
        private String financingStep;
        private String downPayment;

        /**
         * Null until set; getFqFu returns this same list, so changes made through it show here.
         */
        private List<FqFuBean> fqFu;

        public String getFreeDes() {
            return freeDes;
        }

        public void setFreeDes(String freeDes) {
            this.freeDes = freeDes;
        }

        public String getPayDes() {
            return payDes;
        }

        public void setPayDes(String payDes) {
            this.payDes = payDes;
        }

        public String getBankMobile() {
            return bankMobile;
        }

        public void setBankMobile(String bankMobile) {
            this.bankMobile = bankMobile;
        }

        public String getFinancingChannel() {
            return financingChannel;
        }

        public void setFinancingChannel(String financingChannel) {
            this.financingChannel = financingChannel;
        }

        public String getFinancingStep() {
            return financingStep;
        }

        public void setFinancingStep(String financingStep) {
            this.financingStep = financingStep;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getStagesId() {
            return stagesId;
        }

        public void setStagesId(String stagesId) {
            this.stagesId = stagesId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }

        public String getDownPayment() {
            return downPayment;
        }

        public void setDownPayment(String downPayment) {
            this.downPayment = downPayment;
        }

        public List<FqFuBean> getFqFu() {
            return fqFu;
        }

        public void setFqFu(List<FqFuBean> fqFu) {
            this.fqFu = fqFu;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getIsFree() {
            return isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        /**
         * One option with charge, period count, amount, down payment, per-period pay and a default
         * flag, all stored as text.
         */
        public static class FqFuBean {
            private String serviceCharge;
            private String stagesId;
            /**
             * periods is text, so a count such as "12" must be parsed before it is used as a
             * number.
             */
            private String periods;

            public String getServiceCharge() {
                return serviceCharge;
            }

            public void setServiceCharge(String serviceCharge) {
                this.serviceCharge = serviceCharge;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            /**
             * Declared after getAmount; this placement does not change behaviour.
             */
            private String amount;
            private String downPayment;

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            /**
             * isDefault is text, and nothing here ensures that only one entry in fqFu is marked as
             * the default.
             */
            private String isDefault;
            private String stagesPay;
            public String getStagesId() {
                return stagesId;
            }

            public void setStagesId(String stagesId) {
                this.stagesId = stagesId;
            }

            public String getPeriods() {
                return periods;
            }

            public void setPeriods(String periods) {
                this.periods = periods;
            }

            public String getDownPayment() {
                return downPayment;
            }

            public void setDownPayment(String downPayment) {
                this.downPayment = downPayment;
            }

            public String getStagesPay() {
                return stagesPay;
            }

            public void setStagesPay(String stagesPay) {
                this.stagesPay = stagesPay;
            }
        }
    }
}
