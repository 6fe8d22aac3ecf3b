/*
 * Static helpers that copy a string into an Android CharArrayBuffer and encode a Bitmap as an
 * in-memory JPEG byte array.
 */
package app.util;

import android.database.CharArrayBuffer;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.cert.rpc.annotation.Internal;

import java.io.ByteArrayOutputStream;

@Internal
public final class ClientImpl {
	
	@Internal
	public static void copyString(final String sourceString, CharArrayBuffer buffer) {
		if (!TextUtils.isEmpty(sourceString)) {
			// Note: The buffer size can be greater than the actual text length.  When this happens, resize will not reallocate.
			final char[] data = buffer.data;
			// Reallocates only when the array is missing or too short; for example, a 10-char
			// array given a 4-char string is reused, and sizeCopied of 4 marks the valid prefix.
			if (data == null || data.length < sourceString.length()) {
				buffer.data = sourceString.toCharArray();
			} else {
				sourceString.getChars(0, sourceString.length(), buffer.data, 0);
			}
			buffer.sizeCopied = sourceString.length();
		} else {
			// A null or empty source leaves the data array untouched and marks zero valid chars.
			buffer.sizeCopied = 0;
		}
	}
	
	@Internal
	public static byte[] bitmapToBytes(final Bitmap bitmap) {
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG quality setting, and the output is held in memory.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		
		return bos.toByteArray();
	}
	
}
