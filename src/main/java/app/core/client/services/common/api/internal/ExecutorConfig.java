package app.core.client.services.common.api.internal;

/**
 * How a remote call is run; the calls take it only to keep their older constructors.
 */
public final class ExecutorConfig {
}
