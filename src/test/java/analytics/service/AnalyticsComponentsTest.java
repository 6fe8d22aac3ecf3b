/*
 * Checks two groups of analytics helpers under Robolectric. The first test shows that copyTo on
 * the parameter bundles carries over only what the source has set and leaves the rest of the
 * target alone. The second test shows that the provider's scheduled executor is not a plain thread
 * pool and that the storage helper's executor runs tasks one after another on a single thread.
 */
package analytics.service;

import app.sdk.core.tracking.analytics.service.MetricsBundle;
import com.quanenix.platform.services.internal.analytics.service.StorageHelper;
import vendor.sdk.platform.services.core.analytics.EventParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsComponentsTest {

    @Test
    public void parameterBundlesCopyWhatIsSet() {
        EventParams event = new EventParams();
        event.category = "c";
        EventParams target = new EventParams();
        target.category = "old";
        target.value = 7;
        // The source sets only category. The target therefore takes c and keeps its value of 7,
        // while action and label stay null, as toString shows.
        event.copyTo(target);
        assertEquals("c", target.getCategory());
        assertEquals(7, target.getValue());
        assertEquals("{action=null, category=c, label=null, value=7}", target.toString());

        ErrorInfo error = new ErrorInfo();
        ErrorInfo fatal = new ErrorInfo();
        fatal.fatal = true;
        // Copying a false flag leaves true on the target, and copying true the other way sets it,
        // so only a set flag carries over.
        error.copyTo(fatal);
        assertTrue(fatal.fatal);
        fatal.copyTo(error);
        assertTrue(error.fatal);

        MetricsBundle metrics = new MetricsBundle();
        metrics.values.put(3, 1.5);
        MetricsBundle other = new MetricsBundle();
        metrics.copyTo(other);
        // A metric prints as metric followed by its index.
        assertEquals("{metric3=1.5}", other.toString());
    }

    @Test
    public void executorsRunOnOneWorkerInOrder() throws Exception {
        ExecutorProvider provider = ExecutorProvider.instance();
        ScheduledExecutorService scheduled = provider.createScheduledExecutor(5, Thread::new, 9);
        assertFalse(scheduled instanceof ThreadPoolExecutor);
        scheduled.shutdown();

        ExecutorService executor = new StorageHelper(RuntimeEnvironment.getApplication()).executor;
        List<String> order = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        // Each task records its letter together with the name of its thread. The latch lets the
        // test wait up to five seconds for all three.
        for (String name : new String[] {"a", "b", "c"}) {
            executor.execute(() -> {
                order.add(name + Thread.currentThread().getName());
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The first and last tasks report the same thread name, so they ran on one thread. The
        // letters abc show that the tasks ran in the order they were submitted.
        assertEquals(order.get(0).substring(1), order.get(2).substring(1));
        assertEquals("abc", "" + order.get(0).charAt(0) + order.get(1).charAt(0) + order.get(2).charAt(0));
    }
}
