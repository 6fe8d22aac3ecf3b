/*
 * Builds one string from the app's own signing-certificate hashes: it reads the current package's
 * signatures, hashes each with SHA-1, Base64-encodes each digest and joins them with the
 * separator.
 */
package app.core.util.signature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureHelper {
    public static final String SEPARATOR = ":";

    public static String getAppSignatures(Context context) {
        String result = "";
        try {
            // get all package signatures for the current package
            final Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures;

            // for each signature create a compatible hash
            final StringBuilder appCodes = new StringBuilder();
            final MessageDigest sha1 = MessageDigest.getInstance("SHA1");

            for (Signature signature : signatures) {
                sha1.update(signature.toByteArray());
                // digest() resets the MessageDigest, so each signature is hashed alone rather than
                // combined with earlier ones.
                final String hash = Base64.encodeToString(sha1.digest(),
                        Base64.DEFAULT);
                appCodes.append(hash).append(SEPARATOR);
            }


            // If no signatures were found this stays empty; otherwise the trailing separator is
            // dropped, so "a:b:" becomes "a:b".
            if (appCodes.length() > 0) {
                // убираем последий разделитель
                appCodes.setLength(appCodes.length() - 1);
                result = appCodes.toString();
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
        }

        // Empty when the package lookup or SHA1 lookup failed.
        return result;
    }
}
