/*
 * Holds one code payment as plain fields with getters and setters and no logic; money is text
 * while createTime is a long.
 */
package com.sk.weichat.bean;

/**
 * A payment by code, as a notice carries it. Type 1: userName paid toUserName.
 */
public class CodePay {
    /**
     * Kept as a String, so parse it before any arithmetic or comparison.
     */
    private String money;
    private long createTime;
    /**
     * An unset int reads 0, so 0 cannot be told apart from a missing type.
     */
    private int type;
    private String userName;
    private String toUserName;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}
