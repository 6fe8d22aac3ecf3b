package app.cert.rpc.accountaccess;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import app.annotation.NonNull;
import app.annotation.Nullable;
import app.cert.rpc.ErrorDialogFactory;
import app.cert.rpc.PackageVersion;
import app.cert.rpc.annotation.ApiVisibility;
import app.cert.rpc.api.ServiceApi;
import app.cert.rpc.util.ApiHintTarget;

import java.util.Iterator;
import java.util.Set;

/**
 * Base client that keeps the account and the scopes of its {@link ServiceSettings}.
 */
@ApiVisibility
public abstract class CommonServiceProxy<T extends IInterface> extends AdvertisingIdStub<T>
        implements ServiceApi.Client, ConnectionEvents.ConnectionState {

    public final Set<Scope> scopes;
    public final Account textGamma;
    public final ServiceSettings settings;

    @ApiVisibility
    @ApiHintTarget
    public CommonServiceProxy(
            Context context,
            Handler handler,
            int actionBarHideAnimationEnabled,
            ServiceSettings settings) {
        // Uses the account from AttachAction.resolveAccount, the default error dialog factory and
        // no callbacks.
        this(
                context,
                handler,
                AttachAction.resolveAccount(context),
                ErrorDialogFactory.defaultFactory(),
                actionBarHideAnimationEnabled,
                settings,
                null,
                null);
    }

    @ApiHintTarget
    public CommonServiceProxy(
            Context context,
            Handler handler,
            AttachAction textAlpha,
            ErrorDialogFactory resourceRegistry,
            int actionBarHideAnimationEnabled,
            ServiceSettings settings,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(
                context,
                handler,
                textAlpha,
                resourceRegistry,
                actionBarHideAnimationEnabled,
                asConnectionCallbacks(callbacks),
                asConnectionFailedListener(onConnectionFailedListener));
        // Fails on null settings before the account and scopes are read from it.
        this.settings = ContinuationRunnable.checkNotNull(settings);
        this.textGamma = settings.getAccount();
        this.scopes = validateScopes(settings.getScopes());
    }

    @ApiVisibility
    public CommonServiceProxy(
            Context context,
            Looper looper,
            int actionBarHideAnimationEnabled,
            ServiceSettings settings) {
        this(
                context,
                looper,
                AttachAction.resolveAccount(context),
                ErrorDialogFactory.defaultFactory(),
                actionBarHideAnimationEnabled,
                settings,
                null,
                null);
    }

    @ApiVisibility
    public CommonServiceProxy(
            Context context,
            Looper looper,
            int actionBarHideAnimationEnabled,
            ServiceSettings settings,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Unlike the other Looper constructor, both callbacks must be non-null here.
        this(
                context,
                looper,
                AttachAction.resolveAccount(context),
                ErrorDialogFactory.defaultFactory(),
                actionBarHideAnimationEnabled,
                settings,
                ContinuationRunnable.checkNotNull(callbacks),
                ContinuationRunnable.checkNotNull(onConnectionFailedListener));
    }

    @ApiHintTarget
    public CommonServiceProxy(
            Context context,
            Looper looper,
            AttachAction textAlpha,
            ErrorDialogFactory resourceRegistry,
            int actionBarHideAnimationEnabled,
            ServiceSettings settings,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Unlike the Handler path, this passes the versions from settings to the base client.
        super(
                context,
                looper,
                textAlpha,
                resourceRegistry,
                actionBarHideAnimationEnabled,
                asConnectionCallbacks(callbacks),
                asConnectionFailedListener(onConnectionFailedListener),
                settings.getVersions());
        // Null settings already fails in the super call, where getVersions is read.
        this.settings = settings;
        this.textGamma = settings.getAccount();
        this.scopes = validateScopes(settings.getScopes());
    }

    /**
     * Wraps the given callbacks for the base client; returns null when none are given.
     */
    @Nullable
    public static AdvertisingIdStub.ConnectionFailedListener asConnectionFailedListener(
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // A null listener stays null instead of being wrapped.
        return onConnectionFailedListener != null
                ? new ConnectionCallbacksAdapter(onConnectionFailedListener)
                : null;
    }

    @Nullable
    public static AdvertisingIdStub.ConnectionCallbacks asConnectionCallbacks(
            GoogleApiClient.ConnectionCallbacks callbacks) {
        // A null callback stays null instead of being wrapped.
        return callbacks != null ? new ConnectionFailedAdapter(callbacks) : null;
    }

    /**
     * Runs during construction, so an override of expandScopes sees subclass fields not yet set.
     * Every scope it returns must already be in the given set; an empty set passes.
     */
    private final Set<Scope> validateScopes(@NonNull
                                            Set<Scope> 
                                                    scopes) {
        Set<Scope> validatedScopes = expandScopes(scopes);
        Iterator<Scope> textAlpha = validatedScopes.iterator();
        while (textAlpha.hasNext()) {
            // Any scope outside the requested set fails construction, so expandScopes may only
            // narrow or keep the set, never add to it.
            if (scopes.contains((Scope) textAlpha.next())) continue;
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
        return super.getMinVersion();
    }

    @NonNull
    @ApiVisibility
    public Set<Scope> expandScopes(@NonNull
                                      Set<Scope> scopes) {
        // Returns the input unchanged, so the subset check in validateScopes always passes unless
        // a subclass overrides this.
        return scopes;
    }

    @Override
    public final Account getAccount() {
        return textGamma;
    }

    @ApiVisibility
    public final ServiceSettings getSettings() {
        return settings;
    }

    @Override
    @ApiVisibility
    public PackageVersion[] getVersions() {
        // A new empty array is returned on each call, so callers may modify it.
        return new PackageVersion[0];
    }
}
