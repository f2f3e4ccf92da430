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
    public int brushSize = (int) 15.0f; // The currently selected brush size
    /**
     * Same truncating cast as the brush size, so the eraser also starts at 15.
     */
    public int eraserSize = (int) 15.0f; // The currently selected eraser size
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
    public T tutorialViewPlaceholderGuard;
    public int unusedCounter;
    public TutorialView tutorialView; // The guided tutorial overlay view
    public int canvasHeight; // Height of the drawing canvas
    public int canvasWidth; // Width of the drawing canvas
    public Activity activity; // Reference to the hosting activity
}
