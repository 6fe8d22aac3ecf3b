package app.support.internal.ads.identifier.support;

import android.graphics.drawable.Drawable;

/**
 * The constant state of EmptyDrawable: every drawable made from it is the one empty instance.
 */
public final class ClientRequestOptions extends Drawable.ConstantState {

    public ClientRequestOptions(Object unused) {
    }

    @Override
    public Drawable newDrawable() {
        return EmptyDrawable.getInstance();
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
