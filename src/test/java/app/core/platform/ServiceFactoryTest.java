/*
 * Checks that the runtime service factory builds a new service on every get(). Each get reads all
 * seven providers again and assigns each provided object to its matching field. It also checks
 * that a completion source task reads its service holder once per execute(). The providers return
 * fixed stubs, and only the holder provider counts its calls.
 */
package app.core.platform;

import android.content.Context;

import app.core.platform.core.runtime.handles.TaskHandle;
import app.core.platform.core.runtime.scheduling.Scheduler;
import app.core.platform.core.runtime.sources.CompletionSource;
import app.core.platform.core.runtime.tasks.jobs.CompletionSourceTask;
import app.core.platform.core.runtime.tasks.jobs.RuntimeService;
import app.core.platform.core.runtime.tasks.jobs.RuntimeServiceFactory;
import app.core.platform.core.runtime.tasks.jobs.ServiceRequest;
import app.core.platform.core.runtime.tasks.services.ServiceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {

    @Test
    public void factoriesBuildTheServiceFromTheProvidersOnEveryCall() {
        Context context = RuntimeEnvironment.getApplication();
        // Empty anonymous stubs are enough, since the test only checks that the same instances
        // come back.
        CompletionSource source = new CompletionSource() { };
        AtomicInteger holderCalls = new AtomicInteger();
        AtomicInteger reads = new AtomicInteger();
        // Each read returns the running count, so repeated executions give 1, then 2.
        ServiceHolder holder = () -> reads.incrementAndGet();
        ServiceRequest request = new ServiceRequest() { };
        Executor executor = Runnable::run;
        Scheduler scheduler = new Scheduler() { };
        TaskHandle handle = new TaskHandle() { };
        // The factory takes its dependencies as providers and reads them when get() is called, not
        // when the factory is created.
        RuntimeServiceFactory factory = RuntimeServiceFactory.create(() -> context, () -> source,
                () -> { holderCalls.incrementAndGet(); return holder; }, () -> request, () -> executor,
                () -> scheduler, () -> handle);

        RuntimeService service = factory.get();
        assertSame(context, service.context);
        assertSame(source, service.completionSource);
        assertSame(holder, service.serviceHolder);
        assertSame(request, service.request);
        assertSame(executor, service.executor);
        assertSame(scheduler, service.scheduler);
        assertSame(handle, service.taskHandle);
        // A second get() builds a second service and calls the holder provider again, which makes
        // two calls in all.
        assertNotSame(service, factory.get());
        assertEquals(2, holderCalls.get());

        // Execute reads the holder each time and returns its count, so the two runs give 1 and
        // then 2.
        Scheduler.Task task = CompletionSourceTask.create(holder);
        assertEquals(1, task.execute());
        assertEquals(2, task.execute());
    }
}
