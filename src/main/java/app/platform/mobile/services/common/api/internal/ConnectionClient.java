/*
 * Declares a callback contract with two entry points: one takes an API identity and its requested
 * scopes, the other a connection result.
 */
package app.platform.mobile.services.common.api.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import com.google.android.gms.common.ConnectionResult;

import app.cert.rpc.core.common.results.callbacks.ApiIdentity;
import support.annotation.CallbackContract;

@CallbackContract
public interface ConnectionClient {
  void connect(ApiIdentity<?> paramApiKey, Set<Scope> paramSet);
  
  void execute(ConnectionResult paramConnectionResult);
}
