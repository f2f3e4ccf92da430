package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.bg.socialcardmaker.R;

/**
 * One of the four unit rows of the canvas-resize unit popup (CanvasResizeFragment3): pixels,
 * centimeters, millimeters, inches. A click selects the unit, updates the unit label and note,
 * converts the typed width and height to the new unit, updates the DPI choice and closes the popup.
 */
public final class UnitSelectListener implements View.OnClickListener {
    public final ClickDispatcher4 owner;
    public final PopupWindow popup;
    public final int unitIndex;

    /** unitIndex 0 pixels, 1 centimeters, 2 millimeters, anything else inches. */
    public UnitSelectListener(ClickDispatcher4 owner, PopupWindow popup, int unitIndex) {
        this.owner = owner;
        this.popup = popup;
        this.unitIndex = unitIndex;
    }

    @Override
    public final void onClick(View view) {
        CanvasResizeFragment3 fragment = (CanvasResizeFragment3) owner.target;
        int unitId;
        switch (unitIndex) {
            case 0:
                unitId = R.id.txt_pixel;
                break;
            case 1:
                unitId = R.id.txt_centimeters;
                break;
            case 2:
                unitId = R.id.txt_millimeters;
                break;
            default:
                unitId = R.id.txt_inches;
                break;
        }
        CanvasResizeFragment3.selectUnit(fragment, unitId);
        CanvasResizeFragment3.updateUnitTexts(fragment);
        CanvasResizeFragment3.convertInputs(fragment);
        CanvasResizeFragment3.updateDpiRadios(fragment);
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
