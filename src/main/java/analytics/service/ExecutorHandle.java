/*
 * Lifecycle-managed handle that accepts queued tasks and exposes two work queues, a payload and a
 * thread count.
 */
package analytics.service;

import java.io.IOException;

public interface ExecutorHandle
        extends Lifecycle {
    void submit(final QueuedTask task) throws IOException;
    WorkQueue getWorkQueue();
    WorkQueue getSecondaryWorkQueue();
    ByteString getPayload();
    int getThreadCount();
}
