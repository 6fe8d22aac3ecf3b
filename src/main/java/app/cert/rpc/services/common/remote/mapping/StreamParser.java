package app.cert.rpc.services.common.remote.mapping;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Reads values from a character stream; a Reader reads one kind of value.
 */
public class StreamParser {

    public interface Reader {
        Object read(StreamParser parser, BufferedReader bufferedReader) throws ReadException, IOException;
    }

    public static class ReadException extends Exception {
        public ReadException(String message) {
            super(message);
        }
    }

    /**
     * Reads one plain value: the characters up to the next ',', '}' or ']', which is left unread,
     * without the white space around them.
     */
    public static Object readFrom(StreamParser parser, BufferedReader bufferedReader) throws ReadException, IOException {
        StringBuilder value = new StringBuilder();
        bufferedReader.mark(1);
        int c;
        while ((c = bufferedReader.read()) != -1 && ",}]".indexOf(c) < 0) {
            value.append((char) c);
            bufferedReader.mark(1);
        }
        if (c != -1) {
            bufferedReader.reset();
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            throw new ReadException("Expected a value");
        }
        return text;
    }
}
