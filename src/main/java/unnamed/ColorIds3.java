/*
 * Holds named int color constants, one public static final field each, with no methods. The names
 * are sorted as text and the values rise with them, so each field's value is larger than the one
 * above it, including the three fields assigned in the static block. The values do not form one
 * unbroken run: they come in blocks of consecutive numbers with gaps between them, so a missing
 * number between two neighbours is expected and is not a free slot.
 */
package unnamed;

/**
 * Declared abstract so it cannot be instantiated, though it has no abstract members and only
 * static fields. Every value is below Integer.MAX_VALUE (2147483647), so all of them are positive
 * ints.
 */
public abstract class ColorIds3 {
    /**
     * First run of 25 consecutive values, 2131099649 through 2131099673, one per line in name
     * order. These are constant variables with literal initializers, so the compiler copies the
     * numbers into any class that reads them, and a changed value here only reaches those readers
     * once they are recompiled.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_decor_view_status_guard = 2131099654;
    public static final int abc_decor_view_status_guard_light = 2131099655;
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    /**
     * Text order puts a name before every longer name it prefixes: abc_search_url_text
     * (2131099662) comes before its _normal, _pressed and _selected variants at 663, 664 and 665.
     */
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    /**
     * The run breaks here because 2131099674 has no field, so accent_material_dark is 2131099675
     * and not the number right after abc_tint_switch_track.
     */
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    /**
     * Another gap: the five numbers 2131099677 through 2131099681 are skipped before this pair at
     * 682 and 683.
     */
    public static final int androidx_core_ripple_material_light = 2131099682;
    public static final int androidx_core_secondary_text_default_material_light = 2131099683;
    /**
     * Values jump from 2131099683 to 2131099690 and then run consecutively to 2131099693 across
     * the four background fields.
     */
    public static final int background_floating_material_dark = 2131099690;
    public static final int background_floating_material_light = 2131099691;
    public static final int background_material_dark = 2131099692;
    public static final int background_material_light = 2131099693;
    /**
     * A gap of 21 numbers (2131099694 to 2131099714) comes first; the six bright_foreground fields
     * then take 715 through 720 in _dark/_light pairs.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099715;
    public static final int bright_foreground_disabled_material_light = 2131099716;
    public static final int bright_foreground_inverse_material_dark = 2131099717;
    public static final int bright_foreground_inverse_material_light = 2131099718;
    public static final int bright_foreground_material_dark = 2131099719;
    public static final int bright_foreground_material_light = 2131099720;
    /**
     * Each of the next two groups starts after a short gap: 721 to 724 are unused before
     * button_material_dark, and 727 to 729 before the cardview fields.
     */
    public static final int button_material_dark = 2131099725;
    public static final int button_material_light = 2131099726;
    public static final int cardview_dark_background = 2131099730;
    public static final int cardview_light_background = 2131099731;
    public static final int cardview_shadow_end_color = 2131099732;
    public static final int cardview_shadow_start_color = 2131099733;
    /**
     * The largest jump in the early part of the list, from 2131099733 to 2131099985, leaves 251
     * numbers with no field. From here the 38 design_ fields run without a break to 2131100022.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099985;
    public static final int design_box_stroke_color = 2131099986;
    /**
     * design_dark_default_ sorts before design_default_ because 'a' precedes 'e' at that position,
     * which is why the dark group holds the lower numbers 2131099987 to 2131099999.
     */
    public static final int design_dark_default_color_background = 2131099987;
    public static final int design_dark_default_color_error = 2131099988;
    public static final int design_dark_default_color_on_background = 2131099989;
    public static final int design_dark_default_color_on_error = 2131099990;
    public static final int design_dark_default_color_on_primary = 2131099991;
    public static final int design_dark_default_color_on_secondary = 2131099992;
    public static final int design_dark_default_color_on_surface = 2131099993;
    public static final int design_dark_default_color_primary = 2131099994;
    public static final int design_dark_default_color_primary_dark = 2131099995;
    public static final int design_dark_default_color_primary_variant = 2131099996;
    public static final int design_dark_default_color_secondary = 2131099997;
    public static final int design_dark_default_color_secondary_variant = 2131099998;
    public static final int design_dark_default_color_surface = 2131099999;
    /**
     * The consecutive run carries straight on across the decimal rollover from 2131099999 to
     * 2131100000; nothing is skipped.
     */
    public static final int design_default_color_background = 2131100000;
    public static final int design_default_color_error = 2131100001;
    public static final int design_default_color_on_background = 2131100002;
    public static final int design_default_color_on_error = 2131100003;
    public static final int design_default_color_on_primary = 2131100004;
    public static final int design_default_color_on_secondary = 2131100005;
    public static final int design_default_color_on_surface = 2131100006;
    public static final int design_default_color_primary = 2131100007;
    public static final int design_default_color_primary_dark = 2131100008;
    public static final int design_default_color_primary_variant = 2131100009;
    public static final int design_default_color_secondary = 2131100010;
    public static final int design_default_color_secondary_variant = 2131100011;
    public static final int design_default_color_surface = 2131100012;
    public static final int design_error = 2131100013;
    public static final int design_fab_shadow_end_color = 2131100014;
    public static final int design_fab_shadow_mid_color = 2131100015;
    public static final int design_fab_shadow_start_color = 2131100016;
    public static final int design_fab_stroke_end_inner_color = 2131100017;
    public static final int design_fab_stroke_end_outer_color = 2131100018;
    public static final int design_fab_stroke_top_inner_color = 2131100019;
    public static final int design_fab_stroke_top_outer_color = 2131100020;
    public static final int design_icon_tint = 2131100021;
    public static final int design_snackbar_background_color = 2131100022;
    /**
     * After 2131100022 the numbers 023 to 026 are skipped, and the dim_foreground group takes 027
     * to 030.
     */
    public static final int dim_foreground_disabled_material_dark = 2131100027;
    public static final int dim_foreground_disabled_material_light = 2131100028;
    public static final int dim_foreground_material_dark = 2131100029;
    public static final int dim_foreground_material_light = 2131100030;
    /**
     * Short groups with gaps between them: error_color at 039 and 040, foreground at 051 and 052,
     * highlighted_text at 057 and 058.
     */
    public static final int error_color_material_dark = 2131100039;
    public static final int error_color_material_light = 2131100040;
    public static final int foreground_material_dark = 2131100051;
    public static final int foreground_material_light = 2131100052;
    public static final int highlighted_text_material_dark = 2131100057;
    public static final int highlighted_text_material_light = 2131100058;
    /**
     * A jump of 450, from 2131100058 to 2131100508; the material_blue_grey, material_cursor_color
     * and material_deep_teal fields then take six consecutive numbers, 508 to 513.
     */
    public static final int material_blue_grey_800 = 2131100508;
    public static final int material_blue_grey_900 = 2131100509;
    public static final int material_blue_grey_950 = 2131100510;
    public static final int material_cursor_color = 2131100511;
    public static final int material_deep_teal_200 = 2131100512;
    public static final int material_deep_teal_500 = 2131100513;
    /**
     * The material_grey names follow text order, not the numeric order of their suffixes: _50 sits
     * at 2131100590, between _300 (589) and _600 (591), because the character '5' sorts after '3'
     * and before '6'.
     */
    public static final int material_grey_100 = 2131100588;
    public static final int material_grey_300 = 2131100589;
    public static final int material_grey_50 = 2131100590;
    public static final int material_grey_600 = 2131100591;
    public static final int material_grey_800 = 2131100592;
    public static final int material_grey_850 = 2131100593;
    public static final int material_grey_900 = 2131100594;
    /**
     * A four-number gap (595 to 598) comes before the ten material_on_ fields, which run from 599
     * through 608.
     */
    public static final int material_on_background_disabled = 2131100599;
    public static final int material_on_background_emphasis_high_type = 2131100600;
    public static final int material_on_background_emphasis_medium = 2131100601;
    public static final int material_on_primary_disabled = 2131100602;
    public static final int material_on_primary_emphasis_high_type = 2131100603;
    public static final int material_on_primary_emphasis_medium = 2131100604;
    public static final int material_on_surface_disabled = 2131100605;
    public static final int material_on_surface_emphasis_high_type = 2131100606;
    public static final int material_on_surface_emphasis_medium = 2131100607;
    public static final int material_on_surface_stroke = 2131100608;
    /**
     * The next block follows a gap of 52 numbers: the slider and timepicker fields run unbroken
     * from 2131100661 to 2131100671.
     */
    public static final int material_slider_active_tick_marks_color = 2131100661;
    public static final int material_slider_active_track_color = 2131100662;
    public static final int material_slider_halo_color = 2131100663;
    public static final int material_slider_inactive_tick_marks_color = 2131100664;
    public static final int material_slider_inactive_track_color = 2131100665;
    public static final int material_slider_thumb_color = 2131100666;
    public static final int material_timepicker_button_background = 2131100667;
    public static final int material_timepicker_button_stroke = 2131100668;
    public static final int material_timepicker_clock_text_color = 2131100669;
    public static final int material_timepicker_clockface = 2131100670;
    public static final int material_timepicker_modebutton_tint = 2131100671;
    /**
     * The mtrl_ names start at 2131100714 and run consecutively through 2131100740 (27 fields),
     * then resume after small gaps at 745 and 758.
     */
    public static final int mtrl_btn_bg_color_selector = 2131100714;
    public static final int mtrl_btn_ripple_color = 2131100715;
    public static final int mtrl_btn_stroke_color_selector = 2131100716;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100717;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100718;
    public static final int mtrl_btn_text_color_disabled = 2131100719;
    public static final int mtrl_btn_text_color_selector = 2131100720;
    public static final int mtrl_btn_transparent_bg_color = 2131100721;
    public static final int mtrl_calendar_item_stroke_color = 2131100722;
    public static final int mtrl_calendar_selected_range = 2131100723;
    public static final int mtrl_card_view_foreground = 2131100724;
    public static final int mtrl_card_view_ripple = 2131100725;
    public static final int mtrl_chip_background_color = 2131100726;
    public static final int mtrl_chip_close_icon_tint = 2131100727;
    public static final int mtrl_chip_surface_color = 2131100728;
    public static final int mtrl_chip_text_color = 2131100729;
    public static final int mtrl_choice_chip_background_color = 2131100730;
    public static final int mtrl_choice_chip_ripple_color = 2131100731;
    public static final int mtrl_choice_chip_text_color = 2131100732;
    public static final int mtrl_error = 2131100733;
    public static final int mtrl_fab_bg_color_selector = 2131100734;
    public static final int mtrl_fab_icon_text_color_selector = 2131100735;
    public static final int mtrl_fab_ripple_color = 2131100736;
    public static final int mtrl_filled_background_color = 2131100737;
    public static final int mtrl_filled_icon_tint = 2131100738;
    public static final int mtrl_filled_stroke_color = 2131100739;
    public static final int mtrl_indicator_text_color = 2131100740;
    /**
     * Numbers 741 to 744 are unused; this group continues from 745 to 753.
     */
    public static final int mtrl_navigation_item_background_color = 2131100745;
    public static final int mtrl_navigation_item_icon_tint = 2131100746;
    public static final int mtrl_navigation_item_text_color = 2131100747;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100748;
    public static final int mtrl_on_surface_ripple_color = 2131100749;
    public static final int mtrl_outlined_icon_tint = 2131100750;
    public static final int mtrl_outlined_stroke_color = 2131100751;
    public static final int mtrl_popupmenu_overlay_color = 2131100752;
    public static final int mtrl_scrim_color = 2131100753;
    /**
     * After 754 to 757 are skipped, the remaining mtrl_ and notification_ fields run from 758 to
     * 770, the last run before the static-block fields.
     */
    public static final int mtrl_tabs_colored_ripple_color = 2131100758;
    public static final int mtrl_tabs_icon_color_selector = 2131100759;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100760;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100761;
    public static final int mtrl_tabs_ripple_color = 2131100762;
    public static final int mtrl_text_btn_text_color_selector = 2131100763;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100764;
    public static final int mtrl_textinput_disabled_color = 2131100765;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100766;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100767;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100768;
    public static final int notification_action_color_filter = 2131100769;
    public static final int notification_icon_bg_color = 2131100770;
    /**
     * These three finals are left blank and assigned in the static block, so they are not constant
     * variables in the Java sense. Readers load them at run time after this class initializes, no
     * value is copied into other classes, and they cannot be used as switch case labels or
     * annotation values. Their values, 964 to 966, still fall in sorted position between 770 and
     * 1145.
     */
    public static final int obInAppUpdateSnackActionTxtColor;
    public static final int obInAppUpdateSnackBgColor;
    public static final int obInAppUpdateSnackMsgTxtColor;
    /**
     * The literal-initialized constants resume at 2131101145, after the gap that follows the
     * static-block values; the eight primary_ fields are consecutive through 152.
     */
    public static final int primary_dark_material_dark = 2131101145;
    public static final int primary_dark_material_light = 2131101146;
    public static final int primary_material_dark = 2131101147;
    public static final int primary_material_light = 2131101148;
    public static final int primary_text_default_material_dark = 2131101149;
    public static final int primary_text_default_material_light = 2131101150;
    public static final int primary_text_disabled_material_dark = 2131101151;
    public static final int primary_text_disabled_material_light = 2131101152;
    /**
     * The rest are short consecutive groups with gaps between them: ripple at 162 and 163,
     * secondary_text from 174 to 177, switch_thumb from 193 to 198 and tooltip at 208 and 209.
     */
    public static final int ripple_material_dark = 2131101162;
    public static final int ripple_material_light = 2131101163;
    public static final int secondary_text_default_material_dark = 2131101174;
    public static final int secondary_text_default_material_light = 2131101175;
    public static final int secondary_text_disabled_material_dark = 2131101176;
    public static final int secondary_text_disabled_material_light = 2131101177;
    public static final int switch_thumb_disabled_material_dark = 2131101193;
    public static final int switch_thumb_disabled_material_light = 2131101194;
    public static final int switch_thumb_material_dark = 2131101195;
    public static final int switch_thumb_material_light = 2131101196;
    public static final int switch_thumb_normal_material_dark = 2131101197;
    public static final int switch_thumb_normal_material_light = 2131101198;
    public static final int tooltip_background_dark = 2131101208;
    public static final int tooltip_background_light = 2131101209;

    static {
        // Runs once during class initialization, which the first read of any of these three fields
        // triggers; after that the values never change.
        obInAppUpdateSnackActionTxtColor = 2131100964;
        obInAppUpdateSnackBgColor = 2131100965;
        obInAppUpdateSnackMsgTxtColor = 2131100966;
    }

}
