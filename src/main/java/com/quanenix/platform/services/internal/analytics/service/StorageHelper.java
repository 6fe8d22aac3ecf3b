/*
 * Bundles an Android Context with the ExecutorService that work runs on; the one-argument
 * constructor delegates to the two-argument one, passing a single-thread executor.
 */
package com.quanenix.platform.services.internal.analytics.service;

import android.content.Context;

import analytics.service.ExecutorProvider;
import analytics.service.RemoteCallImpl;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.ExecutorService;

public final class StorageHelper {

    public final static Integer FIRST_FLAG = 0;
    public final static Integer SECOND_FLAG = 1;

    public final Context context;

    public final ExecutorService executor;

    /**
     * The default executor comes from ExecutorProvider with RemoteCallImpl.FIRST.
     */
    public StorageHelper(Context context) {
        this(context, ExecutorProvider.instance().newSingleThreadExecutor(RemoteCallImpl.FIRST));
    }

    @VisibleForTesting
    public StorageHelper(Context context, ExecutorService completionSource) {
        this.context = context;
        this.executor = completionSource;
    }

}
