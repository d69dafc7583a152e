// Stand-in for the wallet SDK (com.fenretix.sdk.wepay, not served by any registry): a small working replacement.
package com.fenretix.sdk.wepay.net.bean;

/** The business name of each AuthType, same constant names. */
public enum AuthTypeName {
    ACCESS_CARDlIST("CardList"), ACCESS_SAFETY("Safety"), APP_PAY("AppPay"), ONLINEPAY("OnlinePay"),
    RECHARGE("Recharge"), REDPACKET("RedPacket"), TRANSFER("Transfer"), VALIDATE_PASSWORD("ValidatePassword"),
    WITHHOLDING("Withdraw");

    private final String code;

    AuthTypeName(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
