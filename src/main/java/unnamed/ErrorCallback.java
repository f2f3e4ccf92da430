package unnamed;

/**
 * Told which row of a list was tapped (the template, sticker, mixed-item and search-result lists
 * call it with the row's adapter position). A screen that reacts to a tap overrides it; the default
 * ignores the tap.
 */
public interface ErrorCallback {

    default void onItemClick(int position) {
    }
}
