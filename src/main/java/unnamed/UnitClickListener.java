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
                CustomRatioFragment._access$1100((CustomRatioFragment) owner.target, R.id.txt_pixel);
                CustomRatioFragment._access$1200((CustomRatioFragment) owner.target);
                CustomRatioFragment._access$1300((CustomRatioFragment) owner.target);
                // Only the pixel branch calls _access$1400. The three physical units share
                // _access$1600 in its place.
                CustomRatioFragment._access$1400((CustomRatioFragment) owner.target);
                // _access$1500 with the popup always runs last, after the unit text and the shared
                // _access$1200/_access$1300 steps.
                CustomRatioFragment._access$1500((CustomRatioFragment) owner.target, popup);
                return;
            }
            case 1: {
                CustomRatioFragment._access$1100((CustomRatioFragment) owner.target, R.id.txt_centimeters);
                CustomRatioFragment._access$1200((CustomRatioFragment) owner.target);
                CustomRatioFragment._access$1300((CustomRatioFragment) owner.target);
                CustomRatioFragment._access$1600((CustomRatioFragment) owner.target);
                CustomRatioFragment._access$1500((CustomRatioFragment) owner.target, popup);
                return;
            }
            case 2: {
                CustomRatioFragment._access$1100((CustomRatioFragment) owner.target, R.id.txt_millimeters);
                CustomRatioFragment._access$1200((CustomRatioFragment) owner.target);
                CustomRatioFragment._access$1300((CustomRatioFragment) owner.target);
                CustomRatioFragment._access$1600((CustomRatioFragment) owner.target);
                CustomRatioFragment._access$1500((CustomRatioFragment) owner.target, popup);
                return;
            }
            default: {
                CustomRatioFragment._access$1100((CustomRatioFragment) owner.target, R.id.txt_inches);
                CustomRatioFragment._access$1200((CustomRatioFragment) owner.target);
                CustomRatioFragment._access$1300((CustomRatioFragment) owner.target);
                CustomRatioFragment._access$1600((CustomRatioFragment) owner.target);
                CustomRatioFragment._access$1500((CustomRatioFragment) owner.target, popup);
                return;
            }
        }
    }
}
