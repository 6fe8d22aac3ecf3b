/*
 * Checks a client-info value built through its builder and the helpers that add an index to
 * tracking key names. The first test compares the built value with one made by the twelve-argument
 * constructor. That comparison only holds if the builder leaves every field it was not given as
 * null and fills fields in the constructor's argument order.
 */
package app.core.telemetry;

import app.core.telemetry.core.transport.clientinfo.AndroidClientInfo;
import app.core.telemetry.core.transport.clientinfo.AutoValueAndroidClientInfo;
import app.core.tracking.analytics.analytics.IndexedKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ClientInfoTest {

    @Test
    public void clientInfoKeepsTheBuildersValues() {
        AndroidClientInfo info = new AutoValueAndroidClientInfo.BuilderImpl().sdkVersion(30).model("Pixel")
                .product("sailfish").mccMnc("310260").build();
        assertEquals(Integer.valueOf(30), info.sdkVersion());
        assertEquals("Pixel", info.model());
        assertNull(info.hardware());
        // The constructor arguments are positional in the same order as toString below: product is
        // fifth and mccMnc eleventh. Moving either one would break this equality.
        assertEquals(info, new AutoValueAndroidClientInfo(30, "Pixel", null, null, "sailfish", null, null, null, null, null, "310260", null));
        assertEquals(info.hashCode(), new AutoValueAndroidClientInfo.BuilderImpl().sdkVersion(30).model("Pixel")
                .product("sailfish").mccMnc("310260").build().hashCode());
        // A value with only sdkVersion set must compare unequal, so equals looks beyond the first
        // field.
        assertNotEquals(info, new AutoValueAndroidClientInfo.BuilderImpl().sdkVersion(30).build());
        assertEquals("AndroidClientInfo{sdkVersion=30, model=Pixel, hardware=null, device=null, product=sailfish,"
                + " osBuild=null, manufacturer=null, fingerprint=null, locale=null, country=null, mccMnc=310260,"
                + " applicationBuild=null}", info.toString());
    }

    @Test
    public void trackingKeysTakeAPositiveIndex() {
        assertEquals("pr2", IndexedKeys.keyPr(2));
        assertEquals("&cd3", IndexedKeys.ampCdKey(3));
        // An index of 0 yields an empty string instead of a prefixed key, while 2 and 3 are simply
        // appended to their prefixes.
        assertEquals("", IndexedKeys.withIndex("cd", 0));
    }
}
