package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Colours of the shape-crop list (the app's R.color values).
 */
public final class ShapeColorRes {
    private ShapeColorRes() {
    }

    public static final int ob_cs_shape_dis_selected_color = R.color.ob_cs_shape_dis_selected_color;
    public static final int ob_cs_shape_selected_color = R.color.ob_cs_shape_selected_color;
}
