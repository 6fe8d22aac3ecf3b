/*
 * Reports whether the calling thread's Looper is the main Looper.
 */
package com.mobile.sdk.client.app.cert.rpc.app.util;

import android.os.Looper;

public final class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
