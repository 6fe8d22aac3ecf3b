/*
 * Checks that an AlignmentStep copies the value from its action's source into the action's result
 * and marks itself applied, and that it accepts only a ClientAction.
 */
package app.layout;

import app.layout.align.AlignmentAction;
import app.layout.align.ClientAction;
import app.layout.align.AlignmentStep;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class AlignmentTest {

    @Test
    public void stepTakesTheSourcesValue() {
        ClientAction action = new ClientAction(() -> "left");
        AlignmentStep step = new AlignmentStep(action);
        step.applyAlignment(null);
        assertEquals("left", action.result.current);
        assertTrue(step.applied);

        AlignmentStep plain = new AlignmentStep(new AlignmentAction(() -> "x"));
        // With a plain AlignmentAction the cast fails before applied is set, so the step stays
        // unapplied.
        assertThrows(ClassCastException.class, () -> plain.applyAlignment(null));
        assertFalse(plain.applied);
    }
}
