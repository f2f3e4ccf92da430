/*
 * Implements an interactive bitmap eraser: it loads an image, scales it to the screen, and lets
 * the user erase, restore or lasso-cut it with touch strokes. loadImage builds three same-sized
 * bitmaps: patternBitmap (the scaled image), baseBitmap (a mutable copy that replay starts from)
 * and workBitmap (the displayed result that canvas draws into). onTouch maps screen touches into
 * bitmap coordinates, draws the stroke live and, on lift, commitStroke appends it to four parallel
 * history lists. undo and redo move the last entry between history and redo lists, and
 * redrawCanvas rebuilds workBitmap by replaying every stroke over baseBitmap. Button states and
 * counts are pushed to the host activity, and brush size, offset and threshold are kept in shared
 * preferences.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ui.eraser.EraserActivity;
import com.ui.eraser.EraserActivityTab;
import com.ui.eraser.view.BrushView;
import com.ui.eraser.view.TouchImageView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Vector;

/**
 * Registered as the touch listener of touchImageView in loadImage, and as host and listener of the
 * footer menu fragment it installs there.
 */
public class EraserFragment extends Fragment implements View.OnTouchListener, NavigationCallbacks {
    public static boolean isBusy;
    public static boolean isDarkBackground;

    /**
     * Value of touchState between a DOWN that this fragment handled and the matching UP; MOVE
     * events are ignored unless it is set.
     */
    public static final int TOUCH_DOWN = 1;
    public static final int NONE = 0;
    /**
     * Tool modes map to the stroke type codes stored in history by commitStroke: DRAW_MODE to 1
     * (erase), PATTERN_MODE to 2 (restore), COLOR_SAMPLE_MODE and COLOR_PICK_MODE to 6 (pixel
     * list), AUTO_ERASE_MODE to 7 (keep only inside the lasso).
     */
    public static final int DRAW_MODE = 1;
    public static final int PATTERN_MODE = 2;
    public static final int COLOR_SAMPLE_MODE = 3;
    public static final int COLOR_PICK_MODE = 4;
    public static final int AUTO_ERASE_MODE = 7;
    public static boolean skipNextPrompt;
    public static boolean restoreOnResume;
    /**
     * Static, so it is shared by every instance; onCreate overwrites it only when the fragment has
     * arguments.
     */
    public static boolean isFromBgRemover;
    /**
     * Stroke being drawn, in bitmap pixel coordinates; commitStroke moves it into paths and puts a
     * fresh Path here.
     */
    public Path currentPath;
    /**
     * Redo lists mirror the history lists below: one entry per undone stroke, kept at equal sizes
     * so one index addresses one stroke in all four.
     */
    public Vector redoStrokeTypes;
    public Vector redoStrokeSizes;
    /**
     * History lists paths, strokeTypes, strokeSizes and pixelLists are parallel: index i in each
     * describes the same committed stroke, oldest first. Every add and remove touches all four
     * together to keep them aligned.
     */
    public ArrayList paths;
    public ArrayList pixelLists;
    /**
     * Point list for the stroke in progress; commitStroke appends it to pixelLists and replaces
     * it, so type 1, 2 and 7 strokes carry an entry too.
     */
    public Vector currentPixels;
    public Vector strokeTypes;
    public Vector strokeSizes;
    public ArrayList redoPixelLists;
    public ArrayList redoPaths;
    /**
     * Cached in onAttach; the isContextAlive checks throughout test this field.
     */
    public FragmentActivity activity;
    /**
     * Vertical distance in screen pixels between the finger and the brush point; it is subtracted
     * from touch Y before mapping, so the edit lands above the finger where the cursor is drawn.
     */
    public int lastOffset;
    /**
     * On-screen brush diameter in pixels, always the stored preference value plus 20; the default
     * preference 70 gives 90, a cursor radius of 45.
     */
    public float brushSize;
    public int toolMode;
    /**
     * When true, every touch goes to the zoom and pan branch of onTouch and nothing is drawn.
     */
    public boolean locked;
    public float touchX;
    public float touchY;
    /**
     * The scaled source image. It seeds baseBitmap and also serves as the repeat-tiled shader for
     * restore strokes, so they paint the original pixels back.
     */
    public Bitmap patternBitmap;
    /**
     * Mutable ARGB_8888 copy of patternBitmap that every replay starts from; commitStroke bakes
     * the oldest stroke into it when history reaches its cap.
     */
    public Bitmap baseBitmap;
    /**
     * The displayed result; canvas draws into it and touchImageView shows it.
     */
    public Bitmap workBitmap;
    public Canvas canvas;
    /**
     * Brush width in bitmap pixels, fixed at DOWN as brushSize divided by the current zoom; with
     * brushSize 90 at zoom 2 the stroke is 45 pixels wide, matching the on-screen cursor.
     */
    public int scaledStrokeWidth;
    /**
     * Number of MOVE events (20 after resetState) after which thresholdReached lets multi-pointer
     * events keep drawing instead of cancelling the stroke.
     */
    public int moveThreshold;
    public int moveCount;
    public boolean thresholdReached;
    /**
     * Set once a MOVE maps strictly inside the bitmap; a stroke that never does is not committed.
     */
    public boolean hasDrawn;
    public Point screenSize;
    /**
     * Largest per-channel RGB difference isSimilarColor accepts; loaded from and saved to
     * preferences.
     */
    public int autoThreshold;
    /**
     * Bitmap coordinates of the last accepted color pick; onTouch checks them against the bitmap
     * bounds before setting them.
     */
    public int pickX;
    public int pickY;
    /**
     * True when a pick is rerun because the threshold changed, false when it comes from a new tap.
     */
    public boolean recalcPending;
    /**
     * True while a pick location is held; setBrushParam reruns the pick on threshold changes only
     * while it is set.
     */
    public boolean pickPending;
    /**
     * Decoded image before scaling; scaleBitmapToFit reads it and may return it unchanged.
     */
    public Bitmap sourceBitmap;
    public String imgPath;
    public String bgImagePath;
    public ImageLoader3 imageLoader;
    public RelativeLayout containerView;
    public BrushView brushView;
    public TouchImageView touchImageView;
    public int screenWidth;
    /**
     * Screen height minus the two footer dimensions and the action bar height, computed by
     * measureScreen and used as the fit height for tall images.
     */
    public int availableHeight;
    /**
     * Set when scaleBitmapToFit drew a new, downscaled bitmap, and cleared at the start of each
     * load.
     */
    public boolean cropped;
    public boolean imageReady;
    public boolean pendingLoad;
    public boolean resumed;
    public boolean cropApplied;
    /**
     * Chooses which host activity class receives undo and redo updates; set in onCreate.
     */
    public boolean isTabLayout;
    /**
     * Shown while a background image is loading behind the editor and hidden when there is none.
     */
    public ShimmerFrameLayout shimmerView;
    public ImageView bgImageView;
    public FrameLayout menuFooter;
    public ProgressDialog2 progressDialog;
    public Bitmap cropBitmap;
    /**
     * TOUCH_DOWN between a handled DOWN and its UP, otherwise NONE.
     */
    public int touchState;

    /**
     * The preference store's backing object is cast to SharedPreferences. brushSize follows the
     * same rule as resetState: stored value plus 20.
     */
    public EraserFragment() {
        super();
        this.autoThreshold = ((SharedPreferences) AppStateStore.getInstance().backing).getInt("eraser_auto_last_threshold", EraserDefaults.DEFAULT_THRESHOLD);
        this.lastOffset = ((SharedPreferences) AppStateStore.getInstance().backing).getInt("eraser_last_offset", EraserDefaults.DEFAULT_OFFSET);
        this.brushSize = ((SharedPreferences) AppStateStore.getInstance().backing).getFloat("eraser_last_size", 70f) + 20f;
        this.patternBitmap = null;
        this.baseBitmap = null;
        this.workBitmap = null;
        this.canvas = null;
        this.hasDrawn = false;
        this.screenSize = null;
        this.sourceBitmap = null;
        this.screenWidth = 0;
        this.availableHeight = 0;
        this.cropped = false;
        this.imageReady = false;
        this.pendingLoad = false;
        this.resumed = true;
        this.cropApplied = false;
        this.isTabLayout = false;
    }

    /**
     * Starts a session with empty history and redo lists, draw mode and the saved size and offset.
     * onViewCreated calls it before any touch reaches onTouch, which needs these lists to exist.
     */
    public final void resetState() {
        this.locked = false;
        this.touchState = 0;
        this.moveThreshold = 20;
        this.paths = new ArrayList();
        this.strokeTypes = new Vector();
        this.strokeSizes = new Vector();
        this.toolMode = DRAW_MODE;
        this.brushSize = ((SharedPreferences) AppStateStore.getInstance().backing).getFloat("eraser_last_size", 70f) + 20f;
        this.lastOffset = ((SharedPreferences) AppStateStore.getInstance().backing).getInt("eraser_last_offset", EraserDefaults.DEFAULT_OFFSET);
        this.touchX = 0f;
        this.touchY = 0f;
        this.pixelLists = new ArrayList();
        this.redoPixelLists = new ArrayList();
        this.redoPaths = new ArrayList();
        this.redoStrokeTypes = new Vector();
        this.redoStrokeSizes = new Vector();
    }

    /**
     * Only screenSize and availableHeight are kept. With a 2000-pixel display height, footers of
     * 150 and 100 and a 168-pixel action bar, availableHeight is 2000 - 150 - 100 - 168 = 1582. If
     * the theme has no action bar size attribute, its height counts as 0.
     */
    public final void measureScreen() {
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        this.screenSize = new Point();
        float f = getResources().getDisplayMetrics().density;
        display.getSize(this.screenSize);
        TypedValue typedValue = new TypedValue();
        int actionBarHeight = this.activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true) ?
                TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics()) : 0;
        float density = this.activity.getResources().getDisplayMetrics().xdpi / 160.0f;
        int footerHeight = Math.round(this.activity.getResources().getDimension(com.bg.socialcardmaker.R.dimen.main_footer_height));
        int sbFooterHeight = Math.round(this.activity.getResources().getDimension(com.bg.socialcardmaker.R.dimen.sbmain_footer_height));
        this.availableHeight = (this.screenSize.y - footerHeight - sbFooterHeight) - actionBarHeight;
    }

    /**
     * Moves the most recently undone stroke back onto the end of history and replays the canvas.
     * With nothing to redo it only refreshes the host's counts.
     */
    public final void redo() {
        this.pickPending = false;
        int size = this.redoPaths.size();
        if (size != 0) {
            // Size is checked before removal: if this is the last redo entry, the redo list will
            // be empty afterward, so the redo control is dimmed.
            if (size == 1 && AppUtils2.isContextAlive(activity) && this.isAdded()) {
                if (this.isTabLayout) {
                    if (this.activity instanceof EraserActivityTab) {
                        ((EraserActivityTab) this.activity).setRedoAlpha(0.5f);
                    }
                } else {
                    if (this.activity instanceof EraserActivity) {
                        ((EraserActivity) this.activity).setRedoAlpha(0.5f);
                    }
                }
            }
            // Index of the newest redo entry; the same index is removed from all four redo lists
            // so they stay aligned.
            size--;
            this.pixelLists.add(this.redoPixelLists.remove(size));
            this.paths.add(this.redoPaths.remove(size));
            this.strokeTypes.add(this.redoStrokeTypes.remove(size));
            this.strokeSizes.add(this.redoStrokeSizes.remove(size));

            if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
                if (this.isTabLayout) {
                    if (this.activity instanceof EraserActivityTab) {
                        ((EraserActivityTab) this.activity).setUndoAlpha(1.0f);
                    }
                } else {
                    if (this.activity instanceof EraserActivity) {
                        ((EraserActivity) this.activity).setUndoAlpha(1.0f);
                    }
                }
            }
            // A full replay is needed because workBitmap cannot simply be patched with one stroke
            // once other strokes have been drawn over it.
            redrawCanvas(false);
        }

        // Runs even when nothing moved, so the host always shows the current history and redo
        // sizes.
        if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
            if (this.isTabLayout) {
                if (this.activity instanceof EraserActivityTab) {
                    ((EraserActivityTab) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            } else {
                if (this.activity instanceof EraserActivity) {
                    ((EraserActivity) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            }
        }
    }

    /**
     * Mirror of redo: pops the newest stroke from history onto the redo lists, then rebuilds
     * workBitmap without it. Dims undo when the last stroke is removed and enables redo.
     */
    public final void undo() {
        this.paths.size();
        this.pickPending = false;
        int size = this.paths.size();
        if (size != 0) {
            if (size == 1 && AppUtils2.isContextAlive(activity) && this.isAdded()) {
                if (this.isTabLayout) {
                    if (this.activity instanceof EraserActivityTab) {
                        ((EraserActivityTab) this.activity).setUndoAlpha(0.5f);
                    }
                } else {
                    if (this.activity instanceof EraserActivity) {
                        ((EraserActivity) this.activity).setUndoAlpha(0.5f);
                    }
                }
            }
            // Removing the same index from each list keeps history and redo lists aligned one
            // stroke per index.
            size--;
            this.redoPixelLists.add(this.pixelLists.remove(size));
            this.redoPaths.add(this.paths.remove(size));
            this.redoStrokeTypes.add(this.strokeTypes.remove(size));
            this.redoStrokeSizes.add(this.strokeSizes.remove(size));

            if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
                if (this.isTabLayout) {
                    if (this.activity instanceof EraserActivityTab) {
                        ((EraserActivityTab) this.activity).setRedoAlpha(1.0f);
                    }
                } else {
                    if (this.activity instanceof EraserActivity) {
                        ((EraserActivity) this.activity).setRedoAlpha(1.0f);
                    }
                }
            }
            redrawCanvas(false);
        }

        if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
            if (this.isTabLayout) {
                if (this.activity instanceof EraserActivityTab) {
                    ((EraserActivityTab) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            } else {
                if (this.activity instanceof EraserActivity) {
                    ((EraserActivity) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            }
        }
    }

    /**
     * Rebuilds workBitmap from scratch: clear it, draw baseBitmap, then replay every history
     * stroke in order by its type. skipOverlay true skips both the pattern-mode tint and
     * invalidating touchImageView. Any exception is printed and ends the replay at that point.
     */
    public final void redrawCanvas(boolean skipOverlay) {
        int i;
        try {
            // CLEAR sets every pixel, alpha included, to zero, so nothing of the previous frame
            // survives.
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (this.baseBitmap != null && !this.baseBitmap.isRecycled()) {
                this.canvas.drawBitmap(this.baseBitmap, 0f, 0f, null);
            }
            for (i = 0; i < this.paths.size(); i++) {
                // Entries are boxed Integers, unboxed by the casts.
                int strokeSize = (int) this.strokeSizes.get(i);
                int strokeType = (int) this.strokeTypes.get(i);
                Paint paint = new Paint();
                // Type 1 erases: SRC with a transparent color writes alpha 0 along the stroke
                // instead of blending over it.
                if (strokeType == 1) {
                    paint.setColor(Color.TRANSPARENT);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    paint.setStrokeWidth(strokeSize);
                    this.canvas.drawPath((Path) this.paths.get(i), paint);
                } else if (strokeType == 2) {
                    if (this.patternBitmap != null && !this.patternBitmap.isRecycled()) {
                        paint.setStrokeWidth(strokeSize);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setAntiAlias(true);
                        paint.setStrokeJoin(Paint.Join.ROUND);
                        paint.setStrokeCap(Paint.Cap.ROUND);
                        BitmapShader bitmapShader = new BitmapShader(this.patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        paint.setColor(Color.WHITE);
                        paint.setShader(bitmapShader);
                        this.canvas.drawPath((Path) this.paths.get(i), paint);
                    }
                } else if (strokeType == AUTO_ERASE_MODE) {
                    if (this.workBitmap != null && !this.workBitmap.isRecycled()) {
                        // A copy is required because workBitmap itself is cleared in the next
                        // steps.
                        Bitmap tempBitmap = this.workBitmap.copy(
                                this.workBitmap.getConfig(), true);
                        Canvas tempCanvas = new Canvas(tempBitmap);
                        tempCanvas.drawBitmap(this.workBitmap, 0f, 0f, null);

                        Canvas workCanvas = new Canvas(this.workBitmap);
                        workCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        Paint erasePaint = new Paint();
                        workCanvas.drawPath((Path) this.paths.get(i), erasePaint);
                        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        workCanvas.drawBitmap(tempBitmap, 0f, 0f, erasePaint);
                    }
                } else if (strokeType == 6) {
                    // type 6 strokes are stored as lists of cleared pixels
                    if (this.workBitmap != null && !this.workBitmap.isRecycled()) {
                        // setPixel needs each point inside the bitmap; an exception here reaches
                        // the outer catch and stops replaying later strokes.
                        Vector pixels = (Vector) this.pixelLists.get(i);
                        for (int p = 0; p < pixels.size(); p++) {
                            Point pt = (Point) pixels.get(p);
                            this.workBitmap.setPixel(pt.x, pt.y, Color.TRANSPARENT);
                        }
                    }
                }
            }
            // In pattern mode the original is drawn into workBitmap with a translucent green tint
            // (alpha 150) and the result laid over it, so erased areas show a tinted view of what
            // a restore stroke would bring back. The copy is taken first because the canvas
            // overwrites workBitmap.
            if (!skipOverlay) {
                if (this.toolMode == PATTERN_MODE && this.workBitmap != null && !this.workBitmap.isRecycled() && this.patternBitmap != null && !this.patternBitmap.isRecycled()) {
                    Bitmap copy = this.workBitmap.copy(this.workBitmap.getConfig(), false);
                    this.canvas.drawBitmap(this.patternBitmap, 0f, 0f, null);
                    this.canvas.drawColor(Color.argb(150, 0, 255, 20));
                    this.canvas.drawBitmap(copy, 0f, 0f, null);
                }
                this.touchImageView.invalidate();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Pushes the cursor position, radius and finger offset to brushView and redraws it; the radius
     * is half of brushSize, so 90 gives 45.
     */
    public final void updateBrushCursor(float x, float y) {
        try {
            this.brushView.offset = this.lastOffset;
            this.brushView.centerX = x;
            this.brushView.centerY = y;
            this.brushView.radius = this.brushSize / 2f;
            this.brushView.invalidate();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Empties history and redo without redrawing, so the current image stays as drawn while undo
     * is no longer possible. It dims both controls and reports counts of 0 and 0.
     */
    public final void clearAll() {
        this.pixelLists.clear();
        this.redoPixelLists.clear();
        this.paths.clear();
        this.strokeSizes.clear();
        this.strokeTypes.clear();
        this.redoPaths.clear();
        this.redoStrokeSizes.clear();
        this.redoStrokeTypes.clear();
        if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
            if (this.isTabLayout) {
                if (this.activity instanceof EraserActivityTab) {
                    ((EraserActivityTab) this.activity).setUndoAlpha(0.5f);
                    ((EraserActivityTab) this.activity).setRedoAlpha(0.5f);
                    ((EraserActivityTab) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            } else {
                if (this.activity instanceof EraserActivity) {
                    ((EraserActivity) this.activity).setUndoAlpha(0.5f);
                    ((EraserActivity) this.activity).setRedoAlpha(0.5f);
                    ((EraserActivity) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            }
        }
    }

    /**
     * Called at the start of each new stroke: once a new edit begins, undone strokes can no longer
     * be redone.
     */
    public final void clearRedo() {
        this.redoPixelLists.clear();
        this.redoPaths.clear();
        this.redoStrokeSizes.clear();
        this.redoStrokeTypes.clear();
        if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
            if (this.isTabLayout) {
                if (this.activity instanceof EraserActivityTab) {
                    ((EraserActivityTab) this.activity).setRedoAlpha(0.5f);
                    ((EraserActivityTab) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            } else {
                if (this.activity instanceof EraserActivity) {
                    ((EraserActivity) this.activity).setRedoAlpha(0.5f);
                    ((EraserActivity) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            }
        }
    }

    /**
     * Samples workBitmap at pickX and pickY, which the caller has already bounds-checked. A fully
     * transparent pixel drops the pending pick; otherwise ColorPickTask is started with this
     * fragment.
     */
    public final void startColorPick() {
        if (this.workBitmap == null || this.workBitmap.isRecycled())
            return;
        try {
            int i = this.workBitmap.getPixel(this.pickX, this.pickY);
            String.format(getString(com.bg.socialcardmaker.R.string.hex_color), i & 16777215);
            if (i == Color.TRANSPARENT) {
                this.pickPending = false;
            } else {
                new ColorPickTask(this, 0).execute();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The activity is cached here, before onCreate and onViewCreated use it.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.getActivity();
    }

    /**
     * The loader gets a placeholder drawable here; loadImagePath creates one without it only if
     * this is still null. Arguments supply the image path, an optional background image path and
     * the static isFromBgRemover flag.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.imageLoader = new ImageLoader3(this.activity,
                ResourceHelper.getDrawable(this.activity, com.bg.socialcardmaker.R.drawable.ob_glide_app_img_loader_trans));
        BaseBundle arguments = this.getArguments();
        Objects.toString(arguments);
        if (arguments != null) {
            this.imgPath = arguments.getString("img_path");
            this.bgImagePath = arguments.getString("bg_image");
            isFromBgRemover = arguments.getBoolean("is_from_bg_remover");
        }
        this.isTabLayout = AppUtils2.isTablet(this.activity);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(com.bg.socialcardmaker.R.layout.fragment_eraser, viewGroup, false);
    }

    /**
     * Any progress dialog is dismissed before the fragment is destroyed.
     */
    @Override
    public final void onDestroy() {
        this.dismissDialog();
        super.onDestroy();
    }

    /**
     * Replays with skipOverlay true so the view being torn down is not invalidated, then recycles
     * and nulls every bitmap; later code relies on these null and isRecycled checks.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.redrawCanvas(true);
        this.recycleBitmaps();
        if (this.progressDialog != null) {
            this.dismissDialog();
            this.progressDialog = null;
        }
    }

    /**
     * recycleBitmaps nulls each field it recycles, so calling it again after onDestroyView does
     * nothing more.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        this.recycleBitmaps();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // resumed tracks whether the fragment is between onResume and onPause.
        this.resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
    }

    /**
     * Handles the eraser's touch events. A single pointer, or any pointers once 20 moves have
     * passed, drives drawing: DOWN starts a path, MOVE extends and previews it, UP commits it or
     * performs a color pick. Otherwise the gesture belongs to zoom and pan: any stroke in progress
     * is discarded and the event is passed to touchImageView. Returns false only for actions this
     * code does not handle.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        event.getAction();
        this.touchX = event.getX();
        this.touchY = event.getY();
        int eventAction = event.getAction();
        if (!this.locked && (event.getPointerCount() == 1 || this.thresholdReached)) {
            float currentZoom = 0f;
            if (eventAction == MotionEvent.ACTION_DOWN) {
                this.hasDrawn = false;
                // DOWN is also forwarded to touchImageView so it has the gesture start if the
                // gesture later becomes a pinch or pan.
                this.touchImageView.onTouchEvent(event);
                this.touchState = TOUCH_DOWN;
                this.moveCount = 0;
                this.thresholdReached = false;
                if (this.toolMode == DRAW_MODE || this.toolMode == PATTERN_MODE || this.toolMode == AUTO_ERASE_MODE) {
                    float touchX = event.getX();
                    float touchY = event.getY();
                    try {
                        currentZoom = this.touchImageView.getCurrentZoom();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    try {
                        // The offset moves the drawing point above the finger to where the cursor
                        // is shown.
                        float offsetY = touchY - this.lastOffset;
                        // Starting a new stroke invalidates the redo history.
                        if (this.redoPaths.size() > 0) {
                            this.clearRedo();
                        }
                        PointF imageTransform = this.getImageTranslation();
                        // Screen to bitmap mapping: subtract the view translation, then divide by
                        // zoom. A touch at x 500 with translation 100 and zoom 2 lands on bitmap x
                        // (500 - 100) / 2 = 200.
                        int px = (int) (float) ((touchX - imageTransform.x) / (double) currentZoom);
                        int py = (int) (float) ((offsetY - imageTransform.y) / (double) currentZoom);
                        this.currentPath.reset();
                        this.currentPath.moveTo(px, py);
                        // Width is fixed for the whole stroke at the zoom in effect when it
                        // starts.
                        this.scaledStrokeWidth = (int) (this.brushSize / currentZoom);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                // brushView draws this screen-space copy of the lasso as feedback; the stroke
                // itself is collected in currentPath in bitmap coordinates.
                if (this.toolMode == AUTO_ERASE_MODE) {
                    Path brushPath = this.brushView.path;
                    brushPath.reset();
                    brushPath.moveTo(event.getX(), event.getY() - this.brushView.offset);
                }
                this.updateBrushCursor(event.getX(), event.getY());
                return true;
            } else if (eventAction == MotionEvent.ACTION_MOVE) {
                // A MOVE with no DOWN handled here, such as one after a gesture reset touchState,
                // is consumed and ignored.
                if (this.touchState != TOUCH_DOWN) {
                    return true;
                }
                this.touchX = event.getX();
                this.touchY = event.getY();
                if (this.toolMode == AUTO_ERASE_MODE) {
                    this.brushView.path.lineTo(event.getX(), event.getY() - this.brushView.offset);
                }
                this.updateBrushCursor(this.touchX, this.touchY);
                // In color-pick mode, dragging only moves the cursor; the pick happens on lift.
                if (this.toolMode == COLOR_PICK_MODE) {
                    return true;
                }
                if (this.workBitmap != null) {
                    float x = this.touchX;
                    float y = this.touchY;
                    if (!this.workBitmap.isRecycled()) {
                        // Counts moves up to moveThreshold; the move that reaches it sets
                        // thresholdReached, and counting stops there. A nonzero count is also what
                        // allows a commit on UP.
                        if (this.moveCount < this.moveThreshold && ++this.moveCount == this.moveThreshold) {
                            this.thresholdReached = true;
                        }
                        try {
                            currentZoom = this.touchImageView.getCurrentZoom();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        float offsetY = y - this.lastOffset;
                        PointF imageTransform = this.getImageTranslation();
                        int px = (int) ((x - imageTransform.x) / currentZoom);
                        int py = (int) ((offsetY - imageTransform.y) / currentZoom);
                        // Strict bounds mean a stroke touching only row or column 0 does not count
                        // as drawn.
                        if (!this.hasDrawn && px > 0 && px < this.workBitmap.getWidth() && py > 0 && py < this.workBitmap.getHeight()) {
                            this.hasDrawn = true;
                        }
                        this.currentPath.lineTo(px, py);
                    }
                }
                // Lasso strokes are only collected while moving; they are applied to the bitmap on
                // lift.
                if (this.toolMode == AUTO_ERASE_MODE) {
                    return true;
                }
                // The whole path so far is drawn again on each move, with the same paint settings
                // that redrawCanvas uses for types 1 and 2, so the live preview matches the
                // replay.
                try {
                    Paint paint = new Paint();
                    if (this.toolMode == DRAW_MODE) {
                        paint.setStrokeWidth((float) this.scaledStrokeWidth);
                        paint.setColor(Color.TRANSPARENT);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setAntiAlias(true);
                        paint.setStrokeJoin(Paint.Join.ROUND);
                        paint.setStrokeCap(Paint.Cap.ROUND);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    } else if (this.toolMode == PATTERN_MODE && this.patternBitmap != null && !this.patternBitmap.isRecycled()) {
                        paint.setStrokeWidth((float) this.scaledStrokeWidth);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setAntiAlias(true);
                        paint.setStrokeJoin(Paint.Join.ROUND);
                        paint.setStrokeCap(Paint.Cap.ROUND);
                        paint.setColor(Color.RED);
                        BitmapShader bitmapShader = new BitmapShader(this.patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        paint.setShader(bitmapShader);
                    }
                    this.canvas.drawPath(this.currentPath, paint);
                    this.touchImageView.invalidate();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return true;
            } else if ((eventAction == MotionEvent.ACTION_POINTER_UP || eventAction == MotionEvent.ACTION_UP)) {
                if (this.touchState == TOUCH_DOWN) {
                    // A tap in pick mode maps the lift point with brushView.offset, which
                    // setOffset and updateBrushCursor keep equal to lastOffset, and accepts it
                    // only when it falls inside the bitmap, edges included.
                    if (this.toolMode == COLOR_PICK_MODE) {
                        float rawX = event.getX();
                        float rawY = event.getY();
                        if (this.workBitmap != null && !this.workBitmap.isRecycled()) {
                            this.pickPending = false;
                            try {
                                currentZoom = this.touchImageView.getCurrentZoom();
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            PointF imageTransform = this.getImageTranslation();
                            int px = (int) (float) ((rawX - imageTransform.x) / (double) currentZoom);
                            int py = (int) (float) (((rawY - this.brushView.offset) - imageTransform.y) / (double) currentZoom);
                            if (px >= 0 && px < this.workBitmap.getWidth() && py >= 0 && py < this.workBitmap.getHeight()) {
                                this.pickPending = true;
                                this.pickX = px;
                                this.pickY = py;
                                // Marks this as a fresh pick rather than a threshold-driven rerun.
                                this.recalcPending = false;
                                this.startColorPick();
                            }
                        }
                    } else if (this.toolMode != COLOR_SAMPLE_MODE && (this.toolMode == DRAW_MODE || this.toolMode == PATTERN_MODE || this.toolMode == AUTO_ERASE_MODE) && this.moveCount > 0) {
                        // The lasso is applied the same way as type 7 replay: copy, clear, fill
                        // the path, and draw the copy back with SRC_IN, keeping only the inside.
                        // The on-screen lasso outline is cleared first.
                        if (this.toolMode == AUTO_ERASE_MODE) {
                            this.brushView.path.reset();
                            this.brushView.invalidate();
                            if (this.hasDrawn && this.workBitmap != null && !this.workBitmap.isRecycled()) {
                                try {
                                    Bitmap tempBitmap = this.workBitmap.copy(
                                            this.workBitmap.getConfig(), true);
                                    new Canvas(tempBitmap).drawBitmap(this.workBitmap, 0f, 0f, null);
                                    this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                    Paint erasePaint = new Paint();
                                    erasePaint.setAntiAlias(true);
                                    this.canvas.drawPath(this.currentPath, erasePaint);
                                    erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                    this.canvas.drawBitmap(tempBitmap, 0f, 0f, erasePaint);
                                    this.touchImageView.invalidate();
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                        }
                        // Strokes that never entered the bitmap leave currentPath uncommitted; the
                        // next DOWN resets it.
                        if (this.hasDrawn) {
                            this.commitStroke();
                        }
                    }
                }
                // Per-gesture state is reset for any lift, whether or not a stroke was committed.
                this.thresholdReached = false;
                this.moveCount = 0;
                this.touchState = NONE;
                return true;
            }
            return false;
        } else {
            // A stroke cut short by a second finger is discarded: drawn strokes are undone by
            // replaying history, and a lasso just clears its outline. The zero count prevents the
            // same cleanup on later events of this gesture.
            if (this.moveCount > 0) {
                if (this.toolMode == DRAW_MODE || this.toolMode == PATTERN_MODE) {
                    this.redrawCanvas(false);
                    this.currentPath.reset();
                } else if (this.toolMode == AUTO_ERASE_MODE) {
                    this.brushView.path.reset();
                    this.brushView.invalidate();
                }
                this.moveCount = 0;
            }
            this.touchImageView.onTouchEvent(event);
            this.touchState = NONE;
            return true;
        }
    }

    /**
     * Binds the views, then prepares state in a needed order: path and pixel list, resetState, and
     * measureScreen before loadImagePath, because scaling uses screenWidth and availableHeight.
     * Any failure is printed and leaves the view without an image.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.containerView = (RelativeLayout) view.findViewById(com.bg.socialcardmaker.R.id.container_view);
        this.brushView = (BrushView) view.findViewById(com.bg.socialcardmaker.R.id.imgBrush);
        this.touchImageView = (TouchImageView) view.findViewById(com.bg.socialcardmaker.R.id.imgTouchView);
        this.shimmerView = (ShimmerFrameLayout) view.findViewById(com.bg.socialcardmaker.R.id.shimmer_branding_view_container);
        this.bgImageView = (ImageView) view.findViewById(com.bg.socialcardmaker.R.id.bgImageView);
        this.menuFooter = (FrameLayout) view.findViewById(com.bg.socialcardmaker.R.id.menu_footer);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        try {
            this.currentPath = new Path();
            this.currentPixels = new Vector();
            this.resetState();
            this.measureScreen();
            this.pendingLoad = false;
            this.loadImagePath(this.imgPath);
            if (isFromBgRemover && BgRemoverConfig.getInstance() != null) {
                FragmentActivity activity = getActivity();
                // The first-time flag is written false before the tutorial is shown, so it appears
                // at most once even if showing it fails.
                boolean isFirstTime = ((SharedPreferences) AppStateStore.getInstance().backing).getBoolean("is_refine_edges_first_time", true);
                if (isFirstTime && AppUtils2.isContextAlive(activity) && this.isAdded()) {
                    AppStateStore store = AppStateStore.getInstance();
                    store.editor.putBoolean("is_refine_edges_first_time", false);
                    store.editor.apply();
                    BgRemoverConfig.getInstance().cacheKey = AppConstants3.VIDEO_BASE_PATH + "Android_Sample_BG_Manual_Refine_Edges.mp4";
                    BgRemoverConfig.showFragment(this.getChildFragmentManager(), activity);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds a yes or no confirmation whose listener is a CallbackHolder with code 28, and shows
     * it only while the activity is alive and the fragment attached.
     */
    public final void showExitDialog() {
        MessageDialogFragment confirmDialog = MessageDialogFragment.newConfirm(
                this.getString(com.bg.socialcardmaker.R.string.dialog_confirm),
                this.getString(com.bg.socialcardmaker.R.string.stop_editing_dialog),
                this.getString(com.bg.socialcardmaker.R.string.yes),
                this.getString(com.bg.socialcardmaker.R.string.no)
        );
        confirmDialog.listener = new CallbackHolder(this, 28);
        if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
            Dialog dialog = confirmDialog.createDialog(activity);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Updates the finger-to-brush offset for both drawing and the cursor. Writing to preferences
     * happens only when persist is true, so intermediate values can be applied without being
     * saved.
     */
    public final void setOffset(int offset, boolean persist) {
        this.lastOffset = offset;
        if (persist) {
            AppStateStore store = AppStateStore.getInstance();
            store.editor.putInt("eraser_last_offset", this.lastOffset);
            store.editor.apply();
        }
        this.brushView.offset = this.lastOffset;
        this.brushView.invalidate();
    }

    /**
     * One slider value serves two tools. In color-pick mode it is the similarity threshold, and a
     * pending pick is rerun with recalcPending set. In other modes except color sample, it sets
     * the brush: value 50 gives brushSize 70 and radius 35, while the raw 50 is saved, so adding
     * 20 on load restores the same size.
     */
    public final void setBrushParam(int value, boolean persist) {
        if (this.toolMode == COLOR_PICK_MODE) {
            this.autoThreshold = value;
            if (persist) {
                AppStateStore store = AppStateStore.getInstance();
                store.editor.putInt("eraser_auto_last_threshold", this.autoThreshold);
                store.editor.apply();
            }
            if (!this.pickPending)
                return;
            this.recalcPending = true;
            this.startColorPick();
        } else if (this.toolMode != COLOR_SAMPLE_MODE) {
            this.brushSize = value + 20;
            if (persist) {
                AppStateStore store = AppStateStore.getInstance();
                store.editor.putFloat("eraser_last_size", (float) value);
                store.editor.apply();
            }
            this.brushView.radius = this.brushSize / 2f;
            this.brushView.invalidate();
        }
    }

    /**
     * Two colors match when neither is fully transparent and every RGB channel differs by at most
     * autoThreshold; alpha is not compared. With threshold 30, (200,100,50) and (220,90,70) differ
     * by 20, 10 and 20, so they match; a 31 difference in any channel fails.
     */
    public final boolean isSimilarColor(int colorA, int colorB) {
        if (colorA == Color.TRANSPARENT || colorB == Color.TRANSPARENT)
            return false;
        if (colorA == colorB)
            return true;
        int deltaR = Math.abs(Color.red(colorA) - Color.red(colorB));
        int deltaG = Math.abs(Color.green(colorA) - Color.green(colorB));
        int deltaB = Math.abs(Color.blue(colorA) - Color.blue(colorB));
        return deltaR <= this.autoThreshold && deltaG <= this.autoThreshold && deltaB <= this.autoThreshold;
    }

    /**
     * Appends the finished stroke to all four history lists, tagged with a type derived from
     * toolMode and the width fixed at DOWN, and starts a fresh path and pixel list. If history is
     * full, it first bakes the oldest stroke into baseBitmap.
     */
    public final void commitStroke() {
        this.paths.size();
        // History is capped at 150 strokes; the oldest one is baked into the base bitmap.
        if (this.paths.size() >= 150) {
            // Stroke 0 is drawn into baseBitmap with the same per-type logic redrawCanvas uses, so
            // replaying the remaining strokes over the updated base gives the same image. The
            // baked stroke can no longer be undone. Size stays at most 150: one removed, then one
            // added.
            if (this.baseBitmap != null && !this.baseBitmap.isRecycled()) {
                try {
                    Canvas baseCanvas = new Canvas(this.baseBitmap);
                    int strokeSize = (int) this.strokeSizes.get(0);
                    int strokeType = (int) this.strokeTypes.get(0);
                    Paint strokePaint = new Paint();
                    if (strokeType == 1) {
                        strokePaint.setColor(Color.TRANSPARENT);
                        strokePaint.setStyle(Paint.Style.STROKE);
                        strokePaint.setAntiAlias(true);
                        strokePaint.setStrokeJoin(Paint.Join.ROUND);
                        strokePaint.setStrokeCap(Paint.Cap.ROUND);
                        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        strokePaint.setStrokeWidth(strokeSize);
                        baseCanvas.drawPath((Path) this.paths.get(0), strokePaint);
                    } else if (strokeType == 2) {
                        if (this.patternBitmap != null && !this.patternBitmap.isRecycled()) {
                            strokePaint.setStrokeWidth(strokeSize);
                            strokePaint.setStyle(Paint.Style.STROKE);
                            strokePaint.setAntiAlias(true);
                            strokePaint.setStrokeJoin(Paint.Join.ROUND);
                            strokePaint.setStrokeCap(Paint.Cap.ROUND);
                            BitmapShader bitmapShader = new BitmapShader(this.patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            strokePaint.setColor(Color.WHITE);
                            strokePaint.setShader(bitmapShader);
                            baseCanvas.drawPath((Path) this.paths.get(0), strokePaint);
                        }
                    } else if (strokeType == AUTO_ERASE_MODE) {
                        Bitmap tempBitmap = this.baseBitmap.copy(
                                this.baseBitmap.getConfig(), true);
                        Canvas tempCanvas = new Canvas(tempBitmap);
                        tempCanvas.drawBitmap(this.baseBitmap, 0f, 0f, null);

                        Canvas baseCanvas2 = new Canvas(this.baseBitmap);
                        baseCanvas2.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        Paint erasePaint = new Paint();
                        erasePaint.setAntiAlias(true);
                        baseCanvas2.drawPath((Path) this.paths.get(0), erasePaint);
                        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        baseCanvas2.drawBitmap(tempBitmap, 0f, 0f, erasePaint);
                    } else if (strokeType == 6) {
                        Vector pixels = (Vector) this.pixelLists.get(0);
                        for (int p = 0; p < pixels.size(); p++) {
                            Point pt = (Point) pixels.get(p);
                            this.baseBitmap.setPixel(pt.x, pt.y, Color.TRANSPARENT);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            // Removal happens even if baseBitmap is gone, so the four lists stay aligned.
            this.pixelLists.remove(0);
            this.paths.remove(0);
            this.strokeTypes.remove(0);
            this.strokeSizes.remove(0);
        }
        // An empty history here means this is the first stroke: undo becomes available and redo is
        // dimmed.
        if (this.paths.size() == 0 && AppUtils2.isContextAlive(activity) && this.isAdded()) {
            if (this.isTabLayout) {
                if (this.activity instanceof EraserActivityTab) {
                    ((EraserActivityTab) this.activity).setUndoAlpha(1.0f);
                    ((EraserActivityTab) this.activity).setRedoAlpha(0.5f);
                }
            } else {
                if (this.activity instanceof EraserActivity) {
                    ((EraserActivity) this.activity).setUndoAlpha(1.0f);
                    ((EraserActivity) this.activity).setRedoAlpha(0.5f);
                }
            }
        }
        if (this.toolMode == DRAW_MODE) {
            this.strokeTypes.add(1);
        } else if (this.toolMode == PATTERN_MODE) {
            this.strokeTypes.add(2);
        } else if (this.toolMode == COLOR_SAMPLE_MODE || this.toolMode == COLOR_PICK_MODE) {
            this.strokeTypes.add(6);
        } else if (this.toolMode == AUTO_ERASE_MODE) {
            this.strokeTypes.add(7);
        }
        // Width in bitmap pixels, so replay at any later zoom reproduces the same stroke.
        this.strokeSizes.add(this.scaledStrokeWidth);
        this.paths.add(this.currentPath);
        // The committed Path object now belongs to history; a new one is created so the reset on
        // the next DOWN cannot alter a stored stroke.
        this.currentPath = new Path();
        this.pixelLists.add(this.currentPixels);
        this.currentPixels = new Vector();
        if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
            if (this.isTabLayout) {
                if (this.activity instanceof EraserActivityTab) {
                    ((EraserActivityTab) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            } else {
                if (this.activity instanceof EraserActivity) {
                    ((EraserActivity) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            }
        }
    }

    /**
     * Forwards the named event and its bundle to the shared analytics sender.
     */
    @Override
    public final void onBundleEvent(Bundle bundle, String eventName) {
        TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
    }

    /**
     * Shows the message only when it is non-empty and the fragment is attached to a live activity.
     */
    @Override
    public final void onNameEvent(String message) {
        if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
            if (message == null || message.isEmpty()) {
                return;
            }
            showMessage(message);
        }
    }

    /**
     * Events with an empty name are not sent.
     */
    @Override
    public final void onResultBundle(Bundle bundle, String eventName) {
        if (!eventName.isEmpty()) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, bundle);
        }
    }

    /**
     * Shows the message as a toast anchored to the given parent view, provided the passed activity
     * is alive and the view exists.
     */
    @Override
    public final void onSharedTransition(Activity activity, View parentView, View codeView, String message) {
        if (!AppUtils2.isContextAlive(activity) || parentView == null) {
            return;
        }
        AppStateStore.getInstance().isPurchasedAdFree();
        AppUtils2.showToastDelayed(MessageType.DEFAULT, activity, parentView, null, message);
    }

    /**
     * Opens a support email whose subject is the app name followed by " Support", with the
     * template and code passed through.
     */
    @Override
    public final void onIndexEvent(int code, String template) {
        if (!AppUtils2.isContextAlive(activity) || !this.isAdded())
            return;
        if (this.activity != null) {
            AppUtils2.sendSupportEmail(this.activity,
                    this.getString(com.karumi.dexter.R.string.app_name) + " Support", template, code);
        }
    }

    /**
     * Hides the keyboard and opens the purchase placement flow, tagged with where it was opened
     * from.
     */
    @Override
    public final void onFragmentShown(AppActivity activity, String message) {
        if (!AppUtils2.isContextAlive(activity) || !this.isAdded())
            return;
        KeyboardUtils.hideKeyboard(activity);
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "bg_remove");
        bundle.putString("extra_parameter_2", "editor_screen");
        bundle.putString("screen_name", "bg_remover_screen");
        PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity, bundle, new BundleTask(activity, bundle, 1));
    }

    /**
     * Reloads the editor from a new image path. Plain paths get a file scheme added, content URIs
     * are kept as they are, and null or empty paths are ignored.
     */
    @Override
    public final void onScreenChanged(String filePath) {
        if (filePath == null || filePath.isEmpty())
            return;
        if (!filePath.startsWith("content://")) {
            filePath = FileUtils.addFileScheme(filePath);
        }
        this.pendingLoad = false;
        this.loadImagePath(filePath);
    }

    @Override
    public final void onPageEvent(String s) {
    }

    /**
     * Shows the loading state, then asks the loader for the bitmap with IMMEDIATE priority. The
     * result is delivered through an ImageLoadListener and a ResourceReadyDispatcher, both bound
     * to this fragment.
     */
    public final void loadImagePath(String path) {
        this.updateLoadingUi();
        if (this.imageLoader == null) {
            this.imageLoader = new ImageLoader3(this.activity);
        }
        this.imageLoader.loadBitmap(path, new ImageLoadListener(this, 1), new ResourceReadyDispatcher(this, 5), LoadPriority.IMMEDIATE);
    }

    /**
     * The UI update runs through runOnUiThread, so this may be called from a loader callback off
     * the main thread.
     */
    public final void updateLoadingUi() {
        if (!AppUtils2.isContextAlive(activity) || !this.isAdded())
            return;
        this.activity.runOnUiThread(new UiAction(this, 1));
    }

    /**
     * Builds the editing session from sourceBitmap. A false isCacheReady shows an error and
     * substitutes a bundled placeholder image. With a bitmap, it loads any background image,
     * rebuilds pattern, base and work bitmaps, wires touch handling and the footer menu, and
     * clears history, since old strokes belong to the old image. With no bitmap it shows an error
     * and finishes the activity.
     */
    public final void loadImage(boolean isCacheReady) {
        if (!AppUtils2.isContextAlive(activity))
            return;
        if (!isCacheReady) {
            try {
                if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
                    showMessage(this.activity.getString(com.bg.socialcardmaker.R.string.err_process_img));
                }
                sourceBitmap = BitmapFactory.decodeResource(this.activity.getResources(), com.bg.socialcardmaker.R.drawable.app_img_loader);
            } catch (Throwable th) {
                th.printStackTrace();
                sourceBitmap = null;
            }
        }
        if (this.sourceBitmap != null) {
            // The shimmer stays visible only while a background image is actually being loaded
            // into bgImageView.
            if (this.bgImagePath == null || this.bgImagePath.length() == 0) {
                if (this.shimmerView != null) {
                    this.shimmerView.setVisibility(View.GONE);
                }
            } else {
                if (this.shimmerView != null) {
                    this.shimmerView.setVisibility(View.VISIBLE);
                }
                if (this.imageLoader != null && this.bgImageView != null && this.bgImagePath != null && !this.bgImagePath.isEmpty()) {
                    this.imageLoader.loadIntoView(
                            this.bgImageView,
                            this.bgImagePath,
                            new ImageLoadListener(this, 0)
                    );
                } else {
                    if (this.shimmerView != null) {
                        this.shimmerView.setVisibility(View.GONE);
                    }
                }
            }
            if (AppUtils2.isContextAlive(activity)) {
                try {
                    this.cropped = false;
                    if (this.patternBitmap != null) {
                        this.patternBitmap.recycle();
                        this.patternBitmap = null;
                    }
                    if (this.workBitmap != null) {
                        this.workBitmap.recycle();
                        this.workBitmap = null;
                    }
                    this.canvas = null;
                    this.patternBitmap = this.scaleBitmapToFit();
                    if (this.patternBitmap != null && !this.patternBitmap.isRecycled()) {
                        // The copy is mutable and ARGB_8888 because commitStroke draws into
                        // baseBitmap through a Canvas, which requires a mutable bitmap.
                        this.baseBitmap = this.patternBitmap.copy(
                                Bitmap.Config.ARGB_8888, true);
                        // Pattern, base and work bitmaps share one size, so a bitmap coordinate
                        // means the same pixel in all three.
                        this.workBitmap = Bitmap.createBitmap(
                                this.baseBitmap.getWidth(),
                                this.baseBitmap.getHeight(),
                                Bitmap.Config.ARGB_8888
                        );
                        this.canvas = new Canvas(this.workBitmap);
                        this.canvas.drawBitmap(this.baseBitmap, 0f, 0f, null);
                        this.touchImageView.setImageBitmap(this.workBitmap);
                    }
                } catch (Throwable th) {
                    // A failure while building the bitmaps ends the activity, since there is no
                    // surface to edit.
                    th.printStackTrace();
                    Toast.makeText(this.activity, com.bg.socialcardmaker.R.string.err_process_img, Toast.LENGTH_LONG).show();
                    this.activity.finish();
                }
                this.touchImageView.setOnTouchListener(this);
                try {
                    if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
                        FragmentManager manager = this.getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        FooterMenuFragment fragment = new FooterMenuFragment();
                        fragment.host = this;
                        fragment.listener = this;
                        transaction.replace(com.bg.socialcardmaker.R.id.menu_footer, fragment, null);
                        // commitAllowingStateLoss avoids the IllegalStateException that commit
                        // throws after the activity has saved its state.
                        transaction.commitAllowingStateLoss();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // Clearing also resets the host's undo and redo controls to their empty state.
                this.clearAll();
            }
            if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
                if (this.isTabLayout) {
                    if (this.activity instanceof EraserActivityTab) {
                        ((EraserActivityTab) this.activity).eraserFragment = this;
                    }
                } else {
                    if (this.activity instanceof EraserActivity) {
                        ((EraserActivity) this.activity).eraserFragment = this;
                    }
                }
            }
            // screenSize comes from measureScreen, which must already have run; integer halves
            // center the cursor on the screen.
            this.updateBrushCursor(this.screenSize.x / 2, this.screenSize.y / 2);
        } else if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
            showMessage(this.activity.getString(com.bg.socialcardmaker.R.string.err_process_img));
            this.activity.finish();
        }
    }

    /**
     * Downscales sourceBitmap to fit the editor. Wider-than-tall images fit screenWidth; others,
     * squares included, fit availableHeight, keeping the aspect ratio. It never upscales: if
     * either target side exceeds the source, the source itself is returned. A 4000x3000 image with
     * screenWidth 1080 becomes 1080x810 at factor 0.27; a 3000x4000 image with availableHeight
     * 1582 becomes 1186x1582.
     */
    public final Bitmap scaleBitmapToFit() {
        float bitmapWidth = sourceBitmap.getWidth();
        float bitmapHeight = sourceBitmap.getHeight();
        float scaledWidth;
        float scaledHeight;
        if (bitmapWidth > bitmapHeight) {
            scaledWidth = this.screenWidth;
            scaledHeight = (scaledWidth * bitmapHeight) / bitmapWidth;
        } else {
            scaledHeight = this.availableHeight;
            scaledWidth = (scaledHeight * bitmapWidth) / bitmapHeight;
        }
        if (scaledWidth > bitmapWidth || scaledHeight > bitmapHeight) {
            return this.sourceBitmap;
        }
        try {
            // Target sizes are truncated to whole pixels, so 1186.5 becomes 1186.
            Bitmap cropBitmap = Bitmap.createBitmap((int) scaledWidth, (int) scaledHeight, Bitmap.Config.ARGB_8888);
            Canvas cropCanvas = new Canvas(cropBitmap);
            float scaleFactor = scaledWidth / bitmapWidth;
            float offsetY = GeometryUtils.centeredOffset(bitmapHeight, scaleFactor, scaledHeight, 2f);
            // preScale then postTranslate yields translate after scale: each source point is
            // scaled by scaleFactor, then shifted down by offsetY.
            Matrix matrix = new Matrix();
            matrix.postTranslate(0f, offsetY);
            matrix.preScale(scaleFactor, scaleFactor);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            cropCanvas.drawBitmap(this.sourceBitmap, matrix, paint);
            this.cropped = true;
            return cropBitmap;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return this.sourceBitmap;
        } catch (Throwable th) {
            th.printStackTrace();
            return this.sourceBitmap;
        }
    }

    /**
     * Returns touchImageView's current translation in screen pixels, or (0,0) if reading it
     * throws; onTouch subtracts it before dividing by zoom.
     */
    public final PointF getImageTranslation() {
        PointF transForm = new PointF();
        try {
            transForm = this.touchImageView.getTransForm();
        } catch (Throwable th) {
            th.printStackTrace();
            transForm.set(0f, 0f);
        }
        return transForm;
    }

    /**
     * Shows a delayed toast tied to the background image view and the footer.
     */
    public final void showMessage(String message) {
        AppUtils2.showToastDelayed(
                MessageType.DEFAULT,
                this.activity,
                this.bgImageView,
                this.menuFooter,
                message
        );
    }

    /**
     * When attached, dismissal is posted to the UI thread through a UiAction with code 0;
     * otherwise a showing dialog is dismissed directly. Exceptions are printed.
     */
    public final void dismissDialog() {
        try {
            if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
                this.activity.runOnUiThread(new UiAction(this, 0));
            } else {
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Recycles and nulls each bitmap so later null checks skip it. patternBitmap can be the same
     * object as sourceBitmap when no scaling was needed; recycling an already recycled bitmap does
     * nothing.
     */
    public final void recycleBitmaps() {
        if (this.baseBitmap != null) {
            this.baseBitmap.recycle();
            this.baseBitmap = null;
        }
        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
        if (this.patternBitmap != null) {
            this.patternBitmap.recycle();
            this.patternBitmap = null;
        }
        if (this.workBitmap != null) {
            this.workBitmap.recycle();
            this.workBitmap = null;
        }
        if (this.cropBitmap != null) {
            this.cropBitmap.recycle();
            this.cropBitmap = null;
        }
    }
}
