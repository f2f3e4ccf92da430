/*
 * Item, text and position callbacks, each a no-op default so implementers override only the ones
 * they need.
 */
package unnamed;

import android.view.View;

public interface ItemEventListener {
    default void onTextEvent(String text, boolean flag) {}

    default void onItemEvent(int position, Object item, boolean flag, View view) {}

    default void onPositionEvent(int position) {}
}
