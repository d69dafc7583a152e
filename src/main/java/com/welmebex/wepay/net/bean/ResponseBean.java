package com.welmebex.wepay.net.bean;

/**
 * The wallet server's answers (JSON beans) and the product line sent with an order.
 */
public class ResponseBean {
    /** One product line of an order's details (hiddenPD); its callers fill in no fields. */
    public static class ProductInfo {
    }

    /** A token for the wallet SDK's evoke. */
    public static class PaymentData {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /** State of a pay order: SUCCESS, PROCESS or another status; amount in fen. */
    public static class QueryResult {
        private String status;
        private String amount;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /** State of a transfer: SEND once done, PROCESS or another status; amount in fen. */
    public static class TransferResult {
        private String status;
        private String amount;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /** The wallet's owner name. */
    public static class WalletInfo {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** The account's check states (SUCCESS when passed) and texts. */
    public static class AccountInfo {
        private String firstStatus;
        private String secondStatus;
        private String totalText;
        private String statusText;
        private String tipText;

        public String getFirstStatus() {
            return firstStatus;
        }

        public void setFirstStatus(String firstStatus) {
            this.firstStatus = firstStatus;
        }

        public String getSecondStatus() {
            return secondStatus;
        }

        public void setSecondStatus(String secondStatus) {
            this.secondStatus = secondStatus;
        }

        public String getTotalText() {
            return totalText;
        }

        public void setTotalText(String totalText) {
            this.totalText = totalText;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getTipText() {
            return tipText;
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }
    }

    /** A wallet's balance in fen. */
    public static class Balance {
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
