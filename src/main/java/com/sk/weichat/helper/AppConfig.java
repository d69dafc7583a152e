package com.sk.weichat.helper;

public class AppConfig {
    /** This app pays through the Fenretix wallet SDK. */
    public static boolean useFenretixWallet = true;
}
