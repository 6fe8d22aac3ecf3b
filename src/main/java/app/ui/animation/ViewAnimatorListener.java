package app.ui.animation;

import android.view.View;

/** Told of a view animation's stages: when it starts, ends and is cancelled. */
public interface ViewAnimatorListener {
    void onAnimationStart(View view);

    void onAnimationCancel(View view);

    void onAnimationEnd(View view);
}
