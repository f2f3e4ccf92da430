package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ui.view.CustomBorderImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Hosts the pages of a design in a ViewPager2, with one EditorFragment2 per page. Sticker, text,
 * stroke and link actions are forwarded to the editor of the page currently shown.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, AdEventListener, View.OnTouchListener, BackgroundCallback {

    /**
     * Static, so the display density set in onViewCreated is shared by every instance.
     */
    public static float scaleUnit;
    public ImageView bullet15Button;
    public ImageView canvasZoomOutButton;
    public ImageView undoButton;
    public RelativeLayout optionsPanel;
    public ImageView bullet16Button;
    public ImageView canvasZoomInButton;
    public RelativeLayout nextLayout;
    public ImageView bullet17Button;
    public RelativeLayout bottomPanel;
    public ImageView bullet18Button;
    public FilterCallback delayedAction;
    public ImageView backgroundImageView;
    public ImageView redoButton;
    public ImageView bullet20Button;
    public ImageView bullet21Button;
    public FilterCallback gestureHelper;
    public ImageView bullet22Button;
    public DesignData multiPageData;
    public ImageView howToUseButton;
    public ImageView backButton;
    public ImageView howToUseResizeButton;
    public TextView saveButton;
    public ViewPager2 pageViewPager;
    public TextView bulletsProLabel;
    public EditorPagerAdapter pagerAdapter;
    public TextView resizeApplyButton;
    public ScrollingPagerIndicator pagingIndicator;
    public ImageView lockView;
    public ImageView nextPageButton;
    public ImageView menuButton;
    public ConstraintLayout constraintRoot;
    public ImageView optionsButton;
    public AdjustFilter gammaFilter;
    public ImageView resetButton;
    public LinearLayout layersLayout;
    public LinearLayout backgroundImageLayer;
    public WhiteBalanceFilter whiteBalanceFilter;
    public LinearLayoutCompat addTextButton;
    public Activity activity;
    public LinearLayoutCompat fontRow;
    public LinearLayoutCompat addImageButton;
    public BackgroundTask filterTask;
    public VignetteCenterFilter vignetteFilter;
    public LinearLayoutCompat alignRow;
    public CustomBorderImageView borderImageView;
    public LinearLayoutCompat adjustLayout;
    public SepiaFilter sepiaFilter;
    public ImageView closeButton;
    public LinearLayoutCompat graphicsButton;
    public LinearLayoutCompat layerRow;
    public ImageView bullet19Button;
    public LinearLayoutCompat toolRow;
    public AdjustFilter adjustFilter;
    public View overlayView;
    public ImageView backgroundPreview;
    public LinearLayoutCompat fontOptionsLayout;
    public LinearLayoutCompat addDrawingButton;
    public LinearLayoutCompat brandKitButton;
    public ImageView bulletNoneButton;
    public FlatColorFilter flatColorFilter;
    public LinearLayoutCompat linkOptionsLayout;
    public ImageView bullet1Button;
    public LinearLayoutCompat addLinkButton;
    public ImageView bullet2Button;
    public ImageView closeResizeButton;
    public LinearLayoutCompat aiRemoverButton;
    public ImageView bullet3Button;
    public float sampleWidth;
    public ImageView backgroundView;
    public LinearLayoutCompat canvasResizeButton;
    public ImageView bullet4Button;
    public GroupFilter groupFilter;
    public float sampleHeight;
    public CardView addPageCard;
    public ImageView bullet5Button;
    public OverlayFilter overlayFilter;
    public float oldCardWidth;
    public ImageView thumbnailView;
    public ImageView bullet6Button;
    public float oldCardHeight;
    public ImageView bullet7Button;
    public ImageView bullet8Button;
    public ImageView bullet9Button;
    public CanvasResizeRatioItem layoutHelper;
    public ImageView bullet10Button;
    public ImageView bullet11Button;
    public ImageView deleteView;
    public ImageView bullet12Button;
    public ImageView alignButton;
    public ImageView bullet13Button;
    public RelativeLayout bannerLayout;
    public ImageView bullet14Button;
    public int reEditId = -1;
    public boolean isFreshCard = false;
    public boolean animationEnabled = false;
    public final ArrayList pendingItems = new ArrayList<>();
    public boolean isInitialized = false;
    public CustomFilter bitmapLoader = null;
    public final ArrayList colorSamples = new ArrayList<>();
    public int filterCount = 0;
    public int filterPosition = 1;
    public Bitmap filterPreviewBitmap = null;
    public boolean isComeFromMyDesign = false;
    public final ArrayList fragmentList = new ArrayList<>();
    public int columnIndex = -1;
    public int lastSubTabIndex = -1;
    public int editMode = 1;
    public boolean isComeFromCanvasResize = false;
    public boolean applyChangesOnAllPages = false;
    public boolean isComeFromCanvasAutoResize = false;
    public boolean isComeFromMyDesignCanvasResize = false;
    public int customRatioId = -1;
    public int currentPageNo = 0;
    public int freeTemplate = -1;
    public boolean isLargeDevice = false;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.overlayView = view;
        // Show the what's new dialog on every other editor visit
        if (ActivityUtils.isContextAlive(context) && isAdded() && !isComeFromMyDesignCanvasResize && UserSession.getInstance().getAppOpenCount() > 4
                && ((SharedPreferences) UserSession.getInstance().preferences).getInt("editor_screen_open_count", 0) % 2 == 0) {

            // The first-time flag is read here, before it is cleared further down. Moving the
            // clearing step above this block would stop dialog 3 from ever showing. At most one
            // dialog opens per visit, and dialog 1 only comes up once the AI remover dialog's flag
            // is false.
            if (((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_first_time", true)
                    && ((SharedPreferences) UserSession.getInstance().preferences).getBoolean("canvas_resize_show_me_dialog", true)) {
                showWhatsNewDialog(3);
            } else if (!((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_first_time", true)
                    && ((SharedPreferences) UserSession.getInstance().preferences).getBoolean("ai_remover_show_me_dialog", true)) {
                showWhatsNewDialog(2);
            } else if (!((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_first_time", true)
                    && !((SharedPreferences) UserSession.getInstance().preferences).getBoolean("ai_remover_show_me_dialog", true)
                    && ((SharedPreferences) UserSession.getInstance().preferences).getBoolean("hylink_show_me_dialog", true)) {
                showWhatsNewDialog(1);
            }
        }

        // Record whether this is a fresh install
        if (UserSession.getInstance().getFreshAppInstall() == 0) {
            if (((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_first_time", true)) {
                UserSession session = UserSession.getInstance();
                ((SharedPreferences.Editor) session.editor).putInt("is_fresh_app_install", 1);
                ((SharedPreferences.Editor) session.editor).apply();
            } else {
                UserSession session = UserSession.getInstance();
                ((SharedPreferences.Editor) session.editor).putInt("is_fresh_app_install", 2);
                ((SharedPreferences.Editor) session.editor).apply();
            }
        }

        // Request an interstitial ad
        if (!UserSession.getInstance().isPurchasedAdFree()) {
            FirebaseRemoteConfig remoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            // Ads are requested only when the remote value is exactly the string "1". A null
            // config or any other value skips the request.
            if (remoteConfig != null && remoteConfig.getString("is_interstitial_ads_enable").equals("1") && AdManager2.getInstance() != null) {
                AdManager2.getInstance().requestNewInterstitialAd(AdPlacement.SAVE);
            }
        }

        // Clear the first-time flag
        if (((SharedPreferences) UserSession.getInstance().preferences).getBoolean("is_first_time", true) && ActivityUtils.isContextAlive(activity)) {
            UserSession session = UserSession.getInstance();
            ((SharedPreferences.Editor) session.editor).putBoolean("is_first_time", false);
            ((SharedPreferences.Editor) session.editor).apply();
        }

        // Calculate the screen scale factor
        if (ActivityUtils.isContextAlive(activity)) {
            // density is the px-per-dp factor. For example, 1.0 at 160 dpi and 3.0 at 480 dpi.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            scaleUnit = displayMetrics.density;
        }

        // These run before the listeners below are attached.
        updateUndoVisibility();
        toggleToolIcons();

        // Register click and touch listeners
        if (linkOptionsLayout != null) linkOptionsLayout.setOnClickListener(this);
        if (backgroundView != null) backgroundView.setOnClickListener(this);
        if (closeButton != null) closeButton.setOnClickListener(this);
        if (saveButton != null) saveButton.setOnClickListener(this);
        if (deleteView != null) deleteView.setOnClickListener(this);
        if (alignButton != null) alignButton.setOnClickListener(this);
        if (howToUseButton != null) howToUseButton.setOnClickListener(this);
        if (menuButton != null) menuButton.setOnClickListener(this);
        if (undoButton != null) undoButton.setOnClickListener(this);
        if (redoButton != null) redoButton.setOnClickListener(this);
        if (addPageCard != null) addPageCard.setOnClickListener(this);
        if (lockView != null) lockView.setOnClickListener(this);
        if (nextPageButton != null) nextPageButton.setOnClickListener(this);
        if (aiRemoverButton != null) aiRemoverButton.setOnClickListener(this);
        if (addTextButton != null) addTextButton.setOnClickListener(this);
        if (addLinkButton != null) addLinkButton.setOnClickListener(this);
        if (addImageButton != null) addImageButton.setOnClickListener(this);
        if (fontRow != null) fontRow.setOnClickListener(this);
        if (alignRow != null) alignRow.setOnClickListener(this);
        if (graphicsButton != null) graphicsButton.setOnClickListener(this);
        if (layerRow != null) layerRow.setOnClickListener(this);
        if (toolRow != null) toolRow.setOnClickListener(this);
        if (fontOptionsLayout != null) fontOptionsLayout.setOnClickListener(this);
        if (adjustLayout != null) adjustLayout.setOnClickListener(this);
        if (addDrawingButton != null) addDrawingButton.setOnClickListener(this);
        if (brandKitButton != null) brandKitButton.setOnClickListener(this);
        if (bulletNoneButton != null) bulletNoneButton.setOnClickListener(this);
        if (bullet1Button != null) bullet1Button.setOnClickListener(this);
        if (bullet2Button != null) bullet2Button.setOnClickListener(this);
        if (bullet3Button != null) bullet3Button.setOnClickListener(this);
        if (bullet4Button != null) bullet4Button.setOnClickListener(this);
        if (bullet5Button != null) bullet5Button.setOnClickListener(this);
        if (bullet6Button != null) bullet6Button.setOnClickListener(this);
        if (bullet7Button != null) bullet7Button.setOnClickListener(this);
        if (bullet8Button != null) bullet8Button.setOnClickListener(this);
        if (bullet9Button != null) bullet9Button.setOnClickListener(this);
        if (bullet10Button != null) bullet10Button.setOnClickListener(this);
        if (bullet11Button != null) bullet11Button.setOnClickListener(this);
        if (bullet12Button != null) bullet12Button.setOnClickListener(this);
        if (bullet13Button != null) bullet13Button.setOnClickListener(this);
        if (bullet14Button != null) bullet14Button.setOnClickListener(this);
        if (bullet15Button != null) bullet15Button.setOnClickListener(this);
        if (bullet16Button != null) bullet16Button.setOnClickListener(this);
        if (bullet17Button != null) bullet17Button.setOnClickListener(this);
        if (bullet18Button != null) bullet18Button.setOnClickListener(this);
        if (backgroundImageView != null) backgroundImageView.setOnClickListener(this);
        if (bullet20Button != null) bullet20Button.setOnClickListener(this);
        if (bullet21Button != null) bullet21Button.setOnClickListener(this);
        if (bullet22Button != null) bullet22Button.setOnClickListener(this);
        if (backButton != null) backButton.setOnClickListener(this);
        if (bullet19Button != null) bullet19Button.setOnClickListener(this);
        if (optionsButton != null) optionsButton.setOnClickListener(this);
        if (bannerLayout != null) bannerLayout.setOnClickListener(this);
        if (optionsPanel != null) optionsPanel.setOnClickListener(this);
        if (nextLayout != null) nextLayout.setOnClickListener(this);
        if (bottomPanel != null) bottomPanel.setOnClickListener(this);
        if (backgroundImageLayer != null) backgroundImageLayer.setOnClickListener(this);
        if (canvasResizeButton != null) canvasResizeButton.setOnClickListener(this);
        // The zoom buttons go to this fragment's onTouch, not onClick.
        if (canvasZoomInButton != null) canvasZoomInButton.setOnTouchListener(this);
        if (canvasZoomOutButton != null) canvasZoomOutButton.setOnTouchListener(this);
        if (howToUseResizeButton != null) howToUseResizeButton.setOnClickListener(this);
        if (resizeApplyButton != null) resizeApplyButton.setOnClickListener(this);
        if (closeResizeButton != null) closeResizeButton.setOnClickListener(this);
        if (resetButton != null) resetButton.setOnClickListener(this);

        delayedAction = new FilterCallback(this, 2);
        updateZoomButtons();

        // Load design data if available
        if (multiPageData != null && fragmentList != null) {
            if (multiPageData.getJsonListObjArrayList() != null) {
                fragmentList.addAll(multiPageData.getJsonListObjArrayList());
            }

            // Handle canvas resize scenario
            if (isComeFromCanvasResize) {
                if (applyChangesOnAllPages) {// Apply to all pages
                    setupPages(fragmentList);
                } else {// Apply to single page
                    // -1 means no page was chosen, so a single-page resize targets the first page.
                    if (currentPageNo == -1) {
                        currentPageNo = 0;
                    }
                    // The resize inputs are copied into locals, and the page loop reads only these
                    // copies.
                    float sWidth = sampleWidth;
                    float sHeight = sampleHeight;
                    int tempCurrentPageNo = currentPageNo;
                    int scustomRatioId = customRatioId;
                    CanvasResizeRatioItem sratioItem = layoutHelper;
                    try {
                        if (ActivityUtils.isContextAlive(activity) && (pageViewPager != null && pagerAdapter != null)) {
                            // An empty page list adds no pages and registers no pager callbacks.
                            if (fragmentList.size() > 0) {
                                for (int pageNo = 0; pageNo < fragmentList.size(); pageNo++) {
                                    TemplateItem tempObj = (TemplateItem) fragmentList.get(pageNo);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("is_come_from_my_design", isComeFromMyDesign);
                                    bundle.putBoolean("is_come_from_canvas_resize", isComeFromCanvasResize);
                                    bundle.putBoolean("is_come_from_my_design_canvas_resize", isComeFromMyDesignCanvasResize);
                                    bundle.putBoolean("is_come_from_canvas_auto_resize", isComeFromCanvasAutoResize);
                                    bundle.putBoolean("is_apply_changes_on_all_pages", applyChangesOnAllPages);
                                    if (applyChangesOnAllPages) {
                                        bundle.putFloat("sample_width", sWidth);
                                        bundle.putFloat("sample_height", sHeight);
                                    } else {
                                        // Only the page being resized gets the sample size and the
                                        // resize ratio item. Every other page keeps its own stored
                                        // width and height.
                                        if (pageNo == tempCurrentPageNo) {
                                            bundle.putFloat("sample_width", sWidth);
                                            bundle.putFloat("sample_height", sHeight);
                                        } else {
                                            bundle.putFloat("sample_width", tempObj.getWidth());
                                            bundle.putFloat("sample_height", tempObj.getHeight());
                                        }
                                    }
                                    if (applyChangesOnAllPages) {
                                        tempObj.setResizeRatioItem(sratioItem);
                                    } else {
                                        if (pageNo == tempCurrentPageNo) {
                                            tempObj.setResizeRatioItem(sratioItem);
                                        }
                                    }
                                    // The old card size, ratio id and re-edit id go to every page
                                    // unchanged.
                                    bundle.putFloat("old_card_width", oldCardWidth);
                                    bundle.putFloat("old_card_height", oldCardHeight);
                                    bundle.putInt("custom_ratio_id", scustomRatioId);
                                    bundle.putInt("re_edit_id", reEditId);
                                    bundle.putInt("orientation", 1);
                                    bundle.putInt("is_free_template", freeTemplate);
                                    bundle.putInt("page_number", pageNo);
                                    bundle.putBoolean("is_fresh_card", isFreshCard);
                                    // This sets the free flag on the TemplateItem held in
                                    // fragmentList itself, before it is serialized into the
                                    // bundle.
                                    tempObj.setIsFree(freeTemplate);
                                    bundle.putSerializable("json_obj", tempObj);
                                    EditorFragment2 editorFragment = new EditorFragment2();
                                    editorFragment.setArguments(bundle);
                                    editorFragment.listener = this;
                                    editorFragment.selectedIndex = pageNo;
                                    // fragments and titles grow together, one empty title per
                                    // page, so their indexes stay aligned.
                                    pagerAdapter.fragments.add(editorFragment);
                                    pagerAdapter.titles.add("");
                                }
                                if (pageViewPager != null) {
                                    // Posted runnables run in the order they are posted, after the
                                    // pager's pending layout. The page-selection runnable below
                                    // therefore runs after this one.
                                    pageViewPager.post(new FilterCallback(this, 12));

                                    if (!isComeFromCanvasResize) {
                                        pageViewPager.post(new PagerUpdateRunnable(this, tempCurrentPageNo, 7));
                                    } else {
                                        if (!applyChangesOnAllPages) {
                                            pageViewPager.post(new PagerUpdateRunnable(this, tempCurrentPageNo, 0));
                                        }
                                    }
                                }
                                if (pageViewPager != null) {
                                    pageViewPager.a(new PageChangeCallback(this, 0));
                                }
                                if (pagingIndicator != null && pageViewPager != null) {
                                    pagingIndicator.b(pageViewPager, new HexTable(this, 16));
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else {// Handle normal page setup
                setupPages(fragmentList);
            }
        }

        // Allow paging while the editor is at its minimum zoom
        if (hasEditor() && ((EditorFragment2) getCurrentEditor()).getCurrentZoom() == ((EditorFragment2) getCurrentEditor()).getMinZoomLevel()) {
            if (pageViewPager != null) {
                pageViewPager.setUserInputEnabled(true);
            }
        }

        if (constraintRoot != null) {
            constraintRoot.setOnTouchListener(new TouchListener(this, 5));
        }

        setupRecyclerView();

        // Update Pro label visibility
        if (bulletsProLabel != null) {
            if (UserSession.getInstance().isPurchasedAdFree()) {
                bulletsProLabel.setVisibility(View.GONE);
            } else {
                bulletsProLabel.setVisibility(View.VISIBLE);
            }
        }

        loadBackgroundCustomFilter();

        // Runs 200 ms after the view is created.
        new Handler().postDelayed(new FilterCallback(this, 9), 200L);

        // Adjust layer layout for large devices
        if (ActivityUtils.isContextAlive(activity) && isLargeDevice && layersLayout != null) {
            // On large devices the layers panel gets a weight sum of 4 in landscape and 3 in
            // portrait.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layersLayout.setWeightSum(4.0F);
            } else {
                layersLayout.setWeightSum(3.0F);
            }
        }
    }

    /**
     * Adds, updates or removes the hyperlink on the selected text sticker of the current page.
     * action 1, 2 and 3 pick the add, update and remove toast. Any other action shows no toast but
     * still applies the link. A null tag changes only backgroundApplied and the toast.
     */
    public final void applyStickerLink(int stickerType, String tag, String lableName, String lableValue, String data, Boolean isEnable, int action) {

        if (hasEditor()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            // Set whenever an editor exists, even if no link ends up being applied.
            editorFragment.backgroundApplied = true;
            if (editorFragment.backgroundView != null) {
                if (action == 1) {
                    editorFragment.showToast(editorFragment.backgroundView, editorFragment.getString(com.bg.socialcardmaker.R.string.link_add_msg));
                } else if (action == 2) {
                    editorFragment.showToast(editorFragment.backgroundView, editorFragment.getString(com.bg.socialcardmaker.R.string.link_update_msg));
                } else if (action == 3) {
                    editorFragment.showToast(editorFragment.backgroundView, editorFragment.getString(com.bg.socialcardmaker.R.string.link_remove_msg));
                }
            }

            if (editorFragment.stickerView != null) {

                if (tag != null) {

                    Sticker sticker = editorFragment.stickerView.getCurrentSticker();
                    if (sticker != null && sticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) sticker;
                        // Unscaled size: the width times the current scale over the temp scale.
                        // For example, 200 × 1.5 / 0.75 = 400. A temp scale of zero makes this
                        // float division give infinity or NaN, not throw.
                        float aspectWidth = textSticker.getWidth() * sticker.getCurrentScale() / sticker.getTempScale();
                        float aspectHeight = textSticker.getHeight() * sticker.getCurrentScale() / sticker.getTempScale();
                        double stickerAngle = textSticker.getCurrentAngle();
                        float[] points = sticker.getMappedBoundPoints();
                        // The mapped bound points hold four corners as x,y pairs, so x values are
                        // at even indexes and y values at odd ones. For example, corners (10,20),
                        // (110,20), (110,60), (10,60) give minX 10 and maxY 60, the left and
                        // bottom edges in Android's downward y axis.
                        float minX = Math.min(Math.min(points[0], points[2]), Math.min(points[4], points[6]));
                        float maxY = Math.max(Math.max(points[1], points[3]), Math.max(points[5], points[7]));
                        // A NaN angle is replaced with 0 so the stored link always carries a
                        // finite angle.
                        if (Double.isNaN(stickerAngle)) {
                            stickerAngle = 0.0;
                        }
                        textSticker.setStickerLink(new HyperLinkType(
                                stickerType,
                                tag,
                                lableName,
                                lableValue,
                                data,
                                minX,
                                maxY,
                                aspectHeight,
                                aspectWidth,
                                stickerAngle));
                        textSticker.setISStickerLinkAdded(isEnable);

                        // An update (action 2) always applies the underline style constant. Add
                        // and remove make the underline follow isEnable, so a remove with isEnable
                        // false drops the underline.
                        if (action == 2) {
                            textSticker.setUnderline(EditorConstants.UNDERLINE_STYLE);
                        } else {
                            textSticker.setUnderline(isEnable);
                        }

                        editorFragment.stickerView.postInvalidate();
                        editorFragment.applyStickerChange(11, sticker);
                    }
                }
            }
        }
    }

    // Apply the stroke based on toggle state
    public final void applyStrokeToggle(boolean isChecked) {

        if (hasEditor()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            // Stroke toggling here applies only when the current sticker is not a text sticker.
            if (!editorFragment.isTextStickerSelected()) {
                if (editorFragment.stickerView.getCurrentSticker() != null) {

                    // Nothing changes when the sticker is already in the requested stroke state.
                    if (editorFragment.stickerView.getCurrentSticker().isStickerStrokeEnable() != isChecked) {

                        EditorConstants.isInitialized = isChecked;
                        editorFragment.stickerView.setStickerStrokeEnable(isChecked);

                        Sticker currentSticker = editorFragment.stickerView.getCurrentSticker();

                        // The shared EditorConstants values are refreshed only when stroke is
                        // turned on. Turning it off leaves the previous color, size and opacity in
                        // place.
                        if (isChecked) {

                            Integer strokeColor = currentSticker.getStickerStrokeColor();

                            // "%08x" always prints eight lowercase hex digits, alpha first. For
                            // example, opaque red 0xFFFF0000 becomes "#ffff0000".
                            String hexColor = String.format("#%08x", (int) (strokeColor & 0xffffffff));
                            EditorConstants.currentHexColor = hexColor;
                            EditorConstants.trackSize = currentSticker.getStickerStrokeSize();
                            EditorConstants.maxLevel = currentSticker.getStickerStrokeOpacity();

                        }

                        editorFragment.applyStickerChange(7, editorFragment.stickerView.getCurrentSticker());
                    }
                }
            }
        }
    }

    // Toggle visibility of layer options
    public final void slideLayers(boolean isMenuOpen) {
        if (layersLayout != null) {
            try {
                if (hasEditor()) {
                    EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
                    // The sticker list is refreshed before the panel slides, so it shows the
                    // current layers.
                    editorFragment.refreshStickerList();
                }
                // This holds the requested state as soon as the call is made, before the 700 ms
                // animation ends.
                animationEnabled = isMenuOpen;
                if (isMenuOpen) {
                    YoYo.with(Techniques.SlideInLeft).duration(700L).repeat(0).withListener(new VisibilityAnimatorListener2(this, 1)).playOn(layersLayout);
                } else {
                    YoYo.with(Techniques.SlideOutLeft).duration(700L).repeat(0).withListener(new VisibilityAnimatorListener2(this, 2)).playOn(layersLayout);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // Set the stroke size of the current sticker
    public final void setStrokeSize(int size) {
        if (hasEditor()) {
            EditorFragment2 editorFragment = (EditorFragment2) getCurrentEditor();
            // The shared size is updated even when the sticker view is null.
            EditorConstants.trackSize = size;
            StickerView stickerView = editorFragment.stickerView;
            if (stickerView != null) {
                stickerView.setStickerStrokeSize(size);
            }
        }
    }

    public final void loadBackgroundCustomFilter() {
        try {
            if (UserSession.getInstance().isFilterPreviewEnabled() && ActivityUtils.isActivityValid(activity) && isAdded() && colorSamples != null && this.bitmapLoader != null) {
                Bitmap previewBitmap = this.filterPreviewBitmap;
                // filterPosition starts at 1, so a filterCount of 0 or 1 never starts a task. A
                // recycled or missing preview bitmap also skips it.
                if (previewBitmap != null && !previewBitmap.isRecycled() && filterPosition < filterCount) {
                    // Cancel any running filter task before starting a new one
                    BackgroundTask runningTask = this.filterTask;
                    // Only one filter task is kept at a time. The field is set before start() so a
                    // later call can cancel this one.
                    if (runningTask != null) {
                        runningTask.cancel();
                        this.filterTask = null;
                    }
                    FilterWorker worker = new FilterWorker(this);
                    FilterResultListener listener = new FilterResultListener(this);
                    BackgroundTask task = new BackgroundTask();
                    task.worker = worker;
                    task.listener = listener;
                    this.filterTask = task;
                    task.start();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure is printed and sent to Crashlytics rather than thrown to the caller.
            String message = ActivityUtils.buildErrorMessage("loadBackgroundCustomFilter()", "BackgroundCustomFilter is not Loaded");
            if (FirebaseCrashlytics.getInstance() != null) {
                CrashlyticsHelper.log(message, FirebaseCrashlytics.getInstance());
            }
        }
    }
}
