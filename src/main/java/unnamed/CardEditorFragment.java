package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import com.ui.BusinessCardApplication;
import com.ui.view.BorderView;
import com.ui.view.CustomBorderImageView;
import com.ui.view.EasyFlipView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.sticker.CustomImageView;
import com.ui.view.sticker.StickerView;
import com.ui.view.zoomview.ZoomLayout;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class CardEditorFragment extends BaseFragment3 implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, ActivityCallback {
    /**
     * Static, so it is shared by all instances; it is passed along when a sticker add is deferred.
     */
    public static float density;
    public float cardWidth;
    public ImageView zoomImageView;
    public StickerView backStickerView;
    public float cardHeight;
    public ZoomLayout zoomLayout;
    public StickerView frontStickerView;
    public StickerView stickerView;
    public EditorClickListener clickListener;
    public MyCardViewNew cardView;
    public EditorRunnable refreshRunnable;
    public LinearLayout layoutPanel;
    public EditorLongClickListener longClickListener;
    public RelativeLayout overlayContainer;
    public EditorRunnable updateRunnable;
    public RelativeLayout bottomBar;
    public EditorSeekBarListener seekBarListener;
    public CardPreviewAdapter previewAdapter;
    public EditorTouchListener touchListener;
    public String imagePath;
    public EditorTextWatcher textWatcher;
    public String fontPath;
    public EditorCheckedListener checkedChangeListener;
    public float touchStartX;
    public String fontName;
    public EditorRunnable saveRunnable;
    public float touchStartY;
    public String currentFontName;
    public EditorScrollListener scrollListener;
    public float touchLastX;
    public EditorRunnable loadRunnable;
    public float touchLastY;
    public EditorClickListener backClickListener;
    public int lastTouchAction;
    public EditorSeekBarListener opacitySeekBarListener;
    public FileStorage fileStorage;
    public EditorRunnable layoutRunnable;
    public EditorAnimatorListener fadeAnimatorListener;
    public float rotationAngle;
    public int selectedPosition;
    public EditorTextWatcher sizeTextWatcher;
    public float canvasWidthPx;
    public EditorRunnable hideRunnable;
    public float canvasHeightPx;
    public EditorAnimatorListener flipAnimatorListener;
    public float canvasScale;
    public EditorRunnable showRunnable;
    public EditorAnimatorListener zoomAnimatorListener;
    public EditorTouchListener zoomTouchListener;
    public String templateName;
    public EditorLayoutListener globalLayoutListener;
    public Activity activity;
    public ImageDownloader imageDownloader;
    public EditorFocusListener focusListener;
    public TemplateItem cardJson;
    public BackgroundCallback listener;
    public EditorKeyListener keyListener;
    public CustomBorderImageView borderImageView;
    public EditorDragListener dragListener;
    public FrameLayout stickerContainer;
    public EditorRunnable zoomRunnable;
    public CardView cardLayout;
    public EditorResultCallback resultCallback;
    public EditorPermissionCallback permissionCallback;
    public ImageView frontImageView;
    public EditorKeyListener backKeyListener;
    public ImageView backImageView;
    public TemplateItem templateJson;
    public EditorDialogListener dialogListener;
    public TemplateItem originalTemplateJson;
    public EditorItemSelectedListener itemSelectedListener;
    public EditorRunnable resetRunnable;
    public EditorMenuListener menuListener;
    public EditorSeekBarListener rotationSeekBarListener;
    public ImageView headerImageView;
    public EditorFocusListener backFocusListener;
    public ImageView footerImageView;
    public Handler handler;
    public ScalableImageView backgroundView;
    public TemplateItem backTemplateJson;
    public FrameLayout frameContainer;
    public View contentView;
    public FrameLayout screenshotFrame;
    public CustomImageView customImageView;
    public LinearLayout undoRedoLayout;
    public BorderView borderView;
    public LinearLayout toolbarLayout;
    public EasyFlipView flipView;
    public RelativeLayout frontLayout;
    public ImageView undoImageView;
    public RelativeLayout backLayout;
    public LayerAdapter layerAdapter;
    public ImageView redoImageView;
    public ImageView flipImageView;
    /**
     * Picked images are routed through cropping only when this is 2.
     */
    public int imageMode = 1;
    public int pickMode = 1;
    public boolean isImage = false;
    public int pageCount = 1;
    public String backgroundColorHex = "";
    public String backgroundImageUrl = "";
    public int selectedPageIndex = -1;
    public boolean isEdited = false;
    public boolean isImageLoaded = false;
    public boolean isNewTemplate = false;
    public Sticker selectedSticker = null;
    public final ArrayList undoStack = new ArrayList<>();
    public ArrayList redoStack = new ArrayList<>();
    public int stickerCount = 0;
    public BackgroundData backgroundSettings = new BackgroundData();
    public final ArrayList frameStickerList = new ArrayList<>();
    public final ArrayList frameImageViews = new ArrayList<>();
    public final ArrayList frameRootViews = new ArrayList<>();
    public int activeFrame = -1;
    public int lastFrame = -1;
    public int frameImageCount = 0;
    public int loadedStickerCount = 0;
    public boolean imageTooLarge = false;
    public boolean invalidImage = false;
    public boolean isProcessing = false;
    public final ArrayList brandColors = new ArrayList<>();
    public final ArrayList brandImages = new ArrayList<>();
    public final ArrayList brandFonts = new ArrayList<>();
    public int currentMode = -1;
    public int editMode = 1;
    public final ArrayList stickerList = new ArrayList<>();
    public List selectedFonts = new ArrayList<>();
    public boolean needsRefresh = false;
    public LayerState layerState = new LayerState();
    public ArrayList extraStickerList = new ArrayList<>();
    public boolean isDirty = false;
    public Bitmap backgroundBitmap = null;
    public Bitmap overlayBitmap = null;
    public Bitmap frameBitmap = null;
    public Bitmap photoBitmap = null;
    public Bitmap stickerBitmap1 = null;
    public Bitmap stickerBitmap2 = null;
    public Bitmap stickerBitmap3 = null;
    public Bitmap stickerBitmap4 = null;
    public Bitmap stickerBitmap5 = null;
    public Bitmap stickerBitmap6 = null;
    public Bitmap stickerBitmap7 = null;
    public Bitmap stickerBitmap8 = null;
    public Bitmap frontBitmap = null;
    public Bitmap backBitmap = null;
    public Bitmap filteredBitmap = null;
    public Bitmap cachedBitmap = null;
    public ImageFilter imageFilter = null;
    public Bitmap previewBitmap = null;
    public Bitmap blurredBitmap = null;
    public Bitmap maskBitmap = null;
    public Bitmap croppedBitmap = null;
    public Bitmap scaledBitmap = null;
    public Bitmap tempBitmap = null;
    public float zoomLevel = 0.0F;
    public ColorPickerView colorPickerView = null;
    public boolean pickingStickerColor = true;
    public final ArrayList pendingEdits = new ArrayList<>();
    public final ArrayList proFeatureNames = new ArrayList<>();
    public final ArrayList proFeatureTags = new ArrayList<>();
    public final ArrayList historyEntries = new ArrayList<>();
    public final ArrayList frameFeatures = new ArrayList<>();
    public final ArrayList backgroundFeatures = new ArrayList<>();
    public final ArrayList featureKeys = new ArrayList<>();
    public boolean featuresCollected = false;
    public boolean isRendering = false;
    public boolean isSaving = false;
    public boolean isExporting = false;
    public boolean isSharing = false;
    public boolean isCanvasReady = false;
    public StickerFilter stickerFilter = null;
    public final ArrayList pendingStickers = new ArrayList<>();
    public Bitmap exportBitmap = null;
    public final ArrayList pendingOperations = new ArrayList<>();
    public boolean isMenuShown = false;
    public int maxImageSize = 500;
    public float alphaValue = 0.0F;
    public float rotationValue = 0.0F;
    public String lastStickerUrl = "";
    public boolean isTextEditing = false;
    public String lastTextValue = "";
    public int textStickerCount = 0;
    public boolean isFlipped = false;
    public boolean isBackSide = false;
    public boolean isSaved = false;
    public boolean isZoomed = false;
    public int selectedTextIndex = -1;
    public long lastClickTime = 0L;
    public final int noSelection;
    public int lastAction;
    public final int sideFront;
    public final int sideBack;
    public boolean isFirstLoad;
    public boolean isFromCrop;
    public boolean isFromGallery;
    public int pickRequestType;
    public final EditorCallbackHandler fragmentCallback;

    /**
     * sideFront 1 and sideBack 2 are fixed, and -1 means none for lastAction and pickRequestType.
     */
    public CardEditorFragment() {
        noSelection = -1;
        lastAction = -1;
        sideFront = 1;
        sideBack = 2;
        isFirstLoad = true;
        isFromCrop = false;
        isFromGallery = false;
        pickRequestType = -1;
        fragmentCallback = new EditorCallbackHandler(this);
    }

    // A transparent template background is shown on white while editing.
    public static void showWhiteBackgroundIfTransparent(CardEditorFragment fragment) {
        // Does nothing once the activity is gone or the fragment is detached.
        if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            TemplateItem templateJson = fragment.templateJson;
            // This is an exact string match, so other spellings of full transparency, such as
            // "#0000" or a zero-alpha color like "#00FFFFFF", are left as they are.
            if (templateJson != null && templateJson.getBackgroundJson() != null && fragment.templateJson.getBackgroundJson().getBackgroundColor() != null
                    && fragment.templateJson.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                View background = fragment.backgroundView;
                if (background != null) {
                    background.setBackgroundColor(ColorCompat.getColor(fragment.activity, com.bg.socialcardmaker.R.color.white));
                }
            }
        }
    }

    public static void saveBitmapsAsync(CardEditorFragment fragment, int action, Bitmap bitmap, int index, Bitmap secondBitmap) {
        // The one-element array lets the background task write the saved path and the main-thread
        // consumer read it afterwards.
        String[] savedPath = new String[]{""};
        SaveBitmapsCallable task = new SaveBitmapsCallable(fragment, savedPath, action, bitmap, secondBitmap, index);
        // Saving runs on the IO scheduler, and the result is handled on the main thread, where
        // views may be touched.
        new AsyncCallable(task).subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadScheduler.mainThread()).subscribe(new IndexedConsumer(27, fragment, savedPath));
    }

    // True when the matrix is missing, not 3x3, or all zeros.
    public static boolean isEmptyMatrix(float[] values) {
        // Only a 9-element array is examined; null or any other length counts as empty. -0.0
        // equals 0.0 and so counts as zero, while NaN is unequal to 0.0 and counts as a value.
        if (values != null && values.length == 9) {
            boolean hasValue = false;
            for (float value : values) {
                if (value != 0.0) {
                    hasValue = true;
                    break;
                }
            }
            return !hasValue;
        }
        return true;
    }

    // Restores the transparent background after export.
    public static void clearTransparentBackground(CardEditorFragment fragment) {
        TemplateItem templateJson = fragment.templateJson;
        // The same exact match as in showWhiteBackgroundIfTransparent, so both methods only act on
        // the same value.
        if (templateJson != null && templateJson.getBackgroundJson() != null && fragment.templateJson.getBackgroundJson().getBackgroundColor() != null
                && fragment.templateJson.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
            View background = fragment.backgroundView;
            if (background != null) {
                // Color 0 is fully transparent, which undoes the white set while editing.
                background.setBackgroundColor(0);
            }
        }
    }

    public static void drawPdfPageAsync(CardEditorFragment fragment, Bitmap bitmap, Canvas canvas, View view, PdfDocument document, int pageNumber) {
        // This uses the same shared path slot as saveBitmapsAsync. The canvas, view and document
        // go to the consumer, which runs on the main thread.
        String[] savedPath = {""};
        PdfBitmapCallable task = new PdfBitmapCallable(fragment, savedPath, bitmap, pageNumber);
        new AsyncCallable(task).subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadScheduler.mainThread()).subscribe(new PdfPageConsumer(fragment, canvas, view, document));
    }

    public static void onImagePicked(CardEditorFragment fragment, String path) {
        if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            String extension = FileUtils.getExtension(path);
            // The extension must equal one of these three strings exactly, so only jpg, jpeg and
            // png, as returned by getExtension, are accepted.
            if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {
                fragment.hideProgressBar();
                if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                    fragment.showSnackbar(fragment.activity.getResources().getString(com.bg.socialcardmaker.R.string.plz_select_valid_img));
                }
            } else if (!path.isEmpty()) {
                // Images over 20 MB are rejected and the file is deleted.
                if (new File(path).length() > 20971520L) {
                    fragment.hideProgressBar();
                    if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                        fragment.showSnackbar(fragment.activity.getResources().getString(com.bg.socialcardmaker.R.string.err_img_too_large));
                    }
                    FileUtils.deleteFile(path);
                } else {
                    // File.length() is 0 for a missing file, so a path that does not exist passes
                    // the size check and is taken.
                    fragment.imagePath = path;
                    fragment.isEdited = true;
                    // Mode 2 sends the image through UCrop at the card's aspect ratio; any other
                    // mode loads it as picked.
                    if (fragment.imageMode == 2) {
                        float aspectX = fragment.cardWidth;
                        float aspectY = fragment.cardHeight;
                        try {
                            Uri sourceUri;
                            // path and imagePath hold the same value here. Remote addresses are
                            // parsed with an ensured http prefix; anything else gets a file
                            // scheme.
                            if (!path.startsWith("https://") && !fragment.imagePath.startsWith("http://")) {
                                sourceUri = Uri.parse(FileUtils.addFileScheme(fragment.imagePath));
                            } else {
                                sourceUri = Uri.parse(ActivityUtils.ensureHttpPrefix(fragment.imagePath));
                            }
                            if (ActivityUtils.isActivityAlive(fragment.activity)) {
                                String folder = BusinessCardApplication.UCROP_FOLDER;
                                String folderPath = FileUtils.getFolderPath(fragment.activity, folder);
                                // The timestamp gives each crop its own output file.
                                Uri destinationUri = Uri.fromFile(new File(folderPath,
                                        "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                                if (sourceUri != null && destinationUri != null) {
                                    // Output is capped at 1024x1024, and the aspect ratio is
                                    // cardWidth:cardHeight, e.g. a 700x400 card crops to 7:4.
                                    UCrop crop = fragment.applyCropOptions(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024));
                                    crop.withAspectRatio(aspectX, aspectY);
                                    // UCrop starts its screen from the host activity, so the crop
                                    // result comes back to the activity rather than to this
                                    // fragment.
                                    crop.start(fragment.activity);
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        fragment.loadPickedImage();
                    }
                    // Hidden in both branches, including while the crop screen is still open.
                    fragment.hideProgressBar();
                }
            } else {
                fragment.hideProgressBar();
                if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.activity, com.bg.socialcardmaker.R.string.err_failed_to_pick_img, 0).show();
                }
            }
        }
    }

    // Replaces the sticker's drawable while keeping its position, angle and attributes.
    public static void replaceStickerDrawable(CardEditorFragment fragment, Drawable drawable, Sticker sticker, String url) {
        try {
            // Non-drawable stickers keep the old size exactly; only a DrawableSticker is refitted
            // below.
            DrawableSticker newSticker = new DrawableSticker(drawable, sticker.getWidth(), sticker.getHeight());
            float width;
            float height;
            // With a stroke enabled, the outer size including the stroke is the box to fit into.
            if (sticker.isStickerStrokeEnable()) {
                width = fragment.stickerView.getStickerSizeWithStroke(sticker)[0];
                height = fragment.stickerView.getStickerSizeWithStroke(sticker)[1];
            } else {
                width = sticker.getWidth();
                height = sticker.getHeight();
            }
            if (sticker instanceof DrawableSticker) {
                // Fit the new drawable into the old bounds, keeping its aspect ratio.
                float scaledWidth = drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight();
                float scaledHeight = drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
                // scaledWidth is the width that keeps the drawable's aspect at the old height, and
                // scaledHeight is the height at the old width. The smaller fit wins. Example: a
                // 200x100 drawable in a 100x100 box gives scaledWidth 200 and scaledHeight 50, so
                // the sticker becomes 100x50.
                if (scaledHeight < height) {
                    if (scaledWidth < width) {
                        newSticker = new DrawableSticker(drawable, scaledWidth, scaledHeight);
                    } else {
                        newSticker = new DrawableSticker(drawable, width, scaledHeight);
                    }
                } else if (scaledWidth < width) {
                    newSticker = new DrawableSticker(drawable, scaledWidth, height);
                } else {
                    newSticker = new DrawableSticker(drawable, width, height);
                }
            }
            StickerJson stickerJson = fragment.stickerView.getStickerJson(sticker);
            newSticker.setUrl(url);
            newSticker.setIsFree(stickerJson.getIsFree());
            newSticker.setIndex(stickerJson.getStickerIndex());
            ((Sticker) newSticker).setAlpha(stickerJson.getOpacity());
            newSticker.setStickerColorChange(stickerJson.getStickerColorChange());
            newSticker.setStickerVisible(stickerJson.getStickerVisible());
            newSticker.setStickerLock(stickerJson.getStickerLock());
            newSticker.setDrawingSticker(stickerJson.isDrawingSticker());
            if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                // A malformed color makes parseColor throw before the old sticker is removed, so
                // the catch below leaves the original sticker in place.
                newSticker.setColor(Color.parseColor(ActivityUtils.normalizeHexColor(stickerJson.getColor())));
            }
            float xPos = stickerJson.getXPos();
            float yPos = stickerJson.getYPos();
            float angle = stickerJson.getAngle().floatValue();
            // From here on a failure leaves the old sticker removed with no replacement.
            // Everything needed from its JSON was read above, and the same id is passed on, so the
            // new sticker takes the old one's place.
            fragment.stickerView.removeStickerById(stickerJson.getId());
            StickerView view = fragment.stickerView;
            int id = stickerJson.getId();
            float cardWidth = fragment.cardWidth;
            float cardHeight = fragment.cardHeight;
            float screenDensity = CardEditorFragment.density;
            double rotation = angle;
            view.cardWidth = cardWidth;
            view.cardHeight = cardHeight;
            WeakHashMap animatorMap = ViewCompatRegistry.animatorMap;
            // If the view has not been laid out yet, the add is posted to its message queue
            // instead of being run now.
            if (view.isLaidOut()) {
                view.addStickerAt(newSticker, stickerJson, id, xPos, yPos, cardWidth, cardHeight, rotation);
            } else {
                view.post(new AddStickerRunnable(view, newSticker, stickerJson, id, xPos, yPos, cardWidth, cardHeight, screenDensity, rotation, 4));
            }
            newSticker.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Gives stickers without an index their list position; text items follow the stickers.
    public static void assignStickerIndexes(TemplateItem template) {
        // Only -1 marks an unset index; indexes already set are left alone. Text items are
        // numbered after all stickers, e.g. with 3 stickers a text at position 1 gets 4.
        if (template != null) {
            ArrayList<StickerJson> stickerJson = template.getStickerJson();
            int stickerSize;
            if (stickerJson != null && template.getStickerJson().size() > 0) {
                stickerSize = template.getStickerJson().size();
                for (int i = 0; i < stickerSize; i++) {
                    if (((StickerJson) template.getStickerJson().get(i)).getStickerIndex().intValue() == -1) {
                        ((StickerJson) template.getStickerJson().get(i)).setStickerIndex(i);
                    }
                }
            } else {
                // With no stickers, text items start at 0.
                stickerSize = 0;
            }
            if (template.getTextJson() != null && template.getTextJson().size() > 0) {
                for (int i = 0; i < template.getTextJson().size(); i++) {
                    if (((TextJson) template.getTextJson().get(i)).getStickerIndex().intValue() == -1) {
                        ((TextJson) template.getTextJson().get(i)).setStickerIndex(stickerSize + i);
                    }
                }
            }
        }
    }

    // Black for light colors, white for dark ones.
    public static int getContrastColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        // Uses Rec. 601 luma weights with a cutoff of 150 on the 0-255 scale. Yellow (255,255,0)
        // scores about 226 and gets black; pure blue scores about 29 and gets white.
        if (Color.blue(color) * 0.114 + (green * 0.587 + red * 0.299) > 150.0) {
            // -16777216 is 0xFF000000, opaque black; the -1 below is 0xFFFFFFFF, opaque white.
            return -16777216;
        }
        return -1;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables without a positive intrinsic size, such as plain color drawables, cannot be
        // rendered at their own size and fall through to the BitmapDrawable check.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Bounds cover the whole bitmap so the drawable fills it.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                // This is the drawable's own bitmap, not a newly made one.
                return bitmapDrawable.getBitmap();
            }
        }
        // Null when no bitmap could be made; callers must check.
        return null;
    }

    // Scales the color's alpha by an opacity given in percent.
    public static int applyOpacity(int color, int opacityPercent) {
        // opacityPercent runs 0-100 and scales the existing alpha, e.g. alpha 200 at 50 gives 100,
        // and alpha 255 at 33 gives 84.
        return Color.argb(Math.round(opacityPercent * 0.01F * Color.alpha(color)), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Returns null when cloning throws, including for a null template; callers must check.
     */
    public static TemplateItem cloneTemplate(TemplateItem template) {
        TemplateItem copy;
        try {
            copy = template.clone();
        } catch (Throwable e) {
            e.toString();
            copy = null;
        }
        return copy;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        // Non-positive targets and any failure return the same bitmap instance. Example: 400x200
        // to 200x200 scales x by 0.5 and y by 1.
        if (targetWidth > 0 && targetHeight > 0) {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
                // filter false samples nearest pixels without smoothing.
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            } catch (Exception e) {
                e.printStackTrace();
                return bitmap;
            }
        }
        return bitmap;
    }

    /**
     * Slot 1 sets color1 and marks the sticker as recolored, slot 2 sets color2, and other slots
     * change nothing on the shape. The color is also kept in EditorConstants.
     */
    public final void onShapeColorChanged(int color, int colorSlot) {
        StickerView view = stickerView;
        if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker instanceof ShapeSticker) {
                if (colorSlot != 1) {
                    if (colorSlot == 2) {
                        EditorConstants.shapeColor2 = color;
                        ((ShapeSticker) currentSticker).setColor2(color);
                    }
                } else {
                    currentSticker.setStickerColorChange(true);
                    EditorConstants.shapeColor1 = color;
                    ((ShapeSticker) currentSticker).setColor1(color);
                }
                stickerView.invalidate();
            }
            // The open shape color panel is refreshed so it shows the new color.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                ShapeEditFragment shapeEditFragment = (ShapeEditFragment) fragmentManager.findFragmentByTag(ShapeEditFragment.class.getName());
                if (shapeEditFragment != null && shapeEditFragment.isShowing()) {
                    ShapeColorFragment colorFragment = (ShapeColorFragment) shapeEditFragment.getChildFragmentManager().findFragmentByTag(ShapeColorFragment.class.getName());
                    if (colorFragment != null) {
                        colorFragment.refresh();
                    }
                }
            }
            // History and the undo/redo state are updated whenever the sticker view exists, even
            // if the current sticker is not a shape.
            addToHistory(18, currentSticker);
            updateUndoRedoState();
        }
    }

    public final Bitmap getCircularBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // Starts from a fully transparent canvas so everything outside the circle stays clear.
        canvas.drawARGB(0, 0, 0, 0);
        // Centre and radius use integer halves, and the radius comes from the width. On a 200x100
        // bitmap the radius is 100 at centre (100,50), so the circle is clipped by the height.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        // SRC_IN keeps bitmap pixels only where the circle was drawn, so the circle must be drawn
        // before this mode is set and the bitmap after.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    // Shows a color on the shape without storing it or recording history.
    public final void previewShapeColor(int color, int colorSlot) {
        StickerView view = stickerView;
        if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker instanceof ShapeSticker) {
                if (colorSlot != 1) {
                    if (colorSlot == 2) {
                        ((ShapeSticker) currentSticker).setColor2(color);
                    }
                } else {
                    ((ShapeSticker) currentSticker).setColor1(color);
                }
                stickerView.invalidate();
            }
        }
    }

    public final void onShapeFillChanged(int fillItem) {
        // Stored even when no shape is selected.
        EditorConstants.shapeFillItem = fillItem;
        StickerView view = stickerView;
        if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof ShapeSticker) {
                ((ShapeSticker) currentSticker).setFillItem(fillItem);
                stickerView.invalidate();
            }
        }
    }

    public final void removeColorPickerView() {
        ColorPickerView pickerView = this.colorPickerView;
        if (pickerView != null) {
            ViewGroup container = this.stickerContainer;
            if (container != null) {
                // The view leaves the container before it is released and the field is cleared.
                container.removeView(pickerView);
                this.colorPickerView.release();
                this.colorPickerView = null;
                // For a background pick, the preview tint is replaced by the stored tint at its
                // stored opacity, or cleared when none is stored.
                if (!pickingStickerColor) {
                    String tintColor = EditorConstants.backgroundTintColor;
                    if (tintColor != null && !tintColor.isEmpty()) {
                        ImageView background = this.backgroundView;
                        if (background != null) {
                            // Cleared first so only the stored tint remains.
                            background.clearColorFilter();
                            this.backgroundView.setColorFilter(applyOpacity(Color.parseColor(ActivityUtils.normalizeHexColor(EditorConstants.backgroundTintColor)), EditorConstants.backgroundTintOpacity));
                        }
                    } else {
                        ImageView background = this.backgroundView;
                        if (background != null) {
                            background.clearColorFilter();
                        }
                    }
                }
            }
        }
    }

    public final void onTextEffectColorChanged(int color) {
        StickerView view = stickerView;
        if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
                // Copies every current effect setting and replaces only the color.
                TextEffect effect = new TextEffect();
                if (currentSticker != null && currentSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    effect.setTextEffectType(textSticker.getTextEffectType());
                    effect.setEffectName(textSticker.getTextEffectType());
                    effect.setTextEffectColor(ActivityUtils.toHexColor(color));
                    effect.setTextEffectDirectionX(textSticker.getTextEffectShadowDxSplice());
                    effect.setTextEffectDirectionY(textSticker.getTextEffectShadowDySplice());
                    effect.setTextEffectThickness(textSticker.getTextEffectThickness());
                    effect.setTextEffectIntensity(textSticker.getTextEffectIntensity());
                    effect.setGlitchColorOne(ActivityUtils.toHexColor(textSticker.getTextEffectColorOne()));
                    effect.setGlitchColorTwo(ActivityUtils.toHexColor(textSticker.getTextEffectColorTwo()));
                }
                applyTextEffect(effect);
            }
        }
    }

    public final void onStickerColorChanged(int color, boolean keepPicker, boolean isCustomColor) {
        // Unless keepPicker is set, the picker is removed before the color is applied.
        if (!keepPicker) {
            removeColorPickerView();
        }
        isEdited = true;
        StickerView view = stickerView;
        if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof DrawableSticker) {
                // Kept in EditorConstants as a normalized hex string.
                EditorConstants.stickerColor = ActivityUtils.normalizeHexColor(ActivityUtils.toHexColor(color));
                currentSticker.setStickerColorChange(true);
                currentSticker.setColor(color);
                // Custom and preset colors set different free statuses on the sticker.
                if (isCustomColor) {
                    currentSticker.setIsFree(FreeStatus.customColor);
                } else {
                    currentSticker.setIsFree(FreeStatus.presetColor);
                }
                stickerView.setStickerColor(color, currentSticker);
                stickerView.postInvalidate();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    StickerEditFragment stickerEditFragment = (StickerEditFragment) fragmentManager.findFragmentByTag(StickerEditFragment.class.getName());
                    if (stickerEditFragment != null && stickerEditFragment.isShowing()) {
                        StickerColorFragment colorFragment = (StickerColorFragment) stickerEditFragment.getChildFragmentManager().findFragmentByTag(StickerColorFragment.class.getName());
                        if (colorFragment != null) {
                            colorFragment.refresh();
                        }
                    }
                }
                syncEditStates();
                addToHistory(7, currentSticker);
                updateUndoRedoState();
            }
        }
    }

    public final void resetSelection() {
        clearCurrentSticker();
        // Selection state returns to its initial values: an empty tag and mode -1.
        SelectionState.selectedTag = "";
        currentMode = -1;
        BackgroundCallback callback = this.listener;
        if (callback != null) {
            ((EditorCallback3) callback).onSelectionCleared();
        }
    }
}
