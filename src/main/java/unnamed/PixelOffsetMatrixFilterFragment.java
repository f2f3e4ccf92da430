package unnamed;

import android.view.View;

/**
 * Background filter option panel of the editor's background tabs. The main background fragment
 * finds it by its class name and asks it to redraw its filter previews after the tabs change.
 */
public class PixelOffsetMatrixFilterFragment extends BaseFragment3 {

    /** Redraws the panel (and its preview list) so it shows the current background filter. */
    public final void refreshFilter() {
        View root = getView();
        if (root == null) {
            return;
        }
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) root;
            if (list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }
        root.invalidate();
    }
}
