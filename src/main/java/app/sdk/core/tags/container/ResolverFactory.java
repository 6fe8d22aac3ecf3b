package app.sdk.core.tags.container;

import analytics.service.Key;
import app.container.Resolver;

/** Creates resolvers by name and takes the configuration they share. */
public interface ResolverFactory {
    Resolver create(String name);

    void onConfig(Key configNode);
}
