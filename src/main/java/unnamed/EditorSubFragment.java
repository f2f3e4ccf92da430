package unnamed;

import android.view.View;

/**
 * a sub-option panel of the frame-sticker editor (EditorMainFragment), found by its class-name tag when the
 * editor refreshes its tools. updateUi() redraws the panel's view so it shows the sticker values the
 * editor has just put into the shared state.
 */
public class EditorSubFragment extends BaseFragment3 {

    public void updateUi() {
        View view = getView();
        if (isAdded() && view != null) {
            view.requestLayout();
            view.invalidate();
        }
    }
}
