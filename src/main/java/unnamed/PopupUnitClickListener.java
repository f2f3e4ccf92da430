package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.bg.socialcardmaker.R;

/**
 * One row of the unit popup on the home create screen: index 0 pixels, 1 centimeters,
 * 2 millimeters, 3 inches. A tap switches the unit, converts the typed size, updates the labels
 * and the DPI choice, and closes the popup.
 */
public final class PopupUnitClickListener implements View.OnClickListener {
    public final OptionClickListener owner;
    public final PopupWindow popupWindow;
    public final int index;

    public PopupUnitClickListener(OptionClickListener owner, PopupWindow popupWindow, int index) {
        this.owner = owner;
        this.popupWindow = popupWindow;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        HomeCreateFragment fragment = owner.mon;
        int unitId;
        switch (index) {
            case 1:
                unitId = R.id.txt_centimeters;
                break;
            case 2:
                unitId = R.id.txt_millimeters;
                break;
            case 3:
                unitId = R.id.txt_inches;
                break;
            default:
                unitId = R.id.txt_pixel;
                break;
        }
        HomeCreateFragment.selectUnit(fragment, unitId);
        HomeCreateFragment.convertInputValues(fragment);
        HomeCreateFragment.updateUnitLabel(fragment);
        HomeCreateFragment.selectRatioByInput(fragment);
        HomeCreateFragment.dismissPopup(popupWindow);
    }
}
