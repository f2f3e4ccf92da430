/*
 * Holds 208 static int constants, one per name, declared in the order of the names' character
 * codes: digits and uppercase letters sort before the underscore, and the underscore sorts before
 * lowercase. Their values increase strictly down the list, in consecutive runs separated by unused
 * numbers. The class is abstract and has only static members, so it is used through its name
 * alone. Five fields are blank finals given their values in the static block, which changes how
 * callers see them but not the ordering.
 */
package unnamed;

public abstract class ResourceIds2 {
    /**
     * The 27 abc_ constants that start here take the consecutive values 2131951672 to 2131951698,
     * one per name. Like every field given a value in its declaration, this is a compile-time
     * constant. Classes compiled against it hold the literal number instead of reading the field,
     * so a changed value reaches them only once they are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131951672;
    public static final int abc_action_bar_up_description = 2131951673;
    public static final int abc_action_menu_overflow_description = 2131951674;
    public static final int abc_action_mode_done = 2131951675;
    public static final int abc_activity_chooser_view_see_all = 2131951676;
    public static final int abc_activitychooserview_choose_application = 2131951677;
    public static final int abc_capital_off = 2131951678;
    public static final int abc_capital_on = 2131951679;
    public static final int abc_menu_alt_shortcut_label = 2131951680;
    public static final int abc_menu_ctrl_shortcut_label = 2131951681;
    public static final int abc_menu_delete_shortcut_label = 2131951682;
    public static final int abc_menu_enter_shortcut_label = 2131951683;
    public static final int abc_menu_function_shortcut_label = 2131951684;
    public static final int abc_menu_meta_shortcut_label = 2131951685;
    public static final int abc_menu_shift_shortcut_label = 2131951686;
    public static final int abc_menu_space_shortcut_label = 2131951687;
    public static final int abc_menu_sym_shortcut_label = 2131951688;
    public static final int abc_prepend_shortcut_label = 2131951689;
    public static final int abc_search_hint = 2131951690;
    public static final int abc_searchview_description_clear = 2131951691;
    public static final int abc_searchview_description_query = 2131951692;
    public static final int abc_searchview_description_search = 2131951693;
    public static final int abc_searchview_description_submit = 2131951694;
    public static final int abc_searchview_description_voice = 2131951695;
    public static final int abc_shareactionprovider_share_with = 2131951696;
    public static final int abc_shareactionprovider_share_with_application = 2131951697;
    public static final int abc_toolbar_collapse_description = 2131951698;
    /**
     * app_name and appbar_scrolling_view_behavior stand alone at 2131951753 and 2131951758. The 54
     * numbers between the abc_ run's last value and app_name are used by no constant here.
     */
    public static final int app_name = 2131951753;
    public static final int appbar_scrolling_view_behavior = 2131951758;
    /**
     * bottom_sheet_behavior and the five bottomsheet_ names form one run of six, 2131951797 to
     * 2131951802, since '_' sorts before 's'.
     */
    public static final int bottom_sheet_behavior = 2131951797;
    public static final int bottomsheet_action_collapse = 2131951798;
    public static final int bottomsheet_action_expand = 2131951799;
    public static final int bottomsheet_action_expand_halfway = 2131951800;
    public static final int bottomsheet_drag_handle_clicked = 2131951801;
    public static final int bottomsheet_drag_handle_content_description = 2131951802;
    /**
     * The three character_counter_ names plus clear_text_end_icon_content_description run from
     * 2131951926 to 2131951929. The next value, error_a11y_label's 2131952171, is 1242 higher, the
     * widest jump between neighbours in the list.
     */
    public static final int character_counter_content_description = 2131951926;
    public static final int character_counter_overflowed_content_description = 2131951927;
    public static final int character_counter_pattern = 2131951928;
    public static final int clear_text_end_icon_content_description = 2131951929;
    /**
     * The error_ pair holds 2131952171 and 2131952172. exposed_dropdown_menu_content_description
     * and the two fab_ names then run from 2131952226 to 2131952228.
     */
    public static final int error_a11y_label = 2131952171;
    public static final int error_icon_content_description = 2131952172;
    public static final int exposed_dropdown_menu_content_description = 2131952226;
    public static final int fab_transformation_scrim_behavior = 2131952227;
    public static final int fab_transformation_sheet_behavior = 2131952228;
    /**
     * hide_bottom_view_on_scroll_behavior, icon_content_description and item_view_role_description
     * are isolated values (2131952278, 2131952301 and 2131952318), each with unused numbers on
     * both sides.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131952278;
    public static final int icon_content_description = 2131952301;
    public static final int item_view_role_description = 2131952318;
    /**
     * The 16 m3_ constants run without a break from 2131952351 to 2131952366. Only 2131952367 is
     * skipped before the material_ run begins.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131952351;
    public static final int m3_ref_typeface_brand_medium = 2131952352;
    public static final int m3_ref_typeface_brand_regular = 2131952353;
    public static final int m3_ref_typeface_plain_medium = 2131952354;
    public static final int m3_ref_typeface_plain_regular = 2131952355;
    public static final int m3_sys_motion_easing_emphasized = 2131952356;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131952357;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131952358;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131952359;
    public static final int m3_sys_motion_easing_legacy = 2131952360;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131952361;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131952362;
    public static final int m3_sys_motion_easing_linear = 2131952363;
    public static final int m3_sys_motion_easing_standard = 2131952364;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131952365;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131952366;
    /**
     * The 22 material_ constants are consecutive, 2131952368 to 2131952389, so each value is the
     * first plus the name's position in the group. For example, material_slider_value, 14 names
     * below this one, holds 2131952368 + 14 = 2131952382.
     */
    public static final int material_clock_display_divider = 2131952368;
    public static final int material_clock_toggle_content_description = 2131952369;
    public static final int material_hour_24h_suffix = 2131952370;
    public static final int material_hour_selection = 2131952371;
    public static final int material_hour_suffix = 2131952372;
    public static final int material_minute_selection = 2131952373;
    public static final int material_minute_suffix = 2131952374;
    public static final int material_motion_easing_accelerated = 2131952375;
    public static final int material_motion_easing_decelerated = 2131952376;
    public static final int material_motion_easing_emphasized = 2131952377;
    public static final int material_motion_easing_linear = 2131952378;
    public static final int material_motion_easing_standard = 2131952379;
    public static final int material_slider_range_end = 2131952380;
    public static final int material_slider_range_start = 2131952381;
    public static final int material_slider_value = 2131952382;
    public static final int material_timepicker_am = 2131952383;
    public static final int material_timepicker_clock_mode_description = 2131952384;
    public static final int material_timepicker_hour = 2131952385;
    public static final int material_timepicker_minute = 2131952386;
    public static final int material_timepicker_pm = 2131952387;
    public static final int material_timepicker_select_time = 2131952388;
    public static final int material_timepicker_text_input_mode_description = 2131952389;
    /**
     * The 62 mtrl_ constants form the longest unbroken run, 2131952458 to 2131952519, since
     * 2131952519 − 2131952458 + 1 = 62. A gap of 92 unused numbers follows before the
     * obColoPicker_ names.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952458;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131952459;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131952460;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131952461;
    public static final int mtrl_checkbox_button_icon_path_name = 2131952462;
    public static final int mtrl_checkbox_button_path_checked = 2131952463;
    public static final int mtrl_checkbox_button_path_group_name = 2131952464;
    public static final int mtrl_checkbox_button_path_name = 2131952465;
    public static final int mtrl_checkbox_button_path_unchecked = 2131952466;
    public static final int mtrl_checkbox_state_description_checked = 2131952467;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131952468;
    public static final int mtrl_checkbox_state_description_unchecked = 2131952469;
    public static final int mtrl_chip_close_icon_content_description = 2131952470;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131952471;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952472;
    public static final int mtrl_picker_a11y_next_month = 2131952473;
    public static final int mtrl_picker_a11y_prev_month = 2131952474;
    public static final int mtrl_picker_announce_current_range_selection = 2131952475;
    public static final int mtrl_picker_announce_current_selection = 2131952476;
    public static final int mtrl_picker_announce_current_selection_none = 2131952477;
    public static final int mtrl_picker_cancel = 2131952478;
    public static final int mtrl_picker_confirm = 2131952479;
    public static final int mtrl_picker_date_header_selected = 2131952480;
    public static final int mtrl_picker_date_header_title = 2131952481;
    public static final int mtrl_picker_date_header_unselected = 2131952482;
    public static final int mtrl_picker_day_of_week_column_header = 2131952483;
    public static final int mtrl_picker_end_date_description = 2131952484;
    public static final int mtrl_picker_invalid_format = 2131952485;
    public static final int mtrl_picker_invalid_format_example = 2131952486;
    public static final int mtrl_picker_invalid_format_use = 2131952487;
    public static final int mtrl_picker_invalid_range = 2131952488;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131952489;
    public static final int mtrl_picker_navigate_to_year_description = 2131952490;
    public static final int mtrl_picker_out_of_range = 2131952491;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952492;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952493;
    public static final int mtrl_picker_range_header_selected = 2131952494;
    public static final int mtrl_picker_range_header_title = 2131952495;
    public static final int mtrl_picker_range_header_unselected = 2131952496;
    public static final int mtrl_picker_save = 2131952497;
    public static final int mtrl_picker_start_date_description = 2131952498;
    public static final int mtrl_picker_text_input_date_hint = 2131952499;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952500;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952501;
    public static final int mtrl_picker_text_input_day_abbr = 2131952502;
    public static final int mtrl_picker_text_input_month_abbr = 2131952503;
    public static final int mtrl_picker_text_input_year_abbr = 2131952504;
    public static final int mtrl_picker_today_description = 2131952505;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952506;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952507;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952508;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952509;
    public static final int mtrl_switch_thumb_group_name = 2131952510;
    public static final int mtrl_switch_thumb_path_checked = 2131952511;
    public static final int mtrl_switch_thumb_path_morphing = 2131952512;
    public static final int mtrl_switch_thumb_path_name = 2131952513;
    public static final int mtrl_switch_thumb_path_pressed = 2131952514;
    public static final int mtrl_switch_thumb_path_unchecked = 2131952515;
    public static final int mtrl_switch_track_decoration_path = 2131952516;
    public static final int mtrl_switch_track_path = 2131952517;
    public static final int mtrl_timepicker_cancel = 2131952518;
    public static final int mtrl_timepicker_confirm = 2131952519;
    /**
     * From here down to obColorPicker_cd_up_arrow, 49 constants run without a break from
     * 2131952612 to 2131952660, across three prefixes. obColoPicker_ comes first because 'P' sorts
     * before 'r'. The obColorPicker_ names come last because the uppercase letters that follow
     * obColorPicker elsewhere sort before '_'.
     */
    public static final int obColoPicker_add_color = 2131952612;
    public static final int obColoPicker_cd_color_remove = 2131952613;
    public static final int obColoPicker_cd_hue_sat_val_box = 2131952614;
    public static final int obColoPicker_cd_new_color_add = 2131952615;
    public static final int obColoPicker_cd_new_preview = 2131952616;
    public static final int obColoPicker_close = 2131952617;
    public static final int obColoPicker_remove_color = 2131952618;
    public static final int obColorPickerAddNewGradientColorText = 2131952619;
    public static final int obColorPickerAlphaColorText = 2131952620;
    public static final int obColorPickerBlueColorText = 2131952621;
    public static final int obColorPickerCancelBtnName = 2131952622;
    public static final int obColorPickerCurrentColorText = 2131952623;
    public static final int obColorPickerDegreeText = 2131952624;
    public static final int obColorPickerDialogGradientTitleName = 2131952625;
    public static final int obColorPickerDialogSolidTitleName = 2131952626;
    public static final int obColorPickerEditTextErrorMessage = 2131952627;
    /**
     * Declared without an initializer and set to 2131952628 in the static block, which fits
     * between its neighbours' 2131952627 and 2131952629. As a blank final it is not a constant
     * expression. Callers read the field at run time, after the class has initialized, and it
     * cannot serve as a switch case label or an annotation value.
     */
    public static final int obColorPickerEditTextHexStringErrorMessage;
    public static final int obColorPickerGTColorPicker = 2131952629;
    public static final int obColorPickerGTCustomColor = 2131952630;
    public static final int obColorPickerGTCustomColorLandScape = 2131952631;
    public static final int obColorPickerGTGradientPreset = 2131952632;
    public static final int obColorPickerGTGradientPresetLandScape = 2131952633;
    public static final int obColorPickerGTPreview = 2131952634;
    public static final int obColorPickerGTSelectColor = 2131952635;
    public static final int obColorPickerGTStyle = 2131952636;
    /**
     * These four blank finals receive 2131952637 to 2131952640 in the static block, in the order
     * MSG, NoBtn, Title, YesBtn by value. This closes the gap between 2131952636 above them and
     * 2131952641 below.
     */
    public static final int obColorPickerGradientColorRemoveMSG;
    public static final int obColorPickerGradientColorRemoveNoBtn;
    public static final int obColorPickerGradientColorRemoveTitle;
    public static final int obColorPickerGradientColorRemoveYesBtn;
    public static final int obColorPickerGreenColorText = 2131952641;
    public static final int obColorPickerHexColorText = 2131952642;
    public static final int obColorPickerHexStringValidation = 2131952643;
    public static final int obColorPickerLinearText = 2131952644;
    public static final int obColorPickerNewColorText = 2131952645;
    public static final int obColorPickerOkBtnName = 2131952646;
    public static final int obColorPickerRadialText = 2131952647;
    public static final int obColorPickerRedColorText = 2131952648;
    public static final int obColorPickerReverseCheckBoxText = 2131952649;
    public static final int obColorPickerSolidColorText = 2131952650;
    public static final int obColorPickerSweepText = 2131952651;
    public static final int obColorPickerXText = 2131952652;
    public static final int obColorPickerYText = 2131952653;
    public static final int obColorPicker_cd_current_preview = 2131952654;
    public static final int obColorPicker_cd_down_arrow = 2131952655;
    public static final int obColorPicker_cd_endColor = 2131952656;
    public static final int obColorPicker_cd_preview = 2131952657;
    public static final int obColorPicker_cd_rotation = 2131952658;
    public static final int obColorPicker_cd_startColor = 2131952659;
    public static final int obColorPicker_cd_up_arrow = 2131952660;
    /**
     * The five password_ and path_password_ names run from 2131952957 to 2131952961, after 296
     * unused numbers that follow obColorPicker_cd_up_arrow's 2131952660.
     */
    public static final int password_toggle_content_description = 2131952957;
    public static final int path_password_eye = 2131952958;
    public static final int path_password_eye_mask_strike_through = 2131952959;
    public static final int path_password_eye_mask_visible = 2131952960;
    public static final int path_password_strike_through = 2131952961;
    /**
     * The last seven values are sparse: 2131953094, 2131953104, the searchview_ pair 2131953106
     * and 2131953107, the side_sheet_ pair 2131953125 and 2131953126, and 2131953139, the largest
     * value in the class.
     */
    public static final int search_menu_title = 2131953094;
    public static final int searchbar_scrolling_view_behavior = 2131953104;
    public static final int searchview_clear_text_content_description = 2131953106;
    public static final int searchview_navigation_content_description = 2131953107;
    public static final int side_sheet_accessibility_pane_title = 2131953125;
    public static final int side_sheet_behavior = 2131953126;
    public static final int status_bar_notification_info_overflow = 2131953139;

    static {
        // Runs once, when the class is initialized. Java requires each of the five blank finals to
        // be assigned exactly once here, or the class does not compile. The statements' order
        // differs from the declarations' and has no effect, since none of them reads another.
        obColorPickerEditTextHexStringErrorMessage = 2131952628;
        obColorPickerGradientColorRemoveNoBtn = 2131952638;
        obColorPickerGradientColorRemoveYesBtn = 2131952640;
        obColorPickerGradientColorRemoveMSG = 2131952637;
        obColorPickerGradientColorRemoveTitle = 2131952639;
    }
}
