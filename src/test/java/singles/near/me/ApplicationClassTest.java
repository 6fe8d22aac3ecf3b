/*
 * Drives the referrer and conversion callbacks that ApplicationClass.onCreate leaves on the main
 * looper, feeding them through the install.referrer and appsflyer.conversion system properties. It
 * then checks MainActivity.aid_tail and isLoaded. A medium of exactly "organic" sets the tail to
 * &type=organic, and a campaign value split on underscores replaces the tail with sub1 to sub3
 * parameters. The tests also require that aid_head keeps its value when onCreate runs again.
 */
package singles.near.me;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tracking.ExecutorConfig;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    @Before
    public void reset() {
        // onCreate has run; its callbacks wait on the main looper until the test lets them run.
        MainActivity.aid_tail = "";
        // Both statics are shared across tests in the process, so each test starts from an empty
        // tail and an unloaded state.
        MainActivity.isLoaded = false;
    }

    @After
    public void clearSettings() {
        // Clearing both properties stops one test's referrer or conversion from leaking into the
        // next.
        System.clearProperty("install.referrer");
        System.clearProperty("appsflyer.conversion");
    }

    private void runCallbacks(String referrer, String conversion) {
        System.setProperty("install.referrer", referrer);
        // Leaving the conversion property unset is how a test makes the conversion lookup fail.
        if (conversion != null) {
            System.setProperty("appsflyer.conversion", conversion);
        }
        // The properties must be set before idling, since the queued callbacks read them only when
        // they run.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void organicReferrerMarksTheTailAndFailedConversionOnlyLoads() {
        runCallbacks("utm_source=google-play&utm_medium=organic", null);
        assertEquals("&type=organic", MainActivity.aid_tail);
        assertTrue(MainActivity.isLoaded);
        assertSame(RuntimeEnvironment.getApplication(), ExecutorConfig.context);
        // After the referrer has been read, no service connection may remain bound.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void otherReferrersLeaveTheTailAlone() {
        // The match is case-sensitive, so "Organic" leaves the tail unchanged.
        runCallbacks("utm_source=google-play&utm_medium=Organic", null);
        assertEquals("", MainActivity.aid_tail);
    }

    @Test
    public void referrerWithoutMediumLeavesTheTailAlone() {
        // The "flag" part has no '=' and no utm_medium is present, so the tail is not touched.
        runCallbacks("utm_source=google-play&flag", null);
        assertEquals("", MainActivity.aid_tail);
    }

    @Test
    public void campaignReplacesTheTail() {
        runCallbacks("utm_medium=organic", "campaign=spring_promo_v2&media_source=x");
        // "spring_promo_v2" splits on '_' into spring, promo and v2, and these replace the organic
        // tail.
        assertEquals("&sub1=spring&sub2=promo&sub3=v2", MainActivity.aid_tail);
        assertTrue(MainActivity.isLoaded);
    }

    @Test
    public void campaignWithoutValueKeepsTheTailAndLoads() {
        // A campaign key with no '=' carries no value, so the tail set from the referrer survives,
        // yet loading still happens.
        runCallbacks("utm_medium=organic", "campaign&media_source=x");
        assertEquals("&type=organic", MainActivity.aid_tail);
        assertTrue(MainActivity.isLoaded);
    }

    @Test
    public void campaignQueryKeepsEmptyInnerParts() {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        // "a__b" splits into a, an empty string and b; the empty middle part is kept as an empty
        // sub2.
        assertEquals("&sub1=a&sub2=&sub3=b", app.buildCampaignQuery("a__b"));
    }

    @Test
    public void headIsOneIdPerInstall() {
        String first = MainActivity.aid_head;
        assertNotNull(first);
        Application app = RuntimeEnvironment.getApplication();
        // Calling onCreate a second time on the same application must not produce a new head id.
        app.onCreate();
        assertEquals(first, MainActivity.aid_head);
        assertFalse(first.isEmpty());
    }
}
