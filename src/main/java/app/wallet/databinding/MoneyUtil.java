package app.wallet.databinding;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MoneyUtil {
    private MoneyUtil() {
    }

    /**
     * An amount in yuan with two decimals: "5" gives "5.00", "0.5" gives "0.50".
     */
    public static String formatAmount(String money) {
        return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
