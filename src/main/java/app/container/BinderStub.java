package app.container;

import app.common.api.ResultCallback;
import app.common.api.ResultObserver;

@app.common.annotation.Marker
public interface BinderStub extends ResultCallback, ResultObserver {

    void setBuilder(ClientBuilderBase builder);

    ClientBuilderBase createBuilder();

    void release();

    /**
     * Receives string messages for a container; ClientHandler calls it on its looper.
     */
    interface ClientBuilderBase {
        void callback(BinderStub container, String message);
    }
}
