package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Style ids of the drawing screens.
 */
public abstract class DrawingStyle {
    public static final int ObDrawing_ThemeOverlay_App_MaterialAlertDialog = R.style.ObDrawing_ThemeOverlay_App_MaterialAlertDialog;
}
