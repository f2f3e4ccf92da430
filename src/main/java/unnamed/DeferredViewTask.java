package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;


/**
 * Runnable that acts on one view later, for example when posted to a handler. The id chooses the
 * action.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class DeferredViewTask implements Runnable {
    public final int id;
    public final View targetView;

    public DeferredViewTask(int id, View view) {
        super();
        this.id = id;
        this.targetView = view;
    }

    @Override
    public final void run() {
        switch (id) {
            // Any id other than 0 requests the soft keyboard for the target view through the input
            // method service.
            default:
                {
                    View view = this.targetView;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                    return;
                }
        }
    }
}
