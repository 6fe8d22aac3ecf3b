/*
 * Holds the four fields of an analytics event, which are category, action, label and a numeric
 * value, as a ParamsBase with plain getters. toString builds its text from a map through
 * ParamsBase.toStringHelper. copyTo merges this object into another one and overwrites only the
 * fields that are set here, so later merges layer over earlier ones.
 */
package vendor.sdk.platform.services.core.analytics;

import android.text.TextUtils;

import java.util.HashMap;

import vendor.sdk.platform.services.common.annotation.InternalApi;
import analytics.service.ParamsBase;

@InternalApi
public final class EventParams extends ParamsBase {
  public String category;
  public String action;
  public String label;
  public long value;

  // Copies the fields that are set into the given params.
  @Override
  public final void copyTo(ParamsBase paramsBase) {
    // Passing any other ParamsBase subtype throws ClassCastException.
    EventParams clientSettings = (EventParams) paramsBase;
    if (!TextUtils.isEmpty(category)) {
      clientSettings.category = category;
    }
    if (!TextUtils.isEmpty(action)) {
      clientSettings.action = action;
    }
    if (!TextUtils.isEmpty(label)) {
      clientSettings.label = label;
    }
    // Zero counts as unset, so an explicit 0 never overwrites the target's value.
    if (value != 0) {
      clientSettings.value = value;
    }
  }

  @Override
  public final String toString() {
    HashMap<String, Object> hashMap = new HashMap<String, Object>();
    hashMap.put("category", category);
    hashMap.put("action", action);
    hashMap.put("label", label);
    // The long is boxed to Long for the map.
    hashMap.put("value", value);
    return ParamsBase.toStringHelper(hashMap);
  }

  public final String getCategory() {
    return category;
  }

  public final String getAction() {
    return action;
  }

  public final String getLabel() {
    return label;
  }

  public final long getValue() {
    return value;
  }
}
