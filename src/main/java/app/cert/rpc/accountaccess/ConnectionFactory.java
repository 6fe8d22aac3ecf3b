package app.cert.rpc.accountaccess;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class ConnectionFactory extends ConstructorTarget {
    public final Intent mSelected;
    public final Fragment mName;
    public final int mResolveMode;

    public ConnectionFactory(Intent intent, Fragment fragment, int i) {
        this.mSelected = intent;
        this.mName = fragment;
        this.mResolveMode = i;
    }

    /**
     * A null intent makes this a no-op. Otherwise mResolveMode is passed as the request code for
     * the result.
     */
    @Override
    public final void execute() {
        if (mSelected != null) {
            mName.startActivityForResult(mSelected, mResolveMode);
        }
    }
}
