package app.container;

import java.util.Map;
import app.tag.model.TagValue;

public abstract class StringConditionBase extends TagPairRule {
    public abstract boolean matches(String str, String str2, Map<String, TagValue> map);

    public StringConditionBase(String str) {
        super(str);
    }

    @Override
    public final boolean evaluate(TagValue tagValue, TagValue tagValue2, Map<String, TagValue> map) {
        String asString = AdIdHelper.asString(tagValue);
        String asString2 = AdIdHelper.asString(tagValue2);
        // If either value converts to the sentinel, the condition fails without calling matches.
        if (asString == AdIdHelper.sentinel() || asString2 == AdIdHelper.sentinel()) {
            return false;
        }
        return matches(asString, asString2, map);
    }
}
