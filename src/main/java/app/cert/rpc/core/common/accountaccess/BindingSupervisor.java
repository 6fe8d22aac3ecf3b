/*
 * Keeps one process-wide service binder, created lazily under a lock, and turns each bind or
 * unbind request into a ServiceKey. A key names an action within a package or an explicit
 * component, plus bind flags. It builds the Intent, and equals and hashCode over all four fields
 * make a key built for an unbind equal the one built for the matching bind. The abstract methods
 * taking a ServiceKey do the actual binding.
 */
package app.cert.rpc.core.common.accountaccess;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import app.core.util.async.common.internal.Preconditions;
import platform.services.mobile.sdk.shared.support.ObjectHelper;

/**
 * Binds to and unbinds from services named by an action, an action within a package,
 * or an explicit component.
 */
@app.cert.rpc.core.common.annotation.PublicApi
public abstract class BindingSupervisor {
    public static final Object lock = new Object();
    public static BindingSupervisor instance;

    /** Returns the shared instance, created on first use from the application context. */
    @app.cert.rpc.core.common.annotation.PublicApi
    public static BindingSupervisor getInstance(Context context) {
        // The lock makes concurrent first calls create a single instance; the application context
        // is used so the caller's own context is not held.
        synchronized (lock) {
            if (instance == null) {
                instance = new BindingSupervisorImpl(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Keeps the given package and flags, so this key equals only a bind key built with the same
     * action, package and flags.
     */
    public final void unbindService(String str, String str2, int i, ServiceConnection serviceConnection, String str3) {
        unbindService(new ServiceKey(str, str2, i), serviceConnection, str3);
    }

    @app.cert.rpc.core.common.annotation.PublicApi
    public void unbindService(String str, ServiceConnection serviceConnection, String str2) {
        // Builds the same key as bindService(String, ...): same action, fixed package and flags
        // 129. ServiceKey equality then matches the two.
        unbindService(new ServiceKey(str, 129), serviceConnection, str2);
    }

    @app.cert.rpc.core.common.annotation.PublicApi
    public boolean bindService(ComponentName componentName, ServiceConnection serviceConnection, String str) {
        return bindService(new ServiceKey(componentName, 129), serviceConnection, str);
    }

    @app.cert.rpc.core.common.annotation.PublicApi
    public void unbindService(ComponentName componentName, ServiceConnection serviceConnection, String str) {
        unbindService(new ServiceKey(componentName, 129), serviceConnection, str);
    }

    @app.cert.rpc.core.common.annotation.PublicApi
    public boolean bindService(String str, ServiceConnection serviceConnection, String str2) {
        return bindService(new ServiceKey(str, 129), serviceConnection, str2);
    }

    /**
     * Identifies a service to bind: either an action with its package, or an explicit component.
     */
    public static final class ServiceKey {
        public final String action;
        public final String packageName;
        public final ComponentName component;
        public final int flags;

        /**
         * The component must be non-null; action and package stay null, and flags is set to 129.
         */
        public ServiceKey(ComponentName componentName, int i) {
            action = null;
            packageName = null;
            component = Preconditions.checkNotNull(componentName);
            flags = 129;
        }

        public ServiceKey(String str, int i) {
            // The action must be non-empty; the package is fixed to the services package and flags
            // is set to 129.
            action = Preconditions.checkNotEmpty(str);
            packageName = "com.google.android.gms";
            component = null;
            flags = 129;
        }

        public ServiceKey(String str, String str2, int i) {
            // Both strings must be non-empty; flags is kept as given.
            action = Preconditions.checkNotEmpty(str);
            packageName = Preconditions.checkNotEmpty(str2);
            component = null;
            flags = i;
        }

        public final ComponentName getComponent() {
            return component;
        }

        public final Intent getIntent(Context context) {
            Intent intent;
            // An action gives an implicit intent limited to the package; otherwise the intent
            // targets the component directly.
            if (action != null) {
                intent = new Intent(action).setPackage(packageName);
            } else {
                intent = new Intent().setComponent(component);
            }
            return intent;
        }

        public final int getFlags() {
            return flags;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                // Example: new ServiceKey(a, "com.google.android.gms", 129) equals new
                // ServiceKey(a, 0), since both hold the same action, package, null component and
                // flags 129.
                if (obj instanceof ServiceKey) {
                    ServiceKey apiClient = (ServiceKey) obj;
                    return ObjectHelper.equal(action, apiClient.action) && ObjectHelper.equal(packageName, apiClient.packageName) && ObjectHelper.equal(component, apiClient.component) && flags == apiClient.flags;
                }
                return false;
            }
            return true;
        }

        public final String getPackageName() {
            return packageName;
        }

        @Override
        public final int hashCode() {
            // Hashes the same four fields that equals compares, so equal keys hash alike and can
            // serve as map keys.
            return ObjectHelper.hash(action, packageName, component, flags);
        }

        @Override
        public final String toString() {
            // Component keys print as the flattened component name, and action keys as the action
            // alone.
            if (action == null) {
                return component.flattenToString();
            }
            return action;
        }
    }

    public abstract boolean bindService(ServiceKey apiClient, ServiceConnection serviceConnection, String str);

    public abstract void unbindService(ServiceKey apiClient, ServiceConnection serviceConnection, String str);
}
