/*
 * Implements TagManager's loader factory by passing every argument unchanged to a new
 * ContainerLoader, so each call yields a separate loader.
 */
package app.container;

import android.content.Context;
import android.os.Looper;

/** Creates the holders that TagManager opens. */
public final class DefaultLoaderFactory implements TagManager.LoaderFactory {
    @Override
    public ContainerLoader create(Context context, TagManager host, Looper looper, String containerId,
            int defaultContainerResId, LoaderSettings accountAccessor) {
        return new ContainerLoader(context, host, looper, containerId, defaultContainerResId, accountAccessor);
    }
}
