/*
 * Supplies one row per browser-action item to a list view, showing the item's title and icon. The
 * adapter keeps the caller's list itself rather than a copy, so its count and positions follow
 * that list.
 */
package app.browser.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.browseractions.BrowserActionItem;

import java.util.List;

import app.browser.R;

/**
 * The rows of the browser-actions menu: each item's icon and title.
 */
public final class BrowserActionsMenuAdapter extends BaseAdapter {
    private final List<BrowserActionItem> items;
    private final Context context;

    public BrowserActionsMenuAdapter(List<BrowserActionItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever the previous item set, so every field below is written on
        // every call.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.browser_actions_context_menu_row, parent, false);
        BrowserActionItem item = items.get(position);
        ((TextView) row.findViewById(R.id.browser_actions_menu_item_text)).setText(item.getTitle());
        ImageView icon = row.findViewById(R.id.browser_actions_menu_item_icon);
        // An icon id of 0 means no icon; clearing the drawable keeps a reused row from showing the
        // earlier item's icon.
        if (item.getIconId() != 0) {
            icon.setImageResource(item.getIconId());
        } else {
            icon.setImageDrawable(null);
        }
        return row;
    }
}
