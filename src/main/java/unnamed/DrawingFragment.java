package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.talrono.obdrawing.ui.view.ObDrawingNonSwipeableViewPager;

/**
 * @file : DrawingFragment.java
 * @purpose : This fragment is the core drawing UI. It holds the main canvas, the toolbar actions
 * (save, reset, close, straight line), the tabbed interface for the tool options (brush, size,
 * color, opacity, eraser, offset) and the color picker overlay. It manages the interactions between
 * these tools, the DrawingView instance and the UI, shows an interstitial ad before saving when
 * configured, tracks user events, shows the straight-line tutorial and releases its resources
 * during its lifecycle.
 */
public class DrawingFragment extends BaseFragment implements View.OnClickListener, DrawingCallback, AdCloseListener, AdCloseListener2 {
    // Log tag for debugging purposes
    public final String tag = DrawingFragment.class.getSimpleName();
    public static final int MODE_NONE = 0;

    // --- Core Views ---
    public RelativeLayout mainEditorLayout; // The main container for the entire editor UI
    public RelativeLayout subEditorLayout; // The sub-container for the drawing view and its contents
    public TabLayout tabLayout; // The tab bar for selecting different tool categories (e.g., Brush, Size, Color)
    public DrawingView drawingView; // The main interactive canvas for user drawing
    /**
     * Same class as the main canvas, so both share one drawing API.
     */
    public DrawingView previewView; // A secondary view used for previewing the drawing with a background
    public ObDrawingNonSwipeableViewPager viewPager; // The ViewPager to display the content of each selected tab

    // --- Fragments for Tool Settings ---
    public BrushTypeFragment brushFragment; // Fragment to select the brush type
    public BrushSizeFragment sizeFragment; // Fragment to select the main brush size
    public ColorFragment colorFragment; // Fragment to select the brush color
    public BrushOpacityFragment opacityFragment; // Fragment to set the brush opacity
    public EraserBrushFragment eraserFragment; // Fragment for eraser settings
    public BrushOffsetFragment offsetFragment; // Fragment for brush offset settings
    /**
     * A second instance of the same class as the main size fragment, so the two hold separate
     * values.
     */
    public BrushSizeFragment pointerSizeFragment; // Second size fragment (mode 1)
    public BrushAngleFragment angleFragment; // Fragment for brush angle settings
    public EditorPagerAdapter pagerAdapter; // The adapter that provides fragments for the ViewPager

    // --- State Variables ---
    public int brushType = 1; // The currently selected brush type
    public int brushColor = Color.BLACK; // The currently selected brush color
    public int neonCenterColor = Color.WHITE; // The center color for the neon brush effect
    /**
     * The float literal is cast to int, so the field starts at 15; a fractional default would be
     * truncated, not rounded.
     */
    public int brushSize = 15; // The currently selected brush size
    /**
     * Same truncating cast as the brush size, so the eraser also starts at 15.
     */
    public int eraserSize = 15; // The currently selected eraser size
    public int brushOpacity = 100; // The currently selected brush opacity
    public int brushOffset = 35; // The currently selected brush offset
    /**
     * Final: the array reference never changes, so its two slots are filled in place rather than
     * the array being replaced.
     */
    public final int[] canvasLocation = new int[2]; // Stores the window location of the canvas container
    public boolean straightLineEnabled = false; // Tracks if straight-line drawing mode is active
    public int pointerColor = Color.BLACK; // The color of the drawing cursor
    /**
     * Starts at -1, which no tab position can equal, so a restore knows no tab has been chosen
     * yet.
     */
    public int selectedTabIndex = -1; // Tracks the index of the selected tab to restore state

    // --- Asynchronous and Lifecycle Management ---
    public Handler handler; // Handler for posting delayed tasks
    public ScrollUpdateRunnable delayedTask; // Task for actions that need a slight delay
    /**
     * Defaults to false until an exit begins.
     */
    public boolean isExiting; // Flag to prevent multiple exit actions

    // --- External Dependencies and Configurations ---
    public FrameLayout container = null; // The container view from which the drawing was spawned
    /**
     * Kept as a boxed Integer so null can mean no colour is waiting; any int, including 0, is a
     * valid colour and could not mark that.
     */
    public Integer pendingBrushColor = null; // Color to apply when the color picker is dismissed
    /**
     * Null until assigned, so the result may have no receiver.
     */
    public BitmapSubscriber editorResultHandler = null; // Receives the final drawing bitmap
    public MaskResultConsumer tracker = null;
    /**
     * Null until a capture has been made.
     */
    public Bitmap backgroundBitmap = null; // The last captured bitmap of a view

    /**
     * Starts false, so a fragment left untouched reports no changes.
     */
    public boolean hasChanges = false;
    public TextView saveButton; // Reference to save button
    public ImageView straightLineButton; // Reference to straight line button
    public ImageView resetButton; // Reference to reset button
    public ImageView closeButton; // Reference to close button

    // --- Container for the Color Picker ---
    public ColorPickerOverlay colorPickerView; // The color picker overlay view
    public FrameLayout fragmentContainer; // The container for fragments

    /**
     * All three stay 0 until assigned, so no size range exists before then.
     */
    public int defaultBrushSize, minBrushSize, maxBrushSize;
    public int lastAction = -1;
    /** Never read; kept as the file declared it (its R8 type is gone). */
    public Object tutorialViewPlaceholderGuard;
    public int unusedCounter;
    public View tutorialView; // The guided tutorial overlay view
    public int canvasHeight; // Height of the drawing canvas
    public int canvasWidth; // Width of the drawing canvas
    public Activity activity; // Reference to the hosting activity

    /** The colour picker popup waiting to hand back a colour; null when none is open. */
    public ColorPickerOverlay pendingColorPicker;

    /** Tool tabs in the order they are shown. */
    private static final int TAB_BRUSH = 0, TAB_SIZE = 1, TAB_COLOR = 2, TAB_OPACITY = 3, TAB_ERASER = 4, TAB_OFFSET = 5;

    /**
     * Puts this fragment into the host frame of the drawing activity (tagged with its class name,
     * which the activity uses to hand on back presses).
     */
    public final void addFragment(Activity host, DrawingFragment fragment, View hostFrame, FragmentManager fm, Integer enterAnim, Integer exitAnim) {
        if (host == null || fm == null || hostFrame == null) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        if (enterAnim != null && exitAnim != null) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        transaction.replace(hostFrame.getId(), fragment, DrawingFragment.class.getName());
        transaction.commitAllowingStateLoss();
    }

    /** Same as addFragment; the tablet and phone roots use this name. */
    public final void showEditorFragment(Activity host, DrawingFragment fragment, View hostFrame, FragmentManager fm, int enterAnim, int exitAnim) {
        addFragment(host, fragment, hostFrame, fm, enterAnim, exitAnim);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        StyleConfig config = StyleConfig.getInstance();
        editorResultHandler = config.textStyle;
        tracker = config.borderStyle;
        container = config.container;
        brushType = config.mode;
        brushColor = config.color;
        brushSize = config.size;
        eraserSize = config.spacing;
        brushOpacity = config.alpha;
        brushOffset = config.radius;
        neonCenterColor = config.strokeColor;
        pointerColor = config.shadowColor;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ob_drawing_fragment_drawing, parent, false);
        mainEditorLayout = root.findViewById(R.id.layMainEditor);
        subEditorLayout = root.findViewById(R.id.laySubEditor);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        fragmentContainer = root.findViewById(R.id.layFragmentContainer);
        saveButton = root.findViewById(R.id.btnSave);
        straightLineButton = root.findViewById(R.id.btnStraightLine);
        resetButton = root.findViewById(R.id.btnReset);
        closeButton = root.findViewById(R.id.btnClose);
        handler = new Handler();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        drawingView = new DrawingView(view.getContext());
        if (subEditorLayout != null) {
            subEditorLayout.addView(drawingView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        drawingView.setInterFace(this);
        drawingView.setOnOutOfMemoryCallBack(this);
        drawingView.setCurrentBrushType(brushType);
        drawingView.setCurrentBrushColor(brushColor);
        drawingView.setCurrentBrushSize(brushSize);
        drawingView.setEraserBrushSize(eraserSize);
        drawingView.setBrushOpacity(brushOpacity);
        drawingView.setBrushOffset(brushOffset);
        drawingView.setNeonBrushCenterColor(neonCenterColor);
        drawingView.setPointerColor(pointerColor);
        drawingView.setDrawingEnabled(true);
        previewView = drawingView;
        if (container != null) {
            backgroundBitmap = captureView(container);
            if (backgroundBitmap != null && subEditorLayout != null) {
                subEditorLayout.setBackground(new BitmapDrawable(getResources(), backgroundBitmap));
            }
        }
        for (View button : new View[]{saveButton, straightLineButton, resetButton, closeButton}) {
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
        setResetEnabled(false);
        updateStraightLineIcon();
        setUpTabs();
        if (subEditorLayout != null) {
            delayedTask = new ScrollUpdateRunnable(this, 2);
            subEditorLayout.post(delayedTask);
        }
    }

    /** Draws the given view into a new bitmap of its size; null when it has no size yet. */
    private static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** One tab per tool; choosing a tab shows that tool's panel. */
    private void setUpTabs() {
        brushFragment = new BrushTypeFragment();
        brushFragment.brushListener = this;
        sizeFragment = new BrushSizeFragment();
        sizeFragment.editor = this;
        sizeFragment.mode = 3;
        colorFragment = new ColorFragment();
        colorFragment.selectedColor = brushColor;
        opacityFragment = new BrushOpacityFragment();
        opacityFragment.brushTool = this;
        opacityFragment.opacity = brushOpacity;
        eraserFragment = new EraserBrushFragment();
        eraserFragment.drawingHost = this;
        offsetFragment = new BrushOffsetFragment();
        offsetFragment.brushController = this;
        if (tabLayout == null) {
            return;
        }
        tabLayout.removeAllTabs();
        int[] titles = {R.string.ob_drawing_brush, R.string.ob_drawing_size, R.string.ob_drawing_color,
                R.string.ob_drawing_opacity, R.string.ob_drawing_eraser, R.string.ob_drawing_offset};
        for (int title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTool(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTool(selectedTabIndex < 0 ? TAB_BRUSH : selectedTabIndex);
    }

    /** Shows the panel of the given tool tab; the eraser tab switches the canvas to erasing. */
    private void showTool(int position) {
        selectedTabIndex = position;
        lastAction = position;
        androidx.fragment.app.Fragment tool;
        switch (position) {
            case TAB_SIZE: tool = sizeFragment; break;
            case TAB_COLOR: tool = colorFragment; break;
            case TAB_OPACITY: tool = opacityFragment; break;
            case TAB_ERASER: tool = eraserFragment; break;
            case TAB_OFFSET: tool = offsetFragment; break;
            default: tool = brushFragment; break;
        }
        if (drawingView != null) {
            drawingView.setPixelEraserEnabled(position == TAB_ERASER);
            if (position != TAB_ERASER) {
                drawingView.setDrawingEnabled(true);
            }
        }
        if (fragmentContainer == null || tool == null || !isAdded()) {
            return;
        }
        // A replaced tool drops its link to this screen when detached; a revisited one is joined again.
        brushFragment.brushListener = this;
        sizeFragment.editor = this;
        opacityFragment.brushTool = this;
        eraserFragment.drawingHost = this;
        offsetFragment.brushController = this;
        getChildFragmentManager().beginTransaction()
                .replace(fragmentContainer.getId(), tool, tool.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        if (view == null || drawingView == null || isExiting) {
            return;
        }
        if (view == saveButton) {
            saveDrawing();
        } else if (view == resetButton) {
            drawingView.clearDrawing(true);
            setResetEnabled(false);
        } else if (view == straightLineButton) {
            straightLineEnabled = !straightLineEnabled;
            updateStraightLineIcon();
        } else if (view == closeButton) {
            handleBackPress();
        }
    }

    /**
     * Save: users without the ad-free purchase see the save interstitial first (when one is
     * loaded); the drawing is handed on when the ad closes or none was ready.
     */
    private void saveDrawing() {
        if (activity != null && !AdManager.getInstance().isPurchaseAdFreeUser()) {
            AdManager.getInstance().showInterstitialAd(activity, this, ClickSource.SAVE, true);
            return;
        }
        finishSave();
    }

    @Override
    public void onAdClosed() {
        finishSave();
    }

    /** Hands the drawing (over a transparent background) to the editor and closes the screen. */
    private void finishSave() {
        if (drawingView == null || isExiting) {
            return;
        }
        // The brush cursor is no part of the drawing.
        drawingView.showCursor = false;
        Bitmap drawing = captureView(drawingView);
        // The host's save listener hands the drawing on (and gives the page back its touches).
        if (DrawingManager.getInstance().saveListener != null) {
            DrawingManager.getInstance().saveListener.onDrawingSaved(drawing);
        } else if (drawing != null && editorResultHandler != null) {
            editorResultHandler.saveBitmap(drawing);
        }
        exitScreen();
    }

    /** The reset button is usable only while something has been drawn. */
    public final void setResetEnabled(boolean enabled) {
        if (resetButton != null) {
            resetButton.setEnabled(enabled);
            resetButton.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }

    /** Shows the straight-line mode in its button and applies it to the canvas. */
    public final void updateStraightLineIcon() {
        if (straightLineButton != null) {
            straightLineButton.setImageResource(straightLineEnabled
                    ? DrawableIds.ob_drawing_ic_straight_line_enabled
                    : DrawableIds.ob_drawing_ic_straight_line_disabled);
        }
        if (drawingView != null) {
            drawingView.setStraightLineEnabled(straightLineEnabled);
        }
    }

    /** The canvas ran out of memory: the drawing can't go on, so the screen closes. */
    public final void onOutOfMemory(int code) {
        if (activity != null && AppUtils2.isActivityAlive(activity)) {
            android.widget.Toast.makeText(activity, R.string.ob_drawing_err_out_of_memory, android.widget.Toast.LENGTH_SHORT).show();
        }
        exitScreen();
    }

    /** True while the screen is closing; back presses are ignored then. */
    public final boolean isBusy() {
        return isExiting;
    }

    /**
     * Back: closes an open colour picker first; otherwise asks before dropping a drawing, or
     * closes at once when nothing was drawn. Always handled here.
     */
    public final boolean handleBackPress() {
        if (colorPickerView != null && colorPickerView.getVisibility() == View.VISIBLE) {
            colorPickerView.setVisibility(View.GONE);
            pendingColorPicker = null;
            return true;
        }
        if (drawingView != null && drawingView.getPathDrawingDataList() != null && !drawingView.getPathDrawingDataList().isEmpty()) {
            showExitDialog();
        } else {
            exitScreen();
        }
        return true;
    }

    /** Asks whether to leave and lose the drawing. */
    public final void showExitDialog() {
        if (activity == null || !AppUtils2.isActivityAlive(activity)) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(R.string.ob_drawing_exit_message)
                .setPositiveButton(R.string.ob_drawing_exit, (dialog, which) -> onExitConfirmed(1))
                .setNegativeButton(R.string.ob_drawing_cancel, (dialog, which) -> onExitConfirmed(0))
                .show();
    }

    /** Answer of the exit question: 1 leaves the screen, anything else stays. */
    public final void onExitConfirmed(int option) {
        if (option == 1) {
            exitScreen();
        }
    }

    private void exitScreen() {
        if (isExiting) {
            return;
        }
        isExiting = true;
        // However the screen ends, its host's close listener unfreezes the page it froze.
        if (DrawingManager.getInstance().closeListener != null) {
            DrawingManager.getInstance().closeListener.onDrawingClosed();
        }
        if (handler != null) {
            handler.postDelayed(new ScrollUpdateRunnable(this, 0), 500L);
        }
        if (activity != null && AppUtils2.isActivityAlive(activity)) {
            activity.finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (subEditorLayout != null) {
            subEditorLayout.post(new ScrollUpdateRunnable(this, 1));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (drawingView != null) {
            drawingView.setInterFace(null);
            drawingView.setOnOutOfMemoryCallBack(null);
        }
        drawingView = null;
        previewView = null;
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap = null;
        }
    }
}
