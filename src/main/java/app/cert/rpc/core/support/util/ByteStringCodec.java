package app.cert.rpc.core.support.util;

import android.util.Base64;

/**
 * Turns bytes into a URL-safe Base64 string and back.
 */
public final class ByteStringCodec {

    private ByteStringCodec() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static byte[] decode(String value) {
        return Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
