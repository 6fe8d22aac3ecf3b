package app.core.platform.services.common.results.callbacks;

import android.app.Dialog;

public final class Registry extends PendingTask {

    public final DialogHost completionSource;
    public final Dialog dialog;

    public Registry(DialogHost completionSource, Dialog dialog) {
        this.completionSource = completionSource;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        completionSource.owner.onDismiss();
        // The owner is notified first. Dismiss is skipped when the dialog is no longer showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
