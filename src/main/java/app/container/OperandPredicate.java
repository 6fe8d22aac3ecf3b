package app.container;

import java.util.Map;

import analytics.service.Key;

/**
 * A predicate over two numbers; an argument that is not a number gives false.
 */
public abstract class OperandPredicate extends BinaryPredicate {
    public OperandPredicate(String name) {
        super(name);
    }

    public abstract boolean evaluate(Operand first, Operand second, Map<String, Key> map);

    @Override
    public final boolean test(Key first, Key second, Map<String, Key> map) {
        Operand a = Values.toOperand(first);
        Operand b = Values.toOperand(second);
        return a != Values.defaultOperand() && b != Values.defaultOperand() && evaluate(a, b, map);
    }
}
