/*
 * Gives each drawing-screen layout the code inflates a static int equal to the R.layout field of
 * the same name, so both resolve to the same resource.
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layout resources of the drawing (brush and eraser) screens.
 */
public final class ObDrawingLayouts {

    /**
     * Only static ids live here, so the class is never instantiated.
     */
    private ObDrawingLayouts() {
    }

    /**
     * The value is taken from R when the class loads, so renaming the layout means renaming it
     * here as well.
     */
    public static final int ob_drawing_activity_ob_drawing_root = R.layout.ob_drawing_activity_ob_drawing_root;
    public static final int ob_drawing_background_bg_color_list = R.layout.ob_drawing_background_bg_color_list;
    public static final int ob_drawing_background_bg_static_options = R.layout.ob_drawing_background_bg_static_options;
    public static final int ob_drawing_brush_angle_fragment = R.layout.ob_drawing_brush_angle_fragment;
    public static final int ob_drawing_brush_eraser_fragment = R.layout.ob_drawing_brush_eraser_fragment;
    public static final int ob_drawing_brush_offset_control_fragment = R.layout.ob_drawing_brush_offset_control_fragment;
    public static final int ob_drawing_brush_opacity_control_fragment = R.layout.ob_drawing_brush_opacity_control_fragment;
    public static final int ob_drawing_brush_size_fragment = R.layout.ob_drawing_brush_size_fragment;
    public static final int ob_drawing_brush_type_fragment = R.layout.ob_drawing_brush_type_fragment;
}
