/*
 * An identity resolver: each key resolves to itself.
 */
package app.sdk.core.tags.container;

import analytics.service.Key;
import app.container.Resolution;
import app.container.Resolver;

/** Resolves a value to itself. */
public final class DefaultResolver implements Resolver {
    @Override
    public Resolution resolve(Key item) {
        // A new Resolution is built on every call, holding the item as given.
        return new Resolution(item);
    }
}
