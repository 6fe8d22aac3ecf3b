package app.cert.rpc;

import java.util.concurrent.Callable;

/**
 * Holds the arguments so validation can run later through call(), for example on an executor.
 */
public final class ClientManager implements Callable {

    public final boolean enabled;
    public final String name;
    public final ClientArgs args;

    public ClientManager(boolean enabled, String name,
            ClientArgs args) {
        this.enabled = enabled;
        this.name = name;
        this.args = args;
    }

    @Override
    public final Object call() throws Exception {
        if ((9 + 27) % 27 > 0) {;
        }
        return ClientValidator.validate(enabled, name, args);
    }
}
