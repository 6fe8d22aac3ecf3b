package app.platform.mobile.services.common.api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

import java.util.Iterator;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import app.cert.rpc.api.ServiceApi;
import app.core.client.services.rpc.callbacks.internal.NotifyConnected;
import app.core.util.async.common.internal.Preconditions;

public final class ConnectedState implements ConnectionStateBase {
  public final ConnectionManager holder;
  public boolean disconnecting = false;
  
  public ConnectedState(ConnectionManager paramConnectionManager) {
    holder = paramConnectionManager;
  }
  
  public static ConnectionManager getHolder(ConnectedState paramConnectedState) {
    return paramConnectedState.holder;
  }
  
  @Override
  public final void start() {}
  
  @Override
  public final <A extends ServiceApi.Client, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T paramT) { return execute(paramT); }
  
  public final void completeDisconnect() {
    if (disconnecting) {
      // The flag is cleared before onResultsReady() (the disconnect) is called. Otherwise it would see it
      // still set and return false without doing anything.
      disconnecting = false;
      holder.connectionFactory.client.release();
      onResultsReady();
    } 
  }
  
  @Override
  public final void onConnectionSuspended(int paramInt) {
    holder.disconnectWith(null);
    holder.callbacks.onConnectionSuspended(paramInt, disconnecting);
  }
  
  @Override
  public final <A extends ServiceApi.Client, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T paramT) {
    try {
      holder.connectionFactory.client.register(paramT);
      ApiClientImpl connectionFactory = holder.connectionFactory;
      ServiceApi.Key<?> clientKey = (ServiceApi.Key<?>) paramT.getClientKey();
      ServiceApi.Client managedClient = connectionFactory.clients.get(clientKey);
      ServiceApi.Client client = managedClient;
      // Throws when the request's API key has no client in the factory.
      Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
      // A client that is not connected but already has a pending request under its key fails this
      // request with Status 17 instead of running it.
      if (!managedClient.isConnected() && holder.connectionResults.containsKey(clientKey)) {
        paramT.setFailedResult(new Status(17));
      } else {
        // Adapted clients hand over the client they wrap.
        paramT.run((A) client);
      } 
    } catch (DeadObjectException deadObjectException) {
      // When the remote binder has died, the holder switches to a ServiceDiedStep state and the
      // request is returned without having run.
      holder.postHit(new ServiceDiedStep(this, this));
    } 
    return paramT;
  }
  
  // Returns true when the client could be disconnected right away.
  @Override
  public final boolean onResultsReady() {
    if (!disconnecting) {
      if (!holder.connectionFactory.isConnectable()) {
        holder.disconnectWith(null);
        return true;
      } 
      // If the factory can still connect, disconnecting is only marked here and pending callbacks
      // are notified. completeDisconnect finishes the job later.
      disconnecting = true;
      Iterator<ClientCallback> iterator = holder.connectionFactory.pendingCallbacks.iterator();
      while (iterator.hasNext())
        iterator.next().notifyReady(); 
      return false;
    } 
    return false;
  }
  
  @Override
  public final void checkStateReady() {
    // Calling connect during a deferred disconnect cancels that disconnect and resumes through
    // the NotifyConnected payload.
    if (disconnecting) {
      disconnecting = false;
      holder.postHit(new NotifyConnected(this, this));
    } 
  }
  
  @Override
  public final void onSaveInstanceState(Bundle paramBundle) {}
  
  @Override
  public final void updateResult(ConnectionResult paramConnectionResult, ServiceApi<?> paramApi, boolean paramBoolean) {}
}
