package app.layout.align;

/**
 * An alignment base: the action it aligns, and whether a step has been applied.
 */
public class AlignmentBase {
    public final AlignmentAction action;
    public boolean applied;

    public AlignmentBase(AlignmentAction action) {
        this.action = action;
    }
}
