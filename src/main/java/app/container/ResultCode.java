package app.container;

/** Status codes of a failed resource load. */
public final class ResultCode {
    /** Nothing could be read or fetched. */
    public static final int NOT_AVAILABLE = 0;
    /** The server answered with an error: loads back off further. */
    public static final int RESET_CODE = 1;

    private ResultCode() {
    }
}
