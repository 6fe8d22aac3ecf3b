/*
 * Each call returns a new instance, DefaultCompletionSource from completionSource and
 * ExecutorConfig from executorConfig, with nothing cached or shared.
 */
package app.container;

public final class LimiterProvider implements FailureListenerTask {
    @Override
    public CompletionSource completionSource() {
        return new DefaultCompletionSource();
    }

    @Override
    public Configuration executorConfig() {
        return new ExecutorConfig();
    }
}
