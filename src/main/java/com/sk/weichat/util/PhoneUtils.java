/*
 * Checks for 11 digits starting 1 then 3 to 9: 13000000000 passes, 12000000000 fails; null is
 * false.
 */
package com.sk.weichat.util;

import java.util.regex.Pattern;

public class PhoneUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isValidMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
