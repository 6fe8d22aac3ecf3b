/*
 * Stores configuration values by key in one concurrent map, so any thread can add values and read
 * them back. Text added under "description" or "subtitle" is also passed on to the ErrorBuilder
 * that was attached last.
 */
package analytics.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.sdk.services.core.analytics.service.AnalyticsComponent;
import app.sdk.services.core.analytics.service.AnalyticsContext;

/**
 * The analytics configuration, added key by key. The app's description and subtitle are the
 * "description" and "subtitle" texts; a builder attached to it gets them as they are added.
 */
public final class ErrorConfig extends AnalyticsComponent implements BuilderAccess<ErrorConfig>, Configurable {
    /**
     * A ConcurrentHashMap, so a null key or value throws NullPointerException, and a repeated key
     * replaces the earlier value.
     */
    public final Map<String, Object> values = new ConcurrentHashMap<>();
    private volatile ErrorBuilder attached;

    public ErrorConfig(AnalyticsContext context) {
        super(context);
    }

    @Override
    public ErrorConfig context() {
        return this;
    }

    /**
     * Replaces any earlier builder; values added before this call are not replayed to it.
     */
    public void attach(ErrorBuilder builder) {
        attached = builder;
    }

    @Override
    public void addNumber(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void addText(String key, String value) {
        values.put(key, value);
        // Read once into a local, so the check and the call use the same builder even if attach
        // runs at the same time.
        ErrorBuilder builder = attached;
        if (builder != null && "description".equals(key)) {
            builder.setDescription(value);
        } else if (builder != null && "subtitle".equals(key)) {
            builder.setSubtitle(value);
        }
    }

    @Override
    public void addFlag(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void addLabel(String key, String value) {
        // Labels share the map with texts but never reach the builder, even under "description".
        values.put(key, value);
    }

    public String getDescription() {
        return (String) values.get("description");
    }

    public String getSubtitle() {
        return (String) values.get("subtitle");
    }
}
