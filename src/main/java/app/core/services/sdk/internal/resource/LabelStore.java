/*
 * Stores one label in the private container_labels preferences; apply writes it to disk in the
 * background, and each call replaces the previous label under the same key.
 */
package app.core.services.sdk.internal.resource;

import android.content.Context;

/** Keeps the loader's label in the app's preferences. */
public final class LabelStore {
    public final Context context;

    public LabelStore(Context context) {
        this.context = context;
    }

    public void setLabel(String label) {
        context.getSharedPreferences("container_labels", Context.MODE_PRIVATE).edit().putString("label", label).apply();
    }
}
