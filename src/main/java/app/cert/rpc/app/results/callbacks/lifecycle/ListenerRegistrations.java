/*
 * Defines the key for a listener registration: the listener, compared by identity, plus a type
 * string.
 */
package app.cert.rpc.app.results.callbacks.lifecycle;

/**
 * Listener registrations on a client.
 */
public final class ListenerRegistrations {

    private ListenerRegistrations() {
    }

    /** Names one registered listener: the listener and its type. */
    public static final class PendingRequest<L> {
        public final L listener;
        public final String type;

        public PendingRequest(L listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            // The listener is compared with ==, so two equal but distinct listener objects give
            // different keys; a null type in the other key throws.
            return o instanceof PendingRequest && ((PendingRequest<?>) o).listener == listener
                    && ((PendingRequest<?>) o).type.equals(type);
        }

        @Override
        public int hashCode() {
            // identityHashCode matches the == test in equals, so equal keys always hash alike.
            return System.identityHashCode(listener) * 31 + type.hashCode();
        }
    }
}
