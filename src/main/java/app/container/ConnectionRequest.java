package app.container;

import analytics.service.Key;
import java.util.Map;

public final class ConnectionRequest extends StringConditionBase {
    public static final String lock = FunctionType.CONTAINS.toString();

    public ConnectionRequest() {
        super(lock);
    }

    @Override
    public boolean matches(String itemName, String value, Map<String, Key> segmentFilters) {
        // Case-sensitive substring test of itemName; segmentFilters is not consulted.
        return itemName.contains(value);
    }
}
