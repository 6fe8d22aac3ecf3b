package app.container;

import java.util.Map;

public final class ConnectionRequest extends StringConditionBase {
    public static final String lock = app.condition.model.StringOperator.CONTAINS.toString();

    public ConnectionRequest() {
        super(lock);
    }

    @Override
    public boolean context(String itemName, String value, Map<String, app.condition.model.ConditionValue> segmentFilters) {
        // Case-sensitive substring test of itemName; segmentFilters is not consulted.
        return itemName.contains(value);
    }
}
