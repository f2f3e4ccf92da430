package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Animation resources of the drawing screen, used for its enter and exit transitions.
 */
public final class ObDrawingAnimations {
    public static final int ob_drawing_bottom_to_top_enter_anim = R.anim.ob_drawing_bottom_to_top_enter_anim;
    public static final int ob_drawing_bottom_to_top_exit_anim = R.anim.ob_drawing_bottom_to_top_exit_anim;

    private ObDrawingAnimations() {
    }
}
