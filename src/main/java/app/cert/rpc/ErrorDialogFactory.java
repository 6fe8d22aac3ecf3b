/*
 * Turns a services availability code into something the user can act on. createErrorDialog builds
 * an alert from the registry's message, title and button label, and the button's redirect starts
 * the resolution intent for a result. showErrorDialog hosts that dialog in ErrorDialogFragment so
 * that cancel events reach the caller's listener. showErrorNotification posts the same text with a
 * pending resolution intent, and showFallbackNotification checks availability again after a delay
 * before notifying.
 */
package app.cert.rpc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.base.R;

import app.cert.rpc.accountaccess.DialogRedirect;
import app.ui.binding.common.base.internal.ResourceRegistry;

/**
 * Shows what a services availability code asks of the user: an error dialog whose button starts
 * the resolution, or a notification that does.
 */
public class ErrorDialogFactory extends GmsIntentHelper {

    /**
     * Every error notification uses this one id, so a later notify replaces the earlier
     * notification instead of adding a second.
     */
    public static final int NOTIFICATION_ID = 39789;
    public static final String NOTIFICATION_CHANNEL = "com.google.android.gms.availability";

    private static final ErrorDialogFactory INSTANCE = new ErrorDialogFactory();

    public static ErrorDialogFactory getInstance() {
        return INSTANCE;
    }

    /** The dialog for the code, or null when the code has nothing to show. */
    public static Dialog createErrorDialog(Activity activity, int code, DialogRedirect redirect,
            DialogInterface.OnCancelListener cancelListener) {
        // Code 0 means there is nothing to resolve, so no dialog is built and showErrorDialog
        // returns false.
        if (code == 0) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(ResourceRegistry.getMessage(activity, code))
                .setOnCancelListener(cancelListener);
        String title = ResourceRegistry.getTitle(activity, code);
        if (title != null) {
            builder.setTitle(title);
        }
        // Without a redirect the dialog has a message and an optional title but no button.
        if (redirect != null) {
            builder.setPositiveButton(ResourceRegistry.getButtonLabel(activity, code), redirect);
        }
        return builder.create();
    }

    public static void showDialog(Activity activity, Dialog dialog, String tag, DialogInterface.OnCancelListener cancelListener) {
        // The fragment owns the dialog's cancel and dismiss; the cancel listener goes to the fragment.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        fragment.dialog = dialog;
        fragment.cancelListener = cancelListener;
        fragment.show(activity.getFragmentManager(), tag);
    }

    public Dialog getErrorDialog(Activity activity, int code, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        // A redirect is always passed here, so the dialog always gets a button. If
        // createIntentForCode yields null, ActivityRedirect.execute starts nothing.
        return createErrorDialog(activity, code, new ActivityRedirect(activity, createIntentForCode(activity, code, DIALOG_TAG), requestCode),
                cancelListener);
    }

    public boolean showErrorDialog(Activity activity, int code, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = getErrorDialog(activity, code, requestCode, cancelListener);
        if (dialog == null) {
            return false;
        }
        showDialog(activity, dialog, PlayServicesErrorDialogs.ERROR_DIALOG_TAG, cancelListener);
        return true;
    }

    /** Posts a notification whose tap starts the resolution of the code. */
    public void showErrorNotification(Context context, int code) {
        // Request code 0 is used for the pending intent. When the registry has no title for the
        // code, the notification falls back to the ticker string.
        PendingIntent resolution = createPendingIntent(context, code, 0, NOTIFICATION_TAG);
        String title = ResourceRegistry.getTitle(context, code);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The channel is created before every notify. Creating a channel that already exists
        // updates it rather than adding another. Auto-cancel below removes the notification once
        // the user taps it.
        manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                context.getString(R.string.common_google_play_services_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, NOTIFICATION_CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(title != null ? title : context.getString(R.string.common_google_play_services_notification_ticker))
                .setContentText(ResourceRegistry.getMessage(context, code))
                .setContentIntent(resolution)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    /** While the services may be updating, looks again in two minutes and notifies if still needed. */
    public void showFallbackNotification(Context context) {
        // The application context is captured instead of the given one, so the delayed task does
        // not keep an activity alive for the two minutes.
        Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int code = PlayServicesUtil.checkAvailability(appContext);
            // Only codes the user can fix (1, 2, 3, 9) lead to a notification. Success or updating
            // (18) posts nothing.
            if (PlayServicesUtil.isRecoverableError(code)) {
                showErrorNotification(appContext, code);
            }
        }, 120000);
    }

    /** Starts the resolution intent for a result on the activity. */
    static final class ActivityRedirect extends DialogRedirect {
        final Activity activity;
        final android.content.Intent intent;
        final int requestCode;

        ActivityRedirect(Activity activity, android.content.Intent intent, int requestCode) {
            this.activity = activity;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        @Override
        public void execute() {
            if (intent != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /** Keeps the error dialog across configuration changes. */
    public static class ErrorDialogFragment extends DialogFragment {
        Dialog dialog;
        DialogInterface.OnCancelListener cancelListener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // When the system recreates the fragment, these fields are empty because they are set
            // directly and never saved. Turning off showsDialog then lets the fragment return null
            // without trying to show a missing dialog.
            if (dialog == null) {
                setShowsDialog(false);
            }
            return dialog;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // Cancel reaches the caller only through this override, because showDialog removed the
            // dialog's own cancel listener.
            if (cancelListener != null) {
                cancelListener.onCancel(dialogInterface);
            }
        }
    }
}
