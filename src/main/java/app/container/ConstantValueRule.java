/*
 * Container function for the CONSTANT type that hands back its VALUE argument unchanged. VALUE_KEY
 * is passed to the base constructor.
 */
package app.container;

import java.util.Map;

import analytics.service.Key;

public final class ConstantValueRule extends ContainerFunction {
    public static final String CONSTANT_KEY =
            FunctionType.CONSTANT.toString();
    public static final String VALUE_KEY =
            ArgumentKey.VALUE.toString();

    public ConstantValueRule() {
        super(CONSTANT_KEY, VALUE_KEY);
    }

    public static String getValue() {
        return VALUE_KEY;
    }

    public static String getKey() {
        return CONSTANT_KEY;
    }

    @Override
    public final boolean check() {
        return true;
    }

    @Override
    public final Key resolve(Map<String, Key> map) {
        // The stored entry is passed through without conversion; a map with no VALUE entry yields
        // null.
        return map.get(VALUE_KEY);
    }
}
