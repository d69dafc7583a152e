package app.wallet.databinding;

/**
 * Settings of the wallet server calls: merchant, wallet, server address and the SDK's colours.
 */
public class Constants {
    /** The merchant this app pays as (the local server's seeded merchant). */
    public static String merchantId = "8800000000000001";
    /** The wallet picked on the start screen. */
    public static String walletId = "";
    /** "pro" keeps baseUrl on the server address setting; dev, qa and uat name fixed hosts. */
    public static String environment = "pro";
    /** The wallet server; ServiceLocator fills it from the server address setting when empty. */
    public static String baseUrl = "";
    public static String onlinePayNotifyPath = "notify/onlinepay";
    public static String refundNotifyPath = "notify/refund";
    public static String notifyPath = "notify/transfer";
    public static String PASSWORD_VALIDATE_NOTIFY_SERVLET = "https://pay-sdk.example/password/notify";
    public static String toolBarColor = "#f3f4f6";
    public static String toolBarTextColor = "#666666";
    public static String buttonColor = "#FF5252";
    public static String buttonTextColor = "#FFFFFF";
}
