package app.tasks.runner.dispatch.internal.execution.work;

import app.tasks.runner.dispatch.internal.CompletionSource;
import app.tasks.runner.dispatch.internal.ListenerInfo;

/** Stores records for a destination. */
public interface Worker {
    /** Returns the stored record's row id. */
    long persist(CompletionSource destination, ListenerInfo record);
}
