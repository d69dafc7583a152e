/*
 * Plain data holder for a receipt code's fields, each a String with a getter and setter and no
 * checks.
 */
package com.sk.weichat.bean;

/**
 * What a receipt QR code carries: who receives, into which wallet, and the amount and description if set.
 */
public class Receipt {
    private String userId;
    private String userName;
    /**
     * Null until set, so check it before parsing it as an amount.
     */
    private String money;
    private String description;
    /**
     * Stored independently of userId; nothing here ties the two together.
     */
    private String walletId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
