/*
 * Reports the device's current screen resolution, read from the device info that the parent class
 * supplies, either as a Resolution or as a width-by-height string; prepare does no work.
 */
package analytics.service;

import analytics.annotation.Preserved;
import app.sdk.services.core.analytics.service.AnalyticsContext;

@Preserved
public final class ConnectionFactory extends AdIdInfoImpl
{
  @Preserved
  public ConnectionFactory(AnalyticsContext completion)
  {
    super(completion);
  }

  @Override
  public final void prepare() {}

  /**
   * Both methods call assertInitialized before reading display info.
   */
  public final String getSize()
  {
    assertInitialized();
    Resolution resolution = getResolution();
    int i = resolution.width;
    int j = resolution.height;
    // For example, a width of 1080 and a height of 1920 give "1080x1920".
    return i + "x" + j;
  }

  public final Resolution getResolution()
  {
    assertInitialized();
    return getDeviceInfo().getCurrentResolution();
  }
}
