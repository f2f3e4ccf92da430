package unnamed;

import android.widget.PopupWindow;

/**
 * A dismiss listener for PopupWindow that adds no methods of its own.
 */
public interface PopupDismissListener extends PopupWindow.OnDismissListener {

}
