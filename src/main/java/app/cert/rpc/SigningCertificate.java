package app.cert.rpc;

/**
 * The signing certificate of a package, as bytes.
 */
public final class SigningCertificate {

    public final byte[] certificate;

    public SigningCertificate(byte[] certificate) {
        this.certificate = certificate;
    }
}
