package analytics.service;

/**
 * Makes the schemas of messages.
 */
public interface SchemaFactory {
}
