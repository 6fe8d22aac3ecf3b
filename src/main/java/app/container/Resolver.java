package app.container;

import app.model.data.Value;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface Resolver {

	Resolution resolve(Value item);

}
