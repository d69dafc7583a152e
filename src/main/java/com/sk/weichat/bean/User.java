/*
 * Holds a user's id, nickname, phone and balance. Only the id and nickname can be read back
 * directly; the phone is read through the getter that strips the area code.
 */
package com.sk.weichat.bean;

public class User {
    private String userId;
    private String nickName;
    private String areaCode;
    private String telephone;
    private double balance;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * The telephone is stored with its area code in front, e.g. "8613800000001".
     */
    public String getTelephoneNoAreaCode() {
        // With areaCode "86" and telephone "8613800000001" the prefix matches and "13800000001"
        // comes back; a null on either side, or a missing prefix, returns telephone unchanged,
        // which may be null.
        if (telephone != null && areaCode != null && telephone.startsWith(areaCode)) {
            return telephone.substring(areaCode.length());
        }
        return telephone;
    }
}
