package app.container;

import app.sdk.core.tagging.internal.model.FunctionType;
import app.sdk.core.tagging.internal.model.TagValue;

import java.util.Map;

/**
 * Supplies the current time in milliseconds as a tag value. */
public final class TimestampProvider extends NamedTagSet {

  public static final String TIME_KEY = FunctionType.TIME.toString();

  public TimestampProvider() {
    super(TIME_KEY);
  }

  @Override
  public final boolean check() {
    // Always false, whatever the input.
    return false;
  }

  @Override
  public final TagValue resolve(Map<String, TagValue> map) {
    // Read anew on every resolve, so two resolves can give different values; the map is ignored.
    return AdIdHelper.objectToValue(System.currentTimeMillis());
  }
}
