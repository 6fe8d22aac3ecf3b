package app.ui.animation;

import android.view.View;

/** Told of a view animation's stages: dispatchEnd when it starts, dispatchCancel when it ends, clientKey when it is cancelled. */
public interface ViewAnimatorListener {
    void dispatchEnd(View view);

    void clientKey(View view);

    void dispatchCancel(View view);
}
