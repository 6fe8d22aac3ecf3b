/*
 * Checks WakefulReceiver.handleIntent. An intent started through startWakefulService returns true
 * and writes one entry under WakefulEventLog.TAG, while an intent that was not started that way
 * returns false. A null context still returns true but logs a warning under WakefulReceiver.TAG,
 * and a null intent returns false.
 */
package app.wakeful;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import app.common.stats.WakefulEventLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WakefulReceiverTest {

    @Test
    public void handledIntentsCompleteTheirWakeLock() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(context, "app.Work"));
        WakefulBroadcastReceiver.startWakefulService(context, intent);
        // Logs from startWakefulService are cleared so the single-entry count covers handleIntent
        // alone.
        ShadowLog.clear();
        assertTrue(WakefulReceiver.handleIntent(context, intent));
        assertEquals(1, ShadowLog.getLogsForTag(WakefulEventLog.TAG).size());
        assertFalse(WakefulReceiver.handleIntent(context, new Intent("no.wake.lock")));

        Intent other = new Intent().setComponent(new ComponentName(context, "app.Work"));
        WakefulBroadcastReceiver.startWakefulService(context, other);
        // A second wakeful start is needed because the first intent has already been handled.
        assertTrue(WakefulReceiver.handleIntent(null, other));
        assertEquals(Log.WARN, ShadowLog.getLogsForTag(WakefulReceiver.TAG).get(0).type);
        assertFalse(WakefulReceiver.handleIntent(context, null));
    }
}
