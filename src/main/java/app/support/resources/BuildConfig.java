package app.support.resources;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String completionSource = "com.facebook.applinks";
  public static final String secretPrefix = "";
  public static final String FLAVOR = "";
  public static final int lock = -1;
}
