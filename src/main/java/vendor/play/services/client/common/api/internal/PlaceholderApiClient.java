package vendor.play.services.client.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import support.annotation.NonNull;
import support.fragment.app.LifecycleFragment;
import vendor.play.services.client.common.ConnectionResult;
import vendor.play.services.client.common.api.PendingCall;
import vendor.play.services.client.common.api.PendingResult;

/**
 * A stub {@link GoogleApiClient} whose operations all throw
 * {@link UnsupportedOperationException} carrying the given message.
 */
public class PlaceholderApiClient extends GoogleApiClient {
    /**
     * Used only as the message of every exception this class throws; nothing in this class
     * synchronizes on it.
     */
    public final String lock;

    /**
     * A null name is accepted and gives exceptions with a null message.
     */
    public PlaceholderApiClient(String lockName) {
        lock = lockName;
    }

    @Override
    public void EOyJCWHryNNpMqUzUMVdEPMEbsxFvg(@NonNull GoogleApiClient.cRjhAzsyCENaZEzmrMDFBvwSMcsLjZ listener) {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public boolean HLjWzFyFYJjKvHEreeaGnkOPwKiPpV() {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public PendingResult<Status> IrXqEVBWSiQNipNlcFzVYmquXspodA() {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public ConnectionResult blockingConnect(long timeout, @NonNull TimeUnit unit) {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public ConnectionResult OIVimqcENqYBwyfTddcAmIpRbiILGx() {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public boolean SOCrGrkIAzIkxxfHUZpIXgdxiwWuAP() {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    @NonNull
    public ConnectionResult TyYXGtXMXYprakvlWqxNexzvpFGYYz(@NonNull PendingCall<?> call) {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public boolean ZQJpXdSHNncuEZfgPwgpspHTacleev(@NonNull PendingCall<?> call) {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public void agOmbvDwtWoMKFWXyMywzqGjeOSuUY(@NonNull GoogleApiClient.cRjhAzsyCENaZEzmrMDFBvwSMcsLjZ listener) {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public void connect() {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public void disconnect() {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public void hIiFvlgUomDEZUqPsXrJkSBdyOcUIk(@NonNull GoogleApiClient.iZLfewsHQRivDuqOBuiFgyAvgHuqux listener) {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public void kRgIgYciaRdelSjzdfjhVvZMNiFGFw() {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public void twDEQWqZQOWHLmTjKtQQJSiiWKzEhm(@NonNull GoogleApiClient.iZLfewsHQRivDuqOBuiFgyAvgHuqux listener) {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public boolean vQiLdZUuGKzQYdCBCCzeJFKLZnhJff(@NonNull GoogleApiClient.iZLfewsHQRivDuqOBuiFgyAvgHuqux listener) {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public boolean wIpdQvhdbmgwEBYdMrJOQjAGXLKfjj(@NonNull GoogleApiClient.cRjhAzsyCENaZEzmrMDFBvwSMcsLjZ listener) {
        throw new UnsupportedOperationException(lock);
    }

    @Override
    public void xLSElNfpIaaEERikWyIdefnmieFxhc(@NonNull LifecycleFragment fragment) {
        throw new UnsupportedOperationException(lock);
    }
}
