package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Objects;

public class CardEditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {

    /**
     * Static, so the value is shared by every instance. Text sizes are divided by it.
     */
    public static float density;
    public StickerView imageStickerView;
    public StickerView frameStickerView;
    public StickerView stickerView;
    public MyCardViewNew cardView;
    public ColorPicker colorPicker;
    public LinearLayout linearContainer;
    public ScaleSettings scaleSettings;
    public RelativeLayout backgroundLayout;
    public ColorPicker bgColorPicker;
    public RelativeLayout bottomLayout;
    public ImageLoader3 imageLoader;
    public float canvasWidthPx;
    public float canvasHeightPx;
    public float canvasScale;
    public BitmapHolder bitmapHolder;
    public BackgroundLoader backgroundLoader;
    public Activity activity;
    public SavedProject templateData;
    public EditorListener listener;
    public CustomBorderImageView borderImageView;
    public PanelController panelController;
    public FrameLayout frameContainer;
    public CardView cardContainer;
    public PanelAdapter panelAdapter;
    public ImageView imageView2;
    public SavedProject backgroundInfo;
    public ColorPicker borderColorPicker;
    public ImageView imageView;
    public ScalableImageView backgroundView;
    public RelativeLayout overlayContainer;
    public int layoutMode = 1;
    /**
     * Holds the resolved background image URL. It is emptied whenever a gradient, color or texture
     * background is restored.
     */
    public String backgroundImageUrl = "";
    /**
     * The last id handed out to a restored item. The frame loop seeds it with saved ids, and
     * stickers and text increment it.
     */
    public int stickerCount = 0;
    public final ArrayList<FrameImageSticker> frameStickerList = new ArrayList<FrameImageSticker>();
    public final ArrayList<CustomImageView> frameImageViews = new ArrayList<>();
    public final ArrayList<View> frameRootViews = new ArrayList<View>();
    /**
     * Number of frames in the current restore that carry an image.
     */
    public int frameImageCount = 0;
    public int loadedStickerCount = 0;
    public Bitmap bitmapSticker2 = null;
    public Bitmap overlayBitmap = null;
    public TypedHolder typedHolder = null;
    public Bitmap backgroundBitmap4 = null;
    public final ArrayList itemList = new ArrayList<>();
    public boolean templateLoaded = false;
    public boolean editMode = false;
    /**
     * When true, re-edited text is rescaled by density and refitted to the current canvas size.
     */
    public boolean customRatioPending = false;

    /**
     * Rebuilds the editor from a saved project in a fixed order: background, border, frame images,
     * stickers, text, then pictograms. The background and text sizes are passed through to every
     * placement call. Several items are added later by posted tasks or load listeners, so the
     * canvas is not complete when this returns.
     */
    public final void applyTemplate(SavedProject savedProject, final float bgWidth, final float bgHeight, float txtWidth, float txtHeight) {

        // All three layers are cleared first so restored items are not stacked on ones already
        // shown. Each view may be null at this point.
        if (stickerView != null) {
            stickerView.resetStickers();
        }
        if (frameStickerView != null) {
            frameStickerView.resetStickers();
        }
        if (imageStickerView != null) {
            imageStickerView.resetStickers();
        }

        // Only one background kind is applied, in this precedence: image, then gradient, then
        // solid color, then texture.
        if (savedProject.getBackgroundJson() != null) {

            if (savedProject.getBackgroundJson().getBackgroundImage() != null && savedProject.getBackgroundJson().getBackgroundImage().length() > 0) {
                // Absolute http, https and file URIs are used as given. Relative paths get the
                // base URL prepended only for online projects (isOffline == 0); offline projects
                // keep the raw path.
                if ((savedProject.getBackgroundJson().getBackgroundImage().startsWith("http://")) || (savedProject.getBackgroundJson().getBackgroundImage().startsWith("https://")) || (savedProject.getBackgroundJson().getBackgroundImage().startsWith("file://"))) {
                    backgroundImageUrl = savedProject.getBackgroundJson().getBackgroundImage();
                    applyBackgroundStyle(backgroundView, savedProject.getBackgroundJson().getBackgroundImage(), savedProject);
                } else {
                    if (savedProject.getIsOffline() == 0) {
                        backgroundImageUrl = AppConstants3.baseUrl + savedProject.getBackgroundJson().getBackgroundImage();
                        applyBackgroundStyle(backgroundView, AppConstants3.baseUrl + savedProject.getBackgroundJson().getBackgroundImage(), savedProject);
                    } else {
                        backgroundImageUrl = savedProject.getBackgroundJson().getBackgroundImage();
                        applyBackgroundStyle(backgroundView, savedProject.getBackgroundJson().getBackgroundImage(), savedProject);

                    }
                }

            } else if (savedProject.getBackgroundJson().getObGradientColor() != null) {
                // Clearing the bitmap keeps an earlier image from covering the gradient. An empty
                // backgroundImageUrl marks every non-image background.
                backgroundView.setImageBitmap(null);
                backgroundBitmap4 = null;
                backgroundImageUrl = "";

                GradientColor gradientColor = savedProject.getBackgroundJson().getObGradientColor();

                // With fewer than two colors no gradient is drawn, leaving only the cleared image.
                // Type 0 is linear with an angle, 1 is radial, and 2 is sweep with an angle; any
                // other type draws nothing.
                if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2) {
                    if (gradientColor.getGradientType() == 0) {

                        GradientBuilder gradientBuilder = GradientBuilder.linear();
                        gradientBuilder.setAngle(gradientColor.getAngle());
                        gradientBuilder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                        gradientBuilder.into(backgroundView);
                    } else if (gradientColor.getGradientType() == 1) {
                        // A non-positive radius becomes 100, the full shorter side, and is written
                        // back into the project's gradient so it is kept that way.
                        if (gradientColor.getGradientRadius() <= 0) {
                            gradientColor.setGradientRadius(100);
                        }
                        // the radius is a percentage of the shorter canvas side
                        float r;
                        if (canvasWidthPx > canvasHeightPx) {
                            r = canvasHeightPx;
                        } else {
                            r = canvasWidthPx;
                        }
                        // For a 1080 x 1920 canvas with radius 50 this gives 1080 * 50 / 100 = 540
                        // px. With equal sides the width is taken, which is the same value.
                        float radius = r * gradientColor.getGradientRadius() / 100.0f;
                        GradientBuilder gradientBuilder = GradientBuilder.radial(radius);
                        gradientBuilder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                        gradientBuilder.into(backgroundView);
                    } else if (gradientColor.getGradientType() == 2) {
                        GradientBuilder gradientBuilder = GradientBuilder.sweep();
                        gradientBuilder.setAngle(gradientColor.getAngle());
                        gradientBuilder.setColors(AppUtils2.parseColorArray(gradientColor.getColorList()));
                        gradientBuilder.into(backgroundView);
                    }
                }
                Objects.toString(ViewDefaults.placeholder);
            } else if (savedProject.getBackgroundJson().getBackgroundColor() != null && !savedProject.getBackgroundJson().getBackgroundColor().isEmpty()) {
                backgroundView.setImageBitmap(null);
                backgroundBitmap4 = null;
                backgroundImageUrl = "";
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // and nothing here catches it. A bad stored color therefore ends the whole restore
                // before frames, stickers and text.
                backgroundView.setBackgroundColor(Color.parseColor(AppUtils2.normalizeColorCode(savedProject.getBackgroundJson().getBackgroundColor())));
            } else if (savedProject.getBackgroundJson().getBackgroundTexture() != null && !savedProject.getBackgroundJson().getBackgroundTexture().isEmpty()) {
                backgroundImageUrl = "";
                String format = savedProject.getBackgroundJson().getBackgroundTexture();
                int textureType = savedProject.getBackgroundJson().getBackgroundTextureType();

                loadBackgroundImage(textureType, format);
            }
            // Projects with version code 58 post the border size onto backgroundLayout and skip it
            // if that layout is null. All other projects go through postUpdate.
            if (savedProject.getBackgroundJson() != null && savedProject.getBackgroundJson().isBackgroundBorderEnabled()) {

                if (savedProject.getVersionCode() == 58) {
                    final int borderValue = savedProject.getBackgroundJson().getBackgroundBorderSize();
                    if (backgroundLayout != null) {
                        backgroundLayout.post(new BorderLayoutTask(this, borderValue,1));
                    }
                } else {
                    postUpdate(savedProject.getBackgroundJson().getBackgroundBorderSize());
                }
            }
            // Border color, gradient and texture are applied even when the border is disabled.
            // Only the size step above depends on the flag.
            if (savedProject.getBackgroundJson() != null && borderImageView != null) {
                applyBorder(savedProject.getBackgroundJson().getBackgroundBorderSolidColor(), savedProject.getBackgroundJson().getBackgroundBorderGradientColor(), savedProject.getBackgroundJson().getBackgroundBorderTexture(), savedProject.getBackgroundJson().getBackgroundBorderTextureType(), borderImageView);
            }

            if (savedProject.getBackgroundJson() != null) {
                // listener must be an EditorHost; any other implementation throws
                // ClassCastException here.
                if (listener != null) {
                    ((EditorHost) listener).updateBackgroundImage(savedProject.getBackgroundJson().getBackgroundBorderSolidColor(), savedProject.getBackgroundJson().getBackgroundBorderGradientColor(), savedProject.getBackgroundJson().getBackgroundBorderTexture(), savedProject.getBackgroundJson().getBackgroundBorderTextureType());
                }
            }
        }

        if (savedProject.getFrameImageStickerJson() != null) {

            final ArrayList<FrameImageSticker> jsonList = savedProject.getFrameImageStickerJson();

            if (jsonList != null && jsonList.size() > 0) {
                frameStickerList.size();
                jsonList.size();
                // This appends, so entries from earlier calls stay in frameStickerList.
                frameStickerList.addAll(jsonList);
                // Counts the frames that carry an image. The empty-frame branch below uses the
                // count to decide whether any load is still pending.
                frameImageCount = 0;
                frameStickerList.size();

                for (FrameImageSticker frameImageSticker : jsonList) {
                    if (frameImageSticker != null && frameImageSticker.getStickerImage() != null && frameImageSticker.getStickerImage().length() > 0) {
                        frameImageCount++;
                    }
                }

                // frameStickerView must be non-null whenever the project has frames.
                frameStickerView.removeAllViews();


                for (final FrameImageSticker frameImageSticker : jsonList) {

                    float frameWidth = frameImageSticker.getWidth();
                    float frameHeight = frameImageSticker.getHeight();
                    final int frameImageId = frameImageSticker.getId();
                    final float xPos = frameImageSticker.getXPos();
                    final float yPos = frameImageSticker.getYPos();
                    final float width = frameImageSticker.getWidth();
                    final float height = frameImageSticker.getHeight();
                    final double angle = frameImageSticker.getAngle();
                    final int isScaleType = frameImageSticker.getIsScaleType();
                    final float[] matrixValues = frameImageSticker.getValues();
                    frameImageViews.size();
                    frameRootViews.size();

                    // The view is inflated without attaching, then added explicitly. Its root and
                    // image view go into frameRootViews and frameImageViews at matching positions.
                    final View frameLayout = LayoutInflater.from(activity).inflate(com.bg.socialcardmaker.R.layout.frame_image, frameStickerView, false);
                    final CustomImageView customImView = frameLayout.findViewById(com.bg.socialcardmaker.R.id.customImage);
                    frameRootViews.add(frameLayout);
                    customImView.setXpos(xPos);
                    customImView.setYpos(yPos);
                    customImView.setStickerWidth(width);
                    customImView.setStickerHeight(height);
                    customImView.setAngle(angle);
                    frameStickerView.addView(frameLayout);
                    frameImageViews.add(customImView);
                    frameImageViews.size();
                    frameRootViews.size();
                    // Frames do not increment the counter. Each frame takes its saved id, so after
                    // the loop stickerCount equals the last frame's id and the sticker and text
                    // loops below continue from it. For example, frames with ids 3 and 7 make the
                    // first sticker get 8.
                    stickerCount = frameImageId;

                    // indexOf matches by equals and returns the first hit, so two equal entries in
                    // jsonList both write to the first slot. backgroundInfo must be non-null and
                    // hold at least as many frames as jsonList. The second write lines up with
                    // jsonList only when frameStickerList was empty before the addAll above.
                    backgroundInfo.getFrameImageStickerJson().get(jsonList.indexOf(frameImageSticker)).setId(stickerCount);
                    frameStickerList.get(jsonList.indexOf(frameImageSticker)).setId(stickerCount);
                    customImView.setImgId(stickerCount);

                    customImView.getUrl();

                    frameImageSticker.toString();
                    // Images with a file URI load only while the activity is alive, and http or
                    // https images load remotely. A frame whose image has any other form keeps its
                    // inflated view but gets no image.
                    if (frameImageSticker.getStickerImage() != null && frameImageSticker.getStickerImage().length() > 0) {

                        if (frameImageSticker.getStickerImage().startsWith("file://")) {
                            if (AppUtils2.isContextAlive(activity)) {
                                customImView.setUrl(frameImageSticker.getStickerImage());

                                customImView.setOpacity(frameImageSticker.getOpacity());
                                customImView.setStickerBlurChange(frameImageSticker.getBlurValue());
                                customImView.setStickerBlendFilter(frameImageSticker.getBlendFilter());
                                customImView.setStickerFilterName(frameImageSticker.getFilterName());
                                customImView.setStickerFilterValue(frameImageSticker.getFilterValue());
                                customImView.setStickerBrightnessChange(frameImageSticker.getBrightness());
                                customImView.setStickerContrastChange(frameImageSticker.getContrast());
                                customImView.setStickerExposureChange(frameImageSticker.getExposure());
                                customImView.setStickerSaturationChange(frameImageSticker.getSaturation());
                                customImView.setStickerWarmthChange(frameImageSticker.getWarmth());
                                customImView.setStickerSharpnessChange(frameImageSticker.getSharpness());
                                customImView.setStickerHighlightChange(frameImageSticker.getHighlights());
                                customImView.setStickerVignetteChange(frameImageSticker.getVignette());

                                // The color flag is set on both the model and the view. parseColor
                                // runs only for a non-empty color.
                                if (frameImageSticker.getColor() != null && !frameImageSticker.getColor().isEmpty()) {
                                    frameImageSticker.setStickerColorChange(true);
                                } else {
                                    frameImageSticker.setStickerColorChange(false);
                                }

                                if (frameImageSticker.getColor() != null && !frameImageSticker.getColor().isEmpty()) {
                                    customImView.setStickerColorChange(true);
                                } else {
                                    customImView.setStickerColorChange(false);
                                }

                                if (frameImageSticker.getColor() != null && !frameImageSticker.getColor().isEmpty()) {
                                    customImView.setColor(Color.parseColor(AppUtils2.normalizeColorCode(frameImageSticker.getColor())));
                                }
                                // reEdited selects the listener. A frame not yet re-edited is
                                // placed from its position, size and angle. A re-edited frame also
                                // restores its scale type, matrix values and saved frame size.
                                if (!frameImageSticker.getReEdited()) {
                                    imageLoader.loadSticker(frameImageSticker.getStickerImage(), new StickerImageLoadListener(this, frameImageSticker, frameLayout, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle), new PictogramErrorListener(13), LoadPriority.IMMEDIATE);

                                } else {
                                    imageLoader.loadSticker(frameImageSticker.getStickerImage(), new StickerImageLoadListener3(this, frameLayout, frameImageSticker, xPos, yPos, savedProject, bgWidth, bgHeight, txtWidth, txtHeight, angle, isScaleType, matrixValues, frameWidth, frameHeight), new PictogramErrorListener(14), LoadPriority.IMMEDIATE);

                                }
                            }

                        } else if (frameImageSticker.getStickerImage().startsWith("http://") || frameImageSticker.getStickerImage().startsWith("https://")) {
                            imageLoader.loadRemote(frameImageSticker.getStickerImage(), new StickerImageLoadListener2(this, customImView, frameImageSticker, frameLayout, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, savedProject, isScaleType, matrixValues, frameWidth, frameHeight), new PictogramErrorListener(15), LoadPriority.IMMEDIATE);
                        }

                    } else {
                        // Frames without an image get no load callback. So when no frame has an
                        // image and no sticker has loaded yet, the progress is dismissed here. The
                        // context and attachment checks keep this from touching a detached
                        // fragment.
                        if (frameImageCount == 0 && loadedStickerCount == 0) {
                            if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                                dismissProgress();
                            }
                        }

                        StickerView stickerView = frameStickerView;
                        // The target size is set before posting, so the task reads the current
                        // background size when it runs later.
                        stickerView.targetWidth = bgWidth;
                        stickerView.targetHeight = bgHeight;
                        stickerView.post(new FrameStickerPostTask(stickerView, frameLayout, frameImageSticker, stickerCount, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle));
                    }
                }
            }
        }

        if (savedProject.getStickerJson() != null) {

            final ArrayList<Sticker2> jsonList = savedProject.getStickerJson();

            if (jsonList != null && jsonList.size() > 0) {

                jsonList.toString();
                for (final Sticker2 sticker : jsonList) {


                    if (sticker != null) {
                        // Any failure for one sticker is printed, and the loop moves on to the
                        // next sticker.
                        try {
                            // Stickers without an image are skipped. Once the fragment is detached
                            // every sticker is skipped, because getResources below needs an
                            // attached fragment.
                            if (sticker.getStickerImage() == null || sticker.getStickerImage().isEmpty()) {
                                continue;
                            }

                            if (sticker.getStickerImage().length() <= 0) {
                                continue;
                            }

                            if (!isAdded()) {
                                continue;
                            }

                            final float width = sticker.getWidth();
                            final float height = sticker.getHeight();
                            final float xPos = sticker.getXPos();
                            final float yPos = sticker.getYPos();
                            double angle = sticker.getAngle();

                            // File URIs are decoded synchronously on this thread. Paths containing
                            // android_asset are read from assets; other paths are read from the
                            // file system with the scheme stripped. A failed decode yields null,
                            // which createBitmap rejects with an exception, and the catch then
                            // skips this sticker.
                            if (sticker.getStickerImage().startsWith("file://")) {

                                try {
                                    if (sticker.getStickerImage().contains("android_asset")) {
                                        bitmapSticker2 = Bitmap.createBitmap(FileUtils.loadBitmapFromAssets(activity, sticker.getStickerImage()));
                                    } else {
                                        bitmapSticker2 = Bitmap.createBitmap(BitmapFactory.decodeFile(sticker.getStickerImage().replace("file://", "")));
                                    }

                                    if (bitmapSticker2 != null && !bitmapSticker2.isRecycled()) {
                                        final BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapSticker2);

                                        final StickerDrawable stickerDrawable = new StickerDrawable(bitmapDrawable, width, height);

                                        // The id is taken only after the drawable exists, so
                                        // skipped stickers use no id. stickerView must be non-null
                                        // when the project has stickers.
                                        stickerCount++;
                                        backgroundInfo.getStickerJson().get(jsonList.indexOf(sticker)).setId(stickerCount);


                                        stickerDrawable.setUrl(sticker.getStickerImage());
                                        stickerDrawable.setAlpha(sticker.getOpacity());
                                        stickerDrawable.setIsFree(sticker.getIsFree());
                                        stickerDrawable.setIndex(sticker.getStickerIndex());


                                        if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                            sticker.setStickerColorChange(true);
                                        } else {
                                            sticker.setStickerColorChange(false);
                                        }

                                        if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                            stickerDrawable.setStickerColorChange(true);
                                        } else {
                                            stickerDrawable.setStickerColorChange(false);
                                        }


                                        stickerDrawable.setStickerVisible(sticker.getStickerVisible());
                                        stickerDrawable.setStickerLock(sticker.getStickerLock());
                                        stickerDrawable.setDrawingSticker(sticker.isDrawingSticker());

                                        if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                            sticker.getColor();

                                            stickerDrawable.setColor(Color.parseColor(AppUtils2.normalizeColorCode(sticker.getColor())));
                                        }

                                        // An all-zero saved matrix means there is no saved
                                        // transform. The flag tells addStickerAt which case
                                        // applies.
                                        if (isZeroMatrix(sticker.getValues())) {
                                            stickerView.addStickerAt(stickerCount, stickerDrawable, sticker, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, true);
                                        } else {
                                            stickerView.addStickerAt(stickerCount, stickerDrawable, sticker, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, false);
                                        }

                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                            } else if (sticker.getStickerImage().startsWith("content://") || sticker.getStickerImage().startsWith("http://") || sticker.getStickerImage().startsWith("https://") || sticker.getStickerImage().startsWith("file://")) {
                                // content, http and https stickers load asynchronously and are
                                // added after this method returns. Mode 0 here differs from mode 1
                                // for base-URL paths below.
                                imageLoader.loadWithListener(sticker.getStickerImage(), new StickerLoadListener3(this, width, height, sticker, jsonList, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, 0), new PictogramErrorListener(16), LoadPriority.IMMEDIATE);
                            } else {
                                if (savedProject.getIsOffline() == 0) {
                                    // Relative paths load from the base URL when online. Offline
                                    // projects open them as app assets.
                                    imageLoader.loadWithListener(AppConstants3.baseUrl + sticker.getStickerImage(), new StickerLoadListener3(this, width, height, sticker, jsonList, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, 1), new PictogramErrorListener(17), LoadPriority.IMMEDIATE);
                                } else {
                                    try {
                                        final StickerDrawable stickerDrawable = new StickerDrawable(Drawable.createFromStream(activity.getAssets().open(sticker.getStickerImage()), null));

                                        stickerCount++;
                                        backgroundInfo.getStickerJson().get(jsonList.indexOf(sticker)).setId(stickerCount);

                                        stickerDrawable.setUrl(sticker.getStickerImage());
                                        stickerDrawable.setAlpha(sticker.getOpacity());
                                        stickerDrawable.setIsFree(sticker.getIsFree());
                                        stickerDrawable.setIndex(sticker.getStickerIndex());

                                        if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                            sticker.setStickerColorChange(true);
                                        } else {
                                            sticker.setStickerColorChange(false);
                                        }

                                        if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                            stickerDrawable.setStickerColorChange(true);
                                        } else {
                                            stickerDrawable.setStickerColorChange(false);
                                        }


                                        stickerDrawable.setStickerVisible(sticker.getStickerVisible());
                                        stickerDrawable.setStickerLock(sticker.getStickerLock());
                                        stickerDrawable.setDrawingSticker(sticker.isDrawingSticker());

                                        if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                            sticker.getColor();

                                            stickerDrawable.setColor(Color.parseColor(AppUtils2.normalizeColorCode(sticker.getColor())));
                                        }

                                        if (isZeroMatrix(sticker.getValues())) {
                                            stickerView.addStickerAt(stickerCount, stickerDrawable, sticker, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, true);
                                        } else {
                                            stickerView.addStickerAt(stickerCount, stickerDrawable, sticker, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, false);
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (savedProject.getTextJson() != null) {

            final ArrayList<TextJson> list = savedProject.getTextJson();
            for (final TextJson textJson : list) {
                textJson.toString();

                // Entries with null or empty text are skipped and take no id.
                if (textJson.getText() != null && textJson.getText().length() > 0) {

                    // A text not yet re-edited records its starting color and font. It is added
                    // through a posted task, after this method returns.
                    if (!textJson.getReEdited()) {
                        textJson.setUpdatedTextSize(true);
                        textJson.setStartTextColor(textJson.getColor());
                        textJson.setStartFontPath(textJson.getFontName());

                        final TextSticker textSticker = createTextSticker(textJson);
                        
                        textSticker.setIndex(textJson.getStickerIndex());
                        textSticker.setStickerVisible(textJson.getStickerVisible());
                        textSticker.setStickerLock(textJson.getStickerLock());

                        final float xPos = textJson.getXPos();
                        final float yPos = textJson.getYPos();
                        final double angle = textJson.getAngle();
                        stickerCount++;
                        // For first placement the saved size is divided by the static density, so
                        // size 60 at density 3.0 gives a max text size of 20. density must already
                        // be non-zero or the size becomes infinite.
                        textSticker.setMaxTextSize(textJson.getSize() / density);

                        textSticker.resizeText();
                        backgroundInfo.getTextJson().get(list.indexOf(textJson)).setId(stickerCount);

                        StickerView stickerView = this.stickerView;
                        int id = stickerCount;
                        stickerView.targetWidth = bgWidth;
                        stickerView.targetHeight = bgHeight;
                        stickerView.post(new StickerRestoreTask2(stickerView, id, textSticker, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, 0));

                    } else {

                        if (textJson.isUpdatedTextSize()) {
                            textJson.setUpdatedTextSize(true);
                        } else {
                            textJson.setUpdatedTextSize(false);
                        }

                        textJson.toString();

                        backgroundInfo.getCanvasDensity();
                        // Rescales a saved size from the density it was saved at to the current
                        // one. Saved density 2.0 and size 30 at density 3.0 gives 2.0 * 30 / 3.0 =
                        // 20. A zero size, or a missing or zero saved density, leaves the size
                        // unchanged.
                        if (customRatioPending && textJson.getSize() != 0 && backgroundInfo != null && backgroundInfo.getCanvasDensity() != null && backgroundInfo.getCanvasDensity() != 0) {
                            float prevDensity = backgroundInfo.getCanvasDensity();
                            float newSize = ((prevDensity * textJson.getSize()) / density);
                            if (newSize != 0) {
                                textJson.setSize(newSize);
                            }
                        }

                        textJson.getSize();
                        // Re-edited text with an all-zero matrix is added at once from its saved
                        // position and angle. The boxed fields are null-checked because a null
                        // would throw on unboxing.
                        if (isZeroMatrix(textJson.getValues())) {
                            TextSticker textSticker = createTextSticker(textJson);
                            
                            if (textJson.getStickerIndex() != null) {
                                textSticker.setIndex(textJson.getStickerIndex());
                            }
                            if (textJson.getStickerVisible() != null) {
                                textSticker.setStickerVisible(textJson.getStickerVisible());
                            }
                            if (textJson.getStickerLock() != null) {
                                textSticker.setStickerLock(textJson.getStickerLock());
                            }
                            textSticker.setMaxTextSize(textJson.getSize());
                            if (textJson.getLine_spacing() != null) {
                                textSticker.setLineSpacing(textJson.getLine_spacing(), 1.0f);
                            }
                            stickerCount++;
                            if (backgroundInfo != null) {
                                backgroundInfo.getTextJson().get(list.indexOf(textJson)).setId(stickerCount);
                            }
                            if (stickerView != null && textJson.getXPos() != null && textJson.getYPos() != null && textJson.getAngle() != null) {
                                stickerView.addTextAt(stickerCount, textSticker, textJson.getXPos(), textJson.getYPos(), bgWidth, bgHeight, txtWidth, txtHeight, textJson.getAngle());
                            }
                        } else {

                            if (stickerView != null) {
                                // A saved canvas width of 0 is replaced by the card's current
                                // width, which is itself 0 until the card has been laid out.
                                if (backgroundInfo != null && backgroundInfo.getCanvasWidth() != null && backgroundInfo.getCanvasWidth() == 0) {
                                    if (cardView != null) {
                                        backgroundInfo.setCanvasWidth((float) cardView.getWidth());
                                    }
                                }
                                if (backgroundInfo != null && backgroundInfo.getCanvasWidth() != null) {
                                    if (customRatioPending) {
                                        // Ratios are compared with exact float equality, so only
                                        // sizes whose quotients give the same float count as
                                        // matching. For example, 1080/1920 and 540/960 are both
                                        // 0.5625.
                                        float currentRatio = txtWidth / txtHeight;
                                        float previousRatio = bgWidth / bgHeight;
                                        boolean sameRatio = currentRatio == previousRatio;

                                        stickerView.adjustTextJsonForCanvas(textJson, backgroundInfo.getCanvasWidth(), backgroundInfo.getCanvasHeight(), bgWidth, bgHeight, txtWidth, txtHeight, sameRatio);
                                    } else {
                                        stickerView.adjustTextJsonForWidth(textJson, backgroundInfo.getCanvasWidth());
                                    }
                                    textJson.toString();
                                    TextSticker textSticker = createTextSticker(textJson);
                                    

                                    if (textJson.getStickerIndex() != null) {
                                        textSticker.setIndex(textJson.getStickerIndex());
                                    }
                                    if (textJson.getStickerVisible() != null) {
                                        textSticker.setStickerVisible(textJson.getStickerVisible());
                                    }
                                    if (textJson.getStickerLock() != null) {
                                        textSticker.setStickerLock(textJson.getStickerLock());
                                    }

                                    textSticker.setMaxTextSize(textJson.getSize());
                                    if (textJson.getLine_spacing() != null) {
                                        textSticker.setLineSpacing(textJson.getLine_spacing(), 1.0f);
                                    }
                                    stickerCount++;
                                    if (backgroundInfo != null) {
                                        backgroundInfo.getTextJson().get(list.indexOf(textJson)).setId(stickerCount);
                                    }


                                    // With a zero background size or a missing position, the text
                                    // keeps its new id but is not added.
                                    if (textJson.getXPos() != null && textJson.getYPos() != null && textJson.getAngle() != null && bgWidth > 0 && bgHeight > 0) {
                                        stickerView.addTextAt(stickerCount, textSticker, textJson.getXPos(), textJson.getYPos(), bgWidth, bgHeight, txtWidth, txtHeight, textJson.getAngle());
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }


        // pictogram sticker
        if (savedProject.getPictogramStickerJson() != null) {

            final ArrayList<PictogramSticker> jsonList = savedProject.getPictogramStickerJson();

            if (jsonList != null && jsonList.size() > 0) {

                jsonList.toString();
                for (final PictogramSticker sticker : jsonList) {


                    if (sticker != null && sticker.getIconImage() != null && sticker.getIconImage().length() > 0) {

                        final float width = sticker.getWidth();
                        final float height = sticker.getHeight();
                        final float sourceIconWidth = sticker.getSourceIconWidth();
                        final float sourceIconHeight = sticker.getSourceIconHeight();
                        final float xPos = sticker.getXPos();
                        final float yPos = sticker.getYPos();
                        final double angle = sticker.getAngle();
                        if (sticker.getIconImage().startsWith("file://")) {

                            try {


                                // new Handler() binds to this thread's Looper and throws on a
                                // thread without one. The zero delay still defers rendering until
                                // the current message, including this method, has finished. Mode 0
                                // marks file URIs and mode 1 marks other non-http paths.
                                new Handler().postDelayed(new StickerRenderTask(this, sticker, savedProject, sourceIconWidth, sourceIconHeight, jsonList, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, 0), 0);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                        } else {
                            if (sticker.getIconImage().startsWith("http://") || sticker.getIconImage().startsWith("https://")) {
                                imageLoader.loadWithListener(sticker.getIconImage(), new PictogramLoadListener(this, sticker, savedProject, sourceIconWidth, sourceIconHeight, jsonList, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle), new PictogramErrorListener(18), LoadPriority.IMMEDIATE);
                            } else {
                                new Handler().postDelayed(new StickerRenderTask(this, sticker, savedProject, sourceIconWidth, sourceIconHeight, jsonList, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, 1), 0);
                            }

                        }


                    }
                }
            }

        }

    }

}
