package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import com.bg.socialcardmaker.R;
import com.ui.view.BorderView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.EasyFlipView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;
import com.yalantis.ucrop.UCrop;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Hosts one card page of the editor: canvas views, stickers, the optional GPU filter set, and the
 * background. It routes results from crop, background, text, color and photo screens into that
 * page.
 */
public class CardEditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {

    // Request codes handled in onActivityResult
    private static final int PERMISSION_CAMERA = 111;
    private static final int PERMISSION_BG_FOR_PROCESS_PHOTO = 1712;
    public static final int PERMISSION_COLOR_EXTRACTOR = 3111;
    public static final int PERMISSION_BACKGROUND_EDITOR = 3112;

    /**
     * Intent extra keys read from the background editor result.
     */
    public static final String SELECTED_BACKGROUND_PATH = "img_path";
    public static final String SELECTED_BACKGROUND_COLOR = "bg_color";
    public static final String SELECTED_BACKGROUND_GRADIENT = "bg_gradient";
    public static final String SELECTED_BACKGROUND_TYPE = "bg_type";
    /**
     * Extra key under which text results come back for request codes 1212 and 2712.
     */
    private static final String SMALL_TEXT_JSON = "text_json";

    public float canvasWidth;
    public ImageView frontImageView;
    public StickerView imageStickerView;
    public float canvasHeight;
    public ZoomLayout zoomLayout;
    public StickerView frameStickerView;
    public StickerView stickerView;
    public BlurConfig blurConfig;
    public MyCardViewNew cardView;
    public AdjustFilter bgEditLayer;
    public LinearLayout linearContainer;
    public ToneFilter backgroundLoader;
    public AdjustFilter contrastFilter;
    public RelativeLayout backgroundLayout;
    public RelativeLayout bottomLayout;
    public WhiteBalanceFilter crosshatchFilter;
    public ImageLoader3 imageLoader;
    public AlignmentPanel dilationFilter;
    public DissolveFilter dissolveBlendFilter;
    public EmbossFilter embossFilter;
    public float width;
    public AdjustFilter exposureFilter;
    public float height;
    public ColorMatrixFilter falseColorFilter;
    public float oldWidth;
    public AdjustFilter gammaFilter;
    public float oldHeight;
    public BlurConfig gaussianBlurFilter;
    public WhiteBalanceFilter hazeFilter;
    public ImageLoader2 colorPicker;
    public AdjustFilter hueFilter;
    public ActionHistory editorState;
    public DissolveFilter lookUpFilter;
    public AdjustFilter luminanceFilter;
    public ActionHistory actionHistory;
    public AdjustFilter backgroundHelper;
    public ActionHistory layerDrawer;
    public AlignmentPanel rgbDilationFilter;
    public String fontName;
    public StickerPicker rgbFilter;
    public Activity activity;
    public FileUtils2 fileStorage;
    public SepiaFilter sepiaToneFilter;
    public SavedProject templateData;
    public GroupFilter sobelEdgeGroup;
    public CustomBorderImageView borderImageView;
    public SaturationFilter bitmapCache;
    public FrameLayout frameContainer;
    public AdjustFilter bottomPanel;
    public CardView cardContainer;
    public EditorCallback2 callbackHandler;
    public PanelView swirlFilter;
    public ImageView bgTransparentImageView;
    public GroupFilter imageHelper;
    public ImageView imageView;
    public SavedProject lastJson;
    public ToneCurveFilter toneCurveFilter;
    public SavedProject initialJson;
    public CardProcessor cardProcessor;
    public AdjustFilter colorPicker2;
    public VignetteCenterFilter imageLoader2;
    public WhiteBalanceFilter drawingHolder;
    public ImageView imageView2;
    public SepiaFilter zoomBlurFilter;
    public ImageView bgImageView;
    public Handler handler;
    public ScalableImageView backgroundView;
    public FrameLayout stickerContainer;
    public FrameLayout frameTakeScreenshotStatic;
    public CustomImageView customImageView;
    public LinearLayout bottomBar;
    public BorderView borderView;
    public LinearLayout layoutPanel;
    public EasyFlipView flipView;
    public RelativeLayout mainView;
    public ImageView headerImage;
    public RelativeLayout overlayContainer;
    public ImageView backgroundImageView;
    public ImageView backgroundView2;
    /**
     * imageMode picks how a crop result is used; sourceType picks the target view in
     * applyPickedImage.
     */
    public int imageMode = 1;
    public int sourceType = 1;
    public String backgroundImageUrl = "";
    public int pageIndex = -1;
    public boolean backgroundApplied = false;
    public BackgroundJson backgroundSettings = new BackgroundJson();
    public final ArrayList frameStickerListItems = new ArrayList<>();
    public final ArrayList frameRootViewItems = new ArrayList<>();
    public int pendingIndex = -1;
    public int currentMode = -1;
    public boolean hasBackgroundChange = false;
    public Bitmap bitmapOverlay = null;
    public Bitmap bitmapSticker8 = null;
    public Bitmap backgroundBitmap2 = null;
    public Bitmap cachedBitmap = null;
    public TypedHolder gpuImage = null;
    public Bitmap backgroundBitmap4 = null;
    public float zoomLevelValue = 0.0F;
    public boolean enabledFlag = true;
    public final ArrayList historyStack2Items = new ArrayList<>();
    public boolean featuresCollected = false;
    public boolean secondaryFlag = false;
    public CustomFilter customFilter = null;
    public final ArrayList filterHistory = new ArrayList<>();
    public Bitmap bitmapPreview = null;
    public float alphaValue = 0.0F;
    public float translationX = 0.0F;
    public boolean hasSticker = false;
    public int currentStickerId = 0;
    public boolean isComeFromCanvaResize = false;
    public boolean isComeFromAutoResize = false;
    public boolean isComeFromDesignCanvaResize = false;
    public int pageNumber = -1;
    /**
     * Zero at start, so the first tap passes the 500 ms check.
     */
    public long lastClickTime = 0L;
    public boolean isCanvasReady;
    public int lastAction;
    public final ColorPaletteCallback colorPalette;

    /**
     * Reloads the current sticker's image only when it is a StickerDrawable or ImageSticker; other
     * sticker types and a null view are ignored.
     */
    public final void refreshStickerImage(String imagePath, StickerView stickerView) {
        if (stickerView == null) {
            return;
        }
        Sticker sticker = stickerView.getCurrentSticker();
        if (!(sticker instanceof StickerDrawable || sticker instanceof ImageSticker)) {
            return;
        }
        Objects.toString(sticker.getMatrix());
        sticker.getWidth();
        sticker.getHeight();

        ImageSizeTransform originalSize = new ImageSizeTransform(2);
        LoadPriority str = LoadPriority.IMMEDIATE;
        // The load is asynchronous; ImageLoadListener2 receives the sticker, path and view for
        // when it completes.
        imageLoader.loadImage(imagePath, new ImageLoadListener2(sticker, imagePath, stickerView), originalSize, str);
        stickerView.getChildCount();
    }

    /**
     * imagePath is a picked or cropped image; z is passed unchanged to the sticker loaders.
     */
    public final void applyPickedImage(final String imagePath, final boolean z) {
        final int mode = currentMode;
        final int selectedType = sourceType;
        // Modes 2, 8 and 4 route exactly like mode 6: by sourceType onto the image sticker view,
        // the main sticker view, or a URL load that first marks the background as applied. Mode 5
        // replaces the background instead. Any other mode, or a sourceType outside 0 to 2, does
        // nothing.
        if (mode == 2 || mode == 8 || mode == 4) {
            switch (selectedType) {
                case 0: {
                    applyToStickerWithFallback(imagePath, imageStickerView, z);
                    break;
                }
                case 1: {
                    applyImageToSticker(imagePath, stickerView, z);
                    break;
                }
                case 2:
                    backgroundApplied = true;
                    loadStickerFromUrl(imagePath, stickerView, z);
                    break;
            }
        } else if (mode == 5) {
            backgroundApplied = true;

            // ViewDefaults.prefixText and backgroundImageUrl both hold the new path, so later
            // reads of either see this image.
            ViewDefaults.prefixText = imagePath;
            backgroundImageUrl = imagePath;

            loadImageInto(backgroundView, imagePath);

            // Posted 150 ms after the load starts.
            getHandler().postDelayed(new DeferredFragmentTask(this, 7), 150);

            return;
        } else if (mode == 6) {
            switch (selectedType) {
                case 0: {
                    applyToStickerWithFallback(imagePath, imageStickerView, z);
                    break;
                }
                case 1: {
                    applyImageToSticker(imagePath, stickerView, z);
                    break;
                }
                case 2:
                    backgroundApplied = true;
                    loadStickerFromUrl(imagePath, stickerView, z);
                    break;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case UCrop.REQUEST_CROP: {
                if (resultCode == Activity.RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    Objects.toString(resultUri);

                    // A null crop output ends handling without dismissing progress.
                    if (resultUri == null) {
                        return;
                    }
                    try {
                        if (resultUri.toString().length() > 0) {

                            final int firstValue = imageMode;

                            // An active customImageView takes every cropped image, whatever
                            // imageMode says.
                            if (customImageView != null) {
                                applyImageUrl(FileUtils.addFileScheme(resultUri.toString()), customImageView, false);
                            } else {
                                switch (firstValue) {
                                    case 3: {
                                        processAndLoadImage(FileUtils.addFileScheme(resultUri.toString()));
                                        break;
                                    }
                                    case 4: {
                                        resultUri.toString();
                                        currentStickerId = 1;
                                        // The background remover launches only when both
                                        // singletons exist and the fragment is attached. Otherwise
                                        // nothing happens, but currentStickerId is already 1.
                                        if (ImageSelectionHolder.getInstance() != null && AppUtils2.isContextAlive(activity) && isAdded() && AppStateStore.getInstance() != null) {
                                            ImageSelectionHolder imageSelectionHolder = ImageSelectionHolder.getInstance();
                                            imageSelectionHolder.adFree = AppStateStore.getInstance().isPurchasedAdFree();
                                            imageSelectionHolder.showBanner = true;
                                            imageSelectionHolder.statusListener = this;
                                            imageSelectionHolder.analyticsKey = "menu_ai_removal";
                                            // Every "file:/" in the string is removed before the
                                            // path is handed on.
                                            imageSelectionHolder.imagePath = resultUri.toString().replace("file:/", "");
                                            imageSelectionHolder.storageType = StorageLocation.INTERNAL;
                                            ImageSelectionHolder.launchBgRemover(null, this);
                                        }
                                        break;
                                    }
                                    case 5: {
                                        addImageSticker(FileUtils.addFileScheme(resultUri.toString()));
                                        break;
                                    }
                                    case 6: {
                                        addStickerFromItem(new StickerData(2, "Website", "https://", "Enter a link", "hyper_link_types/link_icon_1.webp", "", 2, "", FileUtils.addFileScheme(resultUri.toString())));
                                        break;
                                    }
                                    case 1: {
                                        FileUtils.addFileScheme(resultUri.toString());
                                        ViewDefaults.zoomLevel = 5;
                                        loadStickerFromUrl(FileUtils.addFileScheme(resultUri.toString()), stickerView, false);
                                        break;
                                    }
                                    case 2: {
                                        applyPickedImage(FileUtils.addFileScheme(resultUri.toString()), false);
                                        break;
                                    }
                                    default: {
                                        applyToStickerWithFallback(FileUtils.addFileScheme(resultUri.toString()), stickerView, false);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    try {
                        // The toast needs both baseActivity and activity alive; progress is
                        // dismissed once the first check passes.
                        if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                            dismissProgress();
                            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                                showToast(activity.getResources().getString(R.string.err_no_unable_to_connect));
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    dismissProgress();
                }
                return;
            }
            case PERMISSION_BACKGROUND_EDITOR:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String stringExtra = data.getStringExtra(SELECTED_BACKGROUND_PATH);
                    int backgroundColor = data.getIntExtra(SELECTED_BACKGROUND_COLOR, -2207);
                    int backgroundType = data.getIntExtra(SELECTED_BACKGROUND_TYPE, -2207);
                    GradientColor backgroundGradient = (GradientColor) data.getSerializableExtra(SELECTED_BACKGROUND_GRADIENT);
                    // Checked before the path branch, so an empty path with a color of exactly -1
                    // and no gradient opens the color picker instead of setting a color. A null
                    // path with color -1 skips this test and goes on to resetBackground(-1, type).
                    if (stringExtra != null && stringExtra.isEmpty() && backgroundColor == -1 && backgroundGradient == null)
                        showColorPicker(1);
                    else
                        if (stringExtra != null && !stringExtra.isEmpty()) {
                        showBackgroundImage(backgroundType, stringExtra);
                    } else {
                        if (backgroundColor != -2207) {
                            resetBackground(backgroundColor, backgroundType);
                        } else {
                            if (backgroundGradient != null) {
                                applyGradientBackground(backgroundGradient);
                            }
                        }
                    }
                }
                return;

            // Used as a request code: a successful result refreshes the empty image placeholders.
            case PERMISSION_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    updateEmptyImagePlaceholders();
                    break;
                }
                break;
            case 1212:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    TextJson newTextJson = (TextJson) data.getSerializableExtra(SMALL_TEXT_JSON);
                    if (newTextJson != null) {
                        applyTextJson2(newTextJson);
                    }
                }
                break;
            case 2712:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    SavedProject newTextJson2 = (SavedProject) data.getSerializableExtra(SMALL_TEXT_JSON);
                    // Only the first text entry of the returned project is applied.
                    if (newTextJson2 != null && newTextJson2.getTextJson() != null && newTextJson2.getTextJson().get(0) != null) {
                        applyTextJson(newTextJson2.getTextJson().get(0));
                    }
                }
                break;

            case 1422:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String stringExtra = data.getStringExtra("img_path");
                    if (stringExtra != null && !stringExtra.isEmpty()) {
                        FileUtils.addFileScheme(stringExtra);
                        if (customImageView != null) {
                            applyImageUrl(FileUtils.addFileScheme(stringExtra), customImageView, false);
                        } else {
                            applyImageToSticker(FileUtils.addFileScheme(stringExtra), stickerView, false);
                        }
                    }
                }
                break;

            // Forces currentMode to 6 before applyPickedImage, so the result is routed by
            // sourceType through the mode-6 branch whatever mode was active. The mode stays 6 even
            // when customImageView takes the image.
            case PERMISSION_BG_FOR_PROCESS_PHOTO:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String stringExtra = data.getStringExtra("img_path");
                    if (stringExtra != null && !stringExtra.isEmpty()) {
                        currentMode = 6;
                        CustomImageView imageView = customImageView;
                        if (imageView != null) {
                            applyImageUrl(stringExtra, imageView, true);
                        } else {
                            backgroundApplied = true;

                            if (stringExtra.length() > 0) {
                                currentMode = 6;

                                applyPickedImage(stringExtra, true);
                            }
                        }
                    }
                }
                break;
            // The editor state is refreshed whatever the result code.
            case 6339:
                refreshEditorState();
                break;
            case PERMISSION_COLOR_EXTRACTOR:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The extractor is created on first use and reports through colorPalette. A
                    // result that is not OK or has no data only dismisses progress.
                    if (colorPicker == null && AppUtils2.isContextAlive(activity) && isAdded()) {
                        colorPicker = new ImageLoader2(activity);
                        colorPicker.listener = colorPalette;
                    }
                    ImageLoader2 picker = colorPicker;
                    if (picker != null) {
                        picker.handleResult(data);
                    }
                } else {
                    dismissProgress();
                }

                break;
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCloseLogoWatermark || id == R.id.llWatermarkSS) {
            notifyListenerChanged();
            // Taps within 500 ms of the last accepted one are ignored. notifyListenerChanged still
            // runs on every tap, including ignored ones.
            if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                lastClickTime = SystemClock.elapsedRealtime();

                openWatermarkScreen();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // isCanvasReady only holds the tablet check. onConfigurationChanged does nothing unless it
        // is true.
        isCanvasReady = AppUtils2.isTablet(context);
        // Copied after super.onAttach, so activity matches baseActivity as it stands once the base
        // class has attached.
        activity = baseActivity;
    }

    @Override
    public final void onBundleEvent(Bundle param, String event) {
        TypedHolder.getSharedInstance().sendAnalyticsEvent(event, param);
    }

    /**
     * Switches the background to a gradient. It clears the image, text and font defaults in
     * ViewDefaults and resets every non-border field of backgroundSettings. Border settings are
     * copied from KeyboardUtils, so the border survives the switch.
     */
    public final void applyGradientBackground(GradientColor gradient) {
        if (gradient == null || backgroundView == null)
            return;

        gradient.toString();
        ViewDefaults.fillStyle = gradient;
        ViewDefaults.suffixText = "";
        ViewDefaults.valueText = "";
        ViewDefaults.fontName = "";
        ViewDefaults.defaultColorIndex = -1;
        ViewDefaults.sweepCount = 0;
        ViewDefaults.lineWidth = 1;
        ViewDefaults.nameText = "";
        ViewDefaults.prefixText = "";

        backgroundApplied = true;
        backgroundSettings.setBackgroundImage("");
        backgroundSettings.setBackgroundBlur(0);
        backgroundSettings.setBackgroundColor("");
        backgroundSettings.setBackgroundImageScale(1);
        backgroundSettings.setBackgroundBlendName("");
        backgroundSettings.setBackgroundCustomFilterId(-1);
        backgroundSettings.setBackgroundFilterName("");
        backgroundSettings.setBackgroundTexture("");
        backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
        backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
        backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
        backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
        backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
        backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);
        backgroundImageUrl = "";

        // Fewer than two colors paints nothing and skips the snapshot. The settings and
        // ViewDefaults above are still cleared, and task 0 is still posted.
        if (gradient.getColorList() != null && gradient.getColorList().length >= 2) {
            if (gradient.getGradientType() == 0) {
                GradientBuilder builder = GradientBuilder.linear();

                builder.angle(gradient.getAngle());
                builder.colors(AppUtils2.parseColorArray(gradient.getColorList()));
                builder.into(backgroundView);
            }
            else if (gradient.getGradientType() == 1 && backgroundView != null) {
                // A radius of zero or less is written back into the gradient object as 100, so the
                // caller's object changes too.
                if (gradient.getGradientRadius() <= 0) {
                    gradient.setGradientRadius(100F);
                }
                if (gradient.getGradientRadius() != 0) {
                    // Radius is a percentage of the shorter canvas side
                    float h = canvasWidth;
                    float w = canvasHeight;
                    if (h > w) {
                        h = w;
                    }

                    // Radius is a percentage of the shorter canvas side. With a 1080 x 1920 canvas
                    // and radius 50, the result is 50 * 1080 / 100 = 540 px.
                    float radius = gradient.getGradientRadius() * h / 100f;
                    GradientBuilder builder = GradientBuilder.radial(radius);

                    builder.colors(AppUtils2.parseColorArray(gradient.getColorList()));
                    builder.into(backgroundView);
                }
            }
            else if (gradient.getGradientType() == 2) {
                GradientBuilder builder = GradientBuilder.sweep();

                builder.angle(gradient.getAngle());
                builder.colors(AppUtils2.parseColorArray(gradient.getColorList()));
                builder.into(backgroundView);
            }

            // Drops any image bitmap from the view and clears backgroundBitmap4, so only the
            // gradient stays recorded for the background.
            backgroundView.setImageBitmap(null);

            backgroundSettings.setObGradientColor(gradient);
            backgroundBitmap4 = null;
            applyStickerChange(12, null);
            // The snapshot is taken after setObGradientColor, so it holds the new gradient.
            applyStateSnapshot(null, null, null, false, backgroundSettings, null);
            getHandler().postDelayed(new DeferredFragmentTask(this, 23), 150L);
        }
        // Posted for every gradient that passed the null check, whether or not it was drawn.
        getHandler().postDelayed(new DeferredFragmentTask(this, 0), 150L);
    }

    /**
     * Returns null when the activity is gone, the asset cannot be opened, or BitmapFactory cannot
     * decode the stream.
     */
    public final Bitmap loadAssetBitmap(String assetName) {
        if (!AppUtils2.isContextAlive(activity)) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = activity.getResources().getAssets().open(assetName);
            Bitmap asset = BitmapFactory.decodeStream(inputStream);
            return asset;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {

        super.onConfigurationChanged(config);
        if (!AppUtils2.isContextAlive(activity) || !isAdded() || !isCanvasReady) {
            return;
        }

        removeOverlayView();

        if (overlayContainer != null) {
            int n2 = 0;
            int n3 = 0;
            // Padding is used only when both top and start are positive; otherwise the pivot is
            // the plain center.
            if (overlayContainer.getPaddingTop() > 0 && overlayContainer.getPaddingStart() > 0) {
                Activity activity = this.activity;
                if (activity != null) {
                    n2 = AppUtils.dpToPxRounded(activity, overlayContainer.getPaddingStart());
                    n3 = AppUtils.dpToPxRounded(this.activity, overlayContainer.getPaddingTop());
                }
            }
            // The scale is reset to 1 before the pivot moves, so the container is redrawn unscaled
            // around the new pivot.
            overlayContainer.setScaleX(1.0f);
            overlayContainer.setScaleY(1.0f);
            RelativeLayout viewGroup2 = overlayContainer;
            // The pivot sits at the center of the container minus the converted padding. Width
            // 1000 with a converted start padding of 40 gives pivotX = (1000 - 40) / 2 = 480.
            viewGroup2.setPivotX(((float) (viewGroup2.getWidth() - n2)) / 2.0f);
            RelativeLayout viewGroup3 = overlayContainer;
            viewGroup3.setPivotY(((float) (viewGroup3.getHeight() - n3)) / 2.0f);
            // Runs 100 ms later, after the layout change has been applied.
            overlayContainer.postDelayed(new DeferredFragmentTask(this, 11), 100L);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        imageLoader = new ImageLoader3(activity);
        // Filter objects are created only when this check passes. Otherwise customFilter stays
        // null and onCreateView skips building the filter list.
        if (AppStateStore.getInstance().isSupportedOpenElgs()) {
            customFilter = new CustomFilter(activity);
            blurConfig = new BlurConfig(0);
            bgEditLayer = new AdjustFilter(0);
            backgroundLoader = new ToneFilter();
            contrastFilter = new AdjustFilter(1);
            crosshatchFilter = new WhiteBalanceFilter(0);
            dilationFilter = new AlignmentPanel(1, 0);
            dissolveBlendFilter = new DissolveFilter(0);
            embossFilter = new EmbossFilter();
            exposureFilter = new AdjustFilter(2);
            falseColorFilter = new ColorMatrixFilter();
            gammaFilter = new AdjustFilter(3);
            gaussianBlurFilter = new BlurConfig(1);
            hazeFilter = new WhiteBalanceFilter(1);
            hueFilter = new AdjustFilter(4);
            editorState = new ActionHistory(3, 0);
            lookUpFilter = new DissolveFilter(1);
            luminanceFilter = new AdjustFilter(5);
            actionHistory = new ActionHistory(1, (byte) 0);
            backgroundHelper = new AdjustFilter(6);
            layerDrawer = new ActionHistory(2, (byte) 0);
            rgbDilationFilter = new AlignmentPanel(1, 1);
            rgbFilter = new StickerPicker();
            sepiaToneFilter = new SepiaFilter(0);
            sobelEdgeGroup = new GroupFilter(0);
            bitmapCache = new SaturationFilter();
            bottomPanel = new AdjustFilter(8);
            callbackHandler = new EditorCallback2();
            swirlFilter = new PanelView();
            imageHelper = new GroupFilter(1);
            toneCurveFilter = new ToneCurveFilter();
            cardProcessor = new CardProcessor();
            colorPicker2 = new AdjustFilter(9);
            imageLoader2 = new VignetteCenterFilter();
            drawingHolder = new WhiteBalanceFilter(2);
            zoomBlurFilter = new SepiaFilter(1);
        }

        if (fileStorage == null) {
            fileStorage = new FileUtils2(activity);
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            templateData = (SavedProject) arguments.getSerializable("json_obj");

            // Bundle.getInt returns 0 for a missing key. With arguments present but no id,
            // pageIndex becomes 0, not its -1 default.
            pageIndex = arguments.getInt("re_edit_id");
            lastAction = arguments.getInt("is_free_template");
            if (templateData != null) {
                templateData.setShowLastEditDialog(true);
            }

            // initialJson, lastJson and templateData refer to the same object, so the last-edit
            // flag set above shows through all three.
            initialJson = lastJson = templateData;

            pageNumber = arguments.getInt("page_number");

            isComeFromCanvaResize = arguments.getBoolean("is_come_from_canvas_resize", false);
            isComeFromAutoResize = arguments.getBoolean("is_come_from_canvas_auto_resize", false);
            isComeFromDesignCanvaResize = arguments.getBoolean("is_come_from_my_design_canvas_resize", false);
            width = arguments.getFloat("sample_width");
            height = arguments.getFloat("sample_height");
            oldWidth = arguments.getFloat("old_card_width");
            oldHeight = arguments.getFloat("old_card_height");

            pageNumber = arguments.getInt("page_number");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle b) {
        View root = inflater.inflate(R.layout.fragment_sub_editor, viewGroup, false);

        cardView = root.findViewById(R.id.layoutFHostFront);
        cardContainer = root.findViewById(R.id.layMainCardView);
        overlayContainer = root.findViewById(R.id.clickView);
        mainView = root.findViewById(R.id.mainView);
        flipView = root.findViewById(R.id.flipView);
        stickerContainer = root.findViewById(R.id.frameTakeScreenshot);
        frameTakeScreenshotStatic = root.findViewById(R.id.frameTakeScreenshotStatic);
        headerImage = root.findViewById(R.id.imgLogo);
        backgroundImageView = root.findViewById(R.id.btnCloseLogoWatermark);
        backgroundView2 = root.findViewById(R.id.imgTapToRemove);
        layoutPanel = root.findViewById(R.id.llWatermarkSS);
        bottomBar = root.findViewById(R.id.btnWaterMark);
        frontImageView = root.findViewById(R.id.imgLogoSS);
        stickerView = root.findViewById(R.id.mainStickerContainer);
        imageStickerView = root.findViewById(R.id.stickerContainer);
        frameStickerView = root.findViewById(R.id.frameStickerContainer);
        backgroundView = root.findViewById(R.id.bgImageView);
        bgTransparentImageView = root.findViewById(R.id.bgTransparentView);
        imageView = root.findViewById(R.id.frameImageView);
        imageView2 = root.findViewById(R.id.imgSample);
        frameContainer = root.findViewById(R.id.colorPickerView);
        borderImageView = root.findViewById(R.id.imgBackgroundBorder);
        backgroundLayout = root.findViewById(R.id.layBackground);
        bottomLayout = root.findViewById(R.id.lay_Background);
        zoomLayout = root.findViewById(R.id.newZoomLay);
        borderView = root.findViewById(R.id.borderView);
        bgImageView = root.findViewById(R.id.bg_img_view);
        linearContainer = root.findViewById(R.id.layLayers);

        if (stickerView != null) {
            stickerView.setEditorReference(this);
        }
        // The editor reference is set before this early return, so the sticker view has it even
        // when filters are unavailable.
        if (!AppUtils2.isActivityAlive(activity) || !isAdded() || customFilter == null) {
            return root;
        }
        bitmapPreview = BitmapFactory.decodeResource(getResources(), R.drawable.img_filter_normal);

        // Cleared first so a recreated view does not duplicate entries.
        if (filterHistory != null && filterHistory.size() > 0) {
            filterHistory.clear();
        }
        String filterPath = customFilter.getFilterJson();
        CustomFilterManager.CustomFilterInfo customFilterItem2 = new CustomFilterManager.CustomFilterInfo();

        // "None" is always index 0; the categories' filters follow, flattened in category order.
        customFilterItem2.setName("None");
        filterHistory.add(customFilterItem2);

        // Gson returns null for null or empty JSON, which the check below handles.
        CustomFilterManager customFilter2 = TypedHolder.getMainInstance().getExposeGson().fromJson(filterPath, CustomFilterManager.class);

        if (customFilter2 != null && customFilter2.getFilterCatList() != null && customFilter2.getFilterCatList().size() > 0) {

            for (CustomFilterManager.CustomFilterCategory filterCategory : customFilter2.getFilterCatList()) {

                filterHistory.addAll(filterCategory.getFilterList());
            }
        }
        return root;

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resources are released after the base class has finished its own teardown.
        releaseResources();
    }
}
