/*
 * Single-method test that accepts or rejects a MenuItemImpl.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

public interface ItemPredicate {
    boolean test(MenuItemImpl menuItemImpl);
}
