/*
 * Carries custom-tabs session events across a binder: Proxy turns each callback method into a
 * transaction with a code from 1 to 5, and Stub turns that transaction back into a call on its own
 * abstract methods. Both sides tag the interface with DESCRIPTOR. The order in which Proxy writes
 * the fields must match the order in which Stub reads them, or later fields are read as the wrong
 * type.
 */
package ipc.tabs.callback;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import api.internal.support.BaseStub;
import app.support.internal.ads.identifier.internal.ClientBuilderBase;

/**
 * The callback a browser calls for a custom-tabs session: navigation events, messages,
 * relationships, posted messages and bundle events.
 */
public interface RemoteTabsCallback extends IInterface {
    String DESCRIPTOR = "ipc.tabs.callback.RemoteTabsCallback";

    void onNavigationEvent(int navigationEvent, Uri uri, boolean result, Bundle extras) throws RemoteException;

    void onMessage(String name, Bundle args) throws RemoteException;

    void onRelationship(String origin, Bundle extras) throws RemoteException;

    void onPostMessage(int channel, Bundle extras) throws RemoteException;

    void onBundleEvent(Bundle extras) throws RemoteException;

    /** The receiving side, in the app that holds the session. */
    abstract class Stub extends BaseStub implements RemoteTabsCallback {
        public Stub() {
            super(DESCRIPTOR);
        }

        public static RemoteTabsCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // When the binder belongs to this process and already implements the interface, it is
            // returned as it is, so calls skip parceling. Any other binder is wrapped in a new
            // Proxy, and a null binder gives null.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteTabsCallback ? (RemoteTabsCallback) local : new Proxy(binder);
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
            // The codes are 1 navigation, 2 message, 3 relationship, 4 post message and 5 bundle
            // event, the same ones Proxy sends.
            switch (code) {
                case 1:
                    // The boolean arrives as an int, and any nonzero value counts as true. Each
                    // bundle is read with this class's loader, which is used for the values it
                    // holds.
                    onNavigationEvent(request.readInt(), Uri.CREATOR.createFromParcel(request), request.readInt() != 0,
                            request.readBundle(getClass().getClassLoader()));
                    break;
                case 2:
                    onMessage(request.readString(), request.readBundle(getClass().getClassLoader()));
                    break;
                case 3:
                    onRelationship(request.readString(), request.readBundle(getClass().getClassLoader()));
                    break;
                case 4:
                    onPostMessage(request.readInt(), request.readBundle(getClass().getClassLoader()));
                    break;
                case 5:
                    onBundleEvent(request.readBundle(getClass().getClassLoader()));
                    break;
                default:
                    // An unknown code returns false, and no reply is written.
                    return false;
            }
            // This is written only after a handled call returns, so a RuntimeException thrown from
            // a handler skips it.
            reply.writeNoException();
            return true;
        }
    }

    /** The calling side, over the session's binder. */
    final class Proxy extends ClientBuilderBase implements RemoteTabsCallback {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        @Override
        public void onNavigationEvent(int navigationEvent, Uri uri, boolean result, Bundle extras) throws RemoteException {
            Parcel request = obtainParcel();
            request.writeInt(navigationEvent);
            Uri.writeToParcel(request, uri);
            // It is written as 1 or 0, which Stub reads back with a nonzero test.
            request.writeInt(result ? 1 : 0);
            request.writeBundle(extras);
            transactNoReply(1, request);
        }

        @Override
        public void onMessage(String name, Bundle args) throws RemoteException {
            // Message and relationship share one layout, a string followed by a bundle, so both go
            // through send.
            send(2, name, args);
        }

        @Override
        public void onRelationship(String origin, Bundle extras) throws RemoteException {
            send(3, origin, extras);
        }

        @Override
        public void onPostMessage(int channel, Bundle extras) throws RemoteException {
            Parcel request = obtainParcel();
            request.writeInt(channel);
            request.writeBundle(extras);
            transactNoReply(4, request);
        }

        @Override
        public void onBundleEvent(Bundle extras) throws RemoteException {
            Parcel request = obtainParcel();
            request.writeBundle(extras);
            transactNoReply(5, request);
        }

        private void send(int code, String text, Bundle extras) throws RemoteException {
            Parcel request = obtainParcel();
            request.writeString(text);
            request.writeBundle(extras);
            transactNoReply(code, request);
        }
    }
}
