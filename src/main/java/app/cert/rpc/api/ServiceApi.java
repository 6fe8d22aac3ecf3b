package app.cert.rpc.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import app.cert.rpc.PlayServicesUtil;
import app.cert.rpc.request.ClientRequirements;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;

/**
 * An API of the services app: its name, the builder of its client and the key its client is
 * kept under.
 */
public final class ServiceApi<O> {

    public final String name;
    public final Builder<?, O> builder;
    public final Key<?> key;

    public <C extends Client> ServiceApi(String name, Builder<C, O> builder, Key<C> key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    public Key<?> getClientKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Builder<?, O> getBaseBuilder() {
        return builder;
    }

    /** The connection of a client to the service behind an API. */
    public interface Client extends Api.AnyClient, ClientRequirements.Request {
        void connect();

        void disconnect();

        boolean isConnected();

        boolean isConnecting();

        void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

        /** Whether the client needs the services app. */
        default boolean requiresServices() {
            return true;
        }

        /** The lowest services version the client works with. */
        default int getRequestedVersion() {
            return PlayServicesUtil.GCORE_VERSION;
        }

        default boolean requiresSignIn() {
            return false;
        }
    }

    /** The key a client is kept under; calls name it to reach their client. */
    public static final class Key<C extends Client> extends Api.AnyClientKey<C> {
    }

    /** Builds the client of an API. */
    public abstract static class Builder<C extends Client, O> {
        public abstract C buildClient(Context context, Looper looper, ClientRequestOptions settings, O options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener listener);

        /** The priority of the API's errors: the lowest value is reported first. */
        public int getPriority() {
            return Integer.MAX_VALUE;
        }
    }
}
