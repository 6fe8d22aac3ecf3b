package app.cert.rpc;

/**
 * The signing certificate of a package, as bytes.
 */
public final class ClientArgs {

    public final byte[] certificate;

    public ClientArgs(byte[] certificate) {
        this.certificate = certificate;
    }
}
