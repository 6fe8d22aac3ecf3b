/*
 * A releasable Result that stores a listener, which is told when a container becomes available.
 */
package app.container;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

@app.common.annotation.Marker
public interface ContainerHolder extends Result, Releasable {

    void setBuilder(ContainerAvailableListener builder);

    ContainerAvailableListener createBuilder();

    void release();

    interface ContainerAvailableListener {
        /**
         * ClientHandler passes the received message's payload in here as the string.
         */
        void callback(ContainerHolder container, String message);
    }
}
