/*
 * Writes one string under a key into a named SharedPreferences file opened in private mode.
 */
package app.sdk.core.tags.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences wrapper.
 */
public final class PrefStore {

    /**
     * Saves a string value.
     */
    @SuppressLint("CommitPrefEdits")
    public static void resolve(
            final Context context, final String filename, final String key, final String value) {
        final SharedPreferences preferences =
                context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a failed disk write is not reported to the caller.
        editor.apply();
    }
}
