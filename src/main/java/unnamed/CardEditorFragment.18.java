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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Editor screen that draws a card template onto its canvas. Stickers, pictograms and text are
 * placed on the three sticker views held here, and loadDesign keeps the canvas in step with a
 * TemplateItem.
 */
public class CardEditorFragment extends BaseFragment implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, ActivityCallback {
    /**
     * Static, so every instance of this fragment shares one value. It is passed to every sticker
     * placement in loadDesign.
     */
    public static float density;
    public float canvasScale;
    public float canvasWidth;
    public float canvasHeight;
    public EditorCallback2 callbackHandler;
    public BackgroundCallback listener;
    public RelativeLayout bottomBar2;
    public FrameLayout frameContainer;
    public LinearLayout linearContainer;
    public CardView cardContainer;
    public CustomBorderImageView borderImageView;
    public RelativeLayout overlayContainer;
    public ImageView imageView2;
    public ImageView imageView;
    public ImageView headerImage;
    public RelativeLayout backgroundLayout;
    public ImageView bgImageView;
    public ScalableImageView backgroundView;
    public ImageView bgTransparentImageView;
    public TemplateItem templateData2;
    public TemplateItem templateData;
    public int sizeMode = 1;

    public String backgroundImageUrl = "";
    public boolean isCanvasReady;
    public UploadHelper colorPicker;
    public int pageIndex = -1;
    public Activity activity;
    public VignetteFilter cardProcessor;
    public ImageLoader2 imageLoader;
    public StickerView stickerView;
    public StickerView imageStickerView;
    public StickerView frameStickerView;
    public Bitmap bitmapSticker3 = null;
    public Bitmap bitmapSticker4 = null;
    public Bitmap bitmapSticker5 = null;
    public Bitmap bitmapSticker6 = null;
    public Bitmap bitmapSticker7 = null;
    public Bitmap bitmapSticker8 = null;
    public AdjustFilter colorPicker2;
    public MyCardViewNew cardView;
    public SaturationFilter bitmapCache;
    public Bitmap overlayBitmap = null;
    public Bitmap cachedBitmap = null;
    public TypedHolder gpuImage = null;
    public WhiteBalanceFilter drawingHolder;
    public Bitmap backgroundBitmap4 = null;
    public Bitmap backgroundBitmap5 = null;
    public Bitmap backgroundBitmap6 = null;
    public float zoomLevel = 0f;
    public AdjustFilter bottomPanel;
    public boolean enabled = true;
    public TemplateItem backgroundInfo;
    public final ArrayList proFeatureNames = new ArrayList();
    public EditorToolbar layerDrawer;
    public boolean featuresCollected = false;
    public boolean isSaving = false;
    public boolean optionEnabled = false;
    public boolean extraOptionEnabled = false;
    public boolean hasChanges = false;
    public float alphaValue = 0f;
    public boolean isBorderEnabled = false;
    public boolean customRatioPending = false;
    public TemplateItem lastJson;
    public long lastClickTime = 0;
    public final ImageSelectionHolder colorPalette;

    /**
     * Applies one template state to the canvas. The background is reapplied from the background
     * JSON on every call. For frames, image stickers, stickers, pictograms and text, only the
     * single "changed" item of each kind is applied, chosen by its status code. The order is
     * fixed: background, canvas size, frame, image stickers, stickers, pictograms, text, then
     * layer order. Any throwable inside the try is printed and shown as the error toast. The
     * closing snapshot and refresh still run after that; only the zero-size early return skips
     * them.
     */
    public final void loadDesign(TemplateItem templateItem) {
        try {
            clearSelection();

            // Background settings
            if (templateItem.getBackgroundJson() != null) {
                templateItem.getBackgroundJson().toString();

                // Apply to filter class
                EditorConstants.sweepCount = templateItem.getBackgroundJson().getBackgroundBlur();
                EditorConstants.fontName = templateItem.getBackgroundJson().getBackgroundFilterName();
                EditorConstants.opacityPercent = templateItem.getBackgroundJson().getBackgroundFilterIntensity();
                EditorConstants.nameText = templateItem.getBackgroundJson().getBackgroundBlendName();
                EditorConstants.progressValue = templateItem.getBackgroundJson().getBackgroundBlendOpacity();
                EditorConstants.lineWidth = templateItem.getBackgroundJson().getBackgroundImageScale();
                EditorConstants.valueText = templateItem.getBackgroundJson().getBackgroundTexture();
                EditorConstants.tickCount = templateItem.getBackgroundJson().getBackgroundTextureType();
                EditorConstants.suffixText = templateItem.getBackgroundJson().getBackgroundColor();
                EditorConstants.fillStyle = templateItem.getBackgroundJson().getObGradientColor();
                EditorConstants.defaultColorIndex = templateItem.getBackgroundJson().getBackgroundCustomFilterId();
                EditorConstants.brightness = templateItem.getBackgroundJson().getBackgroundCustomFilterIntensity();
                // Background border settings
                KeyboardUtils.borderEnabled = templateItem.getBackgroundJson().isBackgroundBorderEnabled();
                KeyboardUtils.borderSize = templateItem.getBackgroundJson().getBackgroundBorderSize();
                KeyboardUtils.borderSolidColor = templateItem.getBackgroundJson().getBackgroundBorderSolidColor();
                KeyboardUtils.borderGradientColor = templateItem.getBackgroundJson().getBackgroundBorderGradientColor();
                KeyboardUtils.borderTexture = templateItem.getBackgroundJson().getBackgroundBorderTexture();
                KeyboardUtils.borderTextureType = templateItem.getBackgroundJson().getBackgroundBorderTextureType();

                // Reflecting these settings on the canvas
                if (templateItem.getBackgroundJson().getBackgroundImage() != null && templateItem.getBackgroundJson().getBackgroundImage().length() > 0) {
                    // Absolute http, https and file addresses are used unchanged.
                    // backgroundImageUrl always holds exactly the string handed to the loader.
                    if (templateItem.getBackgroundJson().getBackgroundImage().startsWith("http://") || templateItem.getBackgroundJson().getBackgroundImage().startsWith("https://") || templateItem.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                        backgroundImageUrl = templateItem.getBackgroundJson().getBackgroundImage();
                        loadImageInto(backgroundView, templateItem.getBackgroundJson().getBackgroundImage());
                    } else {
                        // Only an isOffline value of 0 adds the base-URL prefix; any other value
                        // treats the path as local. Example: a path bg.png with isOffline 0 is
                        // loaded from ApiConstants.baseUrl followed by bg.png.
                        if (templateItem.getIsOffline() == 0) {
                            // Online template: relative path on the server
                            backgroundImageUrl = ApiConstants.baseUrl + templateItem.getBackgroundJson().getBackgroundImage();
                            loadImageInto(backgroundView, ApiConstants.baseUrl + templateItem.getBackgroundJson().getBackgroundImage());
                        } else {
                            // Template data included in this app
                            backgroundImageUrl = templateItem.getBackgroundJson().getBackgroundImage();
                            loadImageInto(backgroundView, templateItem.getBackgroundJson().getBackgroundImage());
                        }
                    }
                } else if (templateItem.getBackgroundJson().getObGradientColor() != null) {
                    // Clears any earlier image so it does not cover the gradient.
                    // backgroundImageUrl is emptied so no earlier image address outlives the
                    // switch.
                    backgroundView.setImageBitmap(null);
                    backgroundImageUrl = "";
                    GradientColor currentGradient = templateItem.getBackgroundJson().getObGradientColor();
                    // A gradient needs at least two colors. With fewer, the view is left cleared
                    // and no gradient is drawn.
                    if (currentGradient != null && currentGradient.getColorList() != null && currentGradient.getColorList().length >= 2) {
                        if (currentGradient.getGradientType() == 0) {
                            FilterBuilder builder = FilterBuilder.create();
                            builder.setAngle(currentGradient.getAngle());
                            builder.setColors(ActivityUtils.parseColorArray(currentGradient.getColorList()));
                            builder.applyTo(backgroundView);
                        } else if (currentGradient.getGradientType() == 1) {
                            //set radius
                            if (currentGradient.getGradientRadius() <= 0) {
                                currentGradient.setGradientRadius(100.0f);
                            }
                            // The radius is a percent of the shorter canvas side. Example: a 1080
                            // by 1920 canvas with radius 50 gives 1080 * 50 / 100 = 540.
                            // canvasWidth and canvasHeight must already be set; while they are
                            // zero the radius comes out as zero.
                            float base = (canvasWidth > canvasHeight) ? canvasHeight : canvasWidth;
                            FilterBuilder builder = FilterBuilder.createRadial(base * currentGradient.getGradientRadius() / 100f);
                            builder.setColors(ActivityUtils.parseColorArray(currentGradient.getColorList()));
                            builder.applyTo(backgroundView);
                        } else if (currentGradient.getGradientType() == 2) {
                            FilterBuilder builder = FilterBuilder.createSweep();
                            builder.setAngle(currentGradient.getAngle());
                            builder.setColors(ActivityUtils.parseColorArray(currentGradient.getColorList()));
                            builder.applyTo(backgroundView);
                        }
                        // Reached for any gradient with two or more colors. This includes type
                        // values other than 0, 1 and 2, which draw nothing.
                        backgroundBitmap4 = null;
                    }
                } else if (templateItem.getBackgroundJson().getBackgroundTexture() != null && !templateItem.getBackgroundJson().getBackgroundTexture().isEmpty()) {
                    templateItem.getBackgroundJson().getBackgroundTexture();

                    String imagePath = templateItem.getBackgroundJson().getBackgroundTexture();
                    // The texture path is handed on with its type unchanged. Unlike the image
                    // branch, no base-URL prefix is added here.
                    loadImage(templateItem.getBackgroundJson().getBackgroundTextureType(), imagePath);
                } else {
                    backgroundView.setImageBitmap(null);
                    backgroundImageUrl = "";
                    if (templateItem.getBackgroundJson().getBackgroundColor() != null && !templateItem.getBackgroundJson().getBackgroundColor().isEmpty()) {
                        // Color.parseColor throws on a string it cannot read. That ends the whole
                        // load in the outer catch, so the later layers are not applied.
                        backgroundView.setBackgroundColor(Color.parseColor(ActivityUtils.normalizeColorCode(templateItem.getBackgroundJson().getBackgroundColor())));
                        backgroundBitmap4 = null;
                    } else {
                        // Fully transparent when no color is given, so an earlier template's color
                        // does not stay behind.
                        backgroundView.setBackgroundColor(0x00000000);
                        backgroundBitmap4 = null;
                    }
                }

                // Border around the card
                if (borderImageView != null) {
                    // Cleared first so that a disabled border leaves no old image behind.
                    borderImageView.setImageBitmap(null);
                    if (KeyboardUtils.borderEnabled) {
                        // listener is cast to EditorHost here and below. Any other
                        // BackgroundCallback throws ClassCastException, which the outer catch
                        // reports as a load error.
                        if (listener != null) {
                            ((EditorHost) listener).setBorderVisible(true);
                        }

                        // The border size is posted before the border image is applied. The
                        // disabled branch posts 0 instead.
                        postUpdate(KeyboardUtils.borderSize);

                        applyBorder(
                                KeyboardUtils.borderSolidColor,
                                KeyboardUtils.borderGradientColor,
                                KeyboardUtils.borderTexture,
                                KeyboardUtils.borderTextureType,
                                borderImageView
                        );

                        // Pass the border values on to the host
                        if (listener != null) {
                            ((EditorHost) listener).updateBackgroundImage(
                                    KeyboardUtils.borderSolidColor,
                                    KeyboardUtils.borderGradientColor,
                                    KeyboardUtils.borderTexture,
                                    KeyboardUtils.borderTextureType
                            );
                        }
                    } else {
                        postUpdate(0);

                        if (listener != null) {
                            ((EditorHost) listener).setBorderVisible(false);
                        }
                    }
                }
                // Runs for every template that has a background JSON, whether or not a border is
                // enabled.
                applyJsonChange(null, null, null, false, templateItem.getBackgroundJson(), null);
                // Queued with a 150 ms delay rather than run inline.
                getHandler().postDelayed(new ToggleRunnable(this, 9), 150);

            }


            // Get width and height of template item
            float templateWidth = templateItem.getWidth();
            float templateHeight = templateItem.getHeight();
            float validWidth = templateWidth;
            float validHeight = templateHeight;

            // A template without a size cannot be shown
            if (validWidth == 0 || validHeight == 0) {
                if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                    showToast(activity.getResources().getString(com.bg.socialcardmaker.R.string.err_process_img));
                }
                return;
            }

            // All three sticker views get the template size before any sticker is placed. Every
            // placement call below also passes these same values.
            imageStickerView.viewWidth = validWidth;
            imageStickerView.viewHeight = validHeight;
            stickerView.viewWidth = validWidth;
            stickerView.viewHeight = validHeight;
            frameStickerView.viewWidth = validWidth;
            frameStickerView.viewHeight = validHeight;

            // Set ratio of card view
            cardView.setAspectRatio(validWidth / validHeight, validWidth, validHeight);
            cardView.setRestartActivity(this);

            // Status of a changed item: 1 = delete, 2 = update, 3 = add, 4 = select

            // Frame sticker: only updates are handled
            if (templateItem.getFrameImageStickerJson() != null && templateItem.getChangedFrameStickerJson() != null) {
                ArrayList<FrameStickerData> oldItems = templateItem.getFrameImageStickerJson();
                FrameStickerData frameStickerData = templateItem.getChangedFrameStickerJson();
                oldItems.toString();

                // Only status 2 is handled for frames; any other status is ignored.
                switch (frameStickerData.getStatus()) {
                    case 2:
                        // binarySearch finds the entry only if the frame list is sorted by id in
                        // the comparator's order. When the id is absent it returns a negative
                        // index and get throws. The outer catch then ends the whole load with the
                        // error toast, so the later layer steps are not applied. The same holds
                        // for every lookup below.
                        int frameIndex = Collections.binarySearch(oldItems, new FrameStickerData(templateItem.getChangedFrameStickerJson().getId()), new IdComparator(16));
                        FrameStickerData targetFrame = oldItems.get(frameIndex);
                        applyFrameSticker(targetFrame);
                        targetFrame.getBlurValue();
                        // The list entry, not the changed entry, is what gets applied and
                        // recorded.
                        applyJsonChange(null, null, null, true, null, targetFrame);
                        break;
                }
            }

            // Apply image sticker
            if (templateItem.getImageStickerJson() != null && templateItem.getChangedImageStickerJson() != null) {
                ArrayList<ImageStickerData> oldStickers = templateItem.getImageStickerJson();
                ImageStickerData imageStickerData = templateItem.getChangedImageStickerJson();
                // For statuses 2 and 4 the changed entry supplies only the id, and the full data
                // comes from the list. For statuses 1 and 3 the changed entry itself is used.
                switch (imageStickerData.getStatus()) {
                    case 1:
                        imageStickerView.removeSticker(imageStickerData.getId());
                        break;

                    case 2:
                        int imageStickerIndex = Collections.binarySearch(oldStickers, new ImageStickerData(templateItem.getChangedImageStickerJson().getId()), new IdComparator(18));
                        // From here on the list entry replaces the changed one, so the reEdited
                        // flag, image and position all come from the list.
                        imageStickerData = oldStickers.get(imageStickerIndex);

                        // A plain update removes the sticker and rebuilds it in every case. A
                        // re-edited one is rebuilt only if it is still on the view.
                        if (!imageStickerData.getReEdited()) {
                            imageStickerView.removeSticker(imageStickerData.getId());

                            if (imageStickerData.getImageStickerImage() != null && imageStickerData.getImageStickerImage().length() > 0) {
                                float stickerWidth = imageStickerData.getWidth();
                                float stickerHeight = imageStickerData.getHeight();
                                float xPos = imageStickerData.getXPos();
                                float yPos = imageStickerData.getYPos();
                                double angle = imageStickerData.getAngle();

                                if (imageStickerData.getImageStickerImage().startsWith("file://")) {
                                    // Local file path
                                    Bitmap bitmapLoaded = BitmapFactory.decodeFile(imageStickerData.getImageStickerImage().replace("file://", ""));
                                    bitmapSticker3 = AbstractByteSink.resizeBitmap(bitmapLoaded, stickerWidth, stickerHeight);

                                    // When no bitmap comes back, the removal above stands and the
                                    // sticker stays off the view.
                                    if (bitmapSticker3 != null) {
                                        Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker3);

                                        BaseSticker stickerResource = new BaseSticker(stickerDrawable);
                                        imageStickerView.removeSticker(imageStickerData.getId());
                                        stickerResource.setUrl(imageStickerData.getImageStickerImage());
                                        ((Sticker) stickerResource).setAlpha(imageStickerData.getOpacity());

                                        // The last argument marks the source: false for a decoded
                                        // file and true for an asset drawable. Every placement
                                        // below follows the same pattern.
                                        imageStickerView.replaceImageSticker(stickerResource, imageStickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, false);
                                    }
                                } else {
                                    // Remote loads finish later in the callback, so the sticker
                                    // stays removed until the image arrives. A failed load goes to
                                    // the error callback, and nothing is re-added here.
                                    if (imageStickerData.getImageStickerImage().startsWith("http://") || imageStickerData.getImageStickerImage().startsWith("https://")) {
                                        // Full http or https URL
                                        imageLoader.load(imageStickerData.getImageStickerImage(),
                                                new ReEditedImageLoadCallback(this, imageStickerData, xPos, yPos, validWidth, validHeight, angle, 0),
                                                new ImageLoadErrorCallback(4),
                                                LoadPriority.IMMEDIATE
                                        );
                                    } else {
                                        if (templateItem.getIsOffline() == 0) {
                                            // Online template: relative path on the server
                                            imageLoader.load(ApiConstants.baseUrl + imageStickerData.getImageStickerImage(),
                                                    new ReEditedImageLoadCallback(this, imageStickerData, xPos, yPos, validWidth, validHeight, angle, 1),
                                                    new ImageLoadErrorCallback(5),
                                                    LoadPriority.IMMEDIATE
                                            );
                                        } else {
                                            // Read from the app's assets
                                            Drawable stickerDrawable = Drawable.createFromStream(activity.getAssets().open(imageStickerData.getImageStickerImage()), null);

                                            // Unlike the file branch, the asset drawable is not
                                            // resized; the stored width and height go to the
                                            // sticker instead. A missing asset makes open throw,
                                            // which ends the load in the outer catch.
                                            BaseSticker stickerResource = new BaseSticker(stickerDrawable, stickerWidth, stickerHeight);
                                            stickerResource.setUrl(imageStickerData.getImageStickerImage());
                                            ((Sticker) stickerResource).setAlpha(imageStickerData.getOpacity());
                                            imageStickerView.removeSticker(imageStickerData.getId());

                                            imageStickerView.replaceImageSticker(stickerResource, imageStickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, true);
                                        }
                                    }
                                }
                            }

                        } else {
                            // Re-edited: only rebuild a sticker that is still on the view
                            if (imageStickerView.findStickerById(imageStickerData.getId()) != null) {
                                // The re-edited path removes the sticker explicitly and then uses
                                // add rather than replace.
                                if (imageStickerData.getImageStickerImage() != null && imageStickerData.getImageStickerImage().length() > 0) {
                                    float stickerWidth = imageStickerData.getWidth();
                                    float stickerHeight = imageStickerData.getHeight();
                                    float xPos = imageStickerData.getXPos();
                                    float yPos = imageStickerData.getYPos();
                                    double angle = imageStickerData.getAngle();

                                    if (imageStickerData.getImageStickerImage().startsWith("file://")) {
                                        // Local file path
                                        bitmapSticker4 = BitmapFactory.decodeFile(imageStickerData.getImageStickerImage().replace("file://", ""));
                                        // The decoded bitmap is replaced by its resized copy in
                                        // the same field.
                                        bitmapSticker4 = AbstractByteSink.resizeBitmap(bitmapSticker4, stickerWidth, stickerHeight);

                                        if (bitmapSticker4 != null) {
                                            Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker4);

                                            // First erase it
                                            imageStickerView.removeSticker(imageStickerData.getId());

                                            BaseSticker stickerResource = new BaseSticker(stickerDrawable);
                                            stickerResource.setUrl(imageStickerData.getImageStickerImage());
                                            ((Sticker) stickerResource).setAlpha(imageStickerData.getOpacity());

                                            // Then re-add the sticker
                                            imageStickerView.addImageSticker(stickerResource, imageStickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, false);
                                        }
                                    } else {
                                        if (imageStickerData.getImageStickerImage().startsWith("http://") || imageStickerData.getImageStickerImage().startsWith("https://")) {
                                            // Full http or https URL
                                            imageLoader.load(imageStickerData.getImageStickerImage(),
                                                    new ReEditedImageLoadCallback(this, imageStickerData, xPos, yPos, validWidth, validHeight, angle, 2),
                                                    new ImageLoadErrorCallback(6),
                                                    LoadPriority.IMMEDIATE
                                            );
                                        } else {
                                            if (templateItem.getIsOffline() == 0) {
                                                // Online template: relative path on the server
                                                imageLoader.load(ApiConstants.baseUrl + imageStickerData.getImageStickerImage(),
                                                        new StickerImageListener(this, imageStickerData, stickerWidth, stickerHeight, xPos, yPos, validWidth, validHeight, angle, 0),
                                                        new ImageLoadErrorCallback(7),
                                                        LoadPriority.IMMEDIATE
                                                );
                                            } else {
                                                // Read from the app's assets
                                                Drawable stickerDrawable = Drawable.createFromStream(activity.getAssets().open(imageStickerData.getImageStickerImage()), null);

                                                BaseSticker stickerResource = new BaseSticker(stickerDrawable, stickerWidth, stickerHeight);

                                                // First erase it
                                                imageStickerView.removeSticker(imageStickerData.getId());

                                                stickerResource.setUrl(imageStickerData.getImageStickerImage());
                                                ((Sticker) stickerResource).setAlpha(imageStickerData.getOpacity());

                                                // Then re-add the sticker
                                                imageStickerView.addImageSticker(stickerResource, imageStickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // Add uses the changed entry directly, with no list lookup and no removal
                    // first.
                    case 3:
                        // An empty image path adds nothing.
                        if (imageStickerData.getImageStickerImage() != null && imageStickerData.getImageStickerImage().length() > 0) {
                            float stickerWidth = imageStickerData.getWidth();
                            float stickerHeight = imageStickerData.getHeight();
                            float xPos = imageStickerData.getXPos();
                            float yPos = imageStickerData.getYPos();
                            double angle = imageStickerData.getAngle();

                            if (imageStickerData.getImageStickerImage().startsWith("file://")) {
                                // Local file path
                                bitmapSticker5 = AbstractByteSink.resizeBitmap(BitmapFactory.decodeFile(imageStickerData.getImageStickerImage().replace("file://", "")), stickerWidth, stickerHeight);

                                if (bitmapSticker5 != null) {
                                    Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker5);

                                    BaseSticker stickerResource = new BaseSticker(stickerDrawable);
                                    stickerResource.setUrl(imageStickerData.getImageStickerImage());
                                    ((Sticker) stickerResource).setAlpha(imageStickerData.getOpacity());

                                    imageStickerView.addImageSticker(stickerResource, imageStickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, false);
                                }
                            } else {
                                if (imageStickerData.getImageStickerImage().startsWith("http://") || imageStickerData.getImageStickerImage().startsWith("https://")) {
                                    // Full http or https URL
                                    imageLoader.load(imageStickerData.getImageStickerImage(),
                                            new StickerImageListener(this, stickerWidth, stickerHeight, imageStickerData, xPos, yPos, validWidth, validHeight, angle, 1),
                                            new ImageLoadErrorCallback(8),
                                            LoadPriority.IMMEDIATE
                                    );
                                } else {
                                    if (templateItem.getIsOffline() == 0) {
                                        // Online template: relative path on the server
                                        imageLoader.load(ApiConstants.baseUrl + imageStickerData.getImageStickerImage(),
                                                new StickerImageListener(this, stickerWidth, stickerHeight, imageStickerData, xPos, yPos, validWidth, validHeight, angle, 2),
                                                new ImageLoadErrorCallback(9),
                                                LoadPriority.IMMEDIATE
                                        );
                                    } else {
                                        // Read from the app's assets
                                        Drawable stickerDrawable = Drawable.createFromStream(activity.getAssets().open(imageStickerData.getImageStickerImage()), null);

                                        BaseSticker stickerResource = new BaseSticker(stickerDrawable, stickerWidth, stickerHeight);
                                        stickerResource.setUrl(imageStickerData.getImageStickerImage());
                                        ((Sticker) stickerResource).setAlpha(imageStickerData.getOpacity());

                                        imageStickerView.addImageSticker(stickerResource, imageStickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, true);
                                    }
                                }
                            }
                        }
                        break;
                    case 4:
                        // Selection makes the list entry current and passes its image to
                        // saveStickerState with imageStickerView.
                        int origin = Collections.binarySearch(oldStickers, new ImageStickerData(templateItem.getChangedImageStickerJson().getId()), new IdComparator(17));
                        imageStickerData = oldStickers.get(origin);

                        // Switch active sticker
                        imageStickerView.setCurrentSticker(imageStickerData.getId());
                        saveStickerState(imageStickerData.getImageStickerImage(), imageStickerView);
                        break;
                }
            }

            // Apply sticker
            if (templateItem.getChangedStickerJson() != null && templateItem.getChangedStickerJson() != null) {
                ArrayList<StickerData2> oldStickers = templateItem.getStickerJson();
                StickerData2 stickerData = templateItem.getChangedStickerJson();
                switch (stickerData.getStatus()) {
                    case 1:
                        if (stickerView != null) {
                            stickerView.removeSticker(stickerData.getId());
                        }
                        break;

                    case 2:
                        int stickerIndex = Collections.binarySearch(oldStickers, new StickerData2(templateItem.getChangedStickerJson().getId()), new IdComparator(20));
                        stickerData = oldStickers.get(stickerIndex);

                        // Same split as for image stickers: a plain update always rebuilds, and a
                        // re-edited one only while it is still on the view.
                        if (!stickerData.getReEdited()) {
                            if (stickerView != null) {
                                stickerView.removeSticker(stickerData.getId());
                            }

                            if (stickerData.getStickerImage() != null && stickerData.getStickerImage().length() > 0) {
                                float stickerWidth = stickerData.getWidth();
                                float stickerHeight = stickerData.getHeight();
                                float xPos = stickerData.getXPos();
                                float yPos = stickerData.getYPos();
                                double angle = stickerData.getAngle();

                                if (stickerData.getStickerImage().startsWith("file://")) {
                                    // Local file path, possibly inside android_asset
                                    if (stickerData.getStickerImage().contains("android_asset")) {
                                        Bitmap bitmap = FileUtils.loadBitmapFromAssets(activity, stickerData.getStickerImage());
                                        // Bitmap.createBitmap throws on a null source, so an
                                        // unreadable asset or file ends the load here, before the
                                        // null check below. This branch has no local try, so the
                                        // outer catch takes it and the later layers are not
                                        // applied.
                                        bitmapSticker6 = Bitmap.createBitmap((Bitmap) bitmap);
                                    } else {
                                        bitmapSticker6 = BitmapFactory.decodeFile(stickerData.getStickerImage().replace("file://", ""));
                                        bitmapSticker6 = Bitmap.createBitmap((Bitmap) bitmapSticker6);
                                    }

                                    if (bitmapSticker6 != null) {
                                        Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker6);

                                        // The file branch gives the sticker its stored width and
                                        // height.
                                        DrawableSticker stickerObject = new DrawableSticker(stickerDrawable, stickerWidth, stickerHeight);
                                        stickerView.removeSticker(stickerData.getId());
                                        stickerObject.setUrl(stickerData.getStickerImage());
                                        stickerObject.setIsFree(stickerData.getIsFree());
                                        stickerObject.setIndex(stickerData.getStickerIndex());
                                        ((Sticker) stickerObject).setAlpha(stickerData.getOpacity());
                                        stickerObject.setStickerColorChange(stickerData.getStickerColorChange());
                                        stickerObject.setStickerVisible(stickerData.getStickerVisible());
                                        stickerObject.setStickerLock(stickerData.getStickerLock());
                                        stickerObject.setDrawingSticker(stickerData.isDrawingSticker());

                                        // Color is applied only when present. normalizeColorCode
                                        // must yield a string that parseColor accepts, otherwise
                                        // the parse throws.
                                        if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                            ActivityUtils.normalizeColorCode(stickerData.getColor());
                                            stickerObject.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor())));
                                        }
                                        stickerView.replaceDrawableSticker(stickerObject, stickerData, stickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, false);
                                    }
                                } else {
                                    if (stickerData.getStickerImage().startsWith("http://") || stickerData.getStickerImage().startsWith("https://")) {
                                        // Full http or https URL
                                        imageLoader.load(stickerData.getStickerImage(),
                                                new StickerImageLoader(this, stickerData, stickerWidth, stickerHeight, xPos, yPos, validWidth, validHeight, angle, 0),
                                                new ImageLoadErrorCallback(10),
                                                LoadPriority.IMMEDIATE
                                        );
                                    } else {
                                        if (templateItem.getIsOffline() == 0) {
                                            // Online template: relative path on the server
                                            imageLoader.load(ApiConstants.baseUrl + stickerData.getStickerImage(),
                                                    new StickerImageLoader(this, stickerData, stickerWidth, stickerHeight, xPos, yPos, validWidth, validHeight, angle, 1),
                                                    new ImageLoadErrorCallback(11),
                                                    LoadPriority.IMMEDIATE
                                            );
                                        } else {
                                            // Read from the app's assets
                                            Drawable stickerDrawable = Drawable.createFromStream(activity.getAssets().open(stickerData.getStickerImage()), null);

                                            // Here the asset drawable is built without the stored
                                            // width and height, unlike the file branch.
                                            DrawableSticker stickerObject = new DrawableSticker(stickerDrawable);
                                            stickerObject.setUrl(stickerData.getStickerImage());
                                            stickerObject.setIndex(stickerData.getStickerIndex());
                                            ((Sticker) stickerObject).setAlpha(stickerData.getOpacity());
                                            stickerObject.setIsFree(stickerData.getIsFree());
                                            stickerObject.setStickerColorChange(stickerData.getStickerColorChange());
                                            stickerObject.setStickerVisible(stickerData.getStickerVisible());
                                            stickerObject.setStickerLock(stickerData.getStickerLock());
                                            stickerObject.setDrawingSticker(stickerData.isDrawingSticker());

                                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                ActivityUtils.normalizeColorCode(stickerData.getColor());
                                                stickerObject.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor())));
                                            }
                                            stickerView.removeSticker(stickerData.getId());
                                            stickerView.replaceDrawableSticker(stickerObject, stickerData, stickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, true);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Re-edited: only rebuild a sticker that is still on the view
                            if (stickerView.findStickerById(stickerData.getId()) != null) {
                                // An empty image path leaves the re-edited sticker on the view as
                                // it is.
                                if (stickerData.getStickerImage() != null && stickerData.getStickerImage().length() > 0) {
                                    float stickerWidth = stickerData.getWidth();
                                    float stickerHeight = stickerData.getHeight();
                                    float xPos = stickerData.getXPos();
                                    float yPos = stickerData.getYPos();
                                    double angle = stickerData.getAngle();

                                    if (stickerData.getStickerImage().startsWith("file://")) {
                                        // Local file path, possibly inside android_asset
                                        try {
                                            // This try catches decode failures locally. A bad file
                                            // therefore skips only this sticker, and the
                                            // pictogram, text and layer steps that follow still
                                            // run.
                                            if (stickerData.getStickerImage().contains("android_asset")) {
                                                Bitmap bitmap = FileUtils.loadBitmapFromAssets(activity, stickerData.getStickerImage());
                                                bitmapSticker7 = Bitmap.createBitmap((Bitmap) bitmap);
                                            } else {
                                                bitmapSticker7 = BitmapFactory.decodeFile(stickerData.getStickerImage().replace("file://", ""));
                                                bitmapSticker7 = Bitmap.createBitmap((Bitmap) bitmapSticker7);
                                            }

                                            if (bitmapSticker7 != null) {
                                                Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker7);

                                                // first erase the existing sticker
                                                stickerView.removeSticker(stickerData.getId());

                                                DrawableSticker drawableSticker = new DrawableSticker(stickerDrawable, stickerWidth, stickerHeight);
                                                drawableSticker.setUrl(stickerData.getStickerImage());
                                                drawableSticker.setIsFree(stickerData.getIsFree());
                                                drawableSticker.setIndex(stickerData.getStickerIndex());
                                                ((Sticker) drawableSticker).setAlpha(stickerData.getOpacity());
                                                drawableSticker.setStickerColorChange(stickerData.getStickerColorChange());
                                                drawableSticker.setStickerVisible(stickerData.getStickerVisible());
                                                drawableSticker.setStickerLock(stickerData.getStickerLock());
                                                drawableSticker.setDrawingSticker(stickerData.isDrawingSticker());

                                                if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                    ActivityUtils.normalizeColorCode(stickerData.getColor());
                                                    drawableSticker.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor())));
                                                }
                                                stickerView.addDrawableSticker(drawableSticker, stickerData, stickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, false);
                                            }
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        if (stickerData.getStickerImage().startsWith("http://") || stickerData.getStickerImage().startsWith("https://")) {
                                            // Full http or https URL
                                            imageLoader.load(stickerData.getStickerImage(),
                                                    new StickerImageLoader(this, stickerData, stickerWidth, stickerHeight, xPos, yPos, validWidth, validHeight, angle, 2),
                                                    new ImageLoadErrorCallback(12),
                                                    LoadPriority.IMMEDIATE
                                            );
                                        } else {
                                            if (templateItem.getIsOffline() == 0) {
                                                // Online template: relative path on the server
                                                imageLoader.load(ApiConstants.baseUrl + stickerData.getStickerImage(),
                                                        new StickerImageLoader(this, stickerData, stickerWidth, stickerHeight, xPos, yPos, validWidth, validHeight, angle, 3),
                                                        new ImageLoadErrorCallback(13),
                                                        LoadPriority.IMMEDIATE
                                                );
                                            } else {
                                                // Read from the app's assets
                                                Drawable stickerDrawable = Drawable.createFromStream(activity.getAssets().open(stickerData.getStickerImage()), null);

                                                // Delete before copying
                                                stickerView.removeSticker(stickerData.getId());

                                                DrawableSticker stickerObject = new DrawableSticker(stickerDrawable);
                                                stickerObject.setUrl(stickerData.getStickerImage());
                                                stickerObject.setIndex(stickerData.getStickerIndex());
                                                ((Sticker) stickerObject).setAlpha(stickerData.getOpacity());
                                                stickerObject.setIsFree(stickerData.getIsFree());
                                                stickerObject.setStickerColorChange(stickerData.getStickerColorChange());
                                                stickerObject.setStickerVisible(stickerData.getStickerVisible());
                                                stickerObject.setStickerLock(stickerData.getStickerLock());
                                                stickerObject.setDrawingSticker(stickerData.isDrawingSticker());

                                                if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                    ActivityUtils.normalizeColorCode(stickerData.getColor());
                                                    stickerObject.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor())));
                                                }

                                                // Then re-add the sticker
                                                stickerView.addDrawableSticker(stickerObject, stickerData, stickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, true);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Recorded for every update, even when the re-edited sticker was no longer
                        // on the view and nothing was rebuilt.
                        applyJsonChange(null, stickerData, null, true, null, null);
                        break;
                    case 3:
                        // An empty image path adds nothing and records nothing.
                        if (stickerData.getStickerImage() != null && stickerData.getStickerImage().length() > 0) {
                            float stickerWidth = stickerData.getWidth();
                            float stickerHeight = stickerData.getHeight();
                            float xPos = stickerData.getXPos();
                            float yPos = stickerData.getYPos();
                            double angle = stickerData.getAngle();

                            if (stickerData.getStickerImage().startsWith("file://")) {
                                // Local file path, possibly inside android_asset
                                try {
                                    if (stickerData.getStickerImage().contains("android_asset")) {
                                        // Decode failures here are caught locally, as in the
                                        // update path.
                                        bitmapSticker8 = Bitmap.createBitmap(FileUtils.loadBitmapFromAssets(activity, stickerData.getStickerImage()));
                                    } else {
                                        bitmapSticker8 = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerData.getStickerImage().replace("file://", "")));
                                    }

                                    if (bitmapSticker8 != null) {
                                        Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker8);

                                        DrawableSticker stickerObject = new DrawableSticker(stickerDrawable, stickerWidth, stickerHeight);
                                        stickerObject.setUrl(stickerData.getStickerImage());
                                        stickerObject.setIndex(stickerData.getStickerIndex());
                                        ((Sticker) stickerObject).setAlpha(stickerData.getOpacity());
                                        stickerObject.setIsFree(stickerData.getIsFree());
                                        stickerObject.setStickerColorChange(stickerData.getStickerColorChange());
                                        stickerObject.setStickerVisible(stickerData.getStickerVisible());
                                        stickerObject.setStickerLock(stickerData.getStickerLock());
                                        stickerObject.setDrawingSticker(stickerData.isDrawingSticker());

                                        if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                            ActivityUtils.normalizeColorCode(stickerData.getColor());
                                            stickerObject.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor())));
                                        }
                                        stickerView.addDrawableSticker(stickerObject, stickerData, stickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, false);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (stickerData.getStickerImage().startsWith("http://") || stickerData.getStickerImage().startsWith("https://")) {
                                    // Full http or https URL
                                    imageLoader.load(stickerData.getStickerImage(),
                                            new StickerImageLoader(this, stickerWidth, stickerHeight, stickerData, xPos, yPos, validWidth, validHeight, angle, 4),
                                            new ImageLoadErrorCallback(14),
                                            LoadPriority.IMMEDIATE
                                    );
                                } else {
                                    if (templateItem.getIsOffline() == 0) {
                                        // Online template: relative path on the server
                                        imageLoader.load(ApiConstants.baseUrl + stickerData.getStickerImage(),
                                                new StickerImageLoader(this, stickerWidth, stickerHeight, stickerData, xPos, yPos, validWidth, validHeight, angle, 5),
                                                new ImageLoadErrorCallback(15),
                                                LoadPriority.IMMEDIATE
                                        );
                                    } else {
                                        // Read from the app's assets
                                        Drawable stickerDrawable = Drawable.createFromStream(activity.getAssets().open(stickerData.getStickerImage()), null);

                                        DrawableSticker stickerObject = new DrawableSticker(stickerDrawable);
                                        stickerObject.setUrl(stickerData.getStickerImage());
                                        ((Sticker) stickerObject).setAlpha(stickerData.getOpacity());
                                        stickerObject.setIsFree(stickerData.getIsFree());
                                        stickerObject.setIndex(stickerData.getStickerIndex());
                                        stickerObject.setStickerColorChange(stickerData.getStickerColorChange());
                                        stickerObject.setStickerVisible(stickerData.getStickerVisible());
                                        stickerObject.setStickerLock(stickerData.getStickerLock());
                                        stickerObject.setDrawingSticker(stickerData.isDrawingSticker());

                                        if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                            ActivityUtils.normalizeColorCode(stickerData.getColor());
                                            stickerObject.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor())));
                                        }
                                        stickerView.addDrawableSticker(stickerObject, stickerData, stickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, true);
                                    }
                                }
                            }

                            // Recorded only when an image path was given.
                            applyJsonChange(null, stickerData, null, true, null, null);
                        }
                        break;
                    case 4:
                        int origin = Collections.binarySearch(oldStickers, new StickerData2(templateItem.getChangedStickerJson().getId()), new IdComparator(19));
                        stickerData = oldStickers.get(origin);

                        // Switch active sticker
                        imageStickerView.setCurrentSticker(stickerData.getId());
                        saveStickerState(stickerData.getStickerImage(), imageStickerView);
                        applyJsonChange(null, stickerData, null, true, null, null);
                        break;
                }
            }

            // Reflect pictogram-related options
            if (templateItem.getPictogramStickerJson() != null && templateItem.getChangedPictogramStickerJson() != null) {
                ArrayList<PictogramSticker> oldItems = templateItem.getPictogramStickerJson();
                PictogramSticker stickerData = templateItem.getChangedPictogramStickerJson();
                switch (stickerData.getStatus()) {
                    case 1:
                        stickerView.removeSticker(stickerData.getId());
                        break;

                    case 2:
                        int idx = Collections.binarySearch(oldItems, new PictogramSticker(templateItem.getChangedPictogramStickerJson().getId()), new IdComparator(22));
                        PictogramSticker item = oldItems.get(idx);

                        if (!item.getReEdited()) {
                            stickerView.removeSticker(item.getId());

                            if (item.getIconImage() != null && item.getIconImage().length() > 0) {
                                // Pictograms are sized by the source icon size, not by a sticker
                                // width and height.
                                float iconW = item.getSourceIconWidth();
                                float iconH = item.getSourceIconHeight();
                                float xPos = item.getXPos();
                                float yPos = item.getYPos();
                                double angle = item.getAngle();

                                if (item.getIconImage().startsWith("file://")) {
                                    // Local file path
                                    bitmapSticker6 = BitmapFactory.decodeFile(item.getIconImage().replace("file://", ""));
                                    // Throws on a null decode result. There is no local try here,
                                    // so the outer catch ends the load.
                                    bitmapSticker6 = Bitmap.createBitmap(bitmapSticker6);

                                    if (bitmapSticker6 != null) {
                                        // The cast to int truncates. Example: an icon width of
                                        // 120.7 gives a 120-pixel bitmap.
                                        bitmapSticker6 = scaleBitmap(bitmapSticker6, (int) iconW, (int) iconH);
                                        Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker6);

                                        GridStickerDrawable stickerObject = new GridStickerDrawable(stickerDrawable);
                                        stickerView.removeSticker(item.getId());

                                        stickerObject.setUrl(item.getIconImage());
                                        stickerObject.setIndex(item.getStickerIndex());
                                        stickerObject.setAlpha(item.getOpacity());
                                        stickerObject.setStickerColorChange(item.getStickerColorChange());
                                        stickerObject.setStickerVisible(item.getStickerVisible());
                                        stickerObject.setStickerLock(item.getStickerLock());

                                        // Grid values are set only on this update path. The
                                        // re-edited and add paths leave the GridStickerDrawable
                                        // defaults.
                                        stickerObject.setTotalItem(item.getTotalItem());
                                        stickerObject.setFillItem(item.getFillItemCount());
                                        stickerObject.setColumnCount(item.getColumnCount());
                                        // intValue drops the fraction. Example: a spacing of 12.9
                                        // becomes 12.
                                        stickerObject.setItemSpacingHorizontal(item.getHorizontalSpacing().intValue());
                                        stickerObject.setItemSpacingVertical(item.getVerticalSpacing().intValue());

                                        if (item.getColor1() != null && !item.getColor1().isEmpty()) {
                                            item.getColor1();
                                            stickerObject.setColor1(Color.parseColor(ActivityUtils.normalizeColorCode(item.getColor1())));
                                        }
                                        if (item.getColor2() != null && !item.getColor2().isEmpty()) {
                                            item.getColor2();
                                            stickerObject.setColor2(Color.parseColor(ActivityUtils.normalizeColorCode(item.getColor2())));
                                        }

                                        stickerObject.makeXYPosition();
                                        // Add the sticker once the view has been laid out
                                        stickerView.viewWidth = validWidth;
                                        stickerView.viewHeight = validHeight;
                                        // Unlike the other branches, this placement is posted to
                                        // the view's queue, so it happens after this method has
                                        // returned.
                                        stickerView.post(new StickerViewRunnable(stickerView, stickerObject, item, item.getId(), xPos, yPos, validWidth, validHeight, density, angle, false, 1));
                                    }
                                } else {
                                    if (item.getIconImage().startsWith("http://") || item.getIconImage().startsWith("https://")) {
                                        // Full http or https URL
                                        imageLoader.load(item.getIconImage(),
                                                new PictogramLoadCallback(this, iconW, iconH, item, xPos, yPos, validWidth, validHeight, angle, 0),
                                                new ImageLoadErrorCallback(16),
                                                LoadPriority.IMMEDIATE
                                        );
                                    } else {
                                        // Bundled icon
                                        Drawable stickerDrawable = loadDrawable(item.getIconImage());

                                        // If the icon cannot be loaded as a drawable, nothing is
                                        // re-added and the earlier removal stands.
                                        if (stickerDrawable != null) {
                                            Bitmap bitmap = drawableToBitmap(stickerDrawable);
                                            bitmap = scaleBitmap(bitmap, (int) iconW, (int) iconH);
                                            stickerDrawable = new BitmapDrawable(getResources(), bitmap);

                                            GridStickerDrawable stickerObject = new GridStickerDrawable(stickerDrawable);

                                            stickerObject.setUrl(item.getIconImage());
                                            stickerObject.setIndex(item.getStickerIndex());
                                            stickerObject.setAlpha(item.getOpacity());
                                            stickerObject.setStickerColorChange(item.getStickerColorChange());
                                            stickerObject.setStickerVisible(item.getStickerVisible());
                                            stickerObject.setStickerLock(item.getStickerLock());

                                            stickerObject.setTotalItem(item.getTotalItem());
                                            stickerObject.setFillItem(item.getFillItemCount());
                                            stickerObject.setColumnCount(item.getColumnCount());
                                            stickerObject.setItemSpacingHorizontal(item.getHorizontalSpacing().intValue());
                                            stickerObject.setItemSpacingVertical(item.getVerticalSpacing().intValue());

                                            if (item.getColor1() != null && !item.getColor1().isEmpty()) {
                                                item.getColor1();
                                                stickerObject.setColor1(Color.parseColor(ActivityUtils.normalizeColorCode(item.getColor1())));
                                            }
                                            if (item.getColor2() != null && !item.getColor2().isEmpty()) {
                                                item.getColor2();
                                                stickerObject.setColor2(Color.parseColor(ActivityUtils.normalizeColorCode(item.getColor2())));
                                            }

                                            stickerObject.makeXYPosition();
                                            stickerView.removeSticker(item.getId());
                                            // Add the sticker once the view has been laid out
                                            stickerView.viewWidth = validWidth;
                                            stickerView.viewHeight = validHeight;
                                            stickerView.post(new StickerViewRunnable(stickerView, stickerObject, item, item.getId(), xPos, yPos, validWidth, validHeight, density, angle, true, 1));
                                        }
                                    }
                                }
                            }

                        } else {
                            // Re-edited: only rebuild a sticker that is still on the view
                            if (stickerView.findStickerById(item.getId()) != null) {
                                // An empty icon path leaves the re-edited pictogram on the view
                                // unchanged.
                                if (item.getIconImage() != null && item.getIconImage().length() > 0) {
                                    float iconW = item.getSourceIconWidth();
                                    float iconH = item.getSourceIconHeight();
                                    float xPos = item.getXPos();
                                    float yPos = item.getYPos();
                                    double angle = item.getAngle();

                                    if (item.getIconImage().startsWith("file://")) {
                                        // Local file path
                                        bitmapSticker7 = BitmapFactory.decodeFile(item.getIconImage().replace("file://", ""));
                                        bitmapSticker7 = Bitmap.createBitmap(bitmapSticker7);

                                        // A failed decode throws in createBitmap before this check
                                        // is reached.
                                        if (bitmapSticker7 != null) {
                                            bitmapSticker7 = scaleBitmap(bitmapSticker7, (int) iconW, (int) iconH);
                                            Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker7);

                                            // Erase first, then add again
                                            stickerView.removeSticker(item.getId());

                                            GridStickerDrawable stickerObject = new GridStickerDrawable(stickerDrawable);

                                            stickerObject.setUrl(item.getIconImage());
                                            stickerObject.setIndex(item.getStickerIndex());
                                            stickerObject.setAlpha(item.getOpacity());
                                            stickerObject.setStickerColorChange(item.getStickerColorChange());
                                            stickerObject.setStickerVisible(item.getStickerVisible());
                                            stickerObject.setStickerLock(item.getStickerLock());

                                            if (item.getColor1() != null && !item.getColor1().isEmpty()) {
                                                item.getColor1();
                                                stickerObject.setColor1(Color.parseColor(ActivityUtils.normalizeColorCode(item.getColor1())));
                                            }
                                            if (item.getColor2() != null && !item.getColor2().isEmpty()) {
                                                item.getColor2();
                                                stickerObject.setColor2(Color.parseColor(ActivityUtils.normalizeColorCode(item.getColor2())));
                                            }

                                            // Re-edited placement is done directly, not posted.
                                            stickerView.addPictogramSticker(stickerObject, item, item.getId(), xPos, yPos, validWidth, validHeight, density, angle, false);
                                        }
                                    } else {
                                        if (item.getIconImage().startsWith("http://") || item.getIconImage().startsWith("https://")) {
                                            // Full http or https URL
                                            imageLoader.load(item.getIconImage(),
                                                    new PictogramLoadCallback(this, iconW, iconH, item, xPos, yPos, validWidth, validHeight, angle, 1),
                                                    new ImageLoadErrorCallback(17),
                                                    LoadPriority.IMMEDIATE
                                            );
                                        } else {
                                            // Bundled icon
                                            Drawable stickerDrawable = loadDrawable(item.getIconImage());

                                            if (stickerDrawable != null) {
                                                Bitmap bitmap = drawableToBitmap(stickerDrawable);
                                                bitmap = scaleBitmap(bitmap, (int) iconW, (int) iconH);
                                                stickerDrawable = new BitmapDrawable(getResources(), bitmap);

                                                GridStickerDrawable stickerObject = new GridStickerDrawable(stickerDrawable);

                                                // Delete before copying
                                                stickerView.removeSticker(item.getId());

                                                stickerObject.setUrl(item.getIconImage());
                                                stickerObject.setIndex(item.getStickerIndex());
                                                stickerObject.setAlpha(item.getOpacity());
                                                stickerObject.setStickerColorChange(item.getStickerColorChange());
                                                stickerObject.setStickerVisible(item.getStickerVisible());
                                                stickerObject.setStickerLock(item.getStickerLock());

                                                if (item.getColor1() != null && !item.getColor1().isEmpty()) {
                                                    item.getColor1();
                                                    stickerObject.setColor1(Color.parseColor(ActivityUtils.normalizeColorCode(item.getColor1())));
                                                }
                                                if (item.getColor2() != null && !item.getColor2().isEmpty()) {
                                                    item.getColor2();
                                                    stickerObject.setColor2(Color.parseColor(ActivityUtils.normalizeColorCode(item.getColor2())));
                                                }

                                                stickerView.addPictogramSticker(stickerObject, item, item.getId(), xPos, yPos, validWidth, validHeight, density, angle, true);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Recorded for every update, including a re-edited pictogram that was no
                        // longer on the view.
                        applyJsonChange(null, null, item, true, null, null);
                        break;
                    case 3:
                        if (stickerData.getIconImage() != null && stickerData.getIconImage().length() > 0) {
                            float xPos = stickerData.getXPos();
                            float yPos = stickerData.getYPos();
                            double angle = stickerData.getAngle();

                            // The file branch is not scaled, so the decoded image keeps its own
                            // pixel size. The bundled-icon branch below scales to the source icon
                            // size.
                            if (stickerData.getIconImage().startsWith("file://")) {
                                // Local file path
                                try {
                                    // Decode failures here are caught locally, so the text and
                                    // layer steps still run.
                                    bitmapSticker8 = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerData.getIconImage().replace("file://", "")));

                                    if (bitmapSticker8 != null) {
                                        Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker8);

                                        GridStickerDrawable stickerObject = new GridStickerDrawable(stickerDrawable);

                                        stickerObject.setUrl(stickerData.getIconImage());
                                        stickerObject.setIndex(stickerData.getStickerIndex());
                                        stickerObject.setAlpha(stickerData.getOpacity());
                                        stickerObject.setStickerColorChange(stickerData.getStickerColorChange());
                                        stickerObject.setStickerVisible(stickerData.getStickerVisible());
                                        stickerObject.setStickerLock(stickerData.getStickerLock());

                                        if (stickerData.getColor1() != null && !stickerData.getColor1().isEmpty()) {
                                            stickerData.getColor1();
                                            stickerObject.setColor1(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor1())));
                                        }
                                        if (stickerData.getColor2() != null && !stickerData.getColor2().isEmpty()) {
                                            stickerData.getColor2();
                                            stickerObject.setColor2(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor2())));
                                        }
                                        stickerView.addPictogramSticker(stickerObject, stickerData, stickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, false);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (stickerData.getIconImage().startsWith("http://") || stickerData.getIconImage().startsWith("https://")) {
                                    // Full http or https URL
                                    imageLoader.load(stickerData.getIconImage(),
                                            new PictogramImageListener(this, stickerData, xPos, yPos, validWidth, validHeight, angle, 0),
                                            new ImageLoadErrorCallback(18),
                                            LoadPriority.IMMEDIATE
                                    );
                                } else {
                                    // Bundled icon
                                    Drawable stickerDrawable = loadDrawable(stickerData.getIconImage());

                                    if (stickerDrawable != null) {
                                        float iconW = stickerData.getSourceIconWidth();
                                        float iconH = stickerData.getSourceIconHeight();
                                        Bitmap bitmap = drawableToBitmap(stickerDrawable);
                                        bitmap = scaleBitmap(bitmap, (int) iconW, (int) iconH);
                                        stickerDrawable = new BitmapDrawable(getResources(), bitmap);

                                        GridStickerDrawable stickerObject = new GridStickerDrawable(stickerDrawable);

                                        stickerObject.setUrl(stickerData.getIconImage());
                                        stickerObject.setAlpha(stickerData.getOpacity());
                                        stickerObject.setIndex(stickerData.getStickerIndex());
                                        stickerObject.setStickerColorChange(stickerData.getStickerColorChange());
                                        stickerObject.setStickerVisible(stickerData.getStickerVisible());
                                        stickerObject.setStickerLock(stickerData.getStickerLock());

                                        if (stickerData.getColor1() != null && !stickerData.getColor1().isEmpty()) {
                                            stickerData.getColor1();
                                            stickerObject.setColor1(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor1())));
                                        }
                                        if (stickerData.getColor2() != null && !stickerData.getColor2().isEmpty()) {
                                            stickerData.getColor2();
                                            stickerObject.setColor2(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor2())));
                                        }
                                        stickerView.addPictogramSticker(stickerObject, stickerData, stickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, true);
                                    }
                                }
                            }
                            // Recorded only when an icon path was given.
                            applyJsonChange(null, null, stickerData, true, null, null);
                        }
                        break;
                    case 4:
                        int origin = Collections.binarySearch(oldItems, new PictogramSticker(templateItem.getChangedPictogramStickerJson().getId()), new IdComparator(21));
                        // Selection makes the list entry current on stickerView and reloads its
                        // icon.
                        item = oldItems.get(origin);

                        // Switch active sticker
                        stickerView.setCurrentSticker(item.getId());
                        loadIconSticker(item.getIconImage(), item, stickerView);
                        applyJsonChange(null, null, item, true, null, null);
                        break;
                }
            }

            // Reflect text options
            if (templateItem.getTextJson() != null && templateItem.getChangedTextJson() != null) {
                ArrayList<TextJson> oldItems = templateItem.getTextJson();
                TextJson textData = templateItem.getChangedTextJson();

                switch (textData.getStatus()) {
                    case 1:
                        stickerView.removeSticker(textData.getId());
                        break;

                    case 2:
                        int idx = Collections.binarySearch(oldItems, new TextJson(templateItem.getChangedTextJson().getId()), new IdComparator(23));
                        textData = oldItems.get(idx);

                        // Erase the old text sticker before rebuilding it
                        stickerView.removeSticker(textData.getId());
                        textData.toString();

                        if (!textData.getReEdited()) {
                            // Cleared only for a plain text update. The re-edited path leaves
                            // hasChanges as it was.
                            hasChanges = false;

                            textData.toString();

                            TextSticker stickerResource = createTextSticker(textData);

                            // The position and angle come back as objects, as the null check in
                            // the re-edited branch shows. Here they are unboxed without a check,
                            // so a null value throws into the outer catch.
                            float xPos = textData.getXPos();
                            float yPos = textData.getYPos();
                            double angle = textData.getAngle();

                            // Positions are given against the template width and height set above.
                            stickerView.addTextSticker(stickerResource, textData.getId(), xPos, yPos, validWidth, validHeight, angle);
                        } else {
                            textData.toString();
                            TextSticker stickerResource = createTextSticker(textData);

                            // The sticker was already removed above. When any position is null or
                            // the size is not positive, it stays off the view.
                            if (stickerView != null && textData.getXPos() != null && textData.getYPos() != null && textData.getAngle() != null && validWidth > 0f && validHeight > 0f) {
                                stickerView.placeTextSticker(stickerResource, textData.getId(), textData.getXPos(), textData.getYPos(), validWidth, validHeight, textData.getAngle());
                            }
                        }

                        applyJsonChange(textData, null, null, true, null, null);
                        break;
                    case 3:
                        TextSticker stickerResource = createTextSticker(textData);

                        // New text stickers take their index from the JSON. The update path above
                        // does not set one here.
                        stickerResource.setIndex(textData.getStickerIndex());
                        if (stickerView != null && textData.getXPos() != null && textData.getYPos() != null && textData.getAngle() != null && validWidth > 0f && validHeight > 0f) {
                            stickerView.placeTextSticker(stickerResource, textData.getId(), textData.getXPos(), textData.getYPos(), validWidth, validHeight, textData.getAngle());
                        }
                        applyJsonChange(textData, null, null, true, null, null);
                        break;
                }
            }

            // Apply layer order changes
            if (templateItem.getChangedLayerJson() != null && templateItem.getChangedLayerJson().getLayerPositionList() != null && templateItem.getChangedLayerJson().getLayerPositionList().size() != 0) {
                // clone gives a shallow copy. Reordering it leaves the template's list order
                // untouched, while the entries themselves are shared.
                ArrayList<StickerData2> oldStickers = (ArrayList<StickerData2>) templateItem.getStickerJson().clone();
                // Moves are applied in list order, each one to the order left by the moves before
                // it. Example: on A, B, C the moves 0 to 2 and then 2 to 1 give C, B, A and then
                // C, A, B.
                for (int position = 0; position < templateItem.getChangedLayerJson().getLayerPositionList().size(); position++) {
                    int fromNumber = ((LayerPosition) templateItem.getChangedLayerJson().getLayerPositionList().get(position)).getFromPosition();
                    int toNumber = ((LayerPosition) templateItem.getChangedLayerJson().getLayerPositionList().get(position)).getToPosition();

                    // The copy is swapped only when both positions pass this size check. The view
                    // swap below is issued either way.
                    if (oldStickers.size() >= fromNumber && oldStickers.size() >= toNumber) {
                        Collections.swap(oldStickers, fromNumber, toNumber);
                    }

                    // Reflect swap to rendering surface directly
                    stickerView.swapStickerLayers(((LayerPosition) templateItem.getChangedLayerJson().getLayerPositionList().get(position)).getToPosition(), ((LayerPosition) templateItem.getChangedLayerJson().getLayerPositionList().get(position)).getFromPosition());
                }

                // Refreshes the sticker list after all moves, so it reflects the final order
                // rather than each step.
                refreshStickerList();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (ActivityUtils.isContextAlive(activity) && isAdded()) {
                showToast(activity.getResources().getString(com.bg.socialcardmaker.R.string.err_process_img));
            }
        }
        // Both fields get the same returned object. This also runs after a caught exception, so a
        // partly applied load is still recorded as the last state.
        lastJson = backgroundInfo = cloneTemplate(templateItem);
        // Runs before the list refresh, so the refresh sees the synced indexes.
        syncStickerIndexes();
        refreshStickerList();
        applyTemplateToCanvas();
    }

}
