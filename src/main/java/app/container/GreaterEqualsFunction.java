/*
 * Predicate for the GREATER_EQUALS function name that is true when the first operand compares at
 * or above the second.
 */
package app.container;

import java.util.Map;

import analytics.service.Key;

public final class GreaterEqualsFunction
        extends OperandPredicate {
    public static final String operatorName = FunctionType.GREATER_EQUALS.toString();

    public GreaterEqualsFunction() {
        super(operatorName);
    }

    @Override
    public final boolean evaluate(Operand get,
                                  Operand set,
                                  Map<String, Key> params) {
        // Equal operands pass; params is ignored.
        return get.compareTo(set) >= 0;
    }
}
