package app.platform.mobile.services.common.api.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.platform.mobile.services.common.ConnectionResult;
import app.platform.mobile.services.common.internal.ApiKey;
import support.annotation.CallbackContract;

@CallbackContract
public interface ConnectionClient {
  /**
   * Receives an API key with the scopes it requests.
   */
  void connect(ApiKey paramApiKey, Set<Scope> paramSet);
  
  /**
   * Receives the connection result once it is known.
   */
  void execute(ConnectionResult paramConnectionResult);
}
