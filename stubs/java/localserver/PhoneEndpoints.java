// Stand-in for the app's server: a small working replacement (started in-process by tests and the
// start command). The captcha, SMS-code and change-phone endpoints.
package localserver;

import localserver.LocalServer.Reply;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

final class PhoneEndpoints {
    private PhoneEndpoints() {}

    // 3x5 pixel font, rows top to bottom, '1' = ink.
    private static final String[] FONT = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
    private static final int W = 120, H = 48, CELL = 6, GAP = 6;

    static void register(LocalServer s) {
        s.route("/imageCodeUrl", (account, p) -> {
            String telephone = p.get("telephone");
            if (empty(telephone)) return Reply.fail("Phone number is empty");
            String code = s.digits(4);
            s.captchas.put(telephone, code);
            return Reply.png(png(code));
        });

        s.route("/sendAuthCodeUrl", (account, p) -> {
            if (empty(p.get("mobile"))) return Reply.fail("Phone number is empty");
            String telephone = telephone(p);
            String captcha = s.captchas.get(telephone);
            if (captcha == null || !captcha.equals(trim(p.get("imgCode")))) return Reply.fail("Wrong image code");
            s.captchas.remove(telephone);
            // The six-digit code is only kept in smsCodes under the area code joined to the
            // number; no text message is sent to the phone, as a real SMS-code service would do.
            s.smsCodes.put(telephone, s.digits(6));
            return Reply.ok();
        });

        s.route("/verifySmsCodeUrl", (account, p) -> {
            if (empty(p.get("mobile"))) return Reply.fail("Phone number is empty");
            String telephone = telephone(p);
            if (!telephone.equals(account.telephone)) return Reply.fail("Not your phone number");
            if (!smsMatches(s, telephone, p)) return Reply.fail("Wrong SMS code");
            return Reply.ok();
        });

        s.route("/updatePhoneUrl", (account, p) -> {
            if (empty(p.get("mobile"))) return Reply.fail("Phone number is empty");
            String telephone = telephone(p);
            if (!smsMatches(s, telephone, p)) return Reply.fail("Wrong SMS code");
            Account holder = s.accountByTelephone(telephone);
            if (holder != null && holder != account) return Reply.fail("Phone number already in use");
            s.smsCodes.remove(telephone);
            account.telephone = telephone;
            account.areaCode = trim(p.get("areaCode"));
            return Reply.ok();
        });
    }

    private static boolean smsMatches(LocalServer s, String telephone, Map<String, String> p) {
        String code = s.smsCodes.get(telephone);
        return code != null && code.equals(trim(p.get("smsCode")));
    }

    private static String telephone(Map<String, String> p) {
        return trim(p.get("areaCode")) + trim(p.get("mobile"));
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }

    private static boolean empty(String v) {
        return trim(v).isEmpty();
    }

    /** The code drawn as dark blocks of the built-in font on a light background. */
    static byte[] png(String code) {
        BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) img.setRGB(x, y, 0xF0F0E8);
        int width = code.length() * 3 * CELL + (code.length() - 1) * GAP;
        int left = (W - width) / 2, top = (H - 5 * CELL) / 2;
        for (int i = 0; i < code.length(); i++) {
            String glyph = FONT[code.charAt(i) - '0'];
            int x0 = left + i * (3 * CELL + GAP);
            for (int cell = 0; cell < 15; cell++) {
                if (glyph.charAt(cell) != '1') continue;
                int cx = x0 + (cell % 3) * CELL, cy = top + (cell / 3) * CELL;
                for (int y = cy; y < cy + CELL; y++) for (int x = cx; x < cx + CELL; x++) img.setRGB(x, y, 0x203040);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
