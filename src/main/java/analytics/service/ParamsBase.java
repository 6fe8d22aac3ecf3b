package analytics.service;

import java.util.Map;
import java.util.TreeMap;

/**
 * A bundle of hit parameters, which copies the values it has set into another of its kind.
 */
public abstract class ParamsBase {
    public abstract void copyTo(ParamsBase target);

    /** The map as "{key=value, ...}", keys in order. */
    public static String toStringHelper(Map<String, ?> map) {
        return new TreeMap<>(map).toString();
    }
}
