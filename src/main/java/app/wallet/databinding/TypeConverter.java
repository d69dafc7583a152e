/*
 * Declares one conversion hook: turn a value into the given reflective Type.
 */
package app.wallet.databinding;

import java.lang.reflect.Type;

public interface TypeConverter {
    Object convert(Object value, Type type);
}
