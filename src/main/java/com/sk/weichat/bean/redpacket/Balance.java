package com.sk.weichat.bean.redpacket;

/** The change balance, in yuan. */
public class Balance {
    private double balance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
