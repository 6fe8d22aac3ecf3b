/*
 * Builds a dialog that shows a URI as its title above a list of browser action items, and fires
 * the chosen item's PendingIntent when a row is tapped. showContextMenu inflates the page layout
 * and hands it to createMenuView, which fills the header and list and registers this object as the
 * list's click handler. It then wraps the page in a BrowserActionsMenuDialog and shows it. The
 * optional listener from setDialog receives the inflated page once the dialog is on screen.
 * onItemClick dismisses the field dialog, which showContextMenu assigns, so a click assumes the
 * menu was shown through this instance. Most static methods are one-line wrappers over framework
 * calls.
 */
package app.browser.actions;

import app.browser.R;
import androidx.annotation.RestrictTo;
import androidx.browser.browseractions.BrowserActionItem;
import androidx.core.widget.TextViewCompat;
import app.annotation.ConnectionCallbacksAdapter;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.browser.browseractions.BrowserActionsFallbackMenuView;

import java.util.List;

/**
 * Class that is responsible for the UI of the Browser Actions menu.
 */
public class BrowserActionsMenuUi implements AdapterView.OnItemClickListener {
    /**
     * Log tag passed to logError when an item's intent cannot be sent.
     */
    public static final String TAG = "BrowserActionskMenuUi";

    /**
     * Listener that receives the menu's view when the dialog is shown.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @ConnectionCallbacksAdapter
    public interface BrowserActionsDialog {

        /**
         * Called once the menu dialog has been shown.
         * @param menuView The menu's view.
         */
        void onMenuViewAttached(View menuView);
    }

    /**
     * The same list is handed to the list adapter and indexed by click position in onItemClick.
     */
    public final List<BrowserActionItem> items;
    public final Uri uri;
    public final Context context;

    // The dialog which will contain the UI for the Browser Actions menu.
    public BrowserActionsMenuDialog dialog;

    /**
     * Stays null unless setDialog is called, and it must be set before showContextMenu, because
     * the show listener is only registered when this is non-null at that moment.
     */
    public BrowserActionsDialog dialogListener;

    /**
     * Public constructor.
     * @param context The context to display the UI.
     * @param uri The parsed URI to display the title text.
     * @param items The menu items to display.
     */
    public BrowserActionsMenuUi(Context context, Uri uri,
                         List<BrowserActionItem> items) {
        this.context = context;
        this.uri = uri;
        this.items = items;
    }

    /**
     * @param browserActionsDialog Listener notified with the menu's view when the menu is shown.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @ConnectionCallbacksAdapter
    public void setDialog(BrowserActionsDialog browserActionsDialog) {
        this.dialogListener = browserActionsDialog;
    }

    /**
     * Shows the Browser Actions menu.
     */
    public void showContextMenu() {
        // Inflated with no parent; the page is attached later by setDialogContentView.
        View contextMenuPage = inflateView(getLayoutInflater(context),
                R.layout.browser_actions_context_menu_page, null);
        // createMenuView fills the header and list inside contentPage before the dialog exists,
        // and returns the fallback menu view found within that same page for the dialog
        // constructor.
        dialog = new BrowserActionsMenuDialog(context,
                getFallbackMenuView(this, contextMenuPage));
        setDialogContentView(dialog, contextMenuPage);

        if (dialogListener != null) {
            setDialogOnShowListener(dialog, new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The field is read again here when the dialog shows, and the listener
                    // receives the whole inflated page, the view used as the dialog's content.
                    attachMenuView(dialogListener, contextMenuPage);
                }
            });
        }

        showDialog(dialog);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes items directly; the cast is needed because getItem returns
        // Object.
        PendingIntent pendingIntent = getPendingIntent(
                (BrowserActionItem) getItem(items, position));

        try {
            // The dialog is dismissed only after a successful send; on CanceledException the error
            // is logged and the menu stays open, so another item can still be chosen.
            sendPendingIntent(pendingIntent);
            dismissDialog(dialog);
        } catch (PendingIntent.CanceledException e) {
            logError(TAG, "Failed to send custom item action", e);
        }
    }

    // Constructs the Android fallback menu.
    private BrowserActionsFallbackMenuView createMenuView(View contentView) {
        // The cast requires the layout to put a BrowserActionsFallbackMenuView under this id.
        BrowserActionsFallbackMenuView menuView = (BrowserActionsFallbackMenuView) findViewByResId(
                contentView,
                R.id.browser_actions_menu_view);

        // Show the URI as the title text at the top of the sheet.
        TextView titleTextView = (TextView) findTextView(
                contentView,
                R.id.browser_actions_header_text);
        setViewText(titleTextView, uriToString(uri));

        // Toggle between the full title and a single ellipsized line.
        setViewClickListener(titleTextView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any limit other than Integer.MAX_VALUE counts as collapsed, so the first tap
                // expands whatever limit the layout set. For example, with a limit of 1, a tap
                // sets MAX_VALUE and clears ellipsizing; the next tap restores 1 line with an end
                // ellipsis.
                if (getMaxLines(titleTextView) != Integer.MAX_VALUE) {
                    setMaxLines(titleTextView, Integer.MAX_VALUE);
                    // Clearing the ellipsize mode lets the expanded title show in full instead of
                    // being cut with an ellipsis.
                    setEllipsize(titleTextView, null);
                } else {
                    collapseLines(titleTextView, 1);
                    setEllipsize(titleTextView, TextUtils.TruncateAt.END);
                }
            }
        });

        // Load and set up the menu items
        ListView listView = (ListView) findListView(
                contentView,
                R.id.browser_actions_menu_items);
        BrowserActionsMenuAdapter adapter = new BrowserActionsMenuAdapter(items,
                context);
        // The adapter turns each entry of items into a row of this list.
        setMenuAdapter(listView, adapter);
        // Routes row taps to onItemClick on this instance.
        setItemClickListener(listView, this);

        return menuView;
    }

    public static void showDialog(BrowserActionsMenuDialog dialog) {
        dialog.show();
    }

    public static void dismissDialog(BrowserActionsMenuDialog dialog) {
        dialog.dismiss();
    }

    public static View inflateView(LayoutInflater inflater, int resourceId, ViewGroup root) {
        return inflater.inflate(resourceId, root);
    }

    /**
     * Static entry point to the instance's private builder. The parameter is the BrowserActionsMenuUi whose
     * items and URI fill the menu.
     */
    public static BrowserActionsFallbackMenuView getFallbackMenuView(BrowserActionsMenuUi menuUi,
                                                                      View contentView) {
        return menuUi.createMenuView(contentView);
    }

    private static void attachMenuView(BrowserActionsDialog dialogListener,
                                       View contentView) {
        dialogListener.onMenuViewAttached(contentView);
    }

    public static PendingIntent getPendingIntent(BrowserActionItem item) {
        // The item's PendingIntent is what onItemClick fires.
        return item.getAction();
    }

    public static void sendPendingIntent(PendingIntent pendingIntent)
            throws PendingIntent.CanceledException {
        // PendingIntent.send throws CanceledException when the intent can no longer carry out its
        // action.
        pendingIntent.send();
    }

    public static Object getItem(List items, int position) {
        // Throws IndexOutOfBoundsException if position is outside the list.
        return items.get(position);
    }

    public static void setItemClickListener(ListView listView, AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public static void setViewClickListener(TextView textView, View.OnClickListener listener) {
        textView.setOnClickListener(listener);
    }

    private static int getMaxLines(TextView textView) {
        return TextViewCompat.getMaxLines(textView);
    }

    private static void collapseLines(TextView titleTextView, int maxLines) {
        // Same call as setMaxLines; used on the collapse path with a limit of 1.
        titleTextView.setMaxLines(maxLines);
    }

    private static void setMaxLines(TextView textView, int maxLines) {
        textView.setMaxLines(maxLines);
    }

    private static void setEllipsize(TextView titleTextView, TextUtils.TruncateAt at) {
        titleTextView.setEllipsize(at);
    }

    public static View findViewByResId(View contentView, int id) {
        return contentView.findViewById(id);
    }

    public static View findListView(View contentView, int id) {
        return contentView.findViewById(id);
    }

    public static String uriToString(Uri uri) {
        // The full string form of the URI becomes the title text.
        return uri.toString();
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        // Uses the inflater obtained from the given context, so inflated views take that context's
        // theme.
        return LayoutInflater.from(context);
    }

    public static void setViewText(TextView titleTextView, CharSequence s) {
        titleTextView.setText(s);
    }

    public static View findTextView(View contentView, int id) {
        return contentView.findViewById(id);
    }

    public static void setMenuAdapter(ListView listView, ListAdapter adapter) {
        listView.setAdapter(adapter);
    }


    public static int logError(String tag, String msg, Throwable throwable) {
        // Returns the number of bytes Log.e wrote.
        return Log.e(tag, msg, throwable);
    }

    public static void setDialogOnShowListener(Dialog dialog, DialogInterface.OnShowListener dialogListener2) {
        // Replaces any show listener already set on the dialog.
        dialog.setOnShowListener(dialogListener2);
    }

    public static void setDialogContentView(Dialog dialog, View contentView) {
        // Gives the dialog the inflated page as its whole content.
        dialog.setContentView(contentView);
    }
}
