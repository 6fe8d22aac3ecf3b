/*
 * Tests that values pushed to the data layer can be read back by path through the custom variable
 * macro and that a referrer URL pushed there reaches the referrer listener. It also checks that
 * pushed values are persisted to the database and reloaded by a fresh facade, and that a delete
 * message clears them. Writes run in the background, so the test waits on a dispatch callback
 * before reading the database again.
 */
package app.container;

import android.content.Context;

import analytics.service.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds macro arguments that hold only the dotted path to look up.
     */
    private static Map<String, Key> name(String name) {
        Map<String, Key> args = new HashMap<>();
        args.put(ArgumentKey.NAME.toString(), Values.toValue(name));
        return args;
    }

    @Test
    public void pushedValuesAreReadBackAndKept() throws Exception {
        DataLayerDatabase store = new DataLayerDatabase(context);
        DataLayer dataLayer = new DataLayer(store);
        dataLayer.addListener(new ReferrerEventHandler(context));
        // The second push merges into the nested "user" map and does not replace it, so both name
        // and age stay readable.
        dataLayer.push(Map.of("user", Map.of("name", "ann")));
        dataLayer.push(Map.of("user", Map.of("age", 30)));

        CustomVariableMacro variable = new CustomVariableMacro(dataLayer);
        assertEquals("ann", Values.toText(variable.resolve(name("user.name"))));
        assertEquals(Long.valueOf(30), Values.toLong(variable.resolve(name("user.age"))));
        // A missing path returns the shared default value itself, not an equal copy.
        assertSame(Values.defaultValue(), variable.resolve(name("user.none")));
        Map<String, Key> withDefault = name("none");
        withDefault.put(ArgumentKey.DEFAULT_VALUE.toString(), Values.toValue("d"));
        assertEquals("d", Values.toText(variable.resolve(withDefault)));

        // The URL reaches the listener both as a dotted key and as a nested map. In each case the
        // referrer query value is stored.
        dataLayer.push(Map.of("gtm.url", "https://example.com/?referrer=campaign1"));
        assertEquals("campaign1", ReferrerStorage.referrer);
        dataLayer.push(Map.of("gtm", Map.of("url", "https://example.com/?referrer=campaign2")));
        assertEquals("campaign2", ReferrerStorage.referrer);

        // Waits until the background store has handled the queued writes, so the reload below sees
        // both pushes.
        CountDownLatch written = new CountDownLatch(1);
        store.dispatch(items -> written.countDown());
        assertTrue(written.await(5, TimeUnit.SECONDS));
        // Clears the singleton so getInstance builds a new data layer that loads from the
        // database.
        TagManager.sInstance = null;
        DataLayer next = TagManager.getInstance(context).getDataLayer();
        assertEquals("ann", next.apply("user.name"));
        assertEquals(30, next.apply("user.age"));

        // Removes what is stored under "user". A data layer built afterwards on a new database
        // object finds nothing.
        store.onMessage("user");
        CountDownLatch cleared = new CountDownLatch(1);
        store.dispatch(items -> cleared.countDown());
        assertTrue(cleared.await(5, TimeUnit.SECONDS));
        assertNull(new DataLayer(new DataLayerDatabase(context)).apply("user.name"));
    }
}
