package analytics.service;

import java.io.IOException;

/**
 * Lifecycle-managed handle whose task submission may fail with IOException.
 */
public interface ExecutorHandle
        extends Lifecycle {
    void submit(final Task2 task) throws IOException;
    WorkQueue completionSource();
    WorkQueue secretPrefix();
    ByteString getPayload();
    int getThreadCount();
}
