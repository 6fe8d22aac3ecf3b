package app.container;

/** The default configuration of a limiter. */
public final class ExecutorConfig implements Configuration {
}
