package analytics.service;

import java.io.IOException;

/**
 * Errors for malformed protocol-buffer input.
 */
public final class ProtocolErrors {
    private ProtocolErrors() {
    }

    /** A group closed by another tag than its own end-group tag. */
    public static IOException invalidEndTag() {
        return new IOException("Protocol message end-group tag did not match expected tag.");
    }

    /** A tag with wire type 6 or 7. */
    public static IOException invalidWireType() {
        return new IOException("Protocol message tag had invalid wire type.");
    }
}
