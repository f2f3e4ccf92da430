package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Animation resources of the shape crop screens.
 */
public final class Animations {
    public static final int ob_cs_bottom_to_top_enter_anim = R.anim.ob_cs_bottom_to_top_enter_anim;
    public static final int ob_cs_top_to_bottom_exit_anim = R.anim.ob_cs_top_to_bottom_exit_anim;

    private Animations() {
    }
}
