/*
 * Runs one client's connection as a three-state machine held in state. connect first asks
 * availability for the adjusted code and reports any non-zero code as a failure carrying a
 * resolution intent. Otherwise it binds through the supervisor with the subclass's action and the
 * client name. The ServiceConnection it creates turns the binder into the typed interface and
 * marks the client connected, or moves it back to connecting when the service drops, telling the
 * callbacks either way. disconnect unbinds and resets, and getService hands out the interface only
 * while connected.
 */
package app.cert.rpc.accountaccess;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.content.ServiceConnection;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

import app.cert.rpc.ErrorDialogFactory;
import app.cert.rpc.PlayServicesUtil;
import app.cert.rpc.api.ServiceApi;
import app.cert.rpc.core.common.accountaccess.BindingSupervisor;
import app.lib.sdk.cert.rpc.Feature;

/**
 * The base of a services client: once the services app is available it binds the client's service
 * through the supervisor, turns the binder into the service interface and tells its callbacks.
 */
public abstract class BaseServicesClient<T extends IInterface> implements ServiceApi.Client, ConnectionEvents.ConnectionState {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface ConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * dump prints these numbers, so 1, 2 and 3 there mean disconnected, connecting and connected.
     */
    private static final int DISCONNECTED = 1;
    private static final int CONNECTING = 2;
    private static final int CONNECTED = 3;

    public final Context context;
    public final Handler handler;
    public final BindingSupervisor supervisor;
    public final ErrorDialogFactory availability;
    public final int serviceId;
    public final ConnectionCallbacks connectionCallbacks;
    public final ConnectionFailedListener connectionFailedListener;
    public final String realClientName;
    private ServiceConnection connection;
    private T service;
    private int state = DISCONNECTED;

    public BaseServicesClient(Context context, Handler handler, BindingSupervisor supervisor, ErrorDialogFactory availability,
            int serviceId, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        this(context, handler, supervisor, availability, serviceId, connectionCallbacks, connectionFailedListener, null);
    }

    public BaseServicesClient(Context context, Looper looper, BindingSupervisor supervisor, ErrorDialogFactory availability,
            int serviceId, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, String realClientName) {
        this(context, new Handler(looper), supervisor, availability, serviceId, connectionCallbacks, connectionFailedListener, realClientName);
    }

    private BaseServicesClient(Context context, Handler handler, BindingSupervisor supervisor, ErrorDialogFactory availability,
            int serviceId, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, String realClientName) {
        this.context = context;
        this.handler = handler;
        this.supervisor = supervisor;
        this.availability = availability;
        this.serviceId = serviceId;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        // Without an explicit name, the context's class name identifies the client to the
        // supervisor on both bind and unbind.
        this.realClientName = realClientName != null ? realClientName : context.getClass().getName();
    }

    /** The action of the intent that binds the client's service. */
    protected abstract String getStartServiceAction();

    protected abstract T createServiceInterface(IBinder binder);

    public Set<Scope> getScopes() {
        return Collections.emptySet();
    }

    public Account getAccount() {
        return null;
    }

    public int getMinVersion() {
        return PlayServicesUtil.GCORE_VERSION;
    }

    @Override
    public int getRequestedVersion() {
        // Follows getMinVersion, so a subclass that raises the minimum also raises the requested
        // version unless it overrides this too.
        return getMinVersion();
    }

    /** The features the client needs of the service. */
    public Feature[] getVersions() {
        return new Feature[0];
    }

    @Override
    public void connect() {
        // Any non-zero code stops here with state DISCONNECTED and no binding attempted. The
        // pending intent built from the code and serviceId lets the listener offer a fix.
        int code = availability.getAdjustedVersion(context, getMinVersion());
        if (code != 0) {
            fail(new ConnectionResult(code, availability.createDefaultPendingIntent(context, code, serviceId)));
            return;
        }
        // State is set before binding, so isConnecting is true while the bind is pending.
        state = CONNECTING;
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = createServiceInterface(binder);
                state = CONNECTED;
                if (connectionCallbacks != null) {
                    connectionCallbacks.onConnected(getConnectionHint());
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                // The state goes back to connecting rather than disconnected because connection is
                // kept and not unbound. Cause 1 is passed to onConnectionSuspended.
                state = CONNECTING;
                if (connectionCallbacks != null) {
                    connectionCallbacks.onConnectionSuspended(1);
                }
            }
        };
        // A refused bind reports SERVICE_MISSING with no resolution intent.
        if (!supervisor.bindService(getStartServiceAction(), connection, realClientName)) {
            fail(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    private void fail(ConnectionResult result) {
        state = DISCONNECTED;
        if (connectionFailedListener != null) {
            connectionFailedListener.onConnectionFailed(result);
        }
    }

    @Override
    public void disconnect() {
        // Unbinding calls getStartServiceAction and uses realClientName again, so the action must
        // match the one used when binding. Calling disconnect without a connect only resets the
        // state.
        if (connection != null) {
            supervisor.unbindService(getStartServiceAction(), connection, realClientName);
            connection = null;
        }
        service = null;
        state = DISCONNECTED;
    }

    @Override
    public boolean isConnected() {
        return state == CONNECTED;
    }

    @Override
    public boolean isConnecting() {
        return state == CONNECTING;
    }

    @Override
    public Bundle getConnectionHint() {
        return null;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("mConnectState=").println(state);
    }

    /** The service interface; only while connected. */
    public final T getService() {
        if (state != CONNECTED) {
            // The check is on state, not on service, so this call fails from connect until
            // onConnected, and again after a suspend or disconnect.
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
