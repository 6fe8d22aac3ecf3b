package app.container;

import java.util.ArrayList;
import java.util.List;

/** The tags a host holds. */
public final class TagRegistry {
    public final List<String> tags = new ArrayList<>();
}
