package app.container;

import java.util.Map;

import app.sdk.android.tags.common.annotation.Internal;
import analytics.service.Key;

@Internal
public final class CustomVariableMacro extends ContainerFunction {
    public static final String CUSTOM_KEY =
            FunctionType.CUSTOM_VAR.toString();
    public static final String NAME_KEY =
            ArgumentKey.NAME.toString();
    public static final String DEFAULT_KEY =
            ArgumentKey.DEFAULT_VALUE.toString();
    public final DataLayer valueProvider;

    public CustomVariableMacro(DataLayer provider) {
        super(CUSTOM_KEY, NAME_KEY);
        this.valueProvider = provider;
    }

    @Override
    public final boolean check() {
        return false;
    }

    @Override
    public final Key resolve(Map<String, Key> map) {
        // Key of the argument holding the variable name
        String name = NAME_KEY;

        Key macroValue = map.get(name);
        // If the name argument is missing, extract receives null.
        String resolvedName = Values.toText(macroValue);
        // Only a null from the provider falls through; an empty string is still returned as the
        // value.
        Object value = valueProvider.apply(resolvedName);

        if (value != null) {
            return Values.toValue(value);
        }

        // A provider value always wins. Otherwise this uses the DEFAULT argument, or
        // Values.defaultValue() when that argument is also absent.
        Key defaultMacro = map.get(DEFAULT_KEY);
        return defaultMacro != null ? defaultMacro : Values.defaultValue();
    }
}
