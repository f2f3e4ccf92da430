package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import com.bg.socialcardmaker.R;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CardEditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, ActivityCallback {
    public StickerView imageStickerView;
    public ZoomLayout zoomLayout;
    public StickerView frameStickerView;
    public StickerView stickerView;
    public BlurConfig blurConfig;
    public AdjustFilter brightnessFilter;
    public ToneFilter backgroundLoader;
    public AdjustFilter contrastFilter;
    public WhiteBalanceFilter crosshatchFilter;
    public ImageLoader2 imageLoader;
    public AlignmentPanel dilationFilter;
    public DissolveFilter dissolveBlendFilter;
    public EmbossFilter embossFilter;
    public AdjustFilter exposureFilter;
    public ColorMatrixFilter falseColorFilter;
    public AdjustFilter gammaFilter;
    public BlurConfig gaussianBlurFilter;
    public WhiteBalanceFilter hazeFilter;
    public AdjustFilter hueFilter;
    public EditorToolbar kuwaharaFilter;
    public DissolveFilter lookUpFilter;
    public AdjustFilter luminanceFilter;
    public EditorToolbar monochromeFilter;
    public AdjustFilter backgroundHelper;
    public EditorToolbar layerDrawer;
    public AlignmentPanel rgbDilationFilter;
    public String currentFontName;
    public BorderPanel rgbFilter;
    public Activity activity;
    public FileStorage fileStorage;
    public SepiaFilter sepiaToneFilter;
    public TemplateItem templateData;
    public BackgroundCallback listener;
    public GroupFilter sobelEdgeGroup;
    public SaturationFilter bitmapCache;
    public FrameLayout mCenterLayout;
    public AdjustFilter solarizeFilter;
    public CardView mParentLayout;
    public EditorCallback2 callbackHandler;
    public PanelView swirlFilter;
    public GroupFilter imageHelper;
    public ToneCurveFilter toneCurveFilter;
    public VignetteFilter cardProcessor;
    public AdjustFilter colorPicker2;
    public VignetteCenterFilter imageLoader2;
    public WhiteBalanceFilter whiteBalanceFilter;
    public SepiaFilter zoomBlurFilter;
    public ScalableImageView mBgImageView;
    public FrameLayout mParentLayout3;
    public final ArrayList frameStickerList = new ArrayList<>();
    public boolean imageTooLarge = false;
    public boolean invalidImage = false;
    public int editMode = 1;
    public final ArrayList stickerList = new ArrayList<>();
    public List selectedFonts = new ArrayList<>();
    public Analytics3 gpuImage = null;
    public Bitmap fillBitmap = null;
    public Bitmap mBgBitmap = null;
    public float zoomLevel = 0.0F;
    public final ArrayList featureKeys = new ArrayList<>();
    public final ArrayList filterHistory = new ArrayList<>();
    public boolean hasChanges = false;
    public final ArrayList pendingOperations = new ArrayList<>();
    public Bitmap bitmapPreview = null;
    public final ArrayList historyStack2 = new ArrayList<>();
    public int maxImageSize = 500;
    public float translationX = 0.0F;
    public float alphaValue = 0.0F;
    public String currentText = "";
    public long lastClickTime = 0L;

    // Maps the slider position to the parameter of the selected filter and re-renders the preview.
    public final void applyFilterIntensity(int value) {
        // The method returns before any renderer is created or changed when UserSession reports no
        // support.
        if (!UserSession.getInstance().isSupportedOpenElgs()) return;
        // The renderer is created lazily, and only while the activity is alive. If it is not
        // alive, gpuImage stays null and the next check returns.
        if (this.gpuImage == null && ActivityUtils.isContextAlive(this.activity)) {
            this.gpuImage = new Analytics3(this.activity, 24);
        }
        if (this.gpuImage == null) return;
        // The renderer is cleared before the switch. A case whose filter field is null, or a name
        // that matches no case, leaves no filter applied instead of the previous one.
        this.gpuImage.setGlRenderer(null);
        String str = EditorConstants.fontName;
        // Switching on a null String throws NullPointerException, so this check must stay ahead of
        // the switch. An empty name means no filter is selected.
        if (str == null || str.isEmpty()) return;
        switch (EditorConstants.fontName) {
            case "SobelThreshold": {
                // Each case stores its mapped value in zoomLevel before touching the filter, so
                // zoomLevel is updated even when the filter field is null.
                float f = value * 0.01F;
                this.zoomLevel = f;
                SaturationFilter filter = this.bitmapCache;
                if (filter != null) {
                    filter.level = f;
                    filter.setUniform(f, filter.levelLocation);
                    this.gpuImage.setGlRenderer(this.bitmapCache);
                }
                break;
            }
            case "LookUp": {
                // This mapping is centred: value 0 gives -1.5, 50 gives 0.0 and 100 gives 1.5.
                float f = value * 0.03F - 1.5F;
                this.zoomLevel = f;
                DissolveFilter filter = this.lookUpFilter;
                if (filter != null) {
                    filter.mix = f;
                    filter.setUniform(f, filter.mixLocation);
                    this.gpuImage.setGlRenderer(this.lookUpFilter);
                }
                break;
            }
            case "Crosshatch": {
                // Each step adds 9e-05, so value 100 gives 0.009. The spacing stays fixed at 0.03.
                this.zoomLevel = value * 9e-05F;
                WhiteBalanceFilter filter = this.crosshatchFilter;
                if (filter != null) {
                    filter.setSpacing(0.03F);
                    filter.setUniform(filter.secondValue = this.zoomLevel, filter.secondLocation);
                    this.gpuImage.setGlRenderer(this.crosshatchFilter);
                }
                break;
            }
            case "ThresholdEdge": {
                float f = this.zoomLevel = value * 0.01F;
                LookupGroupFilter filter = this.imageHelper;
                if (filter != null) {
                    ((LookupFilter) filter.filters.get(1)).setValue(f);
                    this.gpuImage.setGlRenderer(this.imageHelper);
                }
                break;
            }
            case "Exposure": {
                // Value 0 gives -5.0, 50 gives 0.0 and 100 gives 5.0.
                float f = this.zoomLevel = value * 0.1F - 5.0F;
                AdjustFilter filter = this.exposureFilter;
                if (filter != null) {
                    filter.setExposure(f);
                    this.gpuImage.setGlRenderer(this.exposureFilter);
                }
                break;
            }
            case "Brightness": {
                float f = this.zoomLevel = value * 0.01F;
                AdjustFilter filter = this.brightnessFilter;
                if (filter != null) {
                    filter.setBrightness(f);
                    this.gpuImage.setGlRenderer(this.brightnessFilter);
                }
                break;
            }
            case "RGBDilation": {
                float f = this.zoomLevel = value * 0.03F + 1.0F;
                // A new AlignmentPanel is built on every call instead of updating one, so no null
                // check is needed. The +1 keeps the value at least 1. The int cast truncates, e.g.
                // value 50 gives 2.5, which becomes 2.
                AlignmentPanel filter = this.rgbDilationFilter = new AlignmentPanel((int) f, 1);
                this.gpuImage.setGlRenderer(filter);
                break;
            }
            case "Luminance": {
                float f = value * 0.01F;
                this.zoomLevel = f;
                AdjustFilter filter = this.luminanceFilter;
                if (filter != null) {
                    filter.value = f;
                    filter.setUniform(f, filter.valueLocation);
                    this.gpuImage.setGlRenderer(this.luminanceFilter);
                }
                break;
            }
            case "WhiteBalance": {
                // Each step adds 2.56, so value 100 gives a tint of 256. The temperature stays
                // fixed at 6000.
                this.zoomLevel = value * 2.56F;
                WhiteBalanceFilter filter = this.whiteBalanceFilter;
                if (filter != null) {
                    filter.setTemperature(6000.0F);
                    this.whiteBalanceFilter.setTint(this.zoomLevel);
                    this.gpuImage.setGlRenderer(this.whiteBalanceFilter);
                }
                break;
            }
            case "SphereRefraction": {
                this.zoomLevel = value * 0.01F;
                EditorCallback2 filter = this.callbackHandler;
                if (filter != null) {
                    filter.firstValue = 0.3F;
                    // The first parameter is pinned at 0.3. Only the second parameter follows the
                    // slider.
                    filter.setUniform(0.3F, filter.firstLocation);
                    filter.setUniform(filter.secondValue = this.zoomLevel, filter.secondLocation);
                    this.gpuImage.setGlRenderer(this.callbackHandler);
                }
                break;
            }
            case "GaussianBlur": {
                float f = this.zoomLevel = value * 0.07F;
                BlurConfig filter = this.gaussianBlurFilter;
                if (filter != null) {
                    filter.blurSize = f;
                    // The blur size is applied through a task queued on the filter, not by setting
                    // a uniform directly.
                    filter.queueTask(new DeferredTask(filter, 4));
                    this.gpuImage.setGlRenderer(this.gaussianBlurFilter);
                }
                break;
            }
            case "Contrast": {
                float f = this.zoomLevel = value * 0.04F;
                AdjustFilter filter = this.contrastFilter;
                if (filter != null) {
                    filter.setContrast(f);
                    this.gpuImage.setGlRenderer(this.contrastFilter);
                }
                break;
            }
            case "SepiaTone": {
                float f = value * 0.05F;
                this.zoomLevel = f;
                SepiaFilter filter = this.sepiaToneFilter;
                if (filter != null) {
                    filter.value = f;
                    filter.setUniform(f, filter.valueLocation);
                    this.gpuImage.setGlRenderer(this.sepiaToneFilter);
                }
                break;
            }
            case "Posterise": {
                // Value 0 gives 1 and 100 gives 256. The int cast truncates, e.g. value 50 gives
                // 128.5, which becomes 128.
                float f = this.zoomLevel = value * 2.55F + 1.0F;
                EditorToolbar filter = this.layerDrawer;
                if (filter != null) {
                    filter.setUniform(filter.secondParam = (int) f, filter.firstParam);
                    this.gpuImage.setGlRenderer(this.layerDrawer);
                }
                break;
            }
            case "Hue": {
                float f = this.zoomLevel = value * 0.9F;
                AdjustFilter filter = this.hueFilter;
                if (filter != null) {
                    filter.setHue(f);
                    this.gpuImage.setGlRenderer(this.hueFilter);
                }
                break;
            }
            case "RGB": {
                // Here f equals zoomLevel. The three uniforms get f/2.5, f and f/1.8, e.g. value
                // 50 gives f = 3.0, then 1.2, 3.0 and about 1.67.
                float f = this.zoomLevel = value * 0.04F + 1.0F;
                BorderPanel filter = this.rgbFilter;
                if (filter != null) {
                    filter.setUniform(filter.firstValue = f / 2.5F, filter.firstLocation);
                    filter.setUniform(filter.secondValue = this.zoomLevel, filter.secondLocation);
                    filter.setUniform(filter.thirdValue = this.zoomLevel / 1.8F, filter.thirdLocation);
                    this.gpuImage.setGlRenderer(this.rgbFilter);
                }
                break;
            }
            case "Haze": {
                // Value 0 gives -3.0, 50 gives 0.0 and 100 gives 3.0. The second uniform stays
                // fixed at 0.1.
                float f = value * 0.06F - 3.0F;
                this.zoomLevel = f;
                WhiteBalanceFilter filter = this.hazeFilter;
                if (filter != null) {
                    filter.firstValue = f;
                    filter.setUniform(f, filter.firstLocation);
                    filter.secondValue = 0.1F;
                    filter.setUniform(0.1F, filter.secondLocation);
                    this.gpuImage.setGlRenderer(this.hazeFilter);
                }
                break;
            }
            case "Toon": {
                float f = value * 0.01F;
                this.zoomLevel = f;
                VignetteFilter filter = this.cardProcessor;
                if (filter != null) {
                    filter.value = f;
                    filter.setUniform(f, filter.valueLocation);
                    this.gpuImage.setGlRenderer(this.cardProcessor);
                }
                break;
            }
            case "Gamma": {
                float f = value * 0.03F;
                this.zoomLevel = f;
                AdjustFilter filter = this.gammaFilter;
                if (filter != null) {
                    filter.value = f;
                    filter.setUniform(f, filter.valueLocation);
                    this.gpuImage.setGlRenderer(this.gammaFilter);
                }
                break;
            }
            case "Swiri": {
                float f = value * 0.05F;
                this.zoomLevel = f;
                PanelView filter = this.swirlFilter;
                if (filter != null) {
                    filter.value = f;
                    filter.setUniform(f, filter.valueLocation);
                    this.gpuImage.setGlRenderer(this.swirlFilter);
                }
                break;
            }
            case "Monochrome": {
                float f = value * 0.01F;
                this.zoomLevel = f;
                EditorToolbar filter = this.monochromeFilter;
                if (filter != null) {
                    // The slider drives the first and fourth components. The middle two stay at
                    // 0.45 and 0.3.
                    filter.setColor(new float[]{f, 0.45F, 0.3F, f});
                    filter.setUniform(1.0F, filter.firstParam);
                    this.gpuImage.setGlRenderer(this.monochromeFilter);
                }
                break;
            }
            case "Dilation": {
                float f = this.zoomLevel = value * 0.03F + 1.0F;
                // This is the same mapping as RGBDilation, with 0 as the second argument.
                AlignmentPanel filter = this.dilationFilter = new AlignmentPanel((int) f, 0);
                this.gpuImage.setGlRenderer(filter);
                break;
            }
            case "SobelEdge": {
                float f = this.zoomLevel = value * 0.05F;
                LookupGroupFilter filter = this.sobelEdgeGroup;
                if (filter != null) {
                    ((LookupFilter) filter.filters.get(1)).setValue(f);
                    this.gpuImage.setGlRenderer(this.sobelEdgeGroup);
                }
                break;
            }
            case "Opacity": {
                float f = value * 0.01F;
                this.zoomLevel = f;
                AdjustFilter filter = this.backgroundHelper;
                if (filter != null) {
                    filter.value = f;
                    filter.setUniform(f, filter.valueLocation);
                    this.gpuImage.setGlRenderer(this.backgroundHelper);
                }
                break;
            }
            case "ToneCurve": {
                // zoomLevel is recorded, but the control points below are fixed, so the slider
                // value does not change the curve.
                this.zoomLevel = value * 0.01F;
                ToneCurveFilter toneCurveFilter = this.toneCurveFilter;
                if (toneCurveFilter != null) {
                    PointF point1 = new PointF(0.0F, 0.35F);
                    PointF point2 = new PointF(0.4F, 0.6F);
                    PointF point3 = new PointF(0.65F, 0.1F);
                    PointF[] points = new PointF[]{point1, point2, point3};
                    toneCurveFilter.setControlPoints(points);
                    this.gpuImage.setGlRenderer(this.toneCurveFilter);
                }
                break;
            }
            case "ZoomBlur": {
                float f = value * 0.01F;
                this.zoomLevel = f;
                SepiaFilter filter = this.zoomBlurFilter;
                if (filter != null) {
                    filter.value = f;
                    filter.setUniform(f, filter.valueLocation);
                    this.gpuImage.setGlRenderer(this.zoomBlurFilter);
                }
                break;
            }
            case "FalseColor": {
                float f = value * 0.01F;
                this.zoomLevel = f;
                ColorMatrixFilter filter = this.falseColorFilter;
                if (filter != null) {
                    float third = f / 3.0F;
                    // Example: value 60 gives f = 0.6, so the values are {0.15, 0.3, 0.2, 0.01,
                    // 0.2, 0.2}.
                    float[] values = filter.values = new float[]{f / 4.0F, 0.3F, third, 0.01F, third, third};
                    filter.setUniformArray(filter.valuesLocation, values);
                    this.gpuImage.setGlRenderer(this.falseColorFilter);
                }
                break;
            }
            case "Vibrance": {
                float f = this.zoomLevel = value * 0.02F;
                AdjustFilter filter = this.colorPicker2;
                if (filter != null) {
                    filter.setVibrance(f);
                    this.gpuImage.setGlRenderer(this.colorPicker2);
                }
                break;
            }
            case "Vignette": {
                this.zoomLevel = value * 0.01F;
                VignetteCenterFilter filter = this.imageLoader2;
                if (filter != null) {
                    filter.setCenter(new PointF(0.5F, 0.5F));
                    // The start is always 0.3 above the end, and the centre stays at the middle
                    // (0.5, 0.5).
                    this.imageLoader2.setStart(this.zoomLevel + 0.3F);
                    this.imageLoader2.setEnd(this.zoomLevel);
                    this.gpuImage.setGlRenderer(this.imageLoader2);
                }
                break;
            }
            case "DissolveBlend": {
                float f = value * 0.01F;
                this.zoomLevel = f;
                DissolveFilter filter = this.dissolveBlendFilter;
                if (filter != null) {
                    filter.mix = f;
                    filter.setUniform(f, filter.mixLocation);
                    this.gpuImage.setGlRenderer(this.dissolveBlendFilter);
                }
                break;
            }
            case "Solarize": {
                float f = value * 0.01F;
                this.zoomLevel = f;
                AdjustFilter filter = this.solarizeFilter;
                if (filter != null) {
                    filter.value = f;
                    filter.setUniform(f, filter.valueLocation);
                    this.gpuImage.setGlRenderer(this.solarizeFilter);
                }
                break;
            }
            case "BoxBlur": {
                float f = this.zoomLevel = value * 0.03F;
                BlurConfig filter = this.blurConfig;
                if (filter != null) {
                    filter.setBoxBlurSize(f);
                    this.gpuImage.setGlRenderer(this.blurConfig);
                }
                break;
            }
            case "Kuwahara": {
                float f = this.zoomLevel = value * 0.03F;
                EditorToolbar filter = this.kuwaharaFilter;
                if (filter != null) {
                    // The radius is truncated to int, e.g. value 50 gives 1.5, which becomes 1.
                    // secondParam serves as the location for the queued ScalarTask.
                    int radius = filter.firstParam = (int) f;
                    int location = filter.secondParam;
                    filter.queueTask(new ScalarTask(filter, location, radius));
                    this.gpuImage.setGlRenderer(this.kuwaharaFilter);
                }
                break;
            }
            case "Emboss": {
                float f = this.zoomLevel = value * 0.04F;
                EmbossFilter filter = this.embossFilter;
                if (filter != null) {
                    filter.setIntensity(f);
                    this.gpuImage.setGlRenderer(this.embossFilter);
                }
                break;
            }
            case "ColorBalance": {
                float f = value * 0.01F;
                this.zoomLevel = f;
                ToneFilter filter = this.backgroundLoader;
                if (filter != null) {
                    // Example: value 40 gives a third shift of {0.2, 0.3, 0.1} and a second shift
                    // of {0.1, 0.3, 0.1}. The flag is pushed as 1 through a queued task, and the
                    // first shift is constant.
                    float[] thirdShift = filter.thirdShift = new float[]{f / 2.0F, 0.3F, f / 4.0F};
                    filter.setUniformArray(filter.thirdShiftLocation, thirdShift);
                    float[] secondShift = filter.secondShift = new float[]{0.1F, 0.3F, this.zoomLevel / 4.0F};
                    filter.setUniformArray(filter.secondShiftLocation, secondShift);
                    filter.flag = true;
                    int flagLocation = filter.flagLocation;
                    filter.queueTask(new ScalarTask(filter, flagLocation, 1));
                    float[] firstShift = filter.firstShift = new float[]{0.0F, 0.1F, 0.2F};
                    filter.setUniformArray(filter.firstShiftLocation, firstShift);
                    this.gpuImage.setGlRenderer(this.backgroundLoader);
                }
                break;
            }
            // An unknown name leaves the renderer cleared, as set above.
            default:
                break;
        }
    }

    public final void applyStickerShadowColor(int color) {
        if (this.stickerView != null) {
            // Integer.toHexString writes all eight ARGB digits without a leading "#", e.g.
            // 0xFFFF0000 gives "ffff0000". The helper then adds the prefix.
            EditorConstants.formatText = ActivityUtils.ensureHashPrefix(Integer.toHexString(color));
            this.stickerView.setStickerShadowColor(color);
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            // Each fragment lookup may come back empty. The chain then stops quietly, and the
            // sticker change below is still recorded.
            if (supportFragmentManager != null) {
                EditorFragment3 editorPresenter = (EditorFragment3) supportFragmentManager.findFragmentByTag(EditorFragment3.class.getName());
                if (editorPresenter != null && editorPresenter.isReady()) {
                    SubOptionsFragment3 bottomSheetFragment = (SubOptionsFragment3) editorPresenter.getChildFragmentManager().findFragmentByTag(SubOptionsFragment3.class.getName());
                    if (bottomSheetFragment != null) {
                        EditorPresenter editorPresenter2 = (EditorPresenter) bottomSheetFragment.getChildFragmentManager().findFragmentByTag(EditorPresenter.class.getName());
                        if (editorPresenter2 != null) {
                            editorPresenter2.refreshColorSelection();
                        }
                    }
                }
            }
            applyStickerChange(7, this.stickerView.getCurrentSticker());
        }
    }

    public final void lockStickers() {
        // Nothing is locked unless all three sticker views exist, so none of them is ever locked
        // alone. resetEditor runs before locking, and clearSelection runs after.
        if (this.imageStickerView == null || this.frameStickerView == null || this.stickerView == null) {
            return;
        }
        resetEditor();
        this.imageStickerView.setLocked(true);
        this.frameStickerView.setLocked(true);
        this.stickerView.setLocked(true);
        clearSelection();
    }

    public final void loadImageInto(ImageView imageView, String str) {
        // A null or empty path is ignored. Otherwise the background colour is set to transparent
        // (0) before any load starts.
        if (str == null || str.length() == 0) {
            return;
        }
        this.mBgImageView.setBackgroundColor(0);
        if (imageView == null) {
            this.imageLoader.loadImage(imageView, str, new ImageLoadCallback(this, str, 1));
            return;
        }
        // Views other than the background view load directly, tagged 0. A null view is tagged 1.
        if (imageView != this.mBgImageView) {
            this.imageLoader.loadImage(imageView, str, new ImageLoadCallback(this, str, 0));
            return;
        }
        this.templateData.getBackgroundJson().toString();
        this.fillBitmap = null;
        // Only the background view takes the bitmap route, with fillBitmap cleared before the
        // request.
        this.imageLoader.loadBitmap(str, new BitmapCallback(23), new BackgroundLoadCallback(this, str));
    }

    public final void setStickerShadowEnabled(boolean z) {
        StickerView stickerView = this.stickerView;
        // This is a no-op when no sticker is selected or the shadow state is already z, so no
        // duplicate change is recorded.
        if (stickerView == null || stickerView.getCurrentSticker() == null || this.stickerView.getCurrentSticker().isShadowEnable().booleanValue() == z) {
            return;
        }
        EditorConstants.isLocked = z;
        this.stickerView.setStickerShadowEnable(z);
        applyStickerChange(7, this.stickerView.getCurrentSticker());
    }

    public final void hideEmptyImagePlaceholders() {
        if (this.frameStickerView != null) {
            this.frameStickerView.getChildCount();
            for (int i = 0; i < this.frameStickerView.getChildCount(); i++) {
                View childAt = this.frameStickerView.getChildAt(i);
                childAt.findViewById(R.id.customImage);
                ((RelativeLayout) childAt.findViewById(R.id.layEmptyImage)).setVisibility(View.GONE);
            }
        }
    }

    // Copies a valid picked image into app storage (reusing an existing copy of the same size) and loads it into the frame stickers.
    public final void processAndLoadImage(String str) {
        ArrayList arrayList = this.frameStickerList;
        // Both flags are reset on each call, so any toast reflects only this image.
        this.imageTooLarge = false;
        this.invalidImage = false;
        String imagePath = "";
        if (str != null && !str.isEmpty()) {
            String fileExtension = FileUtils.getFileExtension(str);
            if (!fileExtension.equals("jpg") && !fileExtension.equals("png") && !fileExtension.equals("jpeg")) {
                this.invalidImage = true;
            } else if (new File(str).length() > 20971520L) {
                this.imageTooLarge = true;
            } else {
                // When fileStorage is null, the picked path is used unchanged.
                if (this.fileStorage != null) {
                    if (!FileStorage.fileExists("")) {
                        if (FileStorage.createDirectory("") && !str.isEmpty()) {
                            String fileNameFromPath = FileUtils.getFileNameFromPath(str);
                            if (!FileStorage.pathExists("/" + fileNameFromPath)) {
                                if (FileStorage.copyFile(str, "/" + fileNameFromPath)) {
                                    str = PathUtil.join("/", fileNameFromPath);
                                }
                            } else {
                                String existingPath = PathUtil.join("/", fileNameFromPath);
                                String existingSize = SizeFormatter.readableSizeUnit(new File(existingPath).length());
                                File file = FileUtils.toFile(str);
                                // Sizes are compared as readable size strings, not byte counts.
                                // Two different files that format to the same readable size are
                                // treated as the same, and the existing copy is reused.
                                if (existingSize.equals(SizeFormatter.readableSizeUnit(file.length()))) {
                                    str = PathUtil.join("/", fileNameFromPath);
                                } else {
                                    // If a file of that name exists with a different size, the
                                    // name is prefixed with the digits of
                                    // System.currentTimeMillis(), so the existing copy is not
                                    // overwritten. If the copy fails, str keeps the original path.
                                    String uniqueName = System.currentTimeMillis() + fileNameFromPath;
                                    if (FileStorage.copyFile(str, "/" + uniqueName)) {
                                        str = PathUtil.join("/", uniqueName);
                                    }
                                }
                            }
                        }
                    } else if (!str.isEmpty()) {
                        String fileNameFromPath = FileUtils.getFileNameFromPath(str);
                        if (!FileStorage.pathExists("/" + fileNameFromPath)) {
                            if (FileStorage.copyFile(str, "/" + fileNameFromPath)) {
                                str = PathUtil.join("/", fileNameFromPath);
                            }
                        } else {
                            String existingPath = PathUtil.join("/", fileNameFromPath);
                            String existingSize = SizeFormatter.readableSizeUnit(new File(existingPath).length());
                            File file = FileUtils.toFile(str);
                            if (existingSize.equals(SizeFormatter.readableSizeUnit(file.length()))) {
                                str = PathUtil.join("/", fileNameFromPath);
                            } else {
                                String uniqueName = System.currentTimeMillis() + fileNameFromPath;
                                if (FileStorage.copyFile(str, "/" + uniqueName)) {
                                    str = PathUtil.join("/", uniqueName);
                                }
                            }
                        }
                    }
                }
                // imagePath is set only on this branch. After an invalid or oversized file it
                // stays empty, which routes to the error branch below.
                imagePath = str;
            }
        }
        // Loading needs both frame stickers and an accepted path. Otherwise progress is dismissed
        // and a toast is shown for whichever flag is set. A valid image with no frame stickers
        // dismisses progress without a toast.
        if (arrayList != null && arrayList.size() > 0 && imagePath != null && !imagePath.isEmpty()) {
            arrayList.size();
            String addFileScheme = FileUtils.addFileScheme(imagePath);
            this.imageLoader.loadBitmapWithPriority(addFileScheme, new ImageLoadListener2(this, arrayList, addFileScheme, 4), new ImageSizeTransform(20), LoadPriority.IMMEDIATE);
        } else if (ActivityUtils.isContextAlive(this.baseActivity) && isAdded()) {
            dismissProgress();
            if (this.imageTooLarge && ActivityUtils.isContextAlive(this.activity) && isAdded()) {
                // Each toast also requires a live activity and an attached fragment.
                showToast(this.activity.getResources().getString(R.string.err_frame_img_too_large));
            }
            if (this.invalidImage && ActivityUtils.isContextAlive(this.activity) && isAdded()) {
                showToast(this.activity.getResources().getString(R.string.plz_select_valid_img));
            }
        }
    }

    public final void applyStickerStrokeColor(int color) {
        // This differs from the shadow colour: the hex string is stored even when stickerView is
        // null.
        EditorConstants.currentHexColor = ActivityUtils.ensureHashPrefix(Integer.toHexString(color));
        if (this.stickerView != null) {
            this.stickerView.setStickerStrokeColor(color);
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                EditorFragment3 editorPresenter = (EditorFragment3) supportFragmentManager.findFragmentByTag(EditorFragment3.class.getName());
                if (editorPresenter != null && editorPresenter.isReady()) {
                    EditorSubOptionsFragment subOptionsFragment = (EditorSubOptionsFragment) editorPresenter.getChildFragmentManager().findFragmentByTag(EditorSubOptionsFragment.class.getName());
                    if (subOptionsFragment != null) {
                        ColorListFragment colorListFragment = (ColorListFragment) subOptionsFragment.getChildFragmentManager().findFragmentByTag(ColorListFragment.class.getName());
                        if (colorListFragment != null) {
                            colorListFragment.refreshColorSelection();
                        }
                    }
                }
            }
            applyStickerChange(7, this.stickerView.getCurrentSticker());
        }
    }

    public final void notifyListenerChanged() {
        BackgroundCallback callback = this.listener;
        if (callback != null) {
            ((EditorCallback3) callback).hideFadeOutLayout();
        }
    }

    public final void resetZoom() {
        ZoomLayout zoomLayout = this.zoomLayout;
        // The zoom is reset to the minimum only when it differs from it, using exact float
        // equality, which avoids a redundant setScale.
        if (zoomLayout == null || zoomLayout.getCurrentZoom() == this.zoomLayout.getMinZoom()) {
            return;
        }
        ZoomLayout zoomLayout2 = this.zoomLayout;
        zoomLayout2.setScale(zoomLayout2.getMinZoom());
    }
}
