/*
 * Holds one recharge record as plain fields with getters and setters and no logic; money is text
 * and createTime a long.
 */
package com.sk.weichat.bean.redpacket;

/**
 * A recharge of the change balance; type and status are display texts.
 */
public class Recharge {
    /**
     * A String, so parse it before adding or comparing amounts.
     */
    private String money;
    private String type;
    private String status;
    private long createTime;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
