package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Styles of the social-login progress dialogs (the app's R.style values).
 */
public final class ProgressStyles {
    private ProgressStyles() {
    }

    public static final int ObFileConverter_RoundedProgressDialog = R.style.ObFileConverter_RoundedProgressDialog;
}
