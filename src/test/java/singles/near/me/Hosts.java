/*
 * Shadows Application.onCreate so that every bind to the store's referrer service, the browser's
 * custom-tabs service, the analytics service or the advertising-id service is answered with an
 * in-process service object. Only the store package and its referrer service are also entered into
 * the shadow package manager, with an intent filter so they resolve. The static fields expose the
 * latest service objects so tests can read what they recorded. installServices runs only when a
 * test calls it, and adds the services package at a chosen version.
 */
package singles.near.me;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

import standin.AdvertisingIdService;
import standin.AnalyticsService;
import standin.CustomTabsService;
import standin.InstallReferrerService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Registers the stand-ins for the hosts these machines lack (the store app's referrer service,
 * the browser's custom-tabs service, the analytics and the advertising-id services) as soon as
 * the application's super.onCreate() runs, before ApplicationClass starts its referrer
 * connection. Named in robolectric.properties.
 */
@Implements(Application.class)
public class Hosts extends ShadowApplication {

    /**
     * These are reassigned every time onCreate runs, so a test sees the objects bound by the most
     * recent call.
     */
    public static CustomTabsService browser;
    public static AnalyticsService analytics;
    public static AdvertisingIdService advertisingId;

    /**
     * The application being shadowed, needed to reach its package manager.
     */
    @RealObject
    private Application app;

    /** Installs the services package at the given version, enabled. */
    public static void installServices(Application context, int versionCode) {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.versionCode = versionCode;
        services.applicationInfo = new ApplicationInfo();
        services.applicationInfo.enabled = true;
        // Installing through the shadow package manager makes later package lookups for the
        // services package return this info.
        shadowOf(context.getPackageManager()).installPackage(services);
    }

    @Implementation
    protected void onCreate() {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        packages.installPackage(store);
        ComponentName referrer = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(referrer);
        // onCreate can run more than once in a test, so the service is added only if it is
        // missing.
        packages.addServiceIfNotPresent(referrer);
        // The filter lets resolution of the bind action find this component; the binder itself
        // comes from the registration below.
        packages.addIntentFilterForService(referrer, new IntentFilter(bind.getAction()));
        // A bindService call matching this intent receives the component name and this service
        // object through its ServiceConnection.
        setComponentNameAndServiceForBindServiceForIntent(bind, referrer, new InstallReferrerService());

        browser = new CustomTabsService();
        // Matching uses the action together with the browser's package, so intents aimed at other
        // packages are not answered here.
        setComponentNameAndServiceForBindServiceForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.android.chrome"),
                new ComponentName("com.android.chrome", "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService"),
                browser);

        analytics = new AnalyticsService();
        setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.analytics.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "com.google.android.gms.analytics.service.AnalyticsService"),
                analytics);

        advertisingId = new AdvertisingIdService();
        setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "com.google.android.gms.ads.identifier.service.AdvertisingIdService"),
                advertisingId);
    }
}
