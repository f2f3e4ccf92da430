/*
 * Receives a menu's closing, with whether all menus are closing, and a submenu's selection, which
 * returns a boolean.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    void onCloseMenu(final MenuBuilder menu, final boolean allMenusAreClosing);

    boolean onSubMenuSelected(final MenuBuilder menu);
}
