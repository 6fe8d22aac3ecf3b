package app.container;

import app.sdk.services.analytics.model.types.Key;
import app.sdk.services.analytics.model.types.Value;
import java.util.Map;

public final class VersionTag extends NamedTagSet {
    public static final String ID = Key.GTM_VERSION.toString();
    private static final String version = "4.00";

    public VersionTag() {
        super(ID);
    }

    /**
     * This always passes, so the tag resolves whatever arguments it has.
     */
    @Override
    public final boolean check() {
        return true;
    }

    @Override
    public final Value resolve(Map<String, Value> map) {
        return AdIdHelper.toValue(version);
    }
}
