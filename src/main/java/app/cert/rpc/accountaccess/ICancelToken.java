/*
 * Binder interface with a single call, cancel, under the descriptor
 * "com.google.android.gms.common.internal.ICancelToken". Stub.getInstance turns an IBinder into an
 * ICancelToken: a same-process implementation is returned directly, any other binder is wrapped in
 * a Proxy, and a null binder gives null. Proxy.cancel sends transaction code 2 with a parcel from
 * obtainParcel.
 */
package app.cert.rpc.accountaccess;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICancelToken extends IInterface {
    abstract class Stub extends api.internal.support.BaseStub implements ICancelToken {

        public static ICancelToken getInstance(IBinder binder) {
            if (binder != null) {
                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                // queryLocalInterface returns a local object only when the binder lives in this
                // process and was attached under this descriptor; otherwise a Proxy is built.
                if ((queryLocalInterface instanceof ICancelToken)) {
                    return (ICancelToken) queryLocalInterface;
                }
                return new Proxy(binder);
            }
            return null;
        }

        public Stub() {
            super("com.google.android.gms.common.internal.ICancelToken");
        }

        public static final class Proxy extends app.support.internal.ads.identifier.internal.ClientBuilderBase implements ICancelToken {
            @Override
            public final void cancel() throws RemoteException {
                transact(2, obtainParcel());
            }

            public Proxy(IBinder binder) {
                super(binder, "com.google.android.gms.common.internal.ICancelToken");
            }

        }

    }

    void cancel() throws RemoteException;
}
