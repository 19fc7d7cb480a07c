/*
 * Read-only holder for an int code and a list of travel orders. Each order has a goods name,
 * amount, ctDate, distributor, order URL, status and order number.
 */
package com.welnotra.bean;

import java.util.List;

public class TravelOrderRecord {

    /**
     * This is an int, not a String as in most sibling holders, so compare it numerically. It is 0
     * when never set.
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

        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {

            private String goodsName;
            private String goodsAmount;
            private String ctDate;
            private String goodsDistributor;
            private String orderUrl;
            /**
             * status is text, so branch on it with equals and allow for null. orderNo is a string
             * too, so leading zeros survive.
             */
            private String status;
            private String orderNo;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsAmount() {
                return goodsAmount;
            }

            public String getCtDate() {
                return ctDate;
            }

            public String getGoodsDistributor() {
                return goodsDistributor;
            }

            public String getOrderUrl() {
                return orderUrl;
            }

            public String getStatus() {
                return status;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
