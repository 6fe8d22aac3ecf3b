package app.cert.rpc;

import app.cert.rpc.annotation.KeepApi;
import app.cert.rpc.accountaccess.FragmentRedirect;
import app.cert.rpc.internal.HiddenApi;
import app.cert.rpc.meta.ApiHintTarget;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * Utilities for making it easy to provide a UI for requesting that a user install/upgrade Google
 * Play services.
 *
 */
public final class PlayServicesErrorDialogs extends PlayServicesUtil {

  /**
   * Holds the same value as PlayServicesUtil.GCORE_VERSION.
   */
  @Deprecated
  public static final int GOOGLE_PLAY_SERVICES_VERSION = PlayServicesUtil.GCORE_VERSION;

  /**
   * The package name of Google Play services.
   */
  @Deprecated
  public static final String GMS_PACKAGE = "com.google.android.gms";

  /**
   * Fragment tag used to identify the error dialog.
   */
  public static final String ERROR_DIALOG_TAG = "GooglePlayServicesErrorDialog";

  /**
   * The package name of the Google Play Store.
   */
  public static final String PLAY_STORE_PACKAGE =
      "com.android.vending";

  /**
   * Returns the availability status code of Google Play services for the given context.
   *
   * @param context - context
   */
  @Deprecated
  @HiddenApi
  public static int isGooglePlayServicesAvailable(final Context context) {
    return PlayServicesUtil.checkAvailability(context);
  }

  /**
   * Shows a notification for the given error code.
   *
   * @param errorCode the reason Google Play services is unavailable
   */
  @Deprecated
  public static void showErrorNotification(final int errorCode, final Context context) {
    ErrorDialogFactory errorDialogFactory = ErrorDialogFactory.getInstance();
    // When either check holds, only the fallback notification is shown and the error-specific
    // notification is skipped.
    if (PlayServicesUtil.isCompatibleVersion(context, errorCode) ||
            PlayServicesUtil.checkGcoreState(context, errorCode)) {
      errorDialogFactory.showFallbackNotification(context);
      return;
    }
    errorDialogFactory.showErrorNotification(context, errorCode);
  }

  /**
   * Returns the error string for a given error code.
   *
   * @param errorCode the error code to translate to a human readable string
   */
  @Deprecated
  @ApiHintTarget
  public static String getErrorString(int errorCode) {
    return PlayServicesUtil.getErrorString(errorCode);
  }

  /**
   * Returns an intent to resolve the given error code, if applicable.
   *
   */
  @Deprecated
  public static PendingIntent getErrorResolutionIntent(final int errorCode,
                                                             final Context context,
                                                             final int requestCode) {
    return PlayServicesUtil.source(errorCode, context, requestCode);
  }

  /**
   * Returns an error dialog for the given error code, without a cancel listener.
   *
   * @param errorCode    the error code to show the dialog for
   * @param activity     parent activity
   * @param requestCode  request code for the resolution
   */
  @Deprecated
  public static Dialog getErrorDialog(final int errorCode,
                                      final Activity activity,
                                      final int requestCode) {
    // With a null cancel listener, cancelling the dialog notifies nobody.
    return buildErrorDialog(errorCode, activity, requestCode, null /* cancelListener */);
  }

  /**
   * Returns an error dialog for the given error code.
   *
   * @param errorCode      the error code to show the dialog for
   * @param activity       parent activity
   * @param requestCode    request code for the resolution
   * @param cancelListener listener called if the dialog is cancelled, may be null
   */
  @Deprecated
  public static Dialog buildErrorDialog(int errorCode,
                                        final Activity activity,
                                        final int requestCode,
                                        final DialogInterface.OnCancelListener cancelListener) {
    // When isCompatibleVersion holds for the caller's code, the dialog is built for code 18 instead, so
    // the requested code never reaches the factory.
    if (PlayServicesUtil.isCompatibleVersion(activity, errorCode))
      errorCode = 18;
    ErrorDialogFactory errorDialogFactory = ErrorDialogFactory.getInstance();
    return errorDialogFactory.getErrorDialog(activity, errorCode, requestCode, cancelListener);
  }

  /**
   * Returns whether the given error code is one the user can recover from.
   *
   * @param errorCode - the result of {@link
   *                  #isGooglePlayServicesAvailable(android.content.Context)}.
   */
  @Deprecated
  public static boolean isUserRecoverableError(final int errorCode) {
    return PlayServicesUtil.isRecoverableError(errorCode);
  }

  @Deprecated
  @KeepApi
  public static int getErrorStatus(final Context context, final int errorCode) {
    return PlayServicesUtil.getRawVersion(context, errorCode);
  }

  /**
   * Shows an error dialog for the given error code.
   *
   * @param errorCode      the error code to show the dialog for
   * @param activity       the active parent activity
   * @param requestCode    request code for the resolution
   * @param cancelListener listener called if the dialog is cancelled, may be null
   * @return true if a dialog was shown.
   */
  @Deprecated
  public static boolean showErrorDialogWithListener(final int errorCode,
                                                    final Activity activity,
                                                    final int requestCode,
                                                    final DialogInterface.OnCancelListener cancelListener) {
    // A null fragment sends this call down the factory path of showErrorDialogFragment.
    return showErrorDialogFragment(errorCode, activity, null, requestCode, cancelListener);
  }

  /**
   * Shows an error dialog for the given error code, without a cancel listener.
   */
  @Deprecated
  public static boolean showErrorDialog(final int errorCode,
                                        final Activity activity,
                                        final int requestCode) {
    // Same path as showErrorDialogWithListener, but cancelling the dialog notifies nobody.
    return showErrorDialogWithListener(errorCode, activity, requestCode, null);
  }

  /**
   * Shows an error dialog for the given error code.
   *
   * @param errorCode      the error code to show the dialog for
   * @param activity       parent activity
   * @param fragment       if not null, the resolution is started through this fragment
   * @param requestCode    request code for the resolution
   * @param cancelListener listener called if the dialog is cancelled, may be null
   * @return true if a dialog was shown.
   */
  public static boolean showErrorDialogFragment(
          int errorCode,
          final Activity activity,
          final Fragment fragment,
          final int requestCode,
          final DialogInterface.OnCancelListener cancelListener) {
    // This is the same substitution as in buildErrorDialog. Keep the two in step, or built and
    // shown dialogs will differ for the same input.
    if (PlayServicesUtil.isCompatibleVersion(activity, errorCode))
      errorCode = 18;
    ErrorDialogFactory errorDialogFactory = ErrorDialogFactory.getInstance();
    // With a fragment, the dialog is built here so its resolution runs through the fragment's
    // callbacks. Without one, the factory both builds and shows the dialog.
    if (fragment != null) {
      final Dialog dialog = ErrorDialogFactory.createErrorDialog(
              activity,
              errorCode,
              new FragmentRedirect(
                      ErrorDialogFactory.getInstance().createIntentForCode(activity,errorCode,"d"), fragment, requestCode),
              cancelListener);
      // A null dialog means there is nothing to show for this code; false lets the caller react
      // without a dialog.
      if (dialog != null) {
        ErrorDialogFactory.showDialog(activity,dialog,ERROR_DIALOG_TAG,cancelListener);
        return true;
      }
      return false;
    } else {
      return errorDialogFactory.showErrorDialog(activity,errorCode,
              requestCode,cancelListener);
    }
  }

  /**
   * Returns the context related to the remote Google Play Services app.
   *
   */
  public static Context getRemoteContext(final Context context) {
    return PlayServicesUtil.remoteContext(context);
  }

  /**
   * Returns the resources related to the remote Google Play
   * Services app.
   *
   * @param context - context
   * @return the resources related to the remote Google Play
   * Services app.
   */
  public static Resources getRemoteResources(final Context context) {
    return PlayServicesUtil.remoteResources(context);
  }
}
