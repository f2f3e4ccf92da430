package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Drawable resources of the background remover screens.
 */
public final class BgRemoverDrawables {

    private BgRemoverDrawables() {
    }

    public static final int ob_bg_remover_ic_branding_svg = R.drawable.ob_bg_remover_ic_branding_svg;
}
