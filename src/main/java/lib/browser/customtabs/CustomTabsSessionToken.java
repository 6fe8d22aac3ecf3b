/*
 * Pairs a remote navigation callback with a local callback object, so events raised locally are
 * passed on to the remote side, and gives the pair an identity based on the remote binder. A token
 * comes from the constructor, from fromIntent, which reads a binder out of an intent's extras, or
 * from createNoOp. Each handle method on the local stub passes its arguments to one private
 * dispatch helper; a RemoteException is caught and logged under TAG. Equality and hashing both go
 * through the remote callback's binder.
 */
package lib.browser.customtabs;

import ipc.tabs.callback.RemoteTabsCallback;
import lib.annotation.NonNull;
import lib.compat.os.BundleBinderUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

/**
 * Two tokens wrapping callbacks with the same binder are equal, so it can serve as a map key or
 * set member.
 */
public class CustomTabsSessionToken {
    public static final String TAG = "CustomTabsSessionToken";
    /**
     * Receives every event the stub forwards; equals and hashCode read their binder from it.
     */
    public final RemoteTabsCallback callback;
    /**
     * Built once per token and bound to this token's callback, so events reach the callback that
     * was passed in.
     */
    public final CustomTabsCallback callbackStub;

    public CustomTabsSessionToken(final RemoteTabsCallback callback) {
        this.callback = callback;
        this.callbackStub = new CustomTabsCallback() {
            @Override
            public void handleMessage(final String s, final Bundle bundle) {
                try {
                    // Only RemoteException is caught here; any other exception from the remote
                    // call reaches the caller of handleMessage.
                    dispatchMessage(CustomTabsSessionToken.this.callback, s, bundle);
                } catch (RemoteException ex) {
                    // Logs instead of rethrowing, so a failed remote call is reported through the
                    // log and the caller goes on.
                    logMessageError(TAG, "RemoteException during ICustomTabsCallback transaction");
                }
            }

            @Override
            public void handleRelationship(final String s, final Bundle bundle) {
                try {
                    dispatchRelationship(CustomTabsSessionToken.this.callback, s, bundle);
                } catch (RemoteException ex) {
                    logRelationError(TAG, "RemoteException during ICustomTabsCallback transaction");
                }
            }

            @Override
            public void handlePostMessage(final int n, final Bundle bundle) {
                try {
                    dispatchPostMessage(CustomTabsSessionToken.this.callback, n, bundle);
                } catch (RemoteException ex) {
                    logPostMessageError(TAG, "RemoteException during ICustomTabsCallback transaction");
                }
            }

            @Override
            public void handleBundleEvent(final Bundle bundle) {
                try {
                    dispatchBundleEvent(CustomTabsSessionToken.this.callback, bundle);
                } catch (RemoteException ex) {
                    logBundleError(TAG, "RemoteException during ICustomTabsCallback transaction");
                }
            }

            @Override
            public void handleNavigationEvent(final int n, final Uri uri, final boolean b, final Bundle bundle) {
                try {
                    dispatchNavigationEvent(CustomTabsSessionToken.this.callback, n, uri, b, bundle);
                } catch (RemoteException ex) {
                    logNavigationError(TAG, "RemoteException during ICustomTabsCallback transaction");
                }
            }
        };
    }

    /**
     * Wraps a NoOpCallback, so every event the stub forwards is dropped.
     */
    @NonNull
    public static CustomTabsSessionToken createNoOp() {
        return new CustomTabsSessionToken(new NoOpCallback());
    }

    /**
     * Returns null when no binder is stored under the session key, so callers must check the
     * result before use.
     */
    public static CustomTabsSessionToken fromIntent(final Intent intent) {
        // The key is the extra name under which the session binder is read from the intent's
        // extras.
        final IBinder binderFromBundle = getBinderFromBundle(getExtras(intent), "android.support.customtabs.extra.SESSION");
        if (binderFromBundle != null) {
            // Turns the raw binder into a callback interface, so later events reach the process
            // that owns that binder.
            return new CustomTabsSessionToken(asCallback(binderFromBundle));
        }
        return null;
    }

    public static Bundle getExtras(final Intent intent) {
        return intent.getExtras();
    }

    public static IBinder getBinderFromBundle(final Bundle bundle, final String s) {
        return BundleBinderUtils.readBinder(bundle, s);
    }

    /**
     * Yields the callback interface for the binder; that is the interface the token later
     * dispatches to.
     */
    public static RemoteTabsCallback asCallback(final IBinder binder) {
        return RemoteTabsCallback.Stub.asInterface(binder);
    }

    public static IBinder binderOf(final CustomTabsSessionToken hostCallback) {
        return hostCallback.getCallbackBinder();
    }

    public static IBinder callbackBinderOf(final IInterface iInterface) {
        return iInterface.asBinder();
    }

    public static IBinder interfaceBinderOf(final IInterface iInterface) {
        return iInterface.asBinder();
    }

    private static void dispatchNavigationEvent(final RemoteTabsCallback remoteCallback, final int n, final Uri uri, final boolean b, final Bundle bundle) throws RemoteException {
        remoteCallback.onNavigationEvent(n, uri, b, bundle);
    }

    private static int logNavigationError(final String s, final String s2) {
        return Log.e(s, s2);
    }

    private static void dispatchMessage(final RemoteTabsCallback remoteCallback, final String s, final Bundle bundle) throws RemoteException {
        remoteCallback.onMessage(s, bundle);
    }

    private static int logMessageError(final String s, final String s2) {
        return Log.e(s, s2);
    }

    private static void dispatchPostMessage(final RemoteTabsCallback remoteCallback, final int n, final Bundle bundle) throws RemoteException {
        remoteCallback.onPostMessage(n, bundle);
    }

    private static int logPostMessageError(final String s, final String s2) {
        return Log.e(s, s2);
    }

    private static void dispatchRelationship(final RemoteTabsCallback remoteCallback, final String s, final Bundle bundle) throws RemoteException {
        remoteCallback.onRelationship(s, bundle);
    }

    private static int logRelationError(final String s, final String s2) {
        return Log.e(s, s2);
    }

    private static void dispatchBundleEvent(final RemoteTabsCallback remoteCallback, final Bundle bundle) throws RemoteException {
        remoteCallback.onBundleEvent(bundle);
    }

    private static int logBundleError(final String s, final String s2) {
        return Log.e(s, s2);
    }

    /**
     * Gives the binder of the wrapped callback; binderOf and tokenBinder both reach it through
     * this method.
     */
    public IBinder getCallbackBinder() {
        return callbackBinderOf(this.callback);
    }

    @Override
    public boolean equals(final Object o) {
        // Compares binders, not token objects: two tokens built separately from the same intent
        // extra count as equal when their callbacks return equal binders.
        return o instanceof CustomTabsSessionToken && bindersEqual(tokenBinder((CustomTabsSessionToken) o), interfaceBinderOf(this.callback));
    }

    /**
     * Calls equals on the first argument, so the order of arguments decides whose equals runs.
     */
    public static boolean bindersEqual(final Object o, final Object o2) {
        return o.equals(o2);
    }

    public static boolean objectsEqual(final Object o, final Object o2) {
        return o.equals(o2);
    }

    /**
     * Used by equals to get the other token's binder through its public accessor.
     */
    public static IBinder tokenBinder(final CustomTabsSessionToken hostCallback) {
        return hostCallback.getCallbackBinder();
    }

    // Compares the session's binder with the wrapped callback object itself.
    public boolean isBoundTo(final CustomTabsSession session) {
        return objectsEqual(getBinderOfProvider(session), this.callback);
    }

    public CustomTabsCallback getCallbackStub() {
        return this.callbackStub;
    }

    /**
     * Reads the binder the session reports; isBoundTo then compares it with this token's callback.
     */
    public static IBinder getBinderOfProvider(final CustomTabsSession advertisingIdStub) {
        return advertisingIdStub.getBinder();
    }

    @Override
    public int hashCode() {
        // Hashes the same binder equals compares, so tokens that are equal also get equal hash
        // codes.
        return hashOf(binderOf(this));
    }

    public static int hashOf(final Object o) {
        return o.hashCode();
    }

    // Callback that ignores every event.
    public static class NoOpCallback extends RemoteTabsCallback.Stub
    {
        @Override
        public void onRelationship(final String s, final Bundle bundle) {
        }
        
        @Override
        public void onMessage(final String s, final Bundle bundle) {
        }
        
        @Override
        public void onPostMessage(final int n, final Bundle bundle) {
        }
        
        @Override
        public void onBundleEvent(final Bundle bundle) {
        }

        /**
         * Returns the object itself, so a no-op token's binder is its own callback, and two no-op
         * tokens differ unless they share one callback.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void onNavigationEvent(int navigationEvent, Uri uri, boolean b, Bundle extras) {
            
        }
    }
}
