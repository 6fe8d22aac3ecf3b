/*
 * A click listener that launches a stored intent through a stored context.
 */
package app.ui.binding.common.lifecycle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * The fallback's button: starts the intent that resolves the services error.
 */
public final class OpenInPlayAction implements View.OnClickListener {

    public final Context context;
    public final Intent intent;

    public OpenInPlayAction(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        // When no activity can handle the intent, the error is only logged and the click does
        // nothing more; other exceptions still propagate.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
        }
    }
}
