package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.FragmentManager;
import com.ui.BusinessCardApplication;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.EraserActivityTab;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Editor screen for a card: zoomable canvas, stickers, background processing, color picking and
 * cropping. Much of the current style state is kept in static ViewDefaults fields that are read
 * and written here.
 */
public class CardEditorFragment extends BaseFragment3
        implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {

    public float canvasWidth;
    public float canvasHeight;
    public ZoomLayout zoomLayout;
    public StickerView stickerView;
    public BitmapHolder blurConfig;
    public MyCardViewNew cardView;
    public ColorPicker bottomPanel;
    public String imagePath;
    public FontSettings dissolveBlendFilter;
    public OpacitySettings sobelEdgeGroup;
    public float canvasWidthPx;
    public ColorPicker bgEditLayer;
    public float canvasHeightPx;
    public String currentFontName;
    public EffectSettings embossFilter;
    public float canvasScale;
    public int selectedIndex;
    public ActionHistory actionHistory;
    public String fontName;
    public Activity activity;
    public FileUtils2 fileStorage;
    public SavedProject templateData;
    public EditorListener listener;
    public FilterGroup filterGroup;
    public CustomBorderImageView borderImageView;
    public FrameLayout frameContainer;
    public ColorPicker exposureFilter;
    public SavedProject backgroundInfo;
    public ScalableImageView backgroundView;
    public SavedProject templateData2;
    public FrameLayout stickerContainer;
    public CustomImageView customImageView;
    /**
     * Starts at 1, and applyCurrentMode changes it to 3 or 4.
     */
    public int imageMode = 1;
    public int currentMode2 = 1;
    public boolean backgroundApplied = false;
    public boolean needsRefresh = false;
    public Bitmap overlayBitmap = null;
    public Bitmap bitmapSticker1 = null;
    public Bitmap bitmapPhoto = null;
    public Bitmap backgroundBitmap3 = null;
    public Bitmap bitmapOverlay = null;
    public Bitmap bitmapFrame = null;
    public TypedHolder gpuImage = null;
    public Bitmap backgroundBitmap4 = null;
    public Bitmap backgroundBitmap5 = null;
    public Bitmap backgroundBitmap6 = null;
    /**
     * After applyBackground, this and backgroundBitmap4 refer to the same bitmap.
     */
    public Bitmap backgroundCanvas = null;
    public Bitmap patternBitmap = null;
    /**
     * Non-null while the color picker overlay is shown, and showColorPicker uses it to refuse a
     * second overlay.
     */
    public ColorPickerOverlay colorPicker3 = null;
    public boolean enabled = true;
    public final ArrayList historyStack2 = new ArrayList<>();
    public final ArrayList proFeatureNames = new ArrayList<>();
    public final ArrayList historyEntries = new ArrayList<>();
    public final ArrayList frameFeatures = new ArrayList<>();
    public ImageSaver2 customFilter = null;
    public boolean customRatioPending = false;
    public boolean isComeFromMyDesignCanvasResize = false;
    public long lastClickTime = 0L;
    public boolean isCanvasReady;

    /**
     * Runs the task later on the UI thread through the border view. Nothing is posted while that
     * view is null.
     */
    public final void postUpdate(int id) {
        if (this.borderImageView != null) {
            this.borderImageView.post(new BorderLayoutTask(this, id, 2));
        }
    }

    public final void applyTextJson2(TextJson json) {
        // Set before anything else, so it is true even when no text sticker is selected or the
        // update throws.
        this.backgroundApplied = true;
        try {
            if (this.stickerView != null) {
                Sticker sticker = this.stickerView.getCurrentSticker();
                if (sticker instanceof TextSticker) {
                    TextJson shadowEffectJson = ((TextSticker) sticker).toTextShadowEffectJson(json);
                    // The replacement sticker is built from the shadow-effect JSON, while the text
                    // editor below receives the original json.
                    TextSticker textSticker = createTextSticker(shadowEffectJson);
                    this.stickerView.replaceSticker(textSticker);
                    textSticker.resizeText();
                    this.stickerView.invalidate();
                    Objects.toString(((TextSticker) sticker).toTextShadowEffectJson(json));
                    if (AppUtils2.isContextAlive(getActivity())) {
                        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                        if (supportFragmentManager != null) {
                            TextEditFragment textEditFragment =
                                    (TextEditFragment) supportFragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                            if (textEditFragment != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("text_sticker", json);
                                textEditFragment.restoreState(bundle);
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure is printed and swallowed, and a sticker that was already replaced stays
            // replaced.
            th.printStackTrace();
        }
    }

    public final void applyCurrentMode() {
        int i2 = this.currentMode2;
        // Modes 2 and 4 export with imageMode unchanged. Mode 5 sets 3 and clears the selection
        // first, mode 6 sets 4, and any other mode does nothing.
        if (i2 != 2) {
            if (i2 != 4) {
                if (i2 != 5) {
                    if (i2 == 6) {
                        this.imageMode = 4;
                        startExport();
                    }
                } else {
                    this.imageMode = 3;
                    Objects.toString(this.customImageView);
                    clearSelectionLoop();
                    startExport();
                }
            } else {
                startExport();
            }
        } else {
            startExport();
        }
    }

    /**
     * True puts both the card and the zoom layout on a software layer, and false removes the
     * layer. Nothing happens when either view is null or on newer API levels.
     */
    public final void setHardwareLayer(boolean z) {
        // Only on API 27 and below: layer type 1 is software, 0 is none.
        if (Build.VERSION.SDK_INT <= 27) {
            MyCardViewNew myCardViewNew = this.cardView;
            if (myCardViewNew != null && this.zoomLayout != null) {
                if (z) {
                    myCardViewNew.setLayerType(1, null);
                    this.zoomLayout.setLayerType(1, null);
                } else {
                    myCardViewNew.setLayerType(0, null);
                    this.zoomLayout.setLayerType(0, null);
                }
            }
        }
    }

    /**
     * Enabling the shadow also drops any shape effect other than "None" and restores the fill. It
     * uses the texture when tagText is set, otherwise the secondary gradient, otherwise the
     * default shadow color.
     */
    public final void toggleTextShadow(boolean z) {
        if (this.stickerView != null) {
            Sticker currentSticker = this.stickerView.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
                if (z) {
                    String shapeName = ViewDefaults.shapeName;
                    if (shapeName != null && !shapeName.isEmpty() && !ViewDefaults.shapeName.equals("None")) {
                        // The shape name is replaced with ViewDefaults.emptyLabel, and that value
                        // is then passed as the effect type.
                        ViewDefaults.shapeName = ViewDefaults.emptyLabel;
                        ((TextSticker) currentSticker).setShadowEnable(false);
                        ((TextSticker) currentSticker).setStrokeEnable(false);
                        ((TextSticker) currentSticker).setTextEffectType(ViewDefaults.shapeName);
                        if (ViewDefaults.tagText == null || ViewDefaults.tagText.isEmpty()) {
                            GradientColor gradientColor = ViewDefaults.secondarySettings;
                            if (gradientColor != null) {
                                ((TextSticker) currentSticker).setGradient(AppUtils2.parseColorArray(gradientColor.getColorList()), gradientColor.getGradientType(), gradientColor.isLinerHorizontal(), gradientColor.getAngle(), gradientColor.getGradientRadius(), gradientColor.getIsFree());
                            } else {
                                ((TextSticker) currentSticker).setTextColor(ViewDefaults.shadowDefaultColor);
                            }
                        } else {
                            ((TextSticker) currentSticker).setTexture(ViewDefaults.tagText, ViewDefaults.ringCount);
                        }
                        this.stickerView.invalidate();
                    }
                }
                // In the enabling path above, shadow was just switched off, so this check then
                // sees false against true and turns it back on. Stroke stays off. Moving the shape
                // reset below this block would leave the shadow off.
                if (((TextSticker) currentSticker).isShadowEnable().booleanValue() != z) {
                    ViewDefaults.isVisible = z;
                    ((TextSticker) currentSticker).setShadowEnable(z);
                    this.stickerView.postInvalidate();
                    applyStickerChange(11, currentSticker);
                }
            }
        }
    }

    public final void applyBackground(int padding) {
        Paint paint = new Paint(1);
        int backgroundBlur = templateData.getBackgroundJson().getBackgroundBlur();
        String backgroundFilterName = templateData.getBackgroundJson().getBackgroundFilterName();
        int backgroundFilterIntensity = templateData.getBackgroundJson().getBackgroundFilterIntensity();
        String backgroundBlendName = templateData.getBackgroundJson().getBackgroundBlendName();
        int backgroundBlendOpacity = templateData.getBackgroundJson().getBackgroundBlendOpacity();
        int backgroundImageScale =
                templateData.getBackgroundJson().getBackgroundImageScale();
        templateData.getBackgroundJson().getBackgroundTexture();
        templateData.getBackgroundJson().getBackgroundTextureType();
        // A missing custom filter id becomes -1, which the branch below reads as no custom filter.
        int i = templateData.getBackgroundJson().getBackgroundCustomFilterId() != null
                ? templateData.getBackgroundJson().getBackgroundCustomFilterId()
                : -1;
        int backgroundCustomFilterIntensity =
                templateData.getBackgroundJson().getBackgroundCustomFilterIntensity();
        // The padding level picks the tile size of the repeated pattern.
        if (this.patternBitmap != null && !this.patternBitmap.isRecycled()) {
            this.patternBitmap.getWidth();
            this.patternBitmap.getHeight();
            // Levels 1 to 5 give square tiles of 87, 170, 260, 350 and 430 px. Any other level, a
            // missing or recycled pattern, or a null resize leaves the paint without a shader, so
            // the canvas is filled with the paint's default opaque black.
            if (padding != 1) {
                if (padding != 2) {
                    if (padding != 3) {
                        if (padding != 4) {
                            if (padding == 5) {
                                Bitmap h =
                                        ActivityChecks.resizeBitmap(this.patternBitmap, 430.0f, 430.0f);
                                if (h != null) {
                                    paint.setShader(new BitmapShader(h, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                                }
                            }
                        } else {
                            Bitmap h =
                                    ActivityChecks.resizeBitmap(this.patternBitmap, 350.0f, 350.0f);
                            if (h != null) {
                                paint.setShader(new BitmapShader(h, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                            }
                        }
                    } else {
                        Bitmap h =
                                ActivityChecks.resizeBitmap(this.patternBitmap, 260.0f, 260.0f);
                        if (h != null) {
                            paint.setShader(new BitmapShader(h, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                        }
                    }
                } else {
                    Bitmap h =
                            ActivityChecks.resizeBitmap(this.patternBitmap, 170.0f, 170.0f);
                    if (h != null) {
                        paint.setShader(new BitmapShader(h, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    }
                }
            } else {
                Bitmap h = ActivityChecks.resizeBitmap(this.patternBitmap, 87.0f, 87.0f);
                if (h != null) {
                    paint.setShader(new BitmapShader(h, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            }
        }

        // Pixel sizes win. canvasWidth and canvasHeight are used only when both pixel sizes are
        // exactly zero.
        if (canvasWidthPx == 0.0f && canvasHeightPx == 0.0f) {
            this.backgroundCanvas =
                    Bitmap.createBitmap((int) canvasWidth, (int) canvasHeight, Bitmap.Config.ARGB_8888);
        } else {
            this.backgroundCanvas =
                    Bitmap.createBitmap((int) canvasWidthPx, (int) canvasHeightPx, Bitmap.Config.ARGB_8888);
        }
        if (this.backgroundCanvas != null && !this.backgroundCanvas.isRecycled()) {
            new Canvas(this.backgroundCanvas).drawPaint(paint);
            this.backgroundBitmap4 = this.backgroundCanvas;
        }
        // Without OpenGL support, backgroundBitmap5 and backgroundBitmap6 stay as they were and
        // the view's image is not replaced. Only the blend tint and the scale type below are
        // applied.
        if (AppStateStore.getInstance().isSupportedOpenElgs()) {
            if (this.gpuImage == null && AppUtils2.isContextAlive(this.activity)) {
                this.gpuImage = new TypedHolder(this.activity, 24);
            }

            if (this.gpuImage != null
                    && this.backgroundBitmap4 != null
                    && !this.backgroundBitmap4.isRecycled()) {
                if (backgroundBlur > 0) {
                    // Blur is scaled by 0.01, so 40 becomes a blur size of 0.4. Without blurConfig
                    // the renderer is not changed before the GPU pass.
                    float f = backgroundBlur * 0.01f;
                    if (this.blurConfig != null) {
                        this.blurConfig.setBlurSize(f);
                        this.gpuImage.setGlRenderer(this.blurConfig);
                    }
                    this.backgroundBitmap5 = this.gpuImage.applyGpuFilter(this.backgroundBitmap4);
                } else {
                    Bitmap bitmap = this.backgroundBitmap4;
                    // The unblurred path copies the bitmap instead of reusing it.
                    // backgroundBitmap5 can then be filtered or replaced without touching
                    // backgroundBitmap4, which is the same object as backgroundCanvas.
                    this.backgroundBitmap5 =
                            bitmap.copy(bitmap.getConfig(), true);
                }

                // A named filter takes precedence. The custom filter id is then ignored, and the
                // result goes to setPreviewBitmap instead of straight to backgroundView.
                if (backgroundFilterName != null && !backgroundFilterName.isEmpty()) {
                    int selectedPosition = ViewDefaults.selectedPosition;
                    applyFilterValue(backgroundFilterIntensity, backgroundFilterName);
                    if (this.gpuImage != null
                            && this.backgroundBitmap5 != null
                            && !this.backgroundBitmap5.isRecycled()) {
                        Objects.toString(this.backgroundBitmap5);
                        this.backgroundBitmap6 =
                                this.gpuImage.applyGpuFilter(this.backgroundBitmap5);
                        setPreviewBitmap(this.backgroundBitmap6);
                    }
                } else if (this.backgroundView != null
                        && this.backgroundBitmap5 != null
                        && !this.backgroundBitmap5.isRecycled()) {
                    if (i != -1 && this.customFilter != null) {
                        Bitmap applyCustomFilterById = applyCustomFilterById(
                                this.backgroundBitmap5, i, backgroundCustomFilterIntensity);
                        this.backgroundBitmap5 = applyCustomFilterById;
                        this.backgroundView.setImageBitmap(applyCustomFilterById);
                    } else {
                        this.backgroundView.setImageBitmap(this.backgroundBitmap5);
                    }
                }
            }
        }

        // The blend name must normalize to a color that Color.parseColor accepts, or its
        // IllegalArgumentException leaves this method. An empty name clears any earlier tint so it
        // does not carry over.
        if (backgroundBlendName != null && !backgroundBlendName.isEmpty()) {
            if (this.backgroundView != null) {
                this.backgroundView.setColorFilter(withOpacity(
                        Color.parseColor(AppUtils2.normalizeColorCode(backgroundBlendName)),
                        backgroundBlendOpacity));
            }
        } else if (this.backgroundView != null) {
            this.backgroundView.clearColorFilter();
        }

        if (this.backgroundView != null) {
            switch (backgroundImageScale) {
                case 1:
                    this.backgroundView.setAdjustViewBounds(true);
                    this.backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.backgroundView.requestLayout();
                    break;
                case 2:
                    this.backgroundView.setScalableType(ImageScaleType2.CENTER_CROP);
                    this.backgroundView.requestLayout();
                    break;
                case 3:
                    this.backgroundView.setScalableType(ImageScaleType2.CENTER_TOP_CROP);
                    this.backgroundView.requestLayout();
                    break;
                case 4:
                    this.backgroundView.setScalableType(ImageScaleType2.CENTER_BOTTOM_CROP);
                    this.backgroundView.requestLayout();
                    break;
                case 5:
                    this.backgroundView.setScalableType(ImageScaleType2.LEFT_CENTER_CROP);
                    this.backgroundView.requestLayout();
                    break;
                case 6:
                    this.backgroundView.setScalableType(ImageScaleType2.RIGHT_CENTER_CROP);
                    this.backgroundView.requestLayout();
                    break;
                case 7:
                    this.backgroundView.setScalableType(ImageScaleType2.LEFT_TOP_CROP);
                    this.backgroundView.requestLayout();
                    break;
                case 8:
                    this.backgroundView.setScalableType(ImageScaleType2.RIGHT_TOP_CROP);
                    this.backgroundView.requestLayout();
                    break;
                case 9:
                    this.backgroundView.setScalableType(ImageScaleType2.LEFT_BOTTOM_CROP);
                    this.backgroundView.requestLayout();
                    break;
                case 10:
                    this.backgroundView.setScalableType(ImageScaleType2.RIGHT_BOTTOM_CROP);
                    this.backgroundView.requestLayout();
                    break;
                default:
                    this.backgroundView.setAdjustViewBounds(true);
                    this.backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.backgroundView.requestLayout();
                    break;
            }
        }
    }

    public final void showColorPicker(int action) {
        if (this.needsRefresh) {
            toggleEditMode();
        }
        // An overlay already on screen blocks a second one, though toggleEditMode above still runs
        // on a repeated call.
        if (this.colorPicker3 != null) {
            return;
        }
        if (this.listener != null) {
            ((EditorFragment) this.listener).setPagerUserInput(false);
        }
        try {
            // Matching the container to the zoom layout makes the overlay cover exactly the card
            // area.
            if (!(this.frameContainer == null || this.zoomLayout == null)) {
                this.frameContainer.getLayoutParams().width = this.zoomLayout.getWidth();
                this.frameContainer.getLayoutParams().height = this.zoomLayout.getHeight();
                this.frameContainer.requestLayout();
            }
            // Snapshot the card so colors can be picked from it.
            if (this.zoomLayout != null) {
                Canvas canvas = new Canvas();
                ZoomLayout zoomLayout = this.zoomLayout;
                this.bitmapPhoto =
                        Bitmap.createBitmap(zoomLayout.getWidth(), zoomLayout.getHeight(), Bitmap.Config.ARGB_8888);
                canvas.setBitmap(this.bitmapPhoto);
                // Both factors are 1, since each divides the same view's size by itself, so the
                // snapshot is drawn at the view's own size.
                canvas.scale((float)this.zoomLayout.getWidth() / zoomLayout.getWidth(),
                        (float)this.zoomLayout.getHeight() / zoomLayout.getHeight());
                zoomLayout.draw(canvas);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (this.frameContainer != null && this.bitmapPhoto != null && !this.bitmapPhoto.isRecycled()) {
            // Stays false while the overlay is shown.
            this.enabled = false;
            this.colorPicker3 = ColorPickerOverlay.create(this.activity, this.bitmapPhoto);
            this.frameContainer.addView(this.colorPicker3);
        }
        // These values are read once, when the picker opens, and handed to the listener. Later
        // changes to these ViewDefaults fields do not reach it, but the GradientColor objects are
        // shared by reference.
        String str = ViewDefaults.suffixText;
        String str2 = ViewDefaults.pendingText;
        GradientColor gradientColor = ViewDefaults.primarySettings;
        GradientColor gradientColor2 = ViewDefaults.fillStyle;
        String str3 = ViewDefaults.valueText;
        int i = ViewDefaults.tickCount;
        String str4 = ViewDefaults.formatText;
        String str5 = ViewDefaults.colorName;
        int i2 = ViewDefaults.anchorOffset;
        GradientColor gradientColor3 = ViewDefaults.secondarySettings;
        String str6 = ViewDefaults.tagText;
        int i3 = ViewDefaults.ringCount;
        int i4 = ViewDefaults.translateX;
        String str7 = ViewDefaults.groupText;
        int num = ViewDefaults.fallbackColorIndex;
        GradientColor gradientColor4 = ViewDefaults.strokeStyle;
        String str8 = ViewDefaults.hintText;
        int i5 = ViewDefaults.ringSegments;
        int i6 = ViewDefaults.accentColor;
        int i7 = ViewDefaults.baseColor;
        // backgroundInfo and backgroundView must be non-null by now, because both are dereferenced
        // here with no check, unlike the guard below.
        ArrayList<TextJson> textJson = this.backgroundInfo.getTextJson();
        int i8 = ViewDefaults.outlineColor;
        int i9 = ViewDefaults.anchorIndex;
        String str9 = ViewDefaults.currentHexColor;
        Drawable drawable = this.backgroundView.getDrawable();
        int i10 = KeyboardUtils.pickedColor;
        GradientColor gradientColor5 = KeyboardUtils.pickedGradient;
        String str10 = KeyboardUtils.pickedColorHex;
        int i11 = KeyboardUtils.pickedColorType;
        if (!(this.frameContainer == null || this.colorPicker3 == null || this.bitmapPhoto == null || this.bitmapPhoto.isRecycled() || this.backgroundView == null)) {
            this.colorPicker3.setOnColorPickerListener(new StickerStyleOp(this, action, gradientColor, str2, str5, str, str3, i, gradientColor2, drawable, str4, i2, gradientColor3, str6, i3, str7, i4, num, gradientColor4, str8, i5, i10, gradientColor5, str10, i11, i6, i7, textJson, i8, i9, str9));
            this.colorPicker3.setPickerBitmap(this.bitmapPhoto, true);
            this.colorPicker3.setPreviewDrawable(ResourceCompat.getDrawable(this.activity, com.bg.socialcardmaker.R.drawable.ob_canvas_color_picker_ic_circle));
            this.colorPicker3.setSelectorDrawableColor(ResourceCompat.getColor(this.activity, com.bg.socialcardmaker.R.color.colorPrimary));
            ColorPickerOverlay colorPickerOverlay = this.colorPicker3;
            // The selector starts at the center of the zoom layout, so 1080 by 1920 gives 540 and
            // 960.
            int width = (int)(((float)this.zoomLayout.getWidth()) / 2.0f);
            int height = (int)(((float)this.zoomLayout.getHeight()) / 2.0f);
            colorPickerOverlay.selectorX = width;
            colorPickerOverlay.selectorY = height;
            this.colorPicker3.setOnOutSideTouchListener(new EditorDialogListener(this, 0));
        }
    }

    public final void applyStrokeColor(int i) {
        Sticker currentSticker = this.stickerView.getCurrentSticker();
        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
            // Stored here so that showColorDialog action 3 opens with this stroke color.
            ViewDefaults.translateX = i;
            ((TextSticker) currentSticker).setStrokeColor(i);
            ((TextSticker)currentSticker).resizeText();
            this.stickerView.invalidate();
            if (AppUtils2.isContextAlive(getActivity())) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    TextEditFragment textEditFragment =
                            (TextEditFragment)supportFragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                    if (textEditFragment != null && textEditFragment.isFragmentReady()) {
                        // The glitch color panel sits three fragments deep, each found by its
                        // class-name tag. If any level is missing or not ready, the refresh is
                        // skipped, but the change is still recorded below.
                        TextStrokeFragment textStrokeFragment =
                                (TextStrokeFragment)textEditFragment.getChildFragmentManager()
                                        .findFragmentByTag(TextStrokeFragment.class.getName());
                        if (textStrokeFragment != null && textStrokeFragment.canShow()) {
                            GlitchColorFragment glitchColorFragment =
                                    (GlitchColorFragment)textStrokeFragment.getChildFragmentManager()
                                            .findFragmentByTag(GlitchColorFragment.class.getName());
                            if (glitchColorFragment != null) {
                                glitchColorFragment.updateSelection();
                            }
                        }
                    }
                }
            }
            // Uses the same change code, 11, that toggleTextShadow records.
            applyStickerChange(11, currentSticker);
        }
    }

    public final boolean containsRecent(String str) {
        ArrayList arrayList = this.proFeatureNames;
        // A null or empty list gives false.
        return arrayList != null
                && arrayList.size() > 0
                && arrayList.contains(str);
    }

    public final void showColorDialog(int action) {
        ColorPickerDialog colorPickerDialog;
        try {
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                Activity activity2 = this.activity;
                colorPickerDialog = ColorPickerDialog.create(activity2, activity2, ColorPickerDialog.DEFAULT_TYPE);
                if (colorPickerDialog != null) {
                    colorPickerDialog.colorListener = new MultiTypeHolder(action, 12, this);
                    // Back presses and outside taps do not cancel the dialog.
                    colorPickerDialog.setCancelable(false);
                    // The action picks which stored style value seeds the dialog. Actions 1 and 11
                    // treat -1 as unset, and the string actions skip null or empty values. Action
                    // 8 and unknown actions keep the dialog's own default. A bad color string
                    // throws inside the try, so the dialog is not shown.
                    switch (action) {
                        case 0:
                            colorPickerDialog.initialColor = ViewDefaults.anchorOffset;
                            break;
                        case 1:
                            if (ViewDefaults.fallbackColorIndex.intValue() != -1) {
                                colorPickerDialog.initialColor = ViewDefaults.fallbackColorIndex;
                            }
                            break;
                        case 9:
                            colorPickerDialog.initialColor = ViewDefaults.accentColor;
                            break;
                        case 2:
                            String str2 = ViewDefaults.groupText;
                            if (str2 != null && !str2.isEmpty()) {
                                colorPickerDialog.initialColor = Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.groupText));
                                break;
                            }
                            break;
                        case 3:
                            colorPickerDialog.initialColor = ViewDefaults.translateX;
                            break;
                        case 4:
                            String str3 = ViewDefaults.colorName;
                            if (str3 != null && !str3.isEmpty()) {
                                colorPickerDialog.initialColor = Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.colorName));
                                break;
                            }
                            break;
                        case 5:
                            String str4 = ViewDefaults.formatText;
                            if (str4 != null && !str4.isEmpty()) {
                                colorPickerDialog.initialColor = Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.formatText));
                                break;
                            }
                            break;
                        case 6:
                            String str5 = ViewDefaults.suffixText;
                            if (str5 != null && !str5.isEmpty()) {
                                colorPickerDialog.initialColor = Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.suffixText));
                                break;
                            }
                            break;
                        case 7:
                            String str6 = ViewDefaults.nameText;
                            if (str6 != null && !str6.isEmpty()) {
                                colorPickerDialog.initialColor = Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.nameText));
                                break;
                            }
                            break;
                        case 10:
                            colorPickerDialog.initialColor = ViewDefaults.baseColor;
                            break;
                        case 11:
                            if (ViewDefaults.outlineColor != -1) {
                                colorPickerDialog.initialColor = ViewDefaults.outlineColor;
                                break;
                            }
                            break;
                        case 12:
                            colorPickerDialog.initialColor = ViewDefaults.anchorIndex;
                            break;
                        case 13:
                            colorPickerDialog.setInitialColorHex(ViewDefaults.currentHexColor);
                            break;
                        case 14:
                            // Action 14 is the only one that offers the gradient option.
                            colorPickerDialog.showGradientOption();
                            String str7 = ViewDefaults.pendingText;
                            if (str7 != null && !str7.isEmpty()) {
                                colorPickerDialog.initialColor = Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.pendingText));
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                    colorPickerDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onPageEvent(String str) {
        Intent intent;
        // isCanvasReady picks the tab variant of the eraser screen. Both variants receive the path
        // with the bg-remover flag set to true.
        if (this.isCanvasReady) {
            intent = new Intent(this.activity, EraserActivityTab.class);
        } else {
            intent = new Intent(this.activity, EraserActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("img_path", str);
        bundle.putBoolean("is_from_bg_remover", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public final void openCropper() {
        Uri uri;
        dismissProgress();
        // A null imagePath or a failed copy is caught below and no crop starts. The progress
        // indicator has already been dismissed by then.
        try {
            // Asset images are copied to a local file first so the cropper can read them.
            if (this.imagePath.startsWith("file:///android_asset/")) {
                String concat = "/" + BusinessCardApplication.LINK_ROOT_FOLDER;
                String str2 =
                        new StringBuilder().append(this.fileStorage.getInternalFilesPath()).append(concat).toString();
                this.fileStorage.getClass();
                // The folder is deleted and recreated on every call, so only the latest copied
                // asset is kept there.
                FileUtils2.deleteDirectory(str2);
                this.fileStorage.getClass();
                FileUtils2.createDirectory(str2);
                String str3 = str2 + "/" + FileUtils.getFileNameFromPath(this.imagePath);
                FileUtils.copyAssetToFile(this.activity, this.imagePath, str3);
                uri = Uri.parse(FileUtils.addFileScheme(str3));
            } else if (!this.imagePath.startsWith("https://")
                    && !this.imagePath.startsWith("http://")) {
                // Any path that is neither an asset nor http(s) is treated as a local file and
                // given a file scheme.
                uri = Uri.parse(FileUtils.addFileScheme(this.imagePath));
            } else {
                // Web paths go through ensureHttpPrefix unchanged otherwise.
                uri = Uri.parse(AppUtils2.ensureHttpPrefix(this.imagePath));
            }
            Objects.toString(uri);
            if (AppUtils2.isContextAlive(this.activity)) {
                String str6 = BusinessCardApplication.UCROP_FOLDER;
                String internalFolder = FileUtils.getInternalFolder(this.activity, str6);
                // The output name carries the current time in milliseconds, so successive crops do
                // not overwrite each other.
                Uri fromFile =
                        Uri.fromFile(new File(internalFolder, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                if (uri != null && fromFile != null) {
                    // The cropped result is capped at 1024 by 1024 px.
                    configureCrop(UCrop.of(uri, fromFile)
                            .withMaxResultSize(1024, 1024))
                            .start(this.activity);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final boolean isRatioFixed() {
        // True only when the resize ratio item number is exactly 3. Any null along the chain gives
        // false.
        return this.backgroundInfo != null && this.backgroundInfo.getResizeRatioItem() != null && this.backgroundInfo.getResizeRatioItem().getNo() != null && this.backgroundInfo.getResizeRatioItem().getNo().intValue() == 3;
    }

    public final void showCardDialog(String str, String str2, boolean z) {
        // Ignore repeated taps within half a second.
        if (SystemClock.elapsedRealtime() - this.lastClickTime > 500L) {
            // The time is updated before the attached check, so a tap while detached still starts
            // a new half-second window.
            this.lastClickTime = SystemClock.elapsedRealtime();
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    EditTextDialogFragment newInstance = EditTextDialogFragment.newInstance(str, str2, z);
                    newInstance.setStyle(0, com.bg.socialcardmaker.R.style.FullScreenDialog);
                    newInstance.listener = this;
                    newInstance.show(supportFragmentManager, EditTextDialogFragment.class.getName());
                }
            }
        }
    }

}
