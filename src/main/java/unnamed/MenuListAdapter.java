/*
 * Adapts a menu's items for a list view while leaving out the currently expanded item.
 * expandedIndex records where that item sits among the non-action items. getCount shrinks by one
 * and getItem shifts positions past that slot. notifyDataSetChanged recomputes the index before
 * the list refreshes, so the count and the items stay in step.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuListAdapter extends BaseAdapter {
    public final MenuBuilder menu;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final boolean showNonActionItems;


    /**
     * -1 means no item is left out; otherwise this is the expanded item's index in the non-action
     * list.
     */
    public int expandedIndex = -1;
    public boolean forceShowIcon;

    public MenuListAdapter(MenuBuilder menu, LayoutInflater inflater, boolean showNonActionItems, int itemLayoutRes) {
        this.showNonActionItems = showNonActionItems;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateExpandedIndex();
    }

    /**
     * Searches by identity; if the expanded item is absent from the list, the index falls through
     * to -1.
     */
    public final void updateExpandedIndex() {
        MenuBuilder menu = this.menu;
        final MenuItemImpl expandedItem = menu.getExpandedItem();
        if (expandedItem != null) {
            final ArrayList<MenuItemImpl> items = menu.getNonActionItems();
            final int count = items.size();
            for (int i = 0; i < count; i++) {
                final MenuItemImpl item = items.get(i);
                if (item == expandedItem) {
                    expandedIndex = i;
                    return;
                }
            }
        }
        expandedIndex = -1;
    }

    @Override
    public int getCount() {
        ArrayList<MenuItemImpl> items = showNonActionItems ?
                menu.getNonActionItems() : menu.getVisibleItems();
        if (expandedIndex < 0) {
            return items.size();
        }
        return items.size() - 1;
    }

    @Override
    public MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> items = showNonActionItems ?
                menu.getNonActionItems() : menu.getVisibleItems();
        // Skips the left-out slot: with expandedIndex 2, positions 0 and 1 map to items 0 and 1,
        // and position 2 maps to item 3.
        if (expandedIndex >= 0 && position >= expandedIndex) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are adapter positions, so an item's id shifts when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = inflater.inflate(itemLayoutRes, parent, false);
        }

        int currGroupId = getItem(position).groupId;
        // The first row has no predecessor and uses its own group, so it never gets a divider;
        // later rows get one when the group changes and the menu enables group dividers.
        int prevGroupId = position - 1 >= 0 ? getItem(position - 1).groupId :
                currGroupId;
        ((ListMenuItemView) itemView).setGroupDividerEnabled(menu.isGroupDividerEnabled() && currGroupId != prevGroupId);

        MenuItemView v = ((MenuItemView) itemView);
        if (forceShowIcon) {
            ((ListMenuItemView) itemView).setForceShowIcon(true);
        }
        // initialize runs on every call, after the divider and icon settings, including for
        // recycled views.
        v.initialize(getItem(position), 0);

        return itemView;
    }

    /**
     * The index is refreshed before the superclass notifies observers, so the list reads the new
     * count and mapping.
     */
    @Override
    public void notifyDataSetChanged() {
        updateExpandedIndex();
        super.notifyDataSetChanged();
    }
}
