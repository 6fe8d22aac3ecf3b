package app.sdk.core.tags.container;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import analytics.service.Key;
import androidx.annotation.VisibleForTesting;
import app.container.ArgumentKey;
import app.container.ConstantValueRule;
import app.container.Values;
import app.sdk.client.core.analytics.service.ThreadFlag;
import app.sdk.mobile.platform.analytics.service.Item;
import app.sdk.mobile.platform.analytics.service.Registry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a JSON document into a {@link ConfigFactory}.
 */
public final class JsonConfigParser {

    /**
     * Converts a string representing a JSONObject into a ConfigFactory with one item per entry.
     *
     * @param json a JSON Object as a String
     * @throws JSONException If a problem occurs
     */
    public static Registry parse(final String json) throws JSONException {
        // The JSONObject constructor throws JSONException unless the text parses as a single JSON
        // object.
        final JSONObject jsonObject = new JSONObject(json);
        // An array or null at any depth makes toMap throw RuntimeException rather than
        // JSONException.
        final Key container = Values.toValue(toMap(jsonObject));
        final ThreadFlag containerBuilder = Registry.builder();
        // keys and values are read at the same index, so both arrays must have the same length and
        // order.
        for (int index = 0; index < container.mapKeys.length; index++) {
            containerBuilder.addItem(
                    Item.create()
                            .put(ArgumentKey.INSTANCE_NAME.toString(), container.mapKeys[index])
                            .put(ArgumentKey.FUNCTION.toString(), Values.toFunction(ConstantValueRule.getKey()))
                            .put(ConstantValueRule.getValue(), container.mapValues[index])
                            .build());
        }
        return containerBuilder.lock();
    }

    /**
     * Converts JSON objects into nested maps; other values are returned unchanged.
     */
    @VisibleForTesting
    public static Object toMap(final Object object) throws JSONException {
        if (object instanceof JSONArray) {
            throw new RuntimeException("JSONArrays are not supported");
        } else if (JSONObject.NULL.equals(object)) {
            throw new RuntimeException("JSON nulls are not supported");
        } else if (object instanceof JSONObject) {
            final JSONObject jsonObject = (JSONObject) object;
            // A HashMap does not keep the order in which keys appear in the document.
            final Map<String, Object> map = new HashMap<>();
            final Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                // Recursion depth equals the nesting depth of the document.
                map.put(key, toMap(jsonObject.get(key)));
            }
            return map;
        } else {
            return object;
        }
    }
}
