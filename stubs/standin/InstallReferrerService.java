/*
 * Stand-in for the store app's install-referrer service, a host these machines lack. The run
 * registers this Binder for that service; it answers the referrer the run passes in the system
 * property "install.referrer".
 */
package standin;

import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public class InstallReferrerService extends IGetInstallReferrerService.Stub {

    public static final String REFERRER_PROPERTY = "install.referrer";

    @Override
    public Bundle c(Bundle request) {
        Bundle details = new Bundle();
        details.putString("install_referrer", System.getProperty(REFERRER_PROPERTY, ""));
        return details;
    }
}
