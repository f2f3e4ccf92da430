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
import android.graphics.PointF;
import com.bg.socialcardmaker.R;
import android.content.Context;
import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.EraserActivityTab;
import java.util.Objects;
import android.view.LayoutInflater;
import android.widget.TextView;
import java.util.Iterator;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import java.util.Collections;
import android.graphics.Typeface;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import android.graphics.BitmapFactory;
import android.app.Dialog;
import android.content.res.Resources;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.content.res.Configuration;
import android.Manifest;
import android.util.DisplayMetrics;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.karumi.dexter.Dexter;
import java.text.SimpleDateFormat;
import com.ui.view.sticker.ParentFrameLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class CardEditorFragment extends BaseFragment3 implements View.OnClickListener, StickerEditListener, TextEditListener, EditorCallback, StickerSelectListener, ClickHandler4, NavigationCallbacks, StickerCallback, LayerCallback, ToolCallback, ColorCallback {
    /**
     * Static, so it is shared by all instances; it is passed along when a sticker add is deferred.
     *
     * Font sizes loaded from JSON are divided by this, so it must be set before any text sticker
     * is built. At 0, float division gives Infinity, or NaN for a size of 0.
     *
     * Static, so it is shared by every instance. buildSaveData writes it into each saved item next
     * to the canvas pixel size.
     *
     * Static, so the value is shared by every instance. Text sizes are divided by it.
     *
     * Static, so it is shared by every instance. applyStickerData divides text sizes by it for
     * stickers that were never re-edited.
     *
     * Static, so every instance shares it; it is passed to each sticker add call when restoring
     * positions.
     *
     * Static, so every instance of this fragment shares one value. It is passed to every sticker
     * placement in loadDesign.
     *
     * Static, so it is shared by every instance and keeps the last value written in onViewCreated.
     * That happens only when the activity is alive.
     */
    public static float density;

    public float cardWidth;
    public ImageView zoomImageView;
    public StickerView backStickerView;
    public float cardHeight;
    public ZoomLayout zoomLayout;
    public StickerView frontStickerView;

    // view
    public StickerView stickerView;

    public View.OnClickListener clickListener;
    public MyCardViewNew cardView;
    public Runnable refreshRunnable;
    public LinearLayout layoutPanel;
    public View.OnLongClickListener longClickListener;
    public RelativeLayout overlayContainer;
    public Runnable updateRunnable;
    public LinearLayout bottomBar;
    public android.widget.SeekBar.OnSeekBarChangeListener seekBarListener;
    public androidx.recyclerview.widget.RecyclerView.Adapter<?> previewAdapter;
    public View.OnTouchListener touchListener;
    public String imagePath;
    public android.text.TextWatcher textWatcher;
    public String fontPath;
    public android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public float touchStartX;
    public String fontName;
    public Runnable saveRunnable;
    public float touchStartY;
    public String currentFontName;
    public androidx.recyclerview.widget.RecyclerView.OnScrollListener scrollListener;
    public float touchLastX;
    public Runnable loadRunnable;
    public float touchLastY;
    public View.OnClickListener backClickListener;
    public int lastTouchAction;
    public android.widget.SeekBar.OnSeekBarChangeListener opacitySeekBarListener;
    public FileUtils2 fileStorage = null;
    public Runnable layoutRunnable;
    public android.animation.Animator.AnimatorListener fadeAnimatorListener;
    public float rotationAngle;
    public int selectedPosition = -1;
    public android.text.TextWatcher sizeTextWatcher;
    public float canvasWidthPx;
    public Runnable hideRunnable;
    public float canvasHeightPx;
    public android.animation.Animator.AnimatorListener flipAnimatorListener;
    public float canvasScale;
    public Runnable showRunnable;
    public android.animation.Animator.AnimatorListener zoomAnimatorListener;
    public View.OnTouchListener zoomTouchListener;
    public String templateName;
    public android.view.ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    // activity
    /**
     * Used to build the confirm dialog and to decide whether the restore bundles get filled. It is
     * separate from getActivity().
     */
    public Activity activity;

    public ImageLoader3 imageDownloader;
    public View.OnFocusChangeListener focusListener;
    public SavedProject cardJson;

    // Callbacks
    /**
     * confirmMaskSave casts this to EditorFragment, so it must hold one whenever mask mode is
     * active.
     */
    public EditorFragment listener;

    public View.OnKeyListener keyListener;
    public CustomBorderImageView borderImageView;
    public Object dragListener;
    public FrameLayout stickerContainer;
    public Runnable zoomRunnable;
    public CardView cardLayout;
    public androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> resultCallback;
    public PermissionCheckCallback permissionCallback;
    public ImageView frontImageView;
    public View.OnKeyListener backKeyListener;
    public ImageView backImageView;
    public SavedProject templateJson;
    public EditorDialogListener dialogListener;
    public SavedProject originalTemplateJson;
    public android.widget.AdapterView.OnItemSelectedListener itemSelectedListener;
    public Runnable resetRunnable;
    public android.widget.PopupMenu.OnMenuItemClickListener menuListener;
    public android.widget.SeekBar.OnSeekBarChangeListener rotationSeekBarListener;
    public ImageView headerImageView;
    public View.OnFocusChangeListener backFocusListener;
    public ImageView footerImageView;
    public Handler handler;
    public ScalableImageView backgroundView;
    public SavedProject backTemplateJson;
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
    public LayerListAdapter layerAdapter;
    public ImageView redoImageView;
    public ImageView flipImageView;

    /**
     * Picked images are routed through cropping only when this is 2.
     *
     * Starts at 1, and applyCurrentMode changes it to 3 or 4.
     *
     * imageMode picks how a crop result is used; sourceType picks the target view in
     * applyPickedImage.
     */
    public int imageMode = 1;

    public int pickMode = 1;
    public boolean isImage = false;
    public int pageCount = 1;
    public String backgroundColorHex = "";

    // Background
    /**
     * Holds the resolved background image URL. It is emptied whenever a gradient, color or texture
     * background is restored.
     *
     * Holds the full background address as loaded, with baseUrl already prefixed for online bare
     * paths; reset to "" for gradient and colour backgrounds.
     */
    public String backgroundImageUrl = "";

    public int selectedPageIndex = -1;
    public boolean isEdited = false;
    public boolean isImageLoaded = false;
    public boolean isNewTemplate = false;
    public Sticker selectedSticker = null;
    public final ArrayList undoStack = new ArrayList<>();

    /**
     * Emptied by applyAction on each new action. The field is not final; applyAction skips the
     * clearing when it is null.
     *
     * Emptied whenever a new change is recorded.
     */
    public ArrayList redoStack = new ArrayList<>();

    /**
     * The last id handed out to a restored item. The frame loop seeds it with saved ids, and
     * stickers and text increment it.
     */
    public int stickerCount = 0;

    /**
     * Source for code 12 entries in applyAction, copied field by field on each call.
     *
     * Read only by code 12, which snapshots its values into the entry.
     */
    public BackgroundJson backgroundSettings = new BackgroundJson();

    public final ArrayList<FrameImageSticker> frameStickerList = new ArrayList<>();
    public final ArrayList<CustomImageView> frameImageViews = new ArrayList<>();
    public final ArrayList<View> frameRootViews = new ArrayList<>();
    public int activeFrame = -1;
    public int lastFrame = -1;

    /**
     * Number of frames in the current restore that carry an image.
     */
    public int frameImageCount = 0;

    public int loadedStickerCount = 0;
    public boolean imageTooLarge = false;
    public boolean invalidImage = false;
    public boolean isProcessing = false;

    /**
     * Raw list. Entries are cast to String wherever they are read, so only colour strings from the
     * brand kit belong here.
     */
    public final ArrayList brandColors = new ArrayList<>();

    public final ArrayList brandImages = new ArrayList<>();

    /**
     * Holds one FontFamily2 per brand font slot whose path differs from that slot's default Roboto
     * file.
     */
    public final ArrayList brandFonts = new ArrayList<>();

    /**
     * Starts at -1. updateToolbarVisibility handles the value 12 separately from all others.
     *
     * Stays -1 until a mode is opened. openCustomRatio sets it to 12.
     */
    public int currentMode = -1;

    public int editMode = 1;
    public ArrayList stickerList = new ArrayList<>();
    public List selectedFonts = new ArrayList<>();
    public boolean needsRefresh = false;

    /**
     * Source for code 14 entries in applyAction. Its position list is shared with every entry
     * built from it.
     *
     * Read by code 14. Its layer list is shared with the entries it produces.
     *
     * Replaced wholesale by applyChangedData with the last layer change it applies.
     */
    public LayerPosition layerState = new LayerPosition();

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
    public Object imageFilter = null;
    public Bitmap previewBitmap = null;
    public Bitmap blurredBitmap = null;
    public Bitmap maskBitmap = null;
    public Bitmap croppedBitmap = null;
    public Bitmap scaledBitmap = null;
    public Bitmap tempBitmap = null;
    public float zoomLevel = 0.0F;
    public ColorPickerOverlay colorPickerView = null;
    public boolean pickingStickerColor = true;
    public final ArrayList pendingEdits = new ArrayList<>();

    /* ---------- misc ---------- */
    public final ArrayList proFeatureNames = new ArrayList<>();

    /**
     * Only cleared and forwarded in collectProFeatures, never filled there.
     */
    public final ArrayList proFeatureTags = new ArrayList<>();

    /**
     * Receives the "img_" keys for sticker features. Drawing and brand-kit hits go to featureKeys
     * instead.
     */
    public final ArrayList historyEntries = new ArrayList<>();

    public final ArrayList frameFeatures = new ArrayList<>();
    public final ArrayList backgroundFeatures = new ArrayList<>();
    public final ArrayList featureKeys = new ArrayList<>();

    /**
     * Result of the last collectProFeatures run. It is set once any premium feature or brand-kit
     * match is found.
     */
    public boolean featuresCollected = false;

    public boolean isRendering = false;
    public boolean isSaving = false;
    public boolean isExporting = false;
    public boolean isSharing = false;
    public boolean isCanvasReady = false;
    public Object stickerFilter = null;
    public final ArrayList pendingStickers = new ArrayList<>();
    public Bitmap exportBitmap = null;
    public final ArrayList pendingOperations = new ArrayList<>();
    public boolean isMenuShown = false;

    /**
     * The default is replaced in onViewCreated by the zoom layout's animation duration when a zoom
     * layout exists.
     */
    public int maxImageSize = 500;

    public float alphaValue = 0.0F;
    public float rotationValue = 0.0F;
    public String lastStickerUrl = "";
    public boolean isTextEditing = false;
    public String lastTextValue = "";
    public boolean isFlipped = false;
    public boolean isBackSide = false;
    public boolean isSaved = false;
    public boolean isZoomed = false;
    public int selectedTextIndex = -1;

    /**
     * Zero at start, so the first tap passes the 500 ms check.
     */
    public long lastClickTime = 0L;

    public final int noSelection;

    /**
     * A value of 0 hides both bars in updateToolbarVisibility.
     */
    public int lastAction;

    public final int sideFront;
    public final int sideBack;
    public boolean isFirstLoad = true;
    public boolean isFromCrop;
    public boolean isFromGallery;
    public int pickRequestType;
    public final EditorCallbackHandler fragmentCallback;

    /**
     * sideFront 1 and sideBack 2 are fixed, and -1 means none for lastAction and pickRequestType.
     */
    public CardEditorFragment() {
        noSelection = -1;
        defaultPage = 0;
        lastAction = -1;
        sideFront = 1;
        sideBack = 2;
        isFirstLoad = true;
        isFromCrop = false;
        isFromGallery = false;
        pickRequestType = -1;
        fragmentCallback = new EditorCallbackHandler(this);
        // Images chosen in this page's picker go through the same checks as any picked image.
        colorPalette = images -> {
            if (images != null && !images.isEmpty() && images.get(0) != null) {
                onImagePicked(this, images.get(0));
            } else {
                dismissProgress();
            }
        };
    }

    // A transparent template background is shown on white while editing.
    public static void showWhiteBackgroundIfTransparent(CardEditorFragment fragment) {
        // Does nothing once the activity is gone or the fragment is detached.
        if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            // The page's own data (backgroundInfo, which the page's load sets).
            SavedProject templateJson = fragment.backgroundInfo;
            // This is an exact string match, so other spellings of full transparency, such as
            // "#0000" or a zero-alpha color like "#00FFFFFF", are left as they are.
            if (templateJson != null && templateJson.getBackgroundJson() != null && templateJson.getBackgroundJson().getBackgroundColor() != null
                    && templateJson.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                View background = fragment.backgroundView;
                if (background != null) {
                    background.setBackgroundColor(DrawableUtils.getColor(fragment.activity, com.bg.socialcardmaker.R.color.white));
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
        new CallableObservable(task).subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadScheduler.mainThread()).subscribe(new IndexedConsumer(27, fragment, savedPath));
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
        SavedProject templateJson = fragment.backgroundInfo;
        // The same exact match as in showWhiteBackgroundIfTransparent, so both methods only act on
        // the same value.
        if (templateJson != null && templateJson.getBackgroundJson() != null && templateJson.getBackgroundJson().getBackgroundColor() != null
                && templateJson.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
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
        new CallableObservable(task).subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadScheduler.mainThread()).subscribe(new PdfPageConsumer(fragment, canvas, view, document));
    }

    public static void onImagePicked(CardEditorFragment fragment, String path) {
        if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            String extension = FileUtils.getFileExtension(path);
            // The extension must equal one of these three strings exactly, so only jpg, jpeg and
            // png, as returned by getExtension, are accepted.
            if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {
                fragment.dismissProgress();
                if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                    fragment.showToast(fragment.activity.getResources().getString(com.bg.socialcardmaker.R.string.plz_select_valid_img));
                }
            } else if (!path.isEmpty()) {
                // Images over 20 MB are rejected and the file is deleted.
                if (new File(path).length() > 20971520L) {
                    fragment.dismissProgress();
                    if (ActivityUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                        fragment.showToast(fragment.activity.getResources().getString(com.bg.socialcardmaker.R.string.err_img_too_large));
                    }
                    FileUtils2.deleteFile(path);
                } else {
                    // File.length() is 0 for a missing file, so a path that does not exist passes
                    // the size check and is taken.
                    fragment.imagePath = path;
                    fragment.isEdited = true;
                    // Modes 2 and 4 send the image through UCrop at the card's aspect ratio (the
                    // crop result starts the background remover for mode 4); any other mode loads
                    // it as picked.
                    if (fragment.imageMode == 2 || fragment.imageMode == 4) {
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
                                String folderPath = FileUtils.getInternalFolder(fragment.activity, folder);
                                // The timestamp gives each crop its own output file.
                                Uri destinationUri = Uri.fromFile(new File(folderPath,
                                        "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                                if (sourceUri != null && destinationUri != null) {
                                    // Output is capped at 1024x1024, and the aspect ratio is
                                    // cardWidth:cardHeight, e.g. a 700x400 card crops to 7:4.
                                    UCrop crop = fragment.configureCrop(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024));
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
                        fragment.applyPickedImage(fragment.imagePath, true);
                    }
                    // Hidden in both branches, including while the crop screen is still open.
                    fragment.dismissProgress();
                }
            } else {
                fragment.dismissProgress();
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
            Sticker2 stickerJson = fragment.stickerView.getStickerJson(sticker);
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
            WeakHashMap animatorMap = WeakRegistry.entries;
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
    public static void assignStickerIndexes(SavedProject template) {
        // Only -1 marks an unset index; indexes already set are left alone. Text items are
        // numbered after all stickers, e.g. with 3 stickers a text at position 1 gets 4.
        if (template != null) {
            ArrayList<Sticker2> stickerJson = template.getStickerJson();
            int stickerSize;
            if (stickerJson != null && template.getStickerJson().size() > 0) {
                stickerSize = template.getStickerJson().size();
                for (int i = 0; i < stickerSize; i++) {
                    if (((Sticker2) template.getStickerJson().get(i)).getStickerIndex().intValue() == -1) {
                        ((Sticker2) template.getStickerJson().get(i)).setStickerIndex(i);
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

    /** True when no placement matrix was stored: the array is missing, empty or all zeros. */
    public static boolean isZeroMatrix(float[] values) {
        if (values == null) {
            return true;
        }
        for (float v : values) {
            if (v != 0.0F) {
                return false;
            }
        }
        return true;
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
    public static int withOpacity(int color, int opacityPercent) {
        // opacityPercent runs 0-100 and scales the existing alpha, e.g. alpha 200 at 50 gives 100,
        // and alpha 255 at 33 gives 84.
        return Color.argb(Math.round(opacityPercent * 0.01F * Color.alpha(color)), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Returns null when cloning throws, including for a null template; callers must check.
     */
    public static SavedProject cloneTemplate(SavedProject template) {
        SavedProject copy;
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
            if (currentSticker instanceof GridStickerDrawable) {
                if (colorSlot != 1) {
                    if (colorSlot == 2) {
                        EditorConstants.shapeColor2 = color;
                        ((GridStickerDrawable) currentSticker).setColor2(color);
                    }
                } else {
                    currentSticker.setStickerColorChange(true);
                    EditorConstants.shapeColor1 = color;
                    ((GridStickerDrawable) currentSticker).setColor1(color);
                }
                stickerView.invalidate();
            }
            // The open shape color panel is refreshed so it shows the new color.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                PictogramOptionsFragment shapeEditFragment = (PictogramOptionsFragment) fragmentManager.findFragmentByTag(PictogramOptionsFragment.class.getName());
                if (shapeEditFragment != null && shapeEditFragment.canShowFragments()) {
                    ColorListFragment2 colorFragment = (ColorListFragment2) shapeEditFragment.getChildFragmentManager().findFragmentByTag(ColorListFragment2.class.getName());
                    if (colorFragment != null) {
                        colorFragment.updateColorSelection();
                    }
                }
            }
            // History and the undo/redo state are updated whenever the sticker view exists, even
            // if the current sticker is not a shape.
            applyStickerChange(18, currentSticker);
            updateUndoRedoButtons();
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
            if (currentSticker instanceof GridStickerDrawable) {
                if (colorSlot != 1) {
                    if (colorSlot == 2) {
                        ((GridStickerDrawable) currentSticker).setColor2(color);
                    }
                } else {
                    ((GridStickerDrawable) currentSticker).setColor1(color);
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
            if (currentSticker != null && currentSticker instanceof GridStickerDrawable) {
                ((GridStickerDrawable) currentSticker).setFillItem(fillItem);
                stickerView.invalidate();
            }
        }
    }

    public final void removeOverlayView() {
        ColorPickerOverlay pickerView = this.colorPickerView;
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
                            this.backgroundView.setColorFilter(withOpacity(Color.parseColor(ActivityUtils.normalizeHexColor(EditorConstants.backgroundTintColor)), EditorConstants.backgroundTintOpacity));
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
            removeOverlayView();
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
                    // The sticker editor refreshes the colour options nested in its colour tab.
                    StickerEditFragment2 stickerEditFragment = (StickerEditFragment2) fragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                    if (stickerEditFragment != null && stickerEditFragment.isAdded()) {
                        stickerEditFragment.refreshColorFragments();
                    }
                }
                refreshView();
                applyStickerChange(7, currentSticker);
                updateUndoRedoButtons();
            }
        }
    }

    /**
     * True from the moment a sticker panel is asked to open until the delayed StickerRunnable
     * clears it, so a second tap in that time opens no second panel.
     */
    public boolean isPanelOpening = false;

    /** Set when the selected sticker's image was replaced from the sticker options. */
    public boolean stickerChanged = false;

    /**
     * Closes the sticker editor: the host's sticker panel is closed and its sticker tools
     * (hide, copy) are turned off. A panel may be opened again at once.
     */
    public final void resetEditor() {
        isPanelOpening = false;
        // The selection is done with: the canvas takes pinch zoom again (a selection locks it).
        if (zoomLayout != null) {
            zoomLayout.locked = false;
        }
        EditorFragment host = this.listener;
        if (host != null) {
            host.refreshControls(false, false);
            host.closeStickerPanel(true);
        }
    }

    /**
     * Resets the editor for a page change, undo/redo or a tap on the empty canvas: the frame
     * image selection borders are hidden and the sticker editor is closed. The sticker selection
     * itself is left to the caller.
     */
    public final void resetEditor2() {
        if (this.frameStickerView != null) {
            clearSelection();
        }
        resetEditor();
    }

    /**
     * This rebuilds every layer of one template page. regenerateViews and forceRepaint are only
     * passed through to sticker and text placement.
     */
    public final void renderPage(SavedProject template, int regenerateViews, int forceRepaint) {
        // This returns before anything touches getResources or views, because a detached fragment
        // cannot reach its resources. template must be non-null.
        if (!ActivityUtils.isContextAlive(context) || !isAdded()) {
            return;
        }
        // Every layer places its stickers on the page size given here (width, height), which the
        // views are not laid out at yet.
        for (StickerView layer : new StickerView[]{stickerView, imageStickerView, frameStickerView}) {
            if (layer != null) {
                layer.setPageSize(regenerateViews, forceRepaint);
            }
        }
        // Only the first non-empty source applies, in this order: image, then gradient, then solid
        // color, then texture. The border steps below run whichever source was used.
        if (template.getBackgroundJson() != null) {
            if (template.getBackgroundJson().getBackgroundImage() != null && template.getBackgroundJson().getBackgroundImage().length() > 0) {
                // Absolute URIs are used as they are. A relative path gets baseUrl prepended only
                // when the template is online (isOffline == 0); offline templates pass the bare
                // path through.
                if (template.getBackgroundJson().getBackgroundImage().startsWith("http://") || template.getBackgroundJson().getBackgroundImage().startsWith("https://") || template.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                    backgroundImageUrl = template.getBackgroundJson().getBackgroundImage();
                    applyBackgroundStyle(backgroundView, template.getBackgroundJson().getBackgroundImage(), template);
                } else {
                    if (template.getIsOffline() == 0) {
                        backgroundImageUrl = ApiConstants.baseUrl + template.getBackgroundJson().getBackgroundImage();
                        applyBackgroundStyle(backgroundView, ApiConstants.baseUrl + template.getBackgroundJson().getBackgroundImage(), template);
                    } else {
                        backgroundImageUrl = template.getBackgroundJson().getBackgroundImage();
                        applyBackgroundStyle(backgroundView, template.getBackgroundJson().getBackgroundImage(), template);
                    }
                }
            } else if (template.getBackgroundJson().getObGradientColor() != null) {
                // The image bitmap is cleared first because an ImageView draws its bitmap over its
                // background, and a previous image would otherwise hide the gradient. The stored
                // URL and bitmap are reset to match.
                backgroundView.setImageBitmap(null);
                backgroundBitmap4 = null;
                backgroundImageUrl = "";
                GradientColor gradientColor = template.getBackgroundJson().getObGradientColor();
                // A gradient needs at least two colors. With fewer, the view is left with its
                // image cleared and no gradient drawn.
                if (gradientColor.getColorList() != null && gradientColor.getColorList().length >= 2) {
                    if (gradientColor.getGradientType() == 0) {
                        GradientBuilder builder = GradientBuilder.linear();
                        builder.setAngle(gradientColor.getAngle());
                        builder.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        builder.into(backgroundView);
                    } else if (gradientColor.getGradientType() == 1) {
                        // A missing or non-positive radius is reset to 100 on the template's own
                        // GradientColor, so the change persists in the data.
                        if (gradientColor.getGradientRadius() <= 0.0F) {
                            gradientColor.setGradientRadius(100.0F);
                        }
                        float f = canvasWidth > canvasHeight ? canvasHeight : canvasWidth;
                        // The radius is a percentage of the shorter canvas side. For example,
                        // radius 50 on a 1080 x 1920 canvas gives 0.5 * 1080 = 540.
                        GradientBuilder builder = GradientBuilder.radial((gradientColor.getGradientRadius() * f) / 100.0F);
                        builder.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        builder.into(backgroundView);
                    } else if (gradientColor.getGradientType() == 2) {
                        GradientBuilder builder = GradientBuilder.sweep();
                        builder.setAngle(gradientColor.getAngle());
                        builder.setColors(ActivityUtils.parseColorArray(gradientColor.getColorList()));
                        builder.into(backgroundView);
                    }
                }
                Objects.toString(EditorConstants.fillStyle);
            } else if (template.getBackgroundJson().getBackgroundColor() != null && !template.getBackgroundJson().getBackgroundColor().isEmpty()) {
                backgroundView.setImageBitmap(null);
                backgroundBitmap4 = null;
                backgroundImageUrl = "";
                // Color.parseColor throws IllegalArgumentException on an unrecognised string.
                // Nothing in this method catches it, so a malformed background color ends the
                // whole render.
                backgroundView.setBackgroundColor(Color.parseColor(ActivityUtils.normalizeColorCode(template.getBackgroundJson().getBackgroundColor())));
            } else if (template.getBackgroundJson().getBackgroundTexture() != null && !template.getBackgroundJson().getBackgroundTexture().isEmpty()) {
                // The texture branch clears only the URL and leaves the current bitmap in place.
                backgroundImageUrl = "";
                String backgroundTexture = template.getBackgroundJson().getBackgroundTexture();
                loadBackgroundImage(template.getBackgroundJson().getBackgroundTextureType(), backgroundTexture);
            }
            if (template.getBackgroundJson() != null && template.getBackgroundJson().isBackgroundBorderEnabled() ==
                    true) {
                    // With the border enabled, version code 58 posts the border update through
                    // backgroundLayout, and any other version goes through postUpdate. With the
                    // border disabled, the template's version code is overwritten with 97.
                    if (template.getVersionCode() == 58) {
                        int borderSize = template.getBackgroundJson().getBackgroundBorderSize();
                        if (backgroundLayout != null) {
                            backgroundLayout.post(new BorderLayoutTask(this, borderSize, 1));
                        }
                    } else {
                        postUpdate(template.getBackgroundJson().getBackgroundBorderSize());
                    }
                } else {
                    template.setVersionCode(97);
                }
            // The border colors are applied whenever borderImageView exists, whether or not the
            // border is enabled.
            if (template.getBackgroundJson() != null && borderImageView != null) {
                applyBorder(template.getBackgroundJson().getBackgroundBorderSolidColor(),
                        template.getBackgroundJson().getBackgroundBorderGradientColor(),
                        template.getBackgroundJson().getBackgroundBorderTexture(),
                        template.getBackgroundJson().getBackgroundBorderTextureType(),
                        borderImageView
                );
            }
            if (template.getBackgroundJson() != null && listener != null) {
                ((EditorHost) listener).updateBackgroundImage(
                        template.getBackgroundJson().getBackgroundBorderSolidColor(),
                        template.getBackgroundJson().getBackgroundBorderGradientColor(),
                        template.getBackgroundJson().getBackgroundBorderTexture(),
                        template.getBackgroundJson().getBackgroundBorderTextureType()
                );
            }
        }

        if (template.getImageStickerJson() != null) {
            ArrayList<ImageSticker2> imageStickerDataList = template.getImageStickerJson();
            if (imageStickerDataList != null && imageStickerDataList.size() > 0) {
                imageStickerDataList.toString();
                for (ImageSticker2 imageStickerData : imageStickerDataList) {
                    if (imageStickerData != null && imageStickerData.getImageStickerImage() != null && imageStickerData.getImageStickerImage().length() > 0) {
                        float imageStickerWidth = imageStickerData.getWidth();
                        float imageStickerHeight = imageStickerData.getHeight();
                        float x_pos = imageStickerData.getXPos();
                        float y_pos = imageStickerData.getYPos();
                        double angle = imageStickerData.getAngle();
                        if (imageStickerData.getImageStickerImage().startsWith("file://")) {
                            // File images are decoded and resized on the calling thread. When the
                            // bitmap is null or recycled, the entry is skipped and no id is used.
                            bitmapSticker1 = ActivityChecks.resizeBitmap(BitmapFactory.decodeFile((imageStickerData.getImageStickerImage().replace("file://", ""))), imageStickerWidth, imageStickerHeight);
                            if (bitmapSticker1 != null && !bitmapSticker1.isRecycled()) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapSticker1);
                                StickerDrawable imageSticker = new StickerDrawable(bitmapDrawable);
                                stickerCount++;
                                ((ImageSticker2) backgroundInfo.getImageStickerJson().get(imageStickerDataList.indexOf(imageStickerData))).setId(stickerCount);
                                imageSticker.setUrl(imageStickerData.getImageStickerImage());
                                ((Sticker) imageSticker).setAlpha(imageStickerData.getOpacity());

                                if (UserSession.getInstance().getFreshAppInstall() == 1) {
                                    // Placement rule: on a fresh install, a zero matrix places the
                                    // sticker by position, otherwise by the stored matrix. On
                                    // other installs, a zero matrix places by matrix only when the
                                    // entry was re-edited, and a non-zero matrix always places by
                                    // matrix.
                                    if (isZeroMatrix(imageStickerData.getValues())) {
                                        imageStickerView.addImageStickerAtPosition(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                    } else {
                                        imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                    }

                                } else {
                                    if (isZeroMatrix(imageStickerData.getValues())) {
                                        if (imageStickerData.getReEdited() == true) {
                                            imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                        } else {
                                            imageStickerView.addImageStickerAtPosition(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                        }
                                    } else {
                                        imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                    }
                                }
                            }

                        } else if (imageStickerData.getImageStickerImage().startsWith("http://") || imageStickerData.getImageStickerImage().startsWith("https://") || imageStickerData.getImageStickerImage().startsWith("file://")) {
                            // Remote images load asynchronously, and placement and id assignment
                            // happen in StickerLoadListener. Its last argument is 0 here and 1 for
                            // the baseUrl-prefixed path below.
                            imageLoader.loadImage(imageStickerData.getImageStickerImage(), new StickerLoadListener(this, imageStickerWidth, imageStickerHeight, imageStickerDataList, imageStickerData, x_pos, y_pos, angle, 0), new ImageSizeTransform(5), LoadPriority.IMMEDIATE);
                        } else {
                            if (template.getIsOffline() == 0) {
                                String imageStickerImageUrl = ApiConstants.baseUrl;
                                imageStickerData.getImageStickerImage();
                                imageLoader.loadImage(ApiConstants.baseUrl + imageStickerData.getImageStickerImage(), new StickerLoadListener(this, imageStickerWidth, imageStickerHeight, imageStickerDataList, imageStickerData, x_pos, y_pos, angle, 1), new ImageSizeTransform(6), LoadPriority.IMMEDIATE);
                            } else {
                                try {
                                    // Offline relative paths are read from assets. If the open
                                    // fails, the error is logged before the counter moves, so no
                                    // id is consumed.
                                    Drawable imageDrawable = Drawable.createFromStream(activity.getAssets().open(imageStickerData.getImageStickerImage()), null);
                                    StickerDrawable imageSticker = new StickerDrawable(imageDrawable, imageStickerWidth, imageStickerHeight);
                                    stickerCount++;
                                    ((ImageSticker2) backgroundInfo.getImageStickerJson().get(imageStickerDataList.indexOf(imageStickerData))).setId(stickerCount);
                                    imageSticker.setUrl(imageStickerData.getImageStickerImage());
                                    ((Sticker) imageSticker).setAlpha(imageStickerData.getOpacity());
                                    if (UserSession.getInstance().getFreshAppInstall() == 1) {
                                        if (isZeroMatrix(imageStickerData.getValues())) {
                                            // This branch passes true as the last argument to the
                                            // add call, where the file branch above passes false.
                                            // The placement rule is otherwise the same.
                                            imageStickerView.addImageStickerAtPosition(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                        } else {
                                            imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                        }

                                    } else {
                                        if (isZeroMatrix(imageStickerData.getValues())) {
                                            if (imageStickerData.getReEdited() == true) {
                                                imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                            } else {
                                                imageStickerView.addImageStickerAtPosition(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                            }
                                        } else {
                                            imageStickerView.addImageStickerWithMatrix(imageSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }if (isBorderEnabled) {
            // While isBorderEnabled is set, only the card is resized, using the ratio stored on
            // backgroundInfo rather than on the template. Frame stickers, stickers, pictograms and
            // text are all skipped in that case.
            applyCardSize(canvasWidthPx, canvasHeightPx, backgroundInfo.getResizeRatioItem());
        } else {

            if (template.getFrameImageStickerJson() != null) {
                ArrayList<FrameImageSticker> frameImageStickerDataList = template.getFrameImageStickerJson();
                if (frameImageStickerDataList != null && frameImageStickerDataList.size() > 0) {
                    frameStickerList.addAll(frameImageStickerDataList);
                    for (FrameImageSticker frameStickerData : frameImageStickerDataList) {
                        if(frameStickerData!=null&&frameStickerData.getStickerImage()!=null&&frameStickerData.getStickerImage().length()>0){
                            frameImageCount++;
                        }
                    }
                    resetExportState();
                    for (FrameImageSticker frameStickerData : frameImageStickerDataList) {

                        float imageStickerWidth = frameStickerData.getWidth();
                        float imageStickerHeight = frameStickerData.getHeight();
                        float x_pos = frameStickerData.getXPos();
                        float y_pos = frameStickerData.getYPos();
                        // For frames, scaleX and scaleY are the stored width and height.
                        float scaleX = frameStickerData.getWidth();
                        float scaleY = frameStickerData.getHeight();
                        Double angle = frameStickerData.getAngle();
                        int isScaleType = frameStickerData.getIsScaleType();
                        float[] stickerMatrix = frameStickerData.getValues();
                        // The layout is inflated with the parent so that its layout params
                        // resolve, but with attachToRoot false so that addView attaches it exactly
                        // once. Every frame entry gets a view, including entries without an image.
                        View frameImageLayout = LayoutInflater.from(activity).inflate(com.bg.socialcardmaker.R.layout.frame_image, frameStickerView,false);
                        CustomImageView frameImage = frameImageLayout.findViewById(com.bg.socialcardmaker.R.id.customImage);
                        frameRootViews.add(frameImageLayout);
                        // The frame view gets its stored position, size and angle before it is
                        // attached.
                        frameImage.setXpos(x_pos);
                        frameImage.setYpos(y_pos);
                        frameImage.setStickerWidth(scaleX);
                        frameImage.setStickerHeight(scaleY);
                        frameImage.setAngle(angle);
                        frameStickerView.addView(frameImageLayout);
                        frameImageViews.add(frameImage);
                        stickerCount++;
                        // indexOf matches by equals, so equal entries all resolve to the first
                        // match's position. The template list and backgroundInfo's list must line
                        // up index for index. The same id is stored in backgroundInfo, in
                        // frameStickerList and on the view through setImgId.
                        backgroundInfo.getFrameImageStickerJson().get(frameImageStickerDataList.indexOf(frameStickerData)).setId(stickerCount);
                        frameStickerList.get(frameImageStickerDataList.indexOf(frameStickerData)).setId(stickerCount);
                        frameImage.setImgId(stickerCount);

                        if (frameStickerData.getStickerImage() != null && frameStickerData.getStickerImage().length() > 0) {
                            // File frames load only while the activity is alive. Re-edited frames
                            // go through StickerLoadListener2, which carries the stored scale type
                            // and matrix; other frames go through StickerImageCallback.
                            if (frameStickerData.getStickerImage().startsWith("file://")) {
                                if (ActivityUtils.isContextAlive(activity)) {
                                    frameImage.setUrl(frameStickerData.getStickerImage());
                                    frameImage.setOpacity(frameStickerData.getOpacity());
                                    frameImage.setStickerBlurChange(frameStickerData.getBlurValue());
                                    frameImage.setStickerBlendFilter(frameStickerData.getBlendFilter());
                                    frameImage.setStickerFilterName(frameStickerData.getFilterName());
                                    frameImage.setStickerFilterValue(frameStickerData.getFilterValue());
                                    frameImage.setStickerBrightnessChange(frameStickerData.getBrightness());
                                    frameImage.setStickerContrastChange(frameStickerData.getContrast());
                                    frameImage.setStickerExposureChange(frameStickerData.getExposure());
                                    frameImage.setStickerSaturationChange(frameStickerData.getSaturation());
                                    frameImage.setStickerWarmthChange(frameStickerData.getWarmth());
                                    frameImage.setStickerSharpnessChange(frameStickerData.getSharpness());
                                    frameImage.setStickerHighlightChange(frameStickerData.getHighlights());
                                    frameImage.setStickerVignetteChange(frameStickerData.getVignette());
                                    // The color-change flag follows whether a color string is
                                    // present, and the same value is set on both the data and the
                                    // view. A color is parsed only when one is present.
                                    frameStickerData.setStickerColorChange(frameStickerData.getColor() != null && !frameStickerData.getColor().isEmpty() ? true : false);
                                    frameImage.setStickerColorChange(frameStickerData.getColor() != null && !frameStickerData.getColor().isEmpty() ? true : false);
                                    if (frameStickerData.getColor() != null && !frameStickerData.getColor().isEmpty()) {
                                        frameImage.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(frameStickerData.getColor())));
                                    }
                                    if (frameStickerData.getReEdited() == false) {
                                        imageLoader.loadSticker(frameStickerData.getStickerImage(),new StickerImageCallback(this, frameStickerData, frameImageLayout, x_pos, y_pos, angle), new ImageSizeTransform(7), LoadPriority.IMMEDIATE);
                                    } else {
                                        imageLoader.loadSticker(frameStickerData.getStickerImage(), new StickerLoadListener2(this, frameImageLayout, frameStickerData, x_pos, y_pos, angle, isScaleType, stickerMatrix, imageStickerWidth, imageStickerHeight, template), new ImageSizeTransform(8), LoadPriority.IMMEDIATE);
                                    }
                                }
                            } else if (frameStickerData.getStickerImage().startsWith("http://") || frameStickerData.getStickerImage().startsWith("https://")) {
                                imageLoader.loadRemote(frameStickerData.getStickerImage(), new FrameImageLoadListener(this, frameImage, frameStickerData, frameImageLayout, x_pos, y_pos, angle, isScaleType, stickerMatrix, imageStickerWidth, imageStickerHeight, template), new ImageSizeTransform(9), LoadPriority.IMMEDIATE);
                            }
                        } else {
                            // The progress indicator is dismissed only when no frame in this
                            // template carries an image and no sticker has reported as loaded.
                            if(frameImageCount==0&&loadedStickerCount==0){
                                dismissProgress();
                            }
                            // With customRatioPending set, the canvas size is copied onto the view
                            // and placement is posted, so it runs after the current layout pass.
                            // Otherwise the frame is placed at once using density.
                            if (customRatioPending) {
                                StickerView frameView = frameStickerView;
                                frameView.canvasWidth = canvasWidth;
                                frameView.canvasHeight = canvasHeight;
                                frameView.post(new FrameStickerPostTask(frameView, frameImageLayout, frameStickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, canvasScale, firstFloat, angle));
                            } else {
                                frameStickerView.addFrameSticker(frameImageLayout, frameStickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle);
                            }
                        }
                    }
                }
            }

            if (template.getStickerJson() != null) {
                ArrayList<Sticker2> stickerDataList = template.getStickerJson();
                if (stickerDataList != null && stickerDataList.size() > 0) {
                    stickerDataList.toString();
                    for (Sticker2 stickerData : stickerDataList) {
                        // Each sticker is wrapped in its own try, so one bad entry is logged and
                        // the loop goes on with the next. isAdded is checked again per entry
                        // because loading can outlast the fragment.
                        try {
                            if (stickerData != null && stickerData.getStickerImage() != null && !stickerData.getStickerImage().isEmpty() && stickerData.getStickerImage().length() > 0 && isAdded()) {
                                float imageStickerWidth = stickerData.getWidth();
                                float imageStickerHeight = stickerData.getHeight();
                                float x_pos = stickerData.getXPos();
                                float y_pos = stickerData.getYPos();
                                double angle = stickerData.getAngle();
                                if (stickerData.getStickerImage().startsWith("file://")) {
                                    try {
                                        // A file URI that points into android_asset is read
                                        // through the asset loader. Any other file URI is decoded
                                        // from disk after the scheme prefix is stripped.
                                        if (stickerData.getStickerImage().contains("android_asset")) {
                                            bitmapSticker2 = Bitmap.createBitmap(FileUtils.loadBitmapFromAssets(activity, stickerData.getStickerImage()));
                                        } else {
                                            bitmapSticker2 = Bitmap.createBitmap(BitmapFactory.decodeFile((stickerData.getStickerImage().replace("file://", ""))));
                                        }

                                        if (bitmapSticker2 != null && !bitmapSticker2.isRecycled()) {
                                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmapSticker2);
                                            DrawableSticker sticker = new DrawableSticker(bitmapDrawable, imageStickerWidth, imageStickerHeight);
                                            stickerCount++;

                                            ((Sticker2) backgroundInfo.getStickerJson().get(stickerDataList.indexOf(stickerData))).setId(stickerCount);
                                            sticker.setUrl(stickerData.getStickerImage());
                                            sticker.setAlpha(stickerData.getOpacity());
                                            sticker.setIsFree(stickerData.getIsFree());
                                            sticker.setIndex(stickerData.getStickerIndex());

                                            boolean hasColor = stickerData.getColor() != null &&
                                                    !stickerData.getColor().isEmpty();
                                            stickerData.setStickerColorChange(hasColor);
                                            sticker.setStickerColorChange(stickerData.getColor() != null &&
                                                    !stickerData.getColor().isEmpty());
                                            sticker.setStickerVisible(stickerData.getStickerVisible());
                                            sticker.setStickerLock(stickerData.getStickerLock());
                                            sticker.setDrawingSticker(stickerData.isDrawingSticker());

                                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                stickerData.getColor();
                                                sticker.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor())));
                                            }

                                            // With customRatioPending set, the sticker is always
                                            // added scaled with canvasScale and firstFloat. The
                                            // final flag is true only when the stored matrix is
                                            // all zero, and the fresh-install and re-edit rules do
                                            // not apply.
                                            if (customRatioPending) {
                                                if (isZeroMatrix(stickerData.getValues())) {
                                                    stickerView.addStickerScaled(stickerCount, sticker, stickerData, x_pos, y_pos,canvasWidth, canvasHeight, canvasScale,firstFloat, angle, true);
                                                } else {
                                                    stickerView.addStickerScaled(stickerCount, sticker, stickerData, x_pos, y_pos, canvasWidth, canvasHeight,canvasScale,firstFloat, angle, false);
                                                }

                                            } else {
                                                if (UserSession.getInstance().getFreshAppInstall() == 1) {
                                                    if (isZeroMatrix(stickerData.getValues())) {
                                                        stickerView.addStickerAtPosition(sticker, stickerData,stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false, regenerateViews,forceRepaint);
                                                    } else {
                                                        stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                                    }

                                                } else {
                                                    if (isZeroMatrix(stickerData.getValues())) {
                                                        if (stickerData.getReEdited() == true) {
                                                            stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                                        } else {
                                                            stickerView.addStickerAtPosition(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false, regenerateViews,forceRepaint);
                                                        }
                                                    } else {
                                                        stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, false);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                } else if (stickerData.getStickerImage().startsWith("content://")) {
                                    // Content URIs and remote URIs go through the same listener
                                    // and size transform. The trailing 0 marks an unprefixed
                                    // address; the baseUrl branch passes 1.
                                    imageLoader.loadImage(stickerData.getStickerImage(), new StickerFetchListener(this, imageStickerWidth, imageStickerHeight, stickerDataList, stickerData, x_pos, y_pos, angle, regenerateViews,forceRepaint ,0), new ImageSizeTransform(10), LoadPriority.IMMEDIATE);
                                } else if (stickerData.getStickerImage().startsWith("http://") || stickerData.getStickerImage().startsWith("https://") || stickerData.getStickerImage().startsWith("file://")) {
                                    imageLoader.loadImage(stickerData.getStickerImage(), new StickerFetchListener(this, imageStickerWidth, imageStickerHeight, stickerDataList, stickerData, x_pos, y_pos, angle, regenerateViews,forceRepaint , 0), new ImageSizeTransform(10), LoadPriority.IMMEDIATE);
                                } else {

                                    if (template.getIsOffline() == 0) {
                                        String baseUrl = ApiConstants.baseUrl;
                                        stickerData.getStickerImage();
                                        imageLoader.loadImage(ApiConstants.baseUrl + stickerData.getStickerImage(), new StickerFetchListener(this, imageStickerWidth, imageStickerHeight, stickerDataList, stickerData, x_pos, y_pos, angle, regenerateViews,forceRepaint, 1), new ImageSizeTransform(11), LoadPriority.IMMEDIATE);
                                    } else {
                                        try {
                                            // The offline fallback builds the drawable without a
                                            // size, unlike the file path, which passes width and
                                            // height.
                                            Drawable fallbackDrawable = Drawable.createFromStream(activity.getAssets().open(stickerData.getStickerImage()), null);
                                            DrawableSticker sticker = new DrawableSticker(fallbackDrawable);
                                            stickerCount++;
                                            ((Sticker2) backgroundInfo.getStickerJson().get(stickerDataList.indexOf(stickerData))).setId(stickerCount);
                                            sticker.setUrl(stickerData.getStickerImage());
                                            sticker.setAlpha(stickerData.getOpacity());
                                            sticker.setIsFree(stickerData.getIsFree());
                                            sticker.setIndex(stickerData.getStickerIndex());

                                            boolean hasColor1 = stickerData.getColor() != null && !stickerData.getColor().isEmpty();
                                            stickerData.setStickerColorChange(hasColor1);
                                            sticker.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                            sticker.setStickerVisible(stickerData.getStickerVisible());
                                            sticker.setStickerLock(stickerData.getStickerLock());
                                            sticker.setDrawingSticker(stickerData.isDrawingSticker());

                                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                stickerData.getColor();
                                                sticker.setColor(Color.parseColor(ActivityUtils.normalizeColorCode(stickerData.getColor())));
                                            }

                                            if (customRatioPending) {
                                                if (isZeroMatrix(stickerData.getValues())) {
                                                    stickerView.addStickerScaled(stickerCount, sticker, stickerData, x_pos, y_pos, canvasWidth, canvasHeight, canvasScale, firstFloat, angle, true);
                                                } else {
                                                    stickerView.addStickerScaled(stickerCount, sticker, stickerData, x_pos, y_pos, canvasWidth, canvasHeight, canvasScale, firstFloat, angle, false);
                                                }

                                            } else {
                                                if (UserSession.getInstance().getFreshAppInstall() == 1) {
                                                    if (isZeroMatrix(stickerData.getValues())) {
                                                        stickerView.addStickerAtPosition(sticker, stickerData,stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true, regenerateViews, forceRepaint);
                                                    } else {
                                                        stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                                    }

                                                } else {
                                                    if (isZeroMatrix(stickerData.getValues())) {
                                                        if (stickerData.getReEdited() == true) {
                                                            stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                                        } else {
                                                            stickerView.addStickerAtPosition(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true, regenerateViews,forceRepaint);
                                                        }
                                                    } else {
                                                        stickerView.addStickerWithMatrix(sticker, stickerData, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, density, angle, true);
                                                    }
                                                }
                                            }
                                        } catch (Throwable fallbackError) {
                                            fallbackError.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Throwable stickerError) {
                            stickerError.printStackTrace();
                        }
                    }
                }
            }

            if (template.getPictogramStickerJson() != null) {
                ArrayList<PictogramSticker> pictogramDataList = template.getPictogramStickerJson();
                if (pictogramDataList != null && pictogramDataList.size() > 0) {
                    pictogramDataList.toString();
                    for (PictogramSticker pictogramData : pictogramDataList) {
                        if (pictogramData != null && pictogramData.getIconImage() != null && pictogramData.getIconImage().length() > 0) {
                            float pictogramWidth = pictogramData.getWidth().floatValue();
                            float pictogramHeight = pictogramData.getHeight().floatValue();
                            // Pictograms are scaled from the source icon size, not the displayed
                            // width and height.
                            float scaleX = pictogramData.getSourceIconWidth();
                            float scaleY = pictogramData.getSourceIconHeight();
                            float x_pos = pictogramData.getXPos().floatValue();
                            float y_pos = pictogramData.getYPos().floatValue();
                            double angle = pictogramData.getAngle();
                            if (pictogramData.getIconImage().startsWith("file://")) {
                                try {
                                    // The zero-delay post defers loading to a later pass of this
                                    // thread's looper. The last argument is 0 for file URIs and 1
                                    // for bare paths.
                                    new Handler().postDelayed(new StickerLoadTask(this, pictogramData, template, scaleX, scaleY, pictogramDataList, x_pos, y_pos, angle, regenerateViews, forceRepaint, 0), 0L);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            } else if (pictogramData.getIconImage().startsWith("http://") || pictogramData.getIconImage().startsWith("https://")) {
                                imageLoader.loadImage(pictogramData.getIconImage(), new PictogramLoadListener(this, pictogramData, template, scaleX, scaleY, pictogramDataList, x_pos, y_pos, angle, regenerateViews, forceRepaint), new ImageSizeTransform(12), LoadPriority.IMMEDIATE);
                            } else {

                                new Handler().postDelayed(new StickerLoadTask(this, pictogramData, template, scaleX, scaleY, pictogramDataList, x_pos, y_pos, angle, regenerateViews, forceRepaint, 1), 0L);
                            }
                        }
                    }
                }
            }
            if (template.getTextJson() != null) {
                ArrayList<TextJson> textJsonList = template.getTextJson();
                // Unlike the other lists, the text list is not checked for emptiness; an empty
                // list simply skips the loop.
                for (TextJson textData : textJsonList) {
                    if (textData != null && textData.getText() != null && textData.getText().length() > 0) {
                        // New text records its starting color and font before the sticker is
                        // built, then takes the next id.
                        if (textData.getReEdited() == false) {
                            textData.toString();
                            textData.setUpdatedTextSize(true);
                            textData.setStartTextColor(textData.getColor());
                            textData.setStartFontPath(textData.getFontName());

                            TextSticker textSticker = createTextSticker(textData);
                            textSticker.setIndex(textData.getStickerIndex());
                            textSticker.setStickerVisible(textData.getStickerVisible());
                            textSticker.setStickerLock(textData.getStickerLock());
                            float x_pos = textData.getXPos();
                            float y_pos = textData.getYPos();
                            double angle = textData.getAngle();

                            stickerCount++;
                            backgroundInfo.getTextJson().get(textJsonList.indexOf(textData)).setId(stickerCount);
                            if (customRatioPending) {
                                // For new text, the stored size is divided by density before
                                // placement is posted. This mirrors the multiply-by-density
                                // conversion used for re-edited text.
                                textSticker.setMaxTextSize(textData.getSize()/density);
                                textSticker.resizeText();
                                StickerView textView = stickerView;
                                textView.canvasWidth = canvasWidth;
                                textView.canvasHeight = canvasHeight;
                                textView.post(new StickerRestoreTask2(textView, stickerCount, textSticker, x_pos, y_pos, canvasWidth, canvasHeight, canvasScale, firstFloat, angle, 0));
                            } else {
                                stickerView.addNewTextSticker(textSticker, stickerCount, x_pos, y_pos, canvasWidth, canvasHeight, angle, regenerateViews,forceRepaint);
                            }
                        } else {
                            if (textData.isUpdatedTextSize()) {
                                textData.setUpdatedTextSize(true);
                            } else {
                                textData.setUpdatedTextSize(false);
                            }
                            textData.toString();

                            // The conversion runs only when the size is non-zero and
                            // backgroundInfo has a non-zero canvas density. Otherwise the stored
                            // size is left as it is.
                            if (textData.getSize() != 0 && backgroundInfo != null && backgroundInfo.getCanvasDensity() != null && backgroundInfo.getCanvasDensity() != 0) {
                                float size = backgroundInfo.getCanvasDensity();
                                float setTextSize = textData.getSize() * size;
                                // Worked example: stored size 20, canvas density 3 and device
                                // density 2.75 give 20 * 3 / 2.75 ≈ 21.82. The result is written
                                // back into textData, so each call on the same data scales the
                                // stored size again.
                                float scaledSize = setTextSize / density;
                                if (scaledSize != 0) {
                                    textData.setSize(scaledSize);
                                }
                            }

                            if (!isZeroMatrix(textData.getValues())) {
                                // A canvas width of 0 is replaced with the card's current width,
                                // which is itself 0 before the card has been laid out.
                                if (stickerView != null && backgroundInfo != null && backgroundInfo.getCanvasWidth() != null && backgroundInfo.getCanvasWidth() == 0) {
                                    if (cardView != null) {
                                        backgroundInfo.setCanvasWidth((float) cardView.getWidth());
                                    }
                                }
                                // When stickerView or the canvas width is missing, the text entry
                                // is skipped entirely and uses no id.
                                if (stickerView != null && backgroundInfo != null && backgroundInfo.getCanvasWidth() != null) {
                                    stickerView.updateTextJsonForCanvas(textData, backgroundInfo.getCanvasWidth());
                                    Objects.toString(textData);
                                    TextSticker textSticker = createTextSticker(textData);
                                    if (textData.getStickerIndex() != null) {
                                        textSticker.setIndex(textData.getStickerIndex());
                                    }
                                    if (textData.getStickerVisible() != null) {
                                        textSticker.setStickerVisible(textData.getStickerVisible());
                                    }
                                    if (textData.getStickerLock() != null) {
                                        textSticker.setStickerLock(textData.getStickerLock());
                                    }
                                    stickerCount++;
                                    if (backgroundInfo != null) {
                                        backgroundInfo.getTextJson().get(textJsonList.indexOf(textData)).setId(stickerCount);
                                    }
                                    // The id is taken before this check, so text without a
                                    // position or angle, or on a zero-sized canvas, gets an id but
                                    // is never added.
                                    if (textData.getXPos() != null && textData.getYPos() != null && textData.getAngle() != null && canvasWidth > 0 && canvasHeight > 0) {
                                        if (customRatioPending) {
                                            // The size was already converted to device units
                                            // above, so unlike the posted path for new text it is
                                            // not divided by density here.
                                            textSticker.setMaxTextSize(textData.getSize());
                                            if (textData.getLine_spacing() != null) {
                                                textSticker.setLineSpacing(textData.getLine_spacing(), 1.0f);
                                            }
                                            textSticker.resizeText();
                                            stickerView.addTextStickerScaled(stickerCount, textSticker, textData.getXPos(), textData.getYPos(), canvasWidth, canvasHeight, canvasScale,firstFloat, textData.getAngle());
                                        } else {
                                            stickerView.addTextStickerWithMatrix(textSticker, stickerCount, textData.getXPos(), textData.getYPos(), canvasWidth, canvasHeight, textData.getAngle());
                                        }
                                    }
                                }
                            } else {
                                TextSticker textSticker = createTextSticker(textData);
                                if (textData.getStickerIndex() != null) {
                                    textSticker.setIndex(textData.getStickerIndex());
                                }
                                if (textData.getStickerVisible() != null) {
                                    textSticker.setStickerVisible(textData.getStickerVisible());
                                }
                                if (textData.getStickerLock() != null) {
                                    textSticker.setStickerLock(textData.getStickerLock());
                                }
                                stickerCount++;
                                if (backgroundInfo != null) {
                                    backgroundInfo.getTextJson().get(textJsonList.indexOf(textData)).setId(stickerCount);
                                }
                                // Zero-matrix re-edited text is placed by position; the branch
                                // above uses the stored matrix instead.
                                if (stickerView != null && textData.getXPos() != null && textData.getYPos() != null && textData.getAngle() != null && canvasWidth > 0 && canvasHeight > 0) {
                                    if (customRatioPending) {
                                        textSticker.setMaxTextSize(textData.getSize());
                                        if (textData.getLine_spacing() != null) {
                                            textSticker.setLineSpacing(textData.getLine_spacing(), 1.0f);
                                        }
                                        textSticker.resizeText();
                                        stickerView.addTextStickerScaled(stickerCount, textSticker, textData.getXPos(), textData.getYPos(), canvasWidth, canvasHeight, canvasScale,firstFloat, textData.getAngle());
                                    } else {
                                        stickerView.addTextStickerByPosition(textSticker, stickerCount, textData.getXPos(), textData.getYPos(), canvasWidth, canvasHeight, textData.getAngle());
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    public final void resetSelection() {
        if (stickerView != null) {
            stickerView.clearCurrentSticker();
        }
        // Selection state returns to its initial values: an empty tag and mode -1.
        SelectionState.selectedTag = "";
        currentMode = -1;
        BackgroundCallback callback = this.listener;
        if (callback != null) {
            ((EditorFragment) callback).refreshControls(false, false);
        }
    }

    /**
     * Builds the image sticker snapshots for codes 0–3.
     */
    public StickerView imageStickerView;

    public StickerView frameStickerView;
    public BlurConfig blurConfig;
    public AdjustFilter brightnessFilter;
    public ToneFilter backgroundLoader;
    public AdjustFilter contrastFilter;
    public WhiteBalanceFilter crosshatchFilter;

    /**
     * Created on demand from activity by addStickerFromItem or loadStickerFromUrl while still
     * null, then reused by both.
     */
    public ImageLoader3 imageLoader;

    public DilationFilter dilationFilter;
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
    public DilationFilter rgbDilationFilter;
    public RgbFilter rgbFilter;
    public SepiaFilter sepiaToneFilter;
    public SavedProject templateData;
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
    public FrameLayout mParentLayout3;

    /* ---------- state ---------- */
    public TypedHolder gpuImage = null;

    public Bitmap fillBitmap = null;
    public Bitmap mBgBitmap = null;
    public final ArrayList filterHistory = new ArrayList<>();
    public boolean hasChanges = false;
    public Bitmap bitmapPreview = null;

    /**
     * Drawables added in lockstep with proFeatureNames, so index i of both lists describes the
     * same feature.
     */
    public final ArrayList historyStack2 = new ArrayList<>();

    public float translationX = 0.0F;
    public String currentText = "";

    /**
     * Selects the named filter (EditorConstants.fontName is the selected filter name that
     * applyFilterIntensity reads) and sets it at the given intensity.
     */
    public final void applyFilterValue(int intensity, String filterName) {
        EditorConstants.fontName = filterName;
        applyFilterIntensity(intensity);
    }

    // Maps the slider position to the parameter of the selected filter and re-renders the preview.
    public final void applyFilterIntensity(int value) {
        // The method returns before any renderer is created or changed when UserSession reports no
        // support.
        if (!UserSession.getInstance().isSupportedOpenElgs()) return;
        // The renderer is created lazily, and only while the activity is alive. If it is not
        // alive, gpuImage stays null and the next check returns.
        if (this.gpuImage == null && ActivityUtils.isContextAlive(this.activity)) {
            this.gpuImage = new TypedHolder(this.activity, 24);
        }
        if (this.gpuImage == null) return;
        // The renderer is cleared before the switch. A case whose filter field is null, or a name
        // that matches no case, leaves no filter applied instead of the previous one.
        this.gpuImage.setGlRenderer(null);
        String filterName = EditorConstants.fontName;
        // Switching on a null String throws NullPointerException, so this check must stay ahead of
        // the switch. An empty name means no filter is selected.
        if (filterName == null || filterName.isEmpty()) return;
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
                FilterGroup filter = this.imageHelper;
                if (filter != null) {
                    ((EdgeFilter) filter.filters.get(1)).setValue(f);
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
                // A new DilationFilter is built on every call instead of updating one, so no null
                // check is needed. The +1 keeps the value at least 1. The int cast truncates, e.g.
                // value 50 gives 2.5, which becomes 2.
                DilationFilter filter = this.rgbDilationFilter = new DilationFilter((int) f, 1);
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
                RgbFilter filter = this.rgbFilter;
                if (filter != null) {
                    filter.setUniform(filter.red = f / 2.5F, filter.redLocation);
                    filter.setUniform(filter.green = this.zoomLevel, filter.greenLocation);
                    filter.setUniform(filter.blue = this.zoomLevel / 1.8F, filter.blueLocation);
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
                DilationFilter filter = this.dilationFilter = new DilationFilter((int) f, 0);
                this.gpuImage.setGlRenderer(filter);
                break;
            }
            case "SobelEdge": {
                float f = this.zoomLevel = value * 0.05F;
                FilterGroup filter = this.sobelEdgeGroup;
                if (filter != null) {
                    ((EdgeFilter) filter.filters.get(1)).setValue(f);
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
                    filter.queueTask(new UniformSetTask(filter, location, radius));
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
                    filter.queueTask(new UniformSetTask(filter, flagLocation, 1));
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
                StickerEditFragment2 editorPresenter = (StickerEditFragment2) supportFragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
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

    public final void loadImageInto(ImageView imageView, String path) {
        // A null or empty path is ignored. Otherwise the background colour is set to transparent
        // (0) before any load starts.
        if (path == null || path.length() == 0) {
            return;
        }
        this.backgroundView.setBackgroundColor(0);
        if (imageView == null) {
            this.imageLoader.loadImage(imageView, path, new ImageLoadCallback(this, path, 27));
            return;
        }
        // Views other than the background view load directly, tagged 26. A null view is tagged 27.
        if (imageView != this.backgroundView) {
            this.imageLoader.loadImage(imageView, path, new ImageLoadCallback(this, path, 26));
            return;
        }
        this.templateData.getBackgroundJson().toString();
        this.fillBitmap = null;
        // Only the background view takes the bitmap route, with fillBitmap cleared before the
        // request.
        this.imageLoader.loadBitmap(path, new ImageLoadListener7(23), new BackgroundLoadCallback(this, path));
    }

    public final void setStickerShadowEnabled(boolean shadowEnabled) {
        StickerView stickerView = this.stickerView;
        // This is a no-op when no sticker is selected or the shadow state is already shadowEnabled, so no
        // duplicate change is recorded.
        if (stickerView == null || stickerView.getCurrentSticker() == null || this.stickerView.getCurrentSticker().isShadowEnable().booleanValue() == shadowEnabled) {
            return;
        }
        EditorConstants.isLocked = shadowEnabled;
        this.stickerView.setStickerShadowEnable(shadowEnabled);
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
    public final void processAndLoadImage(String sourcePath) {
        ArrayList arrayList = this.frameStickerList;
        // Both flags are reset on each call, so any toast reflects only this image.
        this.imageTooLarge = false;
        this.invalidImage = false;
        String imagePath = "";
        if (sourcePath != null && !sourcePath.isEmpty()) {
            String fileExtension = FileUtils.getFileExtension(sourcePath);
            if (!fileExtension.equals("jpg") && !fileExtension.equals("png") && !fileExtension.equals("jpeg")) {
                this.invalidImage = true;
            } else if (new File(sourcePath).length() > 20971520L) {
                this.imageTooLarge = true;
            } else {
                // When fileStorage is null, the picked path is used unchanged.
                if (this.fileStorage != null) {
                    if (!FileUtils2.fileExists("")) {
                        if (FileUtils2.createDirectory("") && !sourcePath.isEmpty()) {
                            String fileNameFromPath = FileUtils.getFileNameFromPath(sourcePath);
                            if (!FileUtils2.pathExists("/" + fileNameFromPath)) {
                                if (FileUtils2.copyFile(sourcePath, "/" + fileNameFromPath)) {
                                    sourcePath = "/" + fileNameFromPath;
                                }
                            } else {
                                String existingPath = "/" + fileNameFromPath;
                                String existingSize = FileUtils.formatFileSize(new File(existingPath).length());
                                File file = FileUtils.toFile(sourcePath);
                                // Sizes are compared as readable size strings, not byte counts.
                                // Two different files that format to the same readable size are
                                // treated as the same, and the existing copy is reused.
                                if (existingSize.equals(FileUtils.formatFileSize(file.length()))) {
                                    sourcePath = "/" + fileNameFromPath;
                                } else {
                                    // If a file of that name exists with a different size, the
                                    // name is prefixed with the digits of
                                    // System.currentTimeMillis(), so the existing copy is not
                                    // overwritten. If the copy fails, sourcePath keeps the original path.
                                    String uniqueName = System.currentTimeMillis() + fileNameFromPath;
                                    if (FileUtils2.copyFile(sourcePath, "/" + uniqueName)) {
                                        sourcePath = "/" + uniqueName;
                                    }
                                }
                            }
                        }
                    } else if (!sourcePath.isEmpty()) {
                        String fileNameFromPath = FileUtils.getFileNameFromPath(sourcePath);
                        if (!FileUtils2.pathExists("/" + fileNameFromPath)) {
                            if (FileUtils2.copyFile(sourcePath, "/" + fileNameFromPath)) {
                                sourcePath = "/" + fileNameFromPath;
                            }
                        } else {
                            String existingPath = "/" + fileNameFromPath;
                            String existingSize = FileUtils.formatFileSize(new File(existingPath).length());
                            File file = FileUtils.toFile(sourcePath);
                            if (existingSize.equals(FileUtils.formatFileSize(file.length()))) {
                                sourcePath = "/" + fileNameFromPath;
                            } else {
                                String uniqueName = System.currentTimeMillis() + fileNameFromPath;
                                if (FileUtils2.copyFile(sourcePath, "/" + uniqueName)) {
                                    sourcePath = "/" + uniqueName;
                                }
                            }
                        }
                    }
                }
                // imagePath is set only on this branch. After an invalid or oversized file it
                // stays empty, which routes to the error branch below.
                imagePath = sourcePath;
            }
        }
        // Loading needs both frame stickers and an accepted path. Otherwise progress is dismissed
        // and a toast is shown for whichever flag is set. A valid image with no frame stickers
        // dismisses progress without a toast.
        if (arrayList != null && arrayList.size() > 0 && imagePath != null && !imagePath.isEmpty()) {
            arrayList.size();
            String addFileScheme = FileUtils.addFileScheme(imagePath);
            this.imageLoader.loadBitmap(addFileScheme, new ImageLoadListener2(this, arrayList, addFileScheme, 29), new ImageSizeTransform(20), LoadPriority.IMMEDIATE);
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
                StickerEditFragment2 editorPresenter = (StickerEditFragment2) supportFragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                if (editorPresenter != null && editorPresenter.isReady()) {
                    EditorSubOptionsFragment subOptionsFragment = (EditorSubOptionsFragment) editorPresenter.getChildFragmentManager().findFragmentByTag(EditorSubOptionsFragment.class.getName());
                    if (subOptionsFragment != null) {
                        ColorListFragment colorListFragment = (ColorListFragment) subOptionsFragment.getChildFragmentManager().findFragmentByTag(ColorListFragment.class.getName());
                        if (colorListFragment != null) {
                            colorListFragment.refreshSelection();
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
            ((EditorFragment) callback).hideFadeOutLayout();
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

    /*
     * Editor for a card canvas. It applies styles to the sticker selected in stickerView, mirrors each
     * choice in static ViewDefaults fields, refreshes the matching option fragment found by class-name
     * tag, and records the change through applyStickerChange.
     */
    public float canvasWidth;

    /**
     * Together with canvasWidth, the shorter side sets the pixel radius of a radial background
     * gradient.
     */
    public float canvasHeight;

    public AdjustFilter bgEditLayer;
    public Object stickerSettings;
    public CardView cardContainer;
    public ImageView imageView2;

    /**
     * clearMask sets this to true.
     */
    public boolean backgroundApplied = false;

    public boolean isLoading = false;

    /**
     * Non-null while the color picker overlay is shown, and showColorPicker uses it to refuse a
     * second overlay.
     */
    public ColorPickerOverlay colorPicker3 = null;

    public Bitmap originalBitmap = null;
    public Bitmap loadedBitmap = null;
    public Object editSnapshot = null;

    // undo redo
    /**
     * Final, so releaseResources can only clear this list. Unlike the redo list, it is never set
     * to null.
     */
    public final ArrayList historyStack = new ArrayList<>();
    /** Cleared by the host while an undo or redo puts a history entry back; set again once an undo is applied. */
    public boolean isRecordingHistory = true;

    public boolean pendingUpdate = false;
    public boolean updateScheduled = false;
    public boolean hasBackgroundChange = false;
    public String currentImageUrl = "";
    public int currentStickerId = 0;
    public boolean isBorderEnabled = false;

    // Applies a background colour (type 1), gradient (type 2) or texture (type 3) to the selected text sticker.
    public final void applyBackground(int color, GradientColor gradient, String texture, int type) {
      // Set before the type checks, so it becomes true even when the type is not 1, 2 or 3 or no
      // text sticker is selected.
      this.backgroundApplied = true;
      if (type != 1) {
         if (type != 2) {
            if (type == 3) {
               StickerView view = this.stickerView;
               if (view != null) {
                  Sticker currentSticker = view.getCurrentSticker();
                  if (currentSticker != null && currentSticker instanceof TextSticker) {
                     // Each branch writes its own kind into the shared ViewDefaults fields and
                     // resets the other two, so only one background kind stays recorded at a time.
                     ViewDefaults.hintText = texture;
                     ViewDefaults.fallbackColorIndex = 0;
                     ViewDefaults.strokeStyle = null;
                     TextSticker textSticker = (TextSticker)currentSticker;
                     textSticker.setBgTexture(texture, ViewDefaults.ringSegments);
                     textSticker.resizeText();
                     this.stickerView.postInvalidate();
                     // The option fragments are found by their class name as tag and checked at
                     // every level, since any of them may be absent or not ready; the sticker
                     // itself is already updated whether or not the refresh happens.
                     if (AppUtils2.isContextAlive(this.getActivity()) && this.getActivity().getSupportFragmentManager() != null) {
                        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                           TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                           if (textEditFragment != null && textEditFragment.isFragmentReady()) {
                              BackgroundFragment backgroundFragment = (BackgroundFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
                              if (backgroundFragment != null && backgroundFragment.isReady()) {
                                 TextureOptionsFragment3 textureFragment = (TextureOptionsFragment3)backgroundFragment.getChildFragmentManager().findFragmentByTag(TextureOptionsFragment3.class.getName());
                                 if (textureFragment != null) {
                                    textureFragment.updateAdapter();
                                 }
                              }
                           }
                        }
                     }

                     // Same change code 11 as the colour and gradient branches.
                     this.applyStickerChange(11, currentSticker);
                  }
               }
            }
         } else if (gradient != null && gradient.getColorList() != null && gradient.getColorList().length > 1 && gradient.getGradientType() != null) {
            ViewDefaults.strokeStyle = gradient;
            ViewDefaults.fallbackColorIndex = 0;
            ViewDefaults.hintText = "";
            StickerView view = this.stickerView;
            if (view != null) {
               Sticker currentSticker = view.getCurrentSticker();
               if (currentSticker != null && currentSticker instanceof TextSticker) {
                  TextSticker textSticker = (TextSticker)currentSticker;
                  textSticker.setTextBgGradient(AppUtils2.parseColorArray(gradient.getColorList()), gradient.getGradientType(), gradient.isLinerHorizontal(), gradient.getAngle(), gradient.getGradientRadius(), gradient.getIsFree());
                  textSticker.resizeText();
                  this.stickerView.postInvalidate();
                  if (AppUtils2.isContextAlive(this.getActivity()) && this.getActivity().getSupportFragmentManager() != null) {
                     FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                     if (fragmentManager != null) {
                        TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (textEditFragment != null && textEditFragment.isFragmentReady()) {
                           BackgroundFragment backgroundFragment = (BackgroundFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
                           if (backgroundFragment != null) {
                              backgroundFragment.refreshLayout();
                           }
                        }
                     }
                  }

                  this.applyStickerChange(11, currentSticker);
               }
            }
         }
      } else {
         StickerView view = this.stickerView;
         if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
               ViewDefaults.fallbackColorIndex = color;
               ViewDefaults.strokeStyle = null;
               ViewDefaults.hintText = "";
               TextSticker textSticker = (TextSticker)currentSticker;
               textSticker.setBgColor(color);
               textSticker.resizeText();
               this.stickerView.postInvalidate();
               if (AppUtils2.isContextAlive(this.getActivity()) && this.getActivity().getSupportFragmentManager() != null) {
                  FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                  if (fragmentManager != null) {
                     TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                     if (textEditFragment != null && textEditFragment.isFragmentReady()) {
                        BackgroundFragment backgroundFragment = (BackgroundFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
                        if (backgroundFragment != null && backgroundFragment.isReady()) {
                           ShadowPresenter colorFragment = (ShadowPresenter)backgroundFragment.getChildFragmentManager().findFragmentByTag(ShadowPresenter.class.getName());
                           if (colorFragment != null) {
                              colorFragment.refreshAdapter();
                           }
                        }
                     }
                  }
               }

               this.applyStickerChange(11, currentSticker);
            }
         }
      }

   }

    public final void dismissProgress() {
      // Only hides the dialog while the activity is alive, the fragment is attached and visible,
      // and its parent is an EditorFragment; otherwise the call does nothing.
      if (AppUtils2.isContextAlive(this.baseActivity) && this.isAdded() && this.getUserVisibleHint()) {
         Fragment parentFragment = this.getParentFragment();
         if (parentFragment instanceof EditorFragment) {
            ((EditorFragment)parentFragment).hideProgressBarDialog();
         }
      }

   }

    // Replaces the drawable of the selected image sticker, or adds a new sticker when none is being edited.
    public final void addImageSticker(String url) {
      Drawable drawable = this.loadDrawable(url);

      try {
         if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && drawable != null) {
            StickerView view = this.stickerView;
            if (view != null) {
               Sticker currentSticker = view.getCurrentSticker();
               // Replacement happens only in replace mode on a GridStickerDrawable; every other
               // case, including no selection, adds a new sticker.
               if (currentSticker != null && this.stickerView.replaceMode && currentSticker instanceof GridStickerDrawable) {
                  Bitmap bitmap = drawableToBitmap(drawable);
                  int intrinsicWidth = currentSticker.getDrawable().getIntrinsicWidth();
                  // Scales the new image to the width of the drawable it replaces and keeps its
                  // aspect ratio: a 400x300 bitmap with intrinsic width 200 gives height
                  // 300*200/400 = 150. The multiplication runs before the integer division so
                  // precision is kept; a zero-width bitmap throws ArithmeticException, which the
                  // catch below only logs.
                  Bitmap scaledBitmap = scaleBitmap(bitmap, intrinsicWidth, bitmap.getHeight() * intrinsicWidth / bitmap.getWidth());
                  BitmapDrawable scaledDrawable = new BitmapDrawable(this.getResources(), scaledBitmap);
                  currentSticker.setStickerColorChange(true);
                  GridStickerDrawable gridSticker = (GridStickerDrawable)currentSticker;
                  gridSticker.setDrawable(scaledDrawable);
                  // Reapplies the sticker's current opacity so the replaced image keeps the
                  // previous transparency.
                  gridSticker.setAlpha((int)gridSticker.getOpacity());
                  gridSticker.setUrl(ViewDefaults.subtitleText);
                  this.stickerView.replace(gridSticker);
                  if (AppUtils2.isActivityAlive(this.getActivity())) {
                     FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                     if (fragmentManager != null) {
                        PictogramOptionsFragment optionsFragment = (PictogramOptionsFragment)fragmentManager.findFragmentByTag(PictogramOptionsFragment.class.getName());
                        if (optionsFragment != null && optionsFragment.canShowFragments()) {
                           PictogramIconFragment iconFragment = (PictogramIconFragment)optionsFragment.getChildFragmentManager().findFragmentByTag(PictogramIconFragment.class.getName());
                           if (iconFragment != null) {
                              iconFragment.refreshSelection();
                           }
                        }
                     }
                  }
               } else {
                  // A new sticker starts at alpha 100 and is flagged free or not from
                  // AppConstants3.isFreeSticker at the moment of creation.
                  GridStickerDrawable gridSticker = new GridStickerDrawable(drawable);
                  // Incremented before it is copied below, so the posted task receives the new
                  // count.
                  this.stickerCount++;
                  gridSticker.setUrl(ViewDefaults.subtitleText);
                  gridSticker.setAlpha(100);
                  gridSticker.setIsFree(AppConstants3.isFreeSticker);
                  gridSticker.setStickerColorChange(true);
                  // Fields are copied into locals so the task posted to the view's message queue
                  // uses the values from this moment, not ones changed before it runs.
                  StickerView targetView = this.stickerView;
                  int count = this.stickerCount;
                  float width = this.canvasWidth;
                  float height = this.canvasHeight;
                  targetView.post(new AddStickerTask(targetView, gridSticker, count, width, height));
               }
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

    // Applies a text colour (type 1), gradient (type 2) or texture (type 3) to the selected text sticker.
    public final void applyTextStyle(int color, GradientColor gradient, String texture, int type, boolean fromUser) {
      this.backgroundApplied = true;
      if (type != 1) {
         if (type != 2) {
            if (type == 3) {
               // Texture and gradient both reset anchorOffset and shadowDefaultColor to -2,
               // whereas the colour branch stores the chosen colour in them.
               ViewDefaults.tagText = texture;
               ViewDefaults.anchorOffset = -2;
               ViewDefaults.shadowDefaultColor = -2;
               ViewDefaults.secondarySettings = null;
               StickerView view = this.stickerView;
               if (view != null) {
                  Sticker currentSticker = view.getCurrentSticker();
                  if (currentSticker != null && currentSticker instanceof TextSticker) {
                     TextSticker textSticker = (TextSticker)currentSticker;
                     textSticker.setTexture(texture, ViewDefaults.ringCount);
                     textSticker.resizeText();
                     this.stickerView.postInvalidate();
                     if (AppUtils2.isContextAlive(this.getActivity())) {
                        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                           TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                           if (textEditFragment != null && textEditFragment.isFragmentReady()) {
                              SubOptFragment subOptFragment = (SubOptFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(SubOptFragment.class.getName());
                              if (subOptFragment != null && subOptFragment.isFragmentReady()) {
                                 TextureOptionsFragment textureFragment = (TextureOptionsFragment)subOptFragment.getChildFragmentManager().findFragmentByTag(TextureOptionsFragment.class.getName());
                                 if (textureFragment != null) {
                                    try {
                                       textureFragment.refreshList();
                                    } catch (Throwable e) {
                                       e.printStackTrace();
                                    }
                                 }
                              }
                           }
                        }
                     }

                     this.applyStickerChange(11, currentSticker);
                  }
               }
            }
         } else if (gradient != null && gradient.getColorList() != null && gradient.getGradientType() != null) {
            ViewDefaults.secondarySettings = gradient;
            ViewDefaults.anchorOffset = -2;
            ViewDefaults.shadowDefaultColor = -2;
            ViewDefaults.tagText = "";
            StickerView view = this.stickerView;
            if (view != null) {
               Sticker currentSticker = view.getCurrentSticker();
               if (currentSticker != null && currentSticker instanceof TextSticker) {
                  TextSticker textSticker = (TextSticker)currentSticker;
                  textSticker.setGradient(AppUtils2.parseColorArray(gradient.getColorList()), gradient.getGradientType(), gradient.isLinerHorizontal(), gradient.getAngle(), gradient.getGradientRadius(), gradient.getIsFree());
                  textSticker.resizeText();
                  this.stickerView.postInvalidate();
                  if (AppUtils2.isContextAlive(this.getActivity())) {
                     FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                     if (fragmentManager != null) {
                        TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (textEditFragment != null && textEditFragment.isFragmentReady()) {
                           SubOptFragment subOptFragment = (SubOptFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(SubOptFragment.class.getName());
                           if (subOptFragment != null && subOptFragment.isFragmentReady()) {
                              GradientColorFragment3 gradientFragment = (GradientColorFragment3)subOptFragment.getChildFragmentManager().findFragmentByTag(GradientColorFragment3.class.getName());
                              if (gradientFragment != null) {
                                 gradientFragment.refreshSafely();
                              }
                           }
                        }
                     }
                  }

                  this.applyStickerChange(11, currentSticker);
               }
            }
         }
      } else {
         StickerView view = this.stickerView;
         if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
               ViewDefaults.anchorOffset = color;
               ViewDefaults.secondarySettings = null;
               ViewDefaults.tagText = "";
               ViewDefaults.shadowDefaultColor = color;
               ViewDefaults.outlineColor = color;
               String effectName = ViewDefaults.shapeName;
               if (effectName != null && !effectName.equals("None")) {
                  TextSticker textSticker = (TextSticker)currentSticker;
                  if (textSticker.getTextEffectType() != null) {
                     // With an active effect of "Hollow" or "Splice" the colour goes to the stroke
                     // and the fill is cleared to 0, keeping the outlined look. Any other effect,
                     // or none recorded, just recolours the fill.
                     if (textSticker.getTextEffectType().equals("Hollow") || textSticker.getTextEffectType().equals("Splice")) {
                        textSticker.setStrokeColor(color);
                        textSticker.setTextColor(0);
                     } else {
                        textSticker.setTextColor(color);
                     }
                  } else {
                     textSticker.setTextColor(color);
                  }
               } else {
                  // With no effect, or "None", the effect colour follows the text colour so a
                  // later effect starts from the same colour.
                  TextSticker textSticker = (TextSticker)currentSticker;
                  textSticker.setTextEffectColor(color);
                  textSticker.setTextColor(color);
               }

               ((TextSticker)currentSticker).resizeText();
               this.stickerView.postInvalidate();
               if (AppUtils2.isContextAlive(this.getActivity())) {
                  FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                  if (fragmentManager != null) {
                     TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                     if (textEditFragment != null) {
                        // The colour branch closes the nested option panels instead of refreshing
                        // them as the texture and gradient branches do.
                        textEditFragment.hideNestedFragments();
                     }
                  }
               }

               this.applyStickerChange(11, currentSticker);
            }
         }
      }

   }

    public final void applyBackgroundStyle(ImageView view, String url, SavedProject project) {
      if (project != null) {
         // Every background setting is read into locals before the asynchronous request, so the
         // binder gets the values of this project as they were at call time. getBackgroundJson()
         // must be non-null whenever project is.
         int backgroundBlur = project.getBackgroundJson().getBackgroundBlur();
         String backgroundFilterName = project.getBackgroundJson().getBackgroundFilterName();
         int backgroundFilterIntensity = project.getBackgroundJson().getBackgroundFilterIntensity();
         String backgroundBlendName = project.getBackgroundJson().getBackgroundBlendName();
         int backgroundBlendOpacity = project.getBackgroundJson().getBackgroundBlendOpacity();
         int backgroundImageScale = project.getBackgroundJson().getBackgroundImageScale();
         String backgroundTexture = project.getBackgroundJson().getBackgroundTexture();
         int backgroundTextureType = project.getBackgroundJson().getBackgroundTextureType();
         // A missing custom filter id is passed on as -1.
         int customFilterId = project.getBackgroundJson().getBackgroundCustomFilterId() != null
                 ? project.getBackgroundJson().getBackgroundCustomFilterId().intValue() : -1;
         int backgroundCustomFilterIntensity = project.getBackgroundJson().getBackgroundCustomFilterIntensity();
         // The background colour is cleared even when the request below is skipped.
         this.backgroundView.setBackgroundColor(0);
         if (view != null && view == this.backgroundView) {
            project.getBackgroundJson().toString();
            // Cleared so the binder can store a fresh original for the newly loaded image.
            this.originalBitmap = null;
            this.imageLoader.requestBitmap(url, new ImageLoadListener7(24), new StickerImageBinder(this, backgroundBlur, backgroundFilterName, backgroundFilterIntensity, customFilterId, backgroundCustomFilterIntensity, backgroundBlendName, backgroundBlendOpacity, backgroundImageScale, url, backgroundTexture, backgroundTextureType));
         }
      }
   }

    public final void loadImageInto(String url) {
      // A null or empty URL leaves the current image unchanged.
      if (url != null && url.length() != 0) {
         this.imageLoader.displayImage(this.imageView2, url, new ImageLoadListener7(22));
      }
   }

    // Applies the "Splice" (outlined) or "Echo" effect to the selected text sticker.
    public final void applyTextEffect(TextEffect effect) {
      if (effect != null) {
         // The effect name is recorded even when no text sticker is selected, and for effect names
         // other than "Splice" and "Echo" that is the only change.
         ViewDefaults.shapeName = effect.getEffectName();
         String effectName = effect.getEffectName();
         if (!effectName.equals("Splice")) {
            if (effectName.equals("Echo")) {
               StickerView view = this.stickerView;
               if (view != null && view.getCurrentSticker() != null) {
                  Sticker currentSticker = this.stickerView.getCurrentSticker();
                  if (currentSticker != null && currentSticker instanceof TextSticker) {
                     TextSticker textSticker = (TextSticker)currentSticker;
                     if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                        textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                     } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                        textSticker.setGradient(textSticker.getTextGradientColor(), textSticker.getTextGradientType(), textSticker.getTextGradientLinerHorizontal(), textSticker.getTextGradientAngle(), textSticker.getTextGradientRadius(), textSticker.getIsFree());
                     } else {
                        int textColor = textSticker.getTextColor();
                        GradientColor defaultGradient = AppConstants2.defaultGradient;
                        // A transparent fill, as left behind by "Splice" or "Hollow", takes the
                        // stroke colour back so the text stays visible once the stroke is disabled
                        // below.
                        if (textColor == Color.parseColor("#00000000")) {
                           textSticker.setTextColor(textSticker.getStrokeColor());
                        } else {
                           textSticker.setTextColor(textSticker.getTextColor());
                        }
                     }

                     // "Echo" turns both shadow and stroke off before restoring the fill, so only
                     // the effect colour set below adds to the plain text.
                     textSticker.setShadowEnable(false);
                     textSticker.setStrokeEnable(false);
                     textSticker.setTextEffectType(effect.getEffectName());
                     // Color.parseColor throws IllegalArgumentException on a malformed colour
                     // string; nothing here catches it.
                     textSticker.setTextEffectColor(Color.parseColor(effect.getTextEffectColor()));
                     textSticker.resizeText();
                     this.stickerView.invalidate();
                     this.applyStickerChange(3, currentSticker);
                     if (AppUtils2.isContextAlive(this.getActivity()) && this.getActivity().getSupportFragmentManager() != null) {
                        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                           TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                           if (textEditFragment != null) {
                              textEditFragment.hideNestedFragments();
                           }
                        }
                     }
                  }
               }
            }
         } else {
            StickerView view = this.stickerView;
            if (view != null && view.getCurrentSticker() != null) {
               Sticker currentSticker = this.stickerView.getCurrentSticker();
               if (currentSticker != null && currentSticker instanceof TextSticker) {
                  TextSticker textSticker = (TextSticker)currentSticker;
                  // "Splice" needs the stroke enabled with style 1 and full opacity so the outline
                  // built below is drawn.
                  textSticker.setShadowEnable(false);
                  textSticker.setStrokeEnable(true);
                  // Fill source priority is texture, then a gradient with more than one colour,
                  // then the plain colour. Only in the plain-colour case is the fill moved to the
                  // stroke and the fill set to 0, which leaves the text drawn as an outline.
                  if (textSticker.getTextTexture() != null && !textSticker.getTextTexture().isEmpty()) {
                     textSticker.setTexture(textSticker.getTextTexture(), textSticker.getTextTextureType());
                  } else if (textSticker.getTextGradientColor() != null && textSticker.getTextGradientColor().length > 1) {
                     textSticker.setGradient(textSticker.getTextGradientColor(), textSticker.getTextGradientType(), textSticker.getTextGradientLinerHorizontal(), textSticker.getTextGradientAngle(), textSticker.getTextGradientRadius(), textSticker.getIsFree());
                  } else {
                     int textColor = textSticker.getTextColor();
                     GradientColor defaultGradient = AppConstants2.defaultGradient;
                     // "#00000000" parses to 0, so a fully transparent fill keeps the existing
                     // stroke colour instead of turning the stroke transparent.
                     if (textColor == Color.parseColor("#00000000")) {
                        textSticker.setStrokeColor(textSticker.getStrokeColor());
                     } else {
                        textSticker.setStrokeColor(textSticker.getTextColor());
                     }

                     textSticker.setTextColor(0);
                  }

                  textSticker.setStrokeStyle(1);
                  // Thickness is truncated to an int and divided by 12, so a thickness of 24 gives
                  // stroke size 2.0 and 30 gives 2.5.
                  textSticker.setStrokeSize(effect.getTextEffectThickness().intValue() / 12.0F);
                  textSticker.setStrokeOpacity(100);
                  textSticker.setTextEffectType(effect.getEffectName());
                  textSticker.setTextEffectThickness(effect.getTextEffectThickness());
                  textSticker.setTextEffectColor(Color.parseColor(effect.getTextEffectColor()));
                  textSticker.resizeText();
                  this.stickerView.invalidate();
                  this.applyStickerChange(3, currentSticker);
                  if (AppUtils2.isContextAlive(this.getActivity()) && this.getActivity().getSupportFragmentManager() != null) {
                     FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                     if (fragmentManager != null) {
                        TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (textEditFragment != null) {
                           textEditFragment.hideNestedFragments();
                        }
                     }
                  }
               }
            }
         }
      }

   }

    // Local paths are decoded directly; file and web URLs go through the image loader.
    public final void loadBackgroundImage(int position, String url) {
      if (url != null && url.length() != 0) {
         this.originalBitmap = null;
         this.loadedBitmap = null;
         // Nothing loads until the canvas has a positive size, yet both cached bitmaps are already
         // cleared above, so an early call leaves no background bitmap.
         if (!url.isEmpty() && this.canvasWidth > 0.0F && this.canvasHeight > 0.0F) {
            // Anything without a file, http or https scheme is treated as a local asset path and
            // decoded synchronously on this thread.
            if (!url.startsWith("file://") && !url.startsWith("http://") && !url.startsWith("https://")) {
               this.loadedBitmap = this.loadAssetBitmap(url);
               this.applyBackground(position);
            } else {
               this.imageLoader.requestBitmapWithPriority(url, new BitmapCopyListener(this, url, position, 0), new ImageResourceTarget(24), LoadPriority.IMMEDIATE);
            }
         }
      }
   }

    public final void initDefaults(Context context) {
      // Icons are built only while the activity is alive, the fragment attached and the sticker
      // view present; otherwise the view keeps its previous icons.
      if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.stickerView != null) {
         StickerIcon scaleIcon = new StickerIcon(ResourceCompat.getDrawable(this.activity, com.bg.socialcardmaker.R.drawable.sticker_ic_scale), 3, context);
         scaleIcon.setIconEvent(new ScaleIconEvent());
         StickerIcon removeIcon = new StickerIcon(ResourceCompat.getDrawable(this.activity, com.bg.socialcardmaker.R.drawable.sticker_ic_remove), 0, context);
         removeIcon.setIconEvent(new UrlFetcher(10, false));
         StickerIcon rotateIcon = new StickerIcon(ResourceCompat.getDrawable(this.activity, com.bg.socialcardmaker.R.drawable.sticker_ic_rotate), 2, context);
         rotateIcon.setIconEvent(new StickerTouchListener());
         StickerIcon alignmentIcon = new StickerIcon(ResourceCompat.getDrawable(this.activity, com.bg.socialcardmaker.R.drawable.sticker_ic_text_alignment), 1, context);
         alignmentIcon.setIconEvent(new CacheLock(24));
         ArrayList<StickerIcon> icons = new ArrayList<>();
         icons.add(scaleIcon);
         // The alignment icon is added only when a text sticker is selected, giving the order
         // scale, alignment, rotate, remove; otherwise scale, rotate, remove.
         if (this.stickerView.getCurrentSticker() != null && this.stickerView.getCurrentSticker() instanceof TextSticker) {
            icons.add(alignmentIcon);
         }

         icons.add(rotateIcon);
         icons.add(removeIcon);
         this.stickerView.setIcons(icons);
         this.stickerView.setBackgroundColor(0);
         StickerView view = this.stickerView;
         view.showIcons = true;
         view.postInvalidate();
      }
   }

    public final void applyTextJson(TextJson textJson) {
      this.backgroundApplied = true;

      try {
         StickerView view = this.stickerView;
         if (view != null) {
            Sticker currentSticker = view.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
               // The selected text sticker is rebuilt from its own effect JSON merged with the
               // given text JSON and swapped in place; a non-text selection or no selection
               // changes nothing, and any failure is only logged.
               TextSticker textSticker = this.createTextSticker(((TextSticker)currentSticker).toTextEffectJson(textJson));
               this.stickerView.replace(textSticker);
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

    public final void refreshView() {
      View view = this.stickerView;
      if (view != null) {
         // Posted so the task runs on the UI thread after the view's current message, not inside
         // this call.
         view.post(new DeferredFragmentTask(this, 16));
      }
   }

    public final void applyBorder(Integer color, GradientColor gradient, String texture, Integer textureType, CustomBorderImageView view) {
      if (view != null) {
         // Priority is colour, then gradient, then texture. A colour of 9999 counts as no colour
         // and falls through to the gradient.
         if (color != null && color.intValue() != 9999) {
            view.setBackgroundBorderColor(color);
         } else if (gradient != null) {
            view.setBgBorderObGradientColor(gradient);
         } else if (texture != null && !texture.isEmpty()) {
            // The texture border keeps the canvas size so the texture can be laid out against it.
            float width = this.canvasWidth;
            float height = this.canvasHeight;
            view.borderType = 3;
            view.borderTexture = texture;
            view.borderTextureType = textureType;
            view.canvasWidth = width;
            view.canvasHeight = height;
         }
      }
   }

    public final void applyShadowColor(int color) {
      StickerView view = this.stickerView;
      if (view != null) {
         Sticker currentSticker = view.getCurrentSticker();
         if (currentSticker instanceof TextSticker) {
            // The hex form is kept in the shared defaults alongside the colour applied to the
            // sticker.
            ViewDefaults.shadowColorHex = AppUtils2.toHexColor(color);
            TextSticker textSticker = (TextSticker)currentSticker;
            textSticker.setShadowColor(color);
            textSticker.resizeText();
            this.stickerView.postInvalidate();
            if (AppUtils2.isContextAlive(this.getActivity())) {
               FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
               if (fragmentManager != null) {
                  TextEditFragment textEditFragment = (TextEditFragment)fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                  if (textEditFragment != null && textEditFragment.isFragmentReady()) {
                     Fragment shadowOptionsFragment = (ShadowOptionsFragment)textEditFragment.getChildFragmentManager().findFragmentByTag(ShadowOptionsFragment.class.getName());
                     if (shadowOptionsFragment != null) {
                        ColorFragment3 colorFragment = (ColorFragment3)shadowOptionsFragment.getChildFragmentManager().findFragmentByTag(ColorFragment3.class.getName());
                        if (colorFragment != null) {
                           // Only this refresh is guarded; a failure in the colour list adapter is
                           // logged and does not stop the change from being recorded below.
                           try {
                              colorFragment.refreshAdapter();
                           } catch (Throwable e) {
                              e.printStackTrace();
                           }
                        }
                     }
                  }
               }
            }

            this.applyStickerChange(11, currentSticker);
         }
      }
   }

    /*
     * Editor screen for a card: zoomable canvas, stickers, background processing, color picking and
     * cropping. Much of the current style state is kept in static ViewDefaults fields that are read
     * and written here.
     */
    public AdjustFilter bottomPanel;

    public int selectedIndex;
    /** The multi-page host that created this page (EditorFragment), told when pages change. */
    public EditorHost editorCallback;
    public EditorToolbar actionHistory;
    public FilterGroup filterGroup;

    /**
     * Source cloned for every history entry. While it is null, no change is recorded.
     */
    public SavedProject backgroundInfo;

    public SavedProject templateData2;
    public int currentMode2 = 1;
    public Bitmap bitmapSticker1 = null;
    public Bitmap bitmapPhoto = null;
    public Bitmap backgroundBitmap3 = null;
    public Bitmap bitmapOverlay = null;
    public Bitmap bitmapFrame = null;
    public Bitmap backgroundBitmap4 = null;
    public Bitmap backgroundBitmap5 = null;

    /* ---------- bitmaps & state ---------- */
    public Bitmap backgroundBitmap6 = null;

    /**
     * After applyBackground, this and backgroundBitmap4 refer to the same bitmap.
     */
    public Bitmap backgroundCanvas = null;

    public Bitmap patternBitmap = null;
    public boolean enabled = true;
    public CustomFilter customFilter = null;

    /**
     * Cleared by the first change recorded after it is set.
     *
     * When true, re-edited text is rescaled by density and refitted to the current canvas size.
     */
    public boolean customRatioPending = false;

    public boolean isComeFromMyDesignCanvasResize = false;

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
        int mode = this.currentMode2;
        // Modes 2 and 4 export with imageMode unchanged. Mode 5 sets 3 and clears the selection
        // first, mode 6 sets 4, and any other mode does nothing.
        if (mode != 2) {
            if (mode != 4) {
                if (mode != 5) {
                    if (mode == 6) {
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
    public final void setHardwareLayer(boolean useSoftwareLayer) {
        // Only on API 27 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            MyCardViewNew myCardViewNew = this.cardView;
            if (myCardViewNew != null && this.zoomLayout != null) {
                if (useSoftwareLayer) {
                    myCardViewNew.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    this.zoomLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                } else {
                    myCardViewNew.setLayerType(View.LAYER_TYPE_NONE, null);
                    this.zoomLayout.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }
        }
    }

    /**
     * Enabling the shadow also drops any shape effect other than "None" and restores the fill. It
     * uses the texture when tagText is set, otherwise the secondary gradient, otherwise the
     * default shadow color.
     */
    public final void toggleTextShadow(boolean showShadow) {
        if (this.stickerView != null) {
            Sticker currentSticker = this.stickerView.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
                if (showShadow) {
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
                if (((TextSticker) currentSticker).isShadowEnable().booleanValue() != showShadow) {
                    ViewDefaults.isVisible = showShadow;
                    ((TextSticker) currentSticker).setShadowEnable(showShadow);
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
                        this.blurConfig.setBoxBlurSize(f);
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
                        Bitmap applyCustomFilterById = applyFilterById(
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
        String suffixText = ViewDefaults.suffixText;
        String pendingText = ViewDefaults.pendingText;
        GradientColor gradientColor = ViewDefaults.primarySettings;
        GradientColor gradientColor2 = ViewDefaults.fillStyle;
        String valueText = ViewDefaults.valueText;
        int tickCount = ViewDefaults.tickCount;
        String formatText = ViewDefaults.formatText;
        String colorName = ViewDefaults.colorName;
        int anchorOffset = ViewDefaults.anchorOffset;
        GradientColor gradientColor3 = ViewDefaults.secondarySettings;
        String tagText = ViewDefaults.tagText;
        int ringCount = ViewDefaults.ringCount;
        int textStrokeColor = ViewDefaults.textStrokeColor;
        String groupText = ViewDefaults.groupText;
        int num = ViewDefaults.fallbackColorIndex;
        GradientColor gradientColor4 = ViewDefaults.strokeStyle;
        String hintText = ViewDefaults.hintText;
        int ringSegments = ViewDefaults.ringSegments;
        int accentColor = ViewDefaults.accentColor;
        int baseColor = ViewDefaults.baseColor;
        // backgroundInfo and backgroundView must be non-null by now, because both are dereferenced
        // here with no check, unlike the guard below.
        ArrayList<TextJson> textJson = this.backgroundInfo.getTextJson();
        int outlineColor = ViewDefaults.outlineColor;
        int anchorIndex = ViewDefaults.anchorIndex;
        String currentHexColor = ViewDefaults.currentHexColor;
        Drawable drawable = this.backgroundView.getDrawable();
        int pickedColor = KeyboardUtils.pickedColor;
        GradientColor gradientColor5 = KeyboardUtils.pickedGradient;
        String pickedColorHex = KeyboardUtils.pickedColorHex;
        int pickedColorType = KeyboardUtils.pickedColorType;
        if (!(this.frameContainer == null || this.colorPicker3 == null || this.bitmapPhoto == null || this.bitmapPhoto.isRecycled() || this.backgroundView == null)) {
            this.colorPicker3.setOnColorPickerListener(new StickerStyleOp(this, action, gradientColor, pendingText, colorName, suffixText, valueText, tickCount, gradientColor2, drawable, formatText, anchorOffset, gradientColor3, tagText, ringCount, groupText, textStrokeColor, num, gradientColor4, hintText, ringSegments, pickedColor, gradientColor5, pickedColorHex, pickedColorType, accentColor, baseColor, textJson, outlineColor, anchorIndex, currentHexColor));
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

    public final void applyStrokeColor(int color) {
        Sticker currentSticker = this.stickerView.getCurrentSticker();
        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
            // Stored here so that showColorDialog action 3 opens with this stroke color.
            ViewDefaults.textStrokeColor = color;
            ((TextSticker) currentSticker).setStrokeColor(color);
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
                colorPickerDialog = ColorPickerDialog.create(activity2, activity2, ColorPickerDialog.DEFAULT_STYLE);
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
                            String groupText = ViewDefaults.groupText;
                            if (groupText != null && !groupText.isEmpty()) {
                                colorPickerDialog.initialColor = Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.groupText));
                                break;
                            }
                            break;
                        case 3:
                            colorPickerDialog.initialColor = ViewDefaults.textStrokeColor;
                            break;
                        case 4:
                            String colorName = ViewDefaults.colorName;
                            if (colorName != null && !colorName.isEmpty()) {
                                colorPickerDialog.initialColor = Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.colorName));
                                break;
                            }
                            break;
                        case 5:
                            String formatText = ViewDefaults.formatText;
                            if (formatText != null && !formatText.isEmpty()) {
                                colorPickerDialog.initialColor = Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.formatText));
                                break;
                            }
                            break;
                        case 6:
                            String suffixText = ViewDefaults.suffixText;
                            if (suffixText != null && !suffixText.isEmpty()) {
                                colorPickerDialog.initialColor = Color.parseColor(AppUtils2.normalizeColorCode(ViewDefaults.suffixText));
                                break;
                            }
                            break;
                        case 7:
                            String nameText = ViewDefaults.nameText;
                            if (nameText != null && !nameText.isEmpty()) {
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
                            colorPickerDialog.setColor(ViewDefaults.currentHexColor);
                            break;
                        case 14:
                            // Action 14 is the only one that offers the gradient option.
                            colorPickerDialog.showGradientOption();
                            String pendingText = ViewDefaults.pendingText;
                            if (pendingText != null && !pendingText.isEmpty()) {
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
    public final void onPageEvent(String imagePath) {
        Intent intent;
        // isCanvasReady picks the tab variant of the eraser screen. Both variants receive the path
        // with the bg-remover flag set to true.
        if (this.isCanvasReady) {
            intent = new Intent(this.activity, EraserActivityTab.class);
        } else {
            intent = new Intent(this.activity, EraserActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("img_path", imagePath);
        bundle.putBoolean("is_from_bg_remover", true);
        intent.putExtras(bundle);
        // The eraser's result comes back under 1515 (onActivityResult), as on the home screen.
        startActivityForResult(intent, 1515);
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
                String folderPath =
                        new StringBuilder().append(this.fileStorage.getInternalFilesPath()).append(concat).toString();
                this.fileStorage.getClass();
                // The folder is deleted and recreated on every call, so only the latest copied
                // asset is kept there.
                FileUtils2.deleteDirectory(folderPath);
                this.fileStorage.getClass();
                FileUtils2.createDirectory(folderPath);
                String copyPath = folderPath + "/" + FileUtils.getFileNameFromPath(this.imagePath);
                FileUtils.copyAssetToFile(this.activity, this.imagePath, copyPath);
                uri = Uri.parse(FileUtils.addFileScheme(copyPath));
            } else if (!this.imagePath.startsWith("https://")
                    && !this.imagePath.startsWith("http://")) {
                // Any path that is neither an asset nor http(s) is treated as a local file and
                // given a file scheme.
                uri = Uri.parse(FileUtils.addFileScheme(this.imagePath));
            } else {
                // Web paths go through ensureHttpPrefix unchanged otherwise.
                uri = Uri.parse(ActivityUtils.ensureHttpPrefix(this.imagePath));
            }
            Objects.toString(uri);
            if (AppUtils2.isContextAlive(this.activity)) {
                String internalFolder = FileUtils.getInternalFolder(this.activity, BusinessCardApplication.UCROP_FOLDER);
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

    public final void showCardDialog(String text, String textFontPath, boolean isUpdate) {
        // Ignore repeated taps within half a second.
        if (SystemClock.elapsedRealtime() - this.lastClickTime > 500L) {
            // The time is updated before the attached check, so a tap while detached still starts
            // a new half-second window.
            this.lastClickTime = SystemClock.elapsedRealtime();
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    EditTextDialogFragment newInstance = EditTextDialogFragment.newInstance(text, textFontPath, isUpdate);
                    newInstance.setStyle(0, com.bg.socialcardmaker.R.style.FullScreenDialog);
                    newInstance.imageEditTextPickerCallback = this;
                    newInstance.show(supportFragmentManager, EditTextDialogFragment.class.getName());
                }
            }
        }
    }

    /*
     * Editor screen fragment that also works out which premium features the current design uses, so
     * the listener can be told before saving or export.
     */
    public float scale;

    /* ---------- image views ---------- */
    public ImageView imageView;

    public RelativeLayout rootLayout;
    public ImageView headerImage;
    public BrandJsonList brandKit;
    public Bitmap sourceBitmap = null;
    public Bitmap resultBitmap = null;

    // Collects the premium features used by the current design and hands them to the listener.
    public final boolean collectProFeatures() {
        // Returns before featuresCollected is cleared, so on this path the field keeps whatever an
        // earlier call left.
        if (AppStateStore.getInstance().isPurchasedAdFree()) return false;
        // Cleared before the context checks, so a detached fragment reports false both here and in
        // the return value.
        featuresCollected = false;
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return false;
        if (backgroundInfo == null) return false;
        // Every result list is rebuilt on each call, so entries from a previously inspected design
        // never carry over.
        proFeatureNames.clear();
        historyStack2.clear();
        proFeatureTags.clear();
        historyEntries.clear();
        frameFeatures.clear();
        backgroundFeatures.clear();
        featureKeys.clear();
        brandColors.clear();
        brandImages.clear();
        brandFonts.clear();

        // Brand data is stored as JSON and parsed again on every call. When it is null or empty,
        // the brand lists stay empty and no brand-kit match below can succeed.
        String brandData = AppStateStore.getInstance().getBrandData();

        if (brandData != null && !brandData.isEmpty()) {
            // brandKit is only reassigned when brand data exists. Otherwise it keeps the value
            // from an earlier call.
            brandKit = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
            if (brandKit != null && brandKit.getBrandImages() != null && brandKit.getBrandImages().size() > 0) {
                brandImages.addAll(brandKit.getBrandImages());
            }
            if (brandKit != null && brandKit.getBrandColors() != null && brandKit.getBrandColors().size() > 0) {
                brandColors.addAll(brandKit.getBrandColors());
            }

            if (brandKit != null && brandKit.getBrandHeaderFontPath() != null && !brandKit.getBrandHeaderFontPath().isEmpty()) {
                // The default font for each slot is not counted as a brand font. Only a header,
                // sub-header or body path that differs from its Roboto default is added.
                if (!brandKit.getBrandHeaderFontPath().equals("fonts/roboto_bold.ttf")) {
                    FontFamily2 fontFamily = new FontFamily2();
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.setFontUrl(brandKit.getBrandHeaderFontPath());
                    ArrayList<FontInfo> fontInfos = new ArrayList<>();
                    fontInfos.add(fontInfo);
                    fontFamily.setFontList(fontInfos);
                    brandFonts.add(fontFamily);
                }
            }
            if (brandKit != null && brandKit.getBrandSubHeaderFontPath() != null && !brandKit.getBrandSubHeaderFontPath().isEmpty()) {
                if (!brandKit.getBrandSubHeaderFontPath().equals("fonts/roboto_regular.ttf")) {
                    FontFamily2 fontFamily = new FontFamily2();
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.setFontUrl(brandKit.getBrandSubHeaderFontPath());
                    ArrayList<FontInfo> fontInfos = new ArrayList<>();
                    fontInfos.add(fontInfo);
                    fontFamily.setFontList(fontInfos);
                    brandFonts.add(fontFamily);
                }
            }
            if (brandKit != null && brandKit.getBrandBodyFontPath() != null && !brandKit.getBrandBodyFontPath().isEmpty()) {
                if (!brandKit.getBrandBodyFontPath().equals("fonts/roboto_light.ttf")) {
                    FontFamily2 fontFamily = new FontFamily2();
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.setFontUrl(brandKit.getBrandBodyFontPath());
                    ArrayList<FontInfo> fontInfos = new ArrayList<>();
                    fontInfos.add(fontInfo);
                    fontFamily.setFontList(fontInfos);
                    brandFonts.add(fontFamily);
                }
            }
        }
        // All background checks are skipped when the project has no background JSON.
        if (backgroundInfo.getBackgroundJson() != null) {
            if (brandColors.size() > 0) {
                // Colours are compared after parsing to int, not as strings. A "brand_kit" key is
                // added once per matching brand colour, so featureKeys can hold duplicates. The
                // name and drawable are added only when containsRecent reports the name absent,
                // which keeps both lists the same length.
                for (int i = 0; i < brandColors.size(); i++) {
                    if (brandColors.get(i) != null && backgroundInfo.getBackgroundJson().getBackgroundColor() != null && !backgroundInfo.getBackgroundJson().getBackgroundColor().isEmpty()) {
                        if (AppUtils2.parseColor((String) brandColors.get(i)) == AppUtils2.parseColor(backgroundInfo.getBackgroundJson().getBackgroundColor())) {
                            if (!containsRecent(getString(R.string.brand_kit))) {
                                proFeatureNames.add(getString(R.string.brand_kit));
                                historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                            }
                            featureKeys.add("brand_kit");
                            featuresCollected = true;
                        }

                    }
                }
            }
            if (brandColors.size() > 0) {
                for (int i = 0; i < brandColors.size(); i++) {
                    if (brandColors.get(i) != null && backgroundInfo.getBackgroundJson().getBackgroundBorderSolidColor() != null) {
                        // The border colour getter already yields a number, so only the brand
                        // colour needs parsing.
                        if (AppUtils2.parseColor((String) brandColors.get(i)) == backgroundInfo.getBackgroundJson().getBackgroundBorderSolidColor()) {
                            if (!containsRecent(getString(R.string.brand_kit))) {
                                proFeatureNames.add(getString(R.string.brand_kit));
                                historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                            }
                            featureKeys.add("brand_kit");
                            featuresCollected = true;
                        }
                    }
                }
            }
            if (brandColors.size() > 0) {
                for (int i = 0; i < brandColors.size(); i++) {
                    if (brandColors.get(i) != null && backgroundInfo.getBackgroundJson().getBackgroundBlendName() != null) {
                        // Unlike the two colour loops above, this compares the blend name to the
                        // brand colour string by plain equality.
                        if (brandColors.get(i).equals(backgroundInfo.getBackgroundJson().getBackgroundBlendName())) {
                            if (!containsRecent(getString(R.string.brand_kit))) {
                                proFeatureNames.add(getString(R.string.brand_kit));
                                historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                            }
                            featureKeys.add("brand_kit");
                            featuresCollected = true;
                        }
                    }
                }
            }
            if (brandImages.size() > 0) {
                for (int i = 0; i < brandImages.size(); i++) {
                    if (brandImages.get(i) != null &&
                            backgroundInfo.getBackgroundJson().getBackgroundImage() != null && brandImages.get(i).equals(backgroundInfo.getBackgroundJson().getBackgroundImage())) {
                        if (!containsRecent(getString(R.string.brand_kit))) {
                            proFeatureNames.add(getString(R.string.brand_kit));
                            historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                        }
                        featureKeys.add("brand_kit");
                        featuresCollected = true;
                    }
                }
            }
                // This condition is the OR of the five checks inside. A check added or changed
                // inside must be mirrored here, or it is never reached or never flagged.
                if ((backgroundInfo.getBackgroundJson().getBackgroundFilterName() != null && !backgroundInfo.getBackgroundJson().getBackgroundFilterName().isEmpty())
                        || (backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId() != null && backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId() != -1)
                        || (backgroundInfo.getBackgroundJson().getBackgroundBlendName() != null && !backgroundInfo.getBackgroundJson().getBackgroundBlendName().isEmpty())
                        || (backgroundInfo.getBackgroundJson().getObGradientColor() != null && backgroundInfo.getBackgroundJson().getObGradientColor().getIsFree() != null && backgroundInfo.getBackgroundJson().getObGradientColor().getIsFree() == 0  )
                        || backgroundInfo.getBackgroundJson().isBackgroundBorderEnabled()) {

                    // A custom filter id of -1 is treated the same as no id.
                    if (backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId() != null && backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId() != -1) {
                        if (!containsRecent(getString(R.string.btnFilter))) {
                            proFeatureNames.add(getString(R.string.btnFilter));
                            historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_filter));
                        }
                        backgroundFeatures.add("bg_filter");
                    }
                    if (backgroundInfo.getBackgroundJson().getBackgroundBlendName() != null && !backgroundInfo.getBackgroundJson().getBackgroundBlendName().isEmpty()) {
                        if (!containsRecent(getString(R.string.btnBlend))) {
                            proFeatureNames.add(getString(R.string.btnBlend));
                            historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_blend));
                        }
                        backgroundFeatures.add("bg_blend");
                    }
                    // A background filter name is reported under the shadow-effect label with key
                    // "bg_effect". It is the custom filter id that gives "bg_filter".
                    if (backgroundInfo.getBackgroundJson().getBackgroundFilterName() != null && !backgroundInfo.getBackgroundJson().getBackgroundFilterName().isEmpty()) {
                        if (!containsRecent(getString(R.string.btnShadowEffect))) {
                            proFeatureNames.add(getString(R.string.btnShadowEffect));
                            historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_filter));
                        }
                        backgroundFeatures.add("bg_effect");
                    }
                    // A gradient counts as premium only when its isFree value is exactly 0. A null
                    // isFree value is skipped.
                    if (backgroundInfo.getBackgroundJson().getObGradientColor() != null && backgroundInfo.getBackgroundJson().getObGradientColor().getIsFree() != null && backgroundInfo.getBackgroundJson().getObGradientColor().getIsFree() == 0) {
                        if (!containsRecent(getString(R.string.btnBgGradient))) {
                            proFeatureNames.add(getString(R.string.btnBgGradient));
                            historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_gradient));
                        }
                        backgroundFeatures.add("bg_gradient");
                    }
                    if (backgroundInfo.getBackgroundJson().isBackgroundBorderEnabled()) {
                        if (!containsRecent(getString(R.string.bkgBorder))) {
                            proFeatureNames.add(getString(R.string.bkgBorder));
                            historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_bg_border));
                        }
                        backgroundFeatures.add("bg_border");
                    }
                    // Set once for the whole background block, whichever of the five checks
                    // matched.
                    featuresCollected = true;
                }
        }
        if (backgroundInfo.getStickerJson() != null) {
            ArrayList<Sticker2> sticker1s = backgroundInfo.getStickerJson();
            if (sticker1s != null && sticker1s.size() > 0) {
                for (Sticker2 sticker : sticker1s) {
                    if (sticker != null) {
                            // OR of the eight per-sticker checks below. Keep it in step with them,
                            // as with the background block. A blend of "Normal" counts as no
                            // blend.
                            if ((sticker.getFilterName() != null && !sticker.getFilterName().isEmpty())
                                    || (sticker.getMaskImage() != null && !sticker.getMaskImage().isEmpty())
                                    || (sticker.getBlurValue() != null && sticker.getBlurValue() > 0f)
                                    || (sticker.getBlendFilter() != null && !sticker.getBlendFilter().isEmpty() && !sticker.getBlendFilter().equals("Normal"))
                                    || (sticker.getLinkJson() != null && !sticker.getLinkJson().getLinkValue().isEmpty() && !sticker.getLinkJson().getLinkValue().equals(""))
                                    || sticker.isDrawingSticker()
                                    || (sticker.getStrokeEnable() != null && sticker.getStrokeEnable())
                                    || (sticker.getIsFree() != null && sticker.getIsFree().equals(AppConstants3.IS_FREE_BRAND_KIT))) {

                                if (sticker.getFilterName() != null && !sticker.getFilterName().isEmpty()) {
                                    if (!containsRecent(getString(R.string.btnFilter))) {
                                        proFeatureNames.add(getString(R.string.btnFilter));
                                        historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_filter));
                                    }
                                    historyEntries.add("img_filter");
                                }
                                if (sticker.getBlurValue() != null && sticker.getBlurValue() > 0f) {
                                    if (!containsRecent(getString(R.string.btnBlur))) {
                                        proFeatureNames.add(getString(R.string.btnBlur));
                                        historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.ic_sticker_blur));
                                    }
                                    historyEntries.add("img_blur");
                                }
                                if (sticker.getMaskImage() != null && !sticker.getMaskImage().isEmpty()) {
                                    if (!containsRecent(getString(R.string.btnMask))) {
                                        proFeatureNames.add(getString(R.string.btnMask));
                                        historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_mask));
                                    }
                                    historyEntries.add("img_mask");
                                }
                                if (sticker.getBlendFilter() != null && !sticker.getBlendFilter().isEmpty() && !sticker.getBlendFilter().equals("Normal")) {
                                    if (!containsRecent(getString(R.string.btnBlend))) {
                                        proFeatureNames.add(getString(R.string.btnBlend));
                                        historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_blend));
                                    }
                                    historyEntries.add("img_blend");
                                }
                                if (sticker.getLinkJson() != null && !sticker.getLinkJson().getLinkValue().isEmpty() && !sticker.getLinkJson().getLinkValue().equals("")) {
                                    if (!containsRecent(getString(R.string.btnLink))) {
                                        proFeatureNames.add(getString(R.string.btnLink));
                                        historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_link));
                                    }
                                    historyEntries.add("img_link");
                                }
                                if (sticker.isDrawingSticker()) {
                                    if (!containsRecent(getString(R.string.draw))) {
                                        proFeatureNames.add(getString(R.string.draw));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_draw));
                                    }
                                    featureKeys.add("draw");
                                }
                                if (sticker.getStrokeEnable() != null && sticker.getStrokeEnable()) {
                                    if (!containsRecent(getString(R.string.image_border))) {
                                        proFeatureNames.add(getString(R.string.image_border));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_sticker_border));
                                    }
                                    historyEntries.add("img_border");
                                }
                                // Stickers whose isFree equals IS_FREE_BRAND_KIT count as
                                // brand-kit use even when no brand data is stored.
                                if (sticker.getIsFree() != null && sticker.getIsFree().equals(AppConstants3.IS_FREE_BRAND_KIT)) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                }
                                // Set for any sticker that passes the outer condition.
                                featuresCollected = true;
                            }
                        // Runs for every non-null sticker, whether or not it passed the feature
                        // check above. A match needs the sticker image path to equal a brand image
                        // string exactly.
                        for (String brandImage : (ArrayList<String>) brandImages) {
                            if (sticker.getStickerImage() != null && !sticker.getStickerImage().isEmpty() && brandImage != null && !brandImage.isEmpty()) {
                                if (sticker.getStickerImage().equals(brandImage)) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                    featuresCollected = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (backgroundInfo.getFrameImageStickerJson() != null) {
            ArrayList<FrameImageSticker> frameStickers = backgroundInfo.getFrameImageStickerJson();
            if (frameStickers != null && frameStickers.size() > 0) {
                for (FrameImageSticker frameImageSticker : frameStickers) {
                    // A frame with an empty sticker image is skipped entirely, so its filter, blur
                    // or blend settings are not reported.
                    if (!frameImageSticker.getStickerImage().isEmpty()) {
                        if ((frameImageSticker.getFilterName() != null && !frameImageSticker.getFilterName().isEmpty())
                                || (frameImageSticker.getBlurValue() != null && frameImageSticker.getBlurValue() > 0f)
                                || (frameImageSticker.getBlendFilter() != null && !frameImageSticker.getBlendFilter().isEmpty() && !frameImageSticker.getBlendFilter().equals("Normal"))
                                || (frameImageSticker.getIsFree() != null && frameImageSticker.getIsFree().equals(AppConstants3.IS_FREE_BRAND_KIT))) {

                            if (frameImageSticker.getFilterName() != null && !frameImageSticker.getFilterName().isEmpty()) {
                                if (!containsRecent(getString(R.string.btnFilter))) {
                                    proFeatureNames.add(getString(R.string.btnFilter));
                                    historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_filter));
                                }
                                frameFeatures.add("frame_filter");
                            }
                            if (frameImageSticker.getBlurValue() != null && frameImageSticker.getBlurValue() > 0f) {
                                // Stickers are checked before frames. If both use blur, only one
                                // "Blur" entry is listed, and it keeps the sticker-blur icon added
                                // first. The frame-blur icon then never appears.
                                if (!containsRecent(getString(R.string.btnBlur))) {
                                    proFeatureNames.add(getString(R.string.btnBlur));
                                    historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.ic_bkg_options_blur));
                                }
                                frameFeatures.add("frame_blur");
                            }

                            if (frameImageSticker.getBlendFilter() != null && !frameImageSticker.getBlendFilter().isEmpty() && !frameImageSticker.getBlendFilter().equals("Normal")) {
                                if (!containsRecent(getString(R.string.btnBlend))) {
                                    proFeatureNames.add(getString(R.string.btnBlend));
                                    historyStack2.add(ResourceCompat.getDrawable(activity, R.drawable.dialog_pro_feature_blend));
                                }
                                frameFeatures.add("frame_blend");
                            }
                            if (frameImageSticker.getIsFree() != null && frameImageSticker.getIsFree().equals(AppConstants3.IS_FREE_BRAND_KIT)) {
                                if (!containsRecent(getString(R.string.brand_kit))) {
                                    proFeatureNames.add(getString(R.string.brand_kit));
                                    historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                }
                                featureKeys.add("brand_kit");
                            }
                            featuresCollected = true;
                        }
                    }
                }
            }
        }
        if (backgroundInfo.getTextJson() != null) {
            ArrayList<TextJson> textStickers = backgroundInfo.getTextJson();
            if (textStickers != null && textStickers.size() > 0) {
                for (TextJson textSticker : textStickers) {
                    // Each text sticker is compared against every brand colour, which costs texts
                    // × brand colours checks per call.
                    if (brandColors.size() > 0) {
                        for (int i = 0; i < brandColors.size(); i++) {
                            // The text colour must be non-empty before any brand comparison runs.
                            // A text sticker with no colour never matches on shadow, background,
                            // stroke or effect colour either.
                            if (brandColors.get(i) != null && textSticker.getColor() != null && !textSticker.getColor().isEmpty()) {
                                // For Hollow and Splice effects, the stroke colour is compared to
                                // the brand colour as a raw string, before the parsed comparison
                                // below.
                                if (textSticker.getTextEffect() != null &&
                                        (textSticker.getTextEffect().getTextEffectType().equals("Hollow") || textSticker.getTextEffect().getTextEffectType().equals("Splice"))
                                        && textSticker.getTextStroke() != null && brandColors.get(i).equals(textSticker.getTextStroke().getStrokeColor())) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                    featuresCollected = true;
                                }
                                // A null or empty colour maps to 0 instead of being parsed, so
                                // every absent field takes part in the comparison below as 0.
                                int brandColor = brandColors.isEmpty() || brandColors.get(i) == null || ((String) brandColors.get(i)).isEmpty() ? 0 :
                                        (AppUtils2.parseColor((String) brandColors.get(i)));
                                int textColor = textSticker.getColor() == null || textSticker.getColor().isEmpty() ? 0 : (AppUtils2.parseColor(textSticker.getColor()));
                                int textShadowColor = textSticker.getShadowColor() == null || textSticker.getShadowColor().isEmpty() ? 0 : AppUtils2.parseColor(textSticker.getShadowColor());
                                int backgroundColor = textSticker.getBgColor() == null || textSticker.getBgColor().isEmpty() ? 0 : AppUtils2.parseColor(textSticker.getBgColor());
                                int textStrokeColor = textSticker.getTextStroke() == null || textSticker.getTextStroke().getStrokeColor() == null || textSticker.getTextStroke().getStrokeColor().isEmpty() ? 0 : AppUtils2.parseColor(textSticker.getTextStroke().getStrokeColor());
                                int textEffectColor = textSticker.getTextEffect() == null || textSticker.getTextEffect().getTextEffectColor() == null || textSticker.getTextEffect().getTextEffectColor().isEmpty() ? 0 : AppUtils2.parseColor(textSticker.getTextEffect().getTextEffectColor());
                                if (brandColor == textColor || brandColor == textShadowColor || brandColor == backgroundColor || brandColor == textStrokeColor || brandColor == textEffectColor) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                    featuresCollected = true;
                                }
                            }
                        }
                    }
                    // Called for every text sticker after the brand checks, including when no
                    // brand colours exist.
                    collectProFeatures(textSticker);
                }
            }
        }
        if (backgroundInfo.getPictogramStickerJson() != null) {
            ArrayList<PictogramSticker> pictogramStickers = backgroundInfo.getPictogramStickerJson();
            if (pictogramStickers != null && pictogramStickers.size() > 0) {
                // Both pictogram colours are checked separately against every brand colour. A
                // sticker matching on both colours adds "brand_kit" twice.
                for (PictogramSticker pictogramSticker : pictogramStickers) {
                    if (brandColors.size() > 0) {
                        for (int i = 0; i < brandColors.size(); i++) {
                            if (brandColors.get(i) != null && pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty()) {
                                if (AppUtils2.parseColor((String) brandColors.get(i)) == AppUtils2.parseColor(pictogramSticker.getColor1())) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                    featuresCollected = true;
                                }
                            }
                            if (brandColors.get(i) != null && pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty()) {
                                if (AppUtils2.parseColor((String) brandColors.get(i)) == AppUtils2.parseColor(pictogramSticker.getColor2())) {
                                    if (!containsRecent(getString(R.string.brand_kit))) {
                                        proFeatureNames.add(getString(R.string.brand_kit));
                                        historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.dialog_pro_feature_brand_kit));
                                    }
                                    featureKeys.add("brand_kit");
                                    featuresCollected = true;
                                }
                            }
                        }
                    }
                }
                // Any non-empty pictogram list is premium in itself, whatever the colours. The
                // pictogram entry always comes after any brand-kit entry those stickers produced.
                if (!containsRecent(getString(R.string.pictogram))) {
                    proFeatureNames.add(getString(R.string.pictogram));
                    historyStack2.add(ResourceCompat.getDrawable(baseActivity, R.drawable.ic_pictogram));
                }
                featureKeys.add("pictogram");
                featuresCollected = true;
            }
        }

        // The listener must be an EditorFragment here. Any other EditorListener implementation
        // makes this cast throw ClassCastException. The listener is called even when every list is
        // empty.
        if (listener != null) {
            ((EditorFragment) listener).collectFeatureTags(proFeatureNames, historyStack2, proFeatureTags, historyEntries, frameFeatures, backgroundFeatures, featureKeys);
        }
        // False on every early return above. Otherwise true only if some premium feature or
        // brand-kit match was found.
        return featuresCollected;
    }

    public static float sharedScale;
    public Object primaryOption;
    public float savedScaleX;
    public int currentPosition;
    public Object toolPanel;
    public Object secondaryOption;
    public androidx.recyclerview.widget.RecyclerView.Adapter<?> toolAdapter;
    public float savedScaleY;
    public Object tertiaryOption;
    public boolean isFeaturesCollected = false;
    public boolean isLayoutReady = false;
    public boolean isTemplateChanged = false;
    public boolean isSaveRequested = false;

    public void updateEmptyImagePlaceholders() {
        if (frameStickerView != null) {
            frameStickerView.getChildCount();
            for (int i = 0; i < frameStickerView.getChildCount(); i++) {
                View childAt = frameStickerView.getChildAt(i);
                // Every child must contain a customImage view, or getUrl() throws.
                CustomImageView customImageView = (CustomImageView) childAt.findViewById(R.id.customImage);
                // A null URL is skipped. Only an empty URL switches the child to its empty-image
                // placeholder. This pass never brings back the add-image layout.
                if (customImageView.getUrl() != null) {
                    if (customImageView.getUrl().isEmpty()) {
                        RelativeLayout relativeLayout = (RelativeLayout) childAt.findViewById(R.id.layEmptyImage);
                        FrameLayout frameLayout = (FrameLayout) childAt.findViewById(R.id.layAddImage);
                        if (relativeLayout != null) {
                            relativeLayout.setVisibility(View.VISIBLE);
                        }
                        if (frameLayout != null) {
                            frameLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    public void setPreviewBitmap(Bitmap bitmapXX) {
        // A recycled bitmap cannot be drawn, so it is ignored and the current preview stays in
        // place.
        if (bitmapXX == null || bitmapXX.isRecycled() || backgroundView == null) {
            return;
        }
        backgroundView.setImageBitmap(bitmapXX);
    }

    /* True when the sticker area leaves no more room around the bottom bar than the default offsets, or in mode 3. */
    public boolean isFreeSpaceAvailable() {
        boolean z = false;
        // The method always returns false once ad-free has been purchased or while either view is
        // null, even in mode 3.
        if (!AppStateStore.getInstance().isPurchasedAdFree() && this.stickerView != null && this.bottomBar != null) {
            float f = ViewDefaults.offsetRight;
            float f2 = ViewDefaults.outerMargin;
            float width = this.stickerView.getWidth();
            float width2 = this.bottomBar.getWidth();
            // Each free extent is the sticker view's size minus 1.2 times the bottom bar's size.
            // For example, a width of 1000 and a bar width of 500 give 1000 - (100 + 500) = 400,
            // which is then compared with ViewDefaults.offsetRight.
            float width3 = width - ((this.bottomBar.getWidth() * 0.2f) + width2);
            float height = this.stickerView.getHeight();
            float height2 = this.bottomBar.getHeight();
            float height3 = height - ((this.bottomBar.getHeight() * 0.2f) + height2);
            if (this.stickerView.currentMode == 3 || (width3 <= f && height3 <= f2)) {
                z = true;
            }
        }
        return z;
    }

    public void showToast(View view, String message) {
        if (view != null) {
            // Inflating needs a live activity and an attached fragment. Otherwise nothing is
            // shown.
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                LayoutInflater layoutInflater = getLayoutInflater();
                if (layoutInflater != null) {
                    View inflate2 = layoutInflater.inflate(R.layout.view_custom_toast, (ViewGroup) view.findViewById(R.id.custom_toast_layout));
                    TextView textView = (TextView) inflate2.findViewById(R.id.txtLinkMsg);
                    Toast makeText = new Toast(this.activity);
                    // 0 is Toast.LENGTH_SHORT. Gravity 81 is BOTTOM | CENTER_HORIZONTAL, lifted 60
                    // px from the bottom edge.
                    makeText.setDuration(0);
                    makeText.setGravity(81, 0, 60);
                    textView.setText(message);
                    makeText.setView(inflate2);
                    makeText.show();
                }
            }
        }
    }

    public boolean isTextStickerSelected() {
        // True only while a selection is active and the current sticker is a StickerDrawable. A
        // null sticker view gives false.
        return this.stickerView != null && this.stickerView.isSelectionActive && (this.stickerView.getCurrentSticker() instanceof StickerDrawable);
    }

    public void resetExportState() {
        // The parent's wait dialog is shown only while the fragment is attached and visible to the
        // user, and only when the parent is an EditorFragment.
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded() && getUserVisibleHint()) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof EditorFragment) {
                ((EditorFragment) parentFragment).showProgressBarDialog(R.string.please_wait);
            }
        }
    }

    public void setLoading(boolean loading) {
        try {
            // The flag is set before the callback runs, so it keeps the new value even if the cast
            // or the callback throws. The catch block swallows that failure.
            this.needsRefresh = loading;
            if (this.listener != null) {
                ((EditorFragment) this.listener).onChildLoading(loading);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void collectProFeatures(TextJson textJson) {
        // This test is the union of the checks below. It only decides whether isFeaturesCollected
        // is set; each feature is still tested on its own afterwards.
        if ((textJson.getCurve() != null && textJson.getCurve().floatValue() != 0.0)
                || (textJson.getBullet() != null && !textJson.getBullet().isEmpty())
                || (textJson.getBlendFilter() != null && !textJson.getBlendFilter().isEmpty() && !textJson.getBlendFilter().equals("Normal"))
                || (textJson.getTextOBGradientColor() != null && textJson.getTextOBGradientColor().getIsFree() != null && textJson.getTextOBGradientColor().getIsFree().intValue() == 0)
                || (textJson.getTextBgOBGradientColor() != null && textJson.getTextBgOBGradientColor().getIsFree() != null && textJson.getTextBgOBGradientColor().getIsFree().intValue() == 0)
                || (textJson.getTextEffect() != null && textJson.getTextEffect().getTextEffectType() != null && !textJson.getTextEffect().getTextEffectType().isEmpty() && !textJson.getTextEffect().getTextEffectType().equals("None"))
                || (textJson.getLinkJson() != null && !textJson.getLinkJson().getLinkValue().isEmpty() && !textJson.getLinkJson().getLinkValue().equals(""))
                || (textJson.getTextStroke() != null && textJson.getTextStroke().getIsStrokeEnable() != null && textJson.getTextStroke().getIsStrokeEnable().intValue() == 1)
                || textJson.getBrand_company_name() || textJson.getBrand_slogan() || textJson.getBrand_website() || textJson.getBrand_email() || textJson.getBrand_phone()
                || textJson.getBrand_address() || textJson.getBrand_contact_person() || textJson.isBrand_header_font()
                || textJson.isBrand_subHeader_font() || textJson.isBrand_body_font()) {
            boolean z = textJson.getBrand_company_name();
            // proFeatureNames and historyStack2 are filled in step, so the name at index i matches
            // the drawable at index i. proFeatureTags is appended on every match, even when
            // containsRecent blocks the name, so it can hold duplicate tags across calls.
            ArrayList arrayList2 = this.proFeatureTags;
            ArrayList arrayList = this.historyStack2;
            ArrayList arrayList3 = this.proFeatureNames;
            if (z || textJson.getBrand_slogan() || textJson.getBrand_website() || textJson.getBrand_email() || textJson.getBrand_phone() || textJson.getBrand_address() || textJson.getBrand_contact_person() || textJson.isBrand_header_font() || textJson.isBrand_subHeader_font() || textJson.isBrand_body_font()) {
                if (!containsRecent(getString(R.string.brand_kit))) {
                    arrayList3.add(getString(R.string.brand_kit));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_brand_kit));
                }
                arrayList2.add("brand_kit");
            }
            if (textJson.getTextEffect() != null && textJson.getTextEffect().getTextEffectType() != null && !textJson.getTextEffect().getTextEffectType().isEmpty() && !textJson.getTextEffect().getTextEffectType().equals("None")) {
                if (!containsRecent(getString(R.string.text_effect))) {
                    arrayList3.add(getString(R.string.text_effect));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_text_effect));
                }
                arrayList2.add("text_effect");
            }
            // Any non-zero curve counts, negative values included. A null curve or 0.0 does not.
            if (textJson.getCurve() != null && textJson.getCurve().floatValue() != 0.0) {
                if (!containsRecent(getString(R.string.btnCurve))) {
                    arrayList3.add(getString(R.string.btnCurve));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_curve));
                }
                arrayList2.add("text_curve");
            }
            if (textJson.getBlendFilter() != null && !textJson.getBlendFilter().isEmpty() && !textJson.getBlendFilter().equals("Normal")) {
                if (!containsRecent(getString(R.string.btnBlend))) {
                    arrayList3.add(getString(R.string.btnBlend));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_blend));
                }
                arrayList2.add("text_blend");
            }
            if (textJson.getBullet() != null && !textJson.getBullet().isEmpty()) {
                if (!containsRecent(getString(R.string.bullets))) {
                    arrayList3.add(getString(R.string.bullets));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_bullet));
                }
                arrayList2.add("text_bullets");
            }
            // A paid gradient on the text or on its background is reported once, under a single
            // "text_gradient" tag.
            if ((textJson.getTextOBGradientColor() != null && textJson.getTextOBGradientColor().getIsFree() != null && textJson.getTextOBGradientColor().getIsFree().intValue() == 0) || (textJson.getTextBgOBGradientColor() != null && textJson.getTextBgOBGradientColor().getIsFree() != null && textJson.getTextBgOBGradientColor().getIsFree().intValue() == 0)) {
                if (!containsRecent(getString(R.string.btnBgGradient))) {
                    arrayList3.add(getString(R.string.btnBgGradient));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_gradient));
                }
                arrayList2.add("text_gradient");
            }
            // If getLinkJson() is non-null, getLinkValue() must also be non-null, or this line
            // throws.
            if (textJson.getLinkJson() != null && !textJson.getLinkJson().getLinkValue().isEmpty() && !textJson.getLinkJson().getLinkValue().equals("")) {
                if (!containsRecent(getString(R.string.btnLink))) {
                    arrayList3.add(getString(R.string.btnLink));
                    arrayList.add(ResourceCompat.getDrawable(this.activity, R.drawable.dialog_pro_feature_link));
                }
                arrayList2.add("text_link");
            }
            if (textJson.getTextStroke() != null && textJson.getTextStroke().getIsStrokeEnable() != null && textJson.getTextStroke().getIsStrokeEnable().intValue() == 1) {
                if (!containsRecent(getString(R.string.btnTextStroke))) {
                    arrayList3.add(getString(R.string.btnTextStroke));
                    arrayList.add(ResourceCompat.getDrawable(this.baseActivity, R.drawable.dialog_pro_feature_sticker_border));
                }
                arrayList2.add("text_stroke");
            }
            // This is reached only when at least one feature matched. It is never reset here.
            this.isFeaturesCollected = true;
        }
    }

    /*
     * Card editor screen that keeps the project being edited in backgroundInfo and builds change
     * entries for it in applyAction. It also serves as the listener for clicks and for editor, sticker
     * selection, color and navigation callbacks.
     */
    public Object sessionStore;

    public Object imageLoadTracker;
    public ImageView previewImage;
    public boolean isLinkMode = false;
    public Bitmap bitmapSticker8 = null;

    /**
     * Set to null whenever a gradient or plain colour replaces the background image.
     */
    public Bitmap backgroundBitmap2 = null;

    public BackgroundTask backgroundJobRunner = null;
    public Bitmap bitmapBeforeCleanup = null;
    public final ArrayList currentUrlList = new ArrayList<>();
    public boolean isMakingTransparent = false;
    public final int defaultPage;

    // Builds a copy of the project that carries the changed element for the given action and passes it on.
    public final void applyAction(int actionType, Sticker targetSticker) {
        // Precondition: targetSticker must be non-null for every code that reads its id or hands
        // it to a view. Codes 12 and 14 never read it. Errors from any step are printed and
        // swallowed, so callers get no signal when nothing was recorded.
        try {
            // Without a project or a live activity nothing happens at all: redoStack is left as it
            // is and no task is posted.
            if (backgroundInfo == null || !AppUtils2.isActivityAlive(activity)) {
                return;
            }
            SavedProject preParedProject;

            // Every call that gets past the checks above empties redoStack, even when the action
            // code later records nothing. A null redo list is skipped rather than recreated.
            if (redoStack != null && redoStack.size() > 0)
                redoStack.clear();

            // From here on the method writes only through the reference returned by cloneTemplate,
            // never through backgroundInfo. A null result stops the action before any task is
            // posted.
            preParedProject = cloneTemplate(backgroundInfo);
            if (preParedProject == null) {
                return;
            }

            // Action codes by element: 0 to 3 image stickers, 4 to 7 stickers, 8 to 11 text, 12
            // background, 14 layer order, 15 to 18 pictograms, 19 frame image stickers. Code 13,
            // and any value not listed, matches no case and goes straight to the posting step
            // below.
            switch (actionType) {
                case 0:
                    // Codes 0, 4, 8 and 15 only need the matching list to exist. They take the
                    // view's current state of targetSticker without searching the list for its id,
                    // and stamp status 1.
                    if (preParedProject.getImageStickerJson() != null) {
                        ImageSticker2 tempimgsJson = imageStickerView.getCurrentImageStickerJson(targetSticker);
                        tempimgsJson.setStatus(1);
                        tempimgsJson.toString();
                        preParedProject.setChangedImageStickerJson(tempimgsJson);
                        applyJsonChange(0, preParedProject);
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    // These resets run after applyJsonChange has been called. That call therefore
                    // sees the other changed fields exactly as cloneTemplate left them.
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 1:
                    if (preParedProject.getImageStickerJson() != null) {
                        Iterator<ImageSticker2> imageStickerJsons = preParedProject.getImageStickerJson().iterator();

                        while (imageStickerJsons.hasNext()) {
                            final ImageSticker2 sticker = imageStickerJsons.next();
                            // Codes 1 to 3 record a change only for the first entry whose id is
                            // non-null and passes == against targetSticker.getId(). With no such
                            // entry nothing is passed on, yet the other changed fields below are
                            // still reset. Codes 1 and 3 take the edited state with status 2; code 2
                            // takes the current state with status 3.
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                ImageSticker2 tempimgsJson = imageStickerView.getOldImageStickerJson(targetSticker);
                                tempimgsJson.setStatus(2);
                                tempimgsJson.toString();
                                preParedProject.setChangedImageStickerJson(tempimgsJson);
                                applyJsonChange(1, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 2:
                    if (preParedProject.getImageStickerJson() != null) {
                        Iterator<ImageSticker2> imageStickerJsons = preParedProject.getImageStickerJson().iterator();

                        while (imageStickerJsons.hasNext()) {
                            final ImageSticker2 sticker = imageStickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                ImageSticker2 tempimgsJson = imageStickerView.getCurrentImageStickerJson(targetSticker);
                                tempimgsJson.setStatus(3);
                                tempimgsJson.toString();
                                preParedProject.setChangedImageStickerJson(tempimgsJson);
                                applyJsonChange(2, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 3:
                    Integer id = targetSticker.getId();
                    if (preParedProject.getImageStickerJson() != null) {
                        Iterator<ImageSticker2> imageStickerJsons = preParedProject.getImageStickerJson().iterator();
                        while (imageStickerJsons.hasNext()) {
                            final ImageSticker2 sticker = imageStickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                ImageSticker2 tempimgsJson = imageStickerView.getOldImageStickerJson(targetSticker);
                                tempimgsJson.setStatus(2);
                                tempimgsJson.toString();
                                preParedProject.setChangedImageStickerJson(tempimgsJson);
                                applyJsonChange(3, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 4:
                    if (preParedProject.getStickerJson() != null) {
                        Sticker2 tempstkJson = stickerView.getCurrentStickerJson(targetSticker);
                        tempstkJson.setStatus(1);
                        tempstkJson.toString();
                        preParedProject.setChangedStickerJson(tempstkJson);
                        // Sticker, text and pictogram changes also go through updateLayerJson,
                        // each in its own argument slot: text first, sticker second, pictogram
                        // third. This happens before applyJsonChange. Image sticker codes 0 to 3
                        // skip this step.
                        applyStickerData(null, tempstkJson, null, false, null, null);
                        applyJsonChange(4, preParedProject);
                    }
                    //make other json null
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 5:
                    if (preParedProject.getStickerJson() != null) {
                        Iterator<Sticker2> stickerJsons = preParedProject.getStickerJson().iterator();
                        while (stickerJsons.hasNext()) {
                            final Sticker2 sticker = stickerJsons.next();
                            // Codes 5 and 7 take the edited sticker state with status 2; code 6 takes
                            // the current state with status 3. The same id check as for image
                            // stickers decides whether anything is recorded.
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                Sticker2 tempstkJson = stickerView.getOldStickerJson(targetSticker);
                                tempstkJson.setStatus(2);
                                tempstkJson.toString();
                                preParedProject.setChangedStickerJson(tempstkJson);
                                applyStickerData(null, tempstkJson, null, false, null, null);
                                applyJsonChange(5, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 6:
                    if (preParedProject.getStickerJson() != null) {
                        Iterator<Sticker2> stickerJsons = preParedProject.getStickerJson().iterator();
                        while (stickerJsons.hasNext()) {
                            final Sticker2 sticker = stickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                Sticker2 tempstkJson = stickerView.getCurrentStickerJson(targetSticker);
                                tempstkJson.setStatus(3);
                                tempstkJson.toString();
                                preParedProject.setChangedStickerJson(tempstkJson);
                                applyStickerData(null, tempstkJson, null, false, null, null);
                                applyJsonChange(6, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 7:
                    id = targetSticker.getId();
                    if (preParedProject.getStickerJson() != null) {
                        Iterator<Sticker2> stickerJsons = preParedProject.getStickerJson().iterator();
                        while (stickerJsons.hasNext()) {
                            final Sticker2 sticker = stickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                Sticker2 tempstkJson = stickerView.getOldStickerJson(targetSticker);
                                tempstkJson.setStatus(2);
                                tempstkJson.toString();
                                preParedProject.setChangedStickerJson(tempstkJson);
                                applyStickerData(null, tempstkJson, null, false, null, null);
                                applyJsonChange(7, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 8:
                    if (preParedProject.getTextJson() != null) {
                        // Codes 8 to 11 cast targetSticker to TextSticker. Any other type throws
                        // there, the outer catch prints it, and no task is posted.
                        TextJson temptxt = stickerView.getCurrentTextJson((TextSticker) targetSticker);
                        temptxt.setStatus(1);
                        temptxt.toString();
                        preParedProject.setChangedTextJson(temptxt);
                        applyStickerData(temptxt, null, null, false, null, null);
                        applyJsonChange(8, preParedProject);
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 9:
                    if (preParedProject.getTextJson() != null) {
                        Iterator<TextJson > textstickerJsons = preParedProject.getTextJson().iterator();
                        while (textstickerJsons.hasNext()) {
                            final TextJson  textJson = textstickerJsons.next();
                            // Codes 9 and 11 both take the current text state and stamp status 2.
                            // Code 10 takes the current state with status 3.
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) targetSticker).getId()) {
                                TextJson temptxt = stickerView.getCurrentTextJson((TextSticker) targetSticker);
                                temptxt.setStatus(2);
                                temptxt.toString();

                                preParedProject.setChangedTextJson(temptxt);
                                applyStickerData(temptxt, null, null, false, null, null);
                                applyJsonChange(9, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 10:
                    if (preParedProject.getTextJson() != null) {
                        Iterator<TextJson > textstickerJsons = preParedProject.getTextJson().iterator();
                        while (textstickerJsons.hasNext()) {
                            final TextJson  textJson = textstickerJsons.next();
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) targetSticker).getId()) {
                                TextJson temptxt = stickerView.getCurrentTextJson((TextSticker) targetSticker);
                                temptxt.setStatus(3);
                                temptxt.toString();
                                preParedProject.setChangedTextJson(temptxt);
                                applyStickerData(temptxt, null, null, false, null, null);
                                applyJsonChange(10, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 11:
                    id = ((TextSticker) targetSticker).getId();
                    if (preParedProject.getTextJson() != null) {
                        Iterator<TextJson > textstickerJsons = preParedProject.getTextJson().iterator();
                        while (textstickerJsons.hasNext()) {
                            final TextJson  textJson = textstickerJsons.next();
                            if (textJson != null && textJson.getId() != null && textJson.getId() == ((TextSticker) targetSticker).getId()) {
                                TextJson temptxt=stickerView.getCurrentTextJson((TextSticker)targetSticker);
                                temptxt.setStatus(2);
                                temptxt.toString();

                                preParedProject.setChangedTextJson(temptxt);
                                applyStickerData(temptxt, null, null, false, null, null);
                                applyJsonChange(11, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 12:
                    // The background entry is built from backgroundSettings alone, so
                    // targetSticker may be null for code 12.
                    String bgImage = backgroundSettings.getBackgroundImage();
                    String bgImageColor = backgroundSettings.getBackgroundColor();
                    int bgBlur = backgroundSettings.getBackgroundBlur();
                    String bgFilter = backgroundSettings.getBackgroundFilterName();
                    int bgFilterInt = backgroundSettings.getBackgroundFilterIntensity();
                    String bgBlend = backgroundSettings.getBackgroundBlendName();
                    int bgBlendInt = backgroundSettings.getBackgroundBlendOpacity();
                    int bgScale = backgroundSettings.getBackgroundImageScale();

                    GradientColor bgGradientColor = backgroundSettings.getObGradientColor();
                    String bgTexture = backgroundSettings.getBackgroundTexture();
                    int bgTextureType = backgroundSettings.getBackgroundTextureType();
                    Integer bgCustomFilterId = backgroundSettings.getBackgroundCustomFilterId();
                    int bgCustomFilterIntensity = backgroundSettings.getBackgroundCustomFilterIntensity();
                    boolean bgIsBorderEnabled = backgroundSettings.isBackgroundBorderEnabled();
                    int bgBorderSize = backgroundSettings.getBackgroundBorderSize();
                    Integer bgBorderSolidColor = backgroundSettings.getBackgroundBorderSolidColor();
                    GradientColor bgBorderGradientColor = backgroundSettings.getBackgroundBorderGradientColor();
                    String bgBorderTexture = backgroundSettings.getBackgroundBorderTexture();
                    int bgBorderTextureType = backgroundSettings.getBackgroundBorderTextureType();
                    try {
                        // A fresh BackgroundJson is filled field by field, so later assignments on
                        // backgroundSettings do not change this entry. Primitive, String and
                        // Integer values are copied as they are. The two GradientColor objects are
                        // shared with backgroundSettings, so changes made inside them show up here
                        // too.
                        final BackgroundJson  tempbgColor = new  BackgroundJson();
                        tempbgColor.setBackgroundColor(bgImageColor);
                        tempbgColor.setBackgroundImage(bgImage);
                        tempbgColor.setBackgroundBlur(bgBlur);
                        tempbgColor.setObGradientColor(bgGradientColor);
                        tempbgColor.setBackgroundFilterName(bgFilter);
                        tempbgColor.setBackgroundFilterIntensity(bgFilterInt);
                        tempbgColor.setBackgroundBlendName(bgBlend);
                        tempbgColor.setBackgroundBlendOpacity(bgBlendInt);
                        tempbgColor.setBackgroundImageScale(bgScale);
                        tempbgColor.setBackgroundTextureType(bgTextureType);
                        tempbgColor.setBackgroundTexture(bgTexture);
                        tempbgColor.setBackgroundCustomFilterId(bgCustomFilterId);
                        tempbgColor.setBackgroundCustomFilterIntensity(bgCustomFilterIntensity);
                        tempbgColor.setBackgroundBorderEnabled(bgIsBorderEnabled);
                        tempbgColor.setBackgroundBorderSize(bgBorderSize);
                        tempbgColor.setBackgroundBorderSolidColor(bgBorderSolidColor);
                        tempbgColor.setBackgroundBorderGradientColor(bgBorderGradientColor);
                        tempbgColor.setBackgroundBorderTexture(bgBorderTexture);
                        tempbgColor.setBackgroundBorderTextureType(bgBorderTextureType);

                        tempbgColor.toString();
                        preParedProject.setChangedBackgroundJson(tempbgColor);
                        applyJsonChange(12, preParedProject);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 14:
                    // Code 14 reads only layerState. The from and to positions are copied as they
                    // are. The position list is the same object layerState holds, so later changes
                    // to that list also show up in this entry.
                    Integer fromPosition = layerState.getFromPosition();
                    Integer toPosition = layerState.getToPosition();
                    ArrayList<LayerPosition> layerPos = layerState.getLayerPositionList();
                    final LayerPosition tempLayer = new LayerPosition();
                    tempLayer.setFromPosition(fromPosition);
                    tempLayer.setToPosition(toPosition);
                    tempLayer.setLayerPositionList(layerPos);
                    tempLayer.toString();
                    preParedProject.setChangedLayerJson(tempLayer);
                    applyJsonChange(14, preParedProject);
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedPictogramStickerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 15:
                    if (preParedProject.getPictogramStickerJson() != null) {
                        PictogramSticker pictoStck = stickerView.getCurrentPictoStickerJson(targetSticker);
                        pictoStck.setStatus(1);
                        pictoStck.toString();
                        preParedProject.setChangedPictogramStickerJson(pictoStck);
                        applyStickerData(null, null, pictoStck, false, null, null);
                        applyJsonChange(15, preParedProject);
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 16:
                    if (preParedProject.getPictogramStickerJson() != null) {
                        Iterator<PictogramSticker> pictoStickerJsons = preParedProject.getPictogramStickerJson().iterator();
                        while (pictoStickerJsons.hasNext()) {
                            final PictogramSticker sticker = pictoStickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                PictogramSticker pictoStck = stickerView.getOldPictoStickerJson(targetSticker);
                                // Code 16 is the only code that stamps status 4. Code 18 reads the
                                // same edited state but stamps status 2.
                                pictoStck.setStatus(4);
                                pictoStck.toString();

                                preParedProject.setChangedPictogramStickerJson(pictoStck);
                                applyStickerData(null, null, pictoStck, false, null, null);
                                applyJsonChange(16, preParedProject);

                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 17:
                    if (preParedProject.getPictogramStickerJson() != null) {
                        Iterator<PictogramSticker> pictoStickerJsons = preParedProject.getPictogramStickerJson().iterator();
                        while (pictoStickerJsons.hasNext()) {
                            final PictogramSticker sticker = pictoStickerJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                PictogramSticker pictoStck = stickerView.getCurrentPictoStickerJson(targetSticker);
                                pictoStck.setStatus(3);
                                pictoStck.toString();
                                preParedProject.setChangedPictogramStickerJson(pictoStck);
                                applyStickerData(null, null, pictoStck, false, null, null);
                                applyJsonChange(17, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 18:
                    id = targetSticker.getId();
                    if (preParedProject.getPictogramStickerJson() != null) {
                        Iterator<PictogramSticker> pictogramJsons = preParedProject.getPictogramStickerJson().iterator();
                        while (pictogramJsons.hasNext()) {
                            final PictogramSticker sticker = pictogramJsons.next();
                            if (sticker != null && sticker.getId() != null && sticker.getId() == targetSticker.getId()) {
                                PictogramSticker pictoStck = stickerView.getOldPictoStickerJson(targetSticker);
                                pictoStck.setStatus(2);
                                pictoStck.toString();
                                preParedProject.setChangedPictogramStickerJson(pictoStck);
                                applyStickerData(null, null, pictoStck, false, null, null);
                                applyJsonChange(18, preParedProject);
                                break;
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    preParedProject.setChangedFrameStickerJson(null);
                    break;
                case 19:
                    if (preParedProject.getFrameImageStickerJson() != null) {
                        Iterator<FrameImageSticker> frameImageStickerJsons = preParedProject.getFrameImageStickerJson().iterator();
                        while (frameImageStickerJsons.hasNext()) {
                            final FrameImageSticker sticker = frameImageStickerJsons.next();
                            if (sticker != null && sticker.getId() != null) {
                                sticker.getId().intValue();
                                throw new NullPointerException();
                            }
                        }
                    }
                    //make other json null
                    preParedProject.setChangedStickerJson(null);
                    preParedProject.setChangedImageStickerJson(null);
                    preParedProject.setChangedTextJson(null);
                    preParedProject.setChangedBackgroundJson(null);
                    preParedProject.setChangedLayerJson(null);
                    break;
            }
            historyStack.size();

            // Task 13 is posted for every code that gets this far, including codes with no case
            // and searches that found no entry. It is skipped only when the activity is gone or
            // the fragment is not added. Any failure while posting is ignored.
            try{
                if(AppUtils2.isActivityAlive(activity) && isAdded()) {
                    activity.runOnUiThread(new DeferredFragmentTask(this, 13));
                }
            }catch (Throwable ignored){

            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown through baseActivity rather than the activity field, with cardView passed as the view
     * argument.
     */
    public final void showToast(String message) {
        AppUtils2.showToastDelayed(MessageType.DEFAULT, baseActivity, cardView, null, message);
    }

    public final void addStickerFromItem(StickerData d) {
        // The flags are set before the url check, so they change even when a null url makes the
        // call return without loading.
        isLinkMode = true;
        backgroundApplied = false;
        String url = d.getStickerImg();
        if (imageLoader == null)
            imageLoader = new ImageLoader3(activity);
        if (imageLoader == null || url == null)
            return;
        // The result arrives through StickerDownloadListener, which gets this fragment, the url
        // and the item. The load is requested with IMMEDIATE priority.
        imageLoader.loadImage(url, new StickerDownloadListener(this, url, d, 1), new ImageResourceTarget(26), LoadPriority.IMMEDIATE);
    }

    /**
     * Both callbacks are set on the job before start2 is called, so neither is missing when the
     * job begins. Only the start callback receives the sticker.
     */
    public final void runWithCallbacks(CustomImageView sticker) {
        BackgroundTask job = new BackgroundTask();
        job.onStart=new ActionHelper(24,this,sticker);

        job.onFinish=new EditorDialogListener(this,2);
        job.start();
    }

    /**
     * Both bars stay hidden while isPurchasedAdFree is true, and also while lastAction is 0.
     * Otherwise exactly one bar is shown. Mode 12 always shows layoutPanel; other modes show
     * bottomBar only while isMenuShown is set and layoutPanel when it is not. Views that are still
     * null are skipped.
     */
    public final void updateToolbarVisibility() {
        if (!AppStateStore.getInstance().isPurchasedAdFree()) {
            if (lastAction != 0) {
                if (currentMode == 12) {
                    if (layoutPanel != null)
                        layoutPanel.setVisibility(View.VISIBLE);
                    if (bottomBar != null)
                        bottomBar.setVisibility(View.GONE);
                } else {
                    if (isMenuShown) {
                        if (bottomBar != null)
                            bottomBar.setVisibility(View.VISIBLE);
                        if (layoutPanel != null)
                            layoutPanel.setVisibility(View.GONE);
                    } else {
                        if (bottomBar != null)
                            bottomBar.setVisibility(View.GONE);
                        if (layoutPanel != null)
                            layoutPanel.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (bottomBar != null)
                    bottomBar.setVisibility(View.GONE);
                if (layoutPanel != null)
                    layoutPanel.setVisibility(View.GONE);
            }
        } else {
            if (bottomBar != null)
                bottomBar.setVisibility(View.GONE);
            if (layoutPanel != null)
                layoutPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Shares the lazily created imageLoader with addStickerFromItem. A null url returns without
     * calling either listener, so a caller waiting for a result gets none. Unlike
     * addStickerFromItem, this leaves isLinkMode and backgroundApplied untouched.
     */
    public final void loadStickerFromUrl(final String url, final StickerView sticker, final boolean isImageSticker) {
        if (imageLoader == null)
            imageLoader = new ImageLoader3(activity);

        if (imageLoader == null || url == null)
            return;
        // The listener receives the url, the flag and the target view, so the result is routed
        // back to the view it was requested for.
        imageLoader.loadImage(url, new StickerUrlLoadListener(this, url, isImageSticker, sticker), new ImageResourceTarget(2), LoadPriority.IMMEDIATE);
    }

    /*
     * Editor fragment that keeps undo entries in historyStack and redo entries in redoStack.
     */
    // Pushes a copy of the current project onto the history, recording the changed element for the given action.
    public final void applyStickerChange(int imageSave, Sticker stickerInfo) {
        try {
            // No project or a dead activity records nothing and leaves redo untouched; neither do
            // the changes an undo or redo makes while it applies a history state.
            if (backgroundInfo == null || !AppUtils2.isContextAlive(activity) || !isRecordingHistory) {
                return;
            }

            // Any new change invalidates redo. This runs before the clone, so a null clone or an
            // early exception still leaves redo empty.
            if (redoStack != null && redoStack.size() > 0) {
                redoStack.clear();
            }

            Objects.toString(backgroundInfo);

            // The first recorded change seeds the history with the live backgroundInfo reference,
            // not a clone, so that baseline entry reflects later changes to the same object.
            if (historyStack.size() == 0) {
                historyStack.add(backgroundInfo);
            }

            // Any recorded change ends a pending custom-ratio state.
            if (customRatioPending) {
                customRatioPending = false;
            }

            // A null clone skips recording. The baseline added above stays in place.
            SavedProject project = cloneTemplate(backgroundInfo);
            if (project == null) {
                return;
            }
            // Codes 0–3 are image stickers, 4–7 stickers, 8–11 text, 12 background, 14 layer order
            // and 15–18 pictograms. Any other code, 13 included, falls to default and pushes the
            // clone with its changed fields left as cloned.
            switch (imageSave) {
                case 0:
                    // Add-type codes 0, 4, 8 and 15 need only a non-null list in the clone. They
                    // do not look up the id, and their snapshot status is 1.
                    if (project.getImageStickerJson() != null) {
                        ImageSticker2 imageStickerSnapshot = imageStickerView.getCurrentImageStickerJson(stickerInfo);
                        // Status values used here are 1 for codes 0, 4, 8 and 15; 2 for codes 1,
                        // 3, 5, 7, 9, 11 and 18; 3 for codes 2, 6, 10 and 17; and 4 for code 16.
                        imageStickerSnapshot.setStatus(1);
                        imageStickerSnapshot.toString();
                        project.setChangedImageStickerJson(imageStickerSnapshot);
                        applyJsonChange(0, project);
                    }
                    // Each case clears every changed field except its own, so a history entry
                    // names at most one changed element. The field for the case's own kind is not
                    // cleared.
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 1:
                    if (project.getImageStickerJson() != null) {
                        Iterator it = project.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            ImageSticker2 next = (ImageSticker2) it.next();
                            // Only the first entry whose non-null id equals the sticker's id
                            // counts. Null entries and null ids are skipped. With no match,
                            // nothing is recorded for this kind and applyJsonChange is not called.
                            if (!(next == null || next.getId() == null || next.getId().intValue() != stickerInfo.getId())) {
                                ImageSticker2 tempImageSticker = imageStickerView.getOldImageStickerJson(stickerInfo);
                                tempImageSticker.setStatus(2);
                                tempImageSticker.toString();
                                project.setChangedImageStickerJson(tempImageSticker);
                                applyJsonChange(1, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 2:
                    if (project.getImageStickerJson() != null) {
                        Iterator it = project.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            ImageSticker2 nextImageSticker = (ImageSticker2) it.next();
                            if (!(nextImageSticker == null || nextImageSticker.getId() == null || nextImageSticker.getId().intValue() != stickerInfo.getId())) {
                                ImageSticker2 tempImageSticker2 = imageStickerView.getCurrentImageStickerJson(stickerInfo);
                                tempImageSticker2.setStatus(3);
                                tempImageSticker2.toString();
                                project.setChangedImageStickerJson(tempImageSticker2);
                                applyJsonChange(2, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 3:
                    // This throws on a null sticker before anything is recorded. The outer catch
                    // swallows it, so no entry is pushed.
                    stickerInfo.getId();
                    if (project.getImageStickerJson() != null) {
                        Iterator it = project.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            ImageSticker2 nextImageSticker2 = (ImageSticker2) it.next();
                            if (!(nextImageSticker2 == null || nextImageSticker2.getId() == null || nextImageSticker2.getId().intValue() != stickerInfo.getId())) {
                                ImageSticker2 imageSticker = imageStickerView.getOldImageStickerJson(stickerInfo);
                                imageSticker.setStatus(2);
                                imageSticker.toString();
                                project.setChangedImageStickerJson(imageSticker);
                                applyJsonChange(3, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 12: {
                    String image2 = backgroundSettings.getBackgroundImage();
                    String backgroundColor2 = backgroundSettings.getBackgroundColor();
                    int backgroundBlur2 = backgroundSettings.getBackgroundBlur();
                    String backgroundFilterName = backgroundSettings.getBackgroundFilterName();
                    int filterIntensity = backgroundSettings.getBackgroundFilterIntensity();
                    String blendModeName = backgroundSettings.getBackgroundBlendName();
                    int backgroundBlendOpacity = backgroundSettings.getBackgroundBlendOpacity();
                    int imageScaleValue = backgroundSettings.getBackgroundImageScale();
                    GradientColor obGradientColor2 = backgroundSettings.getObGradientColor();
                    String backgroundTexture = backgroundSettings.getBackgroundTexture();
                    int backgroundTextureType = backgroundSettings.getBackgroundTextureType();
                    Integer backgroundCustomFilterId = backgroundSettings.getBackgroundCustomFilterId();
                    int backgroundCustomFilterIntensity = backgroundSettings.getBackgroundCustomFilterIntensity();
                    boolean isBorderEnabled = backgroundSettings.isBackgroundBorderEnabled();
                    int backgroundBorderSize = backgroundSettings.getBackgroundBorderSize();
                    Integer backgroundBorderSolidColor = backgroundSettings.getBackgroundBorderSolidColor();
                    GradientColor backgroundBorderGradientColor = backgroundSettings.getBackgroundBorderGradientColor();
                    String backgroundBorderTexture = backgroundSettings.getBackgroundBorderTexture();
                    int backgroundBorderTextureType = backgroundSettings.getBackgroundBorderTextureType();
                    // Copies each backgroundSettings value into a fresh BackgroundJson, so later
                    // scalar edits to backgroundSettings do not alter this entry. The two
                    // GradientColor objects are shared references, not copies.
                    BackgroundJson snapshot = new BackgroundJson();
                    snapshot.setBackgroundColor(backgroundColor2);
                    snapshot.setBackgroundImage(image2);
                    snapshot.setBackgroundBlur(backgroundBlur2);
                    snapshot.setObGradientColor(obGradientColor2);
                    snapshot.setBackgroundFilterName(backgroundFilterName);
                    snapshot.setBackgroundFilterIntensity(filterIntensity);
                    snapshot.setBackgroundBlendName(blendModeName);
                    snapshot.setBackgroundBlendOpacity(backgroundBlendOpacity);
                    snapshot.setBackgroundImageScale(imageScaleValue);
                    snapshot.setBackgroundTextureType(backgroundTextureType);
                    snapshot.setBackgroundTexture(backgroundTexture);
                    snapshot.setBackgroundCustomFilterId(backgroundCustomFilterId);
                    snapshot.setBackgroundCustomFilterIntensity(backgroundCustomFilterIntensity);
                    snapshot.setBackgroundBorderEnabled(isBorderEnabled);
                    snapshot.setBackgroundBorderSize(backgroundBorderSize);
                    snapshot.setBackgroundBorderSolidColor(backgroundBorderSolidColor);
                    snapshot.setBackgroundBorderGradientColor(backgroundBorderGradientColor);
                    snapshot.setBackgroundBorderTexture(backgroundBorderTexture);
                    snapshot.setBackgroundBorderTextureType(backgroundBorderTextureType);
                    snapshot.toString();
                    project.setChangedBackgroundJson(snapshot);
                    applyJsonChange(12, project);
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                }
                case 14: {
                    Integer fromPosition = layerState.getFromPosition();
                    Integer toPosition = layerState.getToPosition();
                    ArrayList<LayerPosition> layerPositionList = layerState.getLayerPositionList();

                    LayerPosition layerPositionSnapshot = new LayerPosition();
                    layerPositionSnapshot.setFromPosition(fromPosition);
                    layerPositionSnapshot.setToPosition(toPosition);
                    // The layer position list is the same list object held by layerState. Only the
                    // from and to positions are copied by value.
                    layerPositionSnapshot.setLayerPositionList(layerPositionList);
                    layerPositionSnapshot.toString();
                    project.setChangedLayerJson(layerPositionSnapshot);
                    applyJsonChange(14, project);
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);

                    break;
                }
                case 4:
                    if (project.getStickerJson() != null) {
                        Sticker2 stickerSnapshot = stickerView.getCurrentStickerJson(stickerInfo);
                        stickerSnapshot.setStatus(1);
                        stickerSnapshot.toString();
                        project.setChangedStickerJson(stickerSnapshot);
                        // applyElementChange takes text, sticker and pictogram snapshots in its
                        // first three slots. Image sticker, background and layer changes never
                        // call it.
                        applyStickerData(null, stickerSnapshot, null, false, null, null);
                        applyJsonChange(4, project);
                    }
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 5:
                    if (project.getStickerJson() != null) {
                        Iterator it = project.getStickerJson().iterator();
                        while (it.hasNext()) {
                            Sticker2 nextSticker = (Sticker2) it.next();
                            if (!(nextSticker == null || nextSticker.getId() == null || nextSticker.getId().intValue() != stickerInfo.getId())) {
                                Sticker2 tempStickerSnapshot = stickerView.getOldStickerJson(stickerInfo);
                                tempStickerSnapshot.setStatus(2);
                                tempStickerSnapshot.toString();
                                project.setChangedStickerJson(tempStickerSnapshot);
                                applyStickerData(null, tempStickerSnapshot, null, false, null, null);
                                applyJsonChange(5, project);
                                break;
                            }
                        }
                    }
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 6:
                    if (project.getStickerJson() != null) {
                        Iterator it = project.getStickerJson().iterator();
                        while (it.hasNext()) {
                            Sticker2 nextSticker = (Sticker2) it.next();
                            if (!(nextSticker == null || nextSticker.getId() == null || nextSticker.getId().intValue() != stickerInfo.getId())) {
                                Sticker2 tempSticker1 = stickerView.getCurrentStickerJson(stickerInfo);
                                tempSticker1.setStatus(3);
                                tempSticker1.toString();
                                project.setChangedStickerJson(tempSticker1);
                                applyStickerData(null, tempSticker1, null, false, null, null);
                                applyJsonChange(6, project);
                                break;
                            }
                        }
                    }
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 7:
                    if (project.getStickerJson() != null) {
                        Iterator it = project.getStickerJson().iterator();
                        while (it.hasNext()) {
                            Sticker2 nextSticker = (Sticker2) it.next();
                            // Codes 7 and 11 check for a null sticker, so a null argument just
                            // yields an entry with no matched element. Most other id-matching
                            // cases throw when the list holds a non-null id.
                            if (!(nextSticker == null || nextSticker.getId() == null || stickerInfo == null
                                    || nextSticker.getId().intValue() != stickerInfo.getId())) {
                                Sticker2 tempSticker2 = stickerView.getOldStickerJson(stickerInfo);
                                tempSticker2.setStatus(2);
                                tempSticker2.toString();
                                project.setChangedStickerJson(tempSticker2);
                                applyStickerData(null, tempSticker2, null, false, null, null);
                                applyJsonChange(7, project);
                                break;
                            }
                        }
                    }
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 8:
                    if (project.getTextJson() != null) {
                        // Codes 8–11 cast to TextSticker. Any other non-null sticker type throws
                        // ClassCastException, which the outer catch absorbs, and nothing is
                        // pushed.
                        TextJson textSnapshot = stickerView.getTextJson((TextSticker) stickerInfo);
                        textSnapshot.setStatus(1);
                        textSnapshot.toString();
                        project.setChangedTextJson(textSnapshot);
                        applyStickerData(textSnapshot, null, null, false, null, null);
                        applyJsonChange(8, project);
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 9:
                    if (project.getTextJson() != null) {
                        Iterator it = project.getTextJson().iterator();
                        while (it.hasNext()) {
                            TextJson nextTextJson = (TextJson) it.next();
                            if (!(nextTextJson == null || nextTextJson.getId() == null || nextTextJson.getId().intValue() != ((TextSticker) stickerInfo).getId())) {
                                TextJson tempTextJson1 = stickerView.getTextJson((TextSticker) stickerInfo);
                                tempTextJson1.setStatus(2);
                                tempTextJson1.toString();
                                project.setChangedTextJson(tempTextJson1);
                                applyStickerData(tempTextJson1, null, null, false, null, null);
                                applyJsonChange(9, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 10:
                    if (project.getTextJson() != null) {

                        Iterator it = project.getTextJson().iterator();
                        while (it.hasNext()) {
                            TextJson nextTextJson = (TextJson) it.next();
                            if (!(nextTextJson == null || nextTextJson.getId() == null || nextTextJson.getId().intValue() != ((TextSticker) stickerInfo).getId())) {
                                TextJson tempTextJson2 = stickerView.getTextJson((TextSticker) stickerInfo);
                                tempTextJson2.setStatus(3);
                                tempTextJson2.toString();
                                project.setChangedTextJson(tempTextJson2);
                                applyStickerData(tempTextJson2, null, null, false, null, null);
                                applyJsonChange(10, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;

                case 11:
                    if (project.getTextJson() != null && stickerInfo != null) {
                        Iterator it = project.getTextJson().iterator();
                        while (it.hasNext()) {
                            TextJson nextTextJson = (TextJson) it.next();
                            if (!(nextTextJson == null || nextTextJson.getId() == null || nextTextJson.getId().intValue() != ((TextSticker) stickerInfo).getId())) {
                                TextJson tempTextJson3 = stickerView.getTextJson((TextSticker) stickerInfo);
                                tempTextJson3.setStatus(2);
                                tempTextJson3.toString();
                                project.setChangedTextJson(tempTextJson3);
                                applyStickerData(tempTextJson3, null, null, false, null, null);
                                applyJsonChange(11, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedPictogramStickerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;

                case 15:
                    if (project.getPictogramStickerJson() != null) {
                        PictogramSticker pictogramSnapshot = stickerView.getCurrentPictoStickerJson(stickerInfo);
                        pictogramSnapshot.setStatus(1);
                        pictogramSnapshot.toString();
                        project.setChangedPictogramStickerJson(pictogramSnapshot);
                        applyStickerData(null, null, pictogramSnapshot, false, null, null);
                        applyJsonChange(15, project);
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 16:
                    if (project.getPictogramStickerJson() != null) {
                        Iterator it = project.getPictogramStickerJson().iterator();
                        while (it.hasNext()) {
                            PictogramSticker nextPictogramSticker = (PictogramSticker) it.next();
                            if (!(nextPictogramSticker == null || nextPictogramSticker.getId() == null || nextPictogramSticker.getId().intValue() != stickerInfo.getId())) {
                                PictogramSticker tempPictogramSticker1 = stickerView.getOldPictoStickerJson(stickerInfo);
                                tempPictogramSticker1.setStatus(4);
                                tempPictogramSticker1.toString();
                                project.setChangedPictogramStickerJson(tempPictogramSticker1);
                                applyStickerData(null, null, tempPictogramSticker1, false, null, null);
                                applyJsonChange(16, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 17:
                    if (project.getPictogramStickerJson() != null) {
                        Iterator it = project.getPictogramStickerJson().iterator();
                        while (it.hasNext()) {
                            PictogramSticker nextPictogramSticker = (PictogramSticker) it.next();
                            if (!(nextPictogramSticker == null || nextPictogramSticker.getId() == null || nextPictogramSticker.getId().intValue() != stickerInfo.getId())) {
                                PictogramSticker tempPictogramSticker2 = stickerView.getCurrentPictoStickerJson(stickerInfo);
                                tempPictogramSticker2.setStatus(3);
                                tempPictogramSticker2.toString();
                                project.setChangedPictogramStickerJson(tempPictogramSticker2);
                                applyStickerData(null, null, tempPictogramSticker2, false, null, null);
                                applyJsonChange(17, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                case 18:
                    // As in code 3, a null sticker throws here and the whole change is dropped by
                    // the outer catch.
                    stickerInfo.getId();
                    if (project.getPictogramStickerJson() != null) {
                        Iterator it = project.getPictogramStickerJson().iterator();
                        while (it.hasNext()) {
                            PictogramSticker nextPictogramSticker = (PictogramSticker) it.next();
                            if (!(nextPictogramSticker == null || nextPictogramSticker.getId() == null || nextPictogramSticker.getId().intValue() != stickerInfo.getId())) {
                                PictogramSticker tempPictogramSticker3 = stickerView.getOldPictoStickerJson(stickerInfo);
                                tempPictogramSticker3.setStatus(2);
                                tempPictogramSticker3.toString();
                                project.setChangedPictogramStickerJson(tempPictogramSticker3);
                                applyStickerData(null, null, tempPictogramSticker3, false, null, null);
                                applyJsonChange(18, project);
                                break;
                            }
                        }
                    }
                    project.setChangedStickerJson(null);
                    project.setChangedTextJson(null);
                    project.setChangedImageStickerJson(null);
                    project.setChangedBackgroundJson(null);
                    project.setChangedLayerJson(null);
                    project.setChangedFrameStickerJson(null);
                    break;
                default:
                    break;
            }
            // Pushed even when no element matched its id. In that case the entry carries no new
            // changed element, and the field for its own kind keeps whatever the clone held.
            historyStack.add(project);
            historyStack.size();
            try {
                // The UI task is posted only while the activity is alive and the fragment is
                // attached. A failure here is swallowed so that it cannot undo the push above.
                if (AppUtils2.isContextAlive(activity) && isAdded())
                    activity.runOnUiThread(new DeferredFragmentTask(this, 12));
            } catch (Throwable ignore) {

            }
        } catch (Throwable th) {
            // Any exception aborts the change after being printed. Redo may already be cleared and
            // the baseline may already be added, while the new entry is not.
            th.printStackTrace();
        }
    }

    public int minStickerWidth;
    public int minStickerHeight;

    /**
     * Builds a text sticker from saved JSON. A null json gives a blank sticker, and text missing
     * from the json becomes an empty string.
     */
    public final TextSticker createTextSticker(TextJson json) {
        TextSticker sticker = new TextSticker(activity);

        if (json == null) return sticker;

        if (json.getStartTextColor() != null && json.getStartFontPath() != null) {
            sticker.setTextColorStart(json.getStartTextColor());
            sticker.setTextStartFontPath(json.getStartFontPath());
        }
        if (json.getxAngle() != null && json.getxAngle() != 0) {
            sticker.setXrotate(json.getxAngle().floatValue());
        }
        if (json.getyAngle() != null && json.getyAngle() != 0) {
            sticker.setYrotate(json.getyAngle().floatValue());
        }
        // Style 1 is upper case, 2 lower case and 3 title case; any other value keeps the text.
        // Text and original text always get the same transformed value.
        switch (json.getTextStyle()) {
            case 1:
                sticker.setText((json.getText() != null) ? json.getText().toUpperCase() : "");
                sticker.setOriginalText((json.getText() != null) ? json.getText().toUpperCase() : "");
                break;
            case 2:
                sticker.setText((json.getText() != null) ? json.getText().toLowerCase() : "");
                sticker.setOriginalText((json.getText() != null) ? json.getText().toLowerCase() : "");
                break;
            case 3:
                sticker.setText((json.getText() != null) ? TextSticker.toTitleCase(json.getText()) : "");
                sticker.setOriginalText((json.getText() != null) ? TextSticker.toTitleCase(json.getText()) : "");
                break;
            default:
                sticker.setText((json.getText() != null) ? json.getText() : "");
                sticker.setOriginalText((json.getText() != null) ? json.getText() : "");
                break;
        }

        // Everything from here on shares one catch. The first exception, such as Color.parseColor
        // on a malformed colour, skips all later properties, but the partly built sticker is still
        // returned.
        try {
            // Opacity defaults to 100 when absent.
            sticker.setAlpha((json.getOpacity() != null) ? json.getOpacity().intValue() : 100);

            // A non-zero shadow distance takes precedence. The width, height and radius shadow
            // applies only when the flag is set and a non-empty colour is given.
            if (json.getShadowDistance() != null && json.getShadowDistance() != 0) {
                sticker.setShadowEnable(true);
                sticker.setOldShadow((json.getShadowDistance() != null) ? json.getShadowDistance() : 0,
                        (json.getShadowColor() != null) ? Color.parseColor(AppUtils2.normalizeColorCode(json.getShadowColor())) : Color.BLACK);
            } else if (json.isShadowEnable() != null && json.isShadowEnable() != 0 && (json.getShadowColor() != null && !json.getShadowColor().isEmpty())) {
                sticker.setShadowEnable(true);
                sticker.setShadow(json.getShadowWidth(), json.getShadowHeight(), json.getShadowRadius(), Color.parseColor(AppUtils2.normalizeColorCode(json.getShadowColor())), json.getShadowOpacity());
            }

            if (json.getTextStroke() != null && json.getTextStroke().getIsStrokeEnable() != null && json.getTextStroke().getIsStrokeEnable() != 0) {
                sticker.setStrokeEnable(true);
                // Fixed style codes are passed, not the JSON values. When several flags are set,
                // each setter runs in the order dash, dot, line, triangle.
                if (json.getTextStroke().getStrokeDash() != null && json.getTextStroke().getStrokeDash() != 0) {
                    sticker.setStrokeDash(2);
                }
                if (json.getTextStroke().getStrokeDots() != null && json.getTextStroke().getStrokeDots() != 0) {
                    sticker.setStrokeDot(3);
                }
                if (json.getTextStroke().getStrokeLine() != null && json.getTextStroke().getStrokeLine() != 0) {
                    sticker.setStrokeLine(1);
                }
                if (json.getTextStroke().getStrokeTriangle() != null && json.getTextStroke().getStrokeTriangle() != 0) {
                    sticker.setStrokeTriangle(4);
                }
                if (json.getTextStroke().getStrokeColor() != null && !json.getTextStroke().getStrokeColor().isEmpty()) {
                    sticker.setStrokeColor(Color.parseColor(AppUtils2.normalizeColorCode(json.getTextStroke().getStrokeColor())));
                }
                if (json.getTextStroke().getStrokeWidth() != null) {
                    sticker.setStrokeSize(json.getTextStroke().getStrokeWidth());
                }
                if (json.getTextStroke().getStrokeOpacity() != null) {
                    sticker.setStrokeOpacity(json.getTextStroke().getStrokeOpacity());
                }
            }

            if (json.getTextEffect() != null && json.getTextEffect().getTextEffectType() != null && !json.getTextEffect().getTextEffectType().isEmpty()) {

                if (json.getTextEffect().getTextEffectType() != null) {
                    sticker.setTextEffectType(json.getTextEffect().getTextEffectType());
                }
                // Unknown effect types are still stored on the sticker but get no parameters.
                switch (json.getTextEffect().getTextEffectType()) {
                    case "Lift":
                        if (json.getTextEffect().getTextEffectIntensity() != null) {
                            sticker.setTextEffectIntensity(json.getTextEffect().getTextEffectIntensity());
                        }
                        break;
                    case "Hollow":
                        if (json.getTextEffect().getTextEffectThickness() != null) {
                            sticker.setTextEffectThickness(json.getTextEffect().getTextEffectThickness());
                        }
                        break;
                    case "Splice":
                        // These effect colours go to Color.parseColor without normalizing. A null
                        // or malformed value throws and ends the setup at this point.
                        sticker.setShadowSplice(json.getTextEffect().getTextEffectDirectionX(), json.getTextEffect().getTextEffectDirectionY(), Color.parseColor(json.getTextEffect().getTextEffectColor()), json.getTextEffect().getTextEffectThickness());
                        break;
                    case "Echo":
                        sticker.setShadowEcho(json.getTextEffect().getTextEffectDirectionX(), json.getTextEffect().getTextEffectDirectionY(), Color.parseColor(json.getTextEffect().getTextEffectColor()));
                        break;
                    case "Glitch":
                        sticker.setShadowGlitch(json.getTextEffect().getTextEffectDirectionX(), json.getTextEffect().getTextEffectDirectionY(), Color.parseColor(json.getTextEffect().getGlitchColorOne()), Color.parseColor(json.getTextEffect().getGlitchColorTwo()));
                        break;
                    case "Neon":
                        if (json.getTextEffect().getTextEffectIntensity() != null) {
                            sticker.setTextEffectIntensity(json.getTextEffect().getTextEffectIntensity());
                        }
                        break;
                    default:
                        break;
                }

            }

            if (json.getFlipVertical() != null && json.getFlipVertical()) {
                sticker.setFlippedVertically((json.getFlipVertical() != null) ? json.getFlipVertical() : false);
                // This also flips the shared stickerView, which must be non-null whenever a flip
                // flag is true. Otherwise the exception ends the setup here.
                stickerView.flip(2);
            }
            if (json.getFlipHorizontal() != null && json.getFlipHorizontal()) {
                sticker.setFlippedHorizontally((json.getFlipHorizontal() != null) ? json.getFlipHorizontal() : false);
                stickerView.flip(1);
            }
            sticker.setLetterSpacing((json.getLatter_spacing() != null) ? json.getLatter_spacing() : 0);
            sticker.setLineSpacing((json.getLine_spacing() != null) ? json.getLine_spacing() : 0, 1);
            // Alignment defaults to 2 when absent.
            sticker.setTextAlign((json.getTextAlign() != null) ? json.getTextAlign() : 2);
            sticker.setUnderline((json.getUnderline() != null) ? json.getUnderline() : false);
            sticker.setTextStyle(json.getTextStyle());
            if (json.getFontName() != null && json.getFontName().length() > 0) {
                try {
                    sticker.setTypeface(json.getFontName(), AppUtils2.loadTypeface(activity, json.getFontName()));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            sticker.setStickerLink(json.getLinkJson());
            sticker.setISStickerLinkAdded(json.getLinkAdded());

            // Each resizeText call measures the text again after a group of changes that affect
            // its size. Later steps and the placeholder drawable need the current bounds.
            sticker.resizeText();

            sticker.setUpdatedTextSize(json.isUpdatedTextSize());
            if (sticker.isUpdatedTextSize()) {
                // Fresh template sizes are divided by density, but re-edited ones or those after a
                // change in this session are used as stored. For example, size 48 at density 3
                // gives 16 on first load and stays 48 on re-edit.
                float fontsize = (!json.getReEdited() && !hasChanges) ? json.getSize() / density : json.getSize();

                sticker.setMaxTextSize(fontsize);

            } else {
                sticker.setMaxTextSize(json.getSize() / density);
            }
            sticker.resizeText();
            if (json.getIsTextStrike() != null) {
                if (json.getIsTextStrike() == 0) {
                    sticker.setStrikeText(false);
                } else {
                    sticker.setStrikeText(true);
                }
            }
            if (json.getIsTextBold() != null) {
                if (json.getIsTextBold() == 0) {
                    sticker.setBoldText(false);
                } else {
                    sticker.setBoldText(true);
                }
            }
            if (json.getIsTextItalic() != null) {
                if (json.getIsTextItalic() == 0) {
                    sticker.setItalicText(false);
                } else {
                    sticker.setItalicText(true);
                }
            }
            if (json.getColor() != null && !json.getColor().isEmpty()) {
                sticker.setTextColor((json.getColor() != null) ? Color.parseColor(AppUtils2.normalizeColorCode(json.getColor())) : Color.BLACK);
            }

            if (json.getTextureImage() != null && !json.getTextureImage().isEmpty()) {
                sticker.setTexture(json.getTextureImage(), json.getTextureValue());
            }

            // A non-null but empty bullet adds no bullet and clears the toolbar label. The
            // listener is cast to EditorFragment, so it must be one.
            if (json.getBullet() != null) {
                String labelName = "";
                if (!json.getBullet().isEmpty()) {
                    labelName = json.getBullet();
                    sticker.setSymbolBullet(json.getBullet());
                    sticker.setBullet_();
                    sticker.resizeText();
                }
                if (listener != null) {
                    ((EditorFragment) listener).updateToolbarSelection(labelName);
                }
            } else {
                if (listener != null) {
                    ((EditorFragment) listener).updateToolbarSelection("");
                }
            }

            if (json.getTextOBGradientColor() != null && json.getTextOBGradientColor().getColorList() != null && json.getTextOBGradientColor().getColorList().length > 0) {
                sticker.setGradient(AppUtils2.parseColorArray(json.getTextOBGradientColor().getColorList()), json.getTextOBGradientColor().getGradientType(), json.getTextOBGradientColor().isLinerHorizontal(), json.getTextOBGradientColor().getAngle(), json.getTextOBGradientColor().getGradientRadius(), json.getTextOBGradientColor().getIsFree());
            }
            // Read only after the resizes above, so the placeholder matches the measured text.
            int stickerWidth = sticker.getWidth();
            int stickerHeight = sticker.getHeight();

            // Transparent placeholder drawable sized like the text
            ShapeDrawable fixed_drawable = new ShapeDrawable(new RectShape());
            fixed_drawable.setIntrinsicWidth(stickerWidth);
            fixed_drawable.setIntrinsicHeight(stickerHeight);
            fixed_drawable.getPaint().setColor(Color.TRANSPARENT);
            sticker.setDrawable(fixed_drawable);

            // Type defaults to 3 when absent.
            sticker.setCurrentType((json.getCurrentType() != null) ? json.getCurrentType() : 3);

            // The two branches set the same two values in opposite order: curve comes last for
            // type 1 or any non-zero curve, alignment comes last for type 2 or a positive
            // alignment. Type 1 and a curve are checked first.
            if (sticker.getCurrentType() == 1 || (json.getCurve() != null && json.getCurve() != 0f)) {
                sticker.setTextAutoAlignment((json.getAutoAlignment() != null) ? json.getAutoAlignment() : 0f);
                sticker.setTextCurve((json.getCurve() != null) ? json.getCurve() : 0f);

            } else if (sticker.getCurrentType() == 2 || ((json.getAutoAlignment() != null && json.getAutoAlignment() > 0f))) {
                sticker.setTextCurve((json.getCurve() != null) ? json.getCurve() : 0f);
                sticker.setTextAutoAlignment((json.getAutoAlignment() != null) ? json.getAutoAlignment() : 0f);
            }
            sticker.resizeText();

            // Curved text needs its segment size recomputed from the measurement just taken, then
            // measured again.
            if (sticker.getCurrentType() == 1 || (json.getCurve() != null && json.getCurve() != 0f)) {
                sticker.setSegmentHeightWidth();
                sticker.resizeText();
            }

            // Each enabled mask kind is applied in the order normal, inner, outer. Without an
            // enabled mask the filter is set to null so none stays on the paint.
            if (json.getTextMask() != null && json.getTextMask().getIsMaskEnable() != null && json.getTextMask().getIsMaskEnable() != 0) {

                if (json.getTextMask().getIsNormal() != null && json.getTextMask().getIsNormal() != 0) {
                    sticker.applyMaskFilter(1);
                }
                if (json.getTextMask().getIsInner() != null && json.getTextMask().getIsInner() != 0) {
                    sticker.applyMaskFilter(2);
                }
                if (json.getTextMask().getIsOuter() != null && json.getTextMask().getIsOuter() != 0) {
                    sticker.applyMaskFilter(3);
                }
            } else {
                sticker.getTextPaint().setMaskFilter(null);
            }
            if (json.getBgColor() != null && !json.getBgColor().isEmpty()) {
                sticker.setBgColor((json.getBgColor() != null) ? Color.parseColor(AppUtils2.normalizeColorCode(json.getBgColor())) : Color.BLACK);
            }
            if (json.getTextBgOBGradientColor() != null && json.getTextBgOBGradientColor().getColorList() != null && json.getTextBgOBGradientColor().getColorList().length > 0) {
                sticker.setTextBgGradient(AppUtils2.parseColorArray(json.getTextBgOBGradientColor().getColorList()), json.getTextBgOBGradientColor().getGradientType(), json.getTextBgOBGradientColor().isLinerHorizontal(), json.getTextBgOBGradientColor().getAngle(), json.getTextBgOBGradientColor().getGradientRadius(), json.getTextBgOBGradientColor().getIsFree());
            }
            if (json.getBgImage() != null && !json.getBgImage().isEmpty()) {
                sticker.setBgImage(json.getBgImage());
            }
            if (json.getBgTextureImage() != null && !json.getBgTextureImage().isEmpty() && json.getBgTextureValue() != null) {
                sticker.setBgTexture(json.getBgTextureImage(), json.getBgTextureValue());
            }

            sticker.resizeText();
            sticker.setIndex(json.getStickerIndex());
            sticker.setStickerVisible(json.getStickerVisible());
            sticker.setStickerLock(json.getStickerLock());
            if (json.getBlendFilter() != null) {
                sticker.setStickerBlendFilter(json.getBlendFilter());
                sticker.setTextBlend();
            }

            // Visibility is applied after all drawing properties are set.
            if (sticker.isStickerVisible()) {
                sticker.showSticker();
            } else {
                sticker.hideSticker();
            }


            sticker.setBrand_company_name(json.getBrand_company_name());
            sticker.setBrand_slogan(json.getBrand_slogan());
            sticker.setBrand_website(json.getBrand_website());
            sticker.setBrand_email(json.getBrand_email());
            sticker.setBrand_phone(json.getBrand_phone());
            sticker.setBrand_address(json.getBrand_address());
            sticker.setBrand_contact_person(json.getBrand_contact_person());
            sticker.setBrand_header_font(json.isBrand_header_font());
            sticker.setBrand_subHeader_font(json.isBrand_subHeader_font());
            sticker.setBrand_body_font(json.isBrand_body_font());

            sticker.resizeText();

            if (stickerView != null) {
                stickerView.postInvalidate();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sticker;
    }

    /**
     * Resets every background and border field to the shared defaults. applyStickerChange runs
     * last so the change sees the complete default state.
     */
    public final void applyBackgroundDefaults() {
        backgroundApplied = true;
        backgroundSettings.setBackgroundImage(ViewDefaults.prefixText);

        backgroundSettings.setBackgroundColor(ViewDefaults.suffixText);

        backgroundSettings.setObGradientColor(ViewDefaults.fillStyle);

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

        backgroundSettings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);

        backgroundSettings.setBackgroundBorderSize(KeyboardUtils.borderSize);

        backgroundSettings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);

        backgroundSettings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);

        backgroundSettings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);

        backgroundSettings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);


        applyStickerChange(12, null);

    }

    /**
     * Touch is changed only when all three views exist. If one is missing, none of them changes.
     */
    public final void setStickersTouchEnabled(boolean touchEnable) {
        if (stickerView != null && frameStickerView != null && imageStickerView != null) {
            stickerView.setTouchEnable(touchEnable);
            frameStickerView.setTouchEnable(touchEnable);
            imageStickerView.setTouchEnable(touchEnable);
        }
    }

    /**
     * PNG is lossless, so the quality value has no effect. Free-style cropping lets the user
     * change the aspect ratio.
     */
    public final UCrop configureCrop(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ResourceCompat.getColor(activity, com.bg.socialcardmaker.R.color.colorAccent));
        options.setStatusBarLight(false);
        options.setNavigationBarLight(false);
        options.setActiveControlsWidgetColor(ResourceCompat.getColor(activity, com.bg.socialcardmaker.R.color.colorAccent));
        options.setToolbarWidgetColor(ResourceCompat.getColor(activity, com.bg.socialcardmaker.R.color.color_app_font_secondary));

        return uCrop.withOptions(options);
    }

    /**
     * Rebuilds the layer list from the view. The listener must be an EditorFragment, whose item
     * list is replaced with this list.
     */
    public final void refreshStickerList() {
        if (stickerList == null || stickerView == null)
            return;
        // Sorts the view's own list in place, so the drawing order changes before the copy is
        // taken.
        Collections.sort(stickerView.stickers, new IdComparator(15));
        stickerView.invalidate();
        stickerList.clear();
        stickerList.addAll(stickerView.getAllSticker());
        // Layer list shows the topmost sticker first
        Collections.reverse(stickerList);

        if (listener != null) {
            EditorFragment fragment = (EditorFragment) listener;
            fragment.itemList.clear();
            fragment.itemList.addAll(stickerList);
            if (fragment.editorView != null) {
                fragment.editorView.notifyDataSetChanged();
            }
            fragment.updateLayerButton();
        }
    }

    /**
     * Ad-free users, or a lastAction of 0, hide both bars and mark the menu as shown. Otherwise
     * only layoutPanel is shown. bottomBar is hidden in both cases, and isMenuShown is never reset
     * here.
     */
    public final void updateEmptyState() {
        if (AppStateStore.getInstance().isPurchasedAdFree() || lastAction == 0) {
            isMenuShown = true;
            if (layoutPanel != null) {
                layoutPanel.setVisibility(View.GONE);
            }
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
        } else {
            if (layoutPanel != null) {
                layoutPanel.setVisibility(View.VISIBLE);
            }
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onSharedTransition(Activity lockActivity, View view, View v, String message) {
        // A toast is shown only while the activity is alive and an anchor view exists.
        if (AppUtils2.isContextAlive(lockActivity) && view != null) {
            AppUtils2.showToastDelayed(MessageType.DEFAULT, lockActivity, view, null, message);
        }
    }

    public final void applyTemplateToCanvas() {
        try {
            if (backgroundInfo != null) {
                if (stickerView != null) {
                    backgroundInfo.setCanvasWidth((float) stickerView.getWidth());
                    backgroundInfo.setCanvasHeight((float) stickerView.getHeight());
                }
                // The canvas size is written onto backgroundInfo first so the clone carries it.
                // Only the clone is edited and stored at selectedIndex.
                SavedProject clonedTemplate = cloneTemplate(backgroundInfo);
                if (clonedTemplate != null) {
                    clonedTemplate.setIsFree(lastAction);
                    if (clonedTemplate.getSampleImg() != null && !clonedTemplate.getSampleImg().equals("")) {
                        String tempImg = clonedTemplate.getSampleImg();
                        boolean beginsHttp = tempImg.startsWith("http://")
                                || tempImg.startsWith("https://");
                        // Relative sample images of online templates are resolved against the base URL
                        if ((!beginsHttp && !tempImg.startsWith("file://")) && clonedTemplate.getIsOffline() == 0) {
                            tempImg = AppConstants3.baseUrl + tempImg;
                        }
                        clonedTemplate.setSampleImg(tempImg);
                    }
                    // The preview flag is reset and the save path emptied on the copy before it is
                    // stored.
                    clonedTemplate.setPreviewOriginall(false);
                    clonedTemplate.setSaveFilePath("");
                    if (listener != null) {
                        ((EditorFragment) listener).setJsonObjectAt(selectedIndex, clonedTemplate);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public ImageLoader2 colorPicker;
    public AdjustFilter adjustFilter;
    public DilationFilter alignmentPanel;
    public SaturationFilter saturationFilter;
    public EditorToolbar editorToolbar;
    public SavedProject lastJson;
    public Object stickerPicker;
    public ScalableImageView scalableImageView;
    public boolean isFontChanged = false;
    public int pageNumber = -1;
    public int currentPage;
    public boolean isBackgroundReady;
    public boolean pendingRefresh;
    public final ImageLoader2.PickListener colorPalette;

    public final void addLinkSticker(StickerData data) {
        data.toString();
        Analytics3.getSharedInstance().sendAnalyticsEvent("menu_add_link", null);
        // Only sticker type 1 becomes an editable hyperlink text layer. Every other type goes
        // through addStickerFromItem.
        if (data.getStickerType() == 1) {
            isLinkMode = true;
            backgroundApplied = false;
            EditorConstants.isAnimated = true;

            TextJson textJson = createTextJson(data.getStickerText());
            // The link starts with no value; its position is filled in when the badge is placed.
            HyperLinkType linkJson = new HyperLinkType(data.getLinkId(), "", data.getLinkIcon(),
                    data.getLinkPrefix(), data.getLinkPlaceholder(), null, null, null, null, null);
            textJson.setLinkJson(linkJson);

            // Stores the initial colour and font on the layer itself, taken from the values
            // buildTextLayer produced.
            textJson.setStartTextColor(textJson.getColor());
            textJson.setStartFontPath(textJson.getFontName());

            TextSticker textSticker = createTextSticker(textJson);
            textSticker.setUpdatedTextSize(true);
            textSticker.setTextWithAutoAlignMent();
            textSticker.resizeText();

            // Pre-increment, so ids start at 1 and each new sticker takes the next number after
            // stickerCount.
            int stickerId = ++stickerCount;
            stickerView.addStickerWithId(textSticker, stickerId);
            selectedSticker = textSticker;

            initDefaults(context);
            if (stickerView != null) {
                stickerView.setLocked(false);
            }
            if (listener != null) {
                ((EditorFragment) listener).refreshControls(true, false);
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("text_sticker", textJson);
            bundle.putBoolean("is_show_link_panel", true);
            // Status 3 asks the host to show its tool panel with this text layer. The flag asks it
            // to open the link panel as well.
            notifyHost(3, bundle);
            return;
        }

        addStickerFromItem(data);
    }

    public final void refreshStickerViews() {
        // Only views that currently hold stickers are locked and reset; empty views are left as
        // they are.
        if (imageStickerView != null && imageStickerView.getStickerCount() > 0) {
            imageStickerView.setLocked(true);
            imageStickerView.resetStickerState();
        }
        if (stickerView != null && stickerView.getStickerCount() > 0) {
            stickerView.setLocked(true);
            stickerView.resetStickerState();
        }

        clearSelectionLoop();
    }

    public final void notifyHost(int status, Bundle bundle) {
        if (listener != null) {
            ((EditorFragment) listener).switchToolPanel(status, bundle);
        }
    }

    public final void openPremiumScreen(Bundle bundle) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Does nothing once the activity is gone, so the keyboard and the flow are never touched
        // on a dead context.
        if (!ActivityUtils.isContextAlive(activity)) {
            return;
        }

        KeyboardUtils.hideKeyboard(activity);
        // This writes into the caller's bundle, which is then passed on to the placement flow.
        bundle.putString("screen_name", "editor_screen");
        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new FragmentBundleAction(activity, bundle, 3));
    }

    // Copies the template's background settings into the shared editor state.
    public final void applyBackgroundJson() {
        if (backgroundInfo == null || backgroundInfo.getBackgroundJson() == null) {
            return;
        }

        backgroundInfo.getBackgroundJson().toString();

        BackgroundJson data = backgroundInfo.getBackgroundJson();

        // These are static fields, so the values apply to whatever reads EditorConstants and
        // KeyboardUtils, not just this fragment.
        EditorConstants.sweepCount = data.getBackgroundBlur();
        EditorConstants.prefixText = data.getBackgroundImage();
        EditorConstants.fontName = data.getBackgroundFilterName();
        EditorConstants.opacityPercent = data.getBackgroundFilterIntensity();
        EditorConstants.nameText = data.getBackgroundBlendName();
        EditorConstants.progressValue = data.getBackgroundBlendOpacity();
        EditorConstants.lineWidth = data.getBackgroundImageScale();
        EditorConstants.valueText = data.getBackgroundTexture();
        EditorConstants.tickCount = data.getBackgroundTextureType();
        EditorConstants.suffixText = data.getBackgroundColor();

        EditorConstants.defaultColorIndex = data.getBackgroundCustomFilterId();
        EditorConstants.brightness = data.getBackgroundCustomFilterIntensity();

        KeyboardUtils.borderEnabled = data.isBackgroundBorderEnabled();
        KeyboardUtils.borderSize = data.getBackgroundBorderSize();
        KeyboardUtils.borderSolidColor = data.getBackgroundBorderSolidColor();
        KeyboardUtils.borderGradientColor = data.getBackgroundBorderGradientColor();
        KeyboardUtils.borderTexture = data.getBackgroundBorderTexture();
        KeyboardUtils.borderTextureType = data.getBackgroundBorderTextureType();

        // An absent gradient is written as null explicitly, so a gradient left by a previous
        // template does not carry over.
        if (data.getObGradientColor() != null) {
            EditorConstants.fillStyle = data.getObGradientColor();
        } else {
            EditorConstants.fillStyle = null;
        }
        int position = EditorConstants.selectedPosition;
    }

    @Override
    public final void onScreenChanged(String path) {
        // Code 1 loads a bitmap from the path; a null or empty path does nothing. Code 2 applies
        // the path to customImageView when it exists, and otherwise to stickerView.
        if (currentStickerId == 1) {
            if (path != null && !path.isEmpty()) {
                imageLoader.loadBitmap(path, new ImageLoadListener7(25), new ResourceReadyDispatcher(this, 13));
            }
            return;
        }

        if (currentStickerId == 2) {
            if (customImageView != null) {
                applyImageUrl(path, customImageView, false);
            } else if (stickerView != null) {
                applyImageToSticker(path, stickerView, false);
            }
        }
    }

    public final void updateLayerNavigation() {
        if (stickerList == null) {
            return;
        }

        if (stickerList.size() > 1) {
            // The four flags follow the position of scrollDelta in stickerList: last, first or in
            // between. With two entries, the last position gives isBold false and the other three
            // true, and the first position gives isGlowing false and the other three true. Any
            // middle position clears all four, as does no selection yet (scrollDelta null).
            if (Objects.equals(EditorConstants.scrollDelta, stickerList.size() - 1)) {
                EditorConstants.isBold = false;
                EditorConstants.isGlowing = true;
                EditorConstants.isItalic = true;
                if (stickerList.size() == 2) {
                    EditorConstants.isUnderlined = true;
                } else {
                    EditorConstants.isUnderlined = false;
                }
            } else if (Objects.equals(EditorConstants.scrollDelta, 0)) {
                EditorConstants.isGlowing = false;
                EditorConstants.isBold = true;
                EditorConstants.isUnderlined = true;
                if (stickerList.size() == 2) {
                    EditorConstants.isItalic = true;
                } else {
                    EditorConstants.isItalic = false;
                }
            } else {
                EditorConstants.isGlowing = false;
                EditorConstants.isItalic = false;
                EditorConstants.isBold = false;
                EditorConstants.isUnderlined = false;
            }
        } else {
            // With zero or one entry every flag is true.
            EditorConstants.isGlowing = true;
            EditorConstants.isItalic = true;
            EditorConstants.isBold = true;
            EditorConstants.isUnderlined = true;
        }
    }

    public final void openWatermarkScreen() {
        // The page is reset before the attachment check, so it changes even when the screen is not
        // opened.
        currentPage = defaultPage;
        if (ActivityUtils.isContextAlive(activity) && isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("come_from", "water_mark");
            openPremiumScreen(bundle);
        }
    }

    public final void loadFrameImage(FrameImageSticker sticker) {
        // Frame sticker ids are 1-based. The view for id n is child n - 1 of frameStickerView.
        View stickerView = frameStickerView.getChildAt(sticker.getId() - 1);
        FrameLayout addImage = (FrameLayout) stickerView.findViewById(com.bg.socialcardmaker.R.id.layAddImage);
        RelativeLayout deleteImage = (RelativeLayout) stickerView.findViewById(com.bg.socialcardmaker.R.id.layEmptyImage);
        CustomImageView imageView = (CustomImageView) stickerView.findViewById(com.bg.socialcardmaker.R.id.customImage);

        // With no image, the CustomImageView is cleared and shown, layAddImage is hidden and
        // layEmptyImage is shown. No load is started.
        if (sticker.getStickerImage() == null || sticker.getStickerImage().isEmpty()) {
            imageView.setUrl("");
            imageView.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.GONE);
            deleteImage.setVisibility(View.VISIBLE);
            return;
        }

        imageLoader.loadImage(sticker.getStickerImage(), new ImageLoadCallback(this, sticker, addImage, deleteImage, imageView, stickerView, 1), new ImageSizeTransform(21), LoadPriority.IMMEDIATE);
    }

    @Override
    public final void onResultBundle(Bundle bundle, String name) {
        // name must be non-null. An empty name sends no event.
        if (!name.isEmpty()) {
            Analytics3.getSharedInstance().sendAnalyticsEvent(name, bundle);
        }
    }

    public final String resolveImagePath(String url) {
        // Only values without a file, http or https scheme are rewritten; anything else is
        // returned unchanged. A relative value becomes ApiConstants.baseUrl plus the value, unless
        // the template is offline.
        if (!url.startsWith("file://") && !url.startsWith("http://") && !url.startsWith("https://")) {
            if (templateData.getIsOffline() == 1) {
                // Offline templates: copy the bundled asset into the app folder and use its file URI.
                InputStream input = null;
                Context context = activity;
                String storageDir = FileUtils.externalStorageDir;
                // Offline templates ship their images as assets. The asset is copied to the same
                // relative path inside the app's root folder, and that file's URI is returned.
                File internal = new File(FileUtils.getInternalFolder(context, BusinessCardApplication.ROOT_FOLDER) + File.separator + url);
                // Any earlier copy is deleted first, so the asset is always written out fresh.
                if (internal.exists()) {
                    internal.exists();
                    internal.delete();
                    internal.exists();
                }
                try {
                    input = context.getAssets().open(url);
                    OutputStream output = new FileOutputStream(internal.getAbsoluteFile());
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer);
                        // A read of 0 or -1 ends the copy. The 1024-byte buffer only sets the
                        // chunk size, not a size limit.
                        if (read <= 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    input.close();
                    output.close();

                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This is reached even when opening or copying the asset threw, because the
                // exception is only logged.
                return FileUtils.addFileScheme(internal.getAbsolutePath());
            }

            url = ApiConstants.baseUrl + url;
        }

        return url;
    }

    public final void startExport() {
        // Set before the activity check, so it stays true even when no export starts.
        backgroundApplied = true;
        if (!ActivityUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }

        resetExportState();
        // A new ImageLoader2 picker is built for every export. Results reach colorPalette through its
        // callback.
        colorPicker = new ImageLoader2(activity);
        colorPicker.callback = colorPalette;
        colorPicker.generateMetadata = true;
        colorPicker.generateThumbnails = true;
        colorPicker.start();
    }

    // Applies one recorded change, selected by its action code, to a copy of the current template.
    public final void applyJsonChange(int type, SavedProject data) {
        try {
            if (backgroundInfo == null) {
                return;
            }
            SavedProject cloned = cloneTemplate(backgroundInfo);
            // The change fields are cleared on the copy so it holds only the resulting state, not
            // the change record it was cloned with.
            if (cloned != null) {
                cloned.setChangedImageStickerJson(null);
                cloned.setChangedStickerJson(null);
                cloned.setChangedTextJson(null);
                cloned.setChangedBackgroundJson(null);
                cloned.setChangedLayerJson(null);
                cloned.setChangedFrameStickerJson(null);
            }
            if (cloned == null) {
                return;
            }

            // Codes 0-3 are image stickers, 4-7 stickers, 8-11 text, 12 background, 14 layer
            // order, 15-18 pictograms and 19 frame images. Within each group the codes are add,
            // update, delete, update. A code not listed leaves the copy unchanged, but it still
            // replaces the template and redraws it.
            switch (type) {
                case 0:
                    if (cloned.getImageStickerJson() != null) {
                        cloned.getImageStickerJson().add(data.getChangedImageStickerJson());
                    }
                    break;
                case 1:
                    if (cloned.getImageStickerJson() != null && cloned.getImageStickerJson().size() > 0) {
                        Iterator<ImageSticker2> it = cloned.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            ImageSticker2 item = it.next();
                            if (item != null && item.getId() != null && data.getChangedImageStickerJson() != null && item.getId().equals(data.getChangedImageStickerJson().getId())) {
                                item.setAllValues(data.getChangedImageStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 2:
                    if (cloned.getImageStickerJson() != null && cloned.getImageStickerJson().size() > 0) {
                        Iterator<ImageSticker2> it = cloned.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            ImageSticker2 item = it.next();
                            if (item != null && item.getId() != null && data.getChangedImageStickerJson() != null && item.getId().equals(data.getChangedImageStickerJson().getId())) {
                                // Removing through the list rather than the iterator is only safe
                                // because of the break right after it. The iterator is never
                                // advanced again, so no ConcurrentModificationException is raised.
                                cloned.getImageStickerJson().remove(item);
                                break;
                            }
                        }
                    }
                    break;
                case 3:
                    if (cloned.getImageStickerJson() != null && cloned.getImageStickerJson().size() > 0) {
                        Iterator<ImageSticker2> it = cloned.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            ImageSticker2 item = it.next();
                            if (item != null && item.getId() != null && data.getChangedImageStickerJson() != null && item.getId().equals(data.getChangedImageStickerJson().getId())) {
                                item.setAllValues(data.getChangedImageStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 4:
                    if (cloned.getStickerJson() != null) {
                        cloned.getStickerJson().add(data.getChangedStickerJson());
                    }
                    break;
                case 5:
                    if (cloned.getStickerJson() != null && cloned.getStickerJson().size() > 0) {
                        Iterator<Sticker2> it = cloned.getStickerJson().iterator();
                        while (it.hasNext()) {
                            Sticker2 item = it.next();
                            if (item != null && item.getId() != null && data.getChangedStickerJson() != null && item.getId().equals(data.getChangedStickerJson().getId())) {
                                item.setAllValues(data.getChangedStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 6:
                    if (cloned.getStickerJson() != null && cloned.getStickerJson().size() > 0) {
                        Iterator<Sticker2> it = cloned.getStickerJson().iterator();
                        while (it.hasNext()) {
                            Sticker2 item = it.next();
                            if (item != null && item.getId() != null && data.getChangedStickerJson() != null && item.getId().equals(data.getChangedStickerJson().getId())) {
                                cloned.getStickerJson().remove(item);
                                break;
                            }
                        }
                    }
                    break;
                case 7:
                    if (cloned.getStickerJson() != null && cloned.getStickerJson().size() > 0) {
                        Iterator<Sticker2> it = cloned.getStickerJson().iterator();
                        while (it.hasNext()) {
                            Sticker2 item = it.next();
                            if (item != null && item.getId() != null && data.getChangedStickerJson() != null && item.getId().equals(data.getChangedStickerJson().getId())) {
                                item.setAllValues(data.getChangedStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 8:
                    if (cloned.getTextJson() != null) {
                        cloned.getTextJson().add(data.getChangedTextJson());
                    }
                    break;
                case 9:
                    if (cloned.getTextJson() != null && cloned.getTextJson().size() > 0) {
                        Iterator<TextJson> it = cloned.getTextJson().iterator();
                        while (it.hasNext()) {
                            TextJson item = it.next();
                            if (item != null && item.getId() != null && data.getChangedTextJson() != null && item.getId().equals(data.getChangedTextJson().getId())) {
                                // The changed text is cloned so the stored template does not share
                                // one TextJson instance with the change record. Later edits to
                                // either one then cannot leak into the other.
                                item.setAllValues(data.getChangedTextJson().clone());
                                break;
                            }
                        }
                    }
                    break;
                case 10:
                    if (cloned.getTextJson() != null && cloned.getTextJson().size() > 0) {
                        Iterator<TextJson> it = cloned.getTextJson().iterator();
                        while (it.hasNext()) {
                            TextJson item = it.next();
                            if (item != null && item.getId() != null && data.getChangedTextJson() != null && item.getId().equals(data.getChangedTextJson().getId())) {
                                cloned.getTextJson().remove(item);
                                break;
                            }
                        }
                    }
                    break;
                case 11:
                    if (cloned.getTextJson() != null && cloned.getTextJson().size() > 0) {
                        Iterator<TextJson> it = cloned.getTextJson().iterator();
                        while (it.hasNext()) {
                            TextJson item = it.next();
                            if (item != null && item.getId() != null && data.getChangedTextJson() != null && item.getId().equals(data.getChangedTextJson().getId())) {
                                item.setAllValues(data.getChangedTextJson().clone());
                                break;
                            }
                        }
                    }
                    break;
                case 12:
                    if (cloned.getBackgroundJson() != null) {
                        cloned.getBackgroundJson().setAllValues(data.getChangedBackgroundJson());
                    }
                    break;
                case 14:
                    if (cloned.getStickerJson() != null) {
                        // Runs only when the layer change carries a non-empty position list. Only
                        // the from and to entries are swapped. For example, from 0 and to 2 on [A,
                        // B, C] gives [C, B, A].
                        if (data.getChangedLayerJson() != null && data.getChangedLayerJson().getLayerPositionList() != null && data.getChangedLayerJson().getLayerPositionList().size() != 0) {
                            ArrayList<Sticker2> s = cloned.getStickerJson();
                            int startPos = data.getChangedLayerJson().getFromPosition();
                            int endPos = data.getChangedLayerJson().getToPosition();

                            if (s.size() >= startPos && s.size() >= endPos) {
                                Collections.swap(s, startPos, endPos);
                            }
                            cloned.setStickerJson(s);
                        }
                    }
                    break;
                case 15:
                    if (cloned.getPictogramStickerJson() != null) {
                        cloned.getPictogramStickerJson().add(data.getChangedPictogramStickerJson());
                    }
                    break;
                case 16:
                    if (cloned.getPictogramStickerJson() != null && cloned.getPictogramStickerJson().size() > 0) {
                        Iterator<PictogramSticker> it = cloned.getPictogramStickerJson().iterator();
                        while (it.hasNext()) {
                            PictogramSticker item = it.next();
                            if (item != null && item.getId() != null && data.getChangedPictogramStickerJson() != null && item.getId().equals(data.getChangedPictogramStickerJson().getId())) {
                                item.setAllValues(data.getChangedPictogramStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 17:
                    if (cloned.getPictogramStickerJson() != null && cloned.getPictogramStickerJson().size() > 0) {
                        Iterator<PictogramSticker> it = cloned.getPictogramStickerJson().iterator();
                        while (it.hasNext()) {
                            PictogramSticker item = it.next();
                            if (item != null && item.getId() != null && data.getChangedPictogramStickerJson() != null && item.getId().equals(data.getChangedPictogramStickerJson().getId())) {
                                cloned.getPictogramStickerJson().remove(item);
                                break;
                            }
                        }
                    }
                    break;
                case 18:
                    if (cloned.getPictogramStickerJson() != null && cloned.getPictogramStickerJson().size() > 0) {
                        Iterator<PictogramSticker> it = cloned.getPictogramStickerJson().iterator();
                        while (it.hasNext()) {
                            PictogramSticker item = it.next();
                            if (item != null && item.getId() != null && data.getChangedPictogramStickerJson() != null && item.getId().equals(data.getChangedPictogramStickerJson().getId())) {
                                item.setAllValues(data.getChangedPictogramStickerJson());
                                break;
                            }
                        }
                    }
                    break;
                case 19:
                    if (cloned.getFrameImageStickerJson() != null && cloned.getFrameImageStickerJson().size() > 0) {
                        Iterator<FrameImageSticker> it = cloned.getFrameImageStickerJson().iterator();
                        while (it.hasNext()) {
                            FrameImageSticker item = it.next();
                            if (item != null && item.getId() != null && data.getChangedFrameStickerJson() != null) {
                                data.getChangedFrameStickerJson().toString();
                                if (item.getId().equals(data.getChangedFrameStickerJson().getId())) {
                                    item.setAllValues(data.getChangedFrameStickerJson());
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
            // Both fields end up referring to the same copied template.
            backgroundInfo = cloned;
            lastJson = cloned;
            applyTemplateToCanvas();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onFontChanged(int fontIndex, String fontPath, Typeface typeface) {
        // The label is updated even when no text sticker is selected. Only a selected TextSticker
        // gets the new typeface, a resize and a redraw.
        EditorConstants.label = fontPath;
        backgroundApplied = true;

        try {
            if (stickerView != null) {
                Sticker s = stickerView.getCurrentSticker();
                if (s != null && s instanceof TextSticker) {
                    ((TextSticker) s).setTypeface(fontIndex, fontPath, typeface);
                    ((TextSticker) s).resizeText();
                    s.setIsFree(ApiConstants.defaultFree);
                    stickerView.postInvalidate();
                    applyStickerChange(11, s);
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /*
     * Editor screen for one card design. It holds the sticker layers, the background and filter
     * objects, the working bitmaps and the undo and redo lists. Everything here is dropped by
     * releaseResources.
     */
    public LinearLayout linearContainer;

    public EditorToolbar editorState;
    public WhiteBalanceFilter drawingHolder;
    public ArrayList stickerList2 = new ArrayList();
    public Bitmap bitmapSticker2 = null;
    public Bitmap bitmapSticker3 = null;
    public Bitmap bitmapSticker4 = null;
    public Bitmap bitmapSticker5 = null;
    public Bitmap bitmapSticker6 = null;
    public Bitmap bitmapSticker7 = null;
    public Bitmap backgroundBitmap7 = null;

    /**
     * Tears down the editor. Afterwards most fields are null, so a method called later must check
     * them for null. buildSaveData, syncStickerIndexes and openCustomRatio do check the fields
     * they start from.
     */
    public final void releaseResources() {
        // The hardware layer is turned off before the views and bitmaps it may draw are let go.
        setHardwareLayer(false);
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
        if (this.handler != null) {
            this.handler = null;
        }
        this.templateData = null;
        this.backgroundView = null;
        this.imageView = null;
        this.imageView2 = null;
        this.imageStickerView = null;
        this.stickerView = null;
        this.cardView = null;
        this.linearContainer = null;
        this.colorPicker = null;
        this.selectedSticker = null;
        this.redoStack = null;
        this.backgroundInfo = null;
        this.lastJson = null;
        this.backgroundSettings = null;
        this.layerState = null;
        this.stickerList2 = null;
        // Each bitmap is recycled and then nulled, so a second call finds null and skips it. On
        // Android, a view that still draws one of these bitmaps after this point fails on the
        // recycled bitmap.
        Bitmap bitmap = this.backgroundBitmap4;
        if (bitmap != null) {
            bitmap.recycle();
            this.backgroundBitmap4 = null;
        }
        Bitmap bitmap2 = this.backgroundBitmap5;
        if (bitmap2 != null) {
            bitmap2.recycle();
            this.backgroundBitmap5 = null;
        }
        Bitmap bitmap3 = this.backgroundBitmap3;
        if (bitmap3 != null) {
            bitmap3.recycle();
            this.backgroundBitmap3 = null;
        }
        Bitmap bitmap4 = this.backgroundBitmap6;
        if (bitmap4 != null) {
            bitmap4.recycle();
            this.backgroundBitmap6 = null;
        }
        Bitmap bitmap5 = this.backgroundBitmap7;
        if (bitmap5 != null) {
            bitmap5.recycle();
            this.backgroundBitmap7 = null;
        }
        Bitmap bitmap6 = this.backgroundCanvas;
        if (bitmap6 != null) {
            bitmap6.recycle();
            this.backgroundCanvas = null;
        }
        Bitmap bitmap7 = this.bitmapPreview;
        if (bitmap7 != null) {
            bitmap7.recycle();
            this.bitmapPreview = null;
        }
        Bitmap bitmap8 = this.backgroundBitmap;
        if (bitmap8 != null) {
            bitmap8.recycle();
            this.backgroundBitmap = null;
        }
        Bitmap bitmap9 = this.bitmapOverlay;
        if (bitmap9 != null) {
            bitmap9.recycle();
            this.bitmapOverlay = null;
        }
        Bitmap bitmap10 = this.bitmapFrame;
        if (bitmap10 != null) {
            bitmap10.recycle();
            this.bitmapFrame = null;
        }
        // From here on, isRecycled is also checked. A bitmap that is already recycled stays in its
        // field instead of being nulled.
        Bitmap bitmap11 = this.bitmapSticker1;
        if (bitmap11 != null && !bitmap11.isRecycled()) {
            this.bitmapSticker1.recycle();
            this.bitmapSticker1 = null;
        }
        Bitmap bitmap12 = this.bitmapSticker2;
        if (bitmap12 != null && !bitmap12.isRecycled()) {
            this.bitmapSticker2.recycle();
            this.bitmapSticker2 = null;
        }
        Bitmap bitmap13 = this.bitmapSticker3;
        if (bitmap13 != null && !bitmap13.isRecycled()) {
            this.bitmapSticker3.recycle();
            this.bitmapSticker3 = null;
        }
        Bitmap bitmap14 = this.bitmapSticker4;
        if (bitmap14 != null && !bitmap14.isRecycled()) {
            this.bitmapSticker4.recycle();
            this.bitmapSticker4 = null;
        }
        Bitmap bitmap15 = this.bitmapSticker5;
        if (bitmap15 != null && !bitmap15.isRecycled()) {
            this.bitmapSticker5.recycle();
            this.bitmapSticker5 = null;
        }
        Bitmap bitmap16 = this.bitmapSticker6;
        if (bitmap16 != null && !bitmap16.isRecycled()) {
            this.bitmapSticker6.recycle();
            this.bitmapSticker6 = null;
        }
        Bitmap bitmap17 = this.bitmapSticker7;
        if (bitmap17 != null && !bitmap17.isRecycled()) {
            this.bitmapSticker7.recycle();
            this.bitmapSticker7 = null;
        }
        Bitmap bitmap18 = this.bitmapSticker8;
        if (bitmap18 != null && !bitmap18.isRecycled()) {
            this.bitmapSticker8.recycle();
            this.bitmapSticker8 = null;
        }
        Bitmap bitmap19 = this.backgroundBitmap2;
        if (bitmap19 != null && !bitmap19.isRecycled()) {
            this.backgroundBitmap2.recycle();
            this.backgroundBitmap2 = null;
        }
        Bitmap bitmap20 = this.overlayBitmap;
        if (bitmap20 != null && !bitmap20.isRecycled()) {
            this.overlayBitmap.recycle();
            this.overlayBitmap = null;
        }
        Bitmap bitmap21 = this.bitmapPhoto;
        if (bitmap21 != null) {
            bitmap21.recycle();
            this.bitmapPhoto = null;
        }
        // The GPU image object is only dereferenced. Nothing is called on it.
        if (this.gpuImage != null) {
            this.gpuImage = null;
        }
        // The custom filter gets its own release call. Its field keeps the reference.
        CustomFilter filter = this.customFilter;
        if (filter != null) {
            filter.release();
        }
        // The redo list was set to null earlier in this method, so only the null check keeps its
        // branch from throwing. Any Throwable from clearing is printed and teardown goes on.
        ArrayList arrayList = this.historyStack;
        try {
            if (arrayList != null && arrayList.size() > 0) {
                arrayList.clear();
            }
            ArrayList arrayList2 = this.redoStack;
            if (arrayList2 != null && arrayList2.size() > 0) {
                this.redoStack.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (this.templateData != null) {
            this.templateData = null;
        }
        if (this.backgroundInfo != null) {
            this.backgroundInfo = null;
        }
        if (this.lastJson != null) {
            this.lastJson = null;
        }
        if (this.colorPicker != null) {
            this.colorPicker = null;
        }
        if (this.backgroundSettings != null) {
            this.backgroundSettings = null;
        }
        if (this.layerState != null) {
            this.layerState = null;
        }
        if (this.stickerList2 != null) {
            this.stickerList2 = null;
        }
        if (this.blurConfig != null) {
            this.blurConfig = null;
        }
        if (this.bgEditLayer != null) {
            this.bgEditLayer = null;
        }
        if (this.backgroundLoader != null) {
            this.backgroundLoader = null;
        }
        if (this.contrastFilter != null) {
            this.contrastFilter = null;
        }
        if (this.crosshatchFilter != null) {
            this.crosshatchFilter = null;
        }
        if (this.dilationFilter != null) {
            this.dilationFilter = null;
        }
        if (this.dissolveBlendFilter != null) {
            this.dissolveBlendFilter = null;
        }
        if (this.embossFilter != null) {
            this.embossFilter = null;
        }
        if (this.exposureFilter != null) {
            this.exposureFilter = null;
        }
        if (this.falseColorFilter != null) {
            this.falseColorFilter = null;
        }
        if (this.gammaFilter != null) {
            this.gammaFilter = null;
        }
        if (this.gaussianBlurFilter != null) {
            this.gaussianBlurFilter = null;
        }
        if (this.hazeFilter != null) {
            this.hazeFilter = null;
        }
        if (this.hueFilter != null) {
            this.hueFilter = null;
        }
        if (this.editorState != null) {
            this.editorState = null;
        }
        if (this.lookUpFilter != null) {
            this.lookUpFilter = null;
        }
        if (this.luminanceFilter != null) {
            this.luminanceFilter = null;
        }
        if (this.actionHistory != null) {
            this.actionHistory = null;
        }
        if (this.backgroundHelper != null) {
            this.backgroundHelper = null;
        }
        if (this.layerDrawer != null) {
            this.layerDrawer = null;
        }
        if (this.rgbDilationFilter != null) {
            this.rgbDilationFilter = null;
        }
        if (this.rgbFilter != null) {
            this.rgbFilter = null;
        }
        if (this.sepiaToneFilter != null) {
            this.sepiaToneFilter = null;
        }
        if (this.sobelEdgeGroup != null) {
            this.sobelEdgeGroup = null;
        }
        if (this.bitmapCache != null) {
            this.bitmapCache = null;
        }
        if (this.bottomPanel != null) {
            this.bottomPanel = null;
        }
        if (this.callbackHandler != null) {
            this.callbackHandler = null;
        }
        if (this.swirlFilter != null) {
            this.swirlFilter = null;
        }
        if (this.imageHelper != null) {
            this.imageHelper = null;
        }
        if (this.toneCurveFilter != null) {
            this.toneCurveFilter = null;
        }
        if (this.cardProcessor != null) {
            this.cardProcessor = null;
        }
        if (this.colorPicker2 != null) {
            this.colorPicker2 = null;
        }
        if (this.imageLoader2 != null) {
            this.imageLoader2 = null;
        }
        if (this.drawingHolder != null) {
            this.drawingHolder = null;
        }
        if (this.zoomBlurFilter != null) {
            this.zoomBlurFilter = null;
        }
    }

    /**
     * Builds a new SavedProject snapshot of the current design from backgroundInfo and the live
     * sticker views. It does nothing when templateData or backgroundInfo is null, which is the
     * case after releaseResources. The result is appended to the listener's list, not returned.
     */
    public final void buildSaveData(String sample) {
        float viewWidth;
        float viewHeight;
        if (this.templateData == null || this.backgroundInfo == null) {
            return;
        }
        // A new item is made on every call. An item handed to the listener earlier is not touched.
        this.templateData2 = new SavedProject();
        FrameJson frameJson = new FrameJson();

        BackgroundJson backgroundData = new BackgroundJson();

        ArrayList<ImageSticker2> imageStickers = new ArrayList();
        ArrayList<Sticker2> stickers = new ArrayList();
        ArrayList<PictogramSticker> pictograms = new ArrayList();
        ArrayList<TextJson> textJsons = new ArrayList();
        ArrayList customImages = new ArrayList();
        CanvasResizeRatioItem canvasRatio = new CanvasResizeRatioItem();
        if (this.backgroundInfo != null) {
            // As a side effect, the sample image path is also written back onto backgroundInfo.
            this.backgroundInfo.setSampleImg(sample);
            // The ratio is copied field by field into its own object. Without a ratio on
            // backgroundInfo, an empty CanvasResizeRatioItem is saved.
            if (this.backgroundInfo != null && this.backgroundInfo.getResizeRatioItem() != null) {
                canvasRatio.setNo(this.backgroundInfo.getResizeRatioItem().getNo());
                canvasRatio.setIcon(this.backgroundInfo.getResizeRatioItem().getIcon());
                canvasRatio.setName(this.backgroundInfo.getResizeRatioItem().getName());
                canvasRatio.setWidth(this.backgroundInfo.getResizeRatioItem().getWidth());
                canvasRatio.setHeight(this.backgroundInfo.getResizeRatioItem().getHeight());
            }
        }
        String saveFilePath = this.templateData.getSaveFilePath();
        this.templateData2.setSampleImg(sample);
        this.templateData2.setSaveFilePath(saveFilePath);
        // The preview flag is FALSE only when lastAction is 0 and the user has not bought ad-free.
        // Every other case saves TRUE.
        if (this.lastAction == 0 && !UserSession.getInstance().isPurchasedAdFree()) {
            this.templateData2.setPreviewOriginall(Boolean.FALSE);
        } else {
            this.templateData2.setPreviewOriginall(Boolean.TRUE);
        }

        this.templateData2.setShowLastEditDialog(false);
        this.templateData2.setIsFeatured(this.templateData.getIsFeatured());
        this.templateData2.setIsOffline(1);
        this.templateData2.setIsFree(this.lastAction);
        this.templateData2.setIsFree(1);
        this.templateData2.setJsonId(0);
        this.templateData2.setWidth(this.backgroundInfo.getWidth());
        this.templateData2.setHeight(this.backgroundInfo.getHeight());
        this.templateData2.setVersionCode(this.backgroundInfo.getVersionCode());
        // Canvas size is the card view's current size in pixels. It is 0 x 0 when the view is
        // null, and also before layout, where getWidth returns 0. The density saved with it lets
        // the size be scaled later.
        MyCardViewNew cardContainer = this.cardView;
        if (cardContainer != null) {
            viewWidth = cardContainer.getWidth();
            viewHeight = this.cardView.getHeight();
        } else {
            viewWidth = 0.0f;
            viewHeight = 0.0f;
        }
        this.templateData2.setCanvasWidth(viewWidth);
        this.templateData2.setCanvasHeight(viewHeight);
        this.templateData2.setCanvasDensity(density);
        // The frame part of the save holds only the background colour hex string.
        frameJson.setFrameImage(this.backgroundColorHex);
        int i = AppConstants.selectedPosition;
        // The path variable is reused here for the background image. It is null when there is no
        // background JSON or no image in it.
        if (this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getBackgroundImage() != null) {
            saveFilePath = this.backgroundInfo.getBackgroundJson().getBackgroundImage();
        } else {
            saveFilePath = null;
        }
        backgroundData.setBackgroundImage(saveFilePath);
        // Each background field falls back to a fixed value when there is no background JSON. The
        // fallbacks are 0, an empty string or null, 3 for the texture types and 0x270f for the
        // border solid colour.
        backgroundData.setBackgroundBlur(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBlur() : 0);
        backgroundData.setBackgroundFilterName(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundFilterName() : "");
        backgroundData.setBackgroundFilterIntensity(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundFilterIntensity() : 0);
        backgroundData.setBackgroundBlendName(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBlendName() : "");
        backgroundData.setBackgroundBlendOpacity(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBlendOpacity() : 0);
        backgroundData.setBackgroundImageScale(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundImageScale() : 0);
        backgroundData.setBackgroundTexture(this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getBackgroundTexture() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundTexture() : null);
        backgroundData.setBackgroundTextureType(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundTextureType() : 3);
        backgroundData.setBackgroundCustomFilterId(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId() : null);
        backgroundData.setBackgroundCustomFilterIntensity(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundCustomFilterIntensity() : 0);
        backgroundData.setBackgroundColor(this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getBackgroundColor() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundColor() : "");
        backgroundData.setObGradientColor(this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getObGradientColor() != null ? this.backgroundInfo.getBackgroundJson().getObGradientColor() : null);
        backgroundData.setBackgroundBorderEnabled(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().isBackgroundBorderEnabled() : false);
        backgroundData.setBackgroundBorderSize(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBorderSize() : 0);
        backgroundData.setBackgroundBorderSolidColor((this.backgroundInfo.getBackgroundJson() == null || this.backgroundInfo.getBackgroundJson().getBackgroundBorderSolidColor() == null) ? 0x270f : this.backgroundInfo.getBackgroundJson().getBackgroundBorderSolidColor());
        backgroundData.setBackgroundBorderGradientColor(this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getBackgroundBorderGradientColor() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBorderGradientColor() : null);
        backgroundData.setBackgroundBorderTexture(this.backgroundInfo.getBackgroundJson() != null && this.backgroundInfo.getBackgroundJson().getBackgroundBorderTexture() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBorderTexture() : "");
        backgroundData.setBackgroundBorderTextureType(this.backgroundInfo.getBackgroundJson() != null ? this.backgroundInfo.getBackgroundJson().getBackgroundBorderTextureType() : 3);
        // Image stickers are saved by writing each sticker's bitmap as a PNG under the app root
        // folder. The file is named after the current time in milliseconds. Each drawable must be
        // a BitmapDrawable, or the cast throws.
        StickerView imageStickerCanvas = this.imageStickerView;
        if (imageStickerCanvas != null) {
            imageStickerCanvas.getStickerCount();
            // The loop runs over a copy of the sticker list, so changes to the view's list do not
            // affect it.
            ArrayList items = new ArrayList(this.imageStickerView.getAllSticker());
            for (int index = 0; index < items.size(); index++) {
                StickerView imageCanvas = this.imageStickerView;
                if (imageCanvas != null) {
                    ImageSticker2 imageSticker = imageCanvas.toImageStickerData((Sticker) items.get(index));
                    Drawable drawable = ((Sticker) items.get(index)).getDrawable();
                    String fileName = Long.valueOf(System.currentTimeMillis()).toString();
                    String savedImagePath = FileUtils.addFileScheme(FileUtils.saveBitmapToInternal(this.activity, ((BitmapDrawable) drawable).getBitmap(), BusinessCardApplication.ROOT_FOLDER, fileName, Bitmap.CompressFormat.PNG));
                    imageSticker.setImageStickerImage(savedImagePath);
                    imageStickers.add(imageSticker);
                }
            }
        }
        // The sticker view is walked three times, and each pass keeps one type. DrawableSticker
        // goes to stickers, StickerItem goes to pictograms and TextSticker goes to text. A sticker
        // of any other type is not saved.
        StickerView stickerCanvas = this.stickerView;
        if (stickerCanvas != null) {
            stickerCanvas.getStickerCount();
            ArrayList items2 = new ArrayList(this.stickerView.getAllSticker());
            for (int index2 = 0; index2 < items2.size(); index2++) {
                Sticker sticker = (Sticker) items2.get(index2);
                if (sticker != null && (sticker instanceof DrawableSticker)) {
                    StickerView stickerLayer = this.stickerView;
                    if (stickerLayer != null) {
                        Sticker2 stickerData = stickerLayer.toStickerData(sticker);
                        // Remote sticker images are stored locally so the saved design points to a file
                        if (stickerData.getStickerImage() != null && !stickerData.getStickerImage().isEmpty() && (stickerData.getStickerImage().startsWith("http://") || stickerData.getStickerImage().startsWith("https://"))) {
                            Drawable originalDrawable = ((DrawableSticker) items2.get(index2)).getOriginalDrawable();
                            String imagePath = stickerData.getStickerImage();
                            // When the activity is not alive or there is no file storage, the
                            // remote URL is saved as it is.
                            if (ActivityUtils.isContextAlive(this.activity) && this.fileStorage != null) {
                                // The local name is the last part of the URL path. Two URLs that
                                // end in the same file name map to the same local file.
                                String fileName2 = FileUtils.getFileNameFromPath(imagePath);
                                String folderPath = this.activity.getFilesDir().getAbsolutePath() + "/" + BusinessCardApplication.ROOT_FOLDER;
                                String savePath = ViewUtils.joinPath(BillingUtils.startPath(folderPath), File.separator, fileName2);
                                FileUtils2 fileStorage = this.fileStorage;
                                fileStorage.getClass();
                                boolean exists = FileUtils2.pathExists(savePath);
                                // An existing file with that name is reused as it is, and only a
                                // missing one is written. The original drawable is saved, not the
                                // transformed one, and it must be a BitmapDrawable.
                                if (!exists) {
                                    Activity activity = this.activity;
                                    imagePath = FileUtils.addFileScheme(FileUtils.saveBitmapToFile(activity, ((BitmapDrawable) originalDrawable).getBitmap(), folderPath, fileName2));
                                } else {
                                    imagePath = FileUtils.addFileScheme(savePath);
                                }
                            }
                            stickerData.setStickerImage(imagePath);
                        }
                        stickers.add(stickerData);
                    }
                }
            }
        }
        StickerView pictogramCanvas = this.stickerView;
        if (pictogramCanvas != null) {
            pictogramCanvas.getStickerCount();
            ArrayList items3 = new ArrayList(this.stickerView.getAllSticker());
            for (int index = 0; index < items3.size(); index++) {
                Sticker sticker2 = (Sticker) items3.get(index);
                if (sticker2 != null && (sticker2 instanceof GridStickerDrawable)) {
                    StickerView pictogramLayer = this.stickerView;
                    if (pictogramLayer != null) {
                        PictogramSticker pictogram = pictogramLayer.toPictogramSticker(sticker2);
                        pictogram.getIconImage();
                        pictograms.add(pictogram);
                    }
                }
            }
        }
        StickerView textCanvas = this.stickerView;
        if (textCanvas != null) {
            textCanvas.getStickerCount();
            ArrayList items4 = new ArrayList(this.stickerView.getAllSticker());
            for (int index = 0; index < items4.size(); index++) {
                Sticker textSticker = (Sticker) items4.get(index);
                if (textSticker != null && (textSticker instanceof TextSticker)) {
                    TextJson textData = this.stickerView.toTextJson((TextSticker) textSticker);
                    textJsons.add(textData);
                }
            }
        }
        if (this.frameStickerView != null) {
            for (int frameIndex = 0; frameIndex < this.frameStickerView.getChildCount(); frameIndex++) {
                View child = this.frameStickerView.getChildAt(frameIndex).findViewById(com.bg.socialcardmaker.R.id.customImage);
                customImages.add(this.frameStickerView.toCustomImageModel((CustomImageView) child));
            }
        }
        // Frame image stickers are carried over from backgroundInfo only when the list has
        // entries. The saved item then refers to the same list object.
        if (this.backgroundInfo != null && this.backgroundInfo.getFrameImageStickerJson() != null && this.backgroundInfo.getFrameImageStickerJson().size() > 0) {
            this.templateData2.setFrameImageStickerJson(this.backgroundInfo.getFrameImageStickerJson());
        }
        this.templateData2.setFrameJson(frameJson);
        this.templateData2.setBackgroundJson(backgroundData);
        this.templateData2.setImageStickerJson(imageStickers);
        this.templateData2.setStickerJson(stickers);
        this.templateData2.setPictogramStickerJson(pictograms);
        this.templateData2.setTextJson(textJsons);
        this.templateData2.setResizeRatioItem(canvasRatio);
        // The listener must be an EditorFragment, or the cast throws. If its list is null, the
        // snapshot is dropped. Each call appends one more item, so two calls leave two entries.
        BackgroundCallback listener = this.listener;
        if (listener != null) {
            SavedProject payload = this.templateData2;
            EditorFragment editorCallback3 = (EditorFragment) listener;
            ArrayList list = editorCallback3.jsonObjectList;
            if (list != null && payload != null) {
                list.add(payload);
            }
        }

        this.templateData2.toString();
    }

    /**
     * Copies the saved stickerIndex from backgroundInfo's sticker and text entries onto live
     * stickers that have the same id. Live stickers without a match keep their current index. Any
     * exception is swallowed, so a failure partway leaves earlier stickers updated and later ones
     * not.
     */
    public final void syncStickerIndexes() {
        try {
            if (this.backgroundInfo != null && this.stickerView != null && this.stickerView.getAllSticker() != null) {
                if (this.backgroundInfo.getStickerJson() != null && this.backgroundInfo.getStickerJson().size() > 0) {
                    for (int index = 0; index < this.stickerView.getAllSticker().size(); index++) {
                        for (int j = 0; j < this.backgroundInfo.getStickerJson().size(); j++) {
                            // Entries with a null id are skipped. For each live sticker, the first
                            // entry with a matching id wins, because of the break.
                            if (this.backgroundInfo.getStickerJson().get(j) != null && this.stickerView.getAllSticker().get(index) != null && ((Sticker2) this.backgroundInfo.getStickerJson().get(j)).getId() != null && ((Sticker2) this.backgroundInfo.getStickerJson().get(j)).getId().intValue() == ((Sticker) this.stickerView.getAllSticker().get(index)).getId()) {
                                ((Sticker) this.stickerView.getAllSticker().get(index)).setIndex(((Sticker2) this.backgroundInfo.getStickerJson().get(j)).getStickerIndex());
                                break;
                            }
                        }
                    }
                }
                // Text entries are matched against every live sticker in a second pass. A sticker
                // whose id matches both a sticker entry and a text entry ends up with the text
                // entry's index.
                if (this.backgroundInfo.getTextJson() != null && this.backgroundInfo.getTextJson().size() > 0) {
                    for (int index = 0; index < this.stickerView.getAllSticker().size(); index++) {
                        for (int j = 0; j < this.backgroundInfo.getTextJson().size(); j++) {
                            if (this.backgroundInfo.getTextJson().get(j) != null && this.stickerView.getAllSticker().get(index) != null && ((TextJson) this.backgroundInfo.getTextJson().get(j)).getId() != null && ((TextJson) this.backgroundInfo.getTextJson().get(j)).getId().intValue() == ((Sticker) this.stickerView.getAllSticker().get(index)).getId()) {
                                ((Sticker) this.stickerView.getAllSticker().get(index)).setIndex(((TextJson) this.backgroundInfo.getTextJson().get(j)).getStickerIndex());
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public final void dismissOverlay() {
        removeOverlayView();
        notifyListenerChanged();
    }

    /**
     * Starts the custom ratio screen. The pending flag is cleared even when backgroundInfo is
     * null, and in that case nothing else happens.
     */
    public final void openCustomRatio() {
        this.customRatioPending = false;
        if (this.backgroundInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putFloat("sample_width", this.backgroundInfo.getWidth());
            bundle.putFloat("sample_height", this.backgroundInfo.getHeight());
            // With no saved ratio number, the host gets id -1 and an empty CanvasResizeRatioItem in
            // place of the saved ratio.
            if (this.backgroundInfo.getResizeRatioItem() != null && this.backgroundInfo.getResizeRatioItem().getNo() != null) {
                bundle.putInt("custom_ratio_id", this.backgroundInfo.getResizeRatioItem().getNo().intValue());
                bundle.putSerializable("custom_ratio", this.backgroundInfo.getResizeRatioItem());
            } else {
                bundle.putInt("custom_ratio_id", -1);
                bundle.putSerializable("custom_ratio", new CanvasResizeRatioItem());
            }
            // The mode is set before notifying the host, so code reached from notifyHost already
            // sees mode 12.
            this.currentMode = 12;
            notifyHost(12, bundle);
            updateEmptyState();
            // Sticker touch is turned off while the ratio screen is open.
            setStickersTouchEnabled(false);
        }
    }

    /*
     * Editor screen for a card: it owns the zoomable canvas, the sticker views and the border view,
     * and handles their click, selection and navigation callbacks.
     */
    public RelativeLayout backgroundLayout;

    public SavedProject currentProject;
    public CustomBorderImageView customBorderImageView;
    public Object bottomPanelFragment;
    public RelativeLayout mainView;
    public CustomImageView custom_view;
    public boolean is_position_change = false;
    public Bitmap borderBitmap = null;
    public boolean isRefreshPending = false;
    public boolean isToggleLocked = false;
    public boolean isBorderApplied = false;

    /**
     * Does nothing unless borderView, custom_view and mainView are all non-null. The early returns
     * come before any flag is changed, so a partly set up screen keeps its old border state.
     */
    public final void resetBorderView() {

        if (this.borderView != null) {

            if (this.custom_view == null) return;

            if (this.mainView == null) return;

            this.borderView.showBorder = false;
            this.borderView.isTouching = false;
            this.borderView.isMoving = false;
            // Move every handle off screen
            for (ImageView controlPoint : (ArrayList<ImageView>) this.borderView.handles) {
                controlPoint.setX(-100.0f);
                controlPoint.setY(-100.0f);
            }
            // postInvalidate only schedules a redraw, so it can be called off the UI thread. The
            // zoom, layout and mask set after it apply to the next draw.
            this.borderView.postInvalidate();
            this.borderView.setZoomScale(zoomLayout.getCurrentZoom());
            this.borderView.setCustomRelativeLayout(this.custom_view);
            this.borderView.setParentViewMask(this.mainView);
        }
    }

    /**
     * Moves and resizes stickers that are already in the views to match the saved project. Saved
     * entries with no live sticker of the same id are ignored. When getReEdited() is false the
     * sticker keeps its current position; when it is true the saved position is used. Either way
     * the ratios scale the result.
     */
    public final void applyTemplate(SavedProject savedProject, float xPosRatio, float yPosRatio, float widthRatio, float heightRatio, boolean isFrameRefresh) {
        if (savedProject.getBackgroundJson() != null && savedProject.getBackgroundJson().isBackgroundBorderEnabled()) {
            // Version 58 templates apply the border size once the layout is posted
            if (savedProject.getVersionCode() == 58) {
                int backgroundBorderSize = savedProject.getBackgroundJson().getBackgroundBorderSize();
                View view = this.backgroundLayout;
                if (view != null) {
                    // Posting defers the border size until backgroundLayout has run its queued
                    // layout work. If backgroundLayout is null, no border size is applied for this
                    // version.
                    view.post(new BorderLayoutTask(this, backgroundBorderSize, 1));
                }
            } else {
                postUpdate(savedProject.getBackgroundJson().getBackgroundBorderSize());
            }
        }

        StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            for (Sticker sticker : stickerView.getAllSticker()) {
                if (sticker != null && savedProject.getStickerJson() != null && (sticker instanceof StickerDrawable)) {
                    for (Sticker2 sticker2 : savedProject.getStickerJson()) {
                        // An entry is used only when its id, x, y and angle are all present. If
                        // any one is null, that sticker is left where it is.
                        if (sticker2 != null && sticker2.getId() != null && sticker2.getId() == sticker.getId() && sticker2.getXPos() != null && sticker2.getYPos() != null && sticker2.getAngle() != null) {
                            float templateXpos = sticker2.getXPos();
                            float templateYpos = sticker2.getYPos();
                            float templateAngle = sticker2.getAngle().floatValue();
                            // The first-draw size is recorded before the saved width and height
                            // are applied below. Stroked stickers use their stroked size rather
                            // than the bare bounds.
                            if (sticker.isStickerStrokeEnable()) {
                                sticker.setStickerFirstTimeDrawWidth(this.stickerView.getStrokedStickerSize(sticker)[0]);
                                sticker.setStickerFirstTimeDrawHeight(this.stickerView.getStrokedStickerSize(sticker)[1]);
                            } else {
                                sticker.setStickerFirstTimeDrawWidth(sticker.getBound().width());
                                sticker.setStickerFirstTimeDrawHeight(sticker.getBound().height());
                            }
                            sticker.setOldStrokeSize(0);
                            ((StickerDrawable) sticker).setStickerWidthAndHeight(sticker2.getWidth(), sticker2.getHeight());
                            if (!sticker2.getReEdited()) {
                                StickerView stickerView2 = this.stickerView;
                                float stickerXpos = sticker.getStickerXpos();
                                float stickerYpos = sticker.getStickerYpos();
                                // The ratios are written to the view and also passed to the task,
                                // so both see the same values when the task runs later.
                                stickerView2.xPosRatio = xPosRatio;
                                stickerView2.yPosRatio = yPosRatio;
                                stickerView2.post(new StickerTransformTask(stickerView2, sticker, stickerXpos, stickerYpos, xPosRatio, yPosRatio, widthRatio, heightRatio, templateAngle, isFrameRefresh, true, 0));
                            } else {
                                StickerView stickerView3 = this.stickerView;
                                stickerView3.xPosRatio = xPosRatio;
                                stickerView3.yPosRatio = yPosRatio;
                                stickerView3.post(new StickerTransformTask(stickerView3, sticker, templateXpos, templateYpos, xPosRatio, yPosRatio, widthRatio, heightRatio, templateAngle, isFrameRefresh, false, 0));
                            }
                        }
                    }
                }
            }
        }
        StickerView stickerView4 = this.stickerView;
        if (stickerView4 != null) {
            for (Sticker sticker3 : stickerView4.getAllSticker()) {
                if (sticker3 != null && savedProject.getTextJson() != null && (sticker3 instanceof TextSticker)) {
                    for (TextJson textJson : savedProject.getTextJson()) {
                        if (textJson != null && textJson.getId() != null && textJson.getId() == sticker3.getId() && textJson.getXPos() != null && textJson.getYPos() != null && textJson.getAngle() != null) {
                            float textXpos = textJson.getXPos();
                            float textYpos = textJson.getYPos();
                            float textAngle = textJson.getAngle().floatValue();
                            if (!textJson.getReEdited()) {
                                TextSticker textSticker = (TextSticker) sticker3;
                                // Text that was not re-edited stores its size in pixels. For
                                // example, a saved 48 at density 2.0 gives a maximum of 24. This
                                // relies on density having been set beforehand.
                                textSticker.setMaxTextSize(((float) textJson.getSize()) / density);
                                textSticker.resizeText();
                                StickerView stickerView5 = this.stickerView;
                                float stickerXpos2 = sticker3.getStickerXpos();
                                float stickerYpos2 = sticker3.getStickerYpos();
                                stickerView5.xPosRatio = xPosRatio;
                                stickerView5.yPosRatio = yPosRatio;
                                stickerView5.post(new StickerTransformTask(stickerView5, sticker3, stickerXpos2, stickerYpos2, xPosRatio, yPosRatio, widthRatio, heightRatio, textAngle, isFrameRefresh, true, 1));
                            } else {
                                TextSticker textSticker2 = (TextSticker) sticker3;
                                // Re-edited text uses the saved size unscaled. Its line spacing is
                                // applied as extra spacing only, because the multiplier stays at
                                // 1.0.
                                textSticker2.setMaxTextSize((float) textJson.getSize());
                                if (textJson.getLine_spacing() != null) {
                                    textSticker2.setLineSpacing(textJson.getLine_spacing(), 1.0f);
                                }
                                textSticker2.resizeText();
                                StickerView stickerView6 = this.stickerView;
                                stickerView6.xPosRatio = xPosRatio;
                                stickerView6.yPosRatio = yPosRatio;
                                stickerView6.post(new StickerTransformTask(stickerView6, sticker3, textXpos, textYpos, xPosRatio, yPosRatio, widthRatio, heightRatio, textAngle, isFrameRefresh, false, 1));

                            }
                        }
                    }
                }
            }
        }
        // Pictograms are rebuilt rather than moved. Entries with a null or empty icon path are
        // skipped, and the stickers for them are not removed.
        if (savedProject.getPictogramStickerJson() != null) {
            ArrayList<PictogramSticker> pictogramStickerJsonArrayList = savedProject.getPictogramStickerJson();
            if (pictogramStickerJsonArrayList != null && pictogramStickerJsonArrayList.size() > 0) {
                for (PictogramSticker pictogramSticker : pictogramStickerJsonArrayList) {
                    if (pictogramSticker != null && pictogramSticker.getIconImage() != null && pictogramSticker.getIconImage().length() > 0) {
                        float sourceIconWidth = pictogramSticker.getSourceIconWidth();
                        float sourceIconHeight = pictogramSticker.getSourceIconHeight();
                        float xPos = pictogramSticker.getXPos();
                        float yPos = pictogramSticker.getYPos();
                        double angle = pictogramSticker.getAngle();
                        ArrayList<PictogramSticker> pictogramStickerJsonArrayList2 = pictogramStickerJsonArrayList;
                        // The old sticker is removed at once, but its replacement arrives only
                        // after the posted task or the network load completes. Until then the
                        // sticker is missing from the view.
                        this.stickerView.removeStickerById(pictogramSticker.getId());

                        if (pictogramSticker.getIconImage().startsWith("file://")) {
                            try {
                                // new Handler() binds to the calling thread's Looper, so this must
                                // run on a Looper thread. Even a delay of 0 runs the task after
                                // the current message. Only this branch catches a failure.
                                new Handler().postDelayed(new StickerLoadTask(this, pictogramSticker, savedProject, sourceIconWidth, sourceIconHeight, pictogramStickerJsonArrayList2, xPos, yPos, angle, 0, 0, 0), 0L);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        } else if (pictogramSticker.getIconImage().startsWith("http://") || pictogramSticker.getIconImage().startsWith("https://")) {
                            ImageLoader3 imageLoader2 = this.imageLoader;
                            String iconImage = pictogramSticker.getIconImage();
                            PictogramLoadListener callback = new PictogramLoadListener(this, pictogramSticker, savedProject, sourceIconWidth, sourceIconHeight, pictogramStickerJsonArrayList2, xPos, yPos, angle, 0, 0);
                            ImageResourceTarget pictogramErrorListener = new ImageResourceTarget(19);
                            // Remote icons load with IMMEDIATE priority. Pictograms from different
                            // sources can finish in any order.
                            imageLoader2.loadImage(iconImage, callback, pictogramErrorListener, LoadPriority.IMMEDIATE);
                        } else {
                            new Handler().postDelayed(new StickerLoadTask(this, pictogramSticker, savedProject, sourceIconWidth, sourceIconHeight, pictogramStickerJsonArrayList2, xPos, yPos, angle, 0, 0, 1), 0L);
                        }
                    }
                }
            }
        }
        if (savedProject.getFrameImageStickerJson() != null && this.frameStickerView != null) {
            for (FrameImageSticker frameImageSticker : savedProject.getFrameImageStickerJson()) {
                if (frameImageSticker != null && frameImageSticker.getId() != null) {
                    // Frame sticker ids are 1-based, so id 1 maps to child 0.
                    View childAt = this.frameStickerView.getChildAt(frameImageSticker.getId() - 1);
                    float xPos2 = frameImageSticker.getXPos();
                    float yPos2 = frameImageSticker.getYPos();
                    float angle2 = frameImageSticker.getAngle().floatValue();
                    float width2 = frameImageSticker.getWidth();
                    float height2 = frameImageSticker.getHeight();
                    // When the frame is not re-edited, its own size, position and angle are passed
                    // again as the image values. Re-edited frames carry separate stored image
                    // values.
                    if (!frameImageSticker.getReEdited()) {
                        StickerView stickerView8 = this.frameStickerView;
                        float canvasWidth = savedProject.getCanvasWidth();
                        float canvasHeight = savedProject.getCanvasHeight();
                        stickerView8.xPosRatio = xPosRatio;
                        stickerView8.yPosRatio = yPosRatio;
                        stickerView8.post(new FrameImageLayoutTask(stickerView8, childAt, xPos2, yPos2, canvasWidth, canvasHeight, xPosRatio, yPosRatio, widthRatio, heightRatio, angle2, width2, height2, width2, height2, 0f, 0f, 0f, isFrameRefresh));
                    } else {
                        float imageXPos = frameImageSticker.getImageXPos();
                        float imageYPos = frameImageSticker.getImageYPos();
                        float imageAngle = frameImageSticker.getImageAngle();
                        float imageWidth = frameImageSticker.getImageWidth();
                        float imageHeight = frameImageSticker.getImageHeight();
                        StickerView stickerView9 = this.frameStickerView;
                        float canvasWidth2 = savedProject.getCanvasWidth();
                        float canvasHeight2 = savedProject.getCanvasHeight();
                        stickerView9.xPosRatio = xPosRatio;
                        stickerView9.yPosRatio = yPosRatio;
                        stickerView9.post(new FrameImageLayoutTask(stickerView9, childAt, xPos2, yPos2, canvasWidth2, canvasHeight2, xPosRatio, yPosRatio, widthRatio, heightRatio, angle2, width2, height2, imageWidth, imageHeight, imageXPos, imageYPos, imageAngle, isFrameRefresh));
                    }
                }
            }
        }
    }

    /**
     * Switches the loading state and ignores further calls while isToggleLocked is true. The lock
     * is set before a task is posted to run 500 ms later.
     */
    public final void toggleEditMode() {
        if (!this.isToggleLocked) {
            if (this.isLoading) {
                setLoading(false);
            } else {
                setLoading(true);
            }
            this.isToggleLocked = true;
            getHandler().postDelayed(new DeferredFragmentTask(this, 8), 500L);
        }
    }

    /**
     * The global colorName and is_position_change are always reset, even when no drawable sticker
     * is selected. Text stickers keep their color.
     */
    public final void clearColorSelection() {
        ColorEditorFragment3 colorEditorFragment3;

        ViewDefaults.colorName = "";
        this.is_position_change = true;

        StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            Sticker currentSticker = stickerView.getCurrentSticker();

            if (currentSticker != null) {
                if (currentSticker instanceof StickerDrawable) {
                    currentSticker.setStickerColorChange(true);
                    currentSticker.setColor(-2);
                    // The same value is set on the sticker and applied through the view, so the
                    // stored color matches what is drawn.
                    this.stickerView.applyStickerColor(-2, currentSticker);
                    this.stickerView.postInvalidate();
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        StickerEditFragment2 opacityEditorFragment = (StickerEditFragment2) supportFragmentManager.findFragmentByTag(StickerEditFragment2.class.getName());
                        // The color editor is a child of StickerEditFragment2 and is refreshed
                        // only when that parent is ready. If either fragment is absent, the
                        // refresh is skipped.
                        if (opacityEditorFragment != null && opacityEditorFragment.isReady() && (colorEditorFragment3 = (ColorEditorFragment3) opacityEditorFragment.getChildFragmentManager().findFragmentByTag(ColorEditorFragment3.class.getName())) != null) {
                            colorEditorFragment3.refreshColors();
                        }
                    }
                }
            }
        }
    }

    public Object scaleSettings;
    public Object bgColorPicker;
    public RelativeLayout bottomLayout;
    public Object bitmapHolder;
    public Object panelController;
    public Object panelAdapter;
    public Object borderColorPicker;
    public int layoutMode = 1;
    public TypedHolder typedHolder = null;
    public final ArrayList itemList = new ArrayList<>();
    public boolean templateLoaded = false;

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
                                    imageLoader.loadSticker(frameImageSticker.getStickerImage(), new StickerImageLoadListener(this, frameImageSticker, frameLayout, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle), new ImageResourceTarget(13), LoadPriority.IMMEDIATE);

                                } else {
                                    imageLoader.loadSticker(frameImageSticker.getStickerImage(), new StickerImageLoadListener2(this, customImView, frameImageSticker, frameLayout, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, savedProject, isScaleType, matrixValues, frameWidth, frameHeight), new ImageResourceTarget(14), LoadPriority.IMMEDIATE);

                                }
                            }

                        } else if (frameImageSticker.getStickerImage().startsWith("http://") || frameImageSticker.getStickerImage().startsWith("https://")) {
                            imageLoader.loadRemote(frameImageSticker.getStickerImage(), new StickerImageLoadListener2(this, customImView, frameImageSticker, frameLayout, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, savedProject, isScaleType, matrixValues, frameWidth, frameHeight), new ImageResourceTarget(15), LoadPriority.IMMEDIATE);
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

                                        final StickerDrawable stickerDrawable = new DrawableSticker(bitmapDrawable, width, height);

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
                                imageLoader.loadWithListener(sticker.getStickerImage(), new StickerLoadListener3(this, width, height, sticker, jsonList, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, 0), new ImageResourceTarget(16), LoadPriority.IMMEDIATE);
                            } else {
                                if (savedProject.getIsOffline() == 0) {
                                    // Relative paths load from the base URL when online. Offline
                                    // projects open them as app assets.
                                    imageLoader.loadWithListener(AppConstants3.baseUrl + sticker.getStickerImage(), new StickerLoadListener3(this, width, height, sticker, jsonList, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, 1), new ImageResourceTarget(17), LoadPriority.IMMEDIATE);
                                } else {
                                    try {
                                        final StickerDrawable stickerDrawable = new DrawableSticker(Drawable.createFromStream(activity.getAssets().open(sticker.getStickerImage()), null));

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
                                imageLoader.loadWithListener(sticker.getIconImage(), new PictogramLoadListener(this, sticker, savedProject, sourceIconWidth, sourceIconHeight, jsonList, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle), new ImageResourceTarget(18), LoadPriority.IMMEDIATE);
                            } else {
                                new Handler().postDelayed(new StickerRenderTask(this, sticker, savedProject, sourceIconWidth, sourceIconHeight, jsonList, xPos, yPos, bgWidth, bgHeight, txtWidth, txtHeight, angle, 1), 0);
                            }

                        }


                    }
                }
            }

        }

    }

    /*
     * The fragment hosting the sticker canvas. It also receives editor, sticker-selection, click and
     * navigation callbacks, and it loads saved sticker data into the shared ViewDefaults fields.
     */
    public Bitmap cachedOverlay = null;

    /**
     * Once true, confirmMaskSave shows no further confirm dialog until something sets it back to
     * false.
     */
    public boolean dirty = false;

    @Override
    public final void onFragmentShown(AppActivity activity, String type) {
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) return;
        
        KeyboardUtils.hide(activity);
        Bundle b = new Bundle();
        // A null or empty type is reported as "bg_remove".
        b.putString("come_from", type == null || type.isEmpty() ? "bg_remove" : type);
        b.putString("extra_parameter_2", "editor_screen");
        b.putString("screen_name", "bg_remover_screen");
        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, b, new ProActivityCallback(activity, b, 2));
    }

    public final void confirmMaskSave(){
        // Runs only in mask mode with a StickerDrawable selected. finishMaskEditing at the end
        // runs in every case, including when this check fails.
        if(stickerView != null && stickerView.maskMode && stickerView.getCurrentSticker() != null && stickerView.getCurrentSticker() instanceof StickerDrawable){
            // The listener must be an EditorFragment here. Any other EditorListener makes the cast
            // throw.
            if(this.listener != null) (
                    (EditorFragment)this.listener)
                    .refreshControls(true, false);

            // The dialog opens only while dirty is false. The flag is set before the dialog is
            // built, so a second call cannot stack another confirm dialog.
            if(!dirty){
                try {
                    if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                        MessageDialogFragment confirmMask = MessageDialogFragment.newConfirm(getString(com.bg.socialcardmaker.R.string.dialog_confirm), "Are you sure you want to save mask image?", getString(com.bg.socialcardmaker.R.string.yes), getString(com.bg.socialcardmaker.R.string.no));
                        confirmMask.listener = new EditorCallbacks2(this);
                        dirty = true;
                        Dialog dialog = confirmMask.createDialog(activity);
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }

            // Reset mode buttons in the sticker mask fragment
            androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                StickerEditFragment2 stickerFrag = (StickerEditFragment2) fm.findFragmentByTag(StickerEditFragment2.class.getName());
                if (stickerFrag != null) {
                    try {
                        // The child fragment manager is used only once the sticker fragment
                        // reports it is ready.
                        if (stickerFrag.isReady()) {
                            StickerMaskFragment maskFrag = (StickerMaskFragment) stickerFrag.getChildFragmentManager().findFragmentByTag(StickerMaskFragment.class.getName());
                            if (maskFrag != null) maskFrag.resetButtonStates();
                        }
                    } catch (Throwable e) { e.printStackTrace(); }
                }
            }
        }
        finishMaskEditing();


    }

    /**
     * Clears the pending mask colour and gradient in ViewDefaults, which applyStickerData fills
     * from a logo sticker. It marks the background as applied even when no sticker is selected.
     */
    /**
     * Ends mask editing on this page: brush input off, sticker touch back on, the shadow and
     * stroke that masking switched off restored, and the host's pager input back.
     */
    public final void finishMaskEditing() {
        if (stickerView != null) {
            stickerView.setMaskEditEnabled(false);
            stickerView.setTouchEnable(true);
            if (shadowWasEnabled) {
                stickerView.setStickerShadowEnable(true);
            }
            if (strokeWasEnabled) {
                stickerView.setStickerStrokeEnable(true);
            }
            stickerView.postInvalidate();
        }
        shadowWasEnabled = false;
        strokeWasEnabled = false;
        if (listener != null) {
            listener.isMaskingActive = false;
            listener.setPagerUserInput(true);
        }
    }

    public final void clearMask(){

        ViewDefaults.pendingGradientExtra = "";
        ViewDefaults.pendingBorderInfoNullable = null;
        backgroundApplied = true;
        if (stickerView != null) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker != null) {
                if (currentSticker instanceof StickerDrawable) {

                    // The gradient is cleared on the sticker before the view applies it, and the
                    // -2 colour is set on both the sticker and the view. This keeps the model and
                    // the drawn mask in agreement.
                    currentSticker.setStickerMaskObGradientColor(null);
                    currentSticker.setStickerMaskColor(-2);
                    stickerView.applyMaskGradient(currentSticker, null);
                    stickerView.getCurrentSticker().setStickerMaskObGradientColor(null);
                    stickerView.applyMaskColor(-2, currentSticker);
                    stickerView.postInvalidate();

                    // Nested option fragments are refreshed so that their controls show the
                    // cleared mask, and then the sticker list is refreshed.
                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    if (fm != null) {
                        StickerEditFragment2 stickerFrag = (StickerEditFragment2) fm.findFragmentByTag(StickerEditFragment2.class.getName());
                        if (stickerFrag != null) stickerFrag.refreshColorFragments();
                    }

                    refreshStickerList();

                }
            }
        }

    }

    // Copies saved sticker data into ViewDefaults and hands it to the matching option fragment:
    // restored there when restoreOptions is set, otherwise only stored on it.
    public final void applyStickerData(TextJson textSticker, Sticker2 logoSticker, PictogramSticker pictogramSticker, boolean restoreOptions, BackgroundJson backgroundJson, FrameImageSticker frameSticker) {
            // Each sticker block is independent and guarded on its own, so any mix of arguments
            // may be null. Blocks run in a fixed order, and later ones overwrite shared
            // ViewDefaults fields that earlier ones set, such as zoomLevel.
            if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded() && textSticker != null) {
                ViewDefaults.zoomLevel = textSticker.getStickerType();
                if (textSticker.getShadowDistance() != null) {
                    textSticker.getShadowDistance().floatValue();
                }

                ViewDefaults.fontName = textSticker.getFontName() != null ? textSticker.getFontName() : "";
                ViewDefaults.currentOpacity = textSticker.getOpacity() != null ? textSticker.getOpacity() : 100.0F;
                ViewDefaults.letterSpacing = textSticker.getLatter_spacing() != null ? textSticker.getLatter_spacing() : 0.0F;
                ViewDefaults.textLineSpacing = textSticker.getLine_spacing() != null ? textSticker.getLine_spacing() : 0.0F;
                if (textSticker.getAngle() != null) {
                    textSticker.getAngle().floatValue();
                }

                // A size of -1 marks "no size" and falls back to 20 before the density and clamp
                // steps below.
                ViewDefaults.textSize = textSticker.getSize() != -1.0F ? textSticker.getSize() : 20.0F;
                ViewDefaults.textStyle = textSticker.getTextStyle() != null ? textSticker.getTextStyle() : 0;
                ViewDefaults.textAlign = textSticker.getTextAlign() != null ? textSticker.getTextAlign() : 2;
                // Bold and italic are on only when the stored flag is exactly 1. Any other value,
                // or null, turns them off.
                ViewDefaults.textBold = textSticker.getIsTextBold() != null && textSticker.getIsTextBold() == 1;
                ViewDefaults.textItalic = textSticker.getIsTextItalic() != null && textSticker.getIsTextItalic() == 1;
                ViewDefaults.textUnderline = textSticker.getUnderline() != null ? textSticker.getUnderline() : false;
                ViewDefaults.textStyle = textSticker.getTextStyle() != null ? textSticker.getTextStyle() : 0;
                // A missing angle falls back to 360. Logo and pictogram angles do the same, while
                // the frame image angle falls back to 180.
                ViewDefaults.textAngle = textSticker.getAngle() != null ? textSticker.getAngle().floatValue() : 360.0F;
                if (textSticker.getxAngle() != null) {
                    textSticker.getxAngle().floatValue();
                }

                if (textSticker.getyAngle() != null) {
                    textSticker.getyAngle().floatValue();
                }

                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // the stored code is normalized first. A null colour falls back to -2, the same
                // value the frame block uses when its colour is absent.
                ViewDefaults.textColor = textSticker.getColor() != null ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getColor())) : -2;
                ViewDefaults.textGradientColor = textSticker.getTextOBGradientColor() != null ? textSticker.getTextOBGradientColor() : null;
                ViewDefaults.textTextureImage = textSticker.getTextureImage() != null ? textSticker.getTextureImage() : "";
                ViewDefaults.textTextureValue = textSticker.getTextureValue() != null ? textSticker.getTextureValue() : 3;
                ViewDefaults.textShadowEnabled = textSticker.isShadowEnable() != null && textSticker.isShadowEnable() == 1;
                // A null field here keeps whatever the previous sticker left in ViewDefaults
                // instead of a default. The same holds for every assignment that falls back to its
                // own ViewDefaults field.
                ViewDefaults.textShadowColor = textSticker.getShadowColor() != null ? AppUtils2.normalizeColorCode(textSticker.getShadowColor()) : ViewDefaults.textShadowColor;
                ViewDefaults.textShadowRadius = textSticker.getShadowRadius() != null ? textSticker.getShadowRadius().floatValue() : ViewDefaults.textShadowRadius;
                ViewDefaults.textShadowOpacity = textSticker.getShadowOpacity();
                textSticker.toString();
                ViewDefaults.textCurve = textSticker.getCurve() != null ? textSticker.getCurve().floatValue() : 0.0F;
                ViewDefaults.textAutoAlignment = textSticker.getAutoAlignment() != null ? textSticker.getAutoAlignment().floatValue() : 0.0F;
                ViewDefaults.textCurrentType = textSticker.getCurrentType() != null ? textSticker.getCurrentType() : 3;
                ViewDefaults.textBlendFilter = textSticker.getBlendFilter() != null ? textSticker.getBlendFilter() : ViewDefaults.textBlendFilter;
                ViewDefaults.textStrokeEnabled = textSticker.getTextStroke() != null && textSticker.getTextStroke().getIsStrokeEnable() != null ? textSticker.getTextStroke().getIsStrokeEnable() == 1 : ViewDefaults.textStrokeEnabled;
                // Each stroke flag becomes 1 when the matching stroke object is present, whatever
                // its contents, and 0 otherwise.
                ViewDefaults.textStrokeLine = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeLine() != null ? 1 : 0;
                ViewDefaults.textStrokeDash = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeDash() != null ? 1 : 0;
                ViewDefaults.textStrokeDots = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeDots() != null ? 1 : 0;
                ViewDefaults.textStrokeColor = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeColor() != null && !textSticker.getTextStroke().getStrokeColor().isEmpty() ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getTextStroke().getStrokeColor())) : ViewDefaults.textStrokeColor;
                ViewDefaults.textStrokeOpacity = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeOpacity() != null ? textSticker.getTextStroke().getStrokeOpacity() : ViewDefaults.textStrokeOpacity;
                ViewDefaults.textStrokeWidth = textSticker.getTextStroke() != null && textSticker.getTextStroke().getStrokeWidth() != null ? textSticker.getTextStroke().getStrokeWidth().floatValue() : ViewDefaults.textStrokeWidth;
                // A missing or empty background colour becomes 0, not the previous value.
                ViewDefaults.textBgColor = textSticker.getBgColor() != null && !textSticker.getBgColor().isEmpty() ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getBgColor())) : 0;
                ViewDefaults.textBgGradientColor = textSticker.getTextBgOBGradientColor() != null ? textSticker.getTextBgOBGradientColor() : null;
                ViewDefaults.textBgTextureImage = textSticker.getBgTextureImage() != null ? textSticker.getBgTextureImage() : "";
                ViewDefaults.textBgTextureValue = textSticker.getBgTextureValue() != null ? textSticker.getBgTextureValue() : 1;
                ViewDefaults.textBullet = textSticker.getBullet() != null ? textSticker.getBullet() : ViewDefaults.textBullet;
                ViewDefaults.textEffectType = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectType() != null ? textSticker.getTextEffect().getTextEffectType() : ViewDefaults.textEffectType;
                ViewDefaults.textEffectIntensity = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectIntensity() != null ? textSticker.getTextEffect().getTextEffectIntensity() : ViewDefaults.textEffectIntensity;
                ViewDefaults.textEffectThickness = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectThickness() != null ? textSticker.getTextEffect().getTextEffectThickness() : ViewDefaults.textEffectThickness;
                ViewDefaults.textEffectColor = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectColor() != null && !textSticker.getTextEffect().getTextEffectColor().isEmpty() ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getTextEffect().getTextEffectColor())) : ViewDefaults.textEffectColor;
                ViewDefaults.glitchColorOne = textSticker.getTextEffect() != null && textSticker.getTextEffect().getGlitchColorOne() != null && !textSticker.getTextEffect().getGlitchColorOne().isEmpty() ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getTextEffect().getGlitchColorOne())) : ViewDefaults.glitchColorOne;
                ViewDefaults.glitchColorTwo = textSticker.getTextEffect() != null && textSticker.getTextEffect().getGlitchColorTwo() != null && !textSticker.getTextEffect().getGlitchColorTwo().isEmpty() ? Color.parseColor(AppUtils2.normalizeColorCode(textSticker.getTextEffect().getGlitchColorTwo())) : ViewDefaults.glitchColorTwo;
                ViewDefaults.textEffectDirectionX = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectDirectionX() != null ? ViewDefaults.textEffectDirectionX : ViewDefaults.defaultEffectDirection;
                ViewDefaults.textEffectDirectionY = textSticker.getTextEffect() != null && textSticker.getTextEffect().getTextEffectDirectionY() != null ? ViewDefaults.textEffectDirectionY : ViewDefaults.defaultEffectDirection;
                ViewDefaults.textLinkJson = textSticker.getLinkJson() != null ? textSticker.getLinkJson() : ViewDefaults.textLinkJson;
                // Sizes that were never re-edited are still scaled by the density
                if (!textSticker.getReEdited()) {
                    ViewDefaults.textSize /= density;
                }

                // Clamp to the range 6 to 260 after the density division. With density 3.0, a
                // stored size of 90 becomes 30 and stays; a size of 900 becomes 300 and is clamped
                // to 260. If density is still 0, any positive size becomes infinity and clamps to
                // 260.
                if (ViewDefaults.textSize <= 6.0F) {
                    ViewDefaults.textSize = 6.0F;
                } else if (ViewDefaults.textSize >= 260.0F) {
                    ViewDefaults.textSize = 260.0F;
                }

                // With restoreOptions the text fragment rebuilds its options from the bundle.
                // Otherwise the sticker is only stored on the fragment for later use. The bundle
                // is filled only while this.activity is alive. If it is not, restoreState gets an
                // empty bundle, and getSerializable returns null, which clears textStickerData.
                if (restoreOptions) {
                    Bundle bundle1 = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle1.putSerializable("text_sticker", textSticker);
                    }

                    // The option fragment is found by its class name used as the tag. A fragment
                    // added under another tag is not found and receives nothing.
                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    TextEditFragment frag = null;
                    if (fm != null) {
                        frag = (TextEditFragment) fm.findFragmentByTag(TextEditFragment.class.getName());
                        if (frag != null) frag.restoreState(bundle1);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle.putSerializable("text_sticker", textSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    TextEditFragment frag = null;
                    if (fm != null) {
                        frag = (TextEditFragment) fm.findFragmentByTag(TextEditFragment.class.getName());
                        if (frag != null) { frag.textSticker = (TextJson) bundle.getSerializable("text_sticker"); }
                    }
                }
            }

            if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded() && logoSticker != null) {
                ViewDefaults.zoomLevel = logoSticker.getStickerType();
                // The colour is kept as a normalized string here and stays empty when absent. The
                // text and pictogram colours are parsed to ints instead.
                ViewDefaults.stickerColor = logoSticker.getColor() != null && !logoSticker.getColor().isEmpty() ? AppUtils2.normalizeColorCode(logoSticker.getColor()) : "";
                // These two pending mask values are what clearMask later resets to "" and null.
                ViewDefaults.pendingGradientExtra = logoSticker.getStickerMaskColor() != null && !logoSticker.getStickerMaskColor().isEmpty() ? logoSticker.getStickerMaskColor() : "";
                ViewDefaults.pendingBorderInfoNullable = logoSticker.getStickerMaskObGradientColor() != null ? logoSticker.getStickerMaskObGradientColor() : null;
                // intValue drops the fraction before the value is widened back to float, so an
                // opacity of 87.6 is stored as 87.0. The frame block does the same.
                ViewDefaults.stickerOpacity = logoSticker.getOpacity() != null ? logoSticker.getOpacity().intValue() : 100.0F;
                ViewDefaults.stickerAngle = logoSticker.getAngle() != null ? logoSticker.getAngle().floatValue() : 360.0F;
                ViewDefaults.stickerXAngle = logoSticker.getXAngle() != null ? logoSticker.getXAngle().floatValue() : 360.0F;
                ViewDefaults.stickerYAngle = logoSticker.getYAngle() != null ? logoSticker.getYAngle().floatValue() : 360.0F;
                ViewDefaults.stickerImage = logoSticker.getStickerImage() != null && !logoSticker.getStickerImage().isEmpty() ? logoSticker.getStickerImage() : "";
                ViewDefaults.stickerShadowColor = logoSticker.getShadowColor() != null ? AppUtils2.normalizeColorCode(logoSticker.getShadowColor()) : ViewDefaults.stickerShadowColor;
                ViewDefaults.stickerShadowRadius = logoSticker.getShadowRadius() != null ? logoSticker.getShadowRadius().floatValue() : ViewDefaults.stickerShadowRadius;
                ViewDefaults.stickerShadowOpacity = logoSticker.getShadowOpacity() != null ? logoSticker.getShadowOpacity() : ViewDefaults.stickerShadowOpacity;
                ViewDefaults.stickerShadowEnabled = logoSticker.getShadowEnable() != null ? logoSticker.getShadowEnable().booleanValue() : ViewDefaults.stickerShadowEnabled;
                ViewDefaults.stickerFilterName = logoSticker.getFilterName() != null && !logoSticker.getFilterName().isEmpty() ? logoSticker.getFilterName() : "";
                ViewDefaults.stickerFilterValue = logoSticker.getFilterValue() != null ? logoSticker.getFilterValue().intValue() : ViewDefaults.stickerFilterValue;
                ViewDefaults.stickerBrightness = logoSticker.getBrightness() != null ? logoSticker.getBrightness().floatValue() : ViewDefaults.stickerBrightness;
                ViewDefaults.stickerContrast = logoSticker.getContrast() != null ? logoSticker.getContrast().floatValue() : ViewDefaults.stickerContrast;
                ViewDefaults.stickerExposure = logoSticker.getExposure() != null ? logoSticker.getExposure().floatValue() : ViewDefaults.stickerExposure;
                ViewDefaults.stickerSaturation = logoSticker.getSaturation() != null ? logoSticker.getSaturation().floatValue() : ViewDefaults.stickerSaturation;
                ViewDefaults.stickerWarmth = logoSticker.getWarmth() != null ? logoSticker.getWarmth().floatValue() : ViewDefaults.stickerWarmth;
                ViewDefaults.stickerSharpness = logoSticker.getSharpness() != null ? logoSticker.getSharpness().floatValue() : ViewDefaults.stickerSharpness;
                ViewDefaults.highlights = logoSticker.getHighlights() != null ? logoSticker.getHighlights().floatValue() : ViewDefaults.highlights;
                ViewDefaults.stickerVignette = logoSticker.getVignette() != null ? logoSticker.getVignette().floatValue() : ViewDefaults.stickerVignette;
                ViewDefaults.stickerBlurValue = logoSticker.getBlurValue() != null ? logoSticker.getBlurValue().floatValue() : ViewDefaults.stickerBlurValue;
                ViewDefaults.stickerBlendFilter = logoSticker.getBlendFilter() != null ? logoSticker.getBlendFilter() : ViewDefaults.stickerBlendFilter;
                ViewDefaults.stickerLinkJson = logoSticker.getLinkJson() != null ? logoSticker.getLinkJson() : ViewDefaults.stickerLinkJson;
                // Stroke fields fall back to the fixed default constants, not to the previous
                // sticker's values.
                ViewDefaults.stickerStrokeColor = logoSticker.getStrokeColor() != null ? AppUtils2.normalizeColorCode(logoSticker.getStrokeColor()) : ViewDefaults.defaultStickerStrokeColor;
                ViewDefaults.stickerStrokeWidth = logoSticker.getStrokeWidth() != null ? logoSticker.getStrokeWidth().floatValue() : ViewDefaults.defaultStickerStrokeWidth;
                ViewDefaults.stickerStrokeOpacity = logoSticker.getStrokeOpacity() != null ? logoSticker.getStrokeOpacity().intValue() : ViewDefaults.defaultStickerStrokeOpacity;
                ViewDefaults.stickerStrokeEnabled = logoSticker.getStrokeEnable() != null ? logoSticker.getStrokeEnable().booleanValue() : ViewDefaults.stickerStrokeEnabled;
                ViewDefaults.stickerStrokeGlow = logoSticker.getStrokeGlow() != null ? logoSticker.getStrokeGlow().floatValue() : ViewDefaults.defaultStickerStrokeGlow;
                logoSticker.toString();
                if (restoreOptions) {
                    Bundle bundle1 = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle1.putSerializable("logo_sticker", logoSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    StickerEditFragment2 frag = null;
                    if (fm != null) {
                        frag = (StickerEditFragment2) fm.findFragmentByTag(StickerEditFragment2.class.getName());
                        if (frag != null) frag.restoreState(bundle1);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle.putSerializable("logo_sticker", logoSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    StickerEditFragment2 frag = null;
                    if (fm != null) {
                        frag = (StickerEditFragment2) fm.findFragmentByTag(StickerEditFragment2.class.getName());
                        if (frag != null) frag.stickerData = (Sticker2) bundle.getSerializable("logo_sticker");
                    }
                }
            }

            if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded() && pictogramSticker != null) {
                ViewDefaults.pictogramIconImage = pictogramSticker.getIconImage() != null ? pictogramSticker.getIconImage() : "";
                ViewDefaults.pictogramAngle = pictogramSticker.getAngle() != null ? pictogramSticker.getAngle().floatValue() : 360.0F;
                // Only stored colours pass through normalizeColorCode. The fallback literals go
                // straight to parseColor.
                ViewDefaults.pictogramColor1 = Color.parseColor(pictogramSticker.getColor1() != null && !pictogramSticker.getColor1().isEmpty() ? AppUtils2.normalizeColorCode(pictogramSticker.getColor1()) : "#03A9F4");
                ViewDefaults.pictogramColor2 = Color.parseColor(pictogramSticker.getColor2() != null && !pictogramSticker.getColor2().isEmpty() ? AppUtils2.normalizeColorCode(pictogramSticker.getColor2()) : "#494F56");
                // With no stored values the layout defaults to 10 items, 7 filled, in 10 columns.
                ViewDefaults.pictogramTotalItem = pictogramSticker.getTotalItem() != null ? pictogramSticker.getTotalItem() : 10;
                ViewDefaults.pictogramFillItemCount = pictogramSticker.getFillItemCount() != null ? pictogramSticker.getFillItemCount() : 7;
                ViewDefaults.pictogramColumnCount = pictogramSticker.getColumnCount() != null ? pictogramSticker.getColumnCount() : 10;
                ViewDefaults.pictogramHorizontalSpacing = pictogramSticker.getHorizontalSpacing() != null ? pictogramSticker.getHorizontalSpacing() : 0;
                ViewDefaults.pictogramVerticalSpacing = pictogramSticker.getVerticalSpacing() != null ? pictogramSticker.getVerticalSpacing() : 0;
                ViewDefaults.pictogramOpacity = pictogramSticker.getOpacity() != null ? pictogramSticker.getOpacity() : 100.0F;
                pictogramSticker.toString();
                if (restoreOptions) {
                    Bundle bundle1 = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle1.putSerializable("pictogram_sticker", pictogramSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    PictogramOptionsFragment frag = null;
                    if (fm != null) {
                        frag = (PictogramOptionsFragment) fm.findFragmentByTag(PictogramOptionsFragment.class.getName());
                        if (frag != null) frag.restoreState(bundle1);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle.putSerializable("pictogram_sticker", pictogramSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    PictogramOptionsFragment frag = null;
                    if (fm != null) {
                        frag = (PictogramOptionsFragment) fm.findFragmentByTag(PictogramOptionsFragment.class.getName());
                        if (frag != null) frag.sticker = (PictogramSticker) bundle.getSerializable("pictogram_sticker");
                    }
                }
            }

            // Background fields are copied as they are, with no fallbacks, so a null in the JSON
            // overwrites the previous value. Border settings are stored on KeyboardUtils instead
            // of ViewDefaults.
            if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded() && backgroundJson != null) {
                backgroundJson.toString();
                ViewDefaults.backgroundImage = backgroundJson.getBackgroundImage();
                ViewDefaults.backgroundBlur = backgroundJson.getBackgroundBlur();
                ViewDefaults.backgroundFilterName = backgroundJson.getBackgroundFilterName();
                ViewDefaults.backgroundFilterIntensity = backgroundJson.getBackgroundFilterIntensity();
                ViewDefaults.backgroundBlendName = backgroundJson.getBackgroundBlendName();
                ViewDefaults.backgroundBlendOpacity = backgroundJson.getBackgroundBlendOpacity();
                ViewDefaults.backgroundImageScale = backgroundJson.getBackgroundImageScale();
                ViewDefaults.backgroundTexture = backgroundJson.getBackgroundTexture();
                ViewDefaults.backgroundTextureType = backgroundJson.getBackgroundTextureType();
                ViewDefaults.backgroundColor = backgroundJson.getBackgroundColor();
                ViewDefaults.backgroundCustomFilterId = backgroundJson.getBackgroundCustomFilterId();
                ViewDefaults.backgroundCustomFilterIntensity = backgroundJson.getBackgroundCustomFilterIntensity();
                KeyboardUtils.borderEnabled = backgroundJson.isBackgroundBorderEnabled();
                KeyboardUtils.borderSize = backgroundJson.getBackgroundBorderSize();
                KeyboardUtils.borderSolidColor = backgroundJson.getBackgroundBorderSolidColor();
                KeyboardUtils.borderGradientColor = backgroundJson.getBackgroundBorderGradientColor();
                KeyboardUtils.borderTexture = backgroundJson.getBackgroundBorderTexture();
                KeyboardUtils.borderTextureType = backgroundJson.getBackgroundBorderTextureType();
                // Set to null explicitly when absent, so that an earlier background's gradient
                // does not carry over.
                if (backgroundJson.getObGradientColor() != null) {
                    ViewDefaults.backgroundGradientColor = backgroundJson.getObGradientColor();
                } else {
                    ViewDefaults.backgroundGradientColor = null;
                }

                androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                EditorMainFragment2 frag = null;
                if (fm != null) {
                    // The background block reports to EditorMainFragment2, while the frame block
                    // below restores into EditorMainFragment.
                    frag = (EditorMainFragment2) fm.findFragmentByTag(EditorMainFragment2.class.getName());
                    if (frag != null) {
                        // Extra tabs only make sense with a background image or texture
                        boolean hasImageOrTexture = ViewDefaults.backgroundImage != null && !ViewDefaults.backgroundImage.isEmpty() || ViewDefaults.backgroundTexture != null && !ViewDefaults.backgroundTexture.isEmpty();
                        frag.setExtraTabsEnabled(hasImageOrTexture);
                    }
                }
            }

            // This block runs after the logo block and writes many of the same shared fields
            // (stickerOpacity, stickerImage, stickerBlurValue, stickerBlendFilter and the filter
            // and adjustment values). When both stickers are passed, the frame values win. Moving
            // the blocks would change which sticker's settings the options show.
            if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded() && frameSticker != null) {
                ViewDefaults.frameColor = frameSticker.getColor() != null && !frameSticker.getColor().isEmpty() ? Color.parseColor(frameSticker.getColor()) : -2;
                ViewDefaults.stickerOpacity = frameSticker.getOpacity() != null ? frameSticker.getOpacity().intValue() : 100.0F;
                ViewDefaults.frameImageAngle = frameSticker.getImageAngle() != null ? frameSticker.getImageAngle().floatValue() : 180.0F;
                ViewDefaults.stickerImage = frameSticker.getStickerImage() != null && !frameSticker.getStickerImage().isEmpty() ? frameSticker.getStickerImage() : "";
                // Unlike the logo block, a missing blur or blend here resets to 0 or "Normal"
                // rather than keeping the previous value.
                ViewDefaults.stickerBlurValue = frameSticker.getBlurValue() != null ? frameSticker.getBlurValue().floatValue() : 0.0F;
                ViewDefaults.stickerBlendFilter = frameSticker.getBlendFilter() != null ? frameSticker.getBlendFilter() : "Normal";
                ViewDefaults.stickerFilterName = frameSticker.getFilterName() != null && !frameSticker.getFilterName().isEmpty() ? frameSticker.getFilterName() : "";
                ViewDefaults.stickerFilterValue = frameSticker.getFilterValue() != null ? frameSticker.getFilterValue().intValue() : ViewDefaults.stickerFilterValue;
                ViewDefaults.stickerBrightness = frameSticker.getBrightness() != null ? frameSticker.getBrightness().floatValue() : ViewDefaults.stickerBrightness;
                ViewDefaults.stickerContrast = frameSticker.getContrast() != null ? frameSticker.getContrast().floatValue() : ViewDefaults.stickerContrast;
                ViewDefaults.stickerExposure = frameSticker.getExposure() != null ? frameSticker.getExposure().floatValue() : ViewDefaults.stickerExposure;
                ViewDefaults.stickerSaturation = frameSticker.getSaturation() != null ? frameSticker.getSaturation().floatValue() : ViewDefaults.stickerSaturation;
                ViewDefaults.stickerWarmth = frameSticker.getWarmth() != null ? frameSticker.getWarmth().floatValue() : ViewDefaults.stickerWarmth;
                ViewDefaults.stickerSharpness = frameSticker.getSharpness() != null ? frameSticker.getSharpness().floatValue() : ViewDefaults.stickerSharpness;
                ViewDefaults.highlights = frameSticker.getHighlights() != null ? frameSticker.getHighlights().floatValue() : ViewDefaults.highlights;
                ViewDefaults.stickerVignette = frameSticker.getVignette() != null ? frameSticker.getVignette().floatValue() : ViewDefaults.stickerVignette;
                frameSticker.toString();
                if (restoreOptions) {

                    Bundle bundle1 = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle1.putSerializable("frame_sticker", frameSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    EditorMainFragment frag = null;
                    if (fm != null) {
                        frag = (EditorMainFragment) fm.findFragmentByTag(EditorMainFragment.class.getName());
                        if (frag != null) frag.refreshOptions(bundle1);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    if (AppUtils2.isContextAlive(this.activity)) {
                        bundle.putSerializable("frame_sticker", frameSticker);
                    }

                    androidx.fragment.app.FragmentManager fm = getActivity().getSupportFragmentManager();
                    EditorMainFragment frag = null;
                    if (fm != null) {
                        frag = (EditorMainFragment) fm.findFragmentByTag(EditorMainFragment.class.getName());
                        if (frag != null) frag.frameSticker = (FrameImageSticker) bundle.getSerializable("frame_sticker");
                    }
                }
            }

        }

    /*
     * Card page editor that applies text, font, image and icon changes to its two sticker views and
     * reports undo/redo and selection state to an EditorFragment listener.
     */
    public androidx.recyclerview.widget.RecyclerView.Adapter<?> primaryOptionsAdapter;

    public androidx.recyclerview.widget.RecyclerView.Adapter<?> toolsAdapter;
    public androidx.recyclerview.widget.RecyclerView.Adapter<?> secondaryOptionsAdapter;
    public androidx.recyclerview.widget.RecyclerView.Adapter<?> fontsAdapter;
    public ImageView previewImageView;
    public androidx.recyclerview.widget.RecyclerView.Adapter<?> shapesAdapter;
    public SavedProject savedProject;
    public androidx.recyclerview.widget.RecyclerView.Adapter<?> stylesAdapter;
    public FrameLayout containerLayout;
    public ImageView overlayImageView;

    /**
     * This stays -1 until a page is assigned and is part of the sample image file prefix.
     */
    public int pageIndex = -1;

    public EditorSettings editorSettings = new EditorSettings();
    public Bitmap editedBitmap = null;
    public boolean imagesLoaded = false;
    public boolean stickersLoaded = false;
    public String selectedImagePath = "";
    public boolean isRestoring = false;

    public final void applyImageUrl(String url, CustomImageView customImageView, boolean z) {
        // A null or empty URL is ignored, and no load listener is created.
        if (url != null && !url.isEmpty()) {
            this.imageLoader.requestImage(url, new CustomImageLoadListener(this, customImageView, url, z), new ImageResourceTarget(29), LoadPriority.IMMEDIATE);
        }
    }

    public final void updateUndoRedoButtons() {
        // Undo needs at least two history entries, so a single entry leaves it disabled, while
        // redo needs only one. For example, history size 1 and redo size 0 disables both buttons.
        boolean canUndo = this.historyStack != null && this.historyStack.size() > 1;
        boolean canRedo = this.redoStack != null && this.redoStack.size() > 0;
        BackgroundCallback editorListener = this.listener;
        if (editorListener != null) {
            // The listener is cast straight to EditorFragment, so any other EditorListener
            // implementation throws ClassCastException here.
            EditorFragment editorFragment = (EditorFragment) editorListener;
            ImageView imageView = editorFragment.undoButton;
            if (imageView != null) {
                if (canUndo) {
                    imageView.setEnabled(true);
                    editorFragment.undoButton.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_undo_arrow);
                    // The first-change analytics event fires once per EditorFragment. The flag is
                    // set after sending, so undo turning off and on again does not resend it.
                    if (!editorFragment.firstChangeLogged) {
                        Bundle bundle = AssetReader.createBundle();
                        TypedHolder.getSharedInstance().sendAnalyticsEvent("editor_first_change_done", bundle);
                        editorFragment.firstChangeLogged = true;
                    }
                } else {
                    imageView.setEnabled(false);
                    editorFragment.undoButton.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_undo_arrow_disable);
                }
            }
            ImageView imageView2 = editorFragment.redoButton;
            if (imageView2 != null) {
                if (canRedo) {
                    imageView2.setEnabled(true);
                    editorFragment.redoButton.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_redo_arrow);
                } else {
                    imageView2.setEnabled(false);
                    editorFragment.redoButton.setImageResource(com.bg.socialcardmaker.R.drawable.ic_editor_redo_arrow_disable);
                }
            }
        }
    }

    @Override
    public final void applyTextStyle(boolean update, String text, int fontPosition, String fontFilePath, Typeface typeface) {
        if (AppUtils2.isContextAlive(this.activity)) {
            this.backgroundApplied = true;
            // These flags are set before the try block, so they stay assigned even when the edit
            // below fails and is swallowed by the catch.
            this.hasChanges = update;
            try {
                if (update) {
                    StickerView stickerView = this.stickerView;
                    if (stickerView != null) {
                        Sticker currentSticker = stickerView.getCurrentSticker();
                        // Only a selected TextSticker is rebuilt. With no selection or another
                        // sticker type, the edit branch changes nothing but the flags above.
                        if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                            ViewDefaults.isAnimated = false;
                            TextSticker createTextSticker = createTextSticker(((TextSticker) currentSticker).toTextJson(text));
                            String brandData = AppStateStore.getInstance().getBrandData();
                            // The brand kit is parsed again from stored JSON on every call. A null
                            // or empty value skips the brand flags, and the sticker keeps whatever
                            // flags the rebuilt layer already had.
                            if (brandData != null && !brandData.isEmpty()) {
                                BrandJsonList brandJsonList = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
                                this.brandKit = brandJsonList;
                                if (brandJsonList != null) {
                                    String brandHeaderFontPath = brandJsonList.getBrandHeaderFontPath();
                                    String brandSubHeaderFontPath = this.brandKit.getBrandSubHeaderFontPath();
                                    String brandBodyFontPath = this.brandKit.getBrandBodyFontPath();
                                    // Each brand flag is true only on an exact path match, so one
                                    // font can set several flags at once when the brand kit reuses
                                    // the same path.
                                    if (brandHeaderFontPath.equals(fontFilePath)) {
                                        createTextSticker.setBrand_header_font(true);
                                    } else {
                                        createTextSticker.setBrand_header_font(false);
                                    }
                                    if (brandSubHeaderFontPath.equals(fontFilePath)) {
                                        createTextSticker.setBrand_subHeader_font(true);
                                    } else {
                                        createTextSticker.setBrand_subHeader_font(false);
                                    }
                                    if (brandBodyFontPath.equals(fontFilePath)) {
                                        createTextSticker.setBrand_body_font(true);
                                    } else {
                                        createTextSticker.setBrand_body_font(false);
                                    }
                                }
                            }
                            ViewDefaults.label = fontFilePath;
                            createTextSticker.setTypeface(fontPosition, fontFilePath, typeface);
                            createTextSticker.setTextWithAutoAlignMent();
                            createTextSticker.resizeText();
                            // The rebuilt sticker replaces the current one rather than being
                            // added, so the sticker count and z-order are not touched.
                            this.stickerView.replaceTextSticker(createTextSticker);
                            this.selectedSticker = createTextSticker;
                        }
                    }
                } else {
                    ViewDefaults.isAnimated = true;
                    TextJson buildTextLayer = createTextJson(text);
                    // The new layer records its own colour and the chosen font path as its
                    // starting values before the sticker is created from it.
                    buildTextLayer.setStartTextColor(buildTextLayer.getColor());
                    buildTextLayer.setStartFontPath(fontFilePath);

                    String brandData2 = AppStateStore.getInstance().getBrandData();
                    if (brandData2 != null && !brandData2.isEmpty()) {
                        BrandJsonList brandJsonList2 = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData2, BrandJsonList.class);
                        this.brandKit = brandJsonList2;
                        if (brandJsonList2 != null) {
                            String brandHeaderFontPath2 = brandJsonList2.getBrandHeaderFontPath();
                            String brandSubHeaderFontPath2 = this.brandKit.getBrandSubHeaderFontPath();
                            String brandBodyFontPath2 = this.brandKit.getBrandBodyFontPath();
                            if (brandHeaderFontPath2.equals(fontFilePath)) {
                                buildTextLayer.setBrand_header_font(true);
                            } else {
                                buildTextLayer.setBrand_header_font(false);
                            }
                            if (brandSubHeaderFontPath2.equals(fontFilePath)) {
                                buildTextLayer.setBrand_subHeader_font(true);
                            } else {
                                buildTextLayer.setBrand_subHeader_font(false);
                            }
                            if (brandBodyFontPath2.equals(fontFilePath)) {
                                buildTextLayer.setBrand_body_font(true);
                            } else {
                                buildTextLayer.setBrand_body_font(false);
                            }
                        }
                    }
                    TextSticker createTextSticker2 = createTextSticker(buildTextLayer);
                    createTextSticker2.setUpdatedTextSize(true);
                    createTextSticker2.setTypeface(fontPosition, fontFilePath, typeface);
                    createTextSticker2.setTextWithAutoAlignMent();
                    createTextSticker2.resizeText();
                    // The counter advances before the null check, so it grows even when no sticker
                    // view exists and nothing is added.
                    this.stickerCount++;
                    StickerView stickerView2 = this.stickerView;
                    if (stickerView2 != null) {
                        // Zoom is reset before adding, so the new text sticker is placed against
                        // the unzoomed view.
                        resetZoom();
                        this.stickerView.addSticker(createTextSticker2, this.stickerCount);
                    }
                    this.selectedSticker = createTextSticker2;
                }
                Sticker sticker = this.selectedSticker;
                // After either branch, a selected text sticker moves the visible selection to the
                // image layer and hides it on the sticker layer. The host then receives the
                // sticker's TextJson under "text_sticker".
                if (sticker != null && (sticker instanceof TextSticker) && this.imageStickerView != null) {
                    this.imageStickerView.setSelectionVisible(true);
                    StickerView stickerView3 = this.stickerView;
                    if (stickerView3 != null) {
                        stickerView3.setSelectionVisible(false);
                    }
                    StickerView stickerView4 = this.stickerView;
                    if (stickerView4 != null) {
                        TextJson textJson = stickerView4.getTextJson((TextSticker) this.selectedSticker);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("text_sticker", textJson);
                        notifyHost(3, bundle);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /** A font picked in the font list goes onto the selected text sticker. */
    @Override
    public void applyFont(int position, String fontUrl, Typeface typeface) {
        applyStickerFont(position, fontUrl, typeface);
    }

    /** A font picked for a styled text preset goes onto the selected text sticker as well. */
    @Override
    public void applyStyleFont(int position, String fontUrl, Typeface typeface) {
        applyStickerFont(position, fontUrl, typeface);
    }

    @Override
    public final void applyStickerFont(int position, String fontPath, Typeface typeface) {
        ViewDefaults.label = fontPath;
        this.backgroundApplied = true;
        try {
            StickerView stickerView = this.stickerView;
            if (stickerView != null) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker != null && (currentSticker instanceof TextSticker)) {
                    // This branch edits the current sticker in place instead of rebuilding it.
                    // That is why the view is invalidated and the change is reported afterwards.
                    String brandData = AppStateStore.getInstance().getBrandData();
                    if (brandData != null && !brandData.isEmpty()) {
                        BrandJsonList brandJsonList = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
                        this.brandKit = brandJsonList;
                        if (brandJsonList != null) {
                            String brandHeaderFontPath = brandJsonList.getBrandHeaderFontPath();
                            String brandSubHeaderFontPath = this.brandKit.getBrandSubHeaderFontPath();
                            String brandBodyFontPath = this.brandKit.getBrandBodyFontPath();
                            if (brandHeaderFontPath.equals(fontPath)) {
                                ((TextSticker) currentSticker).setBrand_header_font(true);
                            } else {
                                ((TextSticker) currentSticker).setBrand_header_font(false);
                            }
                            if (brandSubHeaderFontPath.equals(fontPath)) {
                                ((TextSticker) currentSticker).setBrand_subHeader_font(true);
                            } else {
                                ((TextSticker) currentSticker).setBrand_subHeader_font(false);
                            }
                            if (brandBodyFontPath.equals(fontPath)) {
                                ((TextSticker) currentSticker).setBrand_body_font(true);
                            } else {
                                ((TextSticker) currentSticker).setBrand_body_font(false);
                            }
                        }
                    }
                    ((TextSticker) currentSticker).setTypeface(position, fontPath, typeface);
                    ((TextSticker) currentSticker).resizeText();
                    this.stickerView.postInvalidate();
                    applyStickerChange(11, currentSticker);
                    refreshStickerList();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void deleteSampleImageFile(int i, SavedProject savedProject) {
        if (savedProject != null) {
            // A missing sample image becomes an empty name, so nothing is deleted.
            String sampleImg = savedProject.getSampleImg() != null ? savedProject.getSampleImg() : "";
            String fileNameFromPath = FileUtils.getFileNameFromPath(sampleImg);
            // The prefix uses pageIndex, which is -1 until set. For pageIndex 2 and i 5 it is
            // "sample_image_2_p_5", which as a prefix also matches "sample_image_2_p_51…".
            String prefix = "sample_image_" + this.pageIndex + "_p_" + i;
            if (this.fileStorage != null && !fileNameFromPath.isEmpty() && fileNameFromPath.startsWith(prefix)) {
                FileUtils2 fileUtils22 = this.fileStorage;
                String strReplace = sampleImg.replace("file://", "");
                fileUtils22.getClass();
                FileUtils2.deleteFile(strReplace);
            }
        }
    }

    public final void applyImageToSticker(String url, StickerView stickerView, boolean z) {
        if (stickerView != null) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            // With nothing selected, a new sticker is loaded from the URL instead of replacing an
            // image.
            if (currentSticker == null) {
                loadStickerFromUrl(url, stickerView, z);
                return;
            }
            // Only StickerDrawable and ImageSticker selections get their image swapped. Other
            // sticker types are left unchanged.
            if (currentSticker instanceof StickerDrawable || currentSticker instanceof ImageSticker) {
                Objects.toString(currentSticker.getMatrix());
                currentSticker.getWidth();
                currentSticker.getHeight();
                this.imageLoader.requestStickerImage(url, new StickerImageLoadListener3(this, currentSticker, url, stickerView), new ImageResourceTarget(28), LoadPriority.IMMEDIATE);
                stickerView.getChildCount();
            }
        }
    }

    @Override
    public final void onIndexEvent(int i, String str) {
        Activity activity = this.activity;
        if (activity != null) {
            // The email subject is the app name followed by " Support".
            AppUtils2.sendSupportEmail(activity, getString(com.karumi.dexter.R.string.app_name) + " Support", str, i);
        }
    }

    public final void setColorAndOpacity(int color, int alpha, boolean isApplyColor) {
        this.backgroundApplied = true;
        // The colour is stored as a hex string and the opacity as a separate value, and both are
        // read back by applyBackgroundSettings.
        ViewDefaults.nameText = AppUtils2.toHexColor(color);
        ViewDefaults.progressValue = alpha;
        applyBackgroundSettings();
    }

    public final void clearStickerSelection() {
        StickerView stickerView = this.stickerView;
        // Clearing happens only when something is selected and the activity is alive. Touch stays
        // enabled, so the user can select again.
        if (stickerView == null || stickerView.getCurrentSticker() == null || !AppUtils2.isContextAlive(this.activity)) {
            return;
        }
        this.stickerView.updateSelection(false, false);
        this.stickerView.setSelectionVisible(false);
        this.stickerView.setTouchEnable(true);
    }

    public final void loadIconSticker(String iconUrl, PictogramSticker pictogramSticker, StickerView stickerView) {
        if (stickerView != null) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            try {
                if (currentSticker instanceof GridStickerDrawable) {
                    Objects.toString(currentSticker.getMatrix());
                    currentSticker.getWidth();
                    currentSticker.getHeight();
                    if (iconUrl.startsWith("file://")) {
                        this.imageLoader.requestStickerImage(iconUrl, new StickerLoadListener5((GridStickerDrawable) currentSticker, iconUrl, stickerView, 0), new ImageResourceTarget(3), LoadPriority.IMMEDIATE);
                        stickerView.getChildCount();
                    } else if (iconUrl.startsWith("http://")) {
                        this.imageLoader.requestStickerImage(iconUrl, new StickerLoadListener5((GridStickerDrawable) currentSticker, iconUrl, stickerView, 1), new ImageResourceTarget(4), LoadPriority.IMMEDIATE);
                        stickerView.getChildCount();
                    } else {
                        Drawable drawableLoadDrawable = loadDrawable(iconUrl);
                        if (drawableLoadDrawable != null) {
                            float sourceIconWidth2 = pictogramSticker.getSourceIconWidth();
                            float sourceIconHeight2 = pictogramSticker.getSourceIconHeight();
                            Bitmap bitmapDrawableToBitmap = drawableToBitmap(drawableLoadDrawable);
                            // The bitmap is scaled to the pictogram's source icon size, with
                            // fractions truncated; for example, 48.7 × 32.2 becomes 48 × 32.
                            Bitmap bitmapScaleBitmap = scaleBitmap(bitmapDrawableToBitmap, (int) sourceIconWidth2, (int) sourceIconHeight2);
                            Resources resources = getResources();
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmapScaleBitmap);
                            currentSticker.setUrl(iconUrl);
                            // The sticker's current width and height are passed in, so the new
                            // drawable keeps its on-canvas size.
                            currentSticker.setDrawable(bitmapDrawable, currentSticker.getWidth(), currentSticker.getHeight());
                            stickerView.refreshSticker(currentSticker);
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void onImageSelected(Integer num, GradientColor gradientColor, String str, Integer num2, boolean z) {
        CustomBorderImageView customBorderImageView = this.borderImageView;
        if (customBorderImageView != null) {
            // The border view's bitmap is cleared first, so only the colour or gradient border
            // remains visible.
            customBorderImageView.setImageBitmap(null);
            // The static KeyboardUtils fields are set before applyBorder and the listener update,
            // so both see the new background values.
            KeyboardUtils.hasBackgroundColor = true;
            KeyboardUtils.colorId = num;
            KeyboardUtils.gradientColor = gradientColor;
            KeyboardUtils.colorName = str;
            KeyboardUtils.opacity = num2;
            applyBorder(num, gradientColor, str, num2, this.borderImageView);
            BackgroundCallback editorListener = this.listener;
            if (editorListener != null) {
                ((EditorFragment) editorListener).updateBackgroundImage(num, gradientColor, str, num2);
            }
            applyBackgroundDefaults();
            // This cast runs whatever the value of z, so the activity must be a FragmentActivity.
            // Child fragments are refreshed only when z is true and the activity is alive.
            FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
            if (z && AppUtils2.isContextAlive(fragmentActivity)) {
                EditorMainFragment2 editorMainFragment2 = (EditorMainFragment2) fragmentActivity.getSupportFragmentManager().findFragmentByTag(EditorMainFragment2.class.getName());
                if (editorMainFragment2 != null) {
                    editorMainFragment2.refreshChildFragments();
                }
            }
        }
    }

    /*
     * Editor screen for one card: a scalable background view, a border overlay, and two sticker views
     * inside the card view. imageStickerView holds image stickers; stickerView holds stickers,
     * pictograms and text.
     */
    /* ---------- editing flags ---------- */
    public boolean flagY1 = false;

    public boolean flagZ1 = false;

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
                    // fragment; the border block below reads KeyboardUtils back instead of the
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
                    KeyboardUtils.borderEnabled = templateData.getChangedBackgroundJson().isBackgroundBorderEnabled();
                    KeyboardUtils.borderSize = templateData.getChangedBackgroundJson().getBackgroundBorderSize();
                    KeyboardUtils.borderSolidColor = templateData.getChangedBackgroundJson().getBackgroundBorderSolidColor();
                    KeyboardUtils.borderGradientColor = templateData.getChangedBackgroundJson().getBackgroundBorderGradientColor();
                    KeyboardUtils.borderTexture = templateData.getChangedBackgroundJson().getBackgroundBorderTexture();
                    KeyboardUtils.borderTextureType = templateData.getChangedBackgroundJson().getBackgroundBorderTextureType();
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
                            StringBuilder sb = new StringBuilder();
                            sb.append(AppConstants3.baseUrl);
                            sb.append(templateData.getChangedBackgroundJson().getBackgroundImage());
                            this.backgroundImageUrl = sb.toString();
                            ScalableImageView scalableImageView = this.backgroundView;
                            StringBuilder builder = new StringBuilder();
                            builder.append(AppConstants3.baseUrl);
                            builder.append(templateData.getChangedBackgroundJson().getBackgroundImage());
                            loadImageInto(scalableImageView, builder.toString());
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
                                float width = this.canvasWidth;
                                float shorterSide = this.canvasHeight;
                                if (width <= shorterSide) {
                                    shorterSide = width;
                                }
                                GradientBuilder radial = GradientBuilder.radial((shorterSide * bGgradientColor.getGradientRadius()) / 100.0f);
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
                        if (KeyboardUtils.borderEnabled) {
                            if (this.listener != null) {
                                ((EditorHost) this.listener).setBorderEnabled(true);
                            }
                            // The size goes through postUpdate before the colours and texture are
                            // applied; a disabled border posts 0 instead.
                            postUpdate(KeyboardUtils.borderSize);
                            applyBorder(KeyboardUtils.borderSolidColor, KeyboardUtils.borderGradientColor, KeyboardUtils.borderTexture, KeyboardUtils.borderTextureType, this.borderImageView);
                            if (this.listener != null) {
                                this.listener.updateBackgroundImage(KeyboardUtils.borderSolidColor, KeyboardUtils.borderGradientColor, KeyboardUtils.borderTexture, KeyboardUtils.borderTextureType);
                            }
                        } else {
                            postUpdate(0);
                            if (this.listener != null) {
                                ((EditorHost) this.listener).setBorderEnabled(false);
                            }
                        }
                    }
                    applyJsonChange(12, templateData);
                    applyStickerData(null, null, null, false, templateData.getChangedBackgroundJson(), null);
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
                                        this.imageLoader.load(sticker2.getImageStickerImage(), new StickerImageLoadListener4(this, sticker2, width, height, 0), new ImageResourceTarget(19), LoadPriority.IMMEDIATE);
                                    } else {
                                        this.imageLoader.load(FileUtils.addFileScheme(sticker2.getImageStickerImage()), new StickerImageLoadListener4(this, sticker2, width, height, 1), new ImageResourceTarget(20), LoadPriority.IMMEDIATE);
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
                                                    ((StickerDrawable) imageSticker).setAlpha(sticker2.getOpacity());
                                                    this.imageStickerView.addImageSticker(imageSticker, sticker2.getId(), floatValue3, floatValue4, width, height, density, doubleValue, false);
                                                }
                                            } else if (sticker2.getImageStickerImage().startsWith("http://") || sticker2.getImageStickerImage().startsWith("https://")) {
                                                this.imageLoader.load(sticker2.getImageStickerImage(), new StickerImageListener(this, sticker2, floatValue, floatValue2, floatValue3, floatValue4, width, height, doubleValue, 3), new ImageResourceTarget(21), LoadPriority.IMMEDIATE);
                                            } else if (templateData.getIsOffline().intValue() != 0) {
                                                // Offline bare paths are opened from the app assets;
                                                // a missing asset throws IOException and ends in the
                                                // error toast.
                                                ImageSticker assetSticker = new ImageSticker(Drawable.createFromStream(this.activity.getAssets().open(sticker2.getImageStickerImage()), null), floatValue, floatValue2);
                                                this.imageStickerView.removeSticker(sticker2.getId());
                                                assetSticker.setUrl(sticker2.getImageStickerImage());
                                                ((StickerDrawable) assetSticker).setAlpha(sticker2.getOpacity());
                                                this.imageStickerView.addImageSticker(assetSticker, sticker2.getId(), floatValue3, floatValue4, width, height, density, doubleValue, true);
                                            } else {
                                                // Online bare paths are prefixed with baseUrl and
                                                // added later by StickerImageListener.
                                                ImageLoader3 imageLoader3 = this.imageLoader;
                                                String baseUrl = AppConstants3.baseUrl;
                                                StringBuilder sb = new StringBuilder();
                                                sb.append(baseUrl);
                                                sb.append(sticker2.getImageStickerImage());
                                                imageLoader3.load(sb.toString(), new StickerImageListener(this, sticker2, floatValue, floatValue2, floatValue3, floatValue4, width, height, doubleValue, 4), new ImageResourceTarget(22), LoadPriority.IMMEDIATE);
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
                                    refreshStickerImage(sticker2.getImageStickerImage(), this.imageStickerView);
                                    applyJsonChange(1, templateData);
                                    break;
                            }
                        }
                    }
                    if (templateData.getChangedStickerJson() != null) {
                        final Sticker2 sticker3 = templateData.getChangedStickerJson();
                        if (sticker3 != null && sticker3.getReEdited() && sticker3.getStatus() != null) {
                            switch (sticker3.getStatus().intValue()) {
                                case 1:
                                    // Here only isOffline == 1 loads a bare path unchanged; any
                                    // other value, including 2, gets baseUrl. The background above
                                    // prefixes only on 0.
                                    if (sticker3.getStickerImage().startsWith("http://") || sticker3.getStickerImage().startsWith("https://")) {
                                        this.imageLoader.load(sticker3.getStickerImage(), new StickerLoadListener4(this, sticker3, width, height, 0), new ImageResourceTarget(23), LoadPriority.IMMEDIATE);
                                    } else if (sticker3.getStickerImage().startsWith("file://")) {
                                        this.imageLoader.load(FileUtils.addFileScheme(sticker3.getStickerImage()), new StickerLoadListener4(this, sticker3, width, height, 1), new ImageResourceTarget(24), LoadPriority.IMMEDIATE);
                                    } else if (templateData.getIsOffline().intValue() == 1) {
                                        this.imageLoader.load(sticker3.getStickerImage(), new StickerLoadListener4(this, sticker3, width, height, 2), new ImageResourceTarget(25), LoadPriority.IMMEDIATE);
                                    } else {
                                        this.imageLoader.load(AppConstants3.baseUrl + sticker3.getStickerImage(), new StickerLoadListener4(this, sticker3, width, height, 3), new ImageResourceTarget(26), LoadPriority.IMMEDIATE);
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
                                                        StickerDrawable stickerDrawable2 = new DrawableSticker(bitmapDrawable, floatValue5, floatValue6);
                                                        stickerDrawable2.setUrl(sticker3.getStickerImage());
                                                        stickerDrawable2.setIndex(sticker3.getStickerIndex());
                                                        ((StickerDrawable) stickerDrawable2).setAlpha(sticker3.getOpacity());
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
                                                        this.stickerView.addSticker(stickerDrawable2, sticker3, sticker3.getId(), floatValue7, floatValue8, width, height, density, doubleValue2, false);
                                                    }
                                                } catch (Throwable th) {
                                                    th.printStackTrace();
                                                }
                                            } else if (sticker3.getStickerImage().startsWith("http://") || sticker3.getStickerImage().startsWith("https://")) {
                                                this.imageLoader.load(sticker3.getStickerImage(), new StickerImageLoader(this, sticker3, floatValue5, floatValue6, floatValue7, floatValue8, width, height, doubleValue2, 6), new ImageResourceTarget(27), LoadPriority.IMMEDIATE);
                                            } else if (templateData.getIsOffline().intValue() == 0) {
                                                ImageLoader3 imageLoader32 = this.imageLoader;
                                                String baseUrl2 = AppConstants3.baseUrl;
                                                StringBuilder sb = new StringBuilder();
                                                sb.append(baseUrl2);
                                                sb.append(sticker3.getStickerImage());
                                                imageLoader32.load(sb.toString(), new StickerImageLoader(this, sticker3, floatValue5, floatValue6, floatValue7, floatValue8, width, height, doubleValue2, 7), new ImageResourceTarget(28), LoadPriority.IMMEDIATE);
                                            } else {
                                                StickerDrawable stickerDrawable3 = new DrawableSticker(Drawable.createFromStream(this.activity.getAssets().open(sticker3.getStickerImage()), null));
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
                                                this.stickerView.addSticker(stickerDrawable3, sticker3, sticker3.getId(), floatValue7, floatValue8, width, height, density, doubleValue2, true);
                                            }
                                            // Runs only for a non-empty image path, while
                                            // applyJsonChange below runs whenever the sticker
                                            // exists.
                                            applyStickerData(null, sticker3, null, true, null, null);
                                        }
                                        applyJsonChange(7, templateData);
                                    }
                                    break;
                                case 3:
                                    this.stickerView.removeSticker(sticker3.getId());
                                    applyJsonChange(6, templateData);
                                    applyStickerData(null, sticker3, null, true, null, null);
                                    break;
                                case 4:
                                    this.stickerView.setCurrentSticker(sticker3.getId());
                                    refreshStickerImage(sticker3.getStickerImage(), this.stickerView);
                                    applyStickerData(null, sticker3, null, true, null, null);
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
                                    // PictogramImageListener. Any other path is loaded right away
                                    // through loadDrawable, and a null drawable adds nothing.
                                    if (pictogramSticker.getIconImage().startsWith("http://") || pictogramSticker.getIconImage().startsWith("https://")) {
                                        this.imageLoader.load(pictogramSticker.getIconImage(), new PictogramImageListener(this, pictogramSticker, pictogramSticker.getXPos() != null ? pictogramSticker.getXPos() : 0f, pictogramSticker.getYPos() != null ? pictogramSticker.getYPos() : 0f, width, height, pictogramSticker.getAngle() != null ? pictogramSticker.getAngle() : 0d, 0), new ImageResourceTarget(29), LoadPriority.IMMEDIATE);
                                    } else if (pictogramSticker.getIconImage().startsWith("file://")) {
                                        this.imageLoader.load(FileUtils.addFileScheme(pictogramSticker.getIconImage()), new PictogramImageListener(this, pictogramSticker, pictogramSticker.getXPos() != null ? pictogramSticker.getXPos() : 0f, pictogramSticker.getYPos() != null ? pictogramSticker.getYPos() : 0f, width, height, pictogramSticker.getAngle() != null ? pictogramSticker.getAngle() : 0d, 0), new ImageResourceTarget(0), LoadPriority.IMMEDIATE);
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
                                                        GridStickerDrawable gridStickerDrawable = new GridStickerDrawable(new BitmapDrawable(getResources(), scaleBitmap(bitmap3, (int) sourceIconWidth, (int) sourceIconHeight)));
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
                                                        this.stickerView.addPictogramSticker(gridStickerDrawable, pictogramSticker, pictogramSticker.getId(), pictogramSticker.getXPos(), pictogramSticker.getYPos(), width, height, density, pictogramSticker.getAngle(), false);
                                                    }
                                                } else if (drawable2 != null) {
                                                    float sourceIconWidth2 = (float) pictogramSticker.getSourceIconWidth();
                                                    float sourceIconHeight2 = (float) pictogramSticker.getSourceIconHeight();
                                                    Bitmap bitmap4 = drawableToBitmap(drawable2);
                                                    GridStickerDrawable gridStickerDrawable2 = new GridStickerDrawable(new BitmapDrawable(getResources(), scaleBitmap(bitmap4, (int) sourceIconWidth2, (int) sourceIconHeight2)));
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
                                                    if (width > 0.0f && height > 0.0f) {
                                                        // Posted to the view's message queue rather than
                                                        // added in place, so it is added after this method
                                                        // returns.
                                                        this.stickerView.post(new AddStickerTask(this.stickerView, gridStickerDrawable2, pictogramSticker.getId(), width, height));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                if (!(pictogramSticker.getXPos() == null || pictogramSticker.getYPos() == null || pictogramSticker.getWidth() == null || pictogramSticker.getHeight() == null || pictogramSticker.getAngle() == null)) {
                                                    if (drawable2 != null) {
                                                        float sourceIconWidth3 = (float) pictogramSticker.getSourceIconWidth();
                                                        float sourceIconHeight3 = (float) pictogramSticker.getSourceIconHeight();
                                                        Bitmap bitmap5 = drawableToBitmap(drawable2);
                                                        GridStickerDrawable gridStickerDrawable3 = new GridStickerDrawable(new BitmapDrawable(getResources(), scaleBitmap(bitmap5, (int) sourceIconWidth3, (int) sourceIconHeight3)));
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
                                                        this.stickerView.addPictogramSticker(gridStickerDrawable3, pictogramSticker, pictogramSticker.getId(), pictogramSticker.getXPos(), pictogramSticker.getYPos(), width, height, density, pictogramSticker.getAngle(), false);
                                                    }
                                                } else if (drawable2 != null) {
                                                    float sourceIconWidth4 = (float) pictogramSticker.getSourceIconWidth();
                                                    float sourceIconHeight4 = (float) pictogramSticker.getSourceIconHeight();
                                                    Bitmap bitmap6 = drawableToBitmap(drawable2);
                                                    GridStickerDrawable gridStickerDrawable4 = new GridStickerDrawable(new BitmapDrawable(getResources(), scaleBitmap(bitmap6, (int) sourceIconWidth4, (int) sourceIconHeight4)));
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
                                                    if (width > 0.0f && height > 0.0f) {
                                                        this.stickerView.post(new AddStickerTask(this.stickerView, gridStickerDrawable4, pictogramSticker.getId(), width, height));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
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
                                                    this.stickerView.addPictogramSticker(gridStickerDrawable5, pictogramSticker, pictogramSticker.getId(), floatValue11, floatValue12, width, height, density, doubleValue3, false);
                                                }
                                            } catch (Throwable th) {
                                                th.printStackTrace();
                                            }
                                        } else if (pictogramSticker.getIconImage().startsWith("http://") || pictogramSticker.getIconImage().startsWith("https://")) {
                                            this.imageLoader.load(pictogramSticker.getIconImage(), new PictogramImageListener(this, pictogramSticker, floatValue11, floatValue12, width, height, doubleValue3, 1), new ImageResourceTarget(1), LoadPriority.IMMEDIATE);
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
                                                this.stickerView.addPictogramSticker(gridStickerDrawable6, pictogramSticker, pictogramSticker.getId(), floatValue11, floatValue12, width, height, density, doubleValue3, true);
                                            }
                                        }
                                        applyStickerData(null, null, pictogramSticker, true, null, null);
                                    }
                                    // Runs even when the icon path is null or empty.
                                    applyJsonChange(18, templateData);
                                    break;
                                case 3:
                                    this.stickerView.removeSticker(pictogramSticker.getId());
                                    applyJsonChange(17, templateData);
                                    applyStickerData(null, null, pictogramSticker, true, null, null);
                                    break;
                                case 4:
                                    this.stickerView.setCurrentSticker(pictogramSticker.getId());
                                    loadIconSticker(pictogramSticker.getIconImage(), pictogramSticker, this.stickerView);
                                    applyStickerData(null, null, pictogramSticker, true, null, null);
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
                                        this.stickerView.addTextSticker(textSticker, changedTextJson.getId(), changedTextJson.getXPos(), changedTextJson.getYPos(), width, height, changedTextJson.getAngle());
                                    }
                                    applyJsonChange(8, templateData);
                                    applyStickerData(changedTextJson, null, null, true, null, null);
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
                                        this.stickerView.addTextSticker(updatedTextSticker, changedTextJson.getId(), changedTextJson.getXPos(), changedTextJson.getYPos(), width, height, changedTextJson.getAngle());
                                    }
                                    applyJsonChange(11, templateData);
                                    applyStickerData(changedTextJson, null, null, true, null, null);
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
                            for (int i = 0; i < templateData.getChangedLayerJson().getLayerPositionList().size(); i++) {
                                int fromPosition = ((LayerPosition) templateData.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition();
                                int toPosition = ((LayerPosition) templateData.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition();
                                if (stickerJson.size() >= fromPosition && stickerJson.size() >= toPosition) {
                                    Collections.swap(stickerJson, fromPosition, toPosition);
                                }
                                this.stickerView.swapStickerLayers(((LayerPosition) templateData.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition(), ((LayerPosition) templateData.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition());
                            }
                            // Set only after every swap has been applied.
                            this.layerState.setAllValues(templateData.getChangedLayerJson());
                            applyJsonChange(14, templateData);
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

    /**
     * Replaces the selected sticker's image with the one at imageUrl, or adds a new sticker when
     * none is selected.
     */
    public final void applyToSticker(final String imageUrl, final StickerView stickerView) {
        if (stickerView == null) return;

        final Sticker currentSticker = stickerView.getCurrentSticker();
        if (currentSticker == null) {
            // No sticker selected: load the image as a new one
            loadStickerFromUrl(imageUrl, stickerView, true);
            return;
        }

        // Only drawable or base stickers are replaced; any other selected type is left unchanged.
        if (currentSticker instanceof DrawableSticker || currentSticker instanceof StickerDrawable) {
            Objects.toString(currentSticker.getMatrix());
            currentSticker.getWidth();
            currentSticker.getHeight();

            // Loading is asynchronous at immediate priority; the listener holds the sticker and
            // view to apply the image once it arrives.
            imageLoader.load(imageUrl, new StickerImageLoadListener3(this, currentSticker, imageUrl, stickerView),
                    new ImageResourceTarget(0), LoadPriority.IMMEDIATE);

            stickerView.getChildCount();
        }
    }

    /**
     * Resets the background to a plain color, clearing any image, blur, filter, texture and
     * gradient while keeping the current border settings.
     */
    public final void resetBackground(int colorInt, int stateIdentifier) {
        // A zero color is stored as the fully transparent string, not passed through toHexColor.
        if (colorInt == 0) {
            EditorConstants.suffixText = "#00000000";
        } else {
            EditorConstants.suffixText = ActivityUtils.toHexColor(colorInt);
        }
        EditorConstants.fillStyle = null;
        EditorConstants.valueText = "";
        EditorConstants.fontName = "";
        EditorConstants.defaultColorIndex = -1;
        EditorConstants.sweepCount = 0;
        EditorConstants.lineWidth = 1;
        EditorConstants.nameText = "";
        EditorConstants.prefixText = "";
        backgroundApplied = true;
        // Border fields are copied from KeyboardUtils, so the border survives the reset.
        BackgroundJson settings = backgroundSettings;
        settings.setBackgroundImage("");
        settings.setBackgroundBlur(0);
        settings.setBackgroundImageScale(1);
        settings.setBackgroundBlendName("");
        settings.setBackgroundFilterName("");
        settings.setBackgroundCustomFilterId(-1);
        settings.setBackgroundTexture("");
        settings.setObGradientColor(null);
        settings.setBackgroundColor(EditorConstants.suffixText);
        settings.setBackgroundBorderEnabled(KeyboardUtils.borderEnabled);
        settings.setBackgroundBorderSize(KeyboardUtils.borderSize);
        settings.setBackgroundBorderSolidColor(KeyboardUtils.borderSolidColor);
        settings.setBackgroundBorderGradientColor(KeyboardUtils.borderGradientColor);
        settings.setBackgroundBorderTexture(KeyboardUtils.borderTexture);
        settings.setBackgroundBorderTextureType(KeyboardUtils.borderTextureType);
        // The bitmap is cleared first so the plain color is not hidden under a previous image.
        backgroundView.setImageBitmap(null);
        backgroundView.setBackgroundColor(colorInt);
        backgroundBitmap4 = null;
        backgroundImageUrl = "";
        applyStickerChange(12, null);
        // If the background editor is open, found by its class-name tag, its extra tabs are
        // disabled.
        androidx.fragment.app.FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        if (supportFragmentManager != null) {
            EditorMainFragment2 backgroundEditFragment = (EditorMainFragment2) supportFragmentManager
                    .findFragmentByTag(EditorMainFragment2.class.getName());
            if (backgroundEditFragment != null) {
                backgroundEditFragment.setExtraTabsEnabled(false);
            }
        }
        // Runs the follow-up toggle 150 ms later on the fragment's handler.
        getHandler().postDelayed(new DeferredFragmentTask(this, 22), 150L);
    }

    @Override
    public final void onError() {
        try {
            // No dialog once the context is gone or the fragment is detached.
            if (!ActivityUtils.isContextAlive(context) || !isAdded()) {
                return;
            }
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                    "Oops!",
                    "Something went wrong.\nPlease try again !",
                    "OK", "");
            confirmDialog.listener = new CompletionCallback((EditorFragment2) this, 1);
            Dialog dialog = confirmDialog.createDialog(activity);
            if (dialog != null) dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showTooltip(String message) {
        BackgroundCallback listener = this.listener;
        if (listener == null) return;
        // The listener must be an EditorFragment; this cast is outside the try, so another type
        // throws to the caller.
        EditorFragment editor = (EditorFragment) listener;
        try {
            if (!ActivityUtils.isContextAlive(editor.activity)) return;
            LinearLayout anchor = editor.titleLayout;
            if (anchor == null) return;
            TooltipAttributes tooltip = new TooltipAttributes(com.bg.socialcardmaker.R.style.Tooltip, anchor);
            tooltip.cancelable = true;
            // The tooltip stays up on outside touches and on clicks on itself.
            tooltip.dismissOnOutsideTouch = false;
            tooltip.arrowWidth = 20.0F;
            tooltip.gravity = Gravity.BOTTOM;
            tooltip.margin = 10.0F;
            tooltip.clickToHide = false;
            tooltip.textAppearance = new DialogDismissHandler(editor);
            tooltip.text = message;
            tooltip.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as applyToSticker, but addIfAbsent decides whether a new sticker is added when none is
     * selected.
     */
    public final void applyToStickerWithFallback(final String imageUrl, final StickerView stickerView, final boolean addIfAbsent) {
        if (stickerView == null) return;

        final Sticker currentSticker = stickerView.getCurrentSticker();
        if (currentSticker == null) {
            // No active sticker selected — optionally add a new one
            loadStickerFromUrl(imageUrl, stickerView, addIfAbsent);
            return;
        }

        if (currentSticker instanceof DrawableSticker || currentSticker instanceof StickerDrawable) {
            Objects.toString(currentSticker.getMatrix());
            currentSticker.getWidth();
            currentSticker.getHeight();

            imageLoader.load(imageUrl, new StickerImageLoadListener3(this, currentSticker, imageUrl, stickerView),
                    new ImageResourceTarget(27), LoadPriority.IMMEDIATE);

            stickerView.getChildCount();
        }
    }

    /*
     * Editor screen that draws a card template onto its canvas. Stickers, pictograms and text are
     * placed on the three sticker views held here, and loadDesign keeps the canvas in step with a
     * SavedProject.
     */
    public RelativeLayout bottomBar2;

    public ImageView bgImageView;
    public ImageView bgTransparentImageView;
    public int sizeMode = 1;
    public boolean optionEnabled = false;
    public boolean extraOptionEnabled = false;

    /**
     * Applies one template state to the canvas. The background is reapplied from the background
     * JSON on every call. For frames, image stickers, stickers, pictograms and text, only the
     * single "changed" item of each kind is applied, chosen by its status code. The order is
     * fixed: background, canvas size, frame, image stickers, stickers, pictograms, text, then
     * layer order. Any throwable inside the try is printed and shown as the error toast. The
     * closing snapshot and refresh still run after that; only the zero-size early return skips
     * them.
     */
    public final void loadDesign(SavedProject templateItem) {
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
                            GradientBuilder builder = GradientBuilder.create();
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
                            GradientBuilder builder = GradientBuilder.createRadial(base * currentGradient.getGradientRadius() / 100f);
                            builder.setColors(ActivityUtils.parseColorArray(currentGradient.getColorList()));
                            builder.applyTo(backgroundView);
                        } else if (currentGradient.getGradientType() == 2) {
                            GradientBuilder builder = GradientBuilder.createSweep();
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
                applyStickerData(null, null, null, false, templateItem.getBackgroundJson(), null);
                // Queued with a 150 ms delay rather than run inline.
                getHandler().postDelayed(new DeferredFragmentTask(this, 9), 150);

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
                ArrayList<FrameImageSticker> oldItems = templateItem.getFrameImageStickerJson();
                FrameImageSticker frameStickerData = templateItem.getChangedFrameStickerJson();
                oldItems.toString();

                // Only status 2 is handled for frames; any other status is ignored.
                switch (frameStickerData.getStatus()) {
                    case 2:
                        // binarySearch finds the entry only if the frame list is sorted by id in
                        // the comparator's order. When the id is absent it returns a negative
                        // index and get throws. The outer catch then ends the whole load with the
                        // error toast, so the later layer steps are not applied. The same holds
                        // for every lookup below.
                        int frameIndex = Collections.binarySearch(oldItems, new FrameImageSticker(templateItem.getChangedFrameStickerJson().getId()), new IdComparator(16));
                        FrameImageSticker targetFrame = oldItems.get(frameIndex);
                        loadFrameImage(targetFrame);
                        targetFrame.getBlurValue();
                        // The list entry, not the changed entry, is what gets applied and
                        // recorded.
                        applyStickerData(null, null, null, true, null, targetFrame);
                        break;
                }
            }

            // Apply image sticker
            if (templateItem.getImageStickerJson() != null && templateItem.getChangedImageStickerJson() != null) {
                ArrayList<ImageSticker2> oldStickers = templateItem.getImageStickerJson();
                ImageSticker2 imageStickerData = templateItem.getChangedImageStickerJson();
                // For statuses 2 and 4 the changed entry supplies only the id, and the full data
                // comes from the list. For statuses 1 and 3 the changed entry itself is used.
                switch (imageStickerData.getStatus()) {
                    case 1:
                        imageStickerView.removeSticker(imageStickerData.getId());
                        break;

                    case 2:
                        int imageStickerIndex = Collections.binarySearch(oldStickers, new ImageSticker2(templateItem.getChangedImageStickerJson().getId()), new IdComparator(18));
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
                                    bitmapSticker3 = ActivityChecks.resizeBitmap(bitmapLoaded, stickerWidth, stickerHeight);

                                    // When no bitmap comes back, the removal above stands and the
                                    // sticker stays off the view.
                                    if (bitmapSticker3 != null) {
                                        Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker3);

                                        StickerDrawable stickerResource = new StickerDrawable(stickerDrawable);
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
                                                new ImageResourceTarget(4),
                                                LoadPriority.IMMEDIATE
                                        );
                                    } else {
                                        if (templateItem.getIsOffline() == 0) {
                                            // Online template: relative path on the server
                                            imageLoader.load(ApiConstants.baseUrl + imageStickerData.getImageStickerImage(),
                                                    new ReEditedImageLoadCallback(this, imageStickerData, xPos, yPos, validWidth, validHeight, angle, 1),
                                                    new ImageResourceTarget(5),
                                                    LoadPriority.IMMEDIATE
                                            );
                                        } else {
                                            // Read from the app's assets
                                            Drawable stickerDrawable = Drawable.createFromStream(activity.getAssets().open(imageStickerData.getImageStickerImage()), null);

                                            // Unlike the file branch, the asset drawable is not
                                            // resized; the stored width and height go to the
                                            // sticker instead. A missing asset makes open throw,
                                            // which ends the load in the outer catch.
                                            StickerDrawable stickerResource = new StickerDrawable(stickerDrawable, stickerWidth, stickerHeight);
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
                                        bitmapSticker4 = ActivityChecks.resizeBitmap(bitmapSticker4, stickerWidth, stickerHeight);

                                        if (bitmapSticker4 != null) {
                                            Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker4);

                                            // First erase it
                                            imageStickerView.removeSticker(imageStickerData.getId());

                                            StickerDrawable stickerResource = new StickerDrawable(stickerDrawable);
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
                                                    new ImageResourceTarget(6),
                                                    LoadPriority.IMMEDIATE
                                            );
                                        } else {
                                            if (templateItem.getIsOffline() == 0) {
                                                // Online template: relative path on the server
                                                imageLoader.load(ApiConstants.baseUrl + imageStickerData.getImageStickerImage(),
                                                        new StickerImageListener(this, imageStickerData, stickerWidth, stickerHeight, xPos, yPos, validWidth, validHeight, angle, 0),
                                                        new ImageResourceTarget(7),
                                                        LoadPriority.IMMEDIATE
                                                );
                                            } else {
                                                // Read from the app's assets
                                                Drawable stickerDrawable = Drawable.createFromStream(activity.getAssets().open(imageStickerData.getImageStickerImage()), null);

                                                StickerDrawable stickerResource = new StickerDrawable(stickerDrawable, stickerWidth, stickerHeight);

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
                                bitmapSticker5 = ActivityChecks.resizeBitmap(BitmapFactory.decodeFile(imageStickerData.getImageStickerImage().replace("file://", "")), stickerWidth, stickerHeight);

                                if (bitmapSticker5 != null) {
                                    Drawable stickerDrawable = new BitmapDrawable(getResources(), bitmapSticker5);

                                    StickerDrawable stickerResource = new StickerDrawable(stickerDrawable);
                                    stickerResource.setUrl(imageStickerData.getImageStickerImage());
                                    ((Sticker) stickerResource).setAlpha(imageStickerData.getOpacity());

                                    imageStickerView.addImageSticker(stickerResource, imageStickerData.getId(), xPos, yPos, validWidth, validHeight, density, angle, false);
                                }
                            } else {
                                if (imageStickerData.getImageStickerImage().startsWith("http://") || imageStickerData.getImageStickerImage().startsWith("https://")) {
                                    // Full http or https URL
                                    imageLoader.load(imageStickerData.getImageStickerImage(),
                                            new StickerImageListener(this, stickerWidth, stickerHeight, imageStickerData, xPos, yPos, validWidth, validHeight, angle, 1),
                                            new ImageResourceTarget(8),
                                            LoadPriority.IMMEDIATE
                                    );
                                } else {
                                    if (templateItem.getIsOffline() == 0) {
                                        // Online template: relative path on the server
                                        imageLoader.load(ApiConstants.baseUrl + imageStickerData.getImageStickerImage(),
                                                new StickerImageListener(this, stickerWidth, stickerHeight, imageStickerData, xPos, yPos, validWidth, validHeight, angle, 2),
                                                new ImageResourceTarget(9),
                                                LoadPriority.IMMEDIATE
                                        );
                                    } else {
                                        // Read from the app's assets
                                        Drawable stickerDrawable = Drawable.createFromStream(activity.getAssets().open(imageStickerData.getImageStickerImage()), null);

                                        StickerDrawable stickerResource = new StickerDrawable(stickerDrawable, stickerWidth, stickerHeight);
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
                        int origin = Collections.binarySearch(oldStickers, new ImageSticker2(templateItem.getChangedImageStickerJson().getId()), new IdComparator(17));
                        imageStickerData = oldStickers.get(origin);

                        // Switch active sticker
                        imageStickerView.setCurrentSticker(imageStickerData.getId());
                        refreshStickerImage(imageStickerData.getImageStickerImage(), imageStickerView);
                        break;
                }
            }

            // Apply sticker
            if (templateItem.getChangedStickerJson() != null && templateItem.getChangedStickerJson() != null) {
                ArrayList<Sticker2> oldStickers = templateItem.getStickerJson();
                Sticker2 stickerData = templateItem.getChangedStickerJson();
                switch (stickerData.getStatus()) {
                    case 1:
                        if (stickerView != null) {
                            stickerView.removeSticker(stickerData.getId());
                        }
                        break;

                    case 2:
                        int stickerIndex = Collections.binarySearch(oldStickers, new Sticker2(templateItem.getChangedStickerJson().getId()), new IdComparator(20));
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
                                                new ImageResourceTarget(10),
                                                LoadPriority.IMMEDIATE
                                        );
                                    } else {
                                        if (templateItem.getIsOffline() == 0) {
                                            // Online template: relative path on the server
                                            imageLoader.load(ApiConstants.baseUrl + stickerData.getStickerImage(),
                                                    new StickerImageLoader(this, stickerData, stickerWidth, stickerHeight, xPos, yPos, validWidth, validHeight, angle, 1),
                                                    new ImageResourceTarget(11),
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
                                                    new ImageResourceTarget(12),
                                                    LoadPriority.IMMEDIATE
                                            );
                                        } else {
                                            if (templateItem.getIsOffline() == 0) {
                                                // Online template: relative path on the server
                                                imageLoader.load(ApiConstants.baseUrl + stickerData.getStickerImage(),
                                                        new StickerImageLoader(this, stickerData, stickerWidth, stickerHeight, xPos, yPos, validWidth, validHeight, angle, 3),
                                                        new ImageResourceTarget(13),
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
                        applyStickerData(null, stickerData, null, true, null, null);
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
                                            new ImageResourceTarget(14),
                                            LoadPriority.IMMEDIATE
                                    );
                                } else {
                                    if (templateItem.getIsOffline() == 0) {
                                        // Online template: relative path on the server
                                        imageLoader.load(ApiConstants.baseUrl + stickerData.getStickerImage(),
                                                new StickerImageLoader(this, stickerWidth, stickerHeight, stickerData, xPos, yPos, validWidth, validHeight, angle, 5),
                                                new ImageResourceTarget(15),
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
                            applyStickerData(null, stickerData, null, true, null, null);
                        }
                        break;
                    case 4:
                        int origin = Collections.binarySearch(oldStickers, new Sticker2(templateItem.getChangedStickerJson().getId()), new IdComparator(19));
                        stickerData = oldStickers.get(origin);

                        // Switch active sticker
                        stickerView.setCurrentSticker(stickerData.getId());
                        refreshStickerImage(stickerData.getStickerImage(), stickerView);
                        applyStickerData(null, stickerData, null, true, null, null);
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
                                                new StickerResourceListener(this, iconW, iconH, item, xPos, yPos, validWidth, validHeight, angle, 0),
                                                new ImageResourceTarget(16),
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

                                            // Erase once the replacement is built, then add again.
                                            // Re-edited placement is done directly, not posted.
                                            stickerView.removeSticker(item.getId());
                                            stickerView.addPictogramSticker(stickerObject, item, item.getId(), xPos, yPos, validWidth, validHeight, density, angle, false);
                                        }
                                    } else {
                                        if (item.getIconImage().startsWith("http://") || item.getIconImage().startsWith("https://")) {
                                            // Full http or https URL
                                            imageLoader.load(item.getIconImage(),
                                                    new StickerResourceListener(this, iconW, iconH, item, xPos, yPos, validWidth, validHeight, angle, 1),
                                                    new ImageResourceTarget(17),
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
                        applyStickerData(null, null, item, true, null, null);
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
                                            new ImageResourceTarget(18),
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
                            applyStickerData(null, null, stickerData, true, null, null);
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
                        applyStickerData(null, null, item, true, null, null);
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

                        applyStickerData(textData, null, null, true, null, null);
                        break;
                    case 3:
                        TextSticker stickerResource = createTextSticker(textData);

                        // New text stickers take their index from the JSON. The update path above
                        // does not set one here.
                        stickerResource.setIndex(textData.getStickerIndex());
                        if (stickerView != null && textData.getXPos() != null && textData.getYPos() != null && textData.getAngle() != null && validWidth > 0f && validHeight > 0f) {
                            stickerView.placeTextSticker(stickerResource, textData.getId(), textData.getXPos(), textData.getYPos(), validWidth, validHeight, textData.getAngle());
                        }
                        applyStickerData(textData, null, null, true, null, null);
                        break;
                }
            }

            // Apply layer order changes
            if (templateItem.getChangedLayerJson() != null && templateItem.getChangedLayerJson().getLayerPositionList() != null && templateItem.getChangedLayerJson().getLayerPositionList().size() != 0) {
                // clone gives a shallow copy. Reordering it leaves the template's list order
                // untouched, while the entries themselves are shared.
                ArrayList<Sticker2> oldStickers = (ArrayList<Sticker2>) templateItem.getStickerJson().clone();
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

    /*
     * Hosts one card page of the editor: canvas views, stickers, the optional GPU filter set, and the
     * background. It routes results from crop, background, text, color and photo screens into that
     * page.
     */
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

    public float width;
    public float height;
    public float oldWidth;
    public float oldHeight;
    public SavedProject initialJson;
    public FrameLayout frameTakeScreenshotStatic;
    public ImageView backgroundImageView;
    public ImageView backgroundView2;
    /**
     * Where a pick from the sticker screen goes (applyPickedImage): 2, set by the host's Graphics,
     * Shapes, Text art and My Art, adds it as a new sticker; 1, set by a graphic's Replace, swaps
     * the selected sticker's image.
     */
    public int sourceType = 1;
    public final ArrayList frameStickerListItems = new ArrayList<>();
    public final ArrayList frameRootViewItems = new ArrayList<>();
    public int pendingIndex = -1;
    public float zoomLevelValue = 0.0F;
    public boolean enabledFlag = true;
    public final ArrayList historyStack2Items = new ArrayList<>();
    public boolean secondaryFlag = false;
    public boolean hasSticker = false;
    public boolean isComeFromCanvaResize = false;
    public boolean isComeFromAutoResize = false;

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
        // The load is asynchronous; StickerImageLoadListener3 receives the sticker, path and view for
        // when it completes.
        imageLoader.loadImage(imagePath, new StickerImageLoadListener3(this, sticker, imagePath, stickerView), originalSize, str);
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
            applyBackgroundSettings();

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
                                        if (BgRemoverConfig.getInstance() != null && AppUtils2.isContextAlive(activity) && isAdded() && AppStateStore.getInstance() != null) {
                                            BgRemoverConfig imageSelectionHolder = BgRemoverConfig.getInstance();
                                            imageSelectionHolder.enableCrop = AppStateStore.getInstance().isPurchasedAdFree();
                                            imageSelectionHolder.showBanner = true;
                                            imageSelectionHolder.listener = this;
                                            imageSelectionHolder.message = "menu_ai_removal";
                                            // Every "file:/" in the string is removed before the
                                            // path is handed on.
                                            imageSelectionHolder.subtitle = resultUri.toString().replace("file:/", "");
                                            imageSelectionHolder.storageType = StorageLocation.INTERNAL;
                                            BgRemoverConfig.launchBgRemover(null, this);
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
            // The refined image from the eraser goes to the remover that asked for it, as home does.
            case 1515:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String refined = data.getStringExtra("img_path");
                    if (BgRemoverConfig.getInstance() != null && refined != null && !refined.isEmpty()) {
                        BgRemoverConfig.getInstance().resultImagePath = refined;
                        if (BgRemoverConfig.getInstance().analytics instanceof MessageCallback) {
                            ((MessageCallback) BgRemoverConfig.getInstance().analytics).onMessage(refined);
                        }
                    }
                }
                break;
            // The editor state is refreshed whatever the result code.
            case 6339:
                refreshView();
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
            applyStickerData(null, null, null, false, backgroundSettings, null);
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
            int paddingStartPx = 0;
            int paddingTopPx = 0;
            // Padding is used only when both top and start are positive; otherwise the pivot is
            // the plain center.
            if (overlayContainer.getPaddingTop() > 0 && overlayContainer.getPaddingStart() > 0) {
                Activity activity = this.activity;
                if (activity != null) {
                    paddingStartPx = AppUtils.dpToPxRounded(activity, overlayContainer.getPaddingStart());
                    paddingTopPx = AppUtils.dpToPxRounded(this.activity, overlayContainer.getPaddingTop());
                }
            }
            // The scale is reset to 1 before the pivot moves, so the container is redrawn unscaled
            // around the new pivot.
            overlayContainer.setScaleX(1.0f);
            overlayContainer.setScaleY(1.0f);
            RelativeLayout viewGroup2 = overlayContainer;
            // The pivot sits at the center of the container minus the converted padding. Width
            // 1000 with a converted start padding of 40 gives pivotX = (1000 - 40) / 2 = 480.
            viewGroup2.setPivotX(((float) (viewGroup2.getWidth() - paddingStartPx)) / 2.0f);
            RelativeLayout viewGroup3 = overlayContainer;
            viewGroup3.setPivotY(((float) (viewGroup3.getHeight() - paddingTopPx)) / 2.0f);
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
            dilationFilter = new DilationFilter(1, 0);
            dissolveBlendFilter = new DissolveFilter(0);
            embossFilter = new EmbossFilter();
            exposureFilter = new AdjustFilter(2);
            falseColorFilter = new ColorMatrixFilter();
            gammaFilter = new AdjustFilter(3);
            gaussianBlurFilter = new BlurConfig(1);
            hazeFilter = new WhiteBalanceFilter(1);
            hueFilter = new AdjustFilter(4);
            editorState = new EditorToolbar(3, 0);
            lookUpFilter = new DissolveFilter(1);
            luminanceFilter = new AdjustFilter(5);
            actionHistory = new EditorToolbar(1, (byte) 0);
            backgroundHelper = new AdjustFilter(6);
            layerDrawer = new EditorToolbar(2, (byte) 0);
            rgbDilationFilter = new DilationFilter(1, 1);
            rgbFilter = new RgbFilter();
            sepiaToneFilter = new SepiaFilter(0);
            sobelEdgeGroup = new GroupFilter(0);
            bitmapCache = new SaturationFilter();
            bottomPanel = new AdjustFilter(8);
            callbackHandler = new EditorCallback2();
            swirlFilter = new PanelView();
            imageHelper = new GroupFilter(1);
            toneCurveFilter = new ToneCurveFilter();
            cardProcessor = new VignetteFilter();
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
            isComeFromMyDesignCanvasResize = arguments.getBoolean("is_come_from_my_design_canvas_resize", false);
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
        // The page's area shrinks while a panel shows below it and grows back after: the page is fitted to the
        // area again, as applyCardSize fitted the card (four times its on-screen size) when the editor opened; only
        // while it is shown whole (at the fit zoom, or below the new fit): a zoom the user chose stays. A card not yet
        // at that size (a page just added, still inside the area) is left to applyZoomLayout.
        overlayContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldL, oldT, oldR, oldB) -> {
            if (oldB > oldT && (right - left != oldR - oldL || bottom - top != oldB - oldT) && cardView != null && cardView.getWidth() > 0 && activity != null
                    && (cardView.getWidth() > right - left || cardView.getHeight() > bottom - top)) {
                float fit = Math.min((right - left - AppUtils.dpToPxRounded(activity, v.getPaddingStart())) * 1.0F / cardView.getWidth(),
                        (bottom - top - AppUtils.dpToPxRounded(activity, v.getPaddingTop())) * 1.0F / cardView.getHeight());
                v.post(() -> {
                    boolean whole = zoomLayout.getCurrentZoom() <= Math.max(zoomLayout.getMinZoom() + 0.001F, fit);
                    zoomLayout.setMinZoom(fit);
                    if (whole) zoomLayout.setScale(fit);
                });
            }
        });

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

    public float firstFloat;
    public int screenHeight;
    // Card overlay kept at the card's pixel size when the zoom limits are recomputed (may be absent).
    public View cardOverlayView;
    // False while the card must not be fitted into the container (min and max zoom stay 0).
    public boolean canFitCard = true;
    // Set once a bottom panel has opened, so the next layout pass shifts or shrinks the canvas.
    public boolean adjustPending;
    // Height of the open panel, and the shift and scale stored for reversing the adjustment.
    public float offsetY;
    public float translationOffset;
    public float fitScale;
    // Path of the last saved masked sticker image.
    public String imageUrl;
    // True for 100 ms after a sticker add was reported to the host, so repeated adds report once.
    public boolean stickerAddPending;
    public int copyCount = 0;
    public int indexNumber = -1;
    public Object editorHelper;
    public Object editorManager;
    public CustomFilterManager customFilterManager = null;
    public boolean isPartialGreyed = false;

    /**
     * Drops click listeners and view references after the view tree is gone, so this fragment does
     * not keep the old views alive. Sticker views are reset before they are released.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clear background view
        if (backgroundView != null) {
            backgroundView.setOnClickListener(null);
            backgroundView = null;
        }

        // Clear image views
        if (bgTransparentImageView != null) {
            bgTransparentImageView.setOnClickListener(null);
            bgTransparentImageView = null;
        }

        if (imageView != null) {
            imageView.setOnClickListener(null);
            imageView = null;
        }

        if (imageView2 != null) {
            imageView2.setOnClickListener(null);
            imageView2 = null;
        }

        if (bgImageView != null) {
            bgImageView = null;
        }

        // Clear StickerViews
        if (imageStickerView != null) {
            imageStickerView.resetState();
            imageStickerView = null;
        }

        if (stickerView != null) {
            stickerView.resetState();
            stickerView = null;
        }

        // Clear custom views
        if (cardView != null) {
            cardView.removeAllViews();
            cardView = null;
        }

        // Clear layout containers
        if (linearContainer != null) {
            linearContainer.removeAllViews();
            linearContainer = null;
        }

        if (backgroundLayout != null) {
            backgroundLayout.removeAllViews();
            backgroundLayout = null;
        }

        if (bottomLayout != null) {
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }
        if (borderImageView != null) {
            borderImageView = null;
        }
    }

    /**
     * Releases the editor only after the base class has detached.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * The color argument is not read. The loaded image and the delayed task both depend on
     * backgroundView being set.
     */
    public final void showBackgroundImage(int color, String imgUrl) {

        this.backgroundApplied = true;

        this.backgroundImageUrl = imgUrl;
        // Recorded as applyPickedImage does: the background panel lists its image tabs (Scale, ...) by it.
        EditorConstants.prefixText = imgUrl;
        applyBackgroundSettings();

        // These are static fields, so clearing them here also clears the value text, suffix and
        // fill style seen by any other code reading EditorConstants.
        EditorConstants.currentValueText = "";
        EditorConstants.currentSuffixText = "";
        EditorConstants.fillStyle = null;

        loadImageInto(this.backgroundView, imgUrl);

        // The follow-up task runs 150 ms later, after the image load has been started.
        getHandler().postDelayed(new DeferredFragmentTask(this, 1), 150);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Work runs only while the hosting activity is alive and the fragment is attached.
        if (AppUtils2.isContextAlive(this.context) && isAdded()) {
            if (UserSession.getInstance().isPurchasedAdFree()) {
                lastAction = 1;
            }
            setHardwareLayer(true);
            updateToolbarVisibility();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Shared start index is reset before each new view setup.
        EditorConstants.startIndex = -1;
        if (ActivityUtils.isActivityAlive(activity)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.screenHeight = displayMetrics.heightPixels;

            density = displayMetrics.density;
        }
        isMenuShown = true;
        updateToolbarVisibility();

        if (flipView != null) {


            // Always starts from the front side, then flips over 2500 ms.
            flipView.setCurentFlipState(FlipState.FRONT_SIDE);
            flipView.setFlipDuration(2500);
            flipView.flip();

        }


        if (backgroundImageView != null) {
            backgroundImageView.setOnClickListener(this);
        }
        if (layoutPanel != null) {
            layoutPanel.setOnClickListener(this);
        }

        final GestureListener gestureListener = new GestureListener(this, 8);

        if (overlayContainer != null) {
            overlayContainer.setOnTouchListener(new ZoomTouchListener(this, 0));
        }
        if (backgroundView != null) {
            backgroundView.setOnTouchListener(new ZoomTouchListener(this, 1));
        }
        if (bottomBar != null) {
            bottomBar.setOnTouchListener(new ZoomTouchListener(this, 2));
        }

        if (zoomLayout != null) {
            maxImageSize = zoomLayout.getZoomAnimationDuration();

            if (zoomLayout != null) {
                zoomLayout.setSetOnTouchLayout(new CompositeHandler(this,
                        25, gestureListener, false));
            }

            if (zoomLayout != null) {
                EditorHolder editorHolder = new EditorHolder(this);
                // The listener list is created on first use, so earlier listeners are kept.
                if (zoomLayout.zoomListeners == null) {
                    zoomLayout.zoomListeners = new ArrayList<>();
                }
                zoomLayout.zoomListeners.add(editorHolder);
            }
        }

        // A template without a size leaves the whole sticker setup
        setup:
        if (this.templateData != null) {
            // The copy counter restarts for each newly created view.
            copyCount = 0;
            if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {

                StickerIcon stickerCopy = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_scale), 3, context);
                stickerCopy.setIconEvent(new ScaleIconEvent());

                StickerIcon stickerDelete = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_remove), 0, context);
                stickerDelete.setIconEvent(new UrlFetcher(10, false));
                StickerIcon stickerRotate = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_rotate), 2, context);
                stickerRotate.setIconEvent(new StickerTouchListener());

                ArrayList<StickerIcon> icons = new ArrayList<>();
                icons.add(stickerCopy);
                icons.add(stickerDelete);
                icons.add(stickerRotate);


                StickerIcon stickerCopy1 = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_scale), 3, context);
                stickerCopy1.setIconEvent(new ScaleIconEvent());

                StickerIcon stickerDelete1 = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_remove), 0, context);
                stickerDelete1.setIconEvent(new UrlFetcher(10, false));

                ArrayList<StickerIcon> iconsText = new ArrayList<>();

                StickerIcon stickerRotate1 = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_rotate), 2, context);
                stickerRotate1.setIconEvent(new StickerTouchListener());

                StickerIcon stickerEdit1 = new StickerIcon(DrawableUtils.getDrawable(activity,
                        com.bg.socialcardmaker.R.drawable.sticker_ic_text_alignment), 1, context);
                stickerEdit1.setIconEvent(new CacheLock(24));
                iconsText.add(stickerCopy1);
                iconsText.add(stickerDelete1);
                iconsText.add(stickerRotate1);

                // Both sticker views get the same settings. resetState comes last, so each view
                // starts with no previous state.
                this.stickerView.setIcons(iconsText);
                this.stickerView.setBackgroundColor(Color.TRANSPARENT);
                this.stickerView.keepInBounds = true;
                this.stickerView.postInvalidate();
                this.stickerView.locked = false;
                this.stickerView.invalidate();
                this.stickerView.resetState();

                this.imageStickerView.setIcons(icons);
                this.imageStickerView.setBackgroundColor(Color.TRANSPARENT);
                this.imageStickerView.keepInBounds = true;
                this.imageStickerView.postInvalidate();
                this.imageStickerView.locked = false;
                this.imageStickerView.invalidate();
                this.imageStickerView.resetState();

                try {
                    assignStickerIndexes(templateData);

                    if (templateData.getFrameJson() != null) {
                        if (templateData.getFrameJson().getFrameImage() != null && templateData.getFrameJson().getFrameImage().length() > 0) {
                            // A frame path without an http, https or file scheme counts as
                            // relative. Online templates (isOffline 0) get the base URL prefixed;
                            // offline ones use the stored path as is. The resolved path is kept in
                            // backgroundColorHex, so that field holds an image location here, not
                            // a color.
                            if (!templateData.getFrameJson().getFrameImage().startsWith("http://")
                                    && !templateData.getFrameJson().getFrameImage().startsWith("https://")
                                    && !templateData.getFrameJson().getFrameImage().startsWith("file://")) {
                                if (templateData.getIsOffline() == 0) {
                                    this.backgroundColorHex = ApiConstants.imageBaseUrl + templateData.getFrameJson().getFrameImage();
                                    loadImageInto(this.imageView, ApiConstants.imageBaseUrl +
                                            templateData.getFrameJson().getFrameImage());
                                } else {
                                    backgroundColorHex = templateData.getFrameJson().getFrameImage();
                                    loadImageInto(imageView, templateData.getFrameJson().getFrameImage());
                                }
                            } else {
                                backgroundColorHex = templateData.getFrameJson().getFrameImage();
                                loadImageInto(this.imageView, templateData.getFrameJson().getFrameImage());
                            }
                        }
                    }


                    if (this.templateData.getSampleImg() != null && this.templateData.getSampleImg().length() > 0) {
                        if (!this.templateData.getSampleImg().startsWith("http://")
                                && !this.templateData.getSampleImg().startsWith("https://")
                                && !this.templateData.getSampleImg().startsWith("file://")) {
                            if (this.templateData.getIsOffline() == 0) {
                                loadImageInto(ApiConstants.imageBaseUrl + this.templateData.getSampleImg());
                            } else {
                                loadImageInto(this.templateData.getSampleImg());
                            }
                            // The view is hidden only for relative sample paths.
                            // An absolute path leaves its visibility unchanged.
                            this.imageView2.setVisibility(View.GONE);
                        } else {
                            loadImageInto(this.templateData.getSampleImg());
                        }
                    }


                    this.canvasWidth = this.templateData.getWidth();
                    this.canvasHeight = this.templateData.getHeight();
                    // Only a width or height of exactly zero is rejected here. Leaving through the
                    // label skips the shake animation and the undo push below, but the zoom reset
                    // and listener wiring after the block still run.
                    if (this.canvasWidth == 0.0f || this.canvasHeight == 0.0f) {
                        if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                            showToast(this.activity.getResources().
                                    getString(com.bg.socialcardmaker.R.string.err_process_img));
                        }
                        break setup;
                    } else {
                        StickerView stickerView2 = this.imageStickerView;

                        if (stickerView2 != null) {

                            stickerView2.canvasWidth = canvasWidth;
                            stickerView2.canvasHeight = canvasHeight;
                        }

                        StickerView stickerView3 = this.stickerView;
                        if (stickerView3 != null) {
                            stickerView3.canvasWidth = canvasWidth;
                            stickerView3.canvasHeight = canvasHeight;
                        }
                        StickerView frameStickerView3 = this.frameStickerView;
                        if (frameStickerView3 != null) {

                            frameStickerView3.canvasWidth = canvasWidth;
                            frameStickerView3.canvasHeight = canvasHeight;
                        }
                        // The ratio is width over height, so a 1080 by 1920 template gives 0.5625.
                        // The zero check above keeps this division from producing Infinity or NaN.
                        this.cardView.setAspectRatio(this.canvasWidth / this.canvasHeight, this.canvasWidth,
                                this.canvasHeight);
                        this.cardView.setRestartActivity(this);

                        // The page's copy whose layer ids renderPage numbers; it is also the first undo entry below,
                        // and the last state a resize places the layers from by those ids.
                        this.lastJson = this.backgroundInfo = cloneTemplate(this.templateData);
                        // Posting with zero delay still defers template loading to a later turn of
                        // the handler's queue, after this method returns.
                        getHandler().postDelayed(new TaskRunnable(this,
                                26, this.templateData, false), 0);
                    }


                } catch (Throwable e) {
                    e.printStackTrace();

                    if (ActivityUtils.isActivityAlive(this.activity) && isAdded()) {
                        showToast(this.activity.getResources().
                                getString(com.bg.socialcardmaker.R.string.err_process_img));
                    }
                }

                try {
                    // Shake runs for 700 ms and repeats twice. A failure here is only printed.
                    YoYo.with(Techniques.Shake).duration(700).repeat(2).playOn(stickerView);

                } catch (Throwable e) {
                    e.printStackTrace();
                }


                // The background info becomes an undo entry only when it is set.
                if (undoStack != null && backgroundInfo != null) {
                    undoStack.add(backgroundInfo);
                }
            }
        }

        // Zoom returns to 1 whether or not a template was set up.
        if (this.zoomLayout != null) {
            this.zoomLayout.setScale(1);
        }

        // These listeners are attached even when no template is set, as long as the views exist.
        if (this.borderView != null) {
            this.borderView.setOnStickerOperationListener(new ConfirmListener(this));
        }
        if (this.stickerView != null) {
            this.stickerView.stickerListener = new TextStickerCallback(this);
        }
        if (this.imageStickerView != null) {
            this.imageStickerView.stickerListener = new EditorCallbacks(this);
        }
        if (this.frameStickerView != null) {
            this.frameStickerView.stickerListener = new EditorCallbacks(this);
        }
    }

    /**
     * On Android 13 and later (TIRAMISU), no storage permission is requested and the current mode
     * is applied directly. Below that, read access is requested, plus write access below Android
     * 10 (Q). onSameThread delivers the callbacks on the calling thread.
     */
    public final void requestStoragePermission() {
        if (ActivityUtils.isActivityAlive(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                applyCurrentMode();
            } else {
                ArrayList<String> permissions = DateUtils2.arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE);
                // Only add WRITE_EXTERNAL_STORAGE for SDK < 29
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                Dexter.withContext(activity)
                        .withPermissions(permissions)
                        .withListener(new PermissionCheckCallback(this, 15))
                        .withErrorListener(new CacheLock(14))
                        .onSameThread()
                        .check();
            }
        }
    }

    /** Set when the next picked image should replace the selected one; the host's add-image tap uses it up. */
    public boolean isReplaceRequested = false;

    /** Hands the drawing screen's colour picks and the saved drawing back to this editor. */
    public final BitmapSubscriber drawingSource = new BitmapSubscriber(this);

    /** Original name of a picked icon that still has to be fetched before it can be applied. */
    public String pendingIconName;

    /** What to do once the pending item is ready (the host sets 5 for an icon); -1 none. */
    public int pendingAction = -1;

    /**
     * Commits the text edit when the host closes its editor: the selected text sticker's state
     * goes into the history (text code 11) and the undo/redo buttons follow.
     */
    public final void commitChanges() {
        if (stickerView == null) {
            return;
        }
        Sticker current = stickerView.getCurrentSticker();
        if (current instanceof TextSticker) {
            hasChanges = true;
            applyStickerChange(11, current);
            updateUndoRedoButtons();
        }
    }

    /**
     * Puts the icon picked in the icon picker (its original name, resolved by loadDrawable) on the
     * selected pictogram sticker, sized from that pictogram's source icon, and records the change
     * (pictogram code 18). Without a selected pictogram the icon comes on the page as a new
     * pictogram, a StickerItem as the page's pictograms are (Save keeps those): a row of the
     * default count across 80% of the page's width, in its middle. Its placement records it (code
     * 15) and selects it, which hands it to the open pictogram panel.
     */
    public final void applyIcon(String iconName) {
        if (iconName == null || iconName.isEmpty() || stickerView == null || backgroundInfo == null) {
            return;
        }
        Sticker current = stickerView.getCurrentSticker();
        ArrayList<PictogramSticker> pictograms = backgroundInfo.getPictogramStickerJson();
        if (pictograms == null) {
            return;
        }
        if (!(current instanceof GridStickerDrawable)) {
            Drawable icon = loadDrawable(iconName);
            if (icon == null || canvasWidth <= 0f || canvasHeight <= 0f) {
                return;
            }
            PictogramSticker pictogram = new PictogramSticker(++stickerCount);
            pictogram.setIconImage(iconName);
            float size = canvasWidth * 0.8f / pictogram.getColumnCount();
            pictogram.setSourceIconWidth(size);
            pictogram.setSourceIconHeight(size);
            GridStickerDrawable grid = new StickerItem(new BitmapDrawable(getResources(), scaleBitmap(drawableToBitmap(icon), (int) size, (int) size)));
            grid.setUrl(iconName);
            grid.setStickerColorChange(true);
            backgroundApplied = true;
            stickerView.addPictogramSticker(grid, pictogram, pictogram.getId(), (canvasWidth - size * pictogram.getColumnCount()) / 2f, (canvasHeight - size) / 2f, canvasWidth, canvasHeight, density, 0d, true);
            hasChanges = true;
            updateUndoRedoButtons();
            return;
        }
        for (PictogramSticker pictogram : pictograms) {
            if (pictogram != null && pictogram.getId() != null && pictogram.getId() == current.getId()) {
                pictogram.setIconImage(iconName);
                loadIconSticker(iconName, pictogram, stickerView);
                hasChanges = true;
                applyStickerChange(18, current);
                updateUndoRedoButtons();
                return;
            }
        }
    }

    /**
     * Applies the custom filter selected in the editor to the bitmap.
     */
    public final Bitmap applySelectedFilter(Bitmap bitmap) {
        Bitmap filteredBitmap = null;
        try {
            for (Object next : this.filterHistory) {
                CustomFilterManager.CustomFilterInfo filterInfo = (CustomFilterManager.CustomFilterInfo) next;
                if (filterInfo.getId() != null && filterInfo.getId().equals(EditorConstants.selectedFilterId)) {
                    filteredBitmap = this.customFilter.applyFilter(filterInfo, bitmap,
                            EditorConstants.filterIntensity);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String message = ActivityUtils.buildLogMessage("getBitmapfromCustomFilterName()",
                    "NoClassDefFoundError in com.talrono.obgpuimage.GPUImageNativeLibrary");
            if (FirebaseCrashlytics.getInstance() != null) {
                StringUtils.logToCrashlytics(message, FirebaseCrashlytics.getInstance());
            }
        }
        return filteredBitmap;
    }

    /**
     * Child views are looked up at id minus one, so frame sticker ids are 1-based. An id with no
     * matching child gets a null from getChildAt and is skipped. The border reset runs again for
     * every child that is found.
     */
    public final void clearSelectionLoop() {
        Objects.toString(this.frameStickerList);
        for (int index = 0; index < this.frameStickerList.size(); ++index) {
            FrameImageSticker frameStickerData = (FrameImageSticker) this.frameStickerList.get(index);
            View childAt = this.frameStickerView.getChildAt(frameStickerData.getId() - 1);
            if (childAt != null) {
                CustomImageView customImageView2 = childAt.findViewById(com.bg.socialcardmaker.R.id.customImage);
                BorderView borderView2 = this.borderView;
                if (borderView2 != null) {
                    borderView2.isTouching = false;
                    borderView2.isMoving = false;
                    borderView2.isScaling = false;
                    borderView2.targetRect = null;
                    borderView2.targetView = null;
                    ArrayList arrayList = (borderView2).handles;
                    for (ImageView borderItemView : (ArrayList<ImageView>) arrayList) {
                        // Moving border handles to -100 puts them outside the visible area without
                        // removing them.
                        borderItemView.setX(-100.0f);
                        borderItemView.setY(-100.0f);
                    }
                    borderView2.postInvalidate();
                }
                if (customImageView2 != null) {
                    customImageView2.setBorderHidden(true);
                }
            }
        }
        if (this.customImageView != null) {
            this.customImageView = null;
        }
    }

    /**
     * Applies the custom filter with the given id to the bitmap.
     */
    public final Bitmap applyFilterById(Bitmap bitmap, int filterId, int intensity) {
        Bitmap filteredBitmap = null;
        try {
            for (Object next : this.filterHistory) {
                CustomFilterManager.CustomFilterInfo filterInfo = (CustomFilterManager.CustomFilterInfo) next;
                if (filterInfo.getId() != null && filterInfo.getId().equals(filterId)) {
                    filteredBitmap = this.customFilter.applyFilter(filterInfo, bitmap, intensity);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String message = ActivityUtils.buildLogMessage("getBitmapfromCustomFilterName()",
                    "NoClassDefFoundError in com.talrono.obgpuimage.GPUImageNativeLibrary");
            if (FirebaseCrashlytics.getInstance() != null) {
                StringUtils.logToCrashlytics(message, FirebaseCrashlytics.getInstance());
            }
        }
        return filteredBitmap;
    }

    /**
     * Same reset as clearSelectionLoop, using an iterator. Changing frameStickerList while this
     * loop runs throws ConcurrentModificationException.
     */
    public final void clearSelection() {
        for (Object next : this.frameStickerList) {
            FrameImageSticker frameStickerData = (FrameImageSticker) next;
            View childAt = this.frameStickerView.getChildAt(frameStickerData.getId() - 1);
            if (childAt != null) {
                CustomImageView customImageView2 = childAt.findViewById(com.bg.socialcardmaker.R.id.customImage);
                BorderView borderView2 = this.borderView;
                if (borderView2 != null) {
                    borderView2.isTouching = false;
                    borderView2.isMoving = false;
                    borderView2.isScaling = false;
                    borderView2.targetRect = null;
                    borderView2.targetView = null;
                    ArrayList arrayList = (borderView2).handles;
                    for (ImageView borderItemView : (ArrayList<ImageView>) arrayList) {
                        borderItemView.setX(-100.0f);
                        borderItemView.setY(-100.0f);
                    }
                    borderView2.postInvalidate();
                }
                if (customImageView2 != null) {
                    customImageView2.setBorderHidden(true);
                }
            }
        }
        if (this.customImageView != null) {
            this.customImageView = null;
        }
    }

    /**
     * Renders the card at the template's full size, not at its on-screen size. Both backgroundInfo
     * dimensions must be positive, because createBitmap throws otherwise. For example, a 1080 by
     * 1080 template over a 540 by 540 view scales the canvas by 2.0.
     */
    public final void saveImage(ImageSink sVar) {
        View frameLayout = this.cardView;
        if (frameLayout != null && backgroundInfo != null) {
            final Canvas canvas = new android.graphics.Canvas();
            Bitmap createBitmap = Bitmap.createBitmap((int) backgroundInfo.getWidth(), (int) backgroundInfo.getHeight(), Bitmap.Config.ARGB_8888);
            this.bitmapOverlay = createBitmap;
            canvas.setBitmap(createBitmap);
            canvas.scale(((float) backgroundInfo.getWidth()) / ((float) frameLayout.getWidth()), ((float) backgroundInfo.getHeight()) / ((float) frameLayout.getHeight()));
            frameLayout.draw(canvas);
            if (this.bitmapOverlay != null) {
                try {
                    // currentFontName is used as the output location here. A content URI goes
                    // through the content resolver, any other value is treated as a file path, and
                    // null or empty writes nothing. I/O errors are swallowed.
                    if (this.currentFontName != null && !this.currentFontName.isEmpty()) {
                        if (this.currentFontName.startsWith("content://")) {
                            sVar.writeTo(activity.getContentResolver().openOutputStream(Uri.parse(this.currentFontName)));
                        } else {
                            sVar.writeTo(new FileOutputStream(new File(this.currentFontName)));
                        }
                    }
                } catch (IOException e) {
                    e.toString();
                }
                // The crop happens after the stream is handed to the sink, so only the bitmap
                // passed to the task is cropped.
                if (isRatioFixed()) {
                    this.bitmapOverlay = getCircularBitmap(this.bitmapOverlay);
                }
                new CallableObservable(new PdfSaveTask(this,
                        this.bitmapOverlay, 1))
                        .subscribeOn(BackgroundSchedulers.io)
                        .observeOn(MainThreadScheduler.mainThread()).subscribe(new SavedImageConsumer(this,
                                canvas, frameLayout, sVar));


                View frameLayout2 = this.cardView;
                if (frameLayout2 != null) {
                    frameLayout2.destroyDrawingCache();
                }
                updateToolbarVisibility();

                if (bgTransparentImageView != null) {
                    bgTransparentImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Falls back to 1.0, meaning unscaled, when there is no zoom layout.
     */
    public final float getCurrentZoom() {
        if (this.zoomLayout != null) {
            return this.zoomLayout.getCurrentZoom();
        }
        return 1.0f;
    }

    /**
     * Same render path as saveImage, but the result goes into the given PDF document. It also
     * refreshes empty image placeholders afterward. Sizes come from backgroundInfo, while the
     * guard checks templateData.
     */
    public final void exportPdf(PdfDocument document) {
        View frameLayout = this.cardView;
        if (frameLayout != null && this.templateData != null) {
            final Canvas canvas = new android.graphics.Canvas();
            Bitmap createBitmap = Bitmap.createBitmap((int) backgroundInfo.getWidth(), (int) backgroundInfo.getHeight(), Bitmap.Config.ARGB_8888);
            this.bitmapOverlay = createBitmap;
            canvas.setBitmap(createBitmap);
            canvas.scale(((float) backgroundInfo.getWidth()) / ((float) frameLayout.getWidth()), ((float) backgroundInfo.getHeight()) / ((float) frameLayout.getHeight()));
            frameLayout.draw(canvas);
            if (this.bitmapOverlay != null) {

                if (isRatioFixed()) {
                    this.bitmapOverlay = getCircularBitmap(this.bitmapOverlay);
                }
                new CallableObservable(new PdfSaveTask(this,
                        this.bitmapOverlay, 0))
                        .subscribeOn(BackgroundSchedulers.io)
                        .observeOn(MainThreadScheduler.mainThread()).subscribe(new EmojiEditTextDelegate(
                                this, 23, document, false));

                View frameLayout2 = this.cardView;
                if (frameLayout2 != null) {
                    frameLayout2.destroyDrawingCache();
                }

                updateToolbarVisibility();
                updateEmptyImagePlaceholders();

                if (bgTransparentImageView != null) {
                    bgTransparentImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Writes the link-annotated PDF back over the exported file at imagePath and hands the file to
     * the editor to finish the export (save the design, open the share screen).
     */
    public final void savePdfDocument(org.apache.pdfbox.pdmodel.PDDocument document) {
        String path = this.imagePath;
        try {
            try {
                if (path.startsWith("content://")) {
                    document.save(this.activity.getContentResolver().openOutputStream(Uri.parse(path), "wt"));
                } else {
                    document.save(new File(path));
                }
            } finally {
                document.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (this.listener != null) {
            this.listener.continueExport(path, path, path);
        }
    }

    /**
     * Builds a default text layer whose color contrasts with the card background.
     */
    public final TextJson createTextJson(String text) {
        TextJson textJson = new TextJson();
        int color = -16777216;
        if (this.backgroundInfo != null && this.backgroundInfo.getBackgroundJson() != null) {
            if (this.backgroundInfo.getBackgroundJson().getBackgroundColor() != null
                    && !this.backgroundInfo.getBackgroundJson().getBackgroundColor().isEmpty()) {
                if (!this.backgroundInfo.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                    color = getContrastColor(ActivityUtils.parseColor(
                            this.backgroundInfo.getBackgroundJson().getBackgroundColor()));
                }
            } else if (this.backgroundView != null) {
                // No background color: sample the rendered view down to a single pixel
                View rootView = this.backgroundView.getRootView();
                if (rootView != null) {
                    rootView.setDrawingCacheEnabled(true);
                    rootView.buildDrawingCache(true);
                    Bitmap drawingCache = Bitmap.createBitmap(rootView.getDrawingCache());
                    SimpleDateFormat dateFormat = ActivityUtils.dateFormat;
                    Bitmap pixelBitmap = Bitmap.createScaledBitmap(drawingCache, 1, 1, true);
                    if (pixelBitmap != null) {
                        color = pixelBitmap.getPixel(0, 0);
                        pixelBitmap.recycle();
                    }
                    color = getContrastColor(color);
                    rootView.setDrawingCacheEnabled(false);
                }
            }
        }
        textJson.setXPos(20.0f);
        textJson.setYPos(20.0f);
        textJson.setText(text);
        // Size is in pixels: 20 times density, so density 2.75 gives 55. If onViewCreated never
        // set density, the size is 0.
        textJson.setSize(density * 20.0f);
        textJson.setColor(ActivityUtils.colorToHex(color));
        textJson.setTextAlign(2);
        textJson.setFontName("fonts/Chivo-Light.ttf");
        textJson.setAngle(0.0);
        return textJson;
    }

    public int resizeRatioPosition;
    public SavedProject sourceTemplateJson;
    public int stickerMode = 1;
    public boolean pendingModification = false;
    public boolean pendingScroll = false;
    public boolean frameSelectionNotified = false;
    public boolean hasModifications = false;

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
                    ((EditorFragment) listener).refreshControls(true, false);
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
                    ((EditorFragment) listener).refreshControls(true, false);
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
                    ((EditorFragment) listener).refreshControls(true, false);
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

    /**
     * Lays the saved layers of source out again on a canvas of newWidth x newHeight instead of
     * oldWidth x oldHeight, writing into templateJson entry by entry (the lists are in the same
     * order): positions follow the width and height factors, sizes the smaller factor, so layers
     * keep their shape. Text sizes and graphics' sizes stay: the editor draws each text and graphic
     * at its saved size on the new page (StickerTransformTask), and the saved design must show it
     * so. Frame images keep their place. A size that did not change is skipped unless forceUpdate
     * is set.
     */
    public final void resizeTemplate(SavedProject source, float newWidth, float newHeight, float oldWidth, float oldHeight, boolean forceUpdate) {
        if (source == null || templateJson == null || oldWidth <= 0f || oldHeight <= 0f) {
            return;
        }
        if (!forceUpdate && newWidth == oldWidth && newHeight == oldHeight) {
            return;
        }
        float fx = newWidth / oldWidth;
        float fy = newHeight / oldHeight;
        float f = Math.min(fx, fy);
        ArrayList<ImageSticker2> srcImages = source.getImageStickerJson();
        ArrayList<ImageSticker2> dstImages = templateJson.getImageStickerJson();
        if (srcImages != null && dstImages != null) {
            for (int i = 0; i < Math.min(srcImages.size(), dstImages.size()); i++) {
                ImageSticker2 from = srcImages.get(i);
                ImageSticker2 to = dstImages.get(i);
                if (from.getXPos() != null) to.setXPos(from.getXPos() * fx);
                if (from.getYPos() != null) to.setYPos(from.getYPos() * fy);
                if (from.getWidth() != null) to.setWidth(from.getWidth() * f);
                if (from.getHeight() != null) to.setHeight(from.getHeight() * f);
            }
        }
        ArrayList<Sticker2> srcStickers = source.getStickerJson();
        ArrayList<Sticker2> dstStickers = templateJson.getStickerJson();
        if (srcStickers != null && dstStickers != null) {
            for (int i = 0; i < Math.min(srcStickers.size(), dstStickers.size()); i++) {
                Sticker2 from = srcStickers.get(i);
                Sticker2 to = dstStickers.get(i);
                if (from.getXPos() != null) to.setXPos(from.getXPos() * fx);
                if (from.getYPos() != null) to.setYPos(from.getYPos() * fy);
                if (from.getWidth() != null) to.setWidth(from.getWidth());
                if (from.getHeight() != null) to.setHeight(from.getHeight());
            }
        }
        ArrayList<TextJson> srcTexts = source.getTextJson();
        ArrayList<TextJson> dstTexts = templateJson.getTextJson();
        if (srcTexts != null && dstTexts != null) {
            for (int i = 0; i < Math.min(srcTexts.size(), dstTexts.size()); i++) {
                TextJson from = srcTexts.get(i);
                TextJson to = dstTexts.get(i);
                if (from.getXPos() != null) to.setXPos(from.getXPos() * fx);
                if (from.getYPos() != null) to.setYPos(from.getYPos() * fy);
                if (from.getSize() > 0f) to.setSize(from.getSize());
            }
        }
        ArrayList<PictogramSticker> srcPictograms = source.getPictogramStickerJson();
        ArrayList<PictogramSticker> dstPictograms = templateJson.getPictogramStickerJson();
        if (srcPictograms != null && dstPictograms != null) {
            for (int i = 0; i < Math.min(srcPictograms.size(), dstPictograms.size()); i++) {
                PictogramSticker from = srcPictograms.get(i);
                PictogramSticker to = dstPictograms.get(i);
                if (from.getXPos() != null) to.setXPos(from.getXPos() * fx);
                if (from.getYPos() != null) to.setYPos(from.getYPos() * fy);
                if (from.getWidth() != null) to.setWidth(from.getWidth() * f);
                if (from.getHeight() != null) to.setHeight(from.getHeight() * f);
            }
        }
    }

    // Applies a new canvas size to the template and to every sticker layer
    public final void resizeCanvas(float newWidth, float newHeight, boolean forceUpdate, CanvasResizeRatioItem resizeRatio) {
        // The page's JSON is backgroundInfo (what the page draws and saves); its layers are resized in place.
        templateJson = sourceTemplateJson = backgroundInfo;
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
            // Each layer's canvas (the size its stickers' saved positions refer to) is the page's new size.
            if (imageStickerView != null) {
                imageStickerView.canvasWidth = newWidth;
                imageStickerView.canvasHeight = newHeight;
            }
            if (stickerView != null) {
                stickerView.canvasWidth = newWidth;
                stickerView.canvasHeight = newHeight;
            }
            if (frameStickerView != null) {
                frameStickerView.canvasWidth = newWidth;
                frameStickerView.canvasHeight = newHeight;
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
                ((EditorFragment) listener).setJsonObjectAt(resizeRatioPosition, templateJson);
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

    /** The "unlock to move" tooltip is shown at most once per editor. */
    public boolean isUnlockTipShown = false;

    /** Set by the host's lock button: the whole page is locked (both sticker views frozen). */
    public boolean isLocked = false;

    /** Set by the host while the page's touch handling is switched off; cleared when it returns. */
    public boolean isTouchBlocked = false;

    /** Set by the text case buttons: the selected text was rebuilt in another letter case. */
    public boolean textCaseChanged = false;

    /** Shadow and stroke the selected sticker had before masking switched them off. */
    public boolean shadowWasEnabled = false;
    public boolean strokeWasEnabled = false;

    /**
     * Shows the icon-selection bar (bottomBar) instead of the layout panel, or back again, through
     * the same isMenuShown switch updateToolbarVisibility reads.
     */
    public final void showToolbarIconSelection(boolean show) {
        isMenuShown = show;
        updateToolbarVisibility();
    }

    /** Option panel opened for the selected sticker; 1 is the drawable-sticker panel, -1 none. */
    public int currentPanel = -1;

    /** True while the canvas is zoomed away from its minimum zoom (the level resetZoom returns to). */
    public final boolean isZoomed() {
        return zoomLayout != null && getCurrentZoom() != getMinZoomLevel();
    }

    /** Applies the card border (stroke) size through the border task; 0 or less turns it off. */
    public final void setStrokeSize(int size) {
        if (borderImageView != null) {
            borderImageView.post(new BorderLayoutTask(this, size, 1));
        }
    }

    /** After the host locked the stickers: sticker tools close, selection clears, layer list shows the locks. */
    public final void updateLockState() {
        resetEditor2();
        clearStickerSelection();
        refreshStickerList();
    }

    /** Before a page is captured: the colour overlay goes and the canvas returns to its minimum zoom. */
    public final void prepareForExport() {
        removeOverlayView();
        resetZoom();
    }

    /** Clears the sticker selection and hides the frame image borders. */
    public final void deselectAll() {
        clearStickerSelection();
        clearSelectionLoop();
        // The image layer draws a frame round its last placed picture too; the saved page has none.
        if (imageStickerView != null) {
            imageStickerView.setSelectionVisible(false);
        }
    }

    /** Hides the frame image guide handles. */
    public final void hideGuides() {
        if (borderView != null) {
            borderView.showBorder = false;
            borderView.postInvalidate();
        }
    }

    /** Closes the sticker tools and hides the selection box and its handles. */
    public final void hideStickerControls() {
        resetEditor();
        if (stickerView != null) {
            stickerView.setSelectionVisible(false);
            stickerView.invalidate();
        }
    }

    /** Removes the colour overlay and closes the host's open popup and sticker panel. */
    public final void hideAllPanels() {
        removeOverlayView();
        EditorFragment host = this.listener;
        if (host != null) {
            host.closeActivePanel();
            host.closeStickerPanel(false);
        }
    }

    /** Fits the frame image back inside its frame, centred. */
    public final void autoFitImage(CustomImageView view) {
        if (view != null) {
            view.fitToFrame();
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
                            blurConfig.setBoxBlurSize(blurIntensity);
                            gpuImage.setGlRenderer(blurConfig);
                        }

                        backgroundBitmap5 = gpuImage.applyGpuFilter(backgroundBitmap4);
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
                                backgroundBitmap6 = gpuImage.applyGpuFilter(backgroundBitmap5);
                                setPreviewBitmap(backgroundBitmap6);
                            }
                        }
                    } else if (backgroundView != null) {
                        if (backgroundBitmap5 != null && !backgroundBitmap5.isRecycled()) {
                            if (ViewDefaults.defaultColorIndex != null) {
                                if (backgroundBitmap5 != null && !backgroundBitmap5.isRecycled() && customFilter != null) {
                                    backgroundBitmap5 = applySelectedFilter(backgroundBitmap5);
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
                                // Mutated, so a caller's tint or alpha stays on its own copy and is
                                // not baked into the next load of the same icon.
                                drawableResult = activity.getResources().getDrawable(resId).mutate();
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

    /*
     * Card editor fragment. Every call through listener casts it to EditorFragment, so only an
     * EditorFragment may be assigned there.
     */
    /**
     * The recolour block is skipped unless both a selected sticker and a frame view exist, but the
     * hue refresh below runs either way.
     */
    public final void setStickerColor(int color) {
        CustomImageView customImageView = this.customImageView;
        if (customImageView != null && this.frameStickerView != null) {
            // The shared default colour is stored before the view is updated, so later stickers
            // pick up the same colour.
            ViewDefaults.frameColor = color;
            customImageView.setStickerColorChange(true);
            this.customImageView.setColor(color);
            this.customImageView.setIsFree(AppConstants3.isFreeSticker);
            this.frameStickerView.applyStickerColor(color, this.customImageView);
            this.frameStickerView.postInvalidate();
            runWithCallbacks(this.customImageView);
        }
        // getActivity() must be non-null here, so this is only safe while the fragment is
        // attached.
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        if (supportFragmentManager != null) {
            // The lookup uses the class name as the tag, and the cast assumes whatever holds that
            // tag is an EditorMainFragment.
            EditorMainFragment mainFragment = (EditorMainFragment) supportFragmentManager.findFragmentByTag(EditorMainFragment.class.getName());
            if (mainFragment != null) {
                mainFragment.refreshHue();
            }
        }
    }

    public final void applyBackground() {
        // Reset first, then apply whichever background kind the saved project holds
        if (this.listener != null) {
            ((EditorFragment) this.listener).applyImageSetting("", "", null, 6);
        }
        // Precedence is image, then colour, then gradient, then texture. If none is set, only the
        // reset call above has run.
        if (this.backgroundInfo != null && this.backgroundInfo.getBackgroundJson() != null) {
            String backgroundImage = this.backgroundInfo.getBackgroundJson().getBackgroundImage();
            String backgroundColor = this.backgroundInfo.getBackgroundJson().getBackgroundColor();
            GradientColor obGradientColor = this.backgroundInfo.getBackgroundJson().getObGradientColor();
            String backgroundTexture = this.backgroundInfo.getBackgroundJson().getBackgroundTexture();
            Objects.toString(obGradientColor);
            if (backgroundImage == null || backgroundImage.isEmpty()) {
                if (backgroundColor == null || backgroundColor.isEmpty()) {
                    if (obGradientColor != null) {
                        if (this.listener != null) {
                            ((EditorFragment) this.listener).applyImageSetting("", "", obGradientColor, 3);
                        }
                    } else if (backgroundTexture != null && !backgroundTexture.isEmpty()) {
                        // This branch runs only when the image is null or empty, so that is the
                        // value copied here. Every field is stored in ViewDefaults before the
                        // apply call.
                        ViewDefaults.backgroundImage = this.backgroundInfo.getBackgroundJson().getBackgroundImage();
                        ViewDefaults.backgroundBlur = this.backgroundInfo.getBackgroundJson().getBackgroundBlur();
                        ViewDefaults.backgroundFilterName = this.backgroundInfo.getBackgroundJson().getBackgroundFilterName();
                        ViewDefaults.backgroundFilterIntensity = this.backgroundInfo.getBackgroundJson().getBackgroundFilterIntensity();
                        ViewDefaults.backgroundBlendName = this.backgroundInfo.getBackgroundJson().getBackgroundBlendName();
                        ViewDefaults.backgroundBlendOpacity = this.backgroundInfo.getBackgroundJson().getBackgroundBlendOpacity();
                        ViewDefaults.backgroundImageScale = this.backgroundInfo.getBackgroundJson().getBackgroundImageScale();
                        ViewDefaults.backgroundTexture = this.backgroundInfo.getBackgroundJson().getBackgroundTexture();
                        ViewDefaults.backgroundTextureType = this.backgroundInfo.getBackgroundJson().getBackgroundTextureType();
                        ViewDefaults.backgroundCustomFilterId = this.backgroundInfo.getBackgroundJson().getBackgroundCustomFilterId();
                        ViewDefaults.backgroundCustomFilterIntensity = this.backgroundInfo.getBackgroundJson().getBackgroundCustomFilterIntensity();
                        if (this.listener != null) {
                            ((EditorFragment) this.listener).applyImageSetting(backgroundTexture, "", null, 5);
                        }
                    }
                } else if (this.listener != null) {
                    ((EditorFragment) this.listener).applyImageSetting("", backgroundColor, null, 2);
                }
            } else if ((backgroundImage.startsWith("http://") || backgroundImage.startsWith("https://") || backgroundImage.startsWith("file://")) && backgroundImage.length() != 0 && this.listener != null) {
                ((EditorFragment) this.listener).applyImageSetting(backgroundImage, "", null, 1);
            }
        }
    }
}
