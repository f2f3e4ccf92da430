/*
 * Gathers animation and interpolator resource ids as int constants in one holder class. Most carry
 * literal values. obinappsurvey_fragment_enter_anim, obinappsurvey_fragment_exit_anim, shake and
 * three ob_bg_remover fields instead copy their ids from the app's generated R.anim class, either
 * in a static initializer or directly in the field initializer. Code reads the fields directly,
 * and the class holds no other state or behaviour.
 */
package unnamed;

/**
 * Declared abstract with only static members, so it is never instantiated directly and serves
 * purely as a namespace for the constants.
 */
public abstract class AnimResources {
    /**
     * Within each run the literal ids rise by one per field. After abc_tooltip_exit the sequence
     * jumps to 2130772028, so the ids in between have no field in this class.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772028;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772029;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772030;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772031;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772032;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772033;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772034;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772035;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772036;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772037;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772038;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772039;
    /**
     * cycle, declared lower down at 2130772040, falls between the btn_radio run and this one, so
     * the literal ids continue without a gap through design_snackbar_out.
     */
    public static final int design_bottom_sheet_slide_in = 2130772041;
    public static final int design_bottom_sheet_slide_out = 2130772042;
    public static final int design_snackbar_in = 2130772043;
    public static final int design_snackbar_out = 2130772044;
    /**
     * Values 2130772045 and 2130772046 have no field here; the literal run resumes at this entry.
     */
    public static final int fragment_fast_out_extra_slow_in = 2130772047;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772048;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772049;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772050;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772051;
    public static final int m3_bottom_sheet_slide_in = 2130772052;
    public static final int m3_bottom_sheet_slide_out = 2130772053;
    public static final int m3_motion_fade_enter = 2130772054;
    public static final int m3_motion_fade_exit = 2130772055;
    public static final int m3_side_sheet_enter_from_left = 2130772056;
    public static final int m3_side_sheet_enter_from_right = 2130772057;
    public static final int m3_side_sheet_exit_to_left = 2130772058;
    public static final int m3_side_sheet_exit_to_right = 2130772059;
    public static final int mtrl_bottom_sheet_slide_in = 2130772060;
    public static final int mtrl_bottom_sheet_slide_out = 2130772061;
    public static final int mtrl_card_lowers_interpolator = 2130772062;
    /**
     * These are blank finals. Java requires each to be assigned exactly once, which the static
     * block below does when the class initializes.
     */
    public static final int obinappsurvey_fragment_enter_anim;
    public static final int obinappsurvey_fragment_exit_anim;

    static {
        // The app's resource table keeps type 0x01 for attr (aapt requires it first), so the
        // survey's page animations are looked up by name.
        obinappsurvey_fragment_enter_anim = com.bg.socialcardmaker.R.anim.obinappsurvey_fragment_enter_anim;
        obinappsurvey_fragment_exit_anim = com.bg.socialcardmaker.R.anim.obinappsurvey_fragment_exit_anim;
    }

  public static final int cycle = 2130772040;
  /**
   * Another blank final, filled by the second static block; static initializers run in textual
   * order, so that block runs after the first one.
   */
  public static final int shake;

  static {
      // The app's resource table keeps type 0x01 for attr (aapt requires it first), so the
      // shake animation is looked up by name.
      shake = com.bg.socialcardmaker.R.anim.shake;
  }

    public static final int ob_bg_remover_cycle = 2130772063;
    // The remover's animations: aapt keeps type 0x01 for attr, so these take the ids it gives.
    public static final int ob_bg_remover_line = com.bg.socialcardmaker.R.anim.ob_bg_remover_line;
    public static final int ob_bg_remover_red_layer_downward = com.bg.socialcardmaker.R.anim.ob_bg_remover_red_layer_downward;
    public static final int ob_bg_remover_red_layer_upward = com.bg.socialcardmaker.R.anim.ob_bg_remover_red_layer_upward;
    public static final int ob_bg_remover_shake = 2130772067;
    public static final int ob_bg_remover_zoom_in = 2130772068;
    public static final int ob_bg_remover_zoom_out = 2130772069;
}
