package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.bg.socialcardmaker.R;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Editor screen for a multi-page design: it reads the design and its flags from the arguments,
 * builds the filter list and binds the toolbar views.
 */
public class EditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback,
        StickerSelectListener, ClickHandler4, AdCloseListener2, View.OnTouchListener,
        EditorListener {
    public Activity activity;
    public ActivityLauncher projectHelper;
    public CustomBorderImageView borderImage;
    public ImageView closeButton;
    public ImageView backButton;
    public ImageView backButton2;
    public ImageView closeResizeButton;
    public ImageView backgroundView;
    public ImageView backgroundPreview;
    public ImageView deleteView;
    public ImageView alignButton;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView maskUndoButton;
    public ImageView fourthIcon;
    public ImageView howToUseButton;
    public ImageView howToUseResizeButton;
    public TextView saveButton;
    public TextView bulletsProLabel;
    public TextView resizeApplyButton;
    public ImageView bgTransparentView;
    public ImageView backgroundImageView;
    public ImageView sampleImage;
    public ImageView closeLayerButton;
    public ImageView layerBackgroundImage;
    public ImageView layerGuideButton;
    public ImageView proTemplateLabel;
    public ScalableImageView bgImageView;
    public MyCardViewNew cardView;
    public FrameLayout fragmentContainer;
    public RecyclerView recyclerView;
    public LinearLayout layersLayout;
    public LinearLayout backgroundImageLayer;
    public LinearLayoutCompat addTextButton;
    public LinearLayoutCompat textButton;
    public LinearLayoutCompat addImageButton;
    public LinearLayoutCompat stickerButton;
    public LinearLayoutCompat backgroundImageButton;
    public LinearLayoutCompat graphicsButton;
    public LinearLayoutCompat shapesButton;
    public LinearLayoutCompat textArtButton;
    public LinearLayoutCompat myArtButton;
    public LinearLayoutCompat addDrawingButton;
    public LinearLayoutCompat brandKitButton;
    public LinearLayoutCompat pictogramButton;
    public LinearLayoutCompat addLinkButton;
    public LinearLayoutCompat aiRemoverButton;
    public LinearLayoutCompat canvasResizeButton;
    public CardView addPageCard;
    public ImageView pictogramProLabel;
    public ImageView brandKitProLabel;
    public ImageView aiRemoverProLabel;
    public ImageView resizeProLabel;
    public ImageView linkProLabel;
    public ImageView drawingProLabel;
    public RelativeLayout backgroundLayout;
    public RelativeLayout backgroundFrameLayout;
    public RelativeLayout layerGuideLayout;
    public LinearLayout titleLayout;
    public RelativeLayout guideSkipButton;
    public RelativeLayout guideNextButton;
    public RelativeLayout guideDoneButton;
    public ImageLoader3 activityHelper;
    public CustomTabsLauncher dataSource;
    public LinearLayout bulletLayout;
    public ImageView bulletNoneButton;
    public ImageView bullet1Button;
    public ImageView bullet2Button;
    public ImageView bullet3Button;
    public ImageView bullet4Button;
    public ImageView bullet5Button;
    public ImageView bullet6Button;
    public ImageView bullet7Button;
    public ImageView bullet8Button;
    public ImageView bullet9Button;
    public ImageView bullet10Button;
    public ImageView bullet11Button;
    public ImageView bullet12Button;
    public ImageView bullet13Button;
    public ImageView bullet14Button;
    public ImageView bullet15Button;
    public ImageView bullet16Button;
    public ImageView bullet17Button;
    public ImageView bullet18Button;
    public ImageView bullet19Button;
    public ImageView bullet20Button;
    public ImageView bullet21Button;
    public ImageView bullet22Button;
    public ImageView bullet23Button;
    public BitmapHolder blurFilter;
    public ColorPicker alignPanel;
    public SimpleFilter simpleFilter;
    public ColorPicker contrastFilter;
    public WhiteBalanceFilter crosshatchFilter;
    public AlignmentPanel alignmentPanel;
    public DissolveFilter borderPanel;
    public EmbossFilter embossFilter;
    public ColorPicker exposureFilter;
    public ColorMatrixFilter colorMatrixFilter;
    public ColorPicker gammaFilter;
    public BitmapHolder backgroundPanel;
    public WhiteBalanceFilter hazeFilter;
    public ColorPicker hueFilter;
    public EditorToolbar editorToolbar;
    public DissolveFilter lookupIntensityFilter;
    public ColorPicker gridPanel;
    public EditorToolbar secondaryEditorToolbar;
    public ColorPicker borderHelper;
    public EditorToolbar tertiaryEditorToolbar;
    public AlignmentPanel secondaryAlignmentPanel;
    public StickerPicker stickerPicker;
    public SepiaFilter alignmentController;
    public GroupFilter groupFilter;
    public SaturationFilter saturationFilter;
    public ColorPicker alignHelper;
    public ScaleSettings scaleSettings;
    public PanelView curveSlider;
    public GroupFilter secondaryGroupFilter;
    public ToneCurveFilter iconHelper;
    public VignetteFilter vignetteFilter;
    public ColorPicker layerController;
    public VignetteCenterFilter gradientSlider;
    public WhiteBalanceFilter gradientPanel;
    public SepiaFilter secondarySepiaFilter;
    public ImageView canvasZoomOutButton;
    public ImageView canvasZoomInButton;
    public Handler handler;
    public Handler autoSaveHandler;
    public FilterCallback gestureHelper;
    public MultiPageJsonList multiPageData;
    public ViewPager2 pageViewPager;
    public EditorPagerAdapter pagerAdapter;
    public TextView pageCountText;
    public ScrollingPagerIndicator pagingIndicator;
    public ImageView nextPageButton;
    public ImageView previousPageButton;
    public RelativeLayout pageIndicatorLayout;
    public ConstraintLayout mainLayout;
    public float sampleWidth;
    public float sampleHeight;
    public float oldCardWidth;
    public float oldCardHeight;
    public CanvasResizeRatioItem layoutHelper;
    public RelativeLayout mainToolbar;
    public LinearLayout resizeToolbar;
    /**
     * -1 means there is no stored design to reload. In onCreate, any other value makes it try
     * DesignStore.loadDesign first.
     */
    public int reEditId = -1;
    public boolean isFreshCard = false;
    public final ArrayList itemList = new ArrayList<>();
    public boolean isProcessing = false;
    public boolean isUpdating = false;
    public ImageSaver2 bitmapLoader = null;
    public final ArrayList colorSamples = new ArrayList<>();
    public int selectedIndex = 0;
    public int defaultFilterIndex = 1;
    public Bitmap filterPreviewBitmap = null;
    public boolean isComeFromMyDesign = false;
    public boolean exportPending = false;
    public boolean autoSave = true;
    public int stepIndex = 0;
    public boolean isComeFromCanvasResize = false;
    public boolean removeAiBgRemover = false;
    public boolean applyChangesOnAllPages = false;
    public boolean isComeFromCanvasAutoResize = false;
    public boolean isComeFromMyDesignCanvasResize = false;
    public int customRatioId = -1;
    public int currentPageNo = 0;
    public int editorOpenCount = 0;
    /**
     * Starts at -1, but onCreate replaces it with 0 whenever arguments exist and lack the key,
     * because Bundle.getInt defaults to 0.
     */
    public int freeTemplate = -1;
    public boolean isPremium = false;
    /**
     * Only this flag decides whether onConfigurationChanged re-weights the layers panel. It is
     * false unless set elsewhere.
     */
    public boolean isLargeDevice = false;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On large devices the layers panel gets a weight sum of 4 in landscape and 3 in portrait.
        // The sum changes the share each child weight takes, so a child weighted 1 fills a quarter
        // in landscape and a third in portrait.
        if (isLargeDevice) {
            // A rotation can arrive before onCreateView has bound the layout, so the null check is
            // needed.
            if (layersLayout != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layersLayout.setWeightSum(4);
                } else {
                    layersLayout.setWeightSum(3);
                }
            }
            hideEmptyState();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are applied only while the host activity is alive and the fragment is
        // attached. The helpers below are still built from activity either way.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            Window window = activity.getWindow();
            if (window != null) {
                Context context = activity;
                // If the context is dead or has no package manager, the feature cannot be checked,
                // so the branch defaults to blocking screenshots.
                if (!AppUtils2.isContextAlive(context) || context.getPackageManager() == null
                        || !context.getPackageManager().hasSystemFeature("org.chromium.arc.device_management")) {
                    // Block screenshots, except on ChromeOS devices.
                    window.setFlags(8192, 8192);
                }
                // 32 is SOFT_INPUT_ADJUST_PAN. The window pans to keep the focused field visible
                // instead of resizing the editor layout.
                window.setSoftInputMode(32);
            }
        }

        this.activityHelper = new ImageLoader3(activity);
        CustomTabsLauncher launcher = new CustomTabsLauncher(21, false);
        launcher.context = activity;
        this.dataSource = launcher;

        // The filter and panel objects exist only when this check passes. Otherwise all these
        // fields, and bitmapLoader, stay null, so later code must check them.
        if (AppStateStore.getInstance().isSupportedOpenElgs()) {
            this.bitmapLoader = new ImageSaver2(activity);
            this.blurFilter = new BitmapHolder(0);
            this.alignPanel = new ColorPicker(0);
            this.simpleFilter = new SimpleFilter();
            this.contrastFilter = new ColorPicker(1);
            this.crosshatchFilter = new WhiteBalanceFilter(0);
            this.alignmentPanel = new AlignmentPanel(1, 0);
            this.borderPanel = new DissolveFilter(0);
            this.embossFilter = new EmbossFilter();
            this.exposureFilter = new ColorPicker(2);
            this.colorMatrixFilter = new ColorMatrixFilter();
            this.gammaFilter = new ColorPicker(3);
            this.backgroundPanel = new BitmapHolder(1);
            this.hazeFilter = new WhiteBalanceFilter(1);
            this.hueFilter = new ColorPicker(4);
            this.editorToolbar = new EditorToolbar(3, 0);
            this.lookupIntensityFilter = new DissolveFilter(1);
            this.gridPanel = new ColorPicker(5);
            this.secondaryEditorToolbar = new EditorToolbar(1, (byte) 0);
            this.borderHelper = new ColorPicker(6);
            this.tertiaryEditorToolbar = new EditorToolbar(2, (byte) 0);
            this.secondaryAlignmentPanel = new AlignmentPanel(1, 1);
            this.stickerPicker = new StickerPicker();
            this.alignmentController = new SepiaFilter(0);
            this.groupFilter = new GroupFilter(0);
            this.saturationFilter = new SaturationFilter();
            this.alignHelper = new ColorPicker(8);
            this.scaleSettings = new ScaleSettings();
            this.curveSlider = new PanelView();
            this.secondaryGroupFilter = new GroupFilter(1);
            this.iconHelper = new ToneCurveFilter();
            this.vignetteFilter = new VignetteFilter();
            this.layerController = new ColorPicker(9);
            this.gradientSlider = new VignetteCenterFilter();
            this.gradientPanel = new WhiteBalanceFilter(2);
            this.secondarySepiaFilter = new SepiaFilter(1);
        }

        this.handler = new Handler();
        this.autoSaveHandler = new Handler();
        this.gestureHelper = new FilterCallback(this, 3);

        this.isPremium = AppStateStore.getInstance().isPurchasedAdFree();

        // editorOpenCount keeps the count from before this opening: 0 on the first open, while 1
        // is written back. apply() writes asynchronously, so an immediate re-read of the
        // preference may briefly see the old value.
        editorOpenCount = ((SharedPreferences) AppStateStore.getInstance().backing).getInt("editor_screen_open_count", 0);
        AppStateStore userSession = AppStateStore.getInstance();
        int newOpenCount = editorOpenCount + 1;
        ((SharedPreferences.Editor) userSession.editor).putInt("editor_screen_open_count", newOpenCount);
        ((SharedPreferences.Editor) userSession.editor).apply();

        // registerForActivityResult must be called before the fragment reaches STARTED, so this
        // cannot move to a click handler or a later lifecycle callback.
        this.projectHelper = registerForActivityResult(new ResultContract(1), new DispatchListener(this, 13));

        // The shared history list is emptied each time an editor is created, so entries from an
        // earlier editor session do not remain.
        ArrayList basePageArrayData = HistoryHolder.entries.items;
        if (basePageArrayData != null) {
            if (basePageArrayData.size() > 0) {
                basePageArrayData.clear();
            }
        }

        FragmentManager childFragmentManager = this.getChildFragmentManager();
        ComponentLifecycle lifecycle = this.getLifecycle();
        // The adapter is tied to the child fragment manager and this fragment's lifecycle, so page
        // fragments are owned by this editor.
        this.pagerAdapter = new EditorPagerAdapter(this, childFragmentManager, lifecycle);

        // Without arguments every field keeps its initializer default, multiPageData stays null
        // and no design is loaded.
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent. That is not -1, so a missing key still goes
            // down the stored-design branch with id 0.
            reEditId = getArguments().getInt("re_edit_id");

            if (DesignRepository.getInstance().designStore != null) {
                // Order of sources: the stored design wins when a store exists and an id is given.
                // The serialized argument is the fallback when the lookup returns null, or the
                // only source otherwise.
                if (reEditId != -1) {
                    multiPageData = ((DesignStore) DesignRepository.getInstance().designStore).loadDesign(reEditId);

                    if (multiPageData == null) {
                        multiPageData = (MultiPageJsonList) getArguments().getSerializable("multiple_page_json_obj");
                    }
                } else {
                    multiPageData = (MultiPageJsonList) getArguments().getSerializable("multiple_page_json_obj");
                }
            } else {
                multiPageData = (MultiPageJsonList) getArguments().getSerializable("multiple_page_json_obj");
            }

            // The last-edit dialog flag is set no matter which source supplied the data. It is
            // skipped only when neither source gave a list.
            if (multiPageData != null) {
                multiPageData.setShowLastEditDialog(true);
            }

            freeTemplate = getArguments().getInt("is_free_template");
            isFreshCard = getArguments().getBoolean("is_fresh_card");
            isComeFromMyDesign = getArguments().getBoolean("is_come_from_my_design", false);
            exportPending = getArguments().getBoolean("is_come_from_post_cal", false);
            // Defaults to true when the key is absent, matching the field's initializer.
            autoSave = getArguments().getBoolean("is_show_branding", true);

            isComeFromCanvasResize = getArguments().getBoolean("is_come_from_canvas_resize", false);
            isComeFromCanvasAutoResize = getArguments().getBoolean("is_come_from_canvas_auto_resize", false);
            isComeFromMyDesignCanvasResize = getArguments().getBoolean("is_come_from_my_design_canvas_resize", false);
            applyChangesOnAllPages = getArguments().getBoolean("is_apply_changes_on_all_pages", false);
            removeAiBgRemover = getArguments().getBoolean("remove_ai_bg_remover", false);

            // Missing float keys read as 0f, so callers that resize the canvas must pass these
            // sizes explicitly.
            sampleWidth = getArguments().getFloat("sample_width");
            sampleHeight = getArguments().getFloat("sample_height");

            oldCardWidth = getArguments().getFloat("old_card_width");
            oldCardHeight = getArguments().getFloat("old_card_height");

            customRatioId = getArguments().getInt("custom_ratio_id");
            currentPageNo = getArguments().getInt("current_selected_page_no");
            // Null when the key is absent or holds null. Code using it must handle that.
            layoutHelper = (CanvasResizeRatioItem) getArguments().getSerializable("selected_canvas_json_obj");
        }
        // The open event is sent on every onCreate, with or without arguments.
        TypedHolder.getMainInstance().sendAnalyticsEvent("editor_open", null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.fragment_editor_new_v2, container, false);

        LinearLayout layerContainer = view.findViewById(R.id.toolbarParentView);
        cardView = view.findViewById(R.id.layoutFHostFront);
        proTemplateLabel = view.findViewById(R.id.imgProTemplateLabel);
        bgImageView = view.findViewById(R.id.bgImageView);
        bgTransparentView = view.findViewById(R.id.bgTransparentView);
        backgroundImageView = view.findViewById(R.id.frameImageView);
        titleLayout = view.findViewById(R.id.layTitle);
        saveButton = view.findViewById(R.id.btnSave);
        deleteView = view.findViewById(R.id.btnLock);
        alignButton = view.findViewById(R.id.btnLayer);
        howToUseButton = view.findViewById(R.id.btnHowToUse);
        undoButton = view.findViewById(R.id.btnUndo);
        redoButton = view.findViewById(R.id.btnRedo);
        maskUndoButton = view.findViewById(R.id.btnMaskUndo);
        fourthIcon = view.findViewById(R.id.btnMaskRedo);
        backgroundPreview = view.findViewById(R.id.btnShowSample);
        backgroundView = view.findViewById(R.id.btnCopy);
        closeButton = view.findViewById(R.id.btnClose);
        closeResizeButton = view.findViewById(R.id.btnCloseResize);
        backButton = view.findViewById(R.id.btnBulletClose);
        sampleImage = view.findViewById(R.id.imgSample);
        fragmentContainer = view.findViewById(R.id.layoutTextFragment);
        bulletsProLabel = view.findViewById(R.id.txtBulletsProLable);
        backButton2 = view.findViewById(R.id.imgBackgroundBorder);
        borderImage = view.findViewById(R.id.img_Background_Border);

        backgroundLayout = view.findViewById(R.id.layBackground);
        backgroundFrameLayout = view.findViewById(R.id.lay_Background);
        canvasZoomOutButton = view.findViewById(R.id.btnCanvasZoomOut);
        canvasZoomInButton = view.findViewById(R.id.btnCanvasZoomIn);
        pageViewPager = view.findViewById(R.id.editorViewpager);
        pagingIndicator = view.findViewById(R.id.pageIndicator);
        pageCountText = view.findViewById(R.id.txtNoOfPages);
        addPageCard = view.findViewById(R.id.btnAddPage);
        nextPageButton = view.findViewById(R.id.btnPageNext);
        previousPageButton = view.findViewById(R.id.btnPagePrevious);
        pageIndicatorLayout = view.findViewById(R.id.layPageIndicator);
        mainLayout = view.findViewById(R.id.linearEditorMainLayout);
        pictogramButton = view.findViewById(R.id.btnPictogram);
        addTextButton = view.findViewById(R.id.btnAddText);
        addLinkButton = view.findViewById(R.id.btnAddLink);
        addImageButton = view.findViewById(R.id.btnAddImage);
        textButton = view.findViewById(R.id.btnText);
        stickerButton = view.findViewById(R.id.btnSticker);
        graphicsButton = view.findViewById(R.id.btnGraphics);
        shapesButton = view.findViewById(R.id.btnShapes);
        textArtButton = view.findViewById(R.id.btnTextArt);
        myArtButton = view.findViewById(R.id.btnMyArt);
        backgroundImageButton = view.findViewById(R.id.btnBackgroundImage);
        addDrawingButton = view.findViewById(R.id.btnAddDrawing);
        brandKitButton = view.findViewById(R.id.btnBrandKit);
        aiRemoverButton = view.findViewById(R.id.btnAIRemover);
        canvasResizeButton = view.findViewById(R.id.btnCanvasResize);
        addPageCard = view.findViewById(R.id.btnAddPage);
        pictogramProLabel = view.findViewById(R.id.btnProLabelPictogram);
        brandKitProLabel = view.findViewById(R.id.btnProLabelBrandKit);
        aiRemoverProLabel = view.findViewById(R.id.btnProLabelAIRemover);
        resizeProLabel = view.findViewById(R.id.btnProLabelResize);
        linkProLabel = view.findViewById(R.id.btnProLabelLink);
        drawingProLabel = view.findViewById(R.id.btnProLabelDrawing);
        recyclerView = view.findViewById(R.id.layerListView);
        closeLayerButton = view.findViewById(R.id.btnCloseLayer);
        layerBackgroundImage = view.findViewById(R.id.bg_img_view);
        layerGuideButton = view.findViewById(R.id.btn_layer_guide);
        layersLayout = view.findViewById(R.id.layLayers);
        backgroundImageLayer = view.findViewById(R.id.btnBackgroundImageLayer);
        layerGuideLayout = view.findViewById(R.id.layer_guide);
        guideSkipButton = view.findViewById(R.id.btn_skip);
        guideNextButton = view.findViewById(R.id.btn_next);
        guideDoneButton = view.findViewById(R.id.btn_done);
        // The layout starts with the text fragment container hidden, the resize toolbar hidden and
        // the main toolbar shown. Other code depends on this as the baseline state.
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.GONE);
        }
        bulletLayout = view.findViewById(R.id.layTextBullet);
        bulletNoneButton = view.findViewById(R.id.btnBulletNone);
        bullet1Button = view.findViewById(R.id.btnBullet1);
        bullet2Button = view.findViewById(R.id.btnBullet2);
        bullet3Button = view.findViewById(R.id.btnBullet3);
        bullet4Button = view.findViewById(R.id.btnBullet4);
        bullet5Button = view.findViewById(R.id.btnBullet5);
        bullet6Button = view.findViewById(R.id.btnBullet6);
        bullet7Button = view.findViewById(R.id.btnBullet7);
        bullet8Button = view.findViewById(R.id.btnBullet8);
        bullet9Button = view.findViewById(R.id.btnBullet9);
        bullet10Button = view.findViewById(R.id.btnBullet10);
        bullet11Button = view.findViewById(R.id.btnBullet11);
        bullet12Button = view.findViewById(R.id.btnBullet12);
        bullet13Button = view.findViewById(R.id.btnBullet13);
        bullet14Button = view.findViewById(R.id.btnBullet14);
        bullet15Button = view.findViewById(R.id.btnBullet15);
        bullet16Button = view.findViewById(R.id.btnBullet16);
        bullet17Button = view.findViewById(R.id.btnBullet17);
        bullet18Button = view.findViewById(R.id.btnBullet18);
        bullet19Button = view.findViewById(R.id.btnBullet19);
        bullet20Button = view.findViewById(R.id.btnBullet20);
        bullet21Button = view.findViewById(R.id.btnBullet21);
        bullet22Button = view.findViewById(R.id.btnBullet22);
        bullet23Button = view.findViewById(R.id.btnBullet23);
        mainToolbar = view.findViewById(R.id.layMainToolbar);
        resizeToolbar = view.findViewById(R.id.layResizeToolbar);
        resizeApplyButton = view.findViewById(R.id.btnResizeApply);
        howToUseResizeButton = view.findViewById(R.id.btnHowtoUseResize);
        if (resizeToolbar != null) {
            resizeToolbar.setVisibility(View.GONE);
        }
        if (mainToolbar != null) {
            mainToolbar.setVisibility(View.VISIBLE);
        }

        // The filter list is built only when the filter objects exist, which bitmapLoader being
        // non-null confirms, and only while the activity is valid and the fragment attached.
        if (AppStateStore.getInstance().isSupportedOpenElgs() && AppUtils2.isValidActivity(activity)
                && isAdded() && bitmapLoader != null) {
            selectedIndex = 0;
            // The preview bitmap is decoded again on every view creation and replaces the previous
            // reference.
            filterPreviewBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_filter_normal);
            // The list is cleared first so a recreated view does not append a second copy of the
            // filters.
            if (colorSamples != null && colorSamples.size() > 0) {
                colorSamples.clear();
            }
            String filterJson = bitmapLoader.readFilterJson();
            // The first entry is always the "None" filter.
            FilterJson.Filter noneFilter = new FilterJson.Filter();
            noneFilter.setName("None");
            colorSamples.add(noneFilter);
            FilterJson filterData = TypedHolder.getJsonInstance().getGson().fromJson(filterJson, FilterJson.class);
            // When the JSON yields no data or no categories, the list holds only the None entry.
            if (filterData != null && filterData.getFilterCatList() != null && filterData.getFilterCatList().size() > 0) {
                for (FilterJson.Category category : filterData.getFilterCatList()) {
                    // Categories are flattened in order into one list after None. For example,
                    // categories of 4 and 8 filters give entries 1 to 4 and then 5 to 12.
                    colorSamples.addAll(category.getFilterList());
                }
            }
            // selectedIndex is set to the list size, one past the last entry. With None plus 12
            // filters it becomes 13, which matches no filter.
            selectedIndex = colorSamples.size();
            // Index 1 is the first loaded filter, just after None at index 0.
            defaultFilterIndex = 1;
        }

        return view;
    }
}
