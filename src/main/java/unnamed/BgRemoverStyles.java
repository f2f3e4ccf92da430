package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Style resources of the background remover screens, under the names the code uses.
 */
public final class BgRemoverStyles {
    private BgRemoverStyles() {
    }

    public static final int ObBgRemoverBSDStyle = R.style.ObBgRemoverBSDStyle;
}
