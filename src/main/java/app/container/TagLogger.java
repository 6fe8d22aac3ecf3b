package app.container;

import android.util.Log;

import app.annotation.nullness.NonNull;

@NonNull
public final class TagLogger
        implements
        Logger {
    /**
     * A message prints only when level is at or below that method's threshold. At the default 5,
     * debug, verbose and info stay silent.
     */
    public int level = 5;

    @Override
    public final void debug(final String msg) {
        if (level <= 3)
            android.util.Log.d("GoogleTagManager", msg);
    }

    @Override
    public final void warn(final String msg) {
        if (level <= 5)
            android.util.Log.w("GoogleTagManager", msg);
    }

    @Override
    public final void warn(final String msg,
                            final Throwable t) {
        if (level <= 5)
            android.util.Log.w("GoogleTagManager", msg, t);
    }

    @Override
    public final void verbose(final String msg) {
        // Has the strictest threshold: verbose prints only at level 2 or lower, through Log.v.
        if (level <= 2)
            android.util.Log.v("GoogleTagManager", msg);
    }

    @Override
    public final void error(final String msg) {
        if (level <= 6)
            android.util.Log.e("GoogleTagManager", msg);
    }

    @Override
    public final void info(final String msg) {
        if (level <= 4)
            android.util.Log.i("GoogleTagManager", msg);
    }

    @Override
    public final void setLevel(final int logLevel) {
        // Any int is accepted. A value of 6 or more silences everything except the error methods.
        level = logLevel;
    }

    @Override
    public final void error(final String msg,
                          final Throwable t) {
        if (level <= 6)
            android.util.Log.e("GoogleTagManager", msg, t);
    }
}
