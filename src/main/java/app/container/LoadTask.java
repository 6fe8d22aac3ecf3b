/*
 * Bundles one load's outcome, the container ID and the data layer it feeds into a value whose
 * fields are all final and set once in a constructor.
 */
package app.container;

import android.content.Context;

import app.core.services.sdk.internal.resource.ContainerDescriptor;
import app.core.services.sdk.internal.resource.RefreshCallback;

/** A container's loaded resource with its data layer, and the time it was fetched (0 for the default). */
public final class LoadTask {
    public final Context context;
    public final DataLayer dataLayer;
    public final String containerId;
    public final long time;
    public final ContainerDescriptor resource;

    public LoadTask(Context context, DataLayer dataLayer, String containerId, long time, ContainerDescriptor resource) {
        this.context = context;
        this.dataLayer = dataLayer;
        this.containerId = containerId;
        this.time = time;
        this.resource = resource;
    }

    /**
     * Unwraps the descriptor from a network load result; loaded must be non-null, though its value
     * is passed on even when null.
     */
    public LoadTask(Context context, DataLayer dataLayer, String containerId, long time, RefreshCallback loaded) {
        this(context, dataLayer, containerId, time, loaded.value);
    }
}
