/*
 * Holds integer identifiers for drawables as static constants, mostly abc_ entries plus
 * notification, slider-thumb and tooltip entries.
 */
package unnamed;

/**
 * Has only static final fields and is never extended or instantiated here, so callers use it by
 * name. Because the values are compile-time constants, javac copies them into the classes that use
 * them, and a changed value takes effect only after those classes are recompiled.
 */
public abstract class DrawableResources2 {
    /**
     * The values rise strictly from top to bottom, so no two constants share a value and they can
     * serve as distinct switch labels. The abc_ block runs from 2131230779 to 2131230857, in the
     * same order as the names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230779;
    public static final int abc_action_bar_item_background_material = 2131230780;
    public static final int abc_btn_borderless_material = 2131230781;
    public static final int abc_btn_check_material = 2131230782;
    /**
     * 2131230783 is skipped between abc_btn_check_material and this entry.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230784;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230785;
    public static final int abc_btn_colored_material = 2131230786;
    public static final int abc_btn_default_mtrl_shape = 2131230787;
    public static final int abc_btn_radio_material = 2131230788;
    /**
     * 2131230789 is skipped between abc_btn_radio_material and this entry.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230790;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230791;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230792;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230793;
    public static final int abc_cab_background_internal_bg = 2131230794;
    public static final int abc_cab_background_top_material = 2131230795;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230796;
    public static final int abc_control_background_material = 2131230797;
    public static final int abc_dialog_material_background = 2131230798;
    public static final int abc_edit_text_material = 2131230799;
    public static final int abc_ic_ab_back_material = 2131230800;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230801;
    public static final int abc_ic_clear_material = 2131230802;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230803;
    public static final int abc_ic_go_search_api_material = 2131230804;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230805;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230806;
    public static final int abc_ic_menu_overflow_material = 2131230807;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230808;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230809;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230810;
    public static final int abc_ic_search_api_material = 2131230811;
    public static final int abc_ic_voice_search_api_material = 2131230812;
    public static final int abc_item_background_holo_dark = 2131230813;
    public static final int abc_item_background_holo_light = 2131230814;
    public static final int abc_list_divider_material = 2131230815;
    public static final int abc_list_divider_mtrl_alpha = 2131230816;
    public static final int abc_list_focused_holo = 2131230817;
    public static final int abc_list_longpressed_holo = 2131230818;
    public static final int abc_list_pressed_holo_dark = 2131230819;
    public static final int abc_list_pressed_holo_light = 2131230820;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230821;
    public static final int abc_list_selector_background_transition_holo_light = 2131230822;
    public static final int abc_list_selector_disabled_holo_dark = 2131230823;
    public static final int abc_list_selector_disabled_holo_light = 2131230824;
    public static final int abc_list_selector_holo_dark = 2131230825;
    public static final int abc_list_selector_holo_light = 2131230826;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230827;
    public static final int abc_popup_background_mtrl_mult = 2131230828;
    public static final int abc_ratingbar_indicator_material = 2131230829;
    public static final int abc_ratingbar_material = 2131230830;
    public static final int abc_ratingbar_small_material = 2131230831;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230832;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230833;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230834;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230835;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230836;
    public static final int abc_seekbar_thumb_material = 2131230837;
    public static final int abc_seekbar_tick_mark_material = 2131230838;
    public static final int abc_seekbar_track_material = 2131230839;
    public static final int abc_spinner_mtrl_am_alpha = 2131230840;
    public static final int abc_spinner_textfield_background_material = 2131230841;
    /**
     * 2131230842 and 2131230843 are skipped after abc_spinner_textfield_background_material.
     */
    public static final int abc_switch_thumb_material = 2131230844;
    public static final int abc_switch_track_mtrl_alpha = 2131230845;
    public static final int abc_tab_indicator_material = 2131230846;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230847;
    public static final int abc_text_cursor_material = 2131230848;
    /**
     * 2131230849 through 2131230851 are skipped after abc_text_cursor_material.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230852;
    public static final int abc_textfield_default_mtrl_alpha = 2131230853;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230854;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230855;
    public static final int abc_textfield_search_material = 2131230856;
    public static final int abc_vector_test = 2131230857;
    /**
     * The notification entries form a separate run starting at 2131232343, far above the abc_
     * block.
     */
    public static final int notification_action_background = 2131232343;
    public static final int notification_bg = 2131232344;
    public static final int notification_bg_low = 2131232345;
    public static final int notification_bg_low_normal = 2131232346;
    public static final int notification_bg_low_pressed = 2131232347;
    public static final int notification_bg_normal = 2131232348;
    public static final int notification_bg_normal_pressed = 2131232349;
    public static final int notification_icon_background = 2131232350;
    /**
     * 2131232351 is skipped between notification_icon_background and this entry.
     */
    public static final int notification_template_icon_bg = 2131232352;
    public static final int notification_template_icon_low_bg = 2131232353;
    public static final int notification_tile_bg = 2131232354;
    public static final int notify_panel_notification_icon_bg = 2131232355;
    /**
     * These last three values each stand apart from the runs above and from one another, but they
     * keep the rising order.
     */
    public static final int rsb_default_thumb = 2131232784;
    public static final int tooltip_frame_dark = 2131232836;
    public static final int tooltip_frame_light = 2131232837;
}
