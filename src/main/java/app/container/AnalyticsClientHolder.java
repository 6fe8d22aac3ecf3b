/*
 * Builds a ServiceClient on first request and hands the same one back afterwards, sharing one
 * ClientFactory set up with a LoggerDelegate.
 */
package app.container;

import android.content.Context;

@app.common.lifecycle.Singleton public final class AnalyticsClientHolder {
    public app.client.ClientFactory clientFactory;
    public app.client.ServiceClient client;
    public Context context;

    public AnalyticsClientHolder(Context context) {
        this.context = context;
    }

    /**
     * The null check on clientFactory means create runs at most once per holder, so arguments
     * passed on later calls are ignored.
     */
    private synchronized void initClient(String str) {
        if (this.clientFactory == null) {
            this.clientFactory = app.client.ClientFactory.getInstance(this.context);
            this.clientFactory.setLogger(new LoggerDelegate());
            this.client = this.clientFactory.create(str);
        }
    }

    public final app.client.ServiceClient getClient(String str) {
        initClient(str);
        return this.client;
    }
}
