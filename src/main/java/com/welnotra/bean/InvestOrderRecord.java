/*
 * Read-only holder for an int code and a list of investment orders. Each order has a product name,
 * redemption time, expected earning, amount and an order URL.
 */
package com.welnotra.bean;

import java.util.List;

public class InvestOrderRecord {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when never filled, so callers check it before iterating.
         */
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {

            private String goodsProductName;
            private String redemptionTime;
            /**
             * Earning, amount and redemption time are all text, so sorting or summing them needs
             * parsing first.
             */
            private String expctedEarning;
            private String amount;
            private String orderUrl;

            public String getGoodsProductName() {
                return goodsProductName;
            }

            public String getRedemptionTime() {
                return redemptionTime;
            }

            public String getExpctedEarning() {
                return expctedEarning;
            }

            public String getAmount() {
                return amount;
            }

            public String getOrderUrl() {
                return orderUrl;
            }
        }
    }
}
