package app.container;

import java.util.List;
import java.util.Map;

import analytics.service.Key;

/**
 * Turns values to the container's value message and back. A value's type is 1 string (title),
 * 2 list (listItems), 3 map (keys in mapKeys, values in mapValues), 5 function name (functionId),
 * 6 whole number (integer) or 8 boolean (booleanValue). Each "default" is one instance that stands for no value, so callers
 * compare it with ==.
 */
public final class Values {
    private static final Key DEFAULT_VALUE = toValue("");
    private static final String DEFAULT_TEXT = new String("");
    private static final Long DEFAULT_LONG = Long.valueOf(Long.MIN_VALUE);
    private static final Operand DEFAULT_OPERAND = new Operand(Double.NaN);

    private Values() {
    }

    public static Key defaultValue() {
        return DEFAULT_VALUE;
    }

    public static String defaultText() {
        return DEFAULT_TEXT;
    }

    public static Long defaultLong() {
        return DEFAULT_LONG;
    }

    public static Operand defaultOperand() {
        return DEFAULT_OPERAND;
    }

    /** A string, number, boolean, list or map as a value; anything else as its text. */
    public static Key toValue(Object object) {
        Key value = new Key();
        if (object == null) {
            return DEFAULT_VALUE;
        } else if (object instanceof Boolean) {
            value.type = 8;
            value.booleanValue = (Boolean) object;
        } else if (object instanceof Integer || object instanceof Long || object instanceof Short || object instanceof Byte) {
            value.type = 6;
            value.integer = ((Number) object).longValue();
        } else if (object instanceof List) {
            value.type = 2;
            List<?> list = (List<?>) object;
            value.listItems = new Key[list.size()];
            for (int i = 0; i < list.size(); i++) {
                value.listItems[i] = toValue(list.get(i));
            }
        } else if (object instanceof Map) {
            value.type = 3;
            Map<?, ?> map = (Map<?, ?>) object;
            value.mapKeys = new Key[map.size()];
            value.mapValues = new Key[map.size()];
            int i = 0;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                value.mapKeys[i] = toValue(entry.getKey());
                value.mapValues[i++] = toValue(entry.getValue());
            }
        } else {
            value.title = String.valueOf(object);
        }
        return value;
    }

    /** A reference to the function of that name. */
    public static Key toFunction(String name) {
        Key value = new Key();
        value.type = 5;
        value.functionId = name;
        return value;
    }

    /** The value's text; defaultText() for none. */
    public static String toText(Key value) {
        if (value == null || value == DEFAULT_VALUE) {
            return DEFAULT_TEXT;
        }
        switch (value.type) {
            case 1:
                return value.title;
            case 2:
                StringBuilder list = new StringBuilder();
                for (Key item : value.listItems) {
                    list.append(list.length() == 0 ? "" : ",").append(toText(item));
                }
                return list.toString();
            case 6:
                return Long.toString(value.integer);
            case 8:
                return Boolean.toString(value.booleanValue);
            default:
                return DEFAULT_TEXT;
        }
    }

    /** The value as a whole number; defaultLong() when it is none. */
    public static Long toLong(Key value) {
        Operand number = toOperand(value);
        return number == DEFAULT_OPERAND ? DEFAULT_LONG : number.longValue();
    }

    /** The value as a number; defaultOperand() when it is none. */
    public static Operand toOperand(Key value) {
        if (value != null && value.type == 6) {
            return new Operand(value.integer);
        }
        String text = toText(value);
        try {
            return text == DEFAULT_TEXT || text.isEmpty() ? DEFAULT_OPERAND : new Operand(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return DEFAULT_OPERAND;
        }
    }

    public static boolean isTrue(Key value) {
        return value != null && (value.type == 8 ? value.booleanValue : "true".equalsIgnoreCase(toText(value)));
    }
}
