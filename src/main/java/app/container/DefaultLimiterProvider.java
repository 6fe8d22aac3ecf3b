/*
 * Each call creates a fresh object: a LimiterProvider from completionSource, a DefaultBuilder from
 * builder.
 */
package app.container;

public final class DefaultLimiterProvider implements BuilderAccess {
    @Override
    public FailureListenerTask completionSource() {
        return new LimiterProvider();
    }

    @Override
    public Builder builder() {
        return new DefaultBuilder();
    }
}
