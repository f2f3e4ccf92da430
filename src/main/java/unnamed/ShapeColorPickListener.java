package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivityTab;

/**
 * Listener of the shape screen's colour picker overlay (ObCShapeMainActivityTab). Each picked
 * colour (on release of the selector) is applied to the shape as a list pick would be (no list
 * scroll). A touch outside the picker ends it (onCompleted, then the screen closes the overlay and
 * writes colorPickerValue back as the current colour): if nothing was picked, the colour current
 * when the picker opened is kept as that value. The opening gradient and shape are kept with it.
 */
public final class ShapeColorPickListener implements StatusListener {
    public final ObCShapeMainActivityTab activity;
    public final Integer openColor;
    public final GradientModel openGradient;
    public final String openShape;
    private boolean picked;

    public ShapeColorPickListener(ObCShapeMainActivityTab activity, Integer openColor, GradientModel openGradient, String openShape) {
        this.activity = activity;
        this.openColor = openColor;
        this.openGradient = openGradient;
        this.openShape = openShape;
    }

    /** A drag on the selector began; the colour is applied when it is released. */
    @Override
    public void onStarted() {
    }

    @Override
    public void onStatus(int color, String hex) {
        picked = true;
        // -11 tells onColorSelected not to scroll any list.
        activity.onColorSelected(null, -11, color);
    }

    @Override
    public void onCompleted() {
        if (!picked && openGradient == null && (openShape == null || openShape.isEmpty())) {
            activity.colorPickerValue = openColor;
        }
    }
}
