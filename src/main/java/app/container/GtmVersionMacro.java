/*
 * A container function, registered under the GTM_VERSION type id, that resolves to a fixed version
 * string.
 */
package app.container;

import analytics.service.Key;
import java.util.Map;

public final class GtmVersionMacro extends ContainerFunction {
    public static final String ID = FunctionType.GTM_VERSION.toString();
    private static final String version = "4.00";

    public GtmVersionMacro() {
        super(ID);
    }

    @Override
    public final boolean check() {
        return true;
    }

    @Override
    public final Key resolve(Map<String, Key> map) {
        return Values.toValue(version);
    }
}
