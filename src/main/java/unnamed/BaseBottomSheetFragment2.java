package unnamed;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The base of the purchase and offer sheets (and the link sheet): the app's bottom sheet,
 * BaseBottomSheetFragment, whose back key and dismiss handling they share.
 */
public class BaseBottomSheetFragment2 extends BaseBottomSheetFragment {

    /**
     * The tablet layouts wrap the sheet's content in a container card: such a sheet opens fully
     * expanded and never stops half way. Phones pass null and keep the default behaviour.
     */
    public final void setupContainer(View container) {
        if (container == null) {
            return;
        }
        container.post(() -> {
            Dialog dialog = getDialog();
            if (dialog instanceof BottomSheetDialog) {
                BottomSheetBehavior<?> behavior = ((BottomSheetDialog) dialog).getBehavior();
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /** Same as setupContainer; the free-trial sheet uses this name. */
    public final void setupContainerView(View container) {
        setupContainer(container);
    }
}
