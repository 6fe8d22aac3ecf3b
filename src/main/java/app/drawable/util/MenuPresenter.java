/*
 * Only signatures are declared here, so what each query reports and when the configuration
 * callback runs depend wholly on the implementing class.
 */
package app.drawable.util;

import android.content.res.Configuration;

/** The action-bar menu presenter that ToolbarLayout consults. */
public interface MenuPresenter {
    boolean release();

    void onConfigurationChanged(Configuration newConfig);

    boolean isEnabled();

    boolean isVisible();

    boolean isStateChanged();

    boolean isRunning();

    boolean hasCachedResults();
}
