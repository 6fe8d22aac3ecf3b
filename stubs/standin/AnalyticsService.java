/*
 * Stand-in for the analytics service, which runs in another app, a host these machines lack. The
 * run registers this Binder for the service's intent; it records the hits it is sent and clears
 * them when asked.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vendor.sdk.mobile.services.internal.analytics.ConnectionHandler;
import vendor.sdk.mobile.services.internal.analytics.HitCommand;

public class AnalyticsService extends ConnectionHandler.Stub {

    /** One sent hit: its parameters, time and path. */
    public static final class Hit {
        public final Map<String, String> parameters;
        public final long hitTime;
        public final String path;

        Hit(Map<String, String> parameters, long hitTime, String path) {
            this.parameters = parameters;
            this.hitTime = hitTime;
            this.path = path;
        }
    }

    public final List<Hit> hits = new ArrayList<>();

    @Override
    public synchronized void sendHits(Map<String, String> parameters, long hitTime, String path, List<HitCommand> commands) {
        hits.add(new Hit(parameters, hitTime, path));
    }

    @Override
    public synchronized void clearHits() {
        hits.clear();
    }
}
