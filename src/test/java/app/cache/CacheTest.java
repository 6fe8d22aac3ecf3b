/*
 * Tests the async batch helper and the redirect cache under Robolectric. over turns a map into the
 * entries that forEachAsync walks and writes back to. recorder logs whether a batch completes or
 * fails. The redirect test writes chains of redirects and checks that resolving follows a chain to
 * its end, gives null for an unknown URI, returns for a loop, and finds nothing after clearing.
 */
package app.cache;

import android.net.Uri;

import app.cache.disk.AsyncBatch;
import app.cache.disk.RedirectCache;
import app.tracking.ExecutorConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    private static AsyncBatch.Entries<String> over(Map<String, Object> map) {
        return new AsyncBatch.Entries<String>() {
            // Writes go straight into the map, and the failure callback is ignored.
            public void put(String key, Object value, AsyncBatch.FailureCallback action) { map.put(key, value); }
            public Iterator<String> keys() { return map.keySet().iterator(); }
            public Object get(String key) { return map.get(key); }
        };
    }

    private static AsyncBatch.CompletionCallback recorder(List<String> seen) {
        return new AsyncBatch.CompletionCallback() {
            public void complete() { seen.add("complete"); }
            public void onFailure(CacheFailure error) { seen.add("failure " + error.getMessage()); }
        };
    }

    @Test
    public void batchFetchesEveryKeyAndCompletesOnce() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", "x");
        map.put("b", "y");
        List<String> seen = new ArrayList<>();
        // Each value goes through the callback and its result is written back under the same key.
        // complete is called once after every key has succeeded.
        AsyncBatch.forEachAsync(over(map), (value, callback) -> callback.onSuccess(((String) value).toUpperCase()), recorder(seen));
        assertEquals("X", map.get("a"));
        assertEquals("Y", map.get("b"));
        assertEquals(List.of("complete"), seen);

        seen.clear();
        AsyncBatch.forEachAsync(over(map), (value, callback) -> callback.onFailure(new CacheFailure("no " + value)), recorder(seen));
        // Every value fails, yet the recorder sees exactly one failure, for the first value X, and
        // no completion.
        assertEquals(List.of("failure no X"), seen);

        seen.clear();
        AsyncBatch.forEachAsync(over(new LinkedHashMap<>()), (value, callback) -> { }, recorder(seen));
        // An empty map completes at once.
        assertEquals(List.of("complete"), seen);
    }

    @Test
    public void redirectsFollowTheirChainUntilCleared() throws Exception {
        // The executor config is set up before any cache call.
        ExecutorConfig.initialize(RuntimeEnvironment.getApplication());
        RedirectCache.diskCache = null;
        RedirectCache.writeRedirect(Uri.parse("https://a"), Uri.parse("https://b"));
        RedirectCache.writeRedirect(Uri.parse("https://b"), Uri.parse("https://c"));
        // a to b and b to c resolve to the end of the chain, which is c.
        assertEquals(Uri.parse("https://c"), RedirectCache.resolveRedirect(Uri.parse("https://a")));
        assertNull(RedirectCache.resolveRedirect(Uri.parse("https://unknown")));
        RedirectCache.writeRedirect(Uri.parse("https://c"), Uri.parse("https://a"));
        // Adding c to a closes a loop. Resolving a on another thread, with a ten-second limit,
        // gives back a instead of hanging.
        assertEquals(Uri.parse("https://a"), CompletableFuture.supplyAsync(() -> RedirectCache.resolveRedirect(Uri.parse("https://a"))).get(10, TimeUnit.SECONDS));
        // After clearCache the earlier redirects are gone, so resolving gives null.
        RedirectCache.clearCache();
        assertNull(RedirectCache.resolveRedirect(Uri.parse("https://a")));
    }
}
