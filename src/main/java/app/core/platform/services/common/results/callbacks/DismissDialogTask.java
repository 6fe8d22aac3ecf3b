/*
 * A pending task that first tells the host's owner about the dismissal and then dismisses the
 * dialog, but only if the dialog is still showing.
 */
package app.core.platform.services.common.results.callbacks;

import android.app.Dialog;

public final class DismissDialogTask extends PendingTask {

    public final DialogHost host;
    public final Dialog dialog;

    public DismissDialogTask(DialogHost host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        host.owner.onDismiss();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
