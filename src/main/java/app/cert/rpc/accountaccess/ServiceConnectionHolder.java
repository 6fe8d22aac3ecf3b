/*
 * Holds one service binding for a key and forwards its connect and disconnect callbacks to a set
 * of client connections. bind starts the binding through the supervisor and schedules a timeout
 * message on the supervisor's handler. The callbacks cancel that message under the supervisor's
 * lock, and unbind cancels it as well. State moves from 2 to 3 while binding, then to 1 when
 * connected, and back to 2 on failure, disconnect or unbind.
 */
package app.cert.rpc.accountaccess;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import app.cert.rpc.core.common.accountaccess.BindingSupervisor;
import app.cert.rpc.core.common.accountaccess.BindingSupervisorImpl;

import java.util.HashSet;
import java.util.Set;

public final class ServiceConnectionHolder implements ServiceConnection {
    public final BindingSupervisorImpl supervisor;
    public final BindingSupervisor.ServiceKey key;
    /**
     * Clients that receive the forwarded callbacks; being a set, adding the same connection twice
     * keeps a single entry.
     */
    public final Set<ServiceConnection> connections;
    public ComponentName componentName;
    /**
     * Null until the service connects, and null again after it disconnects.
     */
    public IBinder binder;
    // 1 = connected, 2 = disconnected, 3 = binding in progress
    public int state;
    /**
     * Result of the last bind attempt; unbind clears it.
     */
    public boolean bound;

    /**
     * Starts disconnected (state 2) with no clients.
     */
    public ServiceConnectionHolder(BindingSupervisorImpl supervisor, BindingSupervisor.ServiceKey key) {
        this.supervisor = supervisor;
        this.key = key;
        this.connections = new HashSet<>();
        state = 2;
    }

    public final int getState() {
        return this.state;
    }

    public final boolean isBound() {
        return this.bound;
    }

    public final boolean containsConnection(ServiceConnection serviceConnection) {
        return this.connections.contains(serviceConnection);
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    /**
     * Only removes the client; the service stays bound until unbind is called.
     */
    public final void removeConnection(ServiceConnection serviceConnection, String str) {
        BindingSupervisorImpl.supervisorOf(this.supervisor);
        BindingSupervisorImpl.contextOf(this.supervisor);
        this.connections.remove(serviceConnection);
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    /**
     * State 3 is set before the bind call so the holder reads as in progress for the duration of
     * the attempt.
     */
    public final void bind(String str) {
        this.state = 3;
        this.bound = BindingSupervisorImpl.supervisorOf(this.supervisor).bindIsolatedService(BindingSupervisorImpl.contextOf(this.supervisor), str, this.key.getIntent(BindingSupervisorImpl.contextOf(this.supervisor)), this, null);
        // On failure the state drops back to 2 and the connection is unbound anyway; an
        // IllegalArgumentException from that unbind is swallowed.
        if (!bound) {
            state = 2;
            try {
                BindingSupervisorImpl.supervisorOf(this.supervisor).unbindService(BindingSupervisorImpl.contextOf(this.supervisor), this);
                return;
            } catch (IllegalArgumentException unused) {
                return;
            }
        }
        // Delayed message, removed again once the service connects or is unbound
        Message obtainMessage = BindingSupervisorImpl.getHandler(this.supervisor).obtainMessage(1, this.key);
        BindingSupervisorImpl.getHandler(this.supervisor).sendMessageDelayed(obtainMessage, BindingSupervisorImpl.connectTimeoutOf(this.supervisor));
    }

    public final void unbind(String str) {
        // Cancelling first keeps a pending timeout from firing for a holder that is no longer
        // bound.
        BindingSupervisorImpl.getHandler(this.supervisor).removeMessages(1, this.key);
        BindingSupervisorImpl.supervisorOf(this.supervisor).unbindService(BindingSupervisorImpl.contextOf(this.supervisor), this);
        this.bound = false;
        this.state = 2;
    }

    /**
     * A client added here gets callbacks only from the next connect or disconnect onward; a
     * connection that already exists is not replayed to it.
     */
    public final void addConnection(ServiceConnection serviceConnection, String str) {
        BindingSupervisorImpl.supervisorOf(this.supervisor);
        BindingSupervisorImpl.contextOf(this.supervisor);
        this.key.getIntent(BindingSupervisorImpl.contextOf(this.supervisor));
        this.connections.add(serviceConnection);
    }

    /**
     * Under the supervisor's lock, the binder, the component name, the client set and the state
     * change together. The timeout is cancelled and every client is notified before the state
     * becomes 1.
     */
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (BindingSupervisorImpl.lockOf(this.supervisor)) {
            BindingSupervisorImpl.getHandler(this.supervisor).removeMessages(1, this.key);
            this.binder = iBinder;
            this.componentName = componentName;
            for (ServiceConnection onServiceConnected : this.connections) {
                onServiceConnected.onServiceConnected(componentName, iBinder);
            }
            this.state = 1;
        }
    }

    /**
     * Clears the binder but keeps the component name, notifies every client and returns to state
     * 2; the binding itself is not released here.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (BindingSupervisorImpl.lockOf(this.supervisor)) {
            BindingSupervisorImpl.getHandler(this.supervisor).removeMessages(1, this.key);
            this.binder = null;
            this.componentName = componentName;
            for (ServiceConnection onServiceDisconnected : this.connections) {
                onServiceDisconnected.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}
