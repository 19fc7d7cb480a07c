/*
 * Read-only holder for code and message strings and a data object that summarizes an order. The
 * data covers goods, date and travelNumber, amounts and steps, plus identity and contact details
 * for the user, an urgent contact and a peer.
 */
package com.welnotra.bean;

public class SubmitOrderInfo {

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
         * Goods name and price, ctDate, travelNumber and goodsSingleRoom describe the goods, and
         * all are text.
         */
        private String goodsName;
        private String goodsPrice;
        private String ctDate;
        private String travelNumber;
        private String goodsSingleRoom;
        /**
         * orderAmount, couponCount and payAmount are strings. Any check that one follows from the
         * others must parse them first and handle null.
         */
        private String orderAmount;
        private String couponCount;
        private String payAmount;
        /**
         * financingStep and stageStep are also text and are compared as strings.
         */
        private String financingStep;
        private String stageStep;
        /**
         * Three groups of person fields follow: user, urgent contact and peer. The urgent group
         * has no id number field.
         */
        private String userName;
        private String userIdcardNo;
        private String userMobile;
        private String urgentName;
        private String urgentMobile;
        /**
         * Peer fields mirror the user's: name, id card number and mobile.
         */
        private String peerName;
        private String peerIdcardNo;
        private String peerMobile;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getCtDate() {
            return ctDate;
        }

        public String getTravelNumber() {
            return travelNumber;
        }

        public String getGoodsSingleRoom() {
            return goodsSingleRoom;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getCouponCount() {
            return couponCount;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getFinancingStep() {
            return financingStep;
        }

        public String getStageStep() {
            return stageStep;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIdcardNo() {
            return userIdcardNo;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUrgentName() {
            return urgentName;
        }

        public String getUrgentMobile() {
            return urgentMobile;
        }

        public String getPeerName() {
            return peerName;
        }

        public String getPeerIdcardNo() {
            return peerIdcardNo;
        }

        public String getPeerMobile() {
            return peerMobile;
        }
    }
}
