/*
 * Converts milliseconds to truncated seconds (1999 gives 1), keeping -1.
 */
package app.util;

import java.util.regex.Pattern;

public final class ConnectedState {
	public static Pattern pattern;
	
	public static int toSeconds(final int millis) {
		return (millis != -1) ? (millis / 1000) : -1;
	}
}
