/*
 * Holds fixed build constants for the library: its version string, a -1 sentinel, release flags
 * and build type, a suffix, and an interop component name.
 */
package version.build;

public final class BuildInfo {
  public static final String LIBRARY_VERSION = "16.0.1";
  public static final int NO_VALUE = -1;
  public static final boolean IS_DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_SUFFIX = "";
  public static final String INTEROP_COMPONENT_NAME =
      "com.google.firebase.installations.interop";
}
