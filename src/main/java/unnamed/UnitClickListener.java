package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.bg.socialcardmaker.R;

/**
 * One of the four unit rows: pixels, centimeters, millimeters, inches.
 * Each row, on click, sets the unit text via CustomRatioFragment._access$1100,
 * then runs _access$1200 and _access$1300, then _access$1400 for pixels or
 * _access$1600 for centimeters/millimeters/inches, and finally _access$1500
 * with the popup.
 */
public final class UnitClickListener implements View.OnClickListener {

    public final ClickDispatcher4 owner;
    public final int unitIndex;
    public final PopupWindow popup;

    /**
     * unitIndex 0 means pixels, 1 centimeters and 2 millimeters. Every other value, including
     * negatives, selects inches.
     */
    public UnitClickListener(ClickDispatcher4 owner, PopupWindow popup, int unitIndex) {
        this.unitIndex = unitIndex;
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // Every branch casts owner.target to CustomRatioFragment. A target of any other type
        // throws ClassCastException before anything changes.
        switch (unitIndex) {
            case 0: {
                CustomRatioFragment.changeSelectedUnit((CustomRatioFragment) owner.target, R.id.txt_pixel);
                CustomRatioFragment.updateUnitLabels((CustomRatioFragment) owner.target);
                CustomRatioFragment.convertEnteredSize((CustomRatioFragment) owner.target);
                // Only pixels hide the DPI options; the three physical units show them.
                CustomRatioFragment.hideDpiOptions((CustomRatioFragment) owner.target);
                // The popup is closed last, after the unit labels and the size conversion.
                CustomRatioFragment.dismissPopup((CustomRatioFragment) owner.target, popup);
                return;
            }
            case 1: {
                CustomRatioFragment.changeSelectedUnit((CustomRatioFragment) owner.target, R.id.txt_centimeters);
                CustomRatioFragment.updateUnitLabels((CustomRatioFragment) owner.target);
                CustomRatioFragment.convertEnteredSize((CustomRatioFragment) owner.target);
                CustomRatioFragment.showDpiOptions((CustomRatioFragment) owner.target);
                CustomRatioFragment.dismissPopup((CustomRatioFragment) owner.target, popup);
                return;
            }
            case 2: {
                CustomRatioFragment.changeSelectedUnit((CustomRatioFragment) owner.target, R.id.txt_millimeters);
                CustomRatioFragment.updateUnitLabels((CustomRatioFragment) owner.target);
                CustomRatioFragment.convertEnteredSize((CustomRatioFragment) owner.target);
                CustomRatioFragment.showDpiOptions((CustomRatioFragment) owner.target);
                CustomRatioFragment.dismissPopup((CustomRatioFragment) owner.target, popup);
                return;
            }
            default: {
                CustomRatioFragment.changeSelectedUnit((CustomRatioFragment) owner.target, R.id.txt_inches);
                CustomRatioFragment.updateUnitLabels((CustomRatioFragment) owner.target);
                CustomRatioFragment.convertEnteredSize((CustomRatioFragment) owner.target);
                CustomRatioFragment.showDpiOptions((CustomRatioFragment) owner.target);
                CustomRatioFragment.dismissPopup((CustomRatioFragment) owner.target, popup);
                return;
            }
        }
    }
}
