/*
 * Caches availability answers from a GmsIntentHelper in a SparseIntArray keyed by requested
 * version, so repeated checks for the same version skip the helper. getClientAvailability first
 * looks up the exact version, then reuses a 0 stored for any higher version, and only then asks
 * getAdjustedVersion; whichever answer it reaches is stored under the requested version.
 * clearCache empties the map so later calls ask the helper again.
 */
package app.cert.rpc.accountaccess;

import android.content.Context;
import android.util.SparseIntArray;
import androidx.annotation.NonNull;
import app.cert.rpc.GmsIntentHelper;
import app.cert.rpc.request.ClientRequirements;
import app.core.util.async.common.internal.Preconditions;

public class AvailabilityCache {
    public GmsIntentHelper availability;
    public final SparseIntArray cache;

    {
        cache = new SparseIntArray();
    }

    public AvailabilityCache() {
        this(GmsIntentHelper.getInstance());
    }

    public AvailabilityCache(@NonNull GmsIntentHelper gmsIntentHelper) {
        Preconditions.checkNotNull(gmsIntentHelper);
        availability = gmsIntentHelper;
    }

    public void clearCache() {
        cache.clear();
    }

    /**
     * Returns 0 without caching when the request's requiresServices() is false.
     */
    public int getClientAvailability(@NonNull Context context, @NonNull ClientRequirements.Request request) {
        int result = 0;
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(request);
        if (!request.requiresServices()) {
            return 0;
        }
        int requestedVersion = request.getRequestedVersion();
        // -1 is the lookup's "absent" default, so a stored -1 would also be treated as not cached.
        int cached = cache.get(requestedVersion, -1);
        if (cached == -1) {
            int index = 0;
            // A result of 0 cached for any higher version is reused for this one.
            while (true) {
                if (index >= cache.size()) {
                    // The scan found no higher version with 0, so result becomes cached, which is
                    // -1 on this path, and the helper is asked below.
                    result = cached;
                    break;
                }
                int keyAt = cache.keyAt(index);
                // Example: the cache holds {5: 0} and version 3 is requested; key 5 is above 3
                // with value 0, so the loop breaks with result still 0, and 0 is stored for 3
                // without a helper call.
                if (keyAt > requestedVersion && cache.get(keyAt) == 0) {
                    break;
                }
                index++;
            }
            if (result == -1) {
                result = availability.getAdjustedVersion(context, requestedVersion);
            }
            cache.put(requestedVersion, result);
            return result;
        }
        return cached;
    }
}
