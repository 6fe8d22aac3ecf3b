/*
 * Finds the first match of a pattern in a text argument and returns one capturing group as a
 * value. Case folding is Unicode-aware and becomes case-insensitive when the ignore-case argument
 * is true. A missing text or pattern, an unusable group argument, no match, an absent group or a
 * pattern that fails to compile all give the default value.
 */
package app.container;

import analytics.service.Key;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class RegexExtractor extends ContainerFunction {
    // configuration keys

    public static final String NAME_KEY        = FunctionType.REGEX_GROUP.toString();
    public static final String TEXT_KEY        = ArgumentKey.ARG0.toString();
    public static final String PATTERN_KEY     = ArgumentKey.ARG1.toString();
    public static final String IGNORE_CASE_KEY = ArgumentKey.IGNORE_CASE.toString();
    public static final String GROUP_KEY       = ArgumentKey.GROUP.toString();



    public RegexExtractor() {
        // Registers the function name together with the text and pattern keys with the superclass
        // constructor.
        super(NAME_KEY, TEXT_KEY, PATTERN_KEY);
    }



    @Override
    public final boolean check() { return true; }



    @Override
    public final Key resolve(Map<String, Key> cfg) {
        final Key text = cfg.get(TEXT_KEY), pattern = cfg.get(PATTERN_KEY);
        // The comparison is by identity, so only that exact default instance counts as an empty
        // argument.
        if (text == null || text == Values.defaultValue() || pattern == null || pattern == Values.defaultValue())
        {
            return Values.defaultValue();
        }

        // read options about pattern

        final int opts = Values.isTrue(cfg.get(IGNORE_CASE_KEY))
                ? Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE
                : Pattern.UNICODE_CASE;
        // Defaults to group 1, the first capturing group; group 0 would be the whole match.
        int index = 1;

        final Key value = cfg.get(GROUP_KEY);
        if (value != null)
        {
            final Long v = Values.toLong(value);

            // When the group argument converts to the default long, the call returns the default
            // value instead of falling back to group 1.
            if (v == Values.defaultLong()) {
                return Values.defaultValue();
            }

            index = v.intValue();
            if (index < 0) {
                return Values.defaultValue();
            }
        }

        try {
            final String t = Values.toText(text), p = Values.toText(pattern);
            String s = null;
            final Matcher matcher = Pattern.compile(p, opts).matcher(t);
            if (matcher.find()) {
                // An index above the group count leaves s null, so index 3 on a pattern with two
                // groups returns the default value; a group that took no part in the match is also
                // null.
                if (matcher.groupCount() >= index) {
                    s = matcher.group(index);
                }
            }

            if (s == null) {
                return Values.defaultValue();
            }

            return Values.toValue(s);
        }
        catch (final PatternSyntaxException pse) {}

        // Reached only after the pattern failed to compile.
        return Values.defaultValue();
    }

}
