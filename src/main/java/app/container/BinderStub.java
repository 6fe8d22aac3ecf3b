package app.container;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

@app.common.annotation.Marker
public interface BinderStub extends Result, Releasable {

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
