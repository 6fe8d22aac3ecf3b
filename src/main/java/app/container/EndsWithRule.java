/*
 * Condition function for the ENDS_WITH type. Its matches method tests whether the value ends with
 * the given suffix and ignores the condition map.
 */
package app.container;

import java.util.Map;

import analytics.service.Key;

public final class EndsWithRule extends StringConditionBase {
    public static final String ENDS_WITH_KEY =
            FunctionType.ENDS_WITH.toString();

    public EndsWithRule() {
        super(ENDS_WITH_KEY);
    }

    @Override
    public final boolean matches(String value, String suffix, Map<String, Key> conditionMap) {
        // Follows String.endsWith, so an empty suffix matches any value.
        return value.endsWith(suffix);
    }
}
