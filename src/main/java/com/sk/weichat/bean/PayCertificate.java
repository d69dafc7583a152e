package com.sk.weichat.bean;

/**
 * The certificate of a payment to a payee (name).
 */
public class PayCertificate {
    private String money;
    private String name;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
