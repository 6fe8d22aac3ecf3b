package analytics.service;

/**
 * The app's description and subtitle as the analytics hits report them.
 */
public final class ErrorBuilder {
    public volatile String description;
    public volatile String subtitle;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
