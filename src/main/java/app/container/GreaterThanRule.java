/*
 * Predicate registered under the GREATER_THAN function id that holds when the first operand
 * compares above the second.
 */
package app.container;

import analytics.service.Key;
import java.util.Map;

public final class GreaterThanRule extends OperandPredicate {
    public static final String ID = FunctionType.GREATER_THAN.toString();

    public GreaterThanRule() {
        super(ID);
    }

    @Override
    public final boolean evaluate(Operand versioned, Operand versioned2, Map<String, Key> map) {
        // Equal operands give compareTo 0, so they yield false.
        return versioned.compareTo(versioned2) > 0;
    }
}
