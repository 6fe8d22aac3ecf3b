package app.cert.rpc.accountaccess;

import android.content.DialogInterface;

/**
 * The positive button of an error dialog: it runs the redirect, then closes the dialog.
 */
public abstract class DialogRedirect implements DialogInterface.OnClickListener {

    public abstract void execute();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            execute();
        } finally {
            dialog.dismiss();
        }
    }
}
