package app.core.services.common.api.client.calls;

import android.app.Activity;
import android.content.ContextWrapper;

import app.core.services.common.api.annotation.Internal;
import androidx.fragment.app.FragmentActivity;
import app.core.util.async.common.internal.Preconditions;

/**
 * Wraps the object that hosts a client, either an {@link Activity} or a {@link LifecycleFragment}.
 */
@Internal
public class LifecycleHost
{
    /**
     * Only the Activity constructor sets this; the ContextWrapper constructor always throws, so
     * every instance holds a non-null Activity.
     */
    public final Object host;

    /**
     * @param activity The activity to wrap.
     */
    public LifecycleHost( Activity activity )
    {
        Preconditions.checkNotNull( activity, "Activity must not be null" );
        this.host = activity;
    }

    @Internal
    public LifecycleHost( ContextWrapper contextWrapper )
    {
        throw new UnsupportedOperationException(  );
    }

    /**
     * @return If this instance wraps an {@link Activity}
     */
    public final boolean isActivity()
    {
        return this.host instanceof Activity;
    }

    @Internal
    public boolean isFragment()
    {
        return this.host instanceof FragmentActivity;
    }

    @Internal
    public Activity getActivity()
    {
        // The cast throws ClassCastException unless isActivity() is true.
        return ( Activity ) this.host;
    }

    @Internal
    public Object getHost()
    {
        return this.host;
    }

    @Internal
    public boolean isHeadless()
    {
        return false;
    }

    @Internal
    public FragmentActivity getLifecycleFragment()
    {
        // The cast throws ClassCastException unless isFragment() is true.
        return ( FragmentActivity ) this.host;
    }
}
