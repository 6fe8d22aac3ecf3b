/*
 * As component callbacks, it acts only on the UI-hidden trim level, where it asks the TagManager
 * host to flush. Other trim levels, configuration changes and low-memory signals do nothing.
 */
package app.container;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/** Flushes the host's pending work when the app's UI is hidden. */
public final class ComponentCallbacksListener implements ComponentCallbacks2 {
    public final TagManager host;

    public ComponentCallbacksListener(TagManager host) {
        this.host = host;
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            host.flush();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
