/*
 * Coordinates the two connections through state shared under lock. result and signInResult hold
 * each side's latest outcome, hint collects the connection bundles, and suspending marks a
 * suspension that has already been passed on. The static helpers read and write this state without
 * locking; SignInSide takes lock before calling them, and getLock exposes the lock to other
 * callers. onFinished runs after each outcome is recorded and chooses between failing, waiting and
 * posting the connected callback.
 */
package vendor.play.services.client.common.api.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.platform.mobile.services.common.api.internal.ConnectionListener;
import app.platform.mobile.services.common.api.internal.ConnectionManager;

/**
 * A client made of two connections: main, for the APIs that need no sign-in (told through
 * StorageHelper), and signIn, for those that do (told through SignInSide). It is connected once
 * both are and fails with the first failure, which disconnects the other side; a connected side
 * that is suspended suspends the other one too, and the listener hears of it once.
 */
public final class ClientHelper {
    public final Lock lock = new ReentrantLock();
    /**
     * This handler is built on the main looper, so the connected callback that onFinished posts
     * runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ConnectionListener listener;
    public ConnectionManager main;
    public ConnectionManager signIn;
    public Bundle hint;
    public ConnectionResult result;
    public ConnectionResult signInResult;
    public boolean suspending;

    public ClientHelper(ConnectionListener listener) {
        this.listener = listener;
    }

    public void connect() {
        lock.lock();
        try {
            // Both outcomes are cleared before either side is started, so an outcome left over
            // from an earlier attempt cannot settle this one.
            result = null;
            signInResult = null;
            main.checkStateReady();
            signIn.checkStateReady();
        } finally {
            lock.unlock();
        }
    }

    public static Lock getLock(ClientHelper helper) {
        return helper.lock;
    }

    public static void handleBundle(ClientHelper helper, Bundle bundle) {
        // The hint bundle is made on the first non-null bundle, and later bundles are merged into
        // it with putAll, so a repeated key keeps the last value.
        if (bundle != null) {
            if (helper.hint == null) {
                helper.hint = new Bundle();
            }
            helper.hint.putAll(bundle);
        }
    }

    public static void lock(ClientHelper helper, ConnectionResult result) {
        helper.result = result;
    }

    public static void onFinished(ClientHelper helper) {
        // The main side's failure comes first. For example, if result is a success and
        // signInResult failed, signInResult is picked; if both failed, result is picked. A null
        // outcome means that side has not reported yet.
        ConnectionResult failure = helper.result != null && !helper.result.isSuccess() ? helper.result
                : helper.signInResult != null && !helper.signInResult.isSuccess() ? helper.signInResult : null;
        if (failure != null) {
            helper.result = null;
            helper.signInResult = null;
            helper.main.onResultsReady();
            helper.signIn.onResultsReady();
            helper.listener.onConnectionFailed(failure);
        } else if (helper.result != null && helper.signInResult != null) {
            // With no failure, the connected callback is posted only when both outcomes are
            // present; while one is still null, nothing happens.
            helper.handler.post(new OnConnectedRunnable(helper));
        }
    }

    public static boolean isSignedIn(ClientHelper helper) {
        return helper.suspending;
    }

    public static ConnectionResult getConnectionResult(ClientHelper helper) {
        return helper.result;
    }

    public static void setConnecting(ClientHelper helper, boolean suspending) {
        helper.suspending = suspending;
    }

    public static ConnectionManager registerConnectionFailedListener(ClientHelper helper) {
        return helper.signIn;
    }

    public static void handleFailure(ClientHelper helper, int cause, boolean disconnecting) {
        helper.result = null;
        helper.signInResult = null;
        helper.listener.onConnectionSuspended(cause, disconnecting);
    }

    public static ConnectionListener getListener(ClientHelper helper) {
        return helper.listener;
    }

    public static Bundle certName(ClientHelper helper) {
        return helper.hint;
    }

    /** Tells the helper of the sign-in side's connection. */
    public static final class SignInSide implements ConnectionListener {
        public final ClientHelper helper;

        public SignInSide(ClientHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onConnected(Bundle bundle) {
            helper.lock.lock();
            try {
                handleBundle(helper, bundle);
                helper.signInResult = ConnectionResult.RESULT_SUCCESS;
                onFinished(helper);
            } finally {
                helper.lock.unlock();
            }
        }

        @Override
        public void onConnectionSuspended(int cause, boolean disconnecting) {
            helper.lock.lock();
            try {
                // Only the first suspension after a successful sign-in connection is passed to
                // main, and suspending is set so the next one is not. Any other suspension clears
                // the flag and reaches the listener through handleFailure.
                if (!helper.suspending && helper.signInResult != null && helper.signInResult.isSuccess()) {
                    helper.suspending = true;
                    helper.main.onConnectionSuspended(cause);
                } else {
                    helper.suspending = false;
                    handleFailure(helper, cause, disconnecting);
                }
            } finally {
                helper.lock.unlock();
            }
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            helper.lock.lock();
            try {
                // Any result is recorded here, even a success; onFinished treats it as a failure
                // only when isSuccess is false.
                helper.signInResult = result;
                onFinished(helper);
            } finally {
                helper.lock.unlock();
            }
        }
    }
}
