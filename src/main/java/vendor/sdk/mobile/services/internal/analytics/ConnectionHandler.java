/*
 * Defines a binder interface with two calls, one that sends hits with their parameters, time, path
 * and commands and one that clears hits, and both ends of the link. asInterface returns the local
 * object when the binder has one and otherwise wraps the binder in Proxy. Proxy writes the
 * arguments into a parcel and sends transaction 1 or 2. Stub.dispatchTransaction reads the
 * arguments back in the same order and calls the matching method.
 */
package vendor.sdk.mobile.services.internal.analytics;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

import api.internal.support.BaseStub;
import app.support.internal.ads.identifier.internal.ClientBuilderBase;

/**
 * The analytics service's binder interface: it takes hits and clears them.
 */
public interface ConnectionHandler extends IInterface {
    /**
     * Both base classes get this string, and asInterface looks up a local implementation by it, so
     * both ends must use the same value.
     */
    String DESCRIPTOR = "com.google.android.gms.analytics.internal.IAnalyticsService";

    void sendHits(Map<String, String> parameters, long hitTime, String path, List<HitCommand> commands)
            throws RemoteException;

    void clearHits() throws RemoteException;

    /** The service side, which a service returns from onBind. */
    abstract class Stub extends BaseStub implements ConnectionHandler {
        public Stub() {
            super(DESCRIPTOR);
        }

        public static ConnectionHandler asInterface(IBinder binder) {
            // A null binder gives null instead of a proxy.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local match means the caller and the service share a process, so calls skip the
            // parcels entirely.
            return local instanceof ConnectionHandler ? (ConnectionHandler) local : new Proxy(binder);
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean dispatchTransaction(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
            // Codes 1 and 2 must match the ones Proxy sends. Any other code returns false to
            // report that the transaction was not handled.
            if (code == 1) {
                ClassLoader loader = getClass().getClassLoader();
                // Java evaluates arguments from left to right, so the reads follow the order in
                // which Proxy.sendHits wrote them: map, long, string, list. The class loader
                // resolves the classes inside the map and the list.
                sendHits(request.readHashMap(loader), request.readLong(), request.readString(),
                        request.readArrayList(loader));
            } else if (code == 2) {
                clearHits();
            } else {
                return false;
            }
            // Writes the no-exception header so that a caller reading the reply sees success.
            reply.writeNoException();
            return true;
        }
    }

    /** The client side, over the service's binder. */
    final class Proxy extends ClientBuilderBase implements ConnectionHandler {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        @Override
        public void sendHits(Map<String, String> parameters, long hitTime, String path, List<HitCommand> commands)
                throws RemoteException {
            // The write order must match the read order in dispatchTransaction, or the service
            // decodes the wrong values.
            Parcel request = obtainParcel();
            request.writeMap(parameters);
            request.writeLong(hitTime);
            request.writeString(path);
            request.writeList(commands);
            transactNoReply(1, request);
        }

        @Override
        public void clearHits() throws RemoteException {
            // Clearing sends an empty parcel under code 2.
            transactNoReply(2, obtainParcel());
        }
    }
}
