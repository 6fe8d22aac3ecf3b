/*
 * Returns a new DefaultResolver on every call whatever the name, and ignores configuration nodes.
 */
package app.sdk.core.tags.container;

import analytics.service.Key;
import app.container.Resolver;

/**
 * Constructs Resolver objects.
 */
public final class ResolverFactoryImpl implements ResolverFactory {
    @Override
    public final Resolver create(final String name) {
        return new DefaultResolver();
    }

    @Override
    public final void onConfig(final Key configNode) {}
}
