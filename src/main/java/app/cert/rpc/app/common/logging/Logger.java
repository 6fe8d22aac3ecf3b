/*
 * Wraps android.util.Log for one tag, putting a scope prefix before each message and formatting
 * arguments with Locale.US. The tag's lowest loggable priority is read once at construction;
 * verbose and debug check that cached level, while warn, info, error and wtf always call Log.
 */
package app.cert.rpc.app.common.logging;

import androidx.annotation.Nullable;

import app.cert.rpc.app.common.annotation.ExposedApi;
import com.platform.mobile.services.shared.support.TaggedLogger;

import android.util.Log;

import java.util.Locale;

@ExposedApi
public class Logger {
    public final String prefix;
    public final String tag;
    public final TaggedLogger completionRunnable;
    public final int level;

    @ExposedApi
    public Logger(String tag, String... scopes) {
        // The varargs form joins the scopes into a prefix first; the two-string form takes the
        // prefix as given.
        this(tag, joinValues(scopes));
    }

    public Logger(String tag, String prefix) {
        this.prefix = prefix;
        this.tag = tag;
        this.completionRunnable = new TaggedLogger(this.tag);
        // Lowest priority that is loggable for this tag; ASSERT + 1 if none is.
        int logLevel = Log.VERBOSE;
        while (logLevel <= Log.ASSERT && !Log.isLoggable(this.tag, logLevel)) {
            logLevel++;
        }
        // Example: not loggable at VERBOSE but loggable at DEBUG gives level DEBUG, so debug()
        // logs and verbose() does not; later changes to the tag's setting are not seen by this
        // instance.
        this.level = logLevel;
    }

    // Builds the "[a,b] " prefix, or "" when there are no values.
    private static String joinValues(String... messages) {
        String values = "";
        if (messages.length != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (String msg : messages) {
                // Adds a comma only once something follows the bracket; an empty first value
                // leaves the length at 1, so no comma goes before the next value.
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(msg);
            }
            sb.append(']').append(' ');
            values = sb.toString();
        }
        return values;
    }

    private final String formatMessage(String msg, @Nullable Object... args) {
        // Without arguments the message is not passed to String.format, so a literal % in it is
        // logged as is.
        if (args != null && args.length > 0) {
            msg = String.format(Locale.US, msg, args);
        }
        return prefix.concat(msg);
    }

    @ExposedApi
    public void verbose(String msg, @Nullable Object... args) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(tag, formatMessage(msg, args));
        }
    }

    @ExposedApi
    public void warn(String msg, @Nullable Object... args) {
        Log.w(tag, formatMessage(msg, args));
    }

    @ExposedApi
    public boolean isLoggable(int level) {
        return this.level <= level;
    }

    @ExposedApi
    public void info(String msg, @Nullable Object... args) {
        Log.i(tag, formatMessage(msg, args));
    }

    @ExposedApi
    public void debug(String msg, @Nullable Object... args) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, formatMessage(msg, args));
        }
    }

    @ExposedApi
    public void error(String msg, @Nullable Object... args) {
        Log.e(tag, formatMessage(msg, args));
    }

    @ExposedApi
    public void error(String msg, Throwable e, @Nullable Object... args) {
        Log.e(tag, formatMessage(msg, args), e);
    }

    @ExposedApi
    public void wtf(String msg, Throwable e, @Nullable Object... args) {
        Log.wtf(tag, formatMessage(msg, args), e);
    }

    @ExposedApi
    public void wtf(Throwable throwable) {
        Log.wtf(tag, throwable);
    }
}
