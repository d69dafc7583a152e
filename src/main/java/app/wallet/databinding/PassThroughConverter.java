/*
 * Both convert overloads hand back the same object, ignoring any target Type, and supports defers
 * wholly to ClassSupport.isSupported.
 */
package app.wallet.databinding;

import java.lang.reflect.Type;

/**
 * Converter which passes through values unmodified
 */
public final class PassThroughConverter implements Converter, TypeConverter {
    @Override
    public final boolean supports(Class<?> type) {
        return ClassSupport.isSupported(type);
    }

    @Override
    public final Object convert(Object value) {
        return value;
    }

    @Override
    public final Object convert(Object value, Type type) {
        return value;
    }
}
