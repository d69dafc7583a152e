package app.wallet.databinding;

import com.sk.weichat.util.Base64Util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Message content encryption: the Base64 text of the AES/ECB/PKCS5Padding cipher bytes of the UTF-8
 * text, with each message's own key (MessageKeyUtil).
 */
public class AesUtil {
    public static String decrypt(String cipherText, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64Util.decodeBase64(cipherText)), StandardCharsets.UTF_8);
    }
}
