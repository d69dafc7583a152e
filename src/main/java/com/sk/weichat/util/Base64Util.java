/*
 * Converts between byte arrays and standard Base64 text through okio's ByteString.
 */
package com.sk.weichat.util;

import okio.ByteString;

public class Base64Util {

    public static String encodeBase64(byte[] bytes) {
        return ByteString.of(bytes).base64();
    }

    public static byte[] decodeBase64(String baseStr) {
        return ByteString.decodeBase64(baseStr).toByteArray();
    }
}
