package app.core.services.common.api.client.remote;

import app.cert.rpc.api.ServiceApi;

/**
 * A connected client whose calls go to the remote service.
 */
public interface RemoteClient extends ServiceApi.Client {
}
