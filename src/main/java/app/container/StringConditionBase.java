/*
 * Compares two values as text: both are converted, and the subclass's matches decides unless
 * either value converts to the default text.
 */
package app.container;

import java.util.Map;
import analytics.service.Key;

public abstract class StringConditionBase extends BinaryPredicate {
    public abstract boolean matches(String str, String str2, Map<String, Key> map);

    public StringConditionBase(String str) {
        super(str);
    }

    @Override
    public final boolean test(Key tagValue, Key tagValue2, Map<String, Key> map) {
        String asString = Values.toText(tagValue);
        String asString2 = Values.toText(tagValue2);
        // A reference comparison, so only the exact object returned by defaultText counts as
        // missing.
        if (asString == Values.defaultText() || asString2 == Values.defaultText()) {
            return false;
        }
        return matches(asString, asString2, map);
    }
}
