package app.core.collection.view;

/** An operation the view cannot carry out, with the reason. */
public class ViewException extends Exception {
    /** Why an operation failed. */
    public enum ErrorCode {
        NOT_SUPPORTED
    }

    public final ErrorCode errorCode;

    public ViewException(ErrorCode errorCode) {
        super(errorCode.name());
        this.errorCode = errorCode;
    }
}
