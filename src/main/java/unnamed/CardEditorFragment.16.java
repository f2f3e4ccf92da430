package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bg.socialcardmaker.R;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Editor screen for one card: a scalable background view, a border overlay, and two sticker views
 * inside the card view. imageStickerView holds image stickers; stickerView holds stickers,
 * pictograms and text.
 */
public class CardEditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {

    /**
     * Replaced wholesale by applyChangedData with the last layer change it applies.
     */
    public LayerPosition layerState = new LayerPosition();
    public DrawerCallback colorPicker2;
    public ActionHistory layerDrawer;
    public ImageLoader3 imageLoader;

    public final ImageSelectionHolder colorPalette;
    public SavedProject templateData2;

    public CardProcessor cardProcessor;
    public Activity activity;
    public ColorSettings drawingHolder;

    /* ---------- image views ---------- */
    public ImageView imageView;
    public ScalableImageView backgroundView;

    public CustomBorderImageView borderImageView;

    public FrameLayout stickerContainer;
    public StickerView imageStickerView;
    public StickerView stickerView;
    public MyCardViewNew cardView;

    /* ---------- bitmaps & state ---------- */
    public Bitmap backgroundBitmap6 = null;
    public Bitmap backgroundBitmap5 = null;
    public Bitmap backgroundBitmap4 = null;
    public Bitmap overlayBitmap = null;
    /**
     * Set to null whenever a gradient or plain colour replaces the background image.
     */
    public Bitmap backgroundBitmap2 = null;

    /**
     * Together with canvasWidth, the shorter side sets the pixel radius of a radial background
     * gradient.
     */
    public float canvasHeight;
    public BitmapCache2 bitmapCache;
    /**
     * Static, so every instance shares it; it is passed to each sticker add call when restoring
     * positions.
     */
    public static float density;
    /* ---------- misc ---------- */
    public final ArrayList proFeatureNames = new ArrayList<>();
    public boolean featuresCollected = false;
    /**
     * Holds the full background address as loaded, with baseUrl already prefixed for online bare
     * paths; reset to "" for gradient and colour backgrounds.
     */
    public String backgroundImageUrl = "";

    /* ---------- editing flags ---------- */
    public boolean flagY1 = false;
    public boolean flagZ1 = false;

    /* ---------- state ---------- */
    public TypedHolder gpuImage = null;

    public float canvasWidth;
    public float zoomLevel = 0.0f;

    public boolean isBorderEnabled = false;

    public float alphaValue = 0.0f;
    public boolean customRatioPending = false;
    public boolean isCanvasReady;
    public long lastClickTime = 0L;

    public FrameLayout frameContainer;
    public EditorListener listener;
    public ImageView headerImage;
    public int lastAction;

    /**
     * Applies one change record from a SavedProject to the live editor: background and border
     * first, then canvas size, frame, image sticker, sticker, pictogram, text and layer order. A
     * null templateData does nothing. Any Throwable is printed and shown as an error toast if the
     * activity is alive and the fragment is added, and the final index sync and list refresh still
     * run.
     */
    public final void applyChangedData(SavedProject templateData) {
        if (templateData != null) {
            try {
                templateData.toString();
                clearSelectionLoop();
                if (templateData.getChangedBackgroundJson() != null) {
                    templateData.getChangedBackgroundJson().toString();
                    // Background and border values go into static fields, so they outlive this
                    // fragment; the border block below reads BorderSettings back instead of the
                    // JSON.
                    KeyboardUtils.blurImageView = templateData.getChangedBackgroundJson().getBackgroundBlur();
                    KeyboardUtils.filterImageView = templateData.getChangedBackgroundJson().getBackgroundFilterName();
                    KeyboardUtils.opacityImageView = templateData.getChangedBackgroundJson().getBackgroundFilterIntensity();
                    KeyboardUtils.filterImageCustom = templateData.getChangedBackgroundJson().getBackgroundBlendName();
                    KeyboardUtils.oppacityImageCustom = templateData.getChangedBackgroundJson().getBackgroundBlendOpacity();
                    KeyboardUtils.backgroundImageScale = templateData.getChangedBackgroundJson().getBackgroundImageScale();
                    KeyboardUtils.backgroundTexture = templateData.getChangedBackgroundJson().getBackgroundTexture();
                    KeyboardUtils.backgroundTextureType = templateData.getChangedBackgroundJson().getBackgroundTextureType();
                    KeyboardUtils.backgroundColor = templateData.getChangedBackgroundJson().getBackgroundColor();
                    KeyboardUtils.obGradientColor = templateData.getChangedBackgroundJson().getObGradientColor();
                    KeyboardUtils.isFromBackground = templateData.getChangedBackgroundJson().getBackgroundCustomFilterId();
                    KeyboardUtils.backgroundColorBrightness = templateData.getChangedBackgroundJson().getBackgroundCustomFilterIntensity();
                    BorderSettings.borderEnabled = templateData.getChangedBackgroundJson().isBackgroundBorderEnabled();
                    BorderSettings.borderSize = templateData.getChangedBackgroundJson().getBackgroundBorderSize();
                    BorderSettings.borderSolidColor = templateData.getChangedBackgroundJson().getBackgroundBorderSolidColor();
                    BorderSettings.borderGradientColor = templateData.getChangedBackgroundJson().getBackgroundBorderGradientColor();
                    BorderSettings.borderTexture = templateData.getChangedBackgroundJson().getBackgroundBorderTexture();
                    BorderSettings.borderTextureType = templateData.getChangedBackgroundJson().getBackgroundBorderTextureType();
                    // Background source priority: a non-empty image wins, then a non-null
                    // gradient, then a plain colour when the texture is null or empty, and only
                    // then the texture.
                    if (templateData.getChangedBackgroundJson().getBackgroundImage() != null && templateData.getChangedBackgroundJson().getBackgroundImage().length() > 0) {
                        // Absolute http, https and file addresses are loaded as given. A bare path
                        // gets baseUrl prefixed only when isOffline is 0. A null isOffline throws
                        // when unboxed and ends in the error toast.
                        if (templateData.getChangedBackgroundJson().getBackgroundImage().startsWith("http://") || templateData.getChangedBackgroundJson().getBackgroundImage().startsWith("https://") || templateData.getChangedBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            this.backgroundImageUrl = templateData.getChangedBackgroundJson().getBackgroundImage();
                            loadImageInto(this.backgroundView, templateData.getChangedBackgroundJson().getBackgroundImage());
                        } else if (templateData.getIsOffline().intValue() == 0) {
                            // The same concatenated address is both stored in backgroundImageUrl
                            // and passed to the loader.
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append(AppConstants3.baseUrl);
                            sb4.append(templateData.getChangedBackgroundJson().getBackgroundImage());
                            this.backgroundImageUrl = sb4.toString();
                            ScalableImageView scalableImageView = this.backgroundView;
                            StringBuilder sb5 = new StringBuilder();
                            sb5.append(AppConstants3.baseUrl);
                            sb5.append(templateData.getChangedBackgroundJson().getBackgroundImage());
                            loadImageInto(scalableImageView, sb5.toString());
                        } else {
                            this.backgroundImageUrl = templateData.getChangedBackgroundJson().getBackgroundImage();
                            loadImageInto(this.backgroundView, templateData.getChangedBackgroundJson().getBackgroundImage());
                        }
                    } else if (templateData.getChangedBackgroundJson().getObGradientColor() != null) {
                        // The previous image and its address are dropped before the gradient is
                        // applied.
                        this.backgroundView.setImageBitmap(null);
                        this.backgroundImageUrl = "";
                        GradientColor bGgradientColor = templateData.getChangedBackgroundJson().getObGradientColor();
                        // With fewer than two colours no gradient is applied, but the image is
                        // still cleared.
                        if (bGgradientColor.getColorList() != null && bGgradientColor.getColorList().length >= 2) {
                            // Gradient type 0 is linear, 1 radial, 2 sweep; any other value
                            // applies nothing.
                            if (bGgradientColor.getGradientType().intValue() == 0) {
                                GradientBuilder linear = GradientBuilder.linear();
                                linear.setAngle(bGgradientColor.getAngle());
                                linear.setColors(AppUtils2.parseColorArray(bGgradientColor.getColorList()));
                                linear.applyTo(this.backgroundView);
                            } else if (bGgradientColor.getGradientType().intValue() == 1) {
                                // A radius of zero or below becomes 100 and is written back into
                                // the GradientColor, so the record itself changes.
                                if (bGgradientColor.getGradientRadius() <= 0.0f) {
                                    bGgradientColor.setGradientRadius(100.0f);
                                }
                                // The radius is a percentage of the shorter canvas side: a 1080 x
                                // 1920 canvas with radius 50 gives 1080 * 50 / 100 = 540.
                                float f = this.canvasWidth;
                                float f2 = this.canvasHeight;
                                if (f <= f2) {
                                    f2 = f;
                                }
                                GradientBuilder radial = GradientBuilder.radial((((float) f2) * bGgradientColor.getGradientRadius()) / 100.0f);
                                radial.setColors(AppUtils2.parseColorArray(bGgradientColor.getColorList()));
                                radial.applyTo(this.backgroundView);
                            } else if (bGgradientColor.getGradientType().intValue() == 2) {
                                GradientBuilder sweep = GradientBuilder.sweep();
                                sweep.setAngle(bGgradientColor.getAngle());
                                sweep.setColors(AppUtils2.parseColorArray(bGgradientColor.getColorList()));
                                sweep.applyTo(this.backgroundView);
                            }
                        }
                        this.backgroundImageUrl = "";
                        this.backgroundBitmap4 = null;
                    } else if (templateData.getChangedBackgroundJson().getBackgroundTexture() == null || templateData.getChangedBackgroundJson().getBackgroundTexture().isEmpty()) {
                        // The colour is only set when the string is non-empty. Color.parseColor
                        // throws IllegalArgumentException on an unparseable value, which ends in
                        // the error toast.
                        this.backgroundView.setImageBitmap(null);
                        KeyboardUtils.backgroundColor = templateData.getChangedBackgroundJson().getBackgroundColor();
                        if (!(templateData.getChangedBackgroundJson().getBackgroundColor() == null || templateData.getChangedBackgroundJson().getBackgroundColor().isEmpty())) {
                            this.backgroundView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeColorCode(templateData.getChangedBackgroundJson().getBackgroundColor())));
                        }
                        this.backgroundImageUrl = "";
                        this.backgroundBitmap4 = null;
                    } else {
                        loadImage(templateData.getChangedBackgroundJson().getBackgroundTextureType(), templateData.getChangedBackgroundJson().getBackgroundTexture());
                    }
                    // The border bitmap is cleared on every background change before the enabled
                    // flag decides whether it is rebuilt. The listener is cast to EditorHost; a
                    // listener of another type throws ClassCastException, caught below.
                    if (this.borderImageView != null) {
                        this.borderImageView.setImageBitmap(null);
                        if (BorderSettings.borderEnabled) {
                            if (this.listener != null) {
                                ((EditorHost) this.listener).setBorderEnabled(true);
                            }
                            // The size goes through postUpdate before the colours and texture are
                            // applied; a disabled border posts 0 instead.
                            postUpdate(BorderSettings.borderSize);
                            applyBorder(BorderSettings.borderSolidColor, BorderSettings.borderGradientColor, BorderSettings.borderTexture, BorderSettings.borderTextureType, this.borderImageView);
                            if (this.listener != null) {
                                ((EditorHost) this.listener).applyBorderSettings(BorderSettings.borderSolidColor, BorderSettings.borderGradientColor, BorderSettings.borderTexture, BorderSettings.borderTextureType);
                            }
                        } else {
                            postUpdate(0);
                            if (this.listener != null) {
                                ((EditorHost) this.listener).setBorderEnabled(false);
                            }
                        }
                    }
                    applyJsonChange(12, templateData);
                    applyChangedJson(null, null, null, false, templateData.getChangedBackgroundJson(), null);
                    getHandler().postDelayed(new DeferredFragmentTask(this, 10), 150L);
                }
                float width = templateData.getWidth();
                float height = templateData.getHeight();
                // A zero width or height stops here with the error toast and returns. The
                // background above has already been applied, and the final index sync and refresh
                // are skipped.
                if (!(width == 0.0f || height == 0.0f)) {
                    // Both sticker views get the same template size, and the same width and height
                    // go to every add call below.
                    this.imageStickerView.templateWidth = width;
                    this.imageStickerView.templateHeight = height;
                    this.stickerView.templateWidth = width;
                    this.stickerView.templateHeight = height;
                    this.cardView.setAspectRatio(width / height, width, height);
                    this.cardView.setRestartActivity(this);
                    if (templateData.getChangedFrameStickerJson() != null) {
                        FrameImageSticker changedFrameStickerJson = templateData.getChangedFrameStickerJson();
                        // A frame is applied only when re-edited with status 2. Its own try block
                        // keeps a failure here from skipping the stickers below.
                        if (changedFrameStickerJson != null && changedFrameStickerJson.getReEdited() && changedFrameStickerJson.getStatus() != null && changedFrameStickerJson.getStatus().intValue() == 2) {
                            try {
                                loadFrameImage(changedFrameStickerJson);
                                applyJsonChange(19, templateData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (templateData.getChangedImageStickerJson() != null) {
                        final ImageSticker2 sticker2 = templateData.getChangedImageStickerJson();
                        if (sticker2 != null && sticker2.getReEdited() && sticker2.getStatus() != null) {
                            // Status: 1 = added, 2 = edited, 3 = removed, 4 = selected
                            switch (sticker2.getStatus().intValue()) {
                                case 1:
                                    // http and https load directly; anything else goes through
                                    // FileUtils.addFileScheme, with no offline or baseUrl branch
                                    // here. The sticker is added by the listener later, but
                                    // applyJsonChange runs right away. A null image path throws
                                    // and ends in the error toast.
                                    if (sticker2.getImageStickerImage().startsWith("http://") || sticker2.getImageStickerImage().startsWith("https://")) {
                                        this.imageLoader.load(sticker2.getImageStickerImage(), new StickerImageLoadListener4(this, sticker2, width, height, 0), new ImageLoadCallback3(19), LoadPriority.IMMEDIATE);
                                    } else {
                                        this.imageLoader.load(FileUtils.addFileScheme(sticker2.getImageStickerImage()), new StickerImageLoadListener4(this, sticker2, width, height, 1), new ImageLoadCallback3(20), LoadPriority.IMMEDIATE);
                                    }
                                    applyJsonChange(0, templateData);
                                    break;
                                case 2:
                                    // An edit acts only if a sticker with this id already exists;
                                    // otherwise nothing is applied, not even applyJsonChange.
                                    if (this.imageStickerView.getStickerById(sticker2.getId()) != null) {
                                        if (sticker2.getImageStickerImage() != null && sticker2.getImageStickerImage().length() > 0) {
                                            final float floatValue = sticker2.getWidth();
                                            final float floatValue2 = sticker2.getHeight();
                                            final float floatValue3 = sticker2.getXPos();
                                            final float floatValue4 = sticker2.getYPos();
                                            // A null angle throws when unboxed.
                                            Double angle = sticker2.getAngle();
                                            final double doubleValue = angle.doubleValue();
                                            if (sticker2.getImageStickerImage().startsWith("file://")) {
                                                this.backgroundBitmap2 = ActivityChecks.resizeBitmap(BitmapFactory.decodeFile(sticker2.getImageStickerImage().replace("file://", "")), floatValue, floatValue2);
                                                Bitmap bitmap = this.backgroundBitmap2;
                                                if (bitmap != null) {
                                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                                                    this.imageStickerView.removeSticker(sticker2.getId());
                                                    ImageSticker imageSticker = new ImageSticker(bitmapDrawable);
                                                    imageSticker.setUrl(sticker2.getImageStickerImage());
                                                    ((BaseSticker) imageSticker).setAlpha(sticker2.getOpacity());
                                                    this.imageStickerView.addImageSticker(imageSticker, sticker2.getId(), floatValue3, floatValue4, width, height, density, doubleValue, false);
                                                }
                                            } else if (sticker2.getImageStickerImage().startsWith("http://") || sticker2.getImageStickerImage().startsWith("https://")) {
                                                this.imageLoader.load(sticker2.getImageStickerImage(), new StickerImageListener(this, sticker2, floatValue, floatValue2, floatValue3, floatValue4, width, height, doubleValue, 3), new ImageLoadCallback3(21), LoadPriority.IMMEDIATE);
                                            } else if (templateData.getIsOffline().intValue() != 0) {
                                                // Offline bare paths are opened from the app assets;
                                                // a missing asset throws IOException and ends in the
                                                // error toast.
                                                ImageSticker assetSticker = new ImageSticker(Drawable.createFromStream(this.activity.getAssets().open(sticker2.getImageStickerImage()), null), floatValue, floatValue2);
                                                this.imageStickerView.removeSticker(sticker2.getId());
                                                assetSticker.setUrl(sticker2.getImageStickerImage());
                                                ((BaseSticker) assetSticker).setAlpha(sticker2.getOpacity());
                                                this.imageStickerView.addImageSticker(assetSticker, sticker2.getId(), floatValue3, floatValue4, width, height, density, doubleValue, true);
                                            } else {
                                                // Online bare paths are prefixed with baseUrl and
                                                // added later by StickerImageListener.
                                                ImageLoader3 imageLoader3 = this.imageLoader;
                                                String baseUrl = AppConstants3.baseUrl;
                                                StringBuilder sb6 = new StringBuilder();
                                                sb6.append(baseUrl);
                                                sb6.append(sticker2.getImageStickerImage());
                                                imageLoader3.load(sb6.toString(), new StickerImageListener(this, sticker2, floatValue, floatValue2, floatValue3, floatValue4, width, height, doubleValue, 4), new ImageLoadCallback3(22), LoadPriority.IMMEDIATE);
                                            }
                                        }
                                        applyJsonChange(3, templateData);
                                    }
                                    break;
                                case 3:
                                    this.imageStickerView.removeSticker(sticker2.getId());
                                    applyJsonChange(2, templateData);
                                    break;
                                case 4:
                                    this.imageStickerView.setCurrentSticker(sticker2.getId());
                                    saveStickerState(sticker2.getImageStickerImage(), this.imageStickerView);
                                    applyJsonChange(1, templateData);
                                    break;
                            }
                        }
                    }
                    // Copies of the canvas size used by the sticker, pictogram and text blocks
                    // below.
                    float f5 = height;
                    float f6 = width;
                    if (templateData.getChangedStickerJson() != null) {
                        final Sticker2 sticker3 = templateData.getChangedStickerJson();
                        if (sticker3 != null && sticker3.getReEdited() && sticker3.getStatus() != null) {
                            switch (sticker3.getStatus().intValue()) {
                                case 1:
                                    // Here only isOffline == 1 loads a bare path unchanged; any
                                    // other value, including 2, gets baseUrl. The background above
                                    // prefixes only on 0.
                                    if (sticker3.getStickerImage().startsWith("http://") || sticker3.getStickerImage().startsWith("https://")) {
                                        this.imageLoader.load(sticker3.getStickerImage(), new StickerLoadListener4(this, sticker3, width, height, 0), new ImageLoadCallback3(23), LoadPriority.IMMEDIATE);
                                    } else if (sticker3.getStickerImage().startsWith("file://")) {
                                        this.imageLoader.load(FileUtils.addFileScheme(sticker3.getStickerImage()), new StickerLoadListener4(this, sticker3, width, height, 1), new ImageLoadCallback3(24), LoadPriority.IMMEDIATE);
                                    } else if (templateData.getIsOffline().intValue() == 1) {
                                        this.imageLoader.load(sticker3.getStickerImage(), new StickerLoadListener4(this, sticker3, width, height, 2), new ImageLoadCallback3(25), LoadPriority.IMMEDIATE);
                                    } else {
                                        this.imageLoader.load(AppConstants3.baseUrl + sticker3.getStickerImage(), new StickerLoadListener4(this, sticker3, width, height, 3), new ImageLoadCallback3(26), LoadPriority.IMMEDIATE);
                                    }
                                    applyJsonChange(4, templateData);
                                    break;
                                case 2:
                                    if (this.stickerView.getStickerById(sticker3.getId()) != null) {
                                        if (sticker3.getStickerImage() != null && sticker3.getStickerImage().length() > 0) {
                                            sticker3.toString();
                                            final float floatValue5 = sticker3.getWidth();
                                            final float floatValue6 = sticker3.getHeight();
                                            final float floatValue7 = sticker3.getXPos();
                                            final float floatValue8 = sticker3.getYPos();
                                            final double doubleValue2 = sticker3.getAngle();
                                            if (sticker3.getStickerImage().startsWith("file://")) {
                                                try {
                                                    if (sticker3.getStickerImage().contains("android_asset")) {
                                                        this.overlayBitmap = Bitmap.createBitmap(FileUtils.loadBitmapFromAssets(this.activity, sticker3.getStickerImage()));
                                                    } else {
                                                        this.overlayBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(sticker3.getStickerImage().replace("file://", "")));
                                                    }
                                                    Bitmap bitmap2 = this.overlayBitmap;
                                                    if (bitmap2 != null) {
                                                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap2);
                                                        this.stickerView.removeSticker(sticker3.getId());
                                                        // File stickers are built with the stored width and
                                                        // height; the asset branch below builds them without
                                                        // a size.
                                                        StickerDrawable stickerDrawable2 = new StickerDrawable(bitmapDrawable, floatValue5, floatValue6);
                                                        stickerDrawable2.setUrl(sticker3.getStickerImage());
                                                        stickerDrawable2.setIndex(sticker3.getStickerIndex());
                                                        ((BaseSticker) stickerDrawable2).setAlpha(sticker3.getOpacity());
                                                        stickerDrawable2.setIsFree(sticker3.getIsFree());
                                                        stickerDrawable2.setStickerColorChange(sticker3.getStickerColorChange());
                                                        stickerDrawable2.setStickerVisible(sticker3.getStickerVisible());
                                                        stickerDrawable2.setStickerLock(sticker3.getStickerLock());
                                                        stickerDrawable2.setDrawingSticker(sticker3.isDrawingSticker());
                                                        // The colour is normalized before Color.parseColor;
                                                        // an empty or null colour leaves the drawable's own
                                                        // colour.
                                                        if (sticker3.getColor() != null && !sticker3.getColor().isEmpty()) {
                                                            AppUtils2.normalizeColorCode(sticker3.getColor());
                                                            stickerDrawable2.setColor(Color.parseColor(AppUtils2.normalizeColorCode(sticker3.getColor())));
                                                        }
                                                        this.stickerView.addSticker(stickerDrawable2, sticker3, sticker3.getId(), floatValue7, floatValue8, f6, f5, density, doubleValue2, false);
                                                    }
                                                } catch (Throwable th) {
                                                    th.printStackTrace();
                                                }
                                            } else if (sticker3.getStickerImage().startsWith("http://") || sticker3.getStickerImage().startsWith("https://")) {
                                                this.imageLoader.load(sticker3.getStickerImage(), new StickerImageLoader(this, sticker3, floatValue5, floatValue6, floatValue7, floatValue8, f6, f5, doubleValue2, 6), new ImageLoadCallback3(27), LoadPriority.IMMEDIATE);
                                            } else if (templateData.getIsOffline().intValue() == 0) {
                                                ImageLoader3 imageLoader32 = this.imageLoader;
                                                String baseUrl2 = AppConstants3.baseUrl;
                                                StringBuilder sb9 = new StringBuilder();
                                                sb9.append(baseUrl2);
                                                sb9.append(sticker3.getStickerImage());
                                                imageLoader32.load(sb9.toString(), new StickerImageLoader(this, sticker3, floatValue5, floatValue6, floatValue7, floatValue8, f6, f5, doubleValue2, 7), new ImageLoadCallback3(28), LoadPriority.IMMEDIATE);
                                            } else {
                                                StickerDrawable stickerDrawable3 = new StickerDrawable(Drawable.createFromStream(this.activity.getAssets().open(sticker3.getStickerImage()), null));
                                                this.stickerView.removeSticker(sticker3.getId());
                                                stickerDrawable3.setUrl(sticker3.getStickerImage());
                                                stickerDrawable3.setIndex(sticker3.getStickerIndex());
                                                stickerDrawable3.setAlpha(sticker3.getOpacity());
                                                stickerDrawable3.setIsFree(sticker3.getIsFree());
                                                stickerDrawable3.setStickerColorChange(sticker3.getStickerColorChange());
                                                stickerDrawable3.setStickerVisible(sticker3.getStickerVisible());
                                                stickerDrawable3.setStickerLock(sticker3.getStickerLock());
                                                stickerDrawable3.setDrawingSticker(sticker3.isDrawingSticker());
                                                if (sticker3.getColor() != null && !sticker3.getColor().isEmpty()) {
                                                    AppUtils2.normalizeColorCode(sticker3.getColor());
                                                    stickerDrawable3.setColor(Color.parseColor(AppUtils2.normalizeColorCode(sticker3.getColor())));
                                                }
                                                this.stickerView.addSticker(stickerDrawable3, sticker3, sticker3.getId(), floatValue7, floatValue8, f6, f5, density, doubleValue2, true);
                                            }
                                            // Runs only for a non-empty image path, while
                                            // applyJsonChange below runs whenever the sticker
                                            // exists.
                                            applyChangedJson(null, sticker3, null, true, null, null);
                                        }
                                        applyJsonChange(7, templateData);
                                    }
                                    break;
                                case 3:
                                    this.stickerView.removeSticker(sticker3.getId());
                                    applyJsonChange(6, templateData);
                                    applyChangedJson(null, sticker3, null, true, null, null);
                                    break;
                                case 4:
                                    this.stickerView.setCurrentSticker(sticker3.getId());
                                    saveStickerState(sticker3.getStickerImage(), this.stickerView);
                                    applyChangedJson(null, sticker3, null, true, null, null);
                                    applyJsonChange(5, templateData);
                                    break;
                            }
                        }
                    }
                    if (templateData.getChangedPictogramStickerJson() != null) {
                        PictogramSticker pictogramSticker = templateData.getChangedPictogramStickerJson();
                        if (pictogramSticker != null && pictogramSticker.getReEdited() && pictogramSticker.getStatus() != null) {
                            switch (pictogramSticker.getStatus().intValue()) {
                                case 1:
                                    pictogramSticker.toString();
                                    // http and file pictograms load later through
                                    // PictogramLoadListenerA. Any other path is loaded right away
                                    // through loadDrawable, and a null drawable adds nothing.
                                    if (pictogramSticker.getIconImage().startsWith("http://") || pictogramSticker.getIconImage().startsWith("https://")) {
                                        this.imageLoader.load(pictogramSticker.getIconImage(), new PictogramLoadListenerA(this, pictogramSticker, width, height, 0), new ImageLoadCallback3(29), LoadPriority.IMMEDIATE);
                                    } else if (pictogramSticker.getIconImage().startsWith("file://")) {
                                        this.imageLoader.load(FileUtils.addFileScheme(pictogramSticker.getIconImage()), new PictogramLoadListenerA(this, pictogramSticker, width, height, 1), new PictogramErrorListener(0), LoadPriority.IMMEDIATE);
                                    } else {
                                        Drawable drawable2 = loadDrawable(pictogramSticker.getIconImage());
                                        if (templateData.getIsOffline().intValue() == 1) {
                                            try {
                                                // With position, size and angle all present, the
                                                // pictogram is added at its stored position. If any
                                                // is missing, it is queued on the view with only its
                                                // id and the canvas size, and only when both sizes
                                                // are positive.
                                                if (!(pictogramSticker.getXPos() == null || pictogramSticker.getYPos() == null || pictogramSticker.getWidth() == null || pictogramSticker.getHeight() == null || pictogramSticker.getAngle() == null)) {
                                                    if (drawable2 != null) {
                                                        // The icon is scaled to its source size, truncated
                                                        // to int: 64.9 x 32.5 becomes 64 x 32.
                                                        float sourceIconWidth = (float) pictogramSticker.getSourceIconWidth();
                                                        float sourceIconHeight = (float) pictogramSticker.getSourceIconHeight();
                                                        Bitmap bitmap3 = drawableToBitmap(drawable2);
                                                        int i2 = (int) sourceIconWidth;
                                                        GridStickerDrawable gridStickerDrawable = new GridStickerDrawable(new BitmapDrawable(getResources(), scaleBitmap(bitmap3, i2, (int) sourceIconHeight)));
                                                        gridStickerDrawable.setUrl(pictogramSticker.getIconImage());
                                                        gridStickerDrawable.setIndex(pictogramSticker.getStickerIndex());
                                                        gridStickerDrawable.setAlpha(pictogramSticker.getOpacity());
                                                        gridStickerDrawable.setStickerColorChange(pictogramSticker.getStickerColorChange());
                                                        gridStickerDrawable.setStickerVisible(pictogramSticker.getStickerVisible());
                                                        gridStickerDrawable.setStickerLock(pictogramSticker.getStickerLock());
                                                        if (pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty()) {
                                                            pictogramSticker.getColor1();
                                                            gridStickerDrawable.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor1())));
                                                        }
                                                        if (pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty()) {
                                                            pictogramSticker.getColor2();
                                                            gridStickerDrawable.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor2())));
                                                        }
                                                        this.stickerView.addPictogramSticker(gridStickerDrawable, pictogramSticker, pictogramSticker.getId(), pictogramSticker.getXPos(), pictogramSticker.getYPos(), f6, f5, density, pictogramSticker.getAngle(), false);
                                                    }
                                                } else if (drawable2 != null) {
                                                    float sourceIconWidth2 = (float) pictogramSticker.getSourceIconWidth();
                                                    float sourceIconHeight2 = (float) pictogramSticker.getSourceIconHeight();
                                                    Bitmap bitmap4 = drawableToBitmap(drawable2);
                                                    int i3 = (int) sourceIconWidth2;
                                                    GridStickerDrawable gridStickerDrawable2 = new GridStickerDrawable(new BitmapDrawable(getResources(), scaleBitmap(bitmap4, i3, (int) sourceIconHeight2)));
                                                    gridStickerDrawable2.setUrl(pictogramSticker.getIconImage());
                                                    gridStickerDrawable2.setIndex(pictogramSticker.getStickerIndex());
                                                    gridStickerDrawable2.setAlpha(pictogramSticker.getOpacity());
                                                    gridStickerDrawable2.setStickerColorChange(pictogramSticker.getStickerColorChange());
                                                    gridStickerDrawable2.setStickerVisible(pictogramSticker.getStickerVisible());
                                                    gridStickerDrawable2.setStickerLock(pictogramSticker.getStickerLock());
                                                    if (pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty()) {
                                                        gridStickerDrawable2.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor1())));
                                                    }
                                                    if (pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty()) {
                                                        gridStickerDrawable2.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor2())));
                                                    }
                                                    if (f6 > 0.0f && f5 > 0.0f) {
                                                        // Posted to the view's message queue rather than
                                                        // added in place, so it is added after this method
                                                        // returns.
                                                        this.stickerView.post(new AddStickerTask(this.stickerView, gridStickerDrawable2, pictogramSticker.getId(), f6, f5));
                                                    }
                                                }
                                            } catch (Exception e4) {
                                                e4.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                if (!(pictogramSticker.getXPos() == null || pictogramSticker.getYPos() == null || pictogramSticker.getWidth() == null || pictogramSticker.getHeight() == null || pictogramSticker.getAngle() == null)) {
                                                    if (drawable2 != null) {
                                                        float sourceIconWidth3 = (float) pictogramSticker.getSourceIconWidth();
                                                        float sourceIconHeight3 = (float) pictogramSticker.getSourceIconHeight();
                                                        Bitmap bitmap5 = drawableToBitmap(drawable2);
                                                        int i4 = (int) sourceIconWidth3;
                                                        GridStickerDrawable gridStickerDrawable3 = new GridStickerDrawable(new BitmapDrawable(getResources(), scaleBitmap(bitmap5, i4, (int) sourceIconHeight3)));
                                                        gridStickerDrawable3.setUrl(pictogramSticker.getIconImage());
                                                        gridStickerDrawable3.setIndex(pictogramSticker.getStickerIndex());
                                                        gridStickerDrawable3.setAlpha(pictogramSticker.getOpacity());
                                                        gridStickerDrawable3.setStickerColorChange(pictogramSticker.getStickerColorChange());
                                                        gridStickerDrawable3.setStickerVisible(pictogramSticker.getStickerVisible());
                                                        gridStickerDrawable3.setStickerLock(pictogramSticker.getStickerLock());
                                                        if (pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty()) {
                                                            pictogramSticker.getColor1();
                                                            gridStickerDrawable3.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor1())));
                                                        }
                                                        if (pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty()) {
                                                            pictogramSticker.getColor2();
                                                            gridStickerDrawable3.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor2())));
                                                        }
                                                        this.stickerView.addPictogramSticker(gridStickerDrawable3, pictogramSticker, pictogramSticker.getId(), pictogramSticker.getXPos(), pictogramSticker.getYPos(), f6, f5, density, pictogramSticker.getAngle(), false);
                                                    }
                                                } else if (drawable2 != null) {
                                                    float sourceIconWidth4 = (float) pictogramSticker.getSourceIconWidth();
                                                    float sourceIconHeight4 = (float) pictogramSticker.getSourceIconHeight();
                                                    Bitmap bitmap6 = drawableToBitmap(drawable2);
                                                    int i5 = (int) sourceIconWidth4;
                                                    GridStickerDrawable gridStickerDrawable4 = new GridStickerDrawable(new BitmapDrawable(getResources(), scaleBitmap(bitmap6, i5, (int) sourceIconHeight4)));
                                                    gridStickerDrawable4.setUrl(pictogramSticker.getIconImage());
                                                    gridStickerDrawable4.setIndex(pictogramSticker.getStickerIndex());
                                                    gridStickerDrawable4.setAlpha(pictogramSticker.getOpacity());
                                                    gridStickerDrawable4.setStickerColorChange(pictogramSticker.getStickerColorChange());
                                                    gridStickerDrawable4.setStickerVisible(pictogramSticker.getStickerVisible());
                                                    gridStickerDrawable4.setStickerLock(pictogramSticker.getStickerLock());
                                                    if (pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty()) {
                                                        gridStickerDrawable4.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor1())));
                                                    }
                                                    if (pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty()) {
                                                        gridStickerDrawable4.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor2())));
                                                    }
                                                    if (f6 > 0.0f && f5 > 0.0f) {
                                                        this.stickerView.post(new AddStickerTask(this.stickerView, gridStickerDrawable4, pictogramSticker.getId(), f6, f5));
                                                    }
                                                }
                                            } catch (Exception e5) {
                                                e5.printStackTrace();
                                            }
                                        }
                                    }
                                    applyJsonChange(15, templateData);
                                    break;
                                case 2:
                                    // Unlike image stickers and stickers, a pictogram edit does
                                    // not check that the id is already present. A null width,
                                    // height, position or angle throws when unboxed and ends in
                                    // the error toast.
                                    if (pictogramSticker.getIconImage() != null && pictogramSticker.getIconImage().length() > 0) {
                                        pictogramSticker.toString();
                                        final float floatValue9 = pictogramSticker.getWidth();
                                        final float floatValue10 = pictogramSticker.getHeight();
                                        final float sourceIconWidth5 = (float) pictogramSticker.getSourceIconWidth();
                                        final float sourceIconHeight5 = (float) pictogramSticker.getSourceIconHeight();
                                        final float floatValue11 = pictogramSticker.getXPos();
                                        final float floatValue12 = pictogramSticker.getYPos();
                                        Double angle2 = pictogramSticker.getAngle();
                                        final double doubleValue3 = angle2.doubleValue();
                                        if (pictogramSticker.getIconImage().startsWith("file://")) {
                                            try {
                                                // The decoded bitmap is copied, then scaled to the
                                                // source icon size. A decode failure is caught here,
                                                // leaving the old pictogram in place.
                                                Bitmap createBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(pictogramSticker.getIconImage().replace("file://", "")));
                                                this.overlayBitmap = createBitmap;
                                                if (createBitmap != null) {
                                                    Bitmap scaledBitmap = scaleBitmap(createBitmap, (int) sourceIconWidth5, (int) sourceIconHeight5);
                                                    this.overlayBitmap = scaledBitmap;
                                                    BitmapDrawable bitmapDrawable2 = new BitmapDrawable(getResources(), scaledBitmap);
                                                    this.stickerView.removeSticker(pictogramSticker.getId());
                                                    GridStickerDrawable gridStickerDrawable5 = new GridStickerDrawable(bitmapDrawable2);
                                                    gridStickerDrawable5.setUrl(pictogramSticker.getIconImage());
                                                    gridStickerDrawable5.setIndex(pictogramSticker.getStickerIndex());
                                                    gridStickerDrawable5.setAlpha(pictogramSticker.getOpacity());
                                                    gridStickerDrawable5.setStickerColorChange(pictogramSticker.getStickerColorChange());
                                                    gridStickerDrawable5.setStickerVisible(pictogramSticker.getStickerVisible());
                                                    gridStickerDrawable5.setStickerLock(pictogramSticker.getStickerLock());
                                                    if (pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty()) {
                                                        pictogramSticker.getColor1();
                                                        gridStickerDrawable5.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor1())));
                                                    }
                                                    if (pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty()) {
                                                        pictogramSticker.getColor2();
                                                        gridStickerDrawable5.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor2())));
                                                    }
                                                    this.stickerView.addPictogramSticker(gridStickerDrawable5, pictogramSticker, pictogramSticker.getId(), floatValue11, floatValue12, f6, f5, density, doubleValue3, false);
                                                }
                                            } catch (Throwable th3) {
                                                th3.printStackTrace();
                                            }
                                        } else if (pictogramSticker.getIconImage().startsWith("http://") || pictogramSticker.getIconImage().startsWith("https://")) {
                                            this.imageLoader.load(pictogramSticker.getIconImage(), new PictogramLoadCallback(this, pictogramSticker, floatValue11, floatValue12, f6, f5, doubleValue3, 1), new PictogramErrorListener(1), LoadPriority.IMMEDIATE);
                                        } else {
                                            // Other paths are loaded right away; a null drawable
                                            // leaves the old pictogram in place, and
                                            // applyChangedJson still runs.
                                            Drawable drawable3 = loadDrawable(pictogramSticker.getIconImage());
                                            if (drawable3 != null) {
                                                Bitmap scaledBitmap2 = scaleBitmap(drawableToBitmap(drawable3), (int) sourceIconWidth5, (int) sourceIconHeight5);
                                                BitmapDrawable bitmapDrawable3 = new BitmapDrawable(getResources(), scaledBitmap2);
                                                final GridStickerDrawable gridStickerDrawable6 = new GridStickerDrawable(bitmapDrawable3);
                                                this.stickerView.removeSticker(pictogramSticker.getId());
                                                gridStickerDrawable6.setUrl(pictogramSticker.getIconImage());
                                                gridStickerDrawable6.setIndex(pictogramSticker.getStickerIndex());
                                                gridStickerDrawable6.setAlpha(pictogramSticker.getOpacity());
                                                gridStickerDrawable6.setStickerColorChange(pictogramSticker.getStickerColorChange());
                                                gridStickerDrawable6.setStickerVisible(pictogramSticker.getStickerVisible());
                                                gridStickerDrawable6.setStickerLock(pictogramSticker.getStickerLock());
                                                if (pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty()) {
                                                    pictogramSticker.getColor1();
                                                    gridStickerDrawable6.setColor1(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor1())));
                                                }
                                                if (pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty()) {
                                                    pictogramSticker.getColor2();
                                                    gridStickerDrawable6.setColor2(Color.parseColor(AppUtils2.normalizeColorCode(pictogramSticker.getColor2())));
                                                }
                                                this.stickerView.addPictogramSticker(gridStickerDrawable6, pictogramSticker, pictogramSticker.getId(), floatValue11, floatValue12, f6, f5, density, doubleValue3, true);
                                            }
                                        }
                                        applyChangedJson(null, null, pictogramSticker, true, null, null);
                                    }
                                    // Runs even when the icon path is null or empty.
                                    applyJsonChange(18, templateData);
                                    break;
                                case 3:
                                    this.stickerView.removeSticker(pictogramSticker.getId());
                                    applyJsonChange(17, templateData);
                                    applyChangedJson(null, null, pictogramSticker, true, null, null);
                                    break;
                                case 4:
                                    this.stickerView.setCurrentSticker(pictogramSticker.getId());
                                    loadIconSticker(pictogramSticker.getIconImage(), pictogramSticker, this.stickerView);
                                    applyChangedJson(null, null, pictogramSticker, true, null, null);
                                    applyJsonChange(16, templateData);
                                    break;
                            }
                        }
                    }
                    if (templateData.getChangedTextJson() != null) {
                        TextJson changedTextJson = templateData.getChangedTextJson();
                        // Text changes are ignored entirely when the text is null or empty.
                        if (changedTextJson != null && changedTextJson.getText() != null && changedTextJson.getText().length() > 0 && changedTextJson.getReEdited() && changedTextJson.getStatus() != null) {
                            switch (changedTextJson.getStatus().intValue()) {
                                case 1:
                                    TextSticker textSticker = createTextSticker(changedTextJson);
                                    // The sticker is added only with position and angle present
                                    // and both canvas sizes positive; otherwise it is built but
                                    // not shown, and the change is still recorded.
                                    if (this.stickerView != null && changedTextJson.getXPos() != null && changedTextJson.getYPos() != null && changedTextJson.getAngle() != null && width > 0.0f && height > 0.0f) {
                                        this.stickerView.addTextSticker(textSticker, changedTextJson.getId(), changedTextJson.getXPos(), changedTextJson.getYPos(), f6, f5, changedTextJson.getAngle());
                                    }
                                    applyJsonChange(8, templateData);
                                    applyChangedJson(changedTextJson, null, null, true, null, null);
                                    break;
                                case 2:
                                    // An edit removes the old text first, so if the add below is
                                    // skipped, the text disappears.
                                    StickerView stickerView2 = this.stickerView;
                                    if (stickerView2 != null) {
                                        stickerView2.removeSticker(changedTextJson.getId());
                                    }
                                    TextSticker updatedTextSticker = createTextSticker(changedTextJson);
                                    if (this.stickerView != null && changedTextJson.getXPos() != null && changedTextJson.getYPos() != null && changedTextJson.getAngle() != null && width > 0.0f && height > 0.0f) {
                                        this.stickerView.addTextSticker(updatedTextSticker, changedTextJson.getId(), changedTextJson.getXPos(), changedTextJson.getYPos(), f6, f5, changedTextJson.getAngle());
                                    }
                                    applyJsonChange(11, templateData);
                                    applyChangedJson(changedTextJson, null, null, true, null, null);
                                    break;
                                case 3:
                                    StickerView stickerView3 = this.stickerView;
                                    if (stickerView3 != null) {
                                        stickerView3.removeSticker(changedTextJson.getId());
                                    }
                                    // Removal records only applyJsonChange, without
                                    // applyChangedJson.
                                    applyJsonChange(10, templateData);
                                    break;
                            }
                        }
                    }
                    if (templateData.getChangedLayerJson() != null) {
                        // Each entry is a swap, not a move, and they run in list order: on [A, B,
                        // C], swaps (0, 2) then (2, 1) give [C, B, A] and then [C, A, B].
                        if (!(templateData.getChangedLayerJson().getLayerPositionList() == null || templateData.getChangedLayerJson().getLayerPositionList().size() == 0)) {
                            // clone gives a shallow copy, so swapping it leaves the order of
                            // templateData's own list unchanged. A null sticker list throws and
                            // ends in the error toast.
                            ArrayList stickerJson = (ArrayList) templateData.getStickerJson().clone();
                            for (int i9 = 0; i9 < templateData.getChangedLayerJson().getLayerPositionList().size(); i9++) {
                                int fromPosition = ((LayerPosition) templateData.getChangedLayerJson().getLayerPositionList().get(i9)).getFromPosition();
                                int toPosition = ((LayerPosition) templateData.getChangedLayerJson().getLayerPositionList().get(i9)).getToPosition();
                                if (stickerJson.size() >= fromPosition && stickerJson.size() >= toPosition) {
                                    Collections.swap(stickerJson, fromPosition, toPosition);
                                }
                                this.stickerView.swapStickerLayers(((LayerPosition) templateData.getChangedLayerJson().getLayerPositionList().get(i9)).getFromPosition(), ((LayerPosition) templateData.getChangedLayerJson().getLayerPositionList().get(i9)).getToPosition());
                            }
                            // Set only after every swap has been applied; the following
                            // applyJsonChange gets null, not templateData.
                            this.layerState.setAllValues(templateData.getChangedLayerJson());
                            applyJsonChange(14, null);
                        }
                    }
                    refreshStickerList();
                } else {
                    if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                        showToast(this.activity.getResources().getString(R.string.err_process_img));
                    }
                    return;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                    showToast(this.activity.getResources().getString(R.string.err_process_img));
                }
            }
            // Reached after success or after a caught failure, but not after the zero-size return
            // above.
            syncStickerIndexes();
            refreshStickerList();
        }
    }
}
