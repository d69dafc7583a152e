package app.wallet.databinding;

import com.sk.weichat.util.Base64Util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A message's AES key: the MD5 digest of its packet id (16 bytes, AES-128), as Base64 text.
 */
public class MessageKeyUtil {
    public static String getKey(String packetId) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return Base64Util.encodeBase64(md5.digest(packetId.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
