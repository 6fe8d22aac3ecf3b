/*
 * Shares one service binding per ServiceKey among all the connections that ask for it, keeping a
 * ServiceConnectionHolder per key in the holders map. bindService and unbindService add and remove
 * connections while holding the lock on that map. When the last connection leaves, an UNBIND
 * message is posted to a main-looper Handler, and handleMessage unbinds and drops the holder only
 * if it is still empty when the message runs. A later bindService for the key removes the pending
 * UNBIND, so the existing binding is reused. The static accessors give other code the context,
 * handler, timeout and lock.
 */
package app.cert.rpc.core.common.accountaccess;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.concurrent.Executor;

import app.cert.rpc.accountaccess.ServiceConnectionHolder;

/**
 * The binding supervisor: one shared binding per service key, however many connections use it.
 * A key whose last connection leaves is unbound after a delay, so a quick rebind reuses it; a
 * binding that does not connect in time is reported as disconnected.
 */
public final class BindingSupervisorImpl extends BindingSupervisor implements Handler.Callback {

    /**
     * The message codes that handleMessage handles. Each message carries the ServiceKey as obj,
     * and removeMessages also matches on that key.
     */
    private static final int UNBIND = 0;
    private static final int CONNECT_TIMEOUT = 1;

    /**
     * Guarded by its own monitor. lockOf returns this same object, so outside code that
     * synchronizes on it excludes bindService, unbindService and handleMessage.
     */
    public final HashMap<ServiceKey, ServiceConnectionHolder> holders = new HashMap<>();
    public final Context context;
    public final Handler handler;
    /**
     * Both values are in milliseconds: unbindDelay is how long an empty holder waits before it is
     * unbound, and connectTimeout is read through connectTimeoutOf.
     */
    public final long unbindDelay = 5000;
    public final long connectTimeout = 300000;

    public BindingSupervisorImpl(Context context) {
        // The application context is kept, so the context object the caller passed is not held.
        this.context = context.getApplicationContext();
        // Every message posted here runs on the main thread, whichever thread posts it.
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean bindService(ServiceKey key, ServiceConnection connection, String tag) {
        synchronized (holders) {
            ServiceConnectionHolder holder = holders.get(key);
            if (holder == null) {
                holder = new ServiceConnectionHolder(this, key);
                holder.addConnection(connection, tag);
                // A new holder is bound at once and stored even if the bind fails; the return
                // value reports isBound.
                holder.bind(tag);
                holders.put(key, holder);
            } else {
                // Cancels any delayed unbind for this key. With unbindDelay 5000, a rebind within
                // five seconds keeps the current binding.
                handler.removeMessages(UNBIND, holder.key);
                // Adding the same connection twice to one key is refused with
                // IllegalStateException.
                if (holder.containsConnection(connection)) {
                    throw new IllegalStateException("Connection already bound to " + key);
                }
                holder.addConnection(connection, tag);
                // In state 1 the new connection is called back at once with the holder's current
                // component and binder. In state 2 the holder is bound again. Any other state adds
                // the connection without a callback or a bind.
                if (holder.getState() == 1) {
                    connection.onServiceConnected(holder.getComponentName(), holder.getBinder());
                } else if (holder.getState() == 2) {
                    holder.bind(tag);
                }
            }
            return holder.isBound();
        }
    }

    @Override
    public void unbindService(ServiceKey key, ServiceConnection connection, String tag) {
        synchronized (holders) {
            ServiceConnectionHolder holder = holders.get(key);
            if (holder == null) {
                throw new IllegalStateException("No binding for " + key);
            }
            if (!holder.containsConnection(connection)) {
                throw new IllegalStateException("Connection not bound to " + key);
            }
            // Only this connection is removed. The binding stays until the delayed UNBIND runs.
            holder.removeConnection(connection, tag);
            if (holder.hasNoConnections()) {
                handler.sendMessageDelayed(handler.obtainMessage(UNBIND, holder.key), unbindDelay);
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        ServiceKey key = (ServiceKey) message.obj;
        synchronized (holders) {
            ServiceConnectionHolder holder = holders.get(key);
            if (holder == null) {
                // A message for a key that has no holder, such as an unbind after the holder was
                // removed, is still reported as handled.
                return message.what == UNBIND || message.what == CONNECT_TIMEOUT;
            }
            if (message.what == UNBIND) {
                // This is checked again because a connection may have joined after the message was
                // posted.
                if (holder.hasNoConnections()) {
                    if (holder.isBound()) {
                        holder.unbind("GmsClientSupervisor");
                    }
                    holders.remove(key);
                }
                return true;
            }
            if (message.what == CONNECT_TIMEOUT) {
                // Only a holder in state 3 is reported disconnected. The component used is the
                // first of these that exists: the holder's, then the key's, then one built from
                // the key's package name with class name unknown.
                if (holder.getState() == 3) {
                    ComponentName component = holder.getComponentName();
                    if (component == null) {
                        component = key.getComponent();
                    }
                    holder.onServiceDisconnected(component != null ? component : new ComponentName(key.getPackageName(), "unknown"));
                }
                return true;
            }
            return false;
        }
    }

    /** Binds the intent for the connection, on the executor where the platform takes one. */
    public boolean bindIsolatedService(Context context, String tag, Intent intent, ServiceConnection connection, Executor executor) {
        // The Executor overload of Context.bindService exists only from API 29. Without an
        // executor, or on older releases, the plain overload is used.
        if (executor != null && Build.VERSION.SDK_INT >= 29) {
            return context.bindService(intent, Context.BIND_AUTO_CREATE, executor, connection);
        }
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }

    /**
     * These static accessors let other classes reach the supervisor's state. lockOf returns the
     * holders map, which is the monitor used inside this class.
     */
    public static BindingSupervisorImpl supervisorOf(BindingSupervisorImpl helper) {
        return helper;
    }

    public static Context contextOf(BindingSupervisorImpl helper) {
        return helper.context;
    }

    public static Handler getHandler(BindingSupervisorImpl helper) {
        return helper.handler;
    }

    public static long connectTimeoutOf(BindingSupervisorImpl helper) {
        return helper.connectTimeout;
    }

    public static Object lockOf(BindingSupervisorImpl helper) {
        return helper.holders;
    }
}
