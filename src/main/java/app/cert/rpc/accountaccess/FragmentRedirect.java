package app.cert.rpc.accountaccess;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class FragmentRedirect extends DialogRedirect {
    public final Intent intent;
    public final Fragment fragment;
    public final int requestCode;

    public FragmentRedirect(Intent intent, Fragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    /**
     * A null intent makes this a no-op. Otherwise requestCode is passed as the request code for
     * the result.
     */
    @Override
    public final void execute() {
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
