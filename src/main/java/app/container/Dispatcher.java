/*
 * Contract for sending a batch of hit events and reporting pending work.
 */
package app.container;

import java.util.List;

public interface Dispatcher {
    boolean hasPending();

    void dispatch(List<HitEvent> hits);
}
