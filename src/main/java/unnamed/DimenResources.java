/*
 * Gives names to int resource ids for dimension values so that code can refer to each one by name.
 * The class is abstract and holds only static fields, so it is never needed as an instance.
 */
package unnamed;

public abstract class DimenResources {
    /**
     * Each field with a literal in its declaration is a compile-time constant. Other classes that
     * read it get the number copied in when they are compiled, so changing a value here does not
     * reach them until they are rebuilt. These fields can also serve as switch case labels and
     * annotation values.
     */
    public static final int abc_action_bar_default_height_material = 2131165847;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165851;
    public static final int abc_control_corner_material = 2131165869;
    public static final int abc_control_inset_material = 2131165870;
    public static final int abc_control_padding_material = 2131165871;
    public static final int abc_dialog_fixed_height_major = 2131165873;
    public static final int abc_dialog_fixed_height_minor = 2131165874;
    public static final int abc_dialog_fixed_width_major = 2131165875;
    public static final int abc_dialog_fixed_width_minor = 2131165876;
    public static final int abc_dialog_min_width_major = 2131165879;
    public static final int abc_dialog_min_width_minor = 2131165880;
    public static final int abc_dialog_padding_material = 2131165881;
    public static final int abc_dialog_padding_top_material = 2131165882;
    public static final int abc_dialog_title_divider_material = 2131165883;
    public static final int abc_disabled_alpha_material_dark = 2131165884;
    public static final int abc_disabled_alpha_material_light = 2131165885;
    public static final int abc_dropdownitem_icon_width = 2131165886;
    public static final int abc_dropdownitem_text_padding_left = 2131165887;
    public static final int abc_dropdownitem_text_padding_right = 2131165888;
    public static final int abc_edit_text_inset_bottom_material = 2131165889;
    public static final int abc_edit_text_inset_horizontal_material = 2131165890;
    public static final int abc_edit_text_inset_top_material = 2131165891;
    public static final int abc_list_item_height_material = 2131165894;
    public static final int abc_panel_menu_list_width = 2131165897;
    public static final int abc_progress_bar_height_material = 2131165898;
    public static final int abc_search_view_preferred_height = 2131165899;
    public static final int abc_search_view_preferred_width = 2131165900;
    public static final int abc_seekbar_track_background_height_material = 2131165901;
    public static final int abc_seekbar_track_progress_height_material = 2131165902;
    public static final int abc_text_size_small_material = 2131165921;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165923;
    public static final int abc_text_size_title_material_toolbar = 2131165925;
    /**
     * Fields are looked up by name, so their order here does not matter and need not follow the
     * numbers. A new field may go anywhere as long as its name is unique in the class.
     */
    public static final int highlight_alpha_material_dark = 2131166216;
    public static final int highlight_alpha_material_light = 2131166217;
    public static final int hint_alpha_material_dark = 2131166218;
    public static final int hint_alpha_material_light = 2131166219;
    public static final int hint_pressed_alpha_material_dark = 2131166220;
    public static final int hint_pressed_alpha_material_light = 2131166221;
    public static final int tooltip_corner_radius = 2131167100;
    public static final int tooltip_horizontal_padding = 2131167101;
    public static final int tooltip_margin = 2131167102;
    public static final int tooltip_precise_anchor_extra_offset = 2131167103;
    public static final int tooltip_precise_anchor_threshold = 2131167104;
    public static final int tooltip_vertical_padding = 2131167105;
    public static final int tooltip_y_offset_non_touch = 2131167106;
    public static final int tooltip_y_offset_touch = 2131167107;
    /**
     * These five are blank finals with no initializer, so they are not compile-time constants.
     * They cannot be used as case labels or annotation values, and reading one from another class
     * makes the JVM initialize this class first.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_star_big;
    public static final int abc_star_medium;
    public static final int abc_star_small;
    /**
     * Like the fields above, these have initializers and so are inlined wherever they are read.
     */
    public static final int abc_button_inset_horizontal_material = 2131165863;
    public static final int abc_button_inset_vertical_material = 2131165864;
    public static final int abc_button_padding_horizontal_material = 2131165865;
    public static final int abc_button_padding_vertical_material = 2131165866;
    public static final int abc_action_bar_content_inset_material = 2131165845;
    public static final int abc_action_bar_content_inset_with_nav = 2131165846;
    public static final int abc_action_bar_default_padding_end_material = 2131165848;
    public static final int abc_action_bar_default_padding_start_material = 2131165849;
    public static final int abc_action_bar_elevation_material = 2131165850;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165852;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165853;
    public static final int abc_action_bar_stacked_max_height = 2131165854;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165855;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165856;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165857;
    public static final int abc_action_button_min_height_material = 2131165858;
    public static final int abc_action_button_min_width_material = 2131165859;
    public static final int abc_action_button_min_width_overflow_material = 2131165860;
    public static final int abc_alert_dialog_button_bar_height = 2131165861;
    public static final int abc_alert_dialog_button_dimen = 2131165862;
    public static final int abc_dialog_corner_radius_material = 2131165872;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165877;
    public static final int abc_dialog_list_padding_top_no_title = 2131165878;
    public static final int abc_floating_window_z = 2131165892;
    public static final int abc_list_item_height_large_material = 2131165893;
    public static final int abc_list_item_height_small_material = 2131165895;
    public static final int abc_list_item_padding_horizontal_material = 2131165896;
    public static final int abc_select_dialog_padding_start_material = 2131165903;
    public static final int abc_text_size_body_1_material = 2131165908;
    public static final int abc_text_size_body_2_material = 2131165909;
    public static final int abc_text_size_button_material = 2131165910;
    public static final int abc_text_size_caption_material = 2131165911;
    public static final int abc_text_size_display_1_material = 2131165912;
    public static final int abc_text_size_display_2_material = 2131165913;
    public static final int abc_text_size_display_3_material = 2131165914;
    public static final int abc_text_size_display_4_material = 2131165915;
    public static final int abc_text_size_headline_material = 2131165916;
    public static final int abc_text_size_large_material = 2131165917;
    public static final int abc_text_size_medium_material = 2131165918;
    public static final int abc_text_size_menu_header_material = 2131165919;
    public static final int abc_text_size_menu_material = 2131165920;
    public static final int abc_text_size_subhead_material = 2131165922;
    public static final int abc_text_size_title_material = 2131165924;
    /**
     * The same inlining rule holds for these last constants, and the same rebuild caveat applies
     * to their users.
     */
    public static final int abc_switch_padding = 2131165907;
    public static final int highlight_alpha_material_colored = 2131166215;
    public static final int disabled_alpha_material_light = 2131166107;
    public static final int disabled_alpha_material_dark = 2131166106;

    static {
        // The static block runs once, when the class is initialized and before any outside read of
        // these five fields. Each blank final must be assigned here exactly once, or the class
        // does not compile.
        abc_cascading_menus_min_smallest_width = 2131165867;
        abc_config_prefDialogWidth = 2131165868;
        abc_star_big = 2131165904;
        abc_star_medium = 2131165905;
        abc_star_small = 2131165906;
    }
}
