/*
 * Gives fixed integer values a name each, so code can refer to a number by a name instead of
 * writing the literal. There are no methods and no mutable state: every member is a public static
 * final int set from a literal, which makes it a compile-time constant. The compiler copies each
 * value into every class that references it. The values are distinct and rise in the same order as
 * the names, which are listed alphabetically. Some numbers between them are left out, so the runs
 * of consecutive values are broken by gaps.
 */
package unnamed;

/**
 * Declared abstract and with no constructor shown, so it cannot be created with new but can still
 * be subclassed; members are read statically as DrawableResources.name. The "all" value of
 * SuppressWarnings silences every compiler warning raised in the class body, and that body holds
 * only these field declarations.
 */
@SuppressWarnings("all") public abstract class DrawableResources {
  /**
   * Each field here is a compile-time constant, so a referencing class stores 2131230779 itself
   * rather than a link to this field. If the literal is changed, classes compiled against the old
   * value keep it until they are recompiled. Being constant expressions, these fields can also
   * serve as case labels in a switch, and because no two values match, a switch listing several of
   * them will not reject duplicate labels.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230779;

  /**
   * The opening group rises by exactly one per declaration, from 2131230779 on the first field to
   * 2131230857 on abc_vector_test. That is 79 consecutive numbers for the 79 fields in between, so
   * inserting a name into this group while keeping values ascending would force every later value
   * to change.
   */
  public static final int abc_action_bar_item_background_material = 2131230780;

  public static final int abc_btn_borderless_material = 2131230781;

  /**
   * This field and the _anim field after it hold adjacent numbers, 2131230782 and 2131230783. Both
   * are plain ints and no type separates one name from another, so picking the wrong neighbour at
   * a call site compiles cleanly and passes a different number.
   */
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

  /**
   * The dark and light selector variants sit next to each other by name and by value (2131230825,
   * 2131230826). The value follows the spelling of the name, not any pairing of meaning, so adding
   * one to a dark value to reach its light partner has no support in this code.
   */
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
   * This field ends the first consecutive run at 2131230857. The next field jumps to 2131230859,
   * so 2131230858 belongs to no field, and a reflective scan of these fields for that number would
   * match nothing.
   */
  public static final int abc_vector_test = 2131230857;

  /**
   * These three close-button fields take 2131230859 to 2131230861. Their names are used exactly as
   * declared, including the long colour-and-shape suffixes, since a reference must match the
   * spelling character for character.
   */
  public static final int admob_close_button_black_circle_white_cross = 2131230859;

  public static final int admob_close_button_white_circle_black_cross = 2131230860;

  public static final int admob_close_button_white_cross = 2131230861;

  /**
   * The two password fields, 2131230909 and 2131230910, come after a gap of 48 from 2131230861.
   * Nothing here fills the numbers between, so the gap is part of the table as it stands.
   */
  public static final int avd_hide_password = 2131230909;

  public static final int avd_show_password = 2131230910;

  /**
   * These eight fields, from here to btn_radio_on_to_off_mtrl_animation, form one consecutive
   * block, 2131231178 to 2131231185. The block starts 268 above the previous value, 2131230910.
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
   * This field starts a run of 19 consecutive values, 2131231230 to 2131231248, covering every
   * common_ field. The suffixes _dark, _light, _focused, _normal and _disabled occur in many
   * combinations, so a reference must use the full name as declared.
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
   * The five design_ fields take 2131231255 to 2131231259. The numbers 2131231249 to 2131231254,
   * between the last common_ value and this one, are skipped.
   */
  public static final int design_fab_background = 2131231255;

  public static final int design_ic_visibility = 2131231256;

  public static final int design_ic_visibility_off = 2131231257;

  public static final int design_password_eye = 2131231258;

  public static final int design_snackbar_background = 2131231259;

  public static final int googleg_disabled_color_18 = 2131231433;

  public static final int googleg_standard_color_18 = 2131231434;

  /**
   * The ic_ fields are not consecutive as a whole. This one is 2131231459, the call fields begin
   * at 2131231591, and the chip fields jump again to 2131231822 and 2131231833, so values cannot
   * be predicted from the ic_ prefix alone.
   */
  public static final int ic_arrow_back_black_24 = 2131231459;

  /**
   * These six call fields are adjacent, 2131231591 to 2131231596. Each base name is followed by
   * its _low variant, so in this block the value follows the sorted name order rather than a
   * grouping by variant.
   */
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

  /**
   * This field is 2131232038, over two hundred above the chip close value 2131231836 before it.
   * The next field, indeterminate_static, is higher again at 2131232254.
   */
  public static final int ic_search_black_24 = 2131232038;

  public static final int indeterminate_static = 2131232254;

  /**
   * The m3_ and material_ fields form one run of 21 consecutive values, 2131232266 here to
   * 2131232286 at material_ic_menu_arrow_up_black_24dp. It starts 12 above the 2131232254 of
   * indeterminate_static.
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
   * The mtrl_ fields make a run of 37 consecutive values, 2131232303 to 2131232339, ending at
   * mtrl_tabs_default_indicator. The ten checkbox fields inside it take 2131232304 to 2131232313.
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

  /**
   * Ten switch thumb fields take 2131232327 to 2131232336 in alphabetical order. So
   * mtrl_switch_thumb_pressed (2131232331) is followed by mtrl_switch_thumb_pressed_checked
   * (2131232332), while mtrl_switch_thumb_checked_pressed is 2131232329. A state cannot be reached
   * by adding an offset to another state's value.
   */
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
   * This field holds 2131232341. The value 2131232340 between it and mtrl_tabs_default_indicator
   * is skipped, and 2131232342 after it is skipped too.
   */
  public static final int navigation_empty_icon = 2131232341;

  /**
   * From here through ob_admob_bg_rounded_green, 19 fields take the consecutive values 2131232343
   * to 2131232361. The block spans two prefixes, notification_ and ob_admob_, with no gap where
   * the prefix changes.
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
   * The longest run starts here: 113 fields, from this one to ob_cs_unselect_border, take every
   * value from 2131232415 to 2131232527. A field added inside it, with ascending order kept, would
   * shift the values of all the fields after it.
   */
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

  /**
   * The name is spelled up_arraow and is used exactly as written; a reference spelled up_arrow
   * would not compile against this class.
   */
  public static final int ob_color_picker_up_arraow = 2131232462;

  public static final int ob_colorpicker_rounded_progress_dialog_bg = 2131232463;

  public static final int ob_cs_ad_img_icon_error = 2131232464;

  public static final int ob_cs_app_gradient_round = 2131232465;

  public static final int ob_cs_app_gradient_square = 2131232466;

  public static final int ob_cs_background_with_shadow = 2131232467;

  public static final int ob_cs_bg_dis_selected_rounded = 2131232468;

  public static final int ob_cs_bg_rounded_corner_gray = 2131232469;

  public static final int ob_cs_bg_rounded_gradient = 2131232470;

  public static final int ob_cs_bg_selected_rounded = 2131232471;

  public static final int ob_cs_bg_semi_rouded_corner = 2131232472;

  public static final int ob_cs_bg_tab_transperent = 2131232473;

  public static final int ob_cs_bg_toolbar_gradient_square = 2131232474;

  public static final int ob_cs_bg_trans = 2131232475;

  public static final int ob_cs_bgnull = 2131232476;

  /**
   * The bkg_pattern_border fields here and ob_cs_select_bkg_pattern_border further down are far
   * apart in value, 2131232477 against 2131232520. Alphabetical placement, not a shared prefix in
   * meaning, decides each number.
   */
  public static final int ob_cs_bkg_pattern_border_default = 2131232477;

  public static final int ob_cs_bkg_pattern_border_disselected = 2131232478;

  public static final int ob_cs_black_round = 2131232479;

  public static final int ob_cs_black_round_two_radius = 2131232480;

  public static final int ob_cs_branding_logo = 2131232481;

  public static final int ob_cs_canvas_color_border_default = 2131232482;

  public static final int ob_cs_card_ripple = 2131232483;

  public static final int ob_cs_card_ripple_round = 2131232484;

  public static final int ob_cs_er_canvas_background = 2131232485;

  public static final int ob_cs_er_canvas_bg_light = 2131232486;

  public static final int ob_cs_ic_ads = 2131232487;

  public static final int ob_cs_ic_bkg_op_thumb = 2131232488;

  public static final int ob_cs_ic_bkg_op_thumb_img = 2131232489;

  public static final int ob_cs_ic_canvas_color_picker = 2131232490;

  public static final int ob_cs_ic_cs_adjustment = 2131232491;

  public static final int ob_cs_ic_cs_backgroud = 2131232492;

  public static final int ob_cs_ic_cs_cancel = 2131232493;

  public static final int ob_cs_ic_cs_rotate_backward = 2131232494;

  public static final int ob_cs_ic_cs_rotate_forward = 2131232495;

  public static final int ob_cs_ic_cs_shape = 2131232496;

  public static final int ob_cs_ic_cs_trans = 2131232497;

  public static final int ob_cs_ic_cs_zoomin = 2131232498;

  public static final int ob_cs_ic_cs_zoomout = 2131232499;

  public static final int ob_cs_ic_cshape_back = 2131232500;

  public static final int ob_cs_ic_editor_load_more = 2131232501;

  public static final int ob_cs_ic_editor_up_arrow = 2131232502;

  public static final int ob_cs_ic_free_tag = 2131232503;

  public static final int ob_cs_ic_plus = 2131232504;

  public static final int ob_cs_ic_pro = 2131232505;

  public static final int ob_cs_ic_pro_crown = 2131232506;

  public static final int ob_cs_ic_select_right = 2131232507;

  public static final int ob_cs_ic_trans_view = 2131232508;

  public static final int ob_cs_icon_error_list = 2131232509;

  public static final int ob_cs_img_color_picker = 2131232510;

  public static final int ob_cs_img_gradient_picker = 2131232511;

  public static final int ob_cs_img_icon_empty_list = 2131232512;

  public static final int ob_cs_img_icon_error_list = 2131232513;

  public static final int ob_cs_item_pro_lable = 2131232514;

  public static final int ob_cs_pro_crown = 2131232515;

  public static final int ob_cs_pro_tag_bg = 2131232516;

  public static final int ob_cs_ripple_effect_10_per_white_round_four_radius = 2131232517;

  public static final int ob_cs_ripple_effect_10_per_white_round_two_radius = 2131232518;

  public static final int ob_cs_rounded_progress_dialog_bg = 2131232519;

  public static final int ob_cs_select_bkg_pattern_border = 2131232520;

  public static final int ob_cs_select_bkg_pattern_border_white_2_radius = 2131232521;

  public static final int ob_cs_select_border = 2131232522;

  public static final int ob_cs_shape_round = 2131232523;

  public static final int ob_cs_shape_round_one_corner = 2131232524;

  public static final int ob_cs_sticker_transparent_background = 2131232525;

  public static final int ob_cs_tab_bg_selector_gradient = 2131232526;

  public static final int ob_cs_unselect_border = 2131232527;

  /**
   * The four ob_glide_ fields take 2131232633 to 2131232636, after a gap of 105 above the last
   * ob_cs_ value, 2131232527.
   */
  public static final int ob_glide_app_img_loader = 2131232633;

  public static final int ob_glide_app_img_loader_trans = 2131232634;

  public static final int ob_glide_place_holder = 2131232635;

  public static final int ob_glide_place_holder_trans = 2131232636;

  /**
   * The two offline_dialog_ fields hold 2131232748 and 2131232749. Between them and the previous
   * field are 111 numbers that no field uses.
   */
  public static final int offline_dialog_background = 2131232748;

  public static final int offline_dialog_default_icon_42dp = 2131232749;

  /**
   * This field, 2131232819, stands alone, with no consecutive neighbour on either side in this
   * class.
   */
  public static final int test_level_drawable = 2131232819;

  /**
   * The two tooltip fields hold the largest values, 2131232836 and 2131232837. A new name that
   * sorts after them would need a number above 2131232837 to keep the values ascending.
   */
  public static final int tooltip_frame_dark = 2131232836;

  /**
   * Every value is below Integer.MAX_VALUE (2147483647), by just over 16.25 million. Arithmetic
   * that adds more than that to one of these ints would wrap past the limit to a negative number.
   */
  public static final int tooltip_frame_light = 2131232837;
}
