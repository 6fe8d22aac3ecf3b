/*
 * Checks the browser actions menu inside a Robolectric activity. Showing the menu opens a dialog
 * whose header shows the page URI and whose list has one row for each item. Clicking a row sends
 * that item's pending intent and closes the dialog.
 */
package app.browser;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.browser.browseractions.BrowserActionItem;

import app.browser.actions.BrowserActionsMenuUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserActionsMenuTest {

    @Test
    public void menuShowsTheUrlAndSendsTheChosenItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A broadcast intent lets the test read the sent action back from the shadow application.
        PendingIntent open = PendingIntent.getBroadcast(activity, 0, new Intent("test.OPEN"), PendingIntent.FLAG_IMMUTABLE);
        Uri uri = Uri.parse("https://example.com/page");
        BrowserActionsMenuUi menu = new BrowserActionsMenuUi(activity, uri, List.of(new BrowserActionItem("Open", open)));
        menu.showContextMenu();
        // Idling the main looper lets the dialog show before the test inspects it.
        shadowOf(getMainLooper()).idle();
        assertTrue(menu.dialog.isShowing());
        TextView header = menu.dialog.findViewById(R.id.browser_actions_header_text);
        assertEquals(uri.toString(), header.getText().toString());
        ListView list = menu.dialog.findViewById(R.id.browser_actions_menu_items);
        assertEquals(1, list.getAdapter().getCount());

        // Clicking position 0 with a null view is enough to pick the first item. The looper is
        // idled again before the test checks the broadcast and the dialog.
        menu.onItemClick(list, null, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals("test.OPEN", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
        assertFalse(menu.dialog.isShowing());
    }
}
