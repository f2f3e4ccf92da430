/*
 * Lets the background remover's code find its views through these fields: each copies an R.id
 * value, so findViewById with a field returns the same view as with the R value. Every field keeps
 * its resource's exact name, and most of the names end in Main.
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * View ids of the background remover's screens (the app's R.id values).
 */
public final class IdResources {
    /**
     * Private, so the class is never instantiated; it only holds static ids.
     */
    private IdResources() {
    }

    public static final int afterOptLayoutMain = R.id.afterOptLayoutMain;
    public static final int bannerAdView = R.id.bannerAdView;
    public static final int beforeOptLayoutMain = R.id.beforeOptLayoutMain;
    public static final int btnBackMain = R.id.btnBackMain;
    /**
     * Copies the same R.id.btnClose that IdRes.btnClose copies, so the two fields hold one value.
     */
    public static final int btnClose = R.id.btnClose;
    public static final int btnFreeRemovalFirstTimeSheet = R.id.btnFreeRemovalFirstTimeSheet;
    public static final int btnInfoMain = R.id.btnInfoMain;
    public static final int btnMessageMain = R.id.btnMessageMain;
    public static final int btnPurchase = R.id.btnPurchase;
    public static final int btnRefineEdgesMain = R.id.btnRefineEdgesMain;
    public static final int btnResetMain = R.id.btnResetMain;
    public static final int btnSaveMain = R.id.btnSaveMain;
    /**
     * The start button, with its before and after layouts at the two fields above and below it in
     * the list; the names alone do not say which of these layouts is shown when.
     */
    public static final int btnStartOptMain = R.id.btnStartOptMain;
    public static final int helpBtnMain = R.id.helpBtnMain;
    public static final int inputImageMain = R.id.inputImageMain;
    public static final int layoutOutputRetryMain = R.id.layoutOutputRetryMain;
    public static final int layoutRetryMain = R.id.layoutRetryMain;
    public static final int myCardViewMain = R.id.myCardViewMain;
    public static final int outputImageMain = R.id.outputImageMain;
    public static final int proLabelMain = R.id.proLabelMain;
    public static final int processingLayoutMain = R.id.processingLayoutMain;
    public static final int progressBarMain = R.id.progressBarMain;
    public static final int progressBarTextMain = R.id.progressBarTextMain;
    public static final int redTransparentBackgroundMain = R.id.redTransparentBackgroundMain;
    public static final int rootParentView = R.id.rootParentView;
    public static final int toolbarParentView = R.id.toolbarParentView;
    public static final int txtFirstFree = R.id.txtFirstFree;
    public static final int txtSaveMain = R.id.txtSaveMain;
    public static final int txtTerms = R.id.txtTerms;
    /**
     * These two fields are separate ids, one per button, naming the human and object choices.
     */
    public static final int typeHumanBtnMain = R.id.typeHumanBtnMain;
    public static final int typeObjectBtnMain = R.id.typeObjectBtnMain;
    public static final int viewLineMain = R.id.viewLineMain;
}
