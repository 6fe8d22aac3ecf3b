package app.cert.rpc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Explains a certificate check: whether the package was allowed, its name and the SHA-256 of its
 * certificate.
 */
public final class CertCheckMessages {

    private CertCheckMessages() {
    }

    public static String explain(boolean allowed, String packageName, SigningCertificate args) throws NoSuchAlgorithmException {
        StringBuilder sha = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(args.certificate)) {
            sha.append(String.format("%02x", b));
        }
        return (allowed ? "allowed" : "not allowed") + ": pkg=" + packageName + ", sha256=" + sha;
    }
}
