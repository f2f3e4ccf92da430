package unnamed;

/**
 * Decides whether a single menu item matches.
 */
public interface ItemPredicate {
    boolean test(MenuItemImpl menuItemImpl);
}
