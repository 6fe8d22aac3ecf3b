package app.layout;

import app.layout.align.AttachAction;
import app.layout.align.ClientAction;
import app.layout.align.ClientBuilderBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class AlignmentTest {

    @Test
    public void stepTakesTheSourcesValue() {
        ClientAction action = new ClientAction(() -> "left");
        ClientBuilderBase step = new ClientBuilderBase(action);
        step.applyAlignment(null);
        assertEquals("left", action.cachedResults.current);
        assertTrue(step.clients);

        ClientBuilderBase plain = new ClientBuilderBase(new AttachAction(() -> "x"));
        assertThrows(ClassCastException.class, () -> plain.applyAlignment(null));
        assertFalse(plain.clients);
    }
}
