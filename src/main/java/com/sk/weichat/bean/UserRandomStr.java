package com.sk.weichat.bean;

public class UserRandomStr {
    private String userRandomStr;

    public String getUserRandomStr() {
        return userRandomStr;
    }

    public void setUserRandomStr(String userRandomStr) {
        this.userRandomStr = userRandomStr;
    }
}
