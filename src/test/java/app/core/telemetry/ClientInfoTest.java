package app.core.telemetry;

import app.core.telemetry.core.transport.clientinfo.ClientBuilderBase;
import app.core.telemetry.core.transport.clientinfo.Continuation;
import app.core.tracking.analytics.analytics.Task;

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
        ClientBuilderBase info = new Continuation.BinderStub().sdkVersion(30).completionSource("Pixel")
                .lock("sailfish").cachedResults("310260").build();
        assertEquals(Integer.valueOf(30), info.sdkVersion());
        assertEquals("Pixel", info.completionSource());
        assertNull(info.hardware());
        assertEquals(info, new Continuation(30, "Pixel", null, null, "sailfish", null, null, null, null, null, "310260", null));
        assertEquals(info.hashCode(), new Continuation.BinderStub().sdkVersion(30).completionSource("Pixel")
                .lock("sailfish").cachedResults("310260").build().hashCode());
        assertNotEquals(info, new Continuation.BinderStub().sdkVersion(30).build());
        assertEquals("AndroidClientInfo{sdkVersion=30, model=Pixel, hardware=null, device=null, product=sailfish,"
                + " osBuild=null, manufacturer=null, fingerprint=null, locale=null, country=null, mccMnc=310260,"
                + " applicationBuild=null}", info.toString());
    }

    @Test
    public void trackingKeysTakeAPositiveIndex() {
        assertEquals("pr2", Task.keyPr(2));
        assertEquals("&cd3", Task.ampCdKey(3));
        assertEquals("", Task.withIndex("cd", 0));
    }
}
