package unnamed;

import android.view.KeyEvent;

/**
 * Defines the interface for classes that can have key events dispatched to them.
 */
public interface KeyEventDispatcher {

    /**
     * Dispatches a KeyEvent to the current Window.
     */
    boolean superDispatchKeyEvent(KeyEvent event);

}
