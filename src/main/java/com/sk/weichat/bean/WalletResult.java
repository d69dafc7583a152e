/*
 * Gathers the fields of the wallet calls' answers into one bean of plain getters and setters; no
 * field is checked or derived. Statuses are Strings except the two password flags, which are ints.
 * An unset flag therefore reads 0, while an unset String reads null.
 */
package com.sk.weichat.bean;

public class WalletResult {
    private String walletId;
    private String token;
    private String setUpPasswrod;
    private String walletStatus;
    private String idCardRzStatus;
    private String requestId;
    /**
     * A record id, distinct from walletId and requestId.
     */
    private String id;
    private String orderStatus;
    /**
     * Unlike the statuses above, these two flags are ints; MyApplication.saveSetUpPasswordState
     * likewise takes an int state, where 1 means a pay password is set.
     */
    private int isPayPassword;
    private int isYunPayPassword;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSetUpPasswrod() {
        return setUpPasswrod;
    }

    public void setSetUpPasswrod(String setUpPasswrod) {
        this.setUpPasswrod = setUpPasswrod;
    }

    public String getWalletStatus() {
        return walletStatus;
    }

    public void setWalletStatus(String walletStatus) {
        this.walletStatus = walletStatus;
    }

    public String getIdCardRzStatus() {
        return idCardRzStatus;
    }

    public void setIdCardRzStatus(String idCardRzStatus) {
        this.idCardRzStatus = idCardRzStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIsPayPassword() {
        return isPayPassword;
    }

    public void setIsPayPassword(int isPayPassword) {
        this.isPayPassword = isPayPassword;
    }

    public int getIsYunPayPassword() {
        return isYunPayPassword;
    }

    public void setIsYunPayPassword(int isYunPayPassword) {
        this.isYunPayPassword = isYunPayPassword;
    }
}
