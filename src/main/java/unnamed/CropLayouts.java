package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layout resources of the shape crop controls.
 */
public final class CropLayouts {

    private CropLayouts() {
    }

    public static final int ob_cs_rotate_ui_control_fragment = R.layout.ob_cs_rotate_ui_control_fragment;
}
