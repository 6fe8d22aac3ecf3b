package app.layout.align;

/**
 * An alignment action that keeps the value it was last aligned to.
 */
public class ClientAction extends AlignmentAction {
    /** The value last aligned to. */
    public static final class Result {
        public Object current;
    }

    public final Result result = new Result();

    public ClientAction(Source source) {
        super(source);
    }
}
