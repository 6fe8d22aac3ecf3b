package app.layout.align;

/**
 * An alignment action and the source of its value.
 */
public class AlignmentAction {
    /** Gives the value an action aligns to. */
    public interface Source {
        Object getValue();
    }

    public final Source source;

    public AlignmentAction(Source source) {
        this.source = source;
    }
}
