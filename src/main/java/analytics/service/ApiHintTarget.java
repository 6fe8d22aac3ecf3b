package analytics.service;

/**
 * Something that an alarm dismisses when it fires.
 */
public class ApiHintTarget {
    public volatile boolean dismissed;

    public static void dismiss(ApiHintTarget target) {
        target.dismissed = true;
    }
}
