package unnamed;

import android.view.View;

public interface ItemEventListener2 {
    void onDialogClosed();

    /**
     * Default no-op, so implementers need only override onDialogClosed.
     */
    default void handleAction(int startPos, Object value) {
    }

    default void onButtonClick(int actionId, Boolean isRow, View fromView, View toView) {
    }
}
