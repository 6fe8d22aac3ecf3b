/*
 * Container function that resolves to the default locale's language in lower case, or to the
 * default value when none is available.
 */
package app.container;

import java.util.Locale;
import java.util.Map;

import app.annotation.access.Internal;
import app.annotation.nullness.NonNull;
import analytics.service.Key;

@NonNull
@Internal
public final class LanguageResolver extends ContainerFunction {
    public static final String languageKey = FunctionType.LANGUAGE.toString();

    public LanguageResolver()
    {
        super(languageKey);
    }

    @Override
    public final boolean check()
    {
        return false;
    }

    @Override
    public final Key resolve(Map<String, Key> map)
    {
        Locale l;

        // The map argument is ignored, so the result depends only on the default locale.
        l = Locale.getDefault();

        if (l != null) {
            String lang = l.getLanguage();

            // Lower-casing maps a language such as "EN" to "en".
            if (lang != null)
                return Values.toValue(lang.toLowerCase());

            return Values.defaultValue();

        }

        return Values.defaultValue();
    }
}
