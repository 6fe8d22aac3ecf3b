/*
 * Under the CONTAINS name, matches passes when the value occurs anywhere in the item name. For
 * example, "checkout_page" with "page" passes.
 */
package app.container;

import analytics.service.Key;
import java.util.Map;

public final class ContainsPredicate extends StringConditionBase {
    public static final String ID = FunctionType.CONTAINS.toString();

    public ContainsPredicate() {
        super(ID);
    }

    @Override
    public boolean matches(String itemName, String value, Map<String, Key> segmentFilters) {
        // Case-sensitive substring test of itemName; segmentFilters is not consulted.
        return itemName.contains(value);
    }
}
