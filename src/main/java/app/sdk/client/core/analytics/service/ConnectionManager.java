/*
 * Holds connection settings as public mutable fields, with status and lock starting at -1 until a
 * caller assigns them.
 */
package app.sdk.client.core.analytics.service;

import analytics.service.Configurable;
import app.sdk.client.core.common.annotation.Keep;

@Keep
public final class ConnectionManager implements Configurable {
    public String packageName;
    public String action;
    public String clientId;
    public int status;
    public int lock;
    {
        this.status = -1;
        this.lock = -1;
    }
}
