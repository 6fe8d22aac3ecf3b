package vendor.play.services.client.common.api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Implements {@link EntryMessage} for a {@link ResultStore}: removes the given
 * {@link BasePendingResult} from the store's pending results.
 */
public final class ResultRemover implements EntryMessage {
    public final ResultStore store;

    /**
     * @param s the result store to remove results from.
     */
    public ResultRemover(ResultStore s) {
        store = s;
    }

    /**
     * Removes only this one result; the store's other pending results stay in place.
     */
    @Override
    public final void onResult(BasePendingResult<?> result) {
        store.pendingResults.remove(result);
    }
}
