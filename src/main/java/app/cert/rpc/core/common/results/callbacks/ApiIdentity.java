/*
 * Identifies an API connection by its ServiceApi instance: equals compares api by reference, and
 * hashCode uses its identity hash to match.
 */
package app.cert.rpc.core.common.results.callbacks;

import app.cert.rpc.api.ServiceApi;

/**
 * Names the connection of one API on the API manager.
 */
public final class ApiIdentity<O> {

    public final ServiceApi<O> api;

    public ApiIdentity(ServiceApi<O> api) {
        this.api = api;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApiIdentity && ((ApiIdentity<?>) o).api == api;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(api);
    }

    @Override
    public String toString() {
        return api.name;
    }
}
