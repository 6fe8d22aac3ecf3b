/*
 * Stands in for a GoogleApiClient that must never be used: each overridden method throws
 * UnsupportedOperationException carrying the message given at construction. That includes plain
 * status queries such as isConnected and isConnecting. The message is the only state held, so no
 * call changes anything and calls need no particular order.
 */
package vendor.play.services.client.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;

/**
 * A stub {@link GoogleApiClient} whose operations all throw
 * {@link UnsupportedOperationException} carrying the given message.
 */
public class PlaceholderApiClient extends GoogleApiClient {
    /**
     * Text of every exception this client throws; it is stored as given, so a null message gives
     * exceptions with a null detail message.
     */
    public final String message;

    public PlaceholderApiClient(String message) {
        this.message = message;
    }

    @Override
    public void registerConnectionCallbacks(@NonNull GoogleApiClient.ConnectionCallbacks listener) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * Nothing is written to the writer before the exception is thrown.
     */
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * Status queries throw instead of returning false, so a caller cannot probe this client to
     * find out whether it is usable.
     */
    @Override
    public boolean isConnected() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        throw new UnsupportedOperationException(message);
    }

    /**
     * The timeout and unit are ignored; the call fails at once without waiting.
     */
    @Override
    public ConnectionResult blockingConnect(long timeout, @NonNull TimeUnit unit) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public ConnectionResult blockingConnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnecting() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    @NonNull
    public ConnectionResult getConnectionResult(@NonNull Api<?> call) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * Per-API queries fail the same way whichever Api is passed in.
     */
    @Override
    public boolean hasConnectedApi(@NonNull Api<?> call) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void unregisterConnectionCallbacks(@NonNull GoogleApiClient.ConnectionCallbacks listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void connect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void disconnect() {
        throw new UnsupportedOperationException(message);
    }

    /**
     * Listeners are never stored, so registering one fails instead of being silently dropped; the
     * unregister and isRegistered methods below fail in the same way.
     */
    @Override
    public void registerConnectionFailedListener(@NonNull GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void reconnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void unregisterConnectionFailedListener(@NonNull GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnectionFailedListenerRegistered(@NonNull GoogleApiClient.OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnectionCallbacksRegistered(@NonNull GoogleApiClient.ConnectionCallbacks listener) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * The activity is not touched; the exception is thrown straight away.
     */
    @Override
    public void stopAutoManage(@NonNull FragmentActivity fragment) {
        throw new UnsupportedOperationException(message);
    }
}
