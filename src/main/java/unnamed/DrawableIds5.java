package unnamed;

/**
 * Holds int ids for drawable names, one public static final field per name, and no methods. Being
 * abstract only stops direct instantiation with new. Fields are listed in ascending name order,
 * and their values rise in the same order. Each value appears once. Two names sharing a value
 * would compile without error but would then refer to the same id, so keep values unique when
 * adding entries. Every value is positive and fits in int: the largest, 2131232837, is below
 * Integer.MAX_VALUE (2147483647).
 */
public abstract class DrawableIds5 {
    /**
     * Fields initialised in their declaration with a literal are compile-time constants. javac
     * copies the number into every class that reads them, so changing a value here takes effect
     * elsewhere only after those callers are recompiled. Because they are constants, they may also
     * be used as switch case labels and annotation values.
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
     * The values are not contiguous. The next field jumps from 2131230857 to 2131230859, so never
     * work out an id by adding to a neighbour's value.
     */
    public static final int abc_vector_test = 2131230857;
    public static final int admob_close_button_black_circle_white_cross = 2131230859;
    public static final int admob_close_button_white_circle_black_cross = 2131230860;
    public static final int admob_close_button_white_cross = 2131230861;
    /**
     * This is another jump, from 2131230861 to 2131230909. The sequence of values is sparse
     * throughout the class.
     */
    public static final int avd_hide_password = 2131230909;
    public static final int avd_show_password = 2131230910;
    public static final int btn_checkbox_checked_mtrl = 2131231178;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231179;
    public static final int btn_checkbox_unchecked_mtrl = 2131231180;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231181;
    public static final int btn_radio_off_mtrl = 2131231182;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231183;
    public static final int btn_radio_on_mtrl = 2131231184;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231185;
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
    public static final int design_fab_background = 2131231255;
    public static final int design_ic_visibility = 2131231256;
    public static final int design_ic_visibility_off = 2131231257;
    public static final int design_password_eye = 2131231258;
    public static final int design_snackbar_background = 2131231259;
    public static final int googleg_disabled_color_18 = 2131231433;
    public static final int googleg_standard_color_18 = 2131231434;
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
    public static final int indeterminate_static = 2131232254;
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
    public static final int navigation_empty_icon = 2131232341;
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
    public static final int ob_canvas_color_picker_ic_circle = 2131232415;
    public static final int ob_canvas_color_picker_ic_selector = 2131232416;
    public static final int ob_canvas_color_picker_ic_white_border = 2131232417;
    public static final int ob_color_picker_add_gradient_default_dark_theme = 2131232418;
    public static final int ob_color_picker_add_gradient_default_light_theme = 2131232419;
    public static final int ob_color_picker_add_gradient_selected_dark_theme = 2131232420;
    public static final int ob_color_picker_add_gradient_selected_light_theme = 2131232421;
    public static final int ob_color_picker_add_new_color = 2131232422;
    public static final int ob_color_picker_app_gradient_square = 2131232423;
    public static final int ob_color_picker_bg_dialog_edittext_dark_theme = 2131232424;
    public static final int ob_color_picker_bg_dialog_edittext_light_theme = 2131232425;
    public static final int ob_color_picker_bg_rotation_light_theme = 2131232426;
    public static final int ob_color_picker_checkbox_selector = 2131232427;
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
    public static final int ob_color_picker_rotation = 2131232444;
    public static final int ob_color_picker_sat_val_picker_thumb = 2131232445;
    public static final int ob_color_picker_save_bg = 2131232446;
    public static final int ob_color_picker_seekbar_progress_dark_theme = 2131232447;
    public static final int ob_color_picker_seekbar_progress_light_theme = 2131232448;
    public static final int ob_color_picker_select_border = 2131232449;
    public static final int ob_color_picker_selectborder_transperant = 2131232450;
    public static final int ob_color_picker_selected_tab_border_darktheme = 2131232451;
    public static final int ob_color_picker_selected_tab_border_light_theme = 2131232452;
    public static final int ob_color_picker_slider_thumb_light_theme = 2131232453;
    public static final int ob_color_picker_solid_tab_icon = 2131232454;
    public static final int ob_color_picker_sweep_tab_icon = 2131232455;
    public static final int ob_color_picker_thumb = 2131232456;
    public static final int ob_color_picker_thumb_unpressed = 2131232457;
    public static final int ob_color_picker_thumb_white = 2131232458;
    public static final int ob_color_picker_thumb_white_unpressed = 2131232459;
    public static final int ob_color_picker_toolbar_dropshadow_dark_theme = 2131232460;
    public static final int ob_color_picker_toolbar_dropshadow_light_theme = 2131232461;
    public static final int ob_color_picker_up_arraow = 2131232462;
    public static final int ob_colorpicker_rounded_progress_dialog_bg = 2131232463;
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
     * of DrawableIds5.
     */
    public static final int ob_drawing_bkg_pattern_border_default;
    public static final int ob_drawing_bkg_pattern_border_disselected;
    public static final int ob_drawing_black_round_two_radius = 2131232535;
    /**
     * These are also blank finals, so the same rules apply. Their values, 2131232536 to
     * 2131232539, are filled in by the static block and continue the rising sequence between
     * 2131232535 and 2131232540.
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
     * The value skips 2131232564 here, coming after 2131232563 on the line above.
     */
    public static final int ob_drawing_ic_minus = 2131232565;
    public static final int ob_drawing_ic_plus = 2131232566;
    /**
     * These four are blank finals assigned 2131232567 to 2131232570 in the static block. They sit
     * between 2131232566 and 2131232571, which keeps the order of values matching the order of
     * names.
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
     * This is a blank final assigned 2131232577 in the static block. It is not a compile-time
     * constant, unlike its neighbour ob_drawing_seekbar_thumb_img.
     */
    public static final int ob_drawing_seekbar_thumb;
    public static final int ob_drawing_seekbar_thumb_img = 2131232578;
    /**
     * This is a blank final assigned 2131232579 in the static block.
     */
    public static final int ob_drawing_select_bkg_pattern_border;
    public static final int ob_drawing_select_color_border = 2131232580;
    public static final int ob_drawing_select_color_border_white = 2131232581;
    /**
     * This is a blank final assigned 2131232582 in the static block.
     */
    public static final int ob_drawing_select_color_border_white_2_radius;
    public static final int ob_drawing_shadow_left = 2131232583;
    public static final int ob_drawing_tab_bg_selector_gradient = 2131232584;
    /**
     * The value skips 2131232585 here, after 2131232584 on the line above.
     */
    public static final int ob_drawing_toolbar_dropshadow = 2131232586;
    public static final int ob_drawing_white_5dp_round = 2131232587;
    public static final int ob_glide_app_img_loader = 2131232633;
    /**
     * The value skips 2131232634 here, after 2131232633 on the line above.
     */
    public static final int ob_glide_place_holder = 2131232635;
    public static final int offline_dialog_background = 2131232748;
    public static final int offline_dialog_default_icon_42dp = 2131232749;
    public static final int test_level_drawable = 2131232819;
    public static final int tooltip_frame_dark = 2131232836;
    public static final int tooltip_frame_light = 2131232837;

    static {
        // Each blank final declared above must be assigned exactly once here. If an assignment is
        // missing or repeated, compilation fails. The assignments use only literals and read no
        // other field, so their order inside this block does not affect any value. Moving a field
        // to an initializer in its declaration instead makes it a compile-time constant, which
        // changes how other classes see it.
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
