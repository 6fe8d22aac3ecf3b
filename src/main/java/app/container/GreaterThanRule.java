package app.container;

import java.util.Map;

public final class GreaterThanRule extends RemoteCallImpl {
    public static final String lock = app.internal.core.Operator.GREATER_THAN.toString();

    public GreaterThanRule() {
        super(lock);
    }

    @Override
    public final boolean matches(Versioned versioned, Versioned versioned2, Map<String, app.internal.core.Option> map) {
        // Strictly greater, so equal versions do not match; the option map is unused.
        return versioned.compareTo(versioned2) > 0;
    }
}
