package vendor.play.services.client.common.api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Told when a tracked pending result completes.
 */
public interface EntryMessage {

    void onResult(BasePendingResult<?> result);
}
