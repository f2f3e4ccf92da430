/*
 * Holds integer colour resource ids as static constants on an abstract class, so they are read as
 * ColorIds fields and never through an instance. Most values are literals fixed here, colorAccent
 * is assigned in the static initializer, and the drawing-tool entries copy their values from the
 * app's R.color class. Java treats each literal-initialised field as a compile-time constant and
 * copies its value into every calling class, so a changed literal reaches those callers only after
 * they are recompiled.
 */
package unnamed;

import com.bg.socialcardmaker.R;

public abstract class ColorIds {

    /**
     * Values rise in name order but leave gaps, e.g. 2131099653 is followed by 2131099656, so no
     * id can be inferred from its neighbour's value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    /**
     * Dark and light variants take adjacent values with the dark one first, e.g. 2131099656 and
     * 2131099657.
     */
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    /**
     * The search URL text group is consecutive, from 2131099662 to 2131099665, with the base name
     * ahead of its normal, pressed and selected variants.
     */
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    /**
     * The tint entries form one unbroken block, from 2131099668 to 2131099673.
     */
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    /**
     * Same dark-then-light pairing, at 2131099675 and 2131099676.
     */
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    public static final int background_floating_material_dark = 2131099690;
    public static final int background_floating_material_light = 2131099691;
    public static final int background_material_dark = 2131099692;
    public static final int background_material_light = 2131099693;
    /**
     * Three dark/light pairs fill 2131099715 to 2131099720 with no gap.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099715;
    public static final int bright_foreground_disabled_material_light = 2131099716;
    public static final int bright_foreground_inverse_material_dark = 2131099717;
    public static final int bright_foreground_inverse_material_light = 2131099718;
    public static final int bright_foreground_material_dark = 2131099719;
    public static final int bright_foreground_material_light = 2131099720;
    public static final int button_material_dark = 2131099725;
    public static final int button_material_light = 2131099726;
    /**
     * This field has no initialiser, so it is not a compile-time constant: every read loads the
     * field at run time and first triggers the class's static initialisation.
     */
    public static final int colorAccent;
    /**
     * colorPrimary and colorPrimaryDark are consecutive at 2131099738 and 2131099739, while
     * colorAccent sits three below at 2131099735.
     */
    public static final int colorPrimary = 2131099738;
    public static final int colorPrimaryDark = 2131099739;
    /**
     * The values jump here from 2131099739 to 2131100027, another gap that rules out deriving ids
     * by position.
     */
    public static final int dim_foreground_disabled_material_dark = 2131100027;
    public static final int dim_foreground_disabled_material_light = 2131100028;
    public static final int dim_foreground_material_dark = 2131100029;
    public static final int dim_foreground_material_light = 2131100030;
    public static final int error_color_material_dark = 2131100039;
    public static final int error_color_material_light = 2131100040;
    public static final int foreground_material_dark = 2131100051;
    public static final int foreground_material_light = 2131100052;
    public static final int highlighted_text_material_dark = 2131100057;
    public static final int highlighted_text_material_light = 2131100058;
    /**
     * The blue grey shades run 2131100508 to 2131100510, then deep teal resumes at 2131100512,
     * skipping one value.
     */
    public static final int material_blue_grey_800 = 2131100508;
    public static final int material_blue_grey_900 = 2131100509;
    public static final int material_blue_grey_950 = 2131100510;
    public static final int material_deep_teal_200 = 2131100512;
    public static final int material_deep_teal_500 = 2131100513;
    /**
     * Grey shades follow the text order of their names, not numeric order: grey_100, grey_300 and
     * grey_50 take 2131100588, 2131100589 and 2131100590, so grey_50 gets a higher value than
     * grey_300.
     */
    public static final int material_grey_100 = 2131100588;
    public static final int material_grey_300 = 2131100589;
    public static final int material_grey_50 = 2131100590;
    public static final int material_grey_600 = 2131100591;
    public static final int material_grey_800 = 2131100592;
    public static final int material_grey_850 = 2131100593;
    public static final int material_grey_900 = 2131100594;
    /**
     * The two notification entries are adjacent, 2131100769 and 2131100770.
     */
    public static final int notification_action_color_filter = 2131100769;
    public static final int notification_icon_bg_color = 2131100770;
    public static final int primary_dark_material_dark = 2131101145;
    public static final int primary_dark_material_light = 2131101146;
    public static final int primary_material_dark = 2131101147;
    public static final int primary_material_light = 2131101148;
    /**
     * The four primary text entries are consecutive, from 2131101149 to 2131101152, with the
     * default pair ahead of the disabled pair.
     */
    public static final int primary_text_default_material_dark = 2131101149;
    public static final int primary_text_default_material_light = 2131101150;
    public static final int primary_text_disabled_material_dark = 2131101151;
    public static final int primary_text_disabled_material_light = 2131101152;
    public static final int ripple_material_dark = 2131101162;
    public static final int ripple_material_light = 2131101163;
    /**
     * The rsb entries are consecutive, from 2131101166 to 2131101169, with the seek bar default
     * first and the three thumb colours after it.
     */
    public static final int rsbColorSeekBarDefault = 2131101166;
    public static final int rsbColorThumbBorder = 2131101167;
    public static final int rsbColorThumbDefault = 2131101168;
    public static final int rsbColorThumbPressed = 2131101169;
    public static final int secondary_text_default_material_dark = 2131101174;
    public static final int secondary_text_default_material_light = 2131101175;
    public static final int secondary_text_disabled_material_dark = 2131101176;
    public static final int secondary_text_disabled_material_light = 2131101177;
    /**
     * The six switch thumb entries run without a gap, from 2131101193 to 2131101198, in dark/light
     * pairs.
     */
    public static final int switch_thumb_disabled_material_dark = 2131101193;
    public static final int switch_thumb_disabled_material_light = 2131101194;
    public static final int switch_thumb_material_dark = 2131101195;
    public static final int switch_thumb_material_light = 2131101196;
    public static final int switch_thumb_normal_material_dark = 2131101197;
    public static final int switch_thumb_normal_material_light = 2131101198;
    public static final int tooltip_background_dark = 2131101208;
    public static final int tooltip_background_light = 2131101209;

    static {
        // Because colorAccent is assigned here and not on its declaration, it is kept out of
        // compile-time constant copying. Static initialisers run in text order, so this runs
        // before the R.color fields declared below.
        colorAccent = 2131099735;
    }

    // Colours of the drawing tool (the app's R.color values).
    public static final int ob_drawing_brush_type_img_default_color = R.color.ob_drawing_brush_type_img_default_color;
    /**
     * These take their values from R.color when the class initialises, so they follow the app's
     * generated resources instead of a number written here.
     */
    public static final int ob_drawing_brush_type_img_selected_color = R.color.ob_drawing_brush_type_img_selected_color;
    public static final int ob_drawing_brush_type_text_default_color = R.color.ob_drawing_brush_type_text_default_color;
    public static final int ob_drawing_showcase_erase_pointer = R.color.ob_drawing_showcase_erase_pointer;
    public static final int ob_drawing_straight_line_center_color = R.color.ob_drawing_straight_line_center_color;
    public static final int ob_drawing_straight_line_stroke_center_color = R.color.ob_drawing_straight_line_stroke_center_color;
    public static final int ob_drawing_straight_line_text_color = R.color.ob_drawing_straight_line_text_color;
}
