package app.layout.align;

/**
 * An alignment step: it aligns the action to its source's current value.
 */
public class AlignmentStep extends AlignmentBase {
  
  /**
   * @param actionBase the action handed to the base.
   */
  public AlignmentStep(AlignmentAction actionBase) {
    super(actionBase);
  }

  /**
   * Stores the source's current value in the action's result and marks the step applied.
   */
  public void applyAlignment(AlignmentContext context) {
    ((ClientAction) action).result.current =
        action.source.getValue();
    // Reached only if action is a ClientAction; otherwise the cast throws and this flag stays
    // unchanged.
    applied = true;
  }
}
