package app.transport.backend.transport.config.backend;

/**
 * Build-time constants.
 */
public final class BuildConfig {

  public static final String LIBRARY_PACKAGE_NAME = "com.google.android.datatransport.backend" + ".cct";

  /**
   * Concatenates to "2.3.3"; the final int 3 is appended as text, not added.
   */
  public static final String VERSION_NAME = ("2" + '.' + "3" + '.') + 3;

  public static final int VERSION_CODE = -1;

  public static final boolean isDebugBuild = false;

  public static final String BUILD_TYPE = "rel" + "ease";

  public static final String VERSION_SUFFIX = "";

}
