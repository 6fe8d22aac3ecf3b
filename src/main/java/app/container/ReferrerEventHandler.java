/*
 * Data-layer event handler that finds a URL in an event map, reads that URL's referrer query
 * parameter and passes it with the app context to ReferrerStorage.lock.
 */
package app.container;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public final class ReferrerEventHandler implements DataLayer.EventHandler {
    public final Context appContext;

    public ReferrerEventHandler(Context context) {
        this.appContext = context;
    }

    @Override
    public final void handleEvent(Map<String, Object> map) {
        // The flat "gtm.url" key wins; the nested gtm map's url entry is read only when that key
        // is absent.
        Object obj = map.get("gtm.url");
        if (obj == null) {
            Object gtm = map.get("gtm");
            if (gtm != null && gtm instanceof Map) {
                obj = ((Map) gtm).get("url");
            }
        }
        // Non-string values are ignored. A URL whose query is referrer=abc passes abc, and a URL
        // without that parameter stores nothing.
        if (obj != null && obj instanceof String) {
            String referrer = Uri.parse((String) obj).getQueryParameter("referrer");
            if (referrer != null) {
                ReferrerStorage.lock(this.appContext, referrer);
            }
        }
    }
}
