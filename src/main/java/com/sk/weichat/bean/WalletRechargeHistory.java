/*
 * Carries one query answer in either of two shapes, a list of items or the order's own fields,
 * using plain getters and setters.
 */
package com.sk.weichat.bean;

import java.util.List;

/**
 * A recharge or withdrawal order's state: a page of records (recharge query) or the order itself
 * (withdrawal query). Amounts in yuan.
 */
public class WalletRechargeHistory {
    /**
     * Null when the answer is the order itself rather than a page, so check it before iterating.
     */
    private List<Item> pageData;
    private String orderStatus;
    private String amount;

    public List<Item> getPageData() {
        return pageData;
    }

    public void setPageData(List<Item> pageData) {
        this.pageData = pageData;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Repeats the outer status and amount for each record; amounts are Strings, so parse them
     * before summing.
     */
    public static class Item {
        private String orderStatus;
        private String amount;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
