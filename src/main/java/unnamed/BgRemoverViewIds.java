package unnamed;

import com.bg.socialcardmaker.R;

/**
 * View ids of the background remover screens, under the names the code uses. Each is the app's own resource id.
 */
public final class BgRemoverViewIds {
    private BgRemoverViewIds() {
    }

    public static final int brandLogoOne = R.id.brandLogoOne;
    public static final int imageOne = R.id.imageOne;
    public static final int progressBarOne = R.id.progressBarOne;
    public static final int relativeLastImage = R.id.relativeLastImage;
    public static final int shimmerOne = R.id.shimmerOne;
    public static final int tvDescription = R.id.tvDescription;
    public static final int tvHeading = R.id.tvHeading;
    public static final int btnReTry = R.id.btnReTry;
    public static final int helpVideoEraserHelpSheet = R.id.helpVideoEraserHelpSheet;
    public static final int imgCloseBSD = R.id.imgCloseBSD;
    public static final int progressEraserHelpSheet = R.id.progressEraserHelpSheet;
}
