/*
 * Defers building a certificate-check explanation until call runs. The result is the "allowed" or
 * "not allowed" line with the package name and the certificate's SHA-256.
 */
package app.cert.rpc;

import java.util.concurrent.Callable;

public final class CertCheckMessageTask implements Callable {

    public final boolean enabled;
    public final String name;
    public final SigningCertificate args;

    public CertCheckMessageTask(boolean enabled, String name,
            SigningCertificate args) {
        this.enabled = enabled;
        this.name = name;
        this.args = args;
    }

    @Override
    public final Object call() throws Exception {
        // If SHA-256 is not available, call throws NoSuchAlgorithmException.
        return CertCheckMessages.explain(enabled, name, args);
    }
}
