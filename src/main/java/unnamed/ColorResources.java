/*
 * Re-exports the app's R.color ids as static constants, so other code reaches these colours
 * through one holder class.
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Colours of the background-remover and shape-crop modules (the app's R.color values).
 */
public final class ColorResources {
    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private ColorResources() {
    }

    /**
     * Each value is a colour resource id, not an ARGB colour, and must be resolved through
     * resources, for example the context's getColor, before it is used for painting.
     */
    public static final int obBgRemoverDefaultTransparent = R.color.obBgRemoverDefaultTransparent;
    public static final int obBgRemoverDisableTextColor = R.color.obBgRemoverDisableTextColor;
    public static final int obBgRemoverEnableTextColor = R.color.obBgRemoverEnableTextColor;
    public static final int obBgSelectedTextColor = R.color.obBgSelectedTextColor;
    public static final int obBgUnSelectedTextColor = R.color.obBgUnSelectedTextColor;
    public static final int ob_cs_shape_dis_selected_color = R.color.ob_cs_shape_dis_selected_color;
}
