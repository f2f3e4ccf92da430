package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Strings of the drawing tools, under the names the code uses. Each is the app's own resource id.
 */
public final class ObDrawingStrings {
    private ObDrawingStrings() {
    }

    public static final int ob_drawing_eraser_brush_size = R.string.ob_drawing_eraser_brush_size;
}
