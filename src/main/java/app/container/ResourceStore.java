/*
 * Result-type store that attaches refresh requests, loads saved state, returns container
 * descriptors for an int argument and reports loading through a callback.
 */
package app.container;

import com.google.android.gms.common.api.Result;
import app.core.services.sdk.internal.resource.ContainerDescriptor;
import app.core.services.sdk.internal.resource.RefreshRequest;

public interface ResourceStore extends Result {
    void attach(RefreshRequest item);
    void loadSaved();
    ContainerDescriptor getResult(int cap);
    void setCallback(LoadCallback<RefreshRequest> callback);
}
