package unnamed;

import com.bg.socialcardmaker.R;

/**
 * View ids of the shape-crop screens, under the names the code uses. Each is the app's own resource id.
 */
public final class ViewIds3 {
    private ViewIds3() {
    }

    public static final int ImageShape = R.id.ImageShape;
    public static final int ImageSrc = R.id.ImageSrc;
    public static final int anchorView = R.id.anchorView;
    public static final int backImage = R.id.backImage;
    public static final int bannerAdView = R.id.bannerAdView;
    public static final int btnAdjustment = R.id.btnAdjustment;
    public static final int btnAntiClockWiseRotate = R.id.btnAntiClockWiseRotate;
    public static final int btnBackground = R.id.btnBackground;
    public static final int btnBottomTop = R.id.btnBottomTop;
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnClockWiseRotate = R.id.btnClockWiseRotate;
    public static final int btnLoadMore = R.id.btnLoadMore;
    public static final int btnMoreApp = R.id.btnMoreApp;
    public static final int btnPro = R.id.btnPro;
    public static final int btnShape = R.id.btnShape;
    public static final int btnZoomIn = R.id.btnZoomIn;
    public static final int btnZoomOut = R.id.btnZoomOut;
    public static final int cardGradient = R.id.cardGradient;
    public static final int color_picker_view = R.id.color_picker_view;
    public static final int editorLayer = R.id.editorLayer;
    public static final int emptyView = R.id.emptyView;
    public static final int errorProgressBar = R.id.errorProgressBar;
    public static final int errorView = R.id.errorView;
    public static final int freeTag = R.id.freeTag;
    public static final int frm_mask_animated = R.id.frm_mask_animated;
    public static final int ic_pro_tag = R.id.ic_pro_tag;
    public static final int imgBrandingLogo = R.id.imgBrandingLogo;
    public static final int imgSelectRight = R.id.imgSelectRight;
    public static final int imgShape = R.id.imgShape;
    public static final int labelError = R.id.labelError;
    public static final int layColor = R.id.layColor;
    public static final int layDefaultBorder = R.id.layDefaultBorder;
    public static final int layoutFHostFront = R.id.layoutFHostFront;
    public static final int linearParent = R.id.linearParent;
    public static final int loadFragment = R.id.loadFragment;
    public static final int loadMore = R.id.loadMore;
    public static final int loadingIndicator = R.id.loadingIndicator;
    public static final int mainCardView = R.id.mainCardView;
    public static final int mainView = R.id.mainView;
    public static final int patternList = R.id.patternList;
    public static final int proLabel = R.id.proLabel;
    public static final int proTag = R.id.proTag;
    public static final int progressBar = R.id.progressBar;
    public static final int rootParentView = R.id.rootParentView;
    public static final int save = R.id.save;
    public static final int sbControl = R.id.sbControl;
    public static final int shapeListView = R.id.shapeListView;
    public static final int shimmer_view_container = R.id.shimmer_view_container;
    public static final int stickerPreview = R.id.stickerPreview;
    public static final int stickerThumb = R.id.stickerThumb;
    public static final int tabLayout = R.id.tabLayout;
    public static final int toolbarParentView = R.id.toolbarParentView;
    public static final int transShape = R.id.transShape;
    public static final int txtAppTitle = R.id.txtAppTitle;
    public static final int txtProgressIndicator = R.id.txtProgressIndicator;
    public static final int txtValue = R.id.txtValue;
    public static final int uiControl = R.id.uiControl;
    public static final int viewpager = R.id.viewpager;
}
