/*
 * Resolves the advertiser-id container function by asking the ContainerInitializer for the
 * advertising id on each resolve call, so the value is read fresh every time rather than cached.
 */
package app.container;

import android.content.Context;

import app.sdk.core.tagging.common.annotation.UsesReflection;
import analytics.service.Key;

import java.util.Map;

/**
 * Supplies the advertiser id as a tag value.
 */
public final class AdInfoProvider extends ContainerFunction {

  public static final String ADVERTISER_KEY = FunctionType.ADVERTISER_ID.toString();

  public final ContainerInitializer provider;

  public AdInfoProvider(Context context) {
    // Looks up the initializer for the context through ContainerInitializer.getInstance and hands
    // it to the other constructor.
    this(ContainerInitializer.getInstance(context));
  }

  @UsesReflection
  public AdInfoProvider(ContainerInitializer providerArg) {
    super(ADVERTISER_KEY);
    provider = providerArg;
    // Called once up front; the result is not used here.
    provider.getAdvertisingId();
  }

  @Override
  public final boolean check() {
    return false;
  }

  @Override
  public final Key resolve(Map<String, Key> map) {
    final String id = provider.getAdvertisingId();
    // A null id resolves to Values.defaultValue instead of a null Key.
    return id != null
        ? Values.toValue(id)
        : Values.defaultValue();
  }
}
