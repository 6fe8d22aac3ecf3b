/*
 * Wraps android.util.Log for a fixed gating tag and an optional message prefix. Each non-PII
 * method first checks Log.isLoggable for the constructor's tag, then writes under the tag the
 * caller passes. The message goes through prependPrefix, and the varargs e and w overloads run
 * String.format before that. The PII methods write nothing, because isPiiLoggable returns false.
 * The constructor rejects a null tag or one longer than 23 characters.
 */
package com.platform.mobile.services.shared.support;

import android.util.Log;

import app.core.util.async.common.internal.Preconditions;

@com.platform.mobile.services.shared.annotation.ExposedApi
public final class TaggedLogger {
    public final String tag;
    public final String prefix;
    /**
     * A null default means the one-argument constructor stores no prefix.
     */
    public static final String DEFAULT_PREFIX = null;

    // Longest tag that still fits the 23 character limit once " PII_LOG" is appended
    public static final int MAX_PII_TAG_LENGTH = 15;

    /**
     * The constructor enforces this limit on the gating tag, so a 24-character tag fails the check
     * below.
     */
    private static final int MAX_LENGTH = 23;
    public TaggedLogger(String tag) {
        this(tag, DEFAULT_PREFIX);
    }

    public TaggedLogger(String tag, String prefix) {
        Preconditions.checkNotNull(tag, "log tag cannot be null");
        Preconditions.checkArgument(tag.length() <= MAX_LENGTH,
                "tag \"%s\" is longer than the %d character maximum", tag, MAX_LENGTH);

        this.tag = tag;

        // A null prefix and an empty one both become null, so prependPrefix needs only the null
        // test and adds nothing in either case.
        if ((prefix == null) || (prefix.length() <= 0)) {
            this.prefix = null;
        } else {
            this.prefix = prefix;
        }
    }

    private final String prependPrefix(String message) {
        // With prefix "[Auth] " and message "start", this returns "[Auth] start". With a prefix
        // set, a null message makes String.concat throw NullPointerException.
        return (prefix != null) ? prefix.concat(message) : message;
    }

    private final String formatMessage(String format, Object... args) {
        // Formatting happens before the prefix is added, so a '%' in the prefix is never read as a
        // format specifier. For example, prefix "50% " with format "%d items" and argument 3 gives
        // "50% 3 items".
        return prependPrefix(String.format(format, args));
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void d(String logTag, String msg) {
        // The level check uses this.tag, not logTag. Whether anything is written therefore depends
        // on the constructor's tag, even though the line appears under logTag.
        if (isLoggable(Log.DEBUG)) {
            Log.d(logTag, prependPrefix(msg));
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void d(String logTag, String msg, Throwable throwable) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(logTag, prependPrefix(msg), throwable);
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void e(String logTag, String format, Object... args) {
        if (isLoggable(Log.ERROR)) {
            Log.e(logTag, formatMessage(format, args));
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void e(String logTag, String msg, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e(logTag, prependPrefix(msg), throwable);
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void e(String logTag, String msg) {
        if (isLoggable(Log.ERROR)) {
            Log.e(logTag, prependPrefix(msg));
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void i(String logTag, String msg) {
        if (isLoggable(Log.INFO)) {
            Log.i(logTag, prependPrefix(msg));
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void i(String logTag, String msg, Throwable throwable) {
        if (isLoggable(Log.INFO)) {
            Log.i(logTag, prependPrefix(msg), throwable);
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final boolean isLoggable(int level) {
        // Log.isLoggable reads the level configured for the tag in system properties. When no
        // level is set, INFO and above pass.
        return Log.isLoggable(tag, level);
    }

    // PII logging is always disabled
    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final boolean isPiiLoggable() {
        return false;
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void piiDebug(String logTag, String msg) {
        if (isPiiLoggable()) {
            String tag = String.valueOf(logTag);
            // The suffix is never empty, so the tag is always concatenated. String.valueOf turns a
            // null logTag into "null", and "Auth" becomes "Auth PII_LOG". The write happens at
            // info level.
            Log.i(" PII_LOG".length() == 0 ? new String(tag) : tag.concat(" PII_LOG"), prependPrefix(msg));
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void piiInfo(String logTag, String msg, Throwable throwable) {
        if (isPiiLoggable()) {
            String tag = String.valueOf(logTag);
            Log.i(" PII_LOG".length() == 0 ? new String(tag) : tag.concat(" PII_LOG"), prependPrefix(msg), throwable);
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void v(String logTag, String msg) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(logTag, prependPrefix(msg));
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void v(String logTag, String msg, Throwable throwable) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(logTag, prependPrefix(msg), throwable);
        }
    }

    /**
     * This overload formats the arguments before prepending the prefix, like the varargs e
     * overload.
     */
    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void w(String logTag, String format, Object... args) {
        if (isLoggable(Log.WARN)) {
            Log.w(logTag, formatMessage(format, args));
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void w(String logTag, String msg) {
        if (isLoggable(Log.WARN)) {
            Log.w(logTag, prependPrefix(msg));
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void w(String logTag, String msg, Throwable throwable) {
        if (isLoggable(Log.WARN)) {
            Log.w(logTag, prependPrefix(msg), throwable);
        }
    }

    @com.platform.mobile.services.shared.annotation.ExposedApi
    public final void wtf(String logTag, String msg, Throwable throwable) {
        // Gated on the ASSERT level, this writes the message twice: once as an error and once
        // through Log.wtf. Depending on system settings, Log.wtf can end the process.
        if (isLoggable(Log.ASSERT)) {
            Log.e(logTag, prependPrefix(msg), throwable);
            Log.wtf(logTag, prependPrefix(msg), throwable);
        }
    }
}
