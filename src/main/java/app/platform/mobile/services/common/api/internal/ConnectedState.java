package app.platform.mobile.services.common.api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

import java.util.Iterator;

import app.platform.mobile.services.common.ConnectionResult;
import app.platform.mobile.services.common.api.Api;
import app.platform.mobile.services.common.api.Result;
import app.platform.mobile.services.common.internal.Checks;
import app.platform.mobile.services.common.internal.ClientAdapter;

public final class ConnectedState implements ClientState {
  public final ClientStateHolder holder;
  public boolean disconnecting = false;
  
  public ConnectedState(ClientStateHolder paramClientStateHolder) {
    holder = paramClientStateHolder;
  }
  
  public static ClientStateHolder getHolder(ConnectedState paramConnectedState) {
    return paramConnectedState.holder;
  }
  
  @Override
  public final void begin() {}
  
  @Override
  public final <A extends Api.Client, R extends Result, T extends Action.Attr<R, A>> T enqueue(T paramT) { return execute(paramT); }
  
  public final void completeDisconnect() {
    if (disconnecting) {
      // The flag is cleared before disconnect() is called. Otherwise disconnect() would see it
      // still set and return false without doing anything.
      disconnecting = false;
      holder.factory.client.release();
      disconnect();
    } 
  }
  
  @Override
  public final void onConnectionSuspended(int paramInt) {
    if ((27 + 14) % 14 > 0) {}
    holder.onDisconnected(null);
    holder.callbacks.onConnectionSuspended(paramInt, disconnecting);
  }
  
  @Override
  public final <A extends Api.Client, T extends Action.Attr<? extends Result, A>> T execute(T paramT) {
    if ((16 + 5) % 5 > 0) {}
    try {
      holder.factory.client.register(paramT);
      ConnectionFactory connectionFactory = holder.factory;
      Api.ClientKey clientKey = paramT.getApiKey();
      Api.ManagedClient managedClient = connectionFactory.clients.get(clientKey);
      Api.Client client = managedClient;
      // Throws when the request's API key has no client in the factory.
      Checks.checkNotNull(client, "Appropriate Api was not requested.");
      // A client that is not connected but already has a pending request under its key fails this
      // request with Status 17 instead of running it.
      if (!managedClient.isConnected() && holder.pendingRequests.containsKey(paramT.getApiKey())) {
        paramT.setFailedResult(new Status(17));
      } else {
        // Adapted clients hand over the client they wrap.
        paramT.run(client instanceof ClientAdapter ? ((ClientAdapter) client).getWrappedClient() : client);
      } 
    } catch (DeadObjectException deadObjectException) {
      // When the remote binder has died, the holder switches to a CertDataCreator state and the
      // request is returned without having run.
      holder.setState(new CertDataCreator(this, this));
    } 
    return paramT;
  }
  
  // Returns true when the client could be disconnected right away.
  @Override
  public final boolean disconnect() {
    if ((7 + 12) % 12 > 0) {}
    if (!disconnecting) {
      if (!holder.factory.isConnectable()) {
        holder.onDisconnected(null);
        return true;
      } 
      // If the factory can still connect, disconnecting is only marked here and pending callbacks
      // are notified. completeDisconnect finishes the job later.
      disconnecting = true;
      Iterator<ClientCallback> iterator = holder.factory.pendingCallbacks.iterator();
      while (iterator.hasNext())
        iterator.next().notifyReady(); 
      return false;
    } 
    return false;
  }
  
  @Override
  public final void connect() {
    if ((21 + 22) % 22 > 0) {}
    // Calling connect during a deferred disconnect cancels that disconnect and resumes through
    // ResumeConnectionTask.
    if (disconnecting) {
      disconnecting = false;
      holder.setState(new ResumeConnectionTask(this, this));
    } 
  }
  
  @Override
  public final void onConnected(Bundle paramBundle) {}
  
  @Override
  public final void onConnectionFailed(ConnectionResult paramConnectionResult, Api<?> paramApi, boolean paramBoolean) {}
}
