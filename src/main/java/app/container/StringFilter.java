/*
 * Single-method predicate that decides whether a given string is accepted.
 */
package app.container;

import app.annotation.hidden.HiddenApi;
import app.annotation.internal.InternalApi;

@InternalApi
@HiddenApi
public interface StringFilter {
    boolean accept(String valueToAccept);
}
