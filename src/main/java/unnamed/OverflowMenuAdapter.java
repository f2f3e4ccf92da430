/*
 * List adapter over the menu's non-action items that hides the currently expanded item.
 * findExpandedIndex records where that item sits, and getCount and getItem both shift around that
 * slot. notifyDataSetChanged recomputes the slot before refreshing, so counts and positions match
 * the current menu.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class OverflowMenuAdapter extends BaseAdapter {
    public final OverflowMenuPresenter menu;
    /**
     * Index of the expanded item in the non-action list, or -1 when none is expanded.
     */
    public int selectedIndex = -1;

    public OverflowMenuAdapter(OverflowMenuPresenter menu) {
        this.menu = menu;
        findExpandedIndex();
    }

    @Override
    public final int getCount() {
        int count = menu.menuBuilder.getNonActionItems().size();
        if (selectedIndex < 0) {
            return count;
        }
        // One row fewer because the expanded item is not shown.
        return count - 1;
    }

    @Override
    public final MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> items = menu.menuBuilder.getNonActionItems();
        int index = position;
        // Positions at or past the hidden slot skip over it: with items [A,B,C,D] and C expanded
        // at 2, the count is 3 and position 2 returns D.
        if (selectedIndex >= 0 && index >= selectedIndex) {
            index++;
        }
        return items.get(index);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates the presenter's item layout only when no recycled view is given; the cast
            // below requires that layout to be a MenuItemView.
            convertView = menu.inflater.inflate(menu.itemLayoutRes, parent, false);
        }
        MenuItemView itemView = (MenuItemView) convertView;
        itemView.initialize(getItem(position), 0);
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        findExpandedIndex();
        super.notifyDataSetChanged();
    }

    /**
     * Matches by reference, not equals; if no expanded item is set or it is not in the list, the
     * slot resets to -1.
     */
    public final void findExpandedIndex() {
        MenuItemImpl expandedItem = menu.menuBuilder.getExpandedItem();
        if (expandedItem != null) {
            ArrayList<MenuItemImpl> items = menu.menuBuilder.getNonActionItems();
            for (int i = 0, count = items.size(); i < count; i++) {
                if (items.get(i) == expandedItem) {
                    selectedIndex = i;
                    return;
                }
            }
        }
        selectedIndex = -1;
    }
}
