/*
 * Exercises the availability checks, resolution intents, error dialog and notification, package
 * helpers, deferred lifecycle and availability task against a Robolectric package manager.
 * installServices registers a fake services package whose versionCode the availability checks
 * read, while its metadata version and FLAG_STOPPED feed the package helpers. Several tests remove
 * that package midway to watch results switch, and tests that post UI work idle the main looper
 * before asserting. Deferred models a lifecycle helper whose delegate is either supplied at once
 * or handed over later through hostCallback.
 */
package app.cert.rpc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.ApiException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;

import app.cert.rpc.accountaccess.AvailabilityCache;
import app.cert.rpc.request.ClientRequirements;
import app.core.services.sdk.common.api.support.AvailabilityHelper;
import app.core.util.async.tasks.Task;
import app.ui.binding.common.lifecycle.LifecycleDelegate;
import app.ui.binding.common.lifecycle.OnDelegateCreatedListener;
import app.util.ClientRequestOptions;
import app.util.ListenerHolder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvailabilityTest {

    private Application context;
    /**
     * Shadow over the application's package manager; installing or removing packages through it
     * changes what the code under test sees for the rest of the test.
     */
    private ShadowPackageManager packages;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        packages = shadowOf(context.getPackageManager());
    }

    /**
     * A test calls this again with another version code to move the installed package on, as the
     * first test does to step from one version to the next.
     */
    private void installServices(int versionCode) {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.versionCode = versionCode;
        services.applicationInfo = new ApplicationInfo();
        services.applicationInfo.packageName = services.packageName;
        services.applicationInfo.enabled = true;
        services.applicationInfo.metaData = new Bundle();
        services.applicationInfo.metaData.putInt("com.google.android.gms.version", 1234);
        services.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        packages.installPackage(services);
    }

    /**
     * Builds a request that always needs the services and asks for the given minimum version.
     */
    private static ClientRequirements.Request request(int minVersion) {
        return new ClientRequirements.Request() {
            @Override
            public boolean requiresServices() {
                return true;
            }

            @Override
            public int getRequestedVersion() {
                return minVersion;
            }
        };
    }

    @Test
    public void availabilityFollowsTheInstalledServicesAndIsCached() {
        // With no package the check gives 1, one version below GCORE_VERSION gives 2, and exactly
        // GCORE_VERSION gives 0.
        assertEquals(1, PlayServicesErrorDialogs.isGooglePlayServicesAvailable(context));
        installServices(PlayServicesUtil.GCORE_VERSION - 1);
        assertEquals(2, PlayServicesErrorDialogs.isGooglePlayServicesAvailable(context));
        installServices(PlayServicesUtil.GCORE_VERSION);
        assertEquals(0, PlayServicesErrorDialogs.isGooglePlayServicesAvailable(context));

        // The second request(100) still yields 0 after removal, so the answer for that version
        // comes from the cache; request(200) misses it and sees the package gone, giving 1.
        AvailabilityCache versions = new AvailabilityCache();
        assertEquals(0, versions.getClientAvailability(context, request(100)));
        packages.removePackage("com.google.android.gms");
        assertEquals(0, versions.getClientAvailability(context, request(100)));
        assertEquals(1, versions.getClientAvailability(context, request(200)));
    }

    @Test
    public void resolutionIntentsByCode() {
        GmsIntentHelper helper = GmsIntentHelper.getInstance();
        // Codes 1 and 2 both lead to a store intent whose id names the services package; only code
        // 1 is checked for the referrer, which must match buildGcoreTag for the same context and
        // "x".
        Intent install = helper.createIntentForCode(context, 1, "x");
        assertEquals("com.android.vending", install.getPackage());
        assertEquals("com.google.android.gms", install.getData().getQueryParameter("id"));
        assertEquals(GmsIntentHelper.buildGcoreTag(context, "x"), install.getData().getQueryParameter("referrer"));
        assertEquals("com.google.android.gms", helper.createIntentForCode(context, 2, null).getData().getQueryParameter("id"));
        // Code 3 opens the package's app details settings and needs no context; code 9 has no
        // intent and yields null.
        Intent settings = helper.createIntentForCode(null, 3, null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.google.android.gms", settings.getDataString());
        assertNull(helper.createIntentForCode(context, 9, null));
        assertNotNull(helper.createPendingIntent(context, 1, 3, null));
        // Without a context the tag still carries GCORE_VERSION and the given text.
        assertEquals("gcore_" + PlayServicesUtil.GCORE_VERSION + "-x--", GmsIntentHelper.buildGcoreTag(null, "x"));
    }

    @Test
    public void errorDialogStartsTheResolutionAndNotificationIsPosted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // showErrorDialog returns true for code 1, but the fragment only appears after the main
        // looper runs, hence the idle before the lookup.
        assertTrue(PlayServicesErrorDialogs.showErrorDialog(1, activity, 7));
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag(PlayServicesErrorDialogs.ERROR_DIALOG_TAG));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Install", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Clicking Install starts, after an idle, the resolution for result with request code 7
        // from showErrorDialog, and closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals("com.google.android.gms", started.intent.getData().getQueryParameter("id"));
        assertFalse(dialog.isShowing());

        // The same code 1 posted as a notification instead of a dialog; the test reads its title
        // from the notification extras.
        PlayServicesErrorDialogs.showErrorNotification(1, context);
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        assertEquals("Get Google Play services",
                shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void packageFacts() {
        // Before the package exists the version reads -1 and the flag false.
        assertEquals(-1, app.util.GmsVersionReader.getGmsVersion(context, "com.google.android.gms"));
        assertFalse(app.util.GmsVersionReader.hasFlagSet(context, "com.google.android.gms"));
        installServices(1);
        // 1234 is the metadata value, not the versionCode of 1 passed to installServices; the flag
        // reads true once the package carries FLAG_STOPPED.
        assertEquals(1234, app.util.GmsVersionReader.getGmsVersion(context, "com.google.android.gms"));
        assertTrue(app.util.GmsVersionReader.hasFlagSet(context, "com.google.android.gms"));
        // Points the shadow's pid at the JVM's own process so the process name lookup finds a real
        // process, whose name the test expects to contain java.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        assertTrue(ListenerHolder.getProcessName().contains("java"));
        assertFalse(app.lib.services.sdk.common.util.InstantApps.isInstantApp(context));
        // Repeated calls hand back one shared wrapper instance, and it reports the app's own uid
        // as owning the app's own package.
        assertSame(app.lib.services.sdk.common.util.Wrappers.packageManager(context),
                app.lib.services.sdk.common.util.Wrappers.packageManager(context));
        assertTrue(app.lib.services.sdk.common.util.Wrappers.packageManager(context)
                .isPackageOfUid(android.os.Process.myUid(), context.getPackageName()));
        // Key and value arrays of unequal length are rejected with both lengths in the message;
        // equal lengths give one entry per key.
        IllegalArgumentException unequal = assertThrows(IllegalArgumentException.class,
                () -> ClientRequestOptions.newMap(new String[] {"a", "b"}, new Integer[] {1}));
        assertEquals("Key and values array lengths not equal: 2 != 1", unequal.getMessage());
        assertEquals(2, ClientRequestOptions.newMap(new String[] {"a", "b"}, new Integer[] {1, 2}).size());
    }

    /** A lifecycle helper whose delegate is the given one, or none. */
    static final class Deferred extends app.ui.binding.common.lifecycle.DeferredLifecycle<LifecycleDelegate> {
        /**
         * Null makes bindHost deliver nothing, so a test can hand a delegate over later through
         * hostCallback.
         */
        final LifecycleDelegate delegate;

        Deferred(LifecycleDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void bindHost(OnDelegateCreatedListener<LifecycleDelegate> callback) {
            // Delivers the delegate at once when there is one; otherwise nothing is delivered
            // here.
            if (delegate != null) {
                callback.onDelegateCreated(delegate);
            }
        }
    }

    @Test
    public void deferredLifecycleShowsTheFallbackOrPassesThrough() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With no delegate, onCreateView returns a fallback frame holding a layout with a message
        // and an Install button under android.R.id.button1.
        FrameLayout fallback = (FrameLayout) new Deferred(null).onCreateView(inflater, null, null);
        LinearLayout content = (LinearLayout) fallback.getChildAt(0);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("missing from your device"));
        Button button = content.findViewById(android.R.id.button1);
        assertEquals("Install", button.getText().toString());

        View delegateView = new View(context);
        StringBuilder calls = new StringBuilder();
        // The proxy records each called method's name followed by a space and returns delegateView
        // for onCreateView, null for everything else.
        LifecycleDelegate delegate = (LifecycleDelegate) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LifecycleDelegate.class}, (proxy, method, args) -> {
                    calls.append(method.getName()).append(' ');
                    return method.getName().equals("onCreateView") ? delegateView : null;
                });
        Deferred passing = new Deferred(delegate);
        FrameLayout layout = (FrameLayout) passing.onCreateView(inflater, (ViewGroup) null, null);
        passing.onStart();
        passing.onStop();
        // With a delegate ready at once, the frame shows the delegate's view and each lifecycle
        // call is forwarded in order.
        assertSame(delegateView, layout.getChildAt(0));
        assertEquals("onCreateView onStart onStop ", calls.toString());

        calls.setLength(0);
        // Detaches delegateView so it can join lateLayout; Android refuses to add a view that
        // already has a parent.
        layout.removeAllViews();
        Deferred late = new Deferred(null);
        late.onCreate(null, null, null);
        FrameLayout lateLayout = (FrameLayout) late.onCreateView(inflater, null, null);
        late.onStart();
        late.onResume();
        // The delegate arrives only now, after onStart and onResume; the test expects onCreate and
        // onCreateView to be replayed to it, but not onStart or onResume.
        late.hostCallback.onDelegateCreated(delegate);
        assertEquals("onCreate onCreateView ", calls.toString());
        assertSame(delegateView, lateLayout.getChildAt(0));

        calls.setLength(0);
        Deferred destroyed = new Deferred(null);
        destroyed.onCreate(null, null, null);
        destroyed.onCreateView(inflater, null, null);
        // After onDestroy a late delegate receives no calls at all.
        destroyed.onDestroy();
        destroyed.hostCallback.onDelegateCreated(delegate);
        assertEquals("", calls.toString());
    }

    @Test
    public void availabilityHelperTaskFollowsTheServices() {
        installServices(PlayServicesUtil.GCORE_VERSION);
        ActivityController<Activity> available = Robolectric.buildActivity(Activity.class).setup();
        // Services at GCORE_VERSION let the task succeed once the main looper idles, and stopping
        // and restarting the activity leaves it successful.
        Task<Void> ready = AvailabilityHelper.getOrCreate(available.get()).getClientsTask();
        shadowOf(getMainLooper()).idle();
        assertTrue(ready.isSuccessful());
        available.stop().restart();
        assertTrue(ready.isSuccessful());

        packages.removePackage("com.google.android.gms");
        Activity missing = Robolectric.buildActivity(Activity.class).setup().get();
        Task<Void> failing = AvailabilityHelper.getOrCreate(missing).getClientsTask();
        shadowOf(getMainLooper()).idle();
        // With the package gone a dialog is shown; cancelling it fails the task with an
        // ApiException of status 1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.cancel();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ApiException) failing.getException()).getStatusCode());
    }
}
