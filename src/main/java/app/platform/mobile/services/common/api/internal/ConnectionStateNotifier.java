/*
 * Relays each background state change to the registry's handler as message 1, carrying the boolean
 * state.
 */
package app.platform.mobile.services.common.api.internal;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class ConnectionStateNotifier implements BackgroundDetector.BackgroundStateChangeListener {
  public final ResourceRegistry manager;
  
  public ConnectionStateNotifier(ResourceRegistry paramResourceRegistry) { manager = paramResourceRegistry; }
  
  @Override
  public final void onBackgroundStateChanged(boolean paramBoolean) {
    // The message is queued rather than handled inline, so the registry reacts later, in its
    // handler's order.
    ResourceRegistry.refreshCallback(manager).sendMessage(ResourceRegistry.refreshCallback(manager).obtainMessage(1, Boolean.valueOf(paramBoolean)));
  }
}
