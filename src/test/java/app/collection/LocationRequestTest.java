/*
 * Checks that the location request builder fills in its defaults when nothing is set, and that
 * each setter's value reaches the built request. The defaults are providers "network" then "gps",
 * the class's default interval and minimum displacement, and enabled set to true.
 */
package app.collection;

import app.collection.view.location.HostCallback;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LocationRequestTest {

    @Test
    public void builderCarriesItsDefaultsAndSettings() {
        HostCallback defaults = new HostCallback.LocationRequestBuilder().build();
        assertArrayEquals(new String[] {"network", "gps"}, defaults.getProviders());
        assertEquals(HostCallback.DEFAULT_INTERVAL_MS, defaults.intervalMs);
        assertEquals(HostCallback.DEFAULT_MIN_DISPLACEMENT, defaults.getMinDisplacement(), 0f);
        assertTrue(defaults.enabled);

        // The setters chain, so one expression sets five fields before build(). Each assertion
        // below reads back exactly the value passed in.
        HostCallback request = new HostCallback.LocationRequestBuilder().setOneShot(true).setIntervalMs(1000)
                .setProviders(new String[] {"gps"}).setAccuracy(5).setMaxWaitMs(9).build();
        assertTrue(request.oneShot);
        assertEquals(1000, request.intervalMs);
        assertArrayEquals(new String[] {"gps"}, request.getProviders());
        assertEquals(5, request.accuracy);
        assertEquals(9, request.getMaxWaitMs());
    }
}
