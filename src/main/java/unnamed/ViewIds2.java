package unnamed;

import com.bg.socialcardmaker.R;

/**
 * View ids of the font picker's layouts, read by its screens and list holders.
 */
public final class ViewIds2 {

    private ViewIds2() {
    }

    public static final int adView_F = R.id.adView_F;
    public static final int anchorView = R.id.anchorView;
    public static final int bannerAdView = R.id.bannerAdView;
    public static final int btnBack = R.id.btnBack;
    public static final int btnClearEdtTx = R.id.btnClearEdtTx;
    public static final int btnClearSearch = R.id.btnClearSearch;
    public static final int btnSearchFont = R.id.btnSearchFont;
    public static final int btnTutorialVideo = R.id.btnTutorialVideo;
    public static final int container = R.id.container;
    public static final int emptyView = R.id.emptyView;
    public static final int emptyView_catalog = R.id.emptyView_catalog;
    public static final int emptyView_search = R.id.emptyView_search;
    public static final int errorProgressBar = R.id.errorProgressBar;
    public static final int errorProgressBar_catalog = R.id.errorProgressBar_catalog;
    public static final int errorView = R.id.errorView;
    public static final int errorView_catalog = R.id.errorView_catalog;
    public static final int errorView_search = R.id.errorView_search;
    public static final int freeLabel = R.id.freeLabel;
    public static final int imgBrandingLogo = R.id.imgBrandingLogo;
    public static final int imgFontSample = R.id.imgFontSample;
    public static final int labelError = R.id.labelError;
    public static final int labelError_catalog = R.id.labelError_catalog;
    public static final int layFilterList = R.id.layFilterList;
    public static final int layFontCatalog = R.id.layFontCatalog;
    public static final int laySearchTag = R.id.laySearchTag;
    public static final int lay_popup_card_view = R.id.lay_popup_card_view;
    public static final int layoutFHostFragment = R.id.layoutFHostFragment;
    public static final int listAllFont = R.id.listAllFont;
    public static final int listDownloadFont = R.id.listDownloadFont;
    public static final int obfontclickView = R.id.obfontclickView;
    public static final int obfontlayoutFHostFront = R.id.obfontlayoutFHostFront;
    public static final int proLabel = R.id.proLabel;
    public static final int progressBar = R.id.progressBar;
    public static final int rootParentView = R.id.rootParentView;
    public static final int rootRelativeParentView = R.id.rootRelativeParentView;
    public static final int searchFont = R.id.searchFont;
    public static final int searchIP = R.id.searchIP;
    public static final int shimmer_view_container = R.id.shimmer_view_container;
    public static final int swipeRefresh = R.id.swipeRefresh;
    public static final int swipeRefresh_searchTag = R.id.swipeRefresh_searchTag;
    public static final int tagItemLay = R.id.tagItemLay;
    public static final int tagName = R.id.tagName;
    public static final int tagsHistoryRecyclerView = R.id.tagsHistoryRecyclerView;
    public static final int tagsRecyclerView = R.id.tagsRecyclerView;
    public static final int text1 = R.id.text1;
    public static final int toolBarTitle = R.id.toolBarTitle;
    public static final int toolbarParentView = R.id.toolbarParentView;
    public static final int txtFontFamilyName = R.id.txtFontFamilyName;
    public static final int txtProgress = R.id.txtProgress;
    public static final int txt_op_default = R.id.txt_op_default;
    public static final int txt_op_sort_AZ = R.id.txt_op_sort_AZ;
    public static final int txt_op_sort_ZA = R.id.txt_op_sort_ZA;
}
