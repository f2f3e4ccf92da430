package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Receives menu close events and submenu selections from a MenuBuilder.
 */
public interface MenuCallback {
    void onCloseMenu(final MenuBuilder p0, final boolean p1);

    boolean onSubMenuSelected(final MenuBuilder p0);
}
