/*
 * Adapts a Cursor into a call of CancelDispatchRunnable.readAdIdInfo, binding a
 * CancelDispatchRunnable, a List and a CompletionSource at construction so that map needs only the
 * cursor. The static completionSource factory and the constructor are equivalent.
 */
package app.tasks.runner.dispatch.internal.storage.mappers;

import android.database.Cursor;

import java.util.List;

public final class AdIdInfoReadMapper implements CancelDispatchRunnable.Mapper {
    public final CancelDispatchRunnable cancelDispatchRunnable;

    public final List completionSource;

    public final app.tasks.runner.dispatch.internal.CompletionSource adIdInfo;

    public AdIdInfoReadMapper(final CancelDispatchRunnable cancelDispatchRunnable, final List completionSource, final app.tasks.runner.dispatch.internal.CompletionSource adIdInfo) {
        this.cancelDispatchRunnable = cancelDispatchRunnable;
        this.completionSource = completionSource;
        this.adIdInfo = adIdInfo;
    }

    public static CancelDispatchRunnable.Mapper completionSource(final CancelDispatchRunnable cancelDispatchRunnable, final List completionSource, final app.tasks.runner.dispatch.internal.CompletionSource adIdInfo) {
        return new AdIdInfoReadMapper(cancelDispatchRunnable, completionSource, adIdInfo);
    }

    @Override
    public Object map(final Object obj) {
        // A non-Cursor argument throws ClassCastException here; null passes the cast and reaches
        // readAdIdInfo unchanged.
        return CancelDispatchRunnable.readAdIdInfo(this.cancelDispatchRunnable, this.completionSource, this.adIdInfo, (Cursor)obj);
    }
}
