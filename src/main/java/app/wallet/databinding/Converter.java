/*
 * Pairs a class test, supports, with convert, which maps one value to another.
 */
package app.wallet.databinding;

public interface Converter {
    boolean supports(Class<?> type);

    Object convert(Object value);
}
