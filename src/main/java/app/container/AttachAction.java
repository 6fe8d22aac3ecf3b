package app.container;

import app.common.api.ResultCallback;
import app.internal.core.ResultHolder;
import app.internal.core.ResultItem;

/**
 * Adds attaching items, locking and capped result reads to ResultCallback.
 */
public interface AttachAction extends ResultCallback {
    void attach(ResultItem item);
    void lock();
    ResultHolder getResult(int cap);
    void completionSource(ValueCallback2<ResultItem> callback);
}
