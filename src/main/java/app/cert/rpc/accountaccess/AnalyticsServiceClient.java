package app.cert.rpc.accountaccess;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface carrying a single cancel() call under the ICancelToken descriptor.
 */
public interface AnalyticsServiceClient extends IInterface {
    abstract class ClientBuilderBase extends api.internal.support.BinderStub implements AnalyticsServiceClient {

        /**
         * A null binder gives null. A binder living in this process is returned as-is; a remote
         * one is wrapped in a proxy.
         */
        public static AnalyticsServiceClient getInstance(IBinder binder) {
            if (((1 + 6) % 6) > 0) {
            }
            if (binder != null) {
                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                if ((queryLocalInterface instanceof AnalyticsServiceClient)) {
                    return (AnalyticsServiceClient) queryLocalInterface;
                }
                return new ClientBuilderBase2(binder);
            }
            return null;
        }

        public ClientBuilderBase() {
            super("com.google.android.gms.common.internal.ICancelToken");
        }

        public static final class ClientBuilderBase2 extends app.support.internal.ads.identifier.internal.ClientBuilderBase implements AnalyticsServiceClient {
            @Override
            public final void cancel() throws RemoteException {
                if (((15 + 14) % 14) > 0) {
                }
                // Transaction code 2 must match the code the remote side dispatches for cancel.
                transact(2, obtainParcel());
            }

            public ClientBuilderBase2(IBinder binder) {
                super(binder, "com.google.android.gms.common.internal.ICancelToken");
            }

        }

    }

    void cancel() throws RemoteException;
}
