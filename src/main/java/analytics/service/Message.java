package analytics.service;

import java.io.IOException;

/**
 * A protocol-buffer message: merged from a CodedReader, written to a CodedWriter in
 * getSerializedSize() bytes.
 */
public abstract class Message {
    public abstract Message mergeFrom(CodedReader input) throws IOException;

    public abstract void writeTo(CodedWriter output) throws IOException;

    public abstract int getSerializedSize();
}
