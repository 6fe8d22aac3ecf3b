/*
 * Runs one sign-in attempt. connect builds a client through the builder, with the coordinator as
 * both connection and failure listener. It then either connects the client or, when no scopes are
 * required, posts a ResultReporter to the handler. Once connected, the coordinator registers
 * itself with the client, and sign-in results that arrive on a background thread are posted back
 * to the handler as a SignInResultRunnable. handleSignInResult reports the account or a failure to
 * the callbacks stored by connect, so connect must run before any callback fires.
 */
package app.core.platform.services.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import com.google.android.gms.common.ConnectionResult;
import app.cert.rpc.api.ServiceApi;
import app.core.util.async.common.internal.Preconditions;
import core.platform.client.services.auth.AuthOptions;
import core.platform.client.services.base.accountaccess.ClientRequestOptions;
import app.core.platform.services.common.client.ResolveAccountResult;
import app.platform.mobile.services.Support;
import app.core.platform.services.signin.ClientApi;
import app.core.platform.services.signin.core.BaseSignInCoordinator;
import app.core.platform.services.signin.core.SignInResult;
import support.core.BackgroundThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import support.core.ThreadBound;

/**
 * Coordinates sign-in for a client and forwards the outcome to {@link SignInCallbacks}. */
public final class SignInCoordinator extends BaseSignInCoordinator
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  /**
   * Used by the three-argument constructor; it is static and not final, so reassigning it only
   * affects coordinators built afterwards.
   */
  public static ServiceApi.Builder<? extends Support.Client, AuthOptions> defaultBuilder =
      ClientApi.ClientKey;

  public final Context context;
  public final Handler handler;
  public final ServiceApi.Builder<? extends Support.Client, AuthOptions> builder;

  public ClientRequestOptions settings;
  public Set<Scope> scopes;
  public Support.Client client;
  public SignInCallbacks signInCallbacks;

  @ThreadBound
  public SignInCoordinator(
      Context context, Handler handler, @NonNull ClientRequestOptions settings) {
    this(context, handler, settings, defaultBuilder);
  }

  @ThreadBound
  public SignInCoordinator(
      Context context,
      Handler handler,
      @NonNull ClientRequestOptions settings,
      ServiceApi.Builder<? extends Support.Client, AuthOptions> builder) {
    this.context = context;
    this.handler = handler;
    this.settings = Preconditions.checkNotNull(settings, "ClientSettings must not be null");
    // Scopes are read once here, and connect later uses them to choose between connecting and
    // reporting directly.
    this.scopes = settings.getRequiredScopes();
    this.builder = builder;
  }

  @ThreadBound
  private final void handleSignInResult(SignInResult result) {
    ConnectionResult connectionResult = result.getConnectionResult();
    // Success needs two checks to pass: the sign-in connection result and then the resolve-account
    // connection result.
    if (connectionResult.isSuccess()) {
      ResolveAccountResult resolveResult = result.getResolveResult();
      connectionResult = resolveResult.getConnectionResult();
      if (connectionResult.isSuccess()) {
        signInCallbacks.onSignedIn(resolveResult.getAccount(), scopes);
      } else {
        // Sign-in passed but account resolution failed, so this is logged at wtf level with a
        // stack trace and reported using the resolve result's code.
        String s = String.valueOf(connectionResult);
        Log.wtf(
            "SignInCoordinator",
            new StringBuilder(s.length() + 48)
                .append("Sign-in succeeded with resolve account failure: ")
                .append(s)
                .toString(),
            new Exception());
        signInCallbacks.onFailure(connectionResult);
      }
    } else {
      signInCallbacks.onFailure(connectionResult);
    }
    // Runs on every branch, so each client delivers at most one handled result.
    client.disconnect();
  }

  /**
   * Disconnects the client when the connection is suspended.
   */
  @Override
  @ThreadBound
  public final void onConnectionSuspended(int cause) {
    client.disconnect();
  }

  /**
   * Forwards the connection failed event.
   */
  @Override
  @ThreadBound
  public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    // Unlike onConnectionSuspended, this forwards the failure without disconnecting the client.
    signInCallbacks.onFailure(connectionResult);
  }

  /**
   * Forwards a sign-in result from the service.
   */
  @Override
  @BackgroundThread
  public final void onSignInResult(SignInResult result) {
    // Moves work from the background thread to the handler's thread, where the client and
    // callbacks fields are used.
    handler.post(new SignInResultRunnable(this, result));
  }

  /**
   * Connects the coordinator to the service.
   */
  @ThreadBound
  public final void connect(SignInCallbacks callbacks) {
    // A repeated connect drops the previous client before the field is replaced.
    if (client != null) {
      client.disconnect();
    }
    // The identity hash ties the request's session to this coordinator instance.
    settings.setSessionId(System.identityHashCode(this));
    client =
        builder.buildClient(
            context,
            handler.getLooper(),
            settings,
            settings.getSignInOptions(),
            this,
            this);
    // Set before client.connect or the post, so the callbacks are in place for onConnectionFailed
    // and any result.
    signInCallbacks = callbacks;
    // Without scopes the client is not connected; the result is posted directly.
    if (scopes != null && !scopes.isEmpty()) {
      client.connect();
    } else {
      handler.post(new ResultReporter(this));
    }
  }

  /**
   * Registers this coordinator with the connected client.
   */
  @Override
  @ThreadBound
  public final void onConnected(@Nullable Bundle bundle) {
    // The coordinator registers only after a successful connection, so a client whose connection
    // never completes gets no registration.
    client.registerCoordinator(this);
  }

  /**
   * Disconnects the client, if there is one.
   */
  public final void disconnectCachedResults() {
    if (client != null) {
      client.disconnect();
    }
  }

  /**
   * Returns null if connect has not yet been called.
   */
  public static SignInCallbacks getOptionalSettings(SignInCoordinator v) {
    return v.signInCallbacks;
  }

  /**
   * Returns the client.
   */
  public final Support.Client getCachedResults() {
    return client;
  }

  /**
   * Static entry point that lets code outside this instance run the private result handler.
   */
  public static void handleSignInResultOf(SignInCoordinator v, SignInResult result) {
    v.handleSignInResult(result);
  }
}
