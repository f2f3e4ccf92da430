package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Layout resources of the background remover screens, under the names the code uses.
 */
public final class BgRemoverLayouts {
    private BgRemoverLayouts() {
    }

    public static final int ob_bg_remover_bsd_eraser_help = R.layout.ob_bg_remover_bsd_eraser_help;
}
