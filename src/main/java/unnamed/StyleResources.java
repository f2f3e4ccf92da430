package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Style ids of dialogs and bottom sheets.
 */
public abstract class StyleResources {
    public static final int AppBottomSheetDialogTheme_Link = R.style.AppBottomSheetDialogTheme_Link;
    public static final int RoundedProgressDialog = R.style.RoundedProgressDialog;
}
