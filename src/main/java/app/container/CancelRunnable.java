/*
 * Listener that ignores item and message updates; dispatching only hands the target a new empty
 * item list.
 */
package app.container;

import java.util.ArrayList;
import java.util.List;

public final class CancelRunnable implements DataLayer.Listener {
    @Override
    public final void onItemsChanged(final List<DataLayer.Item> items, final long score) {}



    @Override
    public final void onMessage(final String message) {}



    @Override
    public final void dispatch(final ListenerDispatchRunnable target) {
        target.setItems(new ArrayList<>());
    }

}
