/*
 * Holds fixed resource identifiers as int constants, grouped by resource type in nested classes.
 */
package app.cert.rpc;

public final class ResourceIds {

  public static final class integer {
    public static final int google_play_services_version = 2131230724;
  }

  public static final class string {
    public static final int common_google_play_services_unknown_issue = 2131558717;
  }
}
