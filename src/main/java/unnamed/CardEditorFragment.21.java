package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import com.bg.socialcardmaker.R;
import com.ui.view.BorderView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.EasyFlipView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.ParentFrameLayout;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardEditorFragment extends BaseFragment3 implements View.OnClickListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks {
    public static float density;
    public float canvasWidth;
    public StickerView imageStickerView;
    public float canvasHeight;
    public ZoomLayout zoomLayout;
    public StickerView frameStickerView;
    public StickerView stickerView;
    public BitmapHolder blurConfig;
    public MyCardViewNew cardView;
    public ImageLoader3 imageLoader;
    public float canvasWidthPx;
    public float canvasHeightPx;
    public int resizeRatioPosition;
    public ActionHistory layerDrawer;
    public ActionHistory actionHistory;
    public String currentFontName;
    public Activity activity;
    public ColorPickerOverlay colorPicker3;
    public EditorListener listener;
    public CustomBorderImageView borderImageView;
    public FrameLayout frameContainer;
    public ColorPicker bottomPanel;
    public CardView cardContainer;
    public OpacitySettings imageHelper;
    public ImageView imageView;
    public SavedProject templateJson;
    public SavedProject sourceTemplateJson;
    public ImageView headerImage;
    public Handler handler;
    public ScalableImageView backgroundView;
    public SavedProject lastJson;
    public View contentView;
    public CustomImageView customImageView;
    public LinearLayout layoutPanel;
    public BorderView borderView;
    public LinearLayout bottomBar;
    public EasyFlipView flipView;
    public ImageView backgroundImageView;
    public RelativeLayout overlayContainer;
    public ImageView previewImageView;
    public int stickerMode = 1;
    public boolean invalidImage = false;
    public Sticker selectedSticker = null;
    public final ArrayList historyStack = new ArrayList<>();
    public BackgroundJson backgroundSettings = new BackgroundJson();
    public final ArrayList frameStickerList = new ArrayList<>();
    public boolean isDirty = false;
    public boolean hasChanges = false;
    public boolean pendingModification = false;
    public boolean pendingScroll = false;
    public Bitmap bitmapSticker2 = null;
    public TypedHolder gpuImage = null;
    public Bitmap backgroundBitmap4 = null;
    public Bitmap backgroundBitmap5 = null;
    public Bitmap backgroundBitmap6 = null;
    public Bitmap backgroundCanvas = null;
    public Bitmap patternBitmap = null;
    public FileUtils2 fileStorage = null;
    public final ArrayList proFeatureTags = new ArrayList<>();
    public final ArrayList historyEntries = new ArrayList<>();
    public final ArrayList frameFeatures = new ArrayList<>();
    public final ArrayList historyStack2 = new ArrayList<>();
    public boolean featuresCollected = false;
    public boolean hasBackgroundChange = false;
    public boolean frameSelectionNotified = false;
    public boolean imageTooLarge = false;
    public ImageSaver2 customFilter = null;
    public final ArrayList pendingOperations = new ArrayList<>();
    public int maxImageSize = 500;
    public boolean hasModifications = false;
    public long lastClickTime = 0L;
    public boolean isComeFromMyDesignCanvasResize;

    // Selects the given sticker and opens its editor, or clears the selection
    public final void selectSticker(Sticker sticker) {
        // A null sticker or a drawing sticker only clears the selection and closes the editor. It
        // returns before either layer's lock state is touched.
        if (sticker == null || sticker.isDrawingSticker()) {
            if (stickerView != null) {
                stickerView.clearCurrentSticker();
            }

            clearSelectionLoop();
            resetEditor();
            return;
        }

        sticker.toString();
        DeferredFragmentTask task = new DeferredFragmentTask(this, 17);
        Handler handler = getHandler();
        handler.post(task);
        // The layer index is stored before the layer navigation is updated, which reads it.
        ViewDefaults.scrollDelta = sticker.getIndex();
        updateLayerNavigation();

        // Text, logo and pictogram stickers each get their own bundle key and runnable mode (0, 1,
        // 2). A hidden sticker stays selected, but the editor is reset instead of opened.
        if (sticker instanceof TextSticker) {
            selectedSticker = sticker;
            if (!sticker.isStickerVisible()) {
                resetEditor();
            } else {
                TextJson textJson = stickerView.getTextStickerJson((TextSticker) sticker);
                Bundle bundle = new Bundle();
                bundle.putSerializable("text_sticker", textJson);
                if (listener != null) {
                    String bullet = textJson.getBullet();
                    ((EditorFragment) listener).updateToolbarSelection(bullet);
                }

                if (listener != null) {
                    ((EditorFragment) listener).setEditorPanelVisible(true, false);
                }

                // The bundle is delivered 100 ms later, after the toolbar and the editor panel
                // above have been updated.
                BundleRunnable textTask = new BundleRunnable(this, bundle, 0);
                Handler textHandler = getHandler();
                textHandler.postDelayed(textTask, 100L);
            }
        } else if (sticker instanceof StickerDrawable) {
            selectedSticker = sticker;
            stickerMode = 1;
            sticker.isStickerVisible();
            if (sticker.isStickerVisible()) {
                Bundle bundle = new Bundle();
                // If the activity is gone, an empty bundle is still posted to the logo runnable.
                if (AppUtils2.isContextAlive(activity)) {
                    bundle.putSerializable("logo_sticker", stickerView.getLogoStickerJson(sticker));
                }

                if (listener != null) {
                    ((EditorFragment) listener).setEditorPanelVisible(true, false);
                }

                BundleRunnable logoTask = new BundleRunnable(this, bundle, 1);
                Handler logoHandler = getHandler();
                logoHandler.postDelayed(logoTask, 100L);
                notifyListenerChanged();
            } else {
                resetEditor();
            }

        } else if (sticker instanceof GridStickerDrawable) {
            selectedSticker = sticker;
            stickerMode = 1;
            sticker.isStickerVisible();
            if (sticker.isStickerVisible()) {
                Bundle bundle = new Bundle();
                if (AppUtils2.isContextAlive(activity)) {
                    if (stickerView != null) {
                        bundle.putSerializable("pictogram_sticker", stickerView.getPictogramStickerJson(sticker));
                    }
                }

                if (listener != null) {
                    ((EditorFragment) listener).setEditorPanelVisible(true, false);
                }

                BundleRunnable pictogramTask = new BundleRunnable(this, bundle, 2);
                Handler pictogramHandler = getHandler();
                pictogramHandler.postDelayed(pictogramTask, 100L);
            } else {
                resetEditor();
            }
        }

        // Every sticker type that reaches this point unlocks the text layer and locks the image
        // layer, whether or not it is visible. Touches then go to the sticker layer.
        if (stickerView != null) {
            stickerView.setLocked(false);
        }

        if (imageStickerView != null) {
            imageStickerView.setLocked(true);
        }

        if (stickerView != null) {
            stickerView.setCurrentSticker(sticker.getId());
        }

        clearSelectionLoop();
    }

    /**
     * Applies a new target card size: updates the card view's aspect ratio and resolution,
     * sizes the card container to four times the workspace (minus its padding),
     * then posts the layout update for the new size.
     */
    public final void applyCardSize(float newWidth, float newHeight, CanvasResizeRatioItem resizeRatio) {
        canvasWidthPx = newWidth;
        canvasHeightPx = newHeight;
        canvasWidth = newWidth;
        canvasHeight = newHeight;

        int horizontalPadding = 0;
        int verticalPadding = 0;

        if (overlayContainer != null) {
            if (overlayContainer.getPaddingTop() > 0 && overlayContainer.getPaddingStart() > 0) {
                horizontalPadding = AppUtils.dpToPxRounded(activity, overlayContainer.getPaddingStart());
                verticalPadding = AppUtils.dpToPxRounded(activity, overlayContainer.getPaddingTop());
            }
        }

        if (cardContainer != null) {
            if (overlayContainer != null && activity != null) {
                // The container is four times the overlay's size after padding. Example: an
                // overlay 1080 px wide with 32 px of padding gives (1080 - 32) * 4 = 4192 px. The
                // padding is subtracted only when both the top and the start padding are positive.
                cardContainer.getLayoutParams().width = (overlayContainer.getWidth() - horizontalPadding) * 4;
                cardContainer.getLayoutParams().height = (overlayContainer.getHeight() - verticalPadding) * 4;
                cardContainer.requestLayout();
            }
        }

        if (cardView != null) {
            float ratio = newWidth / newHeight;
            cardView.setAspectRatio(ratio, newWidth, newHeight);
            cardView.setRestartActivity(this);
        }

        if (cardView != null && cardContainer != null) {
            cardView.post(new LayoutUpdateTask(this, resizeRatio, newWidth, newHeight));
        }
    }

    public final Handler getHandler() {
        // The handler is created on first use. The no-argument Handler constructor binds to the
        // calling thread's Looper, so the first call must come from a thread that has one.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        return this.handler;
    }

    // Selects the frame sticker with the given id and opens its image editor
    public final void selectFrame(int frameId) {
        frameStickerList.toString();
        Iterator frameIterator = frameStickerList.iterator();

        while (frameIterator.hasNext()) {
            FrameImageSticker imageItem = (FrameImageSticker) frameIterator.next();
            imageItem.toString();
            imageItem.getId();
            if (frameId == imageItem.getId().intValue()) {
                // Both other layers are locked while a frame's image is being edited.
                imageStickerView.setLocked(true);
                stickerView.setLocked(true);
                // Frame ids are one-based child positions in the frame layer: id 3 maps to child
                // index 2. The loop stops at the first matching id even when that child is absent.
                View childAt = frameStickerView.getChildAt(imageItem.getId().intValue() - 1);
                if (childAt != null) {
                    CustomImageView frameImageView = childAt.findViewById(R.id.customImage);
                    ParentFrameLayout addImageLayout = childAt.findViewById(R.id.layAddImage);
                    RelativeLayout emptyImageLayout = childAt.findViewById(R.id.layEmptyImage);
                    contentView = childAt;
                    emptyImageLayout.setVisibility(View.GONE);
                    addImageLayout.setVisibility(View.VISIBLE);
                    frameImageView.setInCurrentFrameStickerArea(true);
                    resetBorderView();
                    frameImageView.showBorder(false);
                    frameImageView.setInCurrentFrameStickerArea(true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("frame_sticker", frameStickerView.getFrameStickerJson(frameImageView));
                    notifyHost(11, bundle);
                    // The first frame selection notifies the host a second time and schedules a
                    // delayed task. The flag limits this to once per fragment instance.
                    if (!frameSelectionNotified) {
                        notifyHost(11, bundle);
                        frameSelectionNotified = true;
                        Handler delayHandler = new Handler();
                        DeferredFragmentTask task = new DeferredFragmentTask(this, 20);
                        delayHandler.postDelayed(task, 100L);
                    }

                    refreshStickerList();
                }
                break;
            }
        }
    }

    @Override
    public final void onNameEvent(String message) {
        if (AppUtils2.isContextAlive(this.activity) && message != null && !message.isEmpty()) {
            this.showToast(message);
        }
    }

    // Applies a new canvas size to the template and to every sticker layer
    public final void resizeCanvas(float newWidth, float newHeight, boolean forceUpdate, CanvasResizeRatioItem resizeRatio) {
        canvasWidthPx = newWidth;
        canvasHeightPx = newHeight;
        canvasWidth = newWidth;
        canvasHeight = newHeight;

        // The overlay is shifted only for a resize that starts from a saved design, and only while
        // the activity is alive.
        if (AppUtils2.isContextAlive(activity) && isComeFromMyDesignCanvasResize) {
            if (overlayContainer != null) {
                overlayContainer.setTranslationY(1.0F);
            }
        }

        // Nothing is resized unless both the source template and the current template exist.
        if (sourceTemplateJson != null && templateJson != null) {
            // The old template width and height are read here, before setWidth and setHeight
            // overwrite them below. Moving those setters above this call would make resizeTemplate
            // see the new size as the old one.
            resizeTemplate(sourceTemplateJson, newWidth, newHeight, templateJson.getWidth(), templateJson.getHeight(), forceUpdate);
            if (imageStickerView != null) {
                imageStickerView.cardWidth = newWidth;
                imageStickerView.cardHeight = newHeight;
            }
            if (stickerView != null) {
                stickerView.cardWidth = newWidth;
                stickerView.cardHeight = newHeight;
            }
            if (frameStickerView != null) {
                frameStickerView.cardWidth = newWidth;
                frameStickerView.cardHeight = newHeight;
            }
            templateJson.setWidth(newWidth);
            templateJson.setHeight(newHeight);
            templateJson.setResizeRatioItem(resizeRatio);
            // History restarts with one entry, the resized template, so undo cannot step back past
            // a resize. The modification flag is cleared for the same reason.
            if (historyStack != null) {
                if (historyStack.size() > 0) {
                    historyStack.clear();
                }
                historyStack.add(templateJson);
            }
            hasModifications = false;
            // The host fragment receives the resize position together with the updated template.
            if (listener != null) {
                ((EditorFragment) listener).onCanvasResized(resizeRatioPosition, templateJson);
            }
        }
    }

    /*  Returns the zoom layout's minimum zoom, or 1 when there is no zoom layout  */
    public final float getMinZoomLevel() {
        // When there is no zoom layout, 1 means no zoom.
        if (zoomLayout != null) {
            return zoomLayout.getMinZoom();
        } else {
            return 1.0F;
        }
    }

    /**
     * Builds the background layer: tiles the pattern bitmap, scaled for the given level (1-5),
     * over a canvas-sized bitmap, then optionally applies blur and filter through the GPU image,
     * the custom filter, the blend colour and the selected scale type to the background view.
     */
    public final void buildBackgroundPattern(int patternLevel) {
        Paint backgroundPaint = new Paint(1);
        if (patternBitmap != null && !patternBitmap.isRecycled()) {
            patternBitmap.getWidth();
            patternBitmap.getHeight();

            // Levels 1 to 5 scale the tile to 87, 170, 260, 350 or 430 px squares. Any other
            // level, a missing or recycled pattern, or a failed scale leaves the paint without a
            // shader. The canvas is then filled with the paint's default colour.
            if (patternLevel != 1) {
                if (patternLevel != 2) {
                    if (patternLevel != 3) {
                        if (patternLevel == 4) {
                            Bitmap scaledPatternBitmap = ActivityChecks.scaleBitmap(patternBitmap, 350.0f, 350.0f);
                            if (scaledPatternBitmap != null) {
                                backgroundPaint.setShader(new BitmapShader(scaledPatternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                            }
                        } else if (patternLevel == 5) {
                            Bitmap scaledPatternBitmap = ActivityChecks.scaleBitmap(patternBitmap, 430.0f, 430.0f);
                            if (scaledPatternBitmap != null) {
                                backgroundPaint.setShader(new BitmapShader(scaledPatternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                            }
                        }
                    } else {
                        Bitmap scaledPatternBitmap = ActivityChecks.scaleBitmap(patternBitmap, 260.0f, 260.0f);
                        if (scaledPatternBitmap != null) {
                            backgroundPaint.setShader(new BitmapShader(scaledPatternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                        }
                    }
                } else {
                    Bitmap scaledPatternBitmap = ActivityChecks.scaleBitmap(patternBitmap, 170.0f, 170.0f);
                    if (scaledPatternBitmap != null) {
                        backgroundPaint.setShader(new BitmapShader(scaledPatternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    }
                }
            } else {
                Bitmap scaledPatternBitmap = ActivityChecks.scaleBitmap(patternBitmap, 87.0f, 87.0f);
                if (scaledPatternBitmap != null) {
                    backgroundPaint.setShader(new BitmapShader(scaledPatternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                }
            }
        }

        // The float canvas size is truncated, so 1080.7 becomes 1080. A zero or negative size
        // makes createBitmap throw; loadImage checks for a positive size before it gets here.
        backgroundCanvas = Bitmap.createBitmap((int) canvasWidth, (int) canvasHeight, Bitmap.Config.ARGB_8888);
        if (backgroundCanvas != null && !backgroundCanvas.isRecycled()) {
            Canvas canvas = new Canvas(backgroundCanvas);
            canvas.drawPaint(backgroundPaint);
            backgroundBitmap4 = backgroundCanvas;
        }

        // Blur, filter and the background image are applied only on the GPU path. Without GPU
        // support this method changes only the blend colour and the scale type of the background
        // view.
        if (UserSession.getInstance().isSupportedOpenElgs()) {
            if (this.gpuImage == null && AppUtils2.isContextAlive(this.activity)) {
                gpuImage = new TypedHolder(activity, 24);
            }

            if (this.gpuImage != null && this.backgroundBitmap4 != null) {
                if (!backgroundBitmap4.isRecycled()) {
                    if (ViewDefaults.sweepCount > 0) {

                        // The blur count is a percentage: a count of 25 gives an intensity of
                        // 0.25.
                        float blurIntensity = ViewDefaults.sweepCount * 0.01F;

                        if (blurConfig != null) {
                            blurConfig.setIntensity(blurIntensity);
                            gpuImage.setFilter(blurConfig);
                        }

                        backgroundBitmap5 = gpuImage.applyFilter(backgroundBitmap4);
                    } else {
                        // With no blur, both fields refer to the same bitmap object, not a copy.
                        backgroundBitmap5 = backgroundBitmap4;
                    }

                    // When a named filter is set, the filtered result goes to the preview, not to
                    // the background view. Otherwise the background view shows the blurred bitmap.
                    // The custom filter runs only when a custom filter id is set and a custom
                    // filter exists.
                    if (ViewDefaults.fontName != null && !ViewDefaults.fontName.isEmpty()) {

                        applyFilterIntensity(ViewDefaults.opacityPercent);

                        if (gpuImage != null) {
                            if (backgroundBitmap5 != null && !backgroundBitmap5.isRecycled()) {
                                Objects.toString(backgroundBitmap5);
                                backgroundBitmap6 = gpuImage.applyFilter(backgroundBitmap5);
                                setPreviewBitmap(backgroundBitmap6);
                            }
                        }
                    } else if (backgroundView != null) {
                        if (backgroundBitmap5 != null && !backgroundBitmap5.isRecycled()) {
                            if (ViewDefaults.defaultColorIndex != null) {
                                if (backgroundBitmap5 != null && !backgroundBitmap5.isRecycled() && customFilter != null) {
                                    backgroundBitmap5 = applyCustomFilter(backgroundBitmap5);
                                    backgroundView.setImageBitmap(backgroundBitmap5);
                                } else {
                                    backgroundView.setImageBitmap(backgroundBitmap5);
                                }
                            } else {
                                backgroundView.setImageBitmap(backgroundBitmap5);
                            }
                        }
                    }
                }
            }
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it. An empty blend name removes any earlier tint.
        if (ViewDefaults.nameText != null && !ViewDefaults.nameText.isEmpty()) {
            if (backgroundView != null) {
                String color = AppUtils2.normalizeColorCode(ViewDefaults.nameText);
                backgroundView.setColorFilter(withOpacity(Color.parseColor(color), ViewDefaults.progressValue));
            }
        } else {
            if (backgroundView != null) {
                backgroundView.clearColorFilter();
            }
        }

        if (backgroundView != null) {
            // Mode 1 and any unknown value use the platform CENTER_CROP with adjusted bounds.
            // Modes 2 to 10 pick the scalable view's crop anchor.
            int columnMode = ViewDefaults.lineWidth;

            switch (columnMode) {
                case 1:
                    backgroundView.setAdjustViewBounds(true);
                    backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    backgroundView.requestLayout();
                    break;

                case 2:
                    backgroundView.setScalableType(ImageScaleType2.CENTER_CROP);
                    backgroundView.requestLayout();
                    break;
                case 3:
                    backgroundView.setScalableType(ImageScaleType2.CENTER_TOP_CROP);
                    backgroundView.requestLayout();
                    break;
                case 4:
                    backgroundView.setScalableType(ImageScaleType2.CENTER_BOTTOM_CROP);
                    backgroundView.requestLayout();
                    break;

                case 5:
                    backgroundView.setScalableType(ImageScaleType2.LEFT_CENTER_CROP);
                    backgroundView.requestLayout();
                    break;

                case 6:
                    backgroundView.setScalableType(ImageScaleType2.RIGHT_CENTER_CROP);
                    backgroundView.requestLayout();
                    break;

                case 7:
                    backgroundView.setScalableType(ImageScaleType2.LEFT_TOP_CROP);
                    backgroundView.requestLayout();
                    break;

                case 8:
                    backgroundView.setScalableType(ImageScaleType2.RIGHT_TOP_CROP);
                    backgroundView.requestLayout();
                    break;

                case 9:
                    backgroundView.setScalableType(ImageScaleType2.LEFT_BOTTOM_CROP);
                    backgroundView.requestLayout();
                    break;

                case 10:
                    backgroundView.setScalableType(ImageScaleType2.RIGHT_BOTTOM_CROP);
                    backgroundView.requestLayout();
                    break;

                default:
                    backgroundView.setAdjustViewBounds(true);
                    backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    backgroundView.requestLayout();
                    break;
            }
        }

    }

    public final void scaleUpSticker() {
        if (customImageView != null) {
            customImageView.updateMidPoint(customImageView.midPoint, customImageView.startPoint, customImageView.endPoint);

            if (!customImageView.isScaleLocked) {
                // Each call grows the view by 1 percent. 100 calls give about 1.01^100 ≈ 2.70
                // times the size.
                customImageView.setScaleX((customImageView.getScaleX() * 1.01F));
                customImageView.setScaleY((customImageView.getScaleY() * 1.01F));
                customImageView.invalidate();
            }
        } else if (invalidImage || selectedSticker == null) {
            // The tooltip appears once per run of blocked attempts. The flag resets only when an
            // unlocked sticker is scaled.
            if (!pendingScroll) {
                String toastMessage = getString(R.string.tool_tip_to_unlock_position);
                showTooltip(toastMessage);
                pendingScroll = true;
            }

        } else {
            if (selectedSticker.isStickerLock()) {
                if (!pendingScroll) {
                    String toastMessage = getString(R.string.tool_tip_to_unlock_position);
                    showTooltip(toastMessage);
                    pendingScroll = true;
                }

            } else {
                pendingScroll = false;

                // Image stickers live in the image layer; every other type lives in the sticker
                // layer.
                if (selectedSticker instanceof ImageSticker) {
                    if (imageStickerView != null) {
                        imageStickerView.zoomInCurrentSticker();
                    }
                } else {
                    if (stickerView != null) {
                        stickerView.zoomInCurrentSticker();
                    }
                }
            }
        }
    }

    /*  Loads the background pattern image from a URL, a file or an asset  */
    public final void loadImage(int imageResId, String imagePath) {
        // A null or empty path does nothing and keeps the previous pattern. A non-empty path
        // discards the old bitmaps first. If the canvas has no positive size, nothing is rebuilt.
        if (imagePath != null) {
            if (imagePath.length() != 0) {
                backgroundBitmap4 = null;
                patternBitmap = null;

                if (!imagePath.isEmpty() && canvasWidth > 0.0F && canvasHeight > 0.0F) {
                    // File and web paths load asynchronously, and the listener receives the path
                    // and level. Any other path is read as an asset and built at once.
                    if (imagePath.startsWith("file://") || imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
                        imageLoader.loadBitmap(imagePath,
                                new BitmapCopyListener(this, imagePath, imageResId, 1),
                                new ImageResourceTarget(25),
                                LoadPriority.IMMEDIATE);
                        return;
                    }

                    patternBitmap = loadAssetBitmap(imagePath);
                    buildBackgroundPattern(imageResId);
                }

            }
        }
    }

    public final void scaleDownSticker() {
        if (customImageView != null) {
            customImageView.updateMidPoint(customImageView.midPoint, customImageView.startPoint, customImageView.endPoint);

            if (!customImageView.isScaleLocked) {
                Matrix matrix = customImageView.scaleMatrix;
                matrix.set(customImageView.getImageMatrix());
                // Each call shrinks by 1 percent around the mid point. 100 calls leave about
                // 0.99^100 ≈ 0.37 of the size.
                matrix.postScale(0.99F, 0.99F, customImageView.midPoint.x, customImageView.midPoint.y);
                customImageView.setImageMatrix(matrix);
                customImageView.setScaleX((customImageView.getScaleX() * 0.99F));
                customImageView.setScaleY((customImageView.getScaleY() * 0.99F));
                customImageView.invalidate();
            }
        } else if (invalidImage || selectedSticker == null) {
            if (!pendingScroll) {
                String toastMessage = getString(R.string.tool_tip_to_unlock_position);
                showTooltip(toastMessage);
                pendingScroll = true;
            }

        } else {
            if (selectedSticker.isStickerLock()) {
                if (!pendingScroll) {
                    String toastMessage = getString(R.string.tool_tip_to_unlock_position);
                    showTooltip(toastMessage);
                    pendingScroll = true;
                }

            } else {
                pendingScroll = false;

                if (selectedSticker instanceof ImageSticker) {
                    if (imageStickerView != null) {
                        imageStickerView.zoomOutCurrentSticker();
                    }
                } else {
                    if (stickerView != null) {
                        stickerView.zoomOutCurrentSticker();
                    }
                }
            }
        }
    }

    // Returns a drawable for a file path, a bundled pictogram resource or a generated pictogram icon
    public final Drawable loadDrawable(String assetName) {
        Drawable drawableResult = null;

        // For file paths this branch always returns. A failed decode ends in the catch block and
        // returns null; it never falls through to the pictogram lookup.
        if (assetName != null && !assetName.isEmpty() && assetName.startsWith("file://")) {
            try {
                bitmapSticker2 = Bitmap.createBitmap(BitmapFactory.decodeFile(assetName.replace("file://", "")));
                if (bitmapSticker2 != null) {
                    return new BitmapDrawable(getResources(), bitmapSticker2);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return null;
        }

        boolean isLocalAsset = false;

        try {
            // The list is refilled from the asset JSON on every call, so it holds only icon names
            // from the latest read.
            if (pendingOperations != null && pendingOperations.size() > 0) {
                pendingOperations.clear();
            }
            JSONObject jsonObject = new JSONObject(AssetReader.readAssetFile(activity, "pictogramStatic.json"));
            JSONArray jsonArray = jsonObject.getJSONArray("pictogram_json");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    String iconName = itemObject.getString("originalIconName");
                    pendingOperations.add(iconName);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // Names are compared ignoring case, and the last matching entry wins. The drawable is
            // then resolved by name from the app's drawable resources.
            for (int j = 0; j < pendingOperations.size(); j++) {
                if (AppUtils2.isContextAlive(activity)) {
                    if (isAdded()) {
                        if (pendingOperations.get(j) != null) {
                            if (((String) pendingOperations.get(j)).equalsIgnoreCase(assetName)) {
                                int resId = activity.getResources().getIdentifier("drawable/" + (String) pendingOperations.get(j), "drawable", activity.getPackageName());
                                drawableResult = activity.getResources().getDrawable(resId);
                                isLocalAsset = true;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // With no bundled match, the name must be a PictogramType constant. An unknown or null
        // name makes valueOf throw, and that is caught here, so the method returns null.
        if (AppUtils2.isContextAlive(activity) && isAdded() && !isLocalAsset) {
            try {
                final IconDrawableBuilder builder = new IconDrawableBuilder(this.activity);
                builder.icon = PictogramType.valueOf(assetName);
                builder.setColor(activity.getResources().getColor(R.color.white));
                // Generated icons are white and 200 units in size, whatever the target layer.
                builder.setIconSize(200);
                drawableResult = builder.build();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return drawableResult;
    }

    /*  Applies the blend colour and stores the current background and border settings  */
    public final void applyBackgroundSettings() {
        if (ViewDefaults.nameText != null && !ViewDefaults.nameText.isEmpty()) {
            if (backgroundView != null) {
                backgroundView.clearColorFilter();
                String color = AppUtils2.normalizeColorCode(ViewDefaults.nameText);
                backgroundView.setColorFilter(withOpacity(Color.parseColor(color), ViewDefaults.progressValue));
            }
        } else if (backgroundView != null) {
            backgroundView.clearColorFilter();
        }

        // The settings are copied from the shared editor state. The solid colour and the gradient
        // are cleared so that only this image-based background is stored.
        backgroundSettings.setBackgroundImage(ViewDefaults.prefixText);
        backgroundSettings.setBackgroundColor("");
        backgroundSettings.setBackgroundBlur(ViewDefaults.sweepCount);
        backgroundSettings.setBackgroundFilterName(ViewDefaults.fontName);
        backgroundSettings.setBackgroundFilterIntensity(ViewDefaults.opacityPercent);
        backgroundSettings.setBackgroundBlendName(ViewDefaults.nameText);
        backgroundSettings.setBackgroundBlendOpacity(ViewDefaults.progressValue);
        backgroundSettings.setBackgroundImageScale(ViewDefaults.lineWidth);
        backgroundSettings.setBackgroundTexture(ViewDefaults.valueText);
        backgroundSettings.setBackgroundTextureType(ViewDefaults.tickCount);
        backgroundSettings.setBackgroundCustomFilterId(ViewDefaults.defaultColorIndex);
        backgroundSettings.setBackgroundCustomFilterIntensity(ViewDefaults.brightness);
        backgroundSettings.setObGradientColor(null);
        backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
        backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);
        backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
        backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
        backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
        backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);
        backgroundSettings.toString();
        // The sticker change is pushed only after the settings object is fully filled.
        applyStickerChange(12, null);
        if (AppUtils2.isContextAlive(getActivity())) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                // The colour panel is refreshed only when the editor fragment exists and reports
                // that it is ready.
                EditorMainFragment2 editorMainFragment = (EditorMainFragment2) fragmentManager.findFragmentByTag(EditorMainFragment2.class.getName());
                if (editorMainFragment != null && editorMainFragment.isContextReady()) {
                    ColorEditorFragment colorEditorFragment = (ColorEditorFragment) editorMainFragment.getChildFragmentManager().findFragmentByTag(ColorEditorFragment.class.getName());
                    if (colorEditorFragment != null) {
                        colorEditorFragment.showColorPanel();
                    }
                }
            }
        }

        DeferredFragmentTask task = new DeferredFragmentTask(this, 5);
        // The follow-up task runs 150 ms after the change has been applied.
        getHandler().postDelayed(task, 150L);
    }
}
