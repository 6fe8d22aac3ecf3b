/*
 * A static helper that builds a ColorStateList from a selector parser by delegating to the
 * platform's ColorStateList.createFromXml with the given theme.
 */
package app.core.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Inflates a colour state list from a selector. */
public final class ColorStateListXmlInflater {
    private ColorStateListXmlInflater() {
    }

    /**
     * Parse and I/O errors from the platform call propagate to the caller unchanged.
     */
    public static ColorStateList createFromXml(Resources resources, XmlPullParser parser, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        return ColorStateList.createFromXml(resources, parser, theme);
    }
}
