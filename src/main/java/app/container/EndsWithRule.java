package app.container;

import java.util.Map;

import app.sdk.android.tags.internal.model.DataValue;
import app.sdk.android.tags.internal.model.FunctionType;

public final class EndsWithRule extends StringConditionBase {
    public static final String ENDS_WITH_KEY =
            FunctionType.ENDS_WITH.toString();

    public EndsWithRule() {
        super(ENDS_WITH_KEY);
    }

    @Override
    public final boolean matchesSuffix(String value, String suffix, Map<String, DataValue> conditionMap) {
        // The match is case-sensitive, and an empty suffix always matches. The condition map is
        // unused.
        return value.endsWith(suffix);
    }
}
