package analytics.service;

/**
 * Something that an alarm dismisses when it fires.
 */
public class Dismissible {
    public volatile boolean dismissed;

    public static void dismiss(Dismissible target) {
        target.dismissed = true;
    }
}
