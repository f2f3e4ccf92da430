/*
 * Another holder of R.string ids, declared abstract so it cannot be instantiated with new; its
 * fields are read statically, like those of StringIds.
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * String ids of the background remover and shape crop screens.
 */
public abstract class StringResources {
    /**
     * app_name, obBgRemoverErrorNoInternetConnectionText and
     * obBgRemoverPleaseWaitProgressDialogText are the same resources that StringIds exposes, so
     * both classes give equal ids for them.
     */
    public static final int app_name = R.string.app_name;
    public static final int obBgRemoverBottomSheetFirstDetails = R.string.obBgRemoverBottomSheetFirstDetails;
    public static final int obBgRemoverBottomSheetFirstNoteText = R.string.obBgRemoverBottomSheetFirstNoteText;
    public static final int obBgRemoverErrorEraserEmptyImage = R.string.obBgRemoverErrorEraserEmptyImage;
    public static final int obBgRemoverErrorNoImage = R.string.obBgRemoverErrorNoImage;
    public static final int obBgRemoverErrorNoInternetConnectionText = R.string.obBgRemoverErrorNoInternetConnectionText;
    public static final int obBgRemoverErrorOpenLibrary = R.string.obBgRemoverErrorOpenLibrary;
    public static final int obBgRemoverErrorFailedToLoadText = R.string.obBgRemoverErrorFailedToLoadText;
    public static final int obBgRemoverErrorSomethingWrongText = R.string.obBgRemoverErrorSomethingWrongText;
    public static final int obBgRemoverPleaseWaitProgressDialogText = R.string.obBgRemoverPleaseWaitProgressDialogText;
    public static final int obBgRemoverProcessingStage1Text = R.string.obBgRemoverProcessingStage1Text;
    public static final int obBgRemoverProcessingStage3Text = R.string.obBgRemoverProcessingStage3Text;
    /**
     * Ids with the ob_cs and ob_font prefixes follow the background-remover ones. Like them, each
     * holds only an id, and the message text lives in the resource files.
     */
    public static final int ob_cs_err_error_list = R.string.ob_cs_err_error_list;
    public static final int ob_cs_err_no_img_found = R.string.ob_cs_err_no_img_found;
    public static final int ob_font_err_no_app_found = R.string.ob_font_err_no_app_found;
}
