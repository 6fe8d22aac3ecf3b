/*
 * A single shared predicate that accepts an index only when the callback registry holds a handler
 * at it.
 */
package analytics.service;

public final class HandlerPredicate implements IndexPredicate {
    public static final IndexPredicate INSTANCE = new HandlerPredicate();

    @Override // analytics.service.IndexPredicate
    public final boolean test(int i) {
        return CallbackHandler.registry.handlers.getHandler(i) != null;
    }
}
