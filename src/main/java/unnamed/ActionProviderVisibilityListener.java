/*
 * Forwards an action provider's visibility change to the menu item in menuItemHolder by calling
 * onItemVisibleChanged on that item's B field; nothing happens while no holder is set.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
    public MenuItemHolder menuItemHolder;
    public final MenuItemMapper presenter;
    public final ActionProvider actionProvider;

    public ActionProviderVisibilityListener(MenuItemMapper menuItemMapper, ActionProvider actionProvider) {
        this.presenter = menuItemMapper;
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean z) {
        MenuItemHolder holder = this.menuItemHolder;
        if (holder != null) {
            // The holder's target is cast to w10, so a target of any other type throws
            // ClassCastException.
            w10 menuItem = (w10) holder.target;
            menuItem.B.onItemVisibleChanged(menuItem);
        }
    }
}
