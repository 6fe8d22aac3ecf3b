package app.container;

import android.content.Context;

/** The application context that the container's helpers share. */
public final class SharedContext {
    public static volatile Context context;

    private SharedContext() {
    }

    public static void set(Context applicationContext) {
        context = applicationContext;
    }
}
