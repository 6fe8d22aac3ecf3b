/*
 * Reads one plain value by handing the stream to StreamParser.readFrom. It returns the trimmed
 * text before the next ',', '}' or ']'.
 */
package app.cert.rpc.services.common.remote.mapping;

import java.io.BufferedReader;
import java.io.IOException;

public final class PlainValueReader implements StreamParser.Reader {
    @Override
    public final Object read(StreamParser parser, BufferedReader bufferedReader) throws StreamParser.ReadException, IOException {
        // Pure delegation; parse and IO exceptions propagate unchanged.
        return StreamParser.readFrom(parser, bufferedReader);
    }
}
