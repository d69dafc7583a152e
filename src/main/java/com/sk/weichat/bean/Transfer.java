/*
 * Holds one transfer between two users as plain fields with getters and setters and no logic.
 * Money, status and receiptTime are text, while createTime and outTime are longs. Times therefore
 * come in two forms, and a caller must convert receiptTime itself.
 */
package com.sk.weichat.bean;

public class Transfer {
    /**
     * The transfer's own id, distinct from tradeNo and serialNumber below.
     */
    private String id;
    private String userId;
    private String toUserId;
    private String money;
    /**
     * A String, so status comparisons must use equals rather than ==.
     */
    private String status;
    /**
     * Unlike createTime and outTime, this time is a String; it stays null until set.
     */
    private String receiptTime;
    private String tradeNo;
    private String serialNumber;
    private long createTime;
    private long outTime;
    /**
     * An int flag; when unset it reads 0, so 0 also covers an absent value.
     */
    private int isyop;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getOutTime() {
        return outTime;
    }

    public void setOutTime(long outTime) {
        this.outTime = outTime;
    }

    public int getIsyop() {
        return isyop;
    }

    public void setIsyop(int isyop) {
        this.isyop = isyop;
    }
}
