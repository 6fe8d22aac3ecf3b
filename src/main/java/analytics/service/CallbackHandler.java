package analytics.service;

import java.util.HashMap;

/**
 * The handler messages, and the registry of the handlers by number.
 */
public final class CallbackHandler {
    public static final CallbackHandler registry = new CallbackHandler();
    public final Handlers handlers = new Handlers();

    /** A handler message; it keeps its fields as unknown fields. */
    public static final class Handler extends BaseMessage<Handler> {
        public static Handler newInstance() {
            return new Handler();
        }
    }

    public static final class Handlers extends HashMap<Integer, Handler> {
        public Handler getHandler(int number) {
            return get(number);
        }
    }
}
