package app.container;

import android.content.Context;
import android.provider.Settings;

import app.tagging.model.MacroType;
import app.tagging.model.MacroValue;

import java.util.Map;

public final class AndroidIdProvider
  extends AlarmScheduler
{
  public static final String uniqueId = MacroType.MOBILE_ADWORDS_UNIQUE_ID.toString();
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
  public final MacroValue resolve(Map<String, MacroValue> paramMap)
  {
    // Settings.Secure.getString returns null when no value is stored; resolve then falls back to
    // VersionFactory.defaultValue().
    String androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
    if (androidId != null) {
      return VersionFactory.toValue(androidId);
    }
    // No Android ID available on this device
    return VersionFactory.defaultValue();
  }
}
