/*
 * Treats every non-null class as supported, and only null as not.
 */
package app.wallet.databinding;

public final class ClassSupport {
    public static boolean isSupported(Class<?> type) {
        return type != null;
    }
}
