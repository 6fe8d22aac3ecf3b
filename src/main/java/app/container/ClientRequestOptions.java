package app.container;

import android.content.Context;

/** The application context that the container's helpers share. */
public final class ClientRequestOptions {
    public static volatile Context context;

    private ClientRequestOptions() {
    }

    public static void lock(Context applicationContext) {
        context = applicationContext;
    }
}
