package app.container;

import analytics.service.Key;

import java.util.Map;

/**
 * Supplies the current time in milliseconds as a tag value. */
public final class TimestampProvider extends ContainerFunction {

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
  public final Key resolve(Map<String, Key> map) {
    // Read anew on every resolve, so two resolves can give different values; the map is ignored.
    return Values.toValue(System.currentTimeMillis());
  }
}
