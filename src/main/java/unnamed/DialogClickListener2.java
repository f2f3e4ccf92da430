package unnamed;

/**
 * Item clicks reported by list adapters to their host: the position and the item's value (a path,
 * colour or name) or the item itself. (The Facebook login dialog clicks that once shared this name
 * are library internals that no app code constructs; they are left out, see README.)
 */
public interface DialogClickListener2 {
    default void onItemClick(int position, String value) {
    }

    default void onItemClick(int position, Object item) {
    }
}
