/*
 * Builds indexed parameter keys by appending a positive index to a fixed prefix, with or without a
 * leading ampersand. Every method delegates to withIndex.
 */
package app.core.tracking.analytics.analytics;

import app.core.tracking.analytics.annotation.common.Internal;
import app.core.tracking.analytics.internal.logging.Logger;

@Internal
public final class IndexedKeys {

    public static String keyPr(int index) {
        return withIndex("pr", index);
    }


    public static String ampPromoKey(int index) {
        return withIndex("&promo", index);
    }

    public static String ampPrKey(int index) {
        return withIndex("&pr", index);
    }

    public static String keyCm(int index) {
        return withIndex("cm", index);
    }

    /**
     * For key "cd" and index 3 this returns "cd3". An index of 0 or below logs a warning that
     * names the prefix and returns the empty string instead of a key.
     */
    public static String withIndex(String key, int index) {
        if (index > 0) {
            // Only the lower bound is checked; any positive index is appended as its decimal
            // digits.
            return key + index;
        } else {
            Logger.warn("index out of range for prefix", key);
            return "";
        }
    }

    public static String keyCd(int index) {
        return withIndex("cd", index);
    }

    public static String ampCmKey(int index) {
        return withIndex("&cm", index);
    }

    public static String keyIl(int index) {
        return withIndex("il", index);
    }

    /**
     * Gives the same key as keyCm for every index.
     */
    public static String altKeyCm(int index) {
        return withIndex("cm", index);
    }

    public static String altKeyCd(int index) {
        return withIndex("cd", index);
    }

    public static String ampCdKey(int index) {
        return withIndex("&cd", index);
    }

    public static String ampIlKey(int index) {
        return withIndex("&il", index);
    }


    public static String keyPromo(int index) {
        return withIndex("promo", index);
    }

    public static String keyPi(int i) {
        return withIndex("pi", i);
    }
}
