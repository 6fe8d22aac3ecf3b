package app.container;

import java.util.Map;

import app.internal.common.Operator;
import app.internal.common.Version;

public final class GreaterEqualsFunction
        extends OperandPredicate {
    public static final String operatorName = Operator.GREATER_EQUALS.toString();

    public GreaterEqualsFunction() {
        super(operatorName);
    }

    @Override
    public final boolean evaluate(Operand get,
                                  Operand set,
                                  Map<String, Version> params) {
        // Equal operands also match. Only a strictly smaller first operand fails.
        return get.compareTo(set) >= 0;
    }
}
