package unnamed;

import android.view.View;

/**
 * Events of a list of templates or tags: an item was changed or opened, an index was picked, a
 * tag was added or removed. Each host reacts to the events its list sends.
 */
public interface ListenerCallbacks {

    /** The item at {@code position} was clicked ({@code clicked}) or changed; {@code view} is its shared view. */
    default void onItemChanged(int position, Object item, boolean clicked, View view) {
    }

    /** The entry at {@code index} was picked. */
    default void onIndexSelected(int index) {
    }

    /** A tag was added ({@code removed} false) or removed. */
    default void onTextChanged(String text, boolean removed) {
    }
}
