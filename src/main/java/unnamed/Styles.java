package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Style resources of the shape crop screens.
 */
public final class Styles {

    private Styles() {
    }

    public static final int ObCSRoundedProgressDialog = R.style.ObCSRoundedProgressDialog;
}
