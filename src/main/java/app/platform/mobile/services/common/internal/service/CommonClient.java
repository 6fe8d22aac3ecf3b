/*
 * Binds to the common service through its start action and wraps the binder it gets back in
 * ServiceProxy. ServiceProxy's setCallback sends the callbacks' binder as transaction 1 without
 * waiting for a reply. The service then answers on that callbacks binder, not in a reply parcel.
 * API calls reach this client through KEY.
 */
package app.platform.mobile.services.common.internal.service;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;

import app.cert.rpc.accountaccess.ScopedServicesClient;
import app.cert.rpc.api.ServiceApi;
import app.support.internal.ads.identifier.internal.ClientBuilderBase;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;

/**
 * The client of the common service.
 */
public final class CommonClient extends ScopedServicesClient<CommonService> {

    /**
     * CommonServiceCall hands this key to ApiMethodImpl, so its calls run against a CommonClient.
     */
    public static final ServiceApi.Key<CommonClient> KEY = new ServiceApi.Key<>();
    public static final String ACTION = "com.google.android.gms.common.service.START";
    static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.ICommonService";

    public CommonClient(Context context, Looper looper, ClientRequestOptions settings,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        super(context, looper, 39, settings, callbacks, listener);
    }

    @Override
    protected String getStartServiceAction() {
        return ACTION;
    }

    @Override
    protected CommonService createServiceInterface(IBinder binder) {
        // The base calls this with the service's binder, and each call builds a new proxy.
        return new ServiceProxy(binder);
    }

    /** The common service across the binder: transaction 1 hands it the callbacks. */
    static final class ServiceProxy extends ClientBuilderBase implements CommonService {
        ServiceProxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        @Override
        public void setCallback(CommonCallbacks callbacks) throws RemoteException {
            Parcel data = obtainParcel();
            // Only the callbacks' binder crosses over. The service answers through it, for example
            // with onStatus as transaction 1 of CommonCallbacks.Proxy.
            data.writeStrongBinder(callbacks.asBinder());
            transactNoReply(1, data);
        }
    }
}
