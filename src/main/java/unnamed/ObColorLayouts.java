/*
 * Holds one static int per layout that the shape crop and colour picker code inflates, each copied
 * from the app's R.layout field of the same name, so the constant and that R field can be used
 * interchangeably.
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layout resources of the shape crop and colour picker screens.
 */
public final class ObColorLayouts {

    /**
     * The class only carries static ids, so the private constructor keeps it from being
     * instantiated.
     */
    private ObColorLayouts() {
    }

    /**
     * The value is whatever id the resource build gives this layout; renaming or deleting the
     * layout resource breaks this line at compile time.
     */
    public static final int ob_cs_activity_main = R.layout.ob_cs_activity_main;
    public static final int ob_cs_activity_shape_list = R.layout.ob_cs_activity_shape_list;
    public static final int ob_cs_bg_card_gradient = R.layout.ob_cs_bg_card_gradient;
    public static final int ob_cs_bg_card_gradient_custom = R.layout.ob_cs_bg_card_gradient_custom;
    public static final int ob_cs_bg_color_list = R.layout.ob_cs_bg_color_list;
    public static final int ob_cs_bg_static_options = R.layout.ob_cs_bg_static_options;
    public static final int ob_cs_fragment_image_back = R.layout.ob_cs_fragment_image_back;
    public static final int ob_cs_hori_shape_item = R.layout.ob_cs_hori_shape_item;
    public static final int ob_cs_shape_image_item = R.layout.ob_cs_shape_image_item;
    public static final int ob_cs_sub_fragment_new = R.layout.ob_cs_sub_fragment_new;
    public static final int ob_cs_sub_fragment_new_tab = R.layout.ob_cs_sub_fragment_new_tab;
    public static final int ob_cs_view_loading_item = R.layout.ob_cs_view_loading_item;
    public static final int ob_cs_view_loading_item_horizontal = R.layout.ob_cs_view_loading_item_horizontal;
    public static final int ob_cs_view_refresh_item = R.layout.ob_cs_view_refresh_item;
    public static final int ob_cs_view_refresh_item_horizontal = R.layout.ob_cs_view_refresh_item_horizontal;
    public static final int ob_cs_zoom_ui_control_fragment = R.layout.ob_cs_zoom_ui_control_fragment;
}
