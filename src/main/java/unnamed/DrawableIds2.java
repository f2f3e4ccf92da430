package unnamed;

/**
 * Holds only static int constants; it is abstract and has no instance members, so it is never
 * instantiated and acts as a namespace. Each field is a compile-time constant, so javac copies its
 * value into every class that reads it. Editing a value here changes nothing in already-compiled
 * callers until they are rebuilt too.
 */
public abstract class DrawableIds2 {
   /**
    * Values rise strictly with the alphabetical order of the names, and no two fields share a
    * value, so each value maps back to one name. Within a run of neighbouring names the values
    * step by exactly one. For example, abc_btn_check_material is the fourth name and holds
    * 2131230782, three above this first entry at 2131230779.
    */
   public final static int abc_ab_share_pack_mtrl_alpha= 2131230779;

   public final static int abc_action_bar_item_background_material= 2131230780;

   public final static int abc_btn_borderless_material= 2131230781;

   public final static int abc_btn_check_material= 2131230782;

   public final static int abc_btn_check_material_anim= 2131230783;

   public final static int abc_btn_check_to_on_mtrl_000= 2131230784;

   public final static int abc_btn_check_to_on_mtrl_015= 2131230785;

   public final static int abc_btn_colored_material= 2131230786;

   public final static int abc_btn_default_mtrl_shape= 2131230787;

   public final static int abc_btn_radio_material= 2131230788;

   public final static int abc_btn_radio_material_anim= 2131230789;

   public final static int abc_btn_radio_to_on_mtrl_000= 2131230790;

   public final static int abc_btn_radio_to_on_mtrl_015= 2131230791;

   public final static int abc_btn_switch_to_on_mtrl_00001= 2131230792;

   public final static int abc_btn_switch_to_on_mtrl_00012= 2131230793;

   public final static int abc_cab_background_internal_bg= 2131230794;

   public final static int abc_cab_background_top_material= 2131230795;

   public final static int abc_cab_background_top_mtrl_alpha= 2131230796;

   public final static int abc_control_background_material= 2131230797;

   public final static int abc_dialog_material_background= 2131230798;

   public final static int abc_edit_text_material= 2131230799;

   public final static int abc_ic_ab_back_material= 2131230800;

   public final static int abc_ic_arrow_drop_right_black_24dp= 2131230801;

   public final static int abc_ic_clear_material= 2131230802;

   public final static int abc_ic_commit_search_api_mtrl_alpha= 2131230803;

   public final static int abc_ic_go_search_api_material= 2131230804;

   public final static int abc_ic_menu_copy_mtrl_am_alpha= 2131230805;

   public final static int abc_ic_menu_cut_mtrl_alpha= 2131230806;

   public final static int abc_ic_menu_overflow_material= 2131230807;

   public final static int abc_ic_menu_paste_mtrl_am_alpha= 2131230808;

   public final static int abc_ic_menu_selectall_mtrl_alpha= 2131230809;

   public final static int abc_ic_menu_share_mtrl_alpha= 2131230810;

   public final static int abc_ic_search_api_material= 2131230811;

   public final static int abc_ic_voice_search_api_material= 2131230812;

   public final static int abc_item_background_holo_dark= 2131230813;

   public final static int abc_item_background_holo_light= 2131230814;

   public final static int abc_list_divider_material= 2131230815;

   public final static int abc_list_divider_mtrl_alpha= 2131230816;

   public final static int abc_list_focused_holo= 2131230817;

   public final static int abc_list_longpressed_holo= 2131230818;

   public final static int abc_list_pressed_holo_dark= 2131230819;

   public final static int abc_list_pressed_holo_light= 2131230820;

   public final static int abc_list_selector_background_transition_holo_dark= 2131230821;

   public final static int abc_list_selector_background_transition_holo_light= 2131230822;

   public final static int abc_list_selector_disabled_holo_dark= 2131230823;

   public final static int abc_list_selector_disabled_holo_light= 2131230824;

   public final static int abc_list_selector_holo_dark= 2131230825;

   public final static int abc_list_selector_holo_light= 2131230826;

   public final static int abc_menu_hardkey_panel_mtrl_mult= 2131230827;

   public final static int abc_popup_background_mtrl_mult= 2131230828;

   public final static int abc_ratingbar_indicator_material= 2131230829;

   public final static int abc_ratingbar_material= 2131230830;

   public final static int abc_ratingbar_small_material= 2131230831;

   public final static int abc_scrubber_control_off_mtrl_alpha= 2131230832;

   public final static int abc_scrubber_control_to_pressed_mtrl_000= 2131230833;

   public final static int abc_scrubber_control_to_pressed_mtrl_005= 2131230834;

   public final static int abc_scrubber_primary_mtrl_alpha= 2131230835;

   public final static int abc_scrubber_track_mtrl_alpha= 2131230836;

   public final static int abc_seekbar_thumb_material= 2131230837;

   public final static int abc_seekbar_tick_mark_material= 2131230838;

   public final static int abc_seekbar_track_material= 2131230839;

   public final static int abc_spinner_mtrl_am_alpha= 2131230840;

   public final static int abc_spinner_textfield_background_material= 2131230841;

   public final static int abc_star_black_48dp= 2131230842;

   public final static int abc_star_half_black_48dp= 2131230843;

   public final static int abc_switch_thumb_material= 2131230844;

   public final static int abc_switch_track_mtrl_alpha= 2131230845;

   public final static int abc_tab_indicator_material= 2131230846;

   public final static int abc_tab_indicator_mtrl_alpha= 2131230847;

   public final static int abc_text_cursor_material= 2131230848;

   public final static int abc_text_select_handle_left_mtrl= 2131230849;

   public final static int abc_text_select_handle_middle_mtrl= 2131230850;

   public final static int abc_text_select_handle_right_mtrl= 2131230851;

   public final static int abc_textfield_activated_mtrl_alpha= 2131230852;

   public final static int abc_textfield_default_mtrl_alpha= 2131230853;

   public final static int abc_textfield_search_activated_mtrl_alpha= 2131230854;

   public final static int abc_textfield_search_default_mtrl_alpha= 2131230855;

   public final static int abc_textfield_search_material= 2131230856;

   /**
    * This is the last entry of the unbroken abc_ run: 79 names from 2131230779 to 2131230857, and
    * 2131230857 - 2131230779 + 1 = 79, so every value in that range has a name here.
    */
   public final static int abc_vector_test= 2131230857;

   /**
    * The numbering jumps from 2131230857 to 2131230909. The 51 values in between belong to no
    * constant in this class, so adjacent values are not adjacent names across a gap like this.
    */
   public final static int avd_hide_password= 2131230909;

   public final static int avd_show_password= 2131230910;

   /**
    * Another jump, from 2131230910 to 2131231178; the eight btn_ entries that follow run
    * consecutively to 2131231185.
    */
   public final static int btn_checkbox_checked_mtrl= 2131231178;

   public final static int btn_checkbox_checked_to_unchecked_mtrl_animation= 2131231179;

   public final static int btn_checkbox_unchecked_mtrl= 2131231180;

   public final static int btn_checkbox_unchecked_to_checked_mtrl_animation= 2131231181;

   public final static int btn_radio_off_mtrl= 2131231182;

   public final static int btn_radio_off_to_on_mtrl_animation= 2131231183;

   public final static int btn_radio_on_mtrl= 2131231184;

   public final static int btn_radio_on_to_off_mtrl_animation= 2131231185;

   /**
    * Nineteen consecutive values, 2131231230 through 2131231248, cover the common_ group. The dark
    * and light variants follow alphabetical order, not grouping by theme.
    */
   public final static int common_full_open_on_phone= 2131231230;

   public final static int common_google_signin_btn_icon_dark= 2131231231;

   public final static int common_google_signin_btn_icon_dark_focused= 2131231232;

   public final static int common_google_signin_btn_icon_dark_normal= 2131231233;

   public final static int common_google_signin_btn_icon_dark_normal_background= 2131231234;

   public final static int common_google_signin_btn_icon_disabled= 2131231235;

   public final static int common_google_signin_btn_icon_light= 2131231236;

   public final static int common_google_signin_btn_icon_light_focused= 2131231237;

   public final static int common_google_signin_btn_icon_light_normal= 2131231238;

   public final static int common_google_signin_btn_icon_light_normal_background= 2131231239;

   public final static int common_google_signin_btn_text_dark= 2131231240;

   public final static int common_google_signin_btn_text_dark_focused= 2131231241;

   public final static int common_google_signin_btn_text_dark_normal= 2131231242;

   public final static int common_google_signin_btn_text_dark_normal_background= 2131231243;

   public final static int common_google_signin_btn_text_disabled= 2131231244;

   public final static int common_google_signin_btn_text_light= 2131231245;

   public final static int common_google_signin_btn_text_light_focused= 2131231246;

   public final static int common_google_signin_btn_text_light_normal= 2131231247;

   public final static int common_google_signin_btn_text_light_normal_background= 2131231248;

   /**
    * Five consecutive values start at 2131231255, after a gap of six values following 2131231248.
    */
   public final static int design_fab_background= 2131231255;

   public final static int design_ic_visibility= 2131231256;

   public final static int design_ic_visibility_off= 2131231257;

   public final static int design_password_eye= 2131231258;

   public final static int design_snackbar_background= 2131231259;

   /**
    * The numbering jumps from 2131231259 to 2131232433's predecessor range at 2131231433; the two
    * googleg_ entries are consecutive.
    */
   public final static int googleg_disabled_color_18= 2131231433;

   public final static int googleg_standard_color_18= 2131231434;

   /**
    * From here the ic_ entries are scattered: 2131231459, then a jump to 2131231591. An ic_ value
    * equals a neighbour's value plus one only when both fall in the same unbroken run.
    */
   public final static int ic_arrow_back_black_24= 2131231459;

   /**
    * Six call icons run 2131231591 through 2131231596, each normal variant directly followed by
    * its _low variant.
    */
   public final static int ic_call_answer= 2131231591;

   public final static int ic_call_answer_low= 2131231592;

   public final static int ic_call_answer_video= 2131231593;

   public final static int ic_call_answer_video_low= 2131231594;

   public final static int ic_call_decline= 2131231595;

   public final static int ic_call_decline_low= 2131231596;

   public final static int ic_clear_black_24= 2131231607;

   public final static int ic_clock_black_24dp= 2131231608;

   /**
    * This entry stands between gaps, with 2131231608 before it and 2131231822 after it.
    */
   public final static int ic_keyboard_black_24dp= 2131231813;

   public final static int ic_m3_chip_check= 2131231822;

   public final static int ic_m3_chip_checked_circle= 2131231823;

   public final static int ic_m3_chip_close= 2131231824;

   /**
    * Four mtrl icons take 2131231833 to 2131231836, nine above the m3 chip icons that end at
    * 2131231824.
    */
   public final static int ic_mtrl_checked_circle= 2131231833;

   public final static int ic_mtrl_chip_checked_black= 2131231834;

   public final static int ic_mtrl_chip_checked_circle= 2131231835;

   public final static int ic_mtrl_chip_close_circle= 2131231836;

   /**
    * This entry and the next stand alone: neither 2131232038 nor 2131232254 has a consecutive
    * neighbour among these constants.
    */
   public final static int ic_search_black_24= 2131232038;

   public final static int indeterminate_static= 2131232254;

   /**
    * Twenty-one consecutive values, 2131232266 to 2131232286, span the m3_ and material_ names
    * without a break, so the two prefixes form one run.
    */
   public final static int m3_avd_hide_password= 2131232266;

   public final static int m3_avd_show_password= 2131232267;

   public final static int m3_bottom_sheet_drag_handle= 2131232268;

   public final static int m3_password_eye= 2131232269;

   public final static int m3_popupmenu_background_overlay= 2131232270;

   public final static int m3_radiobutton_ripple= 2131232271;

   public final static int m3_selection_control_ripple= 2131232272;

   public final static int m3_tabs_background= 2131232273;

   public final static int m3_tabs_line_indicator= 2131232274;

   public final static int m3_tabs_rounded_line_indicator= 2131232275;

   public final static int m3_tabs_transparent_background= 2131232276;

   public final static int material_cursor_drawable= 2131232277;

   public final static int material_ic_calendar_black_24dp= 2131232278;

   public final static int material_ic_clear_black_24dp= 2131232279;

   public final static int material_ic_edit_black_24dp= 2131232280;

   public final static int material_ic_keyboard_arrow_left_black_24dp= 2131232281;

   public final static int material_ic_keyboard_arrow_next_black_24dp= 2131232282;

   public final static int material_ic_keyboard_arrow_previous_black_24dp= 2131232283;

   public final static int material_ic_keyboard_arrow_right_black_24dp= 2131232284;

   public final static int material_ic_menu_arrow_down_black_24dp= 2131232285;

   public final static int material_ic_menu_arrow_up_black_24dp= 2131232286;

   /**
    * Thirty-seven consecutive values, 2131232303 to 2131232339, cover every mtrl_ name: 2131232339
    * - 2131232303 + 1 = 37.
    */
   public final static int mtrl_bottomsheet_drag_handle= 2131232303;

   public final static int mtrl_checkbox_button= 2131232304;

   public final static int mtrl_checkbox_button_checked_unchecked= 2131232305;

   public final static int mtrl_checkbox_button_icon= 2131232306;

   public final static int mtrl_checkbox_button_icon_checked_indeterminate= 2131232307;

   public final static int mtrl_checkbox_button_icon_checked_unchecked= 2131232308;

   public final static int mtrl_checkbox_button_icon_indeterminate_checked= 2131232309;

   public final static int mtrl_checkbox_button_icon_indeterminate_unchecked= 2131232310;

   public final static int mtrl_checkbox_button_icon_unchecked_checked= 2131232311;

   public final static int mtrl_checkbox_button_icon_unchecked_indeterminate= 2131232312;

   public final static int mtrl_checkbox_button_unchecked_checked= 2131232313;

   public final static int mtrl_dialog_background= 2131232314;

   public final static int mtrl_dropdown_arrow= 2131232315;

   public final static int mtrl_ic_arrow_drop_down= 2131232316;

   public final static int mtrl_ic_arrow_drop_up= 2131232317;

   public final static int mtrl_ic_cancel= 2131232318;

   public final static int mtrl_ic_check_mark= 2131232319;

   public final static int mtrl_ic_checkbox_checked= 2131232320;

   public final static int mtrl_ic_checkbox_unchecked= 2131232321;

   public final static int mtrl_ic_error= 2131232322;

   public final static int mtrl_ic_indeterminate= 2131232323;

   public final static int mtrl_navigation_bar_item_background= 2131232324;

   public final static int mtrl_popupmenu_background= 2131232325;

   public final static int mtrl_popupmenu_background_overlay= 2131232326;

   public final static int mtrl_switch_thumb= 2131232327;

   public final static int mtrl_switch_thumb_checked= 2131232328;

   public final static int mtrl_switch_thumb_checked_pressed= 2131232329;

   public final static int mtrl_switch_thumb_checked_unchecked= 2131232330;

   public final static int mtrl_switch_thumb_pressed= 2131232331;

   public final static int mtrl_switch_thumb_pressed_checked= 2131232332;

   public final static int mtrl_switch_thumb_pressed_unchecked= 2131232333;

   public final static int mtrl_switch_thumb_unchecked= 2131232334;

   public final static int mtrl_switch_thumb_unchecked_checked= 2131232335;

   public final static int mtrl_switch_thumb_unchecked_pressed= 2131232336;

   public final static int mtrl_switch_track= 2131232337;

   public final static int mtrl_switch_track_decoration= 2131232338;

   public final static int mtrl_tabs_default_indicator= 2131232339;

   /**
    * This entry and the notification run that starts at 2131232343 each skip one value, so
    * 2131232340 and 2131232342 belong to no constant here.
    */
   public final static int navigation_empty_icon= 2131232341;

   /**
    * Thirteen consecutive values run to 2131232355; notify_panel_ sorts after notification_ and
    * continues the run.
    */
   public final static int notification_action_background= 2131232343;

   public final static int notification_bg= 2131232344;

   public final static int notification_bg_low= 2131232345;

   public final static int notification_bg_low_normal= 2131232346;

   public final static int notification_bg_low_pressed= 2131232347;

   public final static int notification_bg_normal= 2131232348;

   public final static int notification_bg_normal_pressed= 2131232349;

   public final static int notification_icon_background= 2131232350;

   public final static int notification_oversize_large_icon_bg= 2131232351;

   public final static int notification_template_icon_bg= 2131232352;

   public final static int notification_template_icon_low_bg= 2131232353;

   public final static int notification_tile_bg= 2131232354;

   public final static int notify_panel_notification_icon_bg= 2131232355;

   /**
    * This is the largest unbroken run: 62 names from 2131232660 to 2131232721. Callers compile
    * against the field name, so renaming a field breaks every reference to it even though its
    * value stays the same.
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
    * The numbering jumps from 2131232721 to 2131232819, then again to 2131232836.
    */
   public final static int test_level_drawable= 2131232819;

   /**
    * The two tooltip frames close the class as a consecutive pair; dark sorts before light, so
    * dark holds the lower value.
    */
   public final static int tooltip_frame_dark= 2131232836;

   public final static int tooltip_frame_light= 2131232837;
}
