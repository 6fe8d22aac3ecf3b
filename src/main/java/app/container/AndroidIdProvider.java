package app.container;

import android.content.Context;
import android.provider.Settings;

import analytics.service.Key;

import java.util.Map;

public final class AndroidIdProvider
  extends ContainerFunction
{
  public static final String uniqueId = FunctionType.MOBILE_ADWORDS_UNIQUE_ID.toString();
  public final Context context;
  
  public AndroidIdProvider(Context paramContext)
  {
    super(uniqueId);
    this.context = paramContext;
  }
  
  @Override
  public final boolean check()
  {
    // Always true, so the null case is handled in resolve rather than here.
    return true;
  }
  
  @Override
  public final Key resolve(Map<String, Key> paramMap)
  {
    // Settings.Secure.getString returns null when no value is stored; resolve then falls back to
    // Values.defaultValue().
    String androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
    if (androidId != null) {
      return Values.toValue(androidId);
    }
    // No Android ID available on this device
    return Values.defaultValue();
  }
}
