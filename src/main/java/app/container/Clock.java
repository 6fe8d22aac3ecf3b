package app.container;

import android.content.Context;
import android.os.Looper;

/** Creates the holders that HostCallback opens. */
public final class Clock implements HostCallback.ClientBuilderBase {
    @Override
    public ContainerLoader create(Context context, HostCallback host, Looper looper, String containerId,
            int defaultContainerResId, IAccountAccessor accountAccessor) {
        return new ContainerLoader(context, host, looper, containerId, defaultContainerResId, accountAccessor);
    }
}
