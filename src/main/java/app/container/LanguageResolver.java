package app.container;

import java.util.Locale;
import java.util.Map;

import app.annotation.access.Internal;
import app.annotation.nullness.NonNull;
import app.internal.common.Operator;
import app.internal.common.Version;

/**
 * Resolves to a version chosen from the device's default locale language; the incoming map is not
 * consulted.
 */
@NonNull
@Internal
public final class LanguageResolver extends AlarmScheduler {
    public static final String languageKey = Operator.LANGUAGE.toString();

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
    public final Version resolve(Map<String, Version> map)
    {
        Locale l;

        l = Locale.getDefault();

        if (l != null) {
            String lang = l.getLanguage();

            // For example, a default locale of English gives "en". A null locale or language falls
            // back to the default version.
            if (lang != null)
                return VersionFactory.forLanguage(lang.toLowerCase());

            return VersionFactory.defaultVersion();

        }

        return VersionFactory.defaultVersion();
    }
}
