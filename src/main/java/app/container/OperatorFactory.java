package app.container;

import app.model.proto.Definition;

/**
 * Supplies the Definition.Body for an operator.
 */
public interface OperatorFactory {
    Definition.Body create();
}
