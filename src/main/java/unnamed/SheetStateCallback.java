package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Watches a sheet's drag state: once the sheet is hidden, the sheet closes through its own
 * dismissSafely, so a hidden sheet never stays behind as an empty dialog.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BaseBottomSheetFragment sheet;

    public SheetStateCallback(BaseBottomSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN && sheet.isAdded()) {
            sheet.dismissSafely();
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
