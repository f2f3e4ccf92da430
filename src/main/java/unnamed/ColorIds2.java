package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Colours of the drawing tool (the app's R.color values).
 */
public final class ColorIds2 {
    private ColorIds2() {
    }

    public static final int ob_drawing_brush_type_img_default_color = R.color.ob_drawing_brush_type_img_default_color;
    public static final int ob_drawing_brush_type_img_selected_color = R.color.ob_drawing_brush_type_img_selected_color;
    public static final int ob_drawing_brush_type_text_default_color = R.color.ob_drawing_brush_type_text_default_color;
    public static final int ob_drawing_showcase_erase_pointer = R.color.ob_drawing_showcase_erase_pointer;
    public static final int ob_drawing_straight_line_center_color = R.color.ob_drawing_straight_line_center_color;
    public static final int ob_drawing_straight_line_stroke_center_color = R.color.ob_drawing_straight_line_stroke_center_color;
    public static final int ob_drawing_straight_line_text_color = R.color.ob_drawing_straight_line_text_color;
}
