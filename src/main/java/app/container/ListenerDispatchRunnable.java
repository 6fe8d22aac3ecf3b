package app.container;

import java.util.List;

/**
 * Takes the items a data-layer store has saved.
 */
public interface ListenerDispatchRunnable {
    void setItems(List<DataLayer.Item> items);
}
