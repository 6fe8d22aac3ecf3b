/*
 * Base client for services that need an account and scopes. Every constructor reaches one of two
 * full constructors, which pass the context, handler or looper, supervisor, error dialog factory,
 * service id and wrapped callbacks to BaseServicesClient. They then copy the account and scopes
 * out of ClientRequestOptions. Scopes go through expandScopes, which subclasses may override, and
 * validateScopes rejects any returned scope that the settings did not contain. After construction
 * the account, scopes and settings are fixed and served by the getters.
 */
package app.cert.rpc.accountaccess;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.cert.rpc.ErrorDialogFactory;
import app.cert.rpc.core.common.accountaccess.BindingSupervisor;
import app.cert.rpc.core.common.accountaccess.ConnectionFailedListenerWrapper;
import app.core.util.async.common.internal.Preconditions;
import app.lib.sdk.cert.rpc.Feature;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;
import app.cert.rpc.annotation.ApiVisibility;
import app.cert.rpc.api.ServiceApi;
import app.cert.rpc.util.ApiHintTarget;

import java.util.Iterator;
import java.util.Set;

/**
 * Base client that keeps the account and the scopes of its {@link ClientRequestOptions}.
 */
@ApiVisibility
public abstract class ScopedServicesClient<T extends IInterface> extends BaseServicesClient<T>
        implements ServiceApi.Client, ConnectionEvents.ConnectionState {

    /**
     * Holds the set expandScopes returned after validation, which may be smaller than the
     * settings' scopes but never contains extra ones.
     */
    public final Set<Scope> scopes;
    public final Account account;
    public final ClientRequestOptions settings;

    @ApiVisibility
    @ApiHintTarget
    public ScopedServicesClient(
            Context context,
            Handler handler,
            int serviceId,
            ClientRequestOptions settings) {
        // Uses the account from BindingSupervisor.getInstance, the default error dialog factory and
        // no callbacks.
        this(
                context,
                handler,
                BindingSupervisor.getInstance(context),
                ErrorDialogFactory.getInstance(),
                serviceId,
                settings,
                null,
                null);
    }

    @ApiHintTarget
    public ScopedServicesClient(
            Context context,
            Handler handler,
            BindingSupervisor supervisor,
            ErrorDialogFactory availability,
            int serviceId,
            ClientRequestOptions settings,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Callbacks are wrapped before the super call because BaseServicesClient takes its own
        // callback types; null stays null.
        super(
                context,
                handler,
                supervisor,
                availability,
                serviceId,
                asConnectionCallbacks(callbacks),
                asConnectionFailedListener(onConnectionFailedListener));
        // A null settings throws here, after super has already run, and before the account or
        // scopes are read.
        this.settings = Preconditions.checkNotNull(settings);
        this.account = settings.getAccount();
        this.scopes = validateScopes(settings.getAllScopes());
    }

    @ApiVisibility
    public ScopedServicesClient(
            Context context,
            Looper looper,
            int serviceId,
            ClientRequestOptions settings) {
        // Uses BindingSupervisor.getInstance(context), ErrorDialogFactory.getInstance() and no
        // callbacks, then delegates to the full Looper constructor.
        this(
                context,
                looper,
                BindingSupervisor.getInstance(context),
                ErrorDialogFactory.getInstance(),
                serviceId,
                settings,
                null,
                null);
    }

    @ApiVisibility
    public ScopedServicesClient(
            Context context,
            Looper looper,
            int serviceId,
            ClientRequestOptions settings,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Unlike the other shorthand constructors, this one requires both callbacks; each is
        // checked for null before delegating.
        this(
                context,
                looper,
                BindingSupervisor.getInstance(context),
                ErrorDialogFactory.getInstance(),
                serviceId,
                settings,
                Preconditions.checkNotNull(callbacks),
                Preconditions.checkNotNull(onConnectionFailedListener));
    }

    @ApiHintTarget
    public ScopedServicesClient(
            Context context,
            Looper looper,
            BindingSupervisor supervisor,
            ErrorDialogFactory availability,
            int serviceId,
            ClientRequestOptions settings,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Unlike the Handler variant, this passes settings.getRealClientClassName(), which reads
        // settings before any null check.
        super(
                context,
                looper,
                supervisor,
                availability,
                serviceId,
                asConnectionCallbacks(callbacks),
                asConnectionFailedListener(onConnectionFailedListener),
                settings.getRealClientClassName());
        this.settings = settings;
        this.account = settings.getAccount();
        this.scopes = validateScopes(settings.getAllScopes());
    }

    /**
     * Wraps the given callbacks for the base client; returns null when none are given.
     */
    @Nullable
    public static BaseServicesClient.ConnectionFailedListener asConnectionFailedListener(
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return onConnectionFailedListener != null
                ? new ConnectionFailedListenerWrapper(onConnectionFailedListener)
                : null;
    }

    @Nullable
    public static BaseServicesClient.ConnectionCallbacks asConnectionCallbacks(
            GoogleApiClient.ConnectionCallbacks callbacks) {
        // A null argument gives null; otherwise a ConnectionCallbacksWrapper forwards each call to
        // the given callbacks.
        return callbacks != null ? new ConnectionCallbacksWrapper(callbacks) : null;
    }

    private final Set<Scope> validateScopes(@NonNull
                                            Set<Scope> 
                                                    scopes) {
        // Example: if the settings hold {A, B}, a result of {A} passes and {A, C} throws because C
        // was not in the input. An empty result passes.
        Set<Scope> validatedScopes = expandScopes(scopes);
        Iterator<Scope> iterator = validatedScopes.iterator();
        while (iterator.hasNext()) {
            // Membership is tested against the unexpanded input set, using Scope equality.
            if (scopes.contains(iterator.next())) continue;
            throw new IllegalStateException(
                    "Expanding scopes is not permitted, use implied scopes instead");
        }
        return validatedScopes;
    }

    /**
     * @return The valid scopes for the client.
     */
    @Override
    public final Set<Scope> getScopes() {
        return scopes;
    }

    @Override
    public int getMinVersion() {
        // Forwards to BaseServicesClient unchanged; since the method is not final, subclasses can
        // raise the minimum.
        return super.getMinVersion();
    }

    @NonNull
    @ApiVisibility
    public Set<Scope> expandScopes(@NonNull
                                      Set<Scope> scopes) {
        // By default the set is returned as is, so validation always passes.
        return scopes;
    }

    @Override
    public final Account getAccount() {
        return account;
    }

    @ApiVisibility
    public final ClientRequestOptions getSettings() {
        return settings;
    }

    @Override
    @ApiVisibility
    public Feature[] getVersions() {
        // By default no features are reported, and each call returns a new empty array.
        return new Feature[0];
    }
}
