package analytics.service;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/** Reads the advertising id from its source; callers hold it by key while they use it. */
public class AdvertisingIdReader {
    public final Callable<String> source;
    public final Set<String> keys = new HashSet<>();

    public AdvertisingIdReader(Callable<String> source) {
        this.source = source;
    }

    public static AdvertisingIdReader getInstance(AdvertisingIdReader stub) {
        return stub;
    }

    public void acquire(String key) {
        keys.add(key);
    }

    /** Reads the id once; a failing read gives a result that carries the error. */
    public static Result fetch(AdvertisingIdReader stub) {
        Result result = new Result();
        try {
            result.id = stub.source.call();
        } catch (Exception e) {
            result.error = e;
        }
        return result;
    }

    /** One read's id or error, handed to each listener added. */
    public static final class Result {
        public String id;
        public Exception error;

        public void addListener(AdIdReadListener listener) {
            listener.onComplete(this);
        }
    }
}
