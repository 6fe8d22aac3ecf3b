/*
 * Holds the sign-in API's client builder as a constant. ClientKey's buildClient ignores context,
 * looper, settings, options and listener, and builds a SignInClient from the connection callbacks
 * alone. The private constructor keeps the class from being instantiated.
 */
package app.core.platform.services.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import app.cert.rpc.api.ServiceApi;
import app.platform.mobile.services.Support;
import core.platform.client.services.auth.AuthOptions;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;
import standin.SignInClient;

/**
 * The sign-in API. The sign-in service is a host these machines lack: its client is the stand-in.
 */
public final class ClientApi {

    public static final ServiceApi.Builder<Support.Client, AuthOptions> ClientKey = new ServiceApi.Builder<Support.Client, AuthOptions>() {
        @Override
        public Support.Client buildClient(Context context, Looper looper, ClientRequestOptions settings, AuthOptions options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            // Each call builds a new SignInClient, so clients are never shared between builds.
            return new SignInClient(callbacks);
        }
    };

    private ClientApi() {
    }
}
