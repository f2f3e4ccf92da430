package unnamed;

import com.bg.socialcardmaker.R;

/**
 * String resources of the background remover screens, under the names the code uses. Each is the
 * app's own resource id.
 */
public final class BgRemoverStrings {
    private BgRemoverStrings() {
    }

    public static final int app_name = R.string.app_name;
    public static final int obBgRemoverErrorFailedToLoadText = R.string.obBgRemoverErrorFailedToLoadText;
    public static final int obBgRemoverErrorNoImage = R.string.obBgRemoverErrorNoImage;
    public static final int obBgRemoverErrorNoInternetConnectionText = R.string.obBgRemoverErrorNoInternetConnectionText;
    public static final int obBgRemoverErrorOpenLibrary = R.string.obBgRemoverErrorOpenLibrary;
    public static final int obBgRemoverErrorSomethingWrongText = R.string.obBgRemoverErrorSomethingWrongText;
    public static final int obBgRemoverPleaseWaitProgressDialogText = R.string.obBgRemoverPleaseWaitProgressDialogText;
    public static final int obBgRemoverProcessingStage2Text = R.string.obBgRemoverProcessingStage2Text;
}
