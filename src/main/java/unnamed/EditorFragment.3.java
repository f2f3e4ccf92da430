package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.view.CustomBorderImageView;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class EditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, AdEventListener, View.OnTouchListener, BackgroundCallback {

    /**
     * Shared by every instance. Used as the multiplier for the 40-unit fallback size of a view
     * that has not been laid out.
     */
    public static float screenDensity;
    public Handler handler;
    public FilterCallback delayedAction;
    public ImageLoader imageLoader;
    public Activity activity;
    public CustomBorderImageView borderImage;

    // Filters for background and effects
    public BlurConfig boxBlurFilter;
    public AdjustFilter brightnessFilter;
    public ToneFilter colorBalanceFilter;
    public AdjustFilter contrastFilter;
    public WhiteBalanceFilter crosshatchFilter;
    public DilationFilter dilationFilter;
    public DissolveFilter dissolveBlendFilter;
    public EmbossFilter embossFilter;
    public AdjustFilter exposureFilter;
    public ColorMatrixFilter colorMatrixFilter;
    public AdjustFilter gammaFilter;
    public BlurConfig gaussianBlurFilter;
    public WhiteBalanceFilter hazeFilter;
    public AdjustFilter hueFilter;
    public MultiFilter kuwaharaFilter;
    public DissolveFilter lookupIntensityFilter;
    public AdjustFilter luminanceFilter;
    public MultiFilter monochromeFilter;
    public AdjustFilter opacityFilter;
    public MultiFilter posterizeFilter;
    public DilationFilter rgbDilationFilter;
    public RgbFilter rgbFilter;
    public SepiaFilter sepiaFilter;
    public EdgeFilterGroup sobelEdgeFilter;
    public SobelThresholdFilter sobelThresholdFilter;
    public AdjustFilter solarizeFilter;
    public SphereRefractionFilter sphereRefractionFilter;
    public SwirlFilter swirlFilter;
    public EdgeFilterGroup thresholdEdgeFilter;
    public ToneCurveFilter toneCurveFilter;
    public ToonFilter toonFilter;
    public AdjustFilter vibranceFilter;
    public VignetteCenterFilter vignetteFilter;
    public WhiteBalanceFilter whiteBalanceFilter;
    public SepiaFilter zoomBlurFilter;

    public View overlayView;
    public ImageView bgImageBackground;
    public ImageView bullet2Button;
    public ImageView backgroundPreview;
    public ImageView bullet8Button;
    public ImageView bullet9Button;
    public ImageView bullet13Button;
    public ImageView backgroundView;
    public ImageView closeButton;

    public GpuImageWrapper gpuImage = null;
    /**
     * Holds the pre-blurred background, or the same object as backgroundBitmap when no blur is
     * set. After a custom filter runs it holds that filter's output.
     */
    public Bitmap blurredBitmap = null;
    /**
     * Output of the last named-filter render. It is null or recycled when that render failed.
     */
    public Bitmap renderedBitmap = null;
    public Bitmap backgroundBitmap = null;
    /**
     * The parameter derived from progress for the last named filter that ran.
     */
    public float filterValue = 0.0F;
    public boolean windowPosition = false;
    public CustomFilter customFilter = null;
    /**
     * Searched by id when a custom filter is selected; the first match is used.
     */
    public final ArrayList customFilterList = new ArrayList<>();
    public boolean EXPORT_ALLOWED = true;
    public boolean exportPending = false;
    public int folderId = 1;
    public boolean applyChangesOnAllPages = false;
    public int Ratio_ID = -1;

    // Applies a background to the image view; the last argument selects its kind
    public final void applyImageSetting(String str, String str2, GradientColor gradientColor, int i) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        switch (i) {
            case 1:
                if (!(str.length() == 0) && this.imageLoader != null) {
                    ImageView imageView = this.bgImageBackground;
                    if (imageView != null) {
                        // Clears any solid colour left from kind 2 so it does not show behind the
                        // loaded image.
                        imageView.setBackgroundColor(0);
                        this.imageLoader.loadImage(this.bgImageBackground, str, new BitmapCallback(8));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (!(str2.isEmpty())) {
                    // Color.parseColor needs a leading '#' for hex values, so bare hex is
                    // prefixed. Example: "FF8800" becomes "#FF8800". A string that is still not a
                    // colour makes parseColor throw.
                    if (!str2.startsWith("#")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append('#');
                        sb.append(str2);
                        str2 = sb.toString();
                    }
                    ImageView imageView2 = this.bgImageBackground;
                    if (imageView2 != null) {
                        // Drops the current image and any request for this view before the colour
                        // is painted.
                        imageView2.setImageBitmap(null);
                        this.imageLoader.cancelRequest(this.bgImageBackground);
                        imageView2.setBackgroundColor(Color.parseColor(str2));
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ImageView imageView3 = this.bgImageBackground;
                if (imageView3 != null && gradientColor != null) {
                    float width = (float) imageView3.getWidth();
                    float height = (float) imageView3.getHeight();
                    // A view that has not been laid out reports 0. Each zero side falls back to 40
                    // scaled by screenDensity, so density 3.0 gives 120 px. Only the radial branch
                    // uses these sizes.
                    if (height == 0.0f) {
                        height = screenDensity * 40.0f;
                    }
                    if (width == 0.0f) {
                        width = screenDensity * 40.0f;
                    }
                    // Drops the current image and any request for this view before the gradient is
                    // drawn.
                    imageView3.setImageBitmap(null);
                    this.imageLoader.cancelRequest(imageView3);
                    // Type 0 is linear, 1 radial and 2 sweep. Any other type leaves the view with
                    // its image cleared and no gradient drawn.
                    if (gradientColor.getGradientType().intValue() == 0) {
                        GradientBuilder linear = GradientBuilder.linear();
                        linear.setAngle(gradientColor.getAngle());
                        linear.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        linear.applyTo(imageView3);
                        return;
                    } else if (gradientColor.getGradientType().intValue() == 1) {
                        // The radius is a percentage of the shorter side. A value of zero or less
                        // is reset to 100 on the passed gradientColor itself. Example: a 200 x 120
                        // view with radius 50 gives 50 * 120 / 100 = 60 px.
                        if (gradientColor.getGradientRadius() <= 0.0f) {
                            gradientColor.setGradientRadius(100.0f);
                        }
                        float min = Math.min(width, height);
                        GradientBuilder radial = GradientBuilder.radial(((gradientColor.getGradientRadius() * min) / 100.0f));
                        radial.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        radial.applyTo(imageView3);
                        return;
                    } else if (gradientColor.getGradientType().intValue() == 2) {
                        GradientBuilder sweep = GradientBuilder.sweep();
                        sweep.setAngle(gradientColor.getAngle());
                        sweep.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        sweep.applyTo(imageView3);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                setPreviewBitmap(null);
                return;
            case 5:
                // Reset first so a failed asset decode leaves null rather than the previous image.
                // For http, https and file sources this stays null unless the loader's callback
                // sets it before load() returns, and the GPU block below is skipped when it is
                // null.
                this.backgroundBitmap = null;
                if (!(str.length() == 0) && this.imageLoader != null) {
                    ImageView imageView4 = this.bgImageBackground;
                    if (imageView4 != null) {
                        imageView4.setBackgroundColor(0);
                        // URL schemes go to the image loader with immediate priority. Only the
                        // asset branch decodes synchronously into backgroundBitmap.
                        if (str.startsWith("http://") || str.startsWith("https://") || str.startsWith("file://")) {
                            this.imageLoader.load(str, new ImageLoadCallback(this, 25), new ErrorCallback(7), LoadPriority.IMMEDIATE);
                        } else {
                            // Anything else is a path inside the app's assets
                            Bitmap decodedBitmap = null;
                            // The asset is decoded only while the activity is alive; otherwise the
                            // bitmap stays null. BitmapFactory.decodeStream also returns null for
                            // data it cannot decode.
                            if (ActivityUtils.isContextAlive(this.activity)) {
                                try {
                                    // The stream is closed on every path. An IOException leaves
                                    // the bitmap null. Any other Throwable is rethrown after
                                    // closing.
                                    inputStream = this.activity.getResources().getAssets().open(str);
                                    decodedBitmap = BitmapFactory.decodeStream(inputStream);
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e3) {
                                            e3.printStackTrace();
                                        }
                                    }
                                } catch (Throwable th) {
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e4) {
                                            e4.printStackTrace();
                                        }
                                    }
                                    throw th;
                                }
                            }
                            this.backgroundBitmap = decodedBitmap;
                        }
                        // Blur and filters run only when this check passes. The overlay tint at
                        // the end is applied either way.
                        if (UserSession.getInstance().isSupportedOpenElgs()) {
                            // gpuImage is created on first use and then kept and reused for later
                            // calls.
                            if (this.gpuImage == null && ActivityUtils.isContextAlive(this.activity)) {
                                this.gpuImage = new GpuImageWrapper(this.activity, 24);
                            }
                            Bitmap sourceBitmap = this.backgroundBitmap;
                            // A recycled bitmap can no longer be read, so such a bitmap skips the
                            // whole blur and filter step.
                            if (this.gpuImage != null && sourceBitmap != null && !sourceBitmap.isRecycled()) {
                                // Blur first, then apply the selected filter on top of the blurred bitmap
                                int blurProgress = EditorConstants.blurProgress;
                                if (blurProgress > 0) {
                                    // boxBlurFilter must already be set here; this step does not
                                    // check it for null. Example: progress 50 gives radius 0.5.
                                    // The BoxBlur case below reuses the same object and overwrites
                                    // the radius with its own scale.
                                    this.boxBlurFilter.setRadius(((float) blurProgress) * 0.01f);
                                    this.gpuImage.setGlRenderer(this.boxBlurFilter);
                                    this.blurredBitmap = this.gpuImage.applyGpuFilter(this.backgroundBitmap);
                                } else {
                                    // With no blur, blurredBitmap is the same object as
                                    // backgroundBitmap, not a copy. Anything done to one is seen
                                    // through the other.
                                    this.blurredBitmap = this.backgroundBitmap;
                                }
                                String filterName = EditorConstants.filterName;
                                if (!(filterName == null || filterName.isEmpty())) {
                                    int filterProgress = EditorConstants.filterProgress;
                                    if (UserSession.getInstance().isSupportedOpenElgs()) {
                                        if (this.gpuImage == null && ActivityUtils.isContextAlive(this.activity)) {
                                            this.gpuImage = new GpuImageWrapper(this.activity, 24);
                                        }
                                        GpuImageWrapper gpuImageWrapper = this.gpuImage;
                                        if (gpuImageWrapper != null) {
                                            // Cleared so the box-blur renderer from the pre-blur
                                            // step is not reused. A name with no case, or a case
                                            // whose filter field is null, reaches the final render
                                            // with no renderer set.
                                            gpuImageWrapper.setGlRenderer(null);
                                            String filterName2 = EditorConstants.filterName;
                                            if (!(filterName2 == null || filterName2.isEmpty())) {
                                                // Keys are compared exactly and case-sensitively
                                                // against EditorConstants.filterName.
                                                switch (EditorConstants.filterName) {
                                                    case "BoxBlur" -> {
                                                        // Example: progress 50 gives radius 1.5. This is a
                                                        // different scale from the 0.01 used for the
                                                        // pre-blur.
                                                        float f = ((float) filterProgress) * 0.03f;
                                                        this.filterValue = f;
                                                        BlurConfig boxBlur = this.boxBlurFilter;
                                                        if (boxBlur != null) {
                                                            boxBlur.setRadius(f);
                                                            this.gpuImage.setGlRenderer(this.boxBlurFilter);
                                                        }
                                                    }
                                                    case "GaussianBlur" -> {
                                                        // Example: progress 50 gives blur size 3.5. The
                                                        // update is queued with runOnDraw and applied on the
                                                        // next draw.
                                                        float f = ((float) filterProgress) * 0.07f;
                                                        this.filterValue = f;
                                                        BlurConfig gaussianBlur = this.gaussianBlurFilter;
                                                        if (gaussianBlur != null) {
                                                            gaussianBlur.blurSize = f;
                                                            gaussianBlur.runOnDraw(new FilterUpdateTask(gaussianBlur, 4));
                                                            this.gpuImage.setGlRenderer(this.gaussianBlurFilter);
                                                        }
                                                    }
                                                    case "Vignette" -> {
                                                        // Inner radius is the value plus 0.3 and outer
                                                        // radius is the value. Example: progress 50 gives
                                                        // inner 0.8 and outer 0.5.
                                                        this.filterValue = ((float) filterProgress) * 0.01f;
                                                        VignetteCenterFilter vignette = this.vignetteFilter;
                                                        if (vignette != null) {
                                                            vignette.setCenter(new PointF(0.5f, 0.5f));
                                                            this.vignetteFilter.setInnerRadius(this.filterValue + 0.3f);
                                                            this.vignetteFilter.setOuterRadius(this.filterValue);
                                                            this.gpuImage.setGlRenderer(this.vignetteFilter);
                                                        }
                                                    }
                                                    case "DissolveBlend" -> {
                                                        float f = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f;
                                                        DissolveFilter dissolveBlend = this.dissolveBlendFilter;
                                                        if (dissolveBlend != null) {
                                                            dissolveBlend.intensity = f;
                                                            dissolveBlend.setFloat(f, dissolveBlend.intensityLocation);
                                                            this.gpuImage.setGlRenderer(this.dissolveBlendFilter);
                                                        }
                                                    }
                                                    case "Luminance" -> {
                                                        float f2 = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f2;
                                                        AdjustFilter luminance = this.luminanceFilter;
                                                        if (luminance != null) {
                                                            luminance.value = f2;
                                                            luminance.setFloat(f2, luminance.valueLocation);
                                                            this.gpuImage.setGlRenderer(this.luminanceFilter);
                                                        }
                                                    }
                                                    case "ThresholdEdge" -> {
                                                        float f3 = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f3;
                                                        FilterGroup thresholdEdge = this.thresholdEdgeFilter;
                                                        if (thresholdEdge != null) {
                                                            ((EdgeFilter) thresholdEdge.filters.get(1)).setIntensity(f3);
                                                            this.gpuImage.setGlRenderer(this.thresholdEdgeFilter);
                                                        }
                                                    }
                                                    case "Dilation" -> {
                                                        // A new filter is built on each call, replacing the
                                                        // field. The size is truncated: progress 50 gives
                                                        // 2.5 and becomes 2; progress 0 gives 1.
                                                        float f = (((float) filterProgress) * 0.03f) + 1.0f;
                                                        this.filterValue = f;
                                                        DilationFilter dilation = new DilationFilter((int) f, 0);
                                                        this.dilationFilter = dilation;
                                                        this.gpuImage.setGlRenderer(dilation);
                                                    }
                                                    case "RGBDilation" -> {
                                                        float f = (((float) filterProgress) * 0.03f) + 1.0f;
                                                        this.filterValue = f;
                                                        // Same mapping as Dilation, built with mode argument
                                                        // 1 instead of 0.
                                                        DilationFilter rgbDilation = new DilationFilter((int) f, 1);
                                                        this.rgbDilationFilter = rgbDilation;
                                                        this.gpuImage.setGlRenderer(rgbDilation);
                                                    }
                                                    case "Monochrome" -> {
                                                        float f4 = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f4;
                                                        MultiFilter monochrome = this.monochromeFilter;
                                                        if (monochrome != null) {
                                                            // The progress value fills the first and fourth
                                                            // slots. Example: progress 50 gives {0.5, 0.45, 0.3,
                                                            // 0.5}.
                                                            monochrome.setColor(new float[]{f4, 0.45f, 0.3f, f4});
                                                            MultiFilter monochrome2 = this.monochromeFilter;
                                                            monochrome2.setFloat(1.0f, monochrome2.firstParam);
                                                            this.gpuImage.setGlRenderer(this.monochromeFilter);
                                                        }
                                                    }
                                                    case "Opacity" -> {
                                                        float f5 = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f5;
                                                        AdjustFilter opacity = this.opacityFilter;
                                                        if (opacity != null) {
                                                            opacity.value = f5;
                                                            opacity.setFloat(f5, opacity.valueLocation);
                                                            this.gpuImage.setGlRenderer(this.opacityFilter);
                                                        }
                                                    }
                                                    case "Crosshatch" -> {
                                                        // Spacing is fixed at 0.03. Example: progress 50
                                                        // gives 0.0045 for the second value.
                                                        this.filterValue = ((float) filterProgress) * 9.0E-5f;
                                                        WhiteBalanceFilter crosshatch = this.crosshatchFilter;
                                                        if (crosshatch != null) {
                                                            crosshatch.setCrossHatchSpacing(0.03f);
                                                            WhiteBalanceFilter crosshatch2 = this.crosshatchFilter;
                                                            crosshatch2.secondValue = this.filterValue;
                                                            crosshatch2.setFloat(crosshatch2.secondValue, crosshatch2.secondLocation);
                                                            this.gpuImage.setGlRenderer(this.crosshatchFilter);
                                                        }
                                                    }
                                                    case "Vibrance" -> {
                                                        float f6 = ((float) filterProgress) * 0.02f;
                                                        this.filterValue = f6;
                                                        AdjustFilter vibrance = this.vibranceFilter;
                                                        if (vibrance != null) {
                                                            vibrance.setVibrance(f6);
                                                            this.gpuImage.setGlRenderer(this.vibranceFilter);
                                                        }
                                                    }
                                                    case "SobelEdge" -> {
                                                        float f7 = ((float) filterProgress) * 0.05f;
                                                        this.filterValue = f7;
                                                        FilterGroup sobelEdge = this.sobelEdgeFilter;
                                                        if (sobelEdge != null) {
                                                            ((EdgeFilter) sobelEdge.filters.get(1)).setIntensity(f7);
                                                            this.gpuImage.setGlRenderer(this.sobelEdgeFilter);
                                                        }
                                                    }
                                                    case "SobelThreshold" -> {
                                                        float f8 = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f8;
                                                        SobelThresholdFilter sobelThreshold = this.sobelThresholdFilter;
                                                        if (sobelThreshold != null) {
                                                            sobelThreshold.threshold = f8;
                                                            sobelThreshold.setFloat(f8, sobelThreshold.thresholdLocation);
                                                            this.gpuImage.setGlRenderer(this.sobelThresholdFilter);
                                                        }
                                                    }
                                                    case "Haze" -> {
                                                        // Offset by -3: progress 0 gives -3 and progress 50
                                                        // gives 0. The second value is fixed at 0.1.
                                                        float f9 = (((float) filterProgress) * 0.06f) - 3.0f;
                                                        this.filterValue = f9;
                                                        WhiteBalanceFilter haze = this.hazeFilter;
                                                        if (haze != null) {
                                                            haze.firstValue = f9;
                                                            haze.setFloat(f9, haze.firstLocation);
                                                            WhiteBalanceFilter haze2 = this.hazeFilter;
                                                            haze2.secondValue = 0.1f;
                                                            haze2.setFloat(0.1f, haze2.secondLocation);
                                                            this.gpuImage.setGlRenderer(this.hazeFilter);
                                                        }
                                                    }
                                                    case "LookUp" -> {
                                                        // Offset by -1.5: progress 50 gives 0 and progress 0
                                                        // gives -1.5.
                                                        float f10 = (((float) filterProgress) * 0.03f) - 1.5f;
                                                        this.filterValue = f10;
                                                        DissolveFilter lookupIntensity = this.lookupIntensityFilter;
                                                        if (lookupIntensity != null) {
                                                            lookupIntensity.intensity = f10;
                                                            lookupIntensity.setFloat(f10, lookupIntensity.intensityLocation);
                                                            this.gpuImage.setGlRenderer(this.lookupIntensityFilter);
                                                        }
                                                    }
                                                    case "SepiaTone" -> {
                                                        float f11 = ((float) filterProgress) * 0.05f;
                                                        this.filterValue = f11;
                                                        SepiaFilter sepia = this.sepiaFilter;
                                                        if (sepia != null) {
                                                            sepia.intensity = f11;
                                                            sepia.setFloat(f11, sepia.intensityLocation);
                                                            this.gpuImage.setGlRenderer(this.sepiaFilter);
                                                        }
                                                    }
                                                    case "Hue" -> {
                                                        // Example: progress 50 gives hue 45.
                                                        float f12 = ((float) filterProgress) * 0.9f;
                                                        this.filterValue = f12;
                                                        AdjustFilter hue = this.hueFilter;
                                                        if (hue != null) {
                                                            hue.setHue(f12);
                                                            this.gpuImage.setGlRenderer(this.hueFilter);
                                                        }
                                                    }
                                                    case "RGB" -> {
                                                        // Example: progress 50 gives 3.0. Red is then 3.0 /
                                                        // 2.5 = 1.2, green 3.0 and blue 3.0 / 1.8 ≈ 1.667.
                                                        float f13 = (((float) filterProgress) * 0.04f) + 1.0f;
                                                        this.filterValue = f13;
                                                        RgbFilter rgb = this.rgbFilter;
                                                        if (rgb != null) {
                                                            rgb.red = f13 / 2.5f;
                                                            rgb.setFloat(rgb.red, rgb.redLocation);
                                                            RgbFilter rgb2 = this.rgbFilter;
                                                            rgb2.green = this.filterValue;
                                                            rgb2.setFloat(rgb2.green, rgb2.greenLocation);
                                                            RgbFilter rgb3 = this.rgbFilter;
                                                            rgb3.blue = this.filterValue / 1.8f;
                                                            rgb3.setFloat(rgb3.blue, rgb3.blueLocation);
                                                            this.gpuImage.setGlRenderer(this.rgbFilter);
                                                        }
                                                    }
                                                    case "Contrast" -> {
                                                        // Example: progress 50 gives contrast 2.0.
                                                        float f14 = ((float) filterProgress) * 0.04f;
                                                        this.filterValue = f14;
                                                        AdjustFilter contrast = this.contrastFilter;
                                                        if (contrast != null) {
                                                            contrast.setContrast(f14);
                                                            this.gpuImage.setGlRenderer(this.contrastFilter);
                                                        }
                                                    }
                                                    case "Exposure" -> {
                                                        // Offset by -5: progress 50 gives exposure 0 and
                                                        // progress 0 gives -5.
                                                        float f15 = (((float) filterProgress) * 0.1f) - 5.0f;
                                                        this.filterValue = f15;
                                                        AdjustFilter exposure = this.exposureFilter;
                                                        if (exposure != null) {
                                                            exposure.setExposure(f15);
                                                            this.gpuImage.setGlRenderer(this.exposureFilter);
                                                        }
                                                    }
                                                    case "Swiri" -> {
                                                        // Example: progress 50 gives angle 2.5.
                                                        float f16 = ((float) filterProgress) * 0.05f;
                                                        this.filterValue = f16;
                                                        SwirlFilter swirl = this.swirlFilter;
                                                        if (swirl != null) {
                                                            swirl.angle = f16;
                                                            swirl.setFloat(f16, swirl.angleLocation);
                                                            this.gpuImage.setGlRenderer(this.swirlFilter);
                                                        }
                                                    }
                                                    case "ZoomBlur" -> {
                                                        float f17 = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f17;
                                                        SepiaFilter zoomBlur = this.zoomBlurFilter;
                                                        if (zoomBlur != null) {
                                                            zoomBlur.intensity = f17;
                                                            zoomBlur.setFloat(f17, zoomBlur.intensityLocation);
                                                            this.gpuImage.setGlRenderer(this.zoomBlurFilter);
                                                        }
                                                    }
                                                    case "Posterise" -> {
                                                        float f18 = (((float) filterProgress) * 2.55f) + 1.0f;
                                                        // Here secondParam holds the value and firstParam
                                                        // holds the uniform location. Kuwahara below uses
                                                        // them the other way round. Example: progress 50
                                                        // gives 50 * 2.55 + 1 = 128.5, sent as the integer
                                                        // 128; progress 0 gives 1.
                                                        this.filterValue = f18;
                                                        MultiFilter posterize = this.posterizeFilter;
                                                        if (posterize != null) {
                                                            posterize.secondParam = (int) f18;
                                                            posterize.setInteger(posterize.secondParam, posterize.firstParam);
                                                            this.gpuImage.setGlRenderer(this.posterizeFilter);
                                                        }
                                                    }
                                                    case "Kuwahara" -> {
                                                        float f19 = ((float) filterProgress) * 0.03f;
                                                        this.filterValue = f19;
                                                        MultiFilter kuwahara = this.kuwaharaFilter;
                                                        if (kuwahara != null) {
                                                            kuwahara.firstParam = (int) f19;
                                                            // Here firstParam holds the value and secondParam
                                                            // holds the location. The value is truncated:
                                                            // progress 50 gives 1.5, sent as 1. It is set
                                                            // through runOnDraw, so it takes effect on the next
                                                            // draw.
                                                            int location = kuwahara.secondParam;
                                                            kuwahara.runOnDraw(new SetIntegerTask(kuwahara, location, kuwahara.firstParam));
                                                            this.gpuImage.setGlRenderer(this.kuwaharaFilter);
                                                        }
                                                    }
                                                    case "WhiteBalance" -> {
                                                        // Temperature is fixed at 6000 and only the tint
                                                        // follows progress. Example: progress 50 gives tint
                                                        // 128.
                                                        this.filterValue = ((float) filterProgress) * 2.56f;
                                                        WhiteBalanceFilter whiteBalance = this.whiteBalanceFilter;
                                                        if (whiteBalance != null) {
                                                            whiteBalance.setTemperature(6000.0f);
                                                            this.whiteBalanceFilter.setTint(this.filterValue);
                                                            this.gpuImage.setGlRenderer(this.whiteBalanceFilter);
                                                        }
                                                    }
                                                    case "SphereRefraction" -> {
                                                        // Refractive index is fixed at 0.3 and the radius
                                                        // follows progress. Example: progress 50 gives
                                                        // radius 0.5.
                                                        this.filterValue = ((float) filterProgress) * 0.01f;
                                                        SphereRefractionFilter sphereRefraction = this.sphereRefractionFilter;
                                                        if (sphereRefraction != null) {
                                                            sphereRefraction.refractiveIndex = 0.3f;
                                                            sphereRefraction.setFloat(0.3f, sphereRefraction.refractiveIndexLocation);
                                                            SphereRefractionFilter sphereRefraction2 = this.sphereRefractionFilter;
                                                            sphereRefraction2.radius = this.filterValue;
                                                            sphereRefraction2.setFloat(sphereRefraction2.radius, sphereRefraction2.radiusLocation);
                                                            this.gpuImage.setGlRenderer(this.sphereRefractionFilter);
                                                        }
                                                    }
                                                    case "Toon" -> {
                                                        float f22 = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f22;
                                                        ToonFilter toon = this.toonFilter;
                                                        if (toon != null) {
                                                            toon.threshold = f22;
                                                            toon.setFloat(f22, toon.thresholdLocation);
                                                            this.gpuImage.setGlRenderer(this.toonFilter);
                                                        }
                                                    }
                                                    case "Emboss" -> {
                                                        float f23 = ((float) filterProgress) * 0.04f;
                                                        this.filterValue = f23;
                                                        EmbossFilter emboss = this.embossFilter;
                                                        if (emboss != null) {
                                                            emboss.setIntensity(f23);
                                                            this.gpuImage.setGlRenderer(this.embossFilter);
                                                        }
                                                    }
                                                    case "Solarize" -> {
                                                        float f24 = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f24;
                                                        AdjustFilter solarize = this.solarizeFilter;
                                                        if (solarize != null) {
                                                            solarize.value = f24;
                                                            solarize.setFloat(f24, solarize.valueLocation);
                                                            this.gpuImage.setGlRenderer(this.solarizeFilter);
                                                        }
                                                    }
                                                    case "ToneCurve" -> {
                                                        // The curve points are constant. Progress only
                                                        // changes filterValue, not the output.
                                                        this.filterValue = ((float) filterProgress) * 0.01f;
                                                        ToneCurveFilter toneCurve = this.toneCurveFilter;
                                                        if (toneCurve != null) {
                                                            toneCurve.setCurvePoints(new PointF[]{new PointF(0.0f, 0.35f), new PointF(0.4f, 0.6f), new PointF(0.65f, 0.1f)});
                                                            this.gpuImage.setGlRenderer(this.toneCurveFilter);
                                                        }
                                                    }
                                                    case "Brightness" -> {
                                                        float f26 = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f26;
                                                        AdjustFilter brightness = this.brightnessFilter;
                                                        if (brightness != null) {
                                                            brightness.setBrightness(f26);
                                                            this.gpuImage.setGlRenderer(this.brightnessFilter);
                                                        }
                                                    }
                                                    case "Gamma" -> {
                                                        float f27 = ((float) filterProgress) * 0.03f;
                                                        this.filterValue = f27;
                                                        AdjustFilter gamma = this.gammaFilter;
                                                        if (gamma != null) {
                                                            gamma.value = f27;
                                                            gamma.setFloat(f27, gamma.valueLocation);
                                                            this.gpuImage.setGlRenderer(this.gammaFilter);
                                                        }
                                                    }
                                                    case "FalseColor" -> {
                                                        float f28 = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f28;
                                                        ColorMatrixFilter falseColor = this.colorMatrixFilter;
                                                        if (falseColor != null) {
                                                            float third = f28 / 3.0f;
                                                            // Six values are sent as one array. Example:
                                                            // progress 50 gives {0.125, 0.3, 0.1667, 0.01,
                                                            // 0.1667, 0.1667}.
                                                            float[] colors = falseColor.colors = new float[]{f28 / 4.0f, 0.3f, third, 0.01f, third, third};
                                                            falseColor.setFloatArray(falseColor.colorsLocation, colors);
                                                            this.gpuImage.setGlRenderer(this.colorMatrixFilter);
                                                        }
                                                    }
                                                    case "ColorBalance" -> {
                                                        float f29 = ((float) filterProgress) * 0.01f;
                                                        this.filterValue = f29;
                                                        ToneFilter colorBalance = this.colorBalanceFilter;
                                                        if (colorBalance != null) {
                                                            // Example: progress 50 gives a first shift of {0.25,
                                                            // 0.3, 0.125} and a second of {0.1, 0.3, 0.125}. The
                                                            // third shift is constant. preserveLuminosity is
                                                            // sent as 1 on the next draw.
                                                            float[] firstShift = colorBalance.firstShift = new float[]{f29 / 2.0f, 0.3f, f29 / 4.0f};
                                                            colorBalance.setFloatArray(colorBalance.firstShiftLocation, firstShift);
                                                            ToneFilter colorBalance2 = this.colorBalanceFilter;
                                                            float[] secondShift = colorBalance2.secondShift = new float[]{0.1f, 0.3f, this.filterValue / 4.0f};
                                                            colorBalance2.setFloatArray(colorBalance2.secondShiftLocation, secondShift);
                                                            ToneFilter colorBalance3 = this.colorBalanceFilter;
                                                            colorBalance3.preserveLuminosity = true;
                                                            int location = colorBalance3.preserveLuminosityLocation;
                                                            colorBalance3.runOnDraw(new SetIntegerTask(colorBalance3, location, 1));
                                                            ToneFilter colorBalance4 = this.colorBalanceFilter;
                                                            float[] thirdShift = colorBalance4.thirdShift = new float[]{0.0f, 0.1f, 0.2f};
                                                            colorBalance4.setFloatArray(colorBalance4.thirdShiftLocation, thirdShift);
                                                            this.gpuImage.setGlRenderer(this.colorBalanceFilter);
                                                        }
                                                    }
                                                    default -> {
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (this.gpuImage != null) {
                                        Bitmap blurred = this.blurredBitmap;
                                        if (blurred != null && !blurred.isRecycled()) {
                                            Objects.toString(this.blurredBitmap);
                                            // The filter runs on blurredBitmap, so any pre-blur
                                            // from above is already applied. If the result is null
                                            // or recycled, the preview falls back to the unblurred
                                            // backgroundBitmap, not to the blurred one.
                                            Bitmap filtered = this.gpuImage.applyGpuFilter(this.blurredBitmap);
                                            this.renderedBitmap = filtered;
                                            if (filtered != null && !filtered.isRecycled()) {
                                                setPreviewBitmap(this.renderedBitmap);
                                            } else {
                                                setPreviewBitmap(this.backgroundBitmap);
                                            }
                                        }
                                    }
                                } else {
                                    // No named filter selected: apply the chosen custom filter, if any
                                    Bitmap blurred = this.blurredBitmap;
                                    if (blurred != null && !blurred.isRecycled()) {
                                        Objects.toString(this.blurredBitmap);
                                        Integer customFilterId = EditorConstants.customFilterId;
                                        // A null id or -1 means no custom filter, and the blurred
                                        // bitmap is shown as is.
                                        if (customFilterId != null && customFilterId.intValue() != -1) {
                                            Bitmap current = this.blurredBitmap;
                                            if (current != null && !current.isRecycled() && this.customFilter != null) {
                                                Bitmap input = this.blurredBitmap;
                                                try {
                                                    // The first entry whose id equals the selected id is
                                                    // applied, and the search stops there.
                                                    Iterator iterator = this.customFilterList.iterator();
                                                    while (iterator.hasNext()) {
                                                        CustomFilterManager.CustomFilterInfo filterInfo = (CustomFilterManager.CustomFilterInfo) iterator.next();
                                                        if (filterInfo.getId().equals(EditorConstants.customFilterId)) {
                                                            bitmap = this.customFilter.applyFilter(filterInfo, input, EditorConstants.customFilterValue);
                                                            break;
                                                        }
                                                    }
                                                } catch (Throwable th) {
                                                    th.printStackTrace();
                                                    String message = ActivityUtils.buildErrorMessage("getBitmapfromCustomFilterName()",
                                                            "NoClassDefFoundError in com.talrono.obgpuimage.GPUImageNativeLibrary");
                                                    if (FirebaseCrashlytics.getInstance() != null) {
                                                        CrashReporter.log(message, FirebaseCrashlytics.getInstance());
                                                    }
                                                }
                                                // When no list entry has the selected id, or
                                                // applying the filter throws, bitmap is still null
                                                // here. blurredBitmap and the preview are then both
                                                // set to null.
                                                this.blurredBitmap = bitmap;
                                                setPreviewBitmap(bitmap);
                                            } else {
                                                setPreviewBitmap(this.blurredBitmap);
                                            }
                                        } else {
                                            setPreviewBitmap(this.blurredBitmap);
                                        }
                                    }
                                }
                            }
                        }
                        String bgColor = EditorConstants.overlayColor;
                        if (!(bgColor == null || bgColor.isEmpty())) {
                            ImageView imageView5 = this.bgImageBackground;
                            // Color.parseColor throws IllegalArgumentException on text it cannot
                            // parse. The overlay string must be a valid colour.
                            int parseColor = Color.parseColor(EditorConstants.overlayColor);
                            // overlayOpacity is a percentage that scales the colour's own alpha.
                            // Example: "#FF0000" at 40 gives round(0.4 * 255) = 102. "#80FF0000"
                            // at 50 gives round(0.5 * 128) = 64. This tint runs whether or not the
                            // GPU path ran.
                            int alpha = Math.round(((float) EditorConstants.overlayOpacity) * 0.01f * ((float) Color.alpha(parseColor)));
                            imageView5.setColorFilter(Color.argb(alpha, Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor)));
                            return;
                        }
                        // An empty overlay colour removes any tint left from an earlier call.
                        this.bgImageBackground.clearColorFilter();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                ImageView imageView6 = this.bgImageBackground;
                if (imageView6 != null) {
                    // Clears the colour, the image and any request, leaving the view empty.
                    imageView6.setBackgroundColor(0);
                    imageView6.setImageBitmap(null);
                    this.imageLoader.cancelRequest(this.bgImageBackground);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
