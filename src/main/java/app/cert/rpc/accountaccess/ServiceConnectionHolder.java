package app.cert.rpc.accountaccess;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import app.cert.rpc.core.common.accountaccess.AttachAction;
import app.cert.rpc.core.common.accountaccess.ServiceHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Shares one service bind among several ServiceConnections. Each one in bound receives the connect
 * and disconnect callbacks.
 */
public final class ServiceConnectionHolder implements ServiceConnection {
    public final ServiceHelper lock;
    public final AttachAction.ClientBuilderBase context;
    public final Set<ServiceConnection> bound;
    public ComponentName binder;
    public IBinder componentName;
    // 1 = connected, 2 = disconnected, 3 = binding in progress
    public int connections;
    public boolean state;

    public ServiceConnectionHolder(ServiceHelper context, AttachAction.ClientBuilderBase componentName) {
        this.lock = context;
        this.context = componentName;
        this.bound = new HashSet<>();
        // Starts as disconnected until bind is called.
        connections = 2;
    }

    public final int getState() {
        return this.connections;
    }

    public final boolean isBound() {
        return this.state;
    }

    public final boolean containsConnection(ServiceConnection serviceConnection) {
        return this.bound.contains(serviceConnection);
    }

    public final IBinder getBinder() {
        return this.componentName;
    }

    public final ComponentName getComponentName() {
        return this.binder;
    }

    public final void removeConnection(ServiceConnection serviceConnection, String str) {
        ServiceHelper.getContext(this.lock);
        ServiceHelper.getIntent(this.lock);
        this.bound.remove(serviceConnection);
    }

    public final boolean hasNoConnections() {
        return this.bound.isEmpty();
    }

    public final void bind(String str) {
        // Marked as binding before the call, so the state reads 3 while the request is pending.
        this.connections = 3;
        this.state = ServiceHelper.getContext(this.lock).bindIsolatedService(ServiceHelper.getIntent(this.lock), str, this.context.getIntent(ServiceHelper.getIntent(this.lock)), this, null);
        // On a failed bind the state falls back to 2, and an IllegalArgumentException from the
        // unbind is ignored.
        if (!state) {
            connections = 2;
            try {
                ServiceHelper.getContext(this.lock).unbindService(ServiceHelper.getIntent(this.lock), this);
                return;
            } catch (IllegalArgumentException unused) {
                return;
            }
        }
        // Delayed message, removed again once the service connects or is unbound
        Message obtainMessage = ServiceHelper.getHandler(this.lock).obtainMessage(1, this.context);
        ServiceHelper.getHandler(this.lock).sendMessageDelayed(obtainMessage, ServiceHelper.getDelay(this.lock));
    }

    public final void unbind(String str) {
        // The pending message is dropped first so it cannot fire after unbinding.
        ServiceHelper.getHandler(this.lock).removeMessages(1, this.context);
        ServiceHelper.getContext(this.lock).unbindService(ServiceHelper.getIntent(this.lock), this);
        this.state = false;
        this.connections = 2;
    }

    /**
     * Adding a connection already held changes nothing, since bound is a set.
     */
    public final void addConnection(ServiceConnection serviceConnection, String str) {
        ServiceHelper.getContext(this.lock);
        ServiceHelper.getIntent(this.lock);
        this.context.getIntent(ServiceHelper.getIntent(this.lock));
        this.bound.add(serviceConnection);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (ServiceHelper.getLock(this.lock)) {
            ServiceHelper.getHandler(this.lock).removeMessages(1, this.context);
            // Fields are set before listeners run, so getBinder and getComponentName already
            // return the new values inside the callbacks, while getState still returns the earlier
            // state.
            this.componentName = iBinder;
            this.binder = componentName;
            // Listeners must not add or remove connections from here, because changing the HashSet
            // while iterating throws ConcurrentModificationException.
            for (ServiceConnection onServiceConnected : this.bound) {
                onServiceConnected.onServiceConnected(componentName, iBinder);
            }
            this.connections = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ServiceHelper.getLock(this.lock)) {
            ServiceHelper.getHandler(this.lock).removeMessages(1, this.context);
            this.componentName = null;
            // The component name is kept after a disconnect and only the binder is cleared.
            this.binder = componentName;
            for (ServiceConnection onServiceDisconnected : this.bound) {
                onServiceDisconnected.onServiceDisconnected(componentName);
            }
            this.connections = 2;
        }
    }
}
