/*
 * Holds int IDs as public static final fields of an abstract class that declares no methods, so
 * other code reads them as DrawableIds.name. Most fields take a literal initializer and are
 * therefore constant variables. The other 40 are blank finals, each given its value by exactly one
 * assignment in one of the three static blocks. Those blocks run in textual order when the class
 * is first initialized. Values rise by one inside most runs of a shared name prefix. The table
 * also skips some numbers, and the prefix groups are not declared in numeric order, so no ID may
 * be computed from a neighbour's value.
 */
package unnamed;

/**
 * Drawable resource IDs.
 */
public abstract class DrawableIds {
    /**
     * Because this field is a constant variable, the compiler copies its value into each class
     * that reads it. A changed number here therefore reaches callers only once they are
     * recompiled. Reading such a field does not start initialization of DrawableIds, so literal
     * fields never wait on the static blocks below.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230779;
    public static final int abc_action_bar_item_background_material = 2131230780;
    public static final int abc_btn_borderless_material = 2131230781;
    public static final int abc_btn_check_material = 2131230782;
    public static final int abc_btn_check_material_anim = 2131230783;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230784;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230785;
    public static final int abc_btn_colored_material = 2131230786;
    public static final int abc_btn_default_mtrl_shape = 2131230787;
    public static final int abc_btn_radio_material = 2131230788;
    public static final int abc_btn_radio_material_anim = 2131230789;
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
    public static final int abc_star_black_48dp = 2131230842;
    public static final int abc_star_half_black_48dp = 2131230843;
    public static final int abc_switch_thumb_material = 2131230844;
    public static final int abc_switch_track_mtrl_alpha = 2131230845;
    public static final int abc_tab_indicator_material = 2131230846;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230847;
    public static final int abc_text_cursor_material = 2131230848;
    public static final int abc_text_select_handle_left_mtrl = 2131230849;
    public static final int abc_text_select_handle_middle_mtrl = 2131230850;
    public static final int abc_text_select_handle_right_mtrl = 2131230851;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230852;
    public static final int abc_textfield_default_mtrl_alpha = 2131230853;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230854;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230855;
    public static final int abc_textfield_search_material = 2131230856;
    /**
     * abc_vector_test holds 2131230857 and the next declared field holds 2131230859, a step of
     * two. No field here has 2131230858, so counting upward from one ID can land on a number that
     * belongs to no field in this table.
     */
    public static final int abc_vector_test = 2131230857;
    public static final int admob_close_button_black_circle_white_cross = 2131230859;
    public static final int admob_close_button_white_circle_black_cross = 2131230860;
    public static final int admob_close_button_white_cross = 2131230861;
    /**
     * The abc_ run ends at 2131230857 and the avd_ pair starts at 2131230909, followed by
     * 2131230910. Fields are grouped by name prefix, and the distance between groups has no fixed
     * size.
     */
    public static final int avd_hide_password = 2131230909;
    public static final int avd_show_password = 2131230910;
    /**
     * The four btn_checkbox_ fields and the four btn_radio_ fields form one unbroken run from
     * 2131231178 to 2131231185, eight consecutive values under two prefixes.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231178;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231179;
    public static final int btn_checkbox_unchecked_mtrl = 2131231180;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231181;
    public static final int btn_radio_off_mtrl = 2131231182;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231183;
    public static final int btn_radio_on_mtrl = 2131231184;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231185;
    /**
     * The common_ fields run unbroken from 2131231230 to 2131231248, nineteen fields for nineteen
     * values. Inside this run, each field equals the one above it plus one.
     */
    public static final int common_full_open_on_phone = 2131231230;
    public static final int common_google_signin_btn_icon_dark = 2131231231;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231232;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231233;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231234;
    public static final int common_google_signin_btn_icon_disabled = 2131231235;
    public static final int common_google_signin_btn_icon_light = 2131231236;
    public static final int common_google_signin_btn_icon_light_focused = 2131231237;
    public static final int common_google_signin_btn_icon_light_normal = 2131231238;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231239;
    public static final int common_google_signin_btn_text_dark = 2131231240;
    public static final int common_google_signin_btn_text_dark_focused = 2131231241;
    public static final int common_google_signin_btn_text_dark_normal = 2131231242;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231243;
    public static final int common_google_signin_btn_text_disabled = 2131231244;
    public static final int common_google_signin_btn_text_light = 2131231245;
    public static final int common_google_signin_btn_text_light_focused = 2131231246;
    public static final int common_google_signin_btn_text_light_normal = 2131231247;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231248;
    /**
     * After 2131231248 the values step to 2131231255. The five design_ fields then take 2131231255
     * through 2131231259 in declaration order.
     */
    public static final int design_fab_background = 2131231255;
    public static final int design_ic_visibility = 2131231256;
    public static final int design_ic_visibility_off = 2131231257;
    public static final int design_password_eye = 2131231258;
    public static final int design_snackbar_background = 2131231259;
    public static final int googleg_disabled_color_18 = 2131231433;
    public static final int googleg_standard_color_18 = 2131231434;
    /**
     * The ic_ fields share a prefix but not a run: 2131231459, then 2131231591 to 2131231596, then
     * 2131231607 and 2131231608, then 2131231813, then short runs up to 2131232038. Values rise
     * with declaration order here, but adjacent lines can be far apart.
     */
    public static final int ic_arrow_back_black_24 = 2131231459;
    public static final int ic_call_answer = 2131231591;
    public static final int ic_call_answer_low = 2131231592;
    public static final int ic_call_answer_video = 2131231593;
    public static final int ic_call_answer_video_low = 2131231594;
    public static final int ic_call_decline = 2131231595;
    public static final int ic_call_decline_low = 2131231596;
    public static final int ic_clear_black_24 = 2131231607;
    public static final int ic_clock_black_24dp = 2131231608;
    public static final int ic_keyboard_black_24dp = 2131231813;
    public static final int ic_m3_chip_check = 2131231822;
    public static final int ic_m3_chip_checked_circle = 2131231823;
    public static final int ic_m3_chip_close = 2131231824;
    public static final int ic_mtrl_checked_circle = 2131231833;
    public static final int ic_mtrl_chip_checked_black = 2131231834;
    public static final int ic_mtrl_chip_checked_circle = 2131231835;
    public static final int ic_mtrl_chip_close_circle = 2131231836;
    public static final int ic_search_black_24 = 2131232038;
    /**
     * indeterminate_static, at 2131232254, stands alone between the ic_ group ending at 2131232038
     * and the m3_ group starting at 2131232266.
     */
    public static final int indeterminate_static = 2131232254;
    /**
     * The eleven m3_ fields (2131232266 to 2131232276) and the ten material_ fields (2131232277 to
     * 2131232286) make one unbroken run of 21 values under two prefixes.
     */
    public static final int m3_avd_hide_password = 2131232266;
    public static final int m3_avd_show_password = 2131232267;
    public static final int m3_bottom_sheet_drag_handle = 2131232268;
    public static final int m3_password_eye = 2131232269;
    public static final int m3_popupmenu_background_overlay = 2131232270;
    public static final int m3_radiobutton_ripple = 2131232271;
    public static final int m3_selection_control_ripple = 2131232272;
    public static final int m3_tabs_background = 2131232273;
    public static final int m3_tabs_line_indicator = 2131232274;
    public static final int m3_tabs_rounded_line_indicator = 2131232275;
    public static final int m3_tabs_transparent_background = 2131232276;
    public static final int material_cursor_drawable = 2131232277;
    public static final int material_ic_calendar_black_24dp = 2131232278;
    public static final int material_ic_clear_black_24dp = 2131232279;
    public static final int material_ic_edit_black_24dp = 2131232280;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232281;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232282;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232283;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232284;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232285;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232286;
    /**
     * The mtrl_ group resumes at 2131232303, well past 2131232286. It then runs unbroken through
     * 37 fields to 2131232339 at mtrl_tabs_default_indicator.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131232303;
    public static final int mtrl_checkbox_button = 2131232304;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131232305;
    public static final int mtrl_checkbox_button_icon = 2131232306;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232307;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232308;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232309;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232310;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232311;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232312;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131232313;
    public static final int mtrl_dialog_background = 2131232314;
    public static final int mtrl_dropdown_arrow = 2131232315;
    public static final int mtrl_ic_arrow_drop_down = 2131232316;
    public static final int mtrl_ic_arrow_drop_up = 2131232317;
    public static final int mtrl_ic_cancel = 2131232318;
    public static final int mtrl_ic_check_mark = 2131232319;
    public static final int mtrl_ic_checkbox_checked = 2131232320;
    public static final int mtrl_ic_checkbox_unchecked = 2131232321;
    public static final int mtrl_ic_error = 2131232322;
    public static final int mtrl_ic_indeterminate = 2131232323;
    public static final int mtrl_navigation_bar_item_background = 2131232324;
    public static final int mtrl_popupmenu_background = 2131232325;
    public static final int mtrl_popupmenu_background_overlay = 2131232326;
    public static final int mtrl_switch_thumb = 2131232327;
    public static final int mtrl_switch_thumb_checked = 2131232328;
    public static final int mtrl_switch_thumb_checked_pressed = 2131232329;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131232330;
    public static final int mtrl_switch_thumb_pressed = 2131232331;
    public static final int mtrl_switch_thumb_pressed_checked = 2131232332;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232333;
    public static final int mtrl_switch_thumb_unchecked = 2131232334;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131232335;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232336;
    public static final int mtrl_switch_track = 2131232337;
    public static final int mtrl_switch_track_decoration = 2131232338;
    public static final int mtrl_tabs_default_indicator = 2131232339;
    /**
     * navigation_empty_icon is 2131232341, while 2131232340 is skipped before it and 2131232342
     * after it. Even a prefix with a single field can leave holes on both sides.
     */
    public static final int navigation_empty_icon = 2131232341;
    /**
     * From here the notification_, notify_ and ob_admob_ fields form one unbroken run from
     * 2131232343 to 2131232361. The run crosses three prefixes, so the prefix boundaries are not
     * numeric boundaries.
     */
    public static final int notification_action_background = 2131232343;
    public static final int notification_bg = 2131232344;
    public static final int notification_bg_low = 2131232345;
    public static final int notification_bg_low_normal = 2131232346;
    public static final int notification_bg_low_pressed = 2131232347;
    public static final int notification_bg_normal = 2131232348;
    public static final int notification_bg_normal_pressed = 2131232349;
    public static final int notification_icon_background = 2131232350;
    public static final int notification_oversize_large_icon_bg = 2131232351;
    public static final int notification_template_icon_bg = 2131232352;
    public static final int notification_template_icon_low_bg = 2131232353;
    public static final int notification_tile_bg = 2131232354;
    public static final int notify_panel_notification_icon_bg = 2131232355;
    public static final int ob_admob_ad_badge = 2131232356;
    public static final int ob_admob_ad_card_ripple = 2131232357;
    public static final int ob_admob_ad_google_play = 2131232358;
    public static final int ob_admob_ad_img_icon_error = 2131232359;
    public static final int ob_admob_ad_rounded_green = 2131232360;
    public static final int ob_admob_bg_rounded_green = 2131232361;
    /**
     * The ob_font_ group starts at 2131232588 and ends at ob_font_tab_bg_trans, 2131232632. Some
     * of its fields are blank finals. Their values, set in the first static block, fill the holes
     * between their literal neighbours, so scanning only the literals here shows gaps that the
     * block closes.
     */
    public static final int ob_font_app_gradient_square = 2131232588;
    public static final int ob_font_app_img_loader = 2131232589;
    public static final int ob_font_branding_logo = 2131232590;
    public static final int ob_font_btn_selector = 2131232591;
    public static final int ob_font_card_ripple = 2131232592;
    public static final int ob_font_color_cursor = 2131232593;
    public static final int ob_font_free_bg = 2131232594;
    public static final int ob_font_free_tag = 2131232595;
    /**
     * This field has no initializer, so the compiler demands exactly one assignment to it in a
     * static initializer. The value it gets there, 2131232596, sits between ob_font_free_tag at
     * 2131232595 and ob_font_ic_category_close at 2131232597. Until that block runs, the field
     * reads as 0, but nothing in this class reads it earlier.
     */
    public static final int ob_font_ic_back_white;
    public static final int ob_font_ic_category_close = 2131232597;
    public static final int ob_font_ic_category_filter = 2131232598;
    public static final int ob_font_ic_close = 2131232599;
    public static final int ob_font_ic_drag = 2131232600;
    public static final int ob_font_ic_editor_load_more = 2131232601;
    public static final int ob_font_ic_edt_tx_search = 2131232602;
    public static final int ob_font_ic_how_to_use = 2131232603;
    public static final int ob_font_ic_left_arrow = 2131232604;
    public static final int ob_font_ic_right = 2131232605;
    public static final int ob_font_ic_search = 2131232606;
    public static final int ob_font_ic_search_history = 2131232607;
    public static final int ob_font_ic_search_home = 2131232608;
    /**
     * Same pattern: the static block gives this field 2131232609. That is the value between
     * ob_font_ic_search_home (2131232608) and ob_font_ic_search_tag (2131232610).
     */
    public static final int ob_font_ic_search_new;
    public static final int ob_font_ic_search_tag = 2131232610;
    public static final int ob_font_icon_empty_list = 2131232611;
    public static final int ob_font_icon_error_list = 2131232612;
    /**
     * Of these eight fields, only ob_font_img_custom_v2 has a literal (2131232616). The other
     * seven take 2131232613, 2131232615 and 2131232617 through 2131232621 from the first static
     * block. None of the eight is assigned 2131232614.
     */
    public static final int ob_font_img_custom;
    public static final int ob_font_img_custom_step_v2;
    public static final int ob_font_img_custom_v2 = 2131232616;
    public static final int ob_font_img_download;
    public static final int ob_font_img_download_step_v2;
    public static final int ob_font_img_gboard;
    public static final int ob_font_img_samsung;
    public static final int ob_font_img_swift;
    /**
     * ob_font_pro_tag, at 2131232622, resumes the literal values right after ob_font_img_swift,
     * the last blank final above, which is set to 2131232621.
     */
    public static final int ob_font_pro_tag = 2131232622;
    public static final int ob_font_ripple_drawable_rounded_rectangle = 2131232623;
    public static final int ob_font_ripple_effect_borderless_black_20_per_round = 2131232624;
    public static final int ob_font_ripple_effect_rounded_rectangle = 2131232625;
    public static final int ob_font_round_gray = 2131232626;
    public static final int ob_font_rounded_30_white = 2131232627;
    public static final int ob_font_rounded_progress_dialog_bg = 2131232628;
    public static final int ob_font_search_server_font_edittext_border = 2131232629;
    /**
     * ob_font_tab_bg_trans is 2131232632, while the line above is 2131232629. The values
     * 2131232630 and 2131232631 are given to no field in this table.
     */
    public static final int ob_font_tab_bg_trans = 2131232632;
    /**
     * These two blank finals get 2131232633 and 2131232634 in the first static block. Together
     * with the two literals below, the ob_glide_ fields form the run 2131232633 to 2131232636,
     * continuing straight from ob_font_tab_bg_trans.
     */
    public static final int ob_glide_app_img_loader;
    public static final int ob_glide_app_img_loader_trans;
    public static final int ob_glide_place_holder = 2131232635;
    public static final int ob_glide_place_holder_trans = 2131232636;
    /**
     * obfontpicker_progress_dialog_bg, at 2131232722, is declared here but numerically follows
     * ob_rate_us_white_rounded_rectangle, at 2131232721, which is declared further down. Value
     * order and declaration order diverge across groups.
     */
    public static final int obfontpicker_progress_dialog_bg = 2131232722;
    /**
     * The two offline_dialog_ fields take 2131232748 and 2131232749, consecutive with each other
     * but far from the fields around them.
     */
    public static final int offline_dialog_background = 2131232748;
    public static final int offline_dialog_default_icon_42dp = 2131232749;
    /**
     * The last three literal fields step from 2131232819 to 2131232836 and then to 2131232837.
     */
    public static final int test_level_drawable = 2131232819;
    public static final int tooltip_frame_dark = 2131232836;
    public static final int tooltip_frame_light = 2131232837;

    // Assigned at class initialization rather than as compile-time constants.
    static {
        // These eleven assignments run along with the other static initializers, in textual order,
        // the first time DrawableIds is initialized, for example on the first read of any blank
        // final. Deleting one leaves its field unassigned, and assigning the same field twice is
        // rejected, so either change fails to compile.
        ob_font_ic_back_white = 2131232596;
        ob_font_ic_search_new = 2131232609;
        ob_font_img_custom = 2131232613;
        ob_font_img_custom_step_v2 = 2131232615;
        ob_font_img_download = 2131232617;
        ob_font_img_download_step_v2 = 2131232618;
        ob_font_img_gboard = 2131232619;
        ob_font_img_samsung = 2131232620;
        ob_font_img_swift = 2131232621;
        ob_glide_app_img_loader = 2131232633;
        ob_glide_app_img_loader_trans = 2131232634;
    }

   /**
    * These fields are written final static instead of static final, which means the same in Java.
    * All 62 carry literals that run unbroken from 2131232660 to 2131232721, so each is a constant
    * variable inlined into callers like the literal fields above.
    */
   public final static int ob_rate_us_app_color_rouded_corner= 2131232660;
   public final static int ob_rate_us_app_gradient_rouded_corner= 2131232661;
   public final static int ob_rate_us_app_gradient_rouded_corner_new= 2131232662;
   public final static int ob_rate_us_app_logo_with_shadow= 2131232663;
   public final static int ob_rate_us_arrow_white= 2131232664;
   public final static int ob_rate_us_bg_down_thumb= 2131232665;
   public final static int ob_rate_us_bg_edittext= 2131232666;
   public final static int ob_rate_us_bg_hearder= 2131232667;
   public final static int ob_rate_us_bg_hope_rate_suggestion= 2131232668;
   public final static int ob_rate_us_bg_hope_rate_suggestion_deselect= 2131232669;
   public final static int ob_rate_us_bg_hope_rate_suggestion_select= 2131232670;
   public final static int ob_rate_us_bg_hope_rating= 2131232671;
   public final static int ob_rate_us_bg_top_round_corner= 2131232672;
   public final static int ob_rate_us_bg_up_thumb= 2131232673;
   public final static int ob_rate_us_black_cancel= 2131232674;
   public final static int ob_rate_us_black_round= 2131232675;
   public final static int ob_rate_us_border_btn_gray= 2131232676;
   public final static int ob_rate_us_bottom_bg_edittext= 2131232677;
   public final static int ob_rate_us_bottom_stoke= 2131232678;
   public final static int ob_rate_us_cancle= 2131232679;
   public final static int ob_rate_us_card_ripple_black= 2131232680;
   public final static int ob_rate_us_card_ripple_white= 2131232681;
   public final static int ob_rate_us_feedback_done= 2131232682;
   public final static int ob_rate_us_full_screen_5_star= 2131232683;
   public final static int ob_rate_us_full_screen_img_like= 2131232684;
   public final static int ob_rate_us_full_screen_rate_sub_image= 2131232685;
   public final static int ob_rate_us_hope_five_rating= 2131232686;
   public final static int ob_rate_us_hope_four_rating= 2131232687;
   public final static int ob_rate_us_hope_one_rating= 2131232688;
   public final static int ob_rate_us_hope_rate_bg= 2131232689;
   public final static int ob_rate_us_hope_rate_bg_bordered_rect_curve= 2131232690;
   public final static int ob_rate_us_hope_rate_v2_bg= 2131232691;
   public final static int ob_rate_us_hope_rate_v2_review_emoji= 2131232692;
   public final static int ob_rate_us_hope_rating_ic_below_line= 2131232693;
   public final static int ob_rate_us_hope_rating_ic_next= 2131232694;
   public final static int ob_rate_us_hope_rating_ic_polygon= 2131232695;
   public final static int ob_rate_us_hope_rating_ic_triangle= 2131232696;
   public final static int ob_rate_us_hope_three_rating= 2131232697;
   public final static int ob_rate_us_hope_two_rating= 2131232698;
   public final static int ob_rate_us_ic_arrow_hope_rating= 2131232699;
   public final static int ob_rate_us_ic_confirm_hope_rate_v2= 2131232700;
   public final static int ob_rate_us_ic_confused= 2131232701;
   public final static int ob_rate_us_ic_deny_hope_rate_v2= 2131232702;
   public final static int ob_rate_us_ic_down_thumb= 2131232703;
   public final static int ob_rate_us_ic_excellent= 2131232704;
   public final static int ob_rate_us_ic_good= 2131232705;
   public final static int ob_rate_us_ic_happy= 2131232706;
   public final static int ob_rate_us_ic_sad= 2131232707;
   public final static int ob_rate_us_ic_thumb_down= 2131232708;
   public final static int ob_rate_us_ic_thumb_up= 2131232709;
   public final static int ob_rate_us_img_one= 2131232710;
   public final static int ob_rate_us_img_three= 2131232711;
   public final static int ob_rate_us_img_two= 2131232712;
   public final static int ob_rate_us_lottie_ic_close= 2131232713;
   public final static int ob_rate_us_lottie_img_feedback= 2131232714;
   public final static int ob_rate_us_selected_star= 2131232715;
   public final static int ob_rate_us_star= 2131232716;
   public final static int ob_rate_us_star_icon_fill= 2131232717;
   public final static int ob_rate_us_star_icon_unfill= 2131232718;
   public final static int ob_rate_us_unselected_star= 2131232719;
   public final static int ob_rate_us_white_round= 2131232720;
   public final static int ob_rate_us_white_rounded_rectangle= 2131232721;

	/**
	 * These four blank finals take 2131232418 to 2131232421 in the second static block. The lowest
	 * values of the ob_color_picker_ group are therefore not visible where its fields are
	 * declared, and a value has to be looked up at its assignment.
	 */
	public static final int ob_color_picker_add_gradient_default_dark_theme;
	public static final int ob_color_picker_add_gradient_default_light_theme;
	public static final int ob_color_picker_add_gradient_selected_dark_theme;
	public static final int ob_color_picker_add_gradient_selected_light_theme;

	/**
	 * This literal pair, 2131232422 and 2131232423, continues directly after the four blank-final
	 * values assigned below.
	 */
	public static final int ob_color_picker_add_new_color = 2131232422;
	public static final int ob_color_picker_app_gradient_square = 2131232423;
	/**
	 * This pair gets 2131232424 and 2131232425 in the static block, and the literal on the next
	 * line of fields continues with 2131232426.
	 */
	public static final int ob_color_picker_bg_dialog_edittext_dark_theme;
	public static final int ob_color_picker_bg_dialog_edittext_light_theme;
	public static final int ob_color_picker_bg_rotation_light_theme = 2131232426;
	/**
	 * This field is assigned 2131232427, which fills the step between
	 * ob_color_picker_bg_rotation_light_theme (2131232426) and ob_color_picker_checker
	 * (2131232428).
	 */
	public static final int ob_color_picker_checkbox_selector;
	public static final int ob_color_picker_checker = 2131232428;
	public static final int ob_color_picker_chk_check = 2131232429;
	public static final int ob_color_picker_chk_uncheck = 2131232430;
	public static final int ob_color_picker_down_arrow = 2131232431;
	public static final int ob_color_picker_er_canvas_background = 2131232432;
	public static final int ob_color_picker_hue_bg_transparent = 2131232433;
	public static final int ob_color_picker_hue_progress_transparent = 2131232434;
	public static final int ob_color_picker_ic_back = 2131232435;
	public static final int ob_color_picker_ic_pro_bg = 2131232436;
	public static final int ob_color_picker_ic_pro_crown = 2131232437;
	public static final int ob_color_picker_ic_select_right = 2131232438;
	public static final int ob_color_picker_linear_tab_icon = 2131232439;
	public static final int ob_color_picker_opacity_box_bg = 2131232440;
	public static final int ob_color_picker_opacity_gradient_bg = 2131232441;
	public static final int ob_color_picker_radial_tab_icon = 2131232442;
	public static final int ob_color_picker_remove_color = 2131232443;

	/**
	 * This field is assigned 2131232444, between ob_color_picker_remove_color (2131232443) and
	 * ob_color_picker_sat_val_picker_thumb (2131232445).
	 */
	public static final int ob_color_picker_rotation;
	public static final int ob_color_picker_sat_val_picker_thumb = 2131232445;
	public static final int ob_color_picker_save_bg = 2131232446;
	/**
	 * These six blank finals take 2131232447 through 2131232452. That fills the span between
	 * ob_color_picker_save_bg (2131232446) and ob_color_picker_slider_thumb_light_theme
	 * (2131232453).
	 */
	public static final int ob_color_picker_seekbar_progress_dark_theme;
	public static final int ob_color_picker_seekbar_progress_light_theme;
	public static final int ob_color_picker_select_border;
	public static final int ob_color_picker_selectborder_transperant;
	public static final int ob_color_picker_selected_tab_border_darktheme;
	public static final int ob_color_picker_selected_tab_border_light_theme;
	public static final int ob_color_picker_slider_thumb_light_theme = 2131232453;
	public static final int ob_color_picker_solid_tab_icon = 2131232454;
	public static final int ob_color_picker_sweep_tab_icon = 2131232455;
	public static final int ob_color_picker_thumb = 2131232456;
	public static final int ob_color_picker_thumb_unpressed = 2131232457;
	public static final int ob_color_picker_thumb_white = 2131232458;
	public static final int ob_color_picker_thumb_white_unpressed = 2131232459;
	/**
	 * These two take 2131232460 and 2131232461, between ob_color_picker_thumb_white_unpressed
	 * (2131232459) and ob_color_picker_up_arraow (2131232462).
	 */
	public static final int ob_color_picker_toolbar_dropshadow_dark_theme;
	public static final int ob_color_picker_toolbar_dropshadow_light_theme;
	public static final int ob_color_picker_up_arraow = 2131232462;
	public static final int ob_colorpicker_rounded_progress_dialog_bg = 2131232463;

	static {
		// This second block holds sixteen assignments. It runs after the first block and before
		// the third, because static initializers execute in the order they are written. Once it
		// finishes, the ob_color_picker_ and ob_colorpicker_ fields hold every value from
		// 2131232418 to 2131232463: 46 fields for 46 values.
		ob_color_picker_add_gradient_default_dark_theme = 2131232418;
		ob_color_picker_add_gradient_default_light_theme = 2131232419;
		ob_color_picker_add_gradient_selected_dark_theme = 2131232420;
		ob_color_picker_add_gradient_selected_light_theme = 2131232421;
		ob_color_picker_bg_dialog_edittext_dark_theme = 2131232424;
		ob_color_picker_bg_dialog_edittext_light_theme = 2131232425;
		ob_color_picker_checkbox_selector = 2131232427;
		ob_color_picker_rotation = 2131232444;
		ob_color_picker_seekbar_progress_dark_theme = 2131232447;
		ob_color_picker_seekbar_progress_light_theme = 2131232448;
		ob_color_picker_select_border = 2131232449;
		ob_color_picker_selectborder_transperant = 2131232450;
		ob_color_picker_selected_tab_border_darktheme = 2131232451;
		ob_color_picker_selected_tab_border_light_theme = 2131232452;
		ob_color_picker_toolbar_dropshadow_dark_theme = 2131232460;
		ob_color_picker_toolbar_dropshadow_light_theme = 2131232461;
	}

    /**
     * The three ob_canvas_color_picker_ fields, 2131232415 to 2131232417, are declared after the
     * color picker group but sit numerically just before its first value, 2131232418.
     */
    public static final int ob_canvas_color_picker_ic_circle = 2131232415;
    public static final int ob_canvas_color_picker_ic_selector = 2131232416;
    public static final int ob_canvas_color_picker_ic_white_border = 2131232417;
    /**
     * The ob_drawing_ group starts at 2131232528 with five literals up to 2131232532. The next two
     * values, 2131232533 and 2131232534, belong to the blank finals that follow.
     */
    public static final int ob_drawing_background_with_shadow = 2131232528;
    public static final int ob_drawing_bg_rounded_btn_save = 2131232529;
    public static final int ob_drawing_bg_rounded_corner_gray = 2131232530;
    public static final int ob_drawing_bg_rounded_gradient = 2131232531;
    public static final int ob_drawing_bg_tab_transperent = 2131232532;
    /**
     * This field and the others declared without an initializer are blank finals. They get their
     * value only in the static block at the end of the class. As a result they are not constant
     * expressions. Callers read them at run time instead of having them inlined, and they cannot
     * appear as switch case labels or annotation values. Reading one also triggers initialization
     * of DrawableIds.
     */
    public static final int ob_drawing_bkg_pattern_border_default;
    /**
     * This field is assigned 2131232534 in the third static block, and
     * ob_drawing_black_round_two_radius on the next line continues with the literal 2131232535.
     */
    public static final int ob_drawing_bkg_pattern_border_disselected;
    public static final int ob_drawing_black_round_two_radius = 2131232535;
    /**
     * These four blank finals take 2131232536 through 2131232539, between 2131232535 above and
     * ob_drawing_canvas_color_border_default at 2131232540.
     */
    public static final int ob_drawing_brush_crayon;
    public static final int ob_drawing_brush_triangle_1;
    public static final int ob_drawing_brush_triangle_2;
    public static final int ob_drawing_brush_triangle_3;
    public static final int ob_drawing_canvas_color_border_default = 2131232540;
    public static final int ob_drawing_card_ripple = 2131232541;
    public static final int ob_drawing_card_ripple_rounded_dark_bg = 2131232542;
    public static final int ob_drawing_er_canvas_background = 2131232543;
    public static final int ob_drawing_er_canvas_bg_light = 2131232544;
    public static final int ob_drawing_gradient_round = 2131232545;
    public static final int ob_drawing_gradient_square = 2131232546;
    public static final int ob_drawing_ic_back = 2131232547;
    public static final int ob_drawing_ic_back_arrow = 2131232548;
    public static final int ob_drawing_ic_brush_color = 2131232549;
    public static final int ob_drawing_ic_brush_eraser = 2131232550;
    public static final int ob_drawing_ic_brush_opacity = 2131232551;
    public static final int ob_drawing_ic_brush_size = 2131232552;
    public static final int ob_drawing_ic_brush_type = 2131232553;
    public static final int ob_drawing_ic_brush_type_crayon = 2131232554;
    public static final int ob_drawing_ic_brush_type_marker = 2131232555;
    public static final int ob_drawing_ic_brush_type_neon_default = 2131232556;
    public static final int ob_drawing_ic_brush_type_neon_selected = 2131232557;
    public static final int ob_drawing_ic_brush_type_pencil = 2131232558;
    public static final int ob_drawing_ic_canvas_color_picker = 2131232559;
    public static final int ob_drawing_ic_close = 2131232560;
    public static final int ob_drawing_ic_color_select_right = 2131232561;
    public static final int ob_drawing_ic_control_zoom_in = 2131232562;
    public static final int ob_drawing_ic_control_zoom_out = 2131232563;
    /**
     * ob_drawing_ic_minus is 2131232565, while the line above is 2131232563. No field here has
     * 2131232564.
     */
    public static final int ob_drawing_ic_minus = 2131232565;
    public static final int ob_drawing_ic_plus = 2131232566;
    /**
     * These four blank finals take 2131232567 through 2131232570, between ob_drawing_ic_plus
     * (2131232566) and ob_drawing_img_color_picker (2131232571).
     */
    public static final int ob_drawing_ic_reset;
    public static final int ob_drawing_ic_reset_disabled;
    public static final int ob_drawing_ic_straight_line_disabled;
    public static final int ob_drawing_ic_straight_line_enabled;
    public static final int ob_drawing_img_color_picker = 2131232571;
    public static final int ob_drawing_pro_lable = 2131232572;
    public static final int ob_drawing_ripple_effect_10_per_white_round_two_radius = 2131232573;
    public static final int ob_drawing_ripple_effect_borderless_white_round = 2131232574;
    public static final int ob_drawing_rounded_progress_dialog_bg = 2131232575;
    public static final int ob_drawing_seekbar_progress = 2131232576;
    /**
     * This field gets 2131232577, and ob_drawing_select_bkg_pattern_border two lines down gets
     * 2131232579. Each fills the single step between its literal neighbours.
     */
    public static final int ob_drawing_seekbar_thumb;
    public static final int ob_drawing_seekbar_thumb_img = 2131232578;
    public static final int ob_drawing_select_bkg_pattern_border;
    public static final int ob_drawing_select_color_border = 2131232580;
    public static final int ob_drawing_select_color_border_white = 2131232581;
    /**
     * This field is assigned 2131232582, between ob_drawing_select_color_border_white (2131232581)
     * and ob_drawing_shadow_left (2131232583).
     */
    public static final int ob_drawing_select_color_border_white_2_radius;
    public static final int ob_drawing_shadow_left = 2131232583;
    public static final int ob_drawing_tab_bg_selector_gradient = 2131232584;
    /**
     * This field is 2131232586 after 2131232584, so 2131232585 is skipped.
     * ob_drawing_white_5dp_round then ends the group at 2131232587, one below the first ob_font_
     * value, 2131232588.
     */
    public static final int ob_drawing_toolbar_dropshadow = 2131232586;
    public static final int ob_drawing_white_5dp_round = 2131232587;

    static {
        // This third and last block holds thirteen assignments. After it completes, all 40 blank
        // finals in the class hold their values. A reader in another class sees these values once
        // class initialization has finished.
        ob_drawing_bkg_pattern_border_default = 2131232533;
        ob_drawing_bkg_pattern_border_disselected = 2131232534;
        ob_drawing_brush_crayon = 2131232536;
        ob_drawing_brush_triangle_1 = 2131232537;
        ob_drawing_brush_triangle_2 = 2131232538;
        ob_drawing_brush_triangle_3 = 2131232539;
        ob_drawing_ic_reset = 2131232567;
        ob_drawing_ic_reset_disabled = 2131232568;
        ob_drawing_ic_straight_line_disabled = 2131232569;
        ob_drawing_ic_straight_line_enabled = 2131232570;
        ob_drawing_seekbar_thumb = 2131232577;
        ob_drawing_select_bkg_pattern_border = 2131232579;
        ob_drawing_select_color_border_white_2_radius = 2131232582;
    }
}
