/*
 * Holds one withdrawal record, with the target account nested as its own object, through plain
 * getters and setters.
 */
package com.sk.weichat.bean.redpacket;

/**
 * A withdrawal from the change balance to an account; status and the account type are display texts.
 */
public class Withdraw {
    /**
     * Text, like the money in Recharge; parse it before arithmetic.
     */
    private String money;
    private String status;
    private long createTime;
    /**
     * Null until set, so guard getWithdrawAccount() before reading getType().
     */
    private WithdrawAccount withdrawAccount;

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public WithdrawAccount getWithdrawAccount() {
        return withdrawAccount;
    }

    public void setWithdrawAccount(WithdrawAccount withdrawAccount) {
        this.withdrawAccount = withdrawAccount;
    }

    /**
     * Carries only the account type; money, status and time stay on the outer record.
     */
    public static class WithdrawAccount {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
