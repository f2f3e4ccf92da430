/*
 * Hosts a slider with plus and minus buttons that sets either the brush size (mode 3) or the brush
 * spacing (mode 1) on the drawing view held by editor, and logs which control was used. Views are
 * bound in onCreateView, wired in onViewCreated and released in onDestroyView. onProgressChanged
 * keeps the label in step while the thumb moves, and onStopTrackingTouch pushes the final value to
 * the editor. Button clicks call onStopTrackingTouch themselves so that a single step takes effect
 * at once. Until editor is set and mode is 1 or 3, moving the slider changes nothing outside this
 * fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public class BrushSizeFragment extends BaseFragment implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {


    public SeekBar seekBar;
    public TextView valueText;
    public MaterialButton zoomInButton, zoomOutButton;
    /**
     * Value stored in pendingAction for the plus button; the minus button stores 0.
     */
    public final int increaseCode = 1;
    /**
     * Which button caused the next onStopTrackingTouch: 1 for plus, 0 for minus, -1 for a slider
     * drag. It is reset to -1 only after its event is logged, and logging needs tracker to be
     * non-null.
     */
    public int pendingAction = -1;
    public BitmapSubscriber tracker = null;

    /**
     * Starting slider position and label text; the label shows this raw number even in mode 3,
     * where later updates show the converted size.
     */
    public int size = 15;
    /**
     * 1 selects spacing and 3 selects brush size; any other value leaves the label and the editor
     * untouched.
     */
    public int mode = -1;
    /**
     * Public and set from outside; while it is null, onStopTrackingTouch only logs.
     */
    public DrawingFragment editor;

    public BrushSizeFragment() {
        super();
        float alphaMin = AlphaLimits.ALPHA_MIN;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passed only to the logging calls; while it is null, nothing is logged and pendingAction
        // is not reset.
        tracker = StyleConfig.getInstance().textStyle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View fragmentView = inflater.inflate(ObDrawingLayouts.ob_drawing_brush_size_fragment, container, false);

        zoomInButton = fragmentView.findViewById(DrawingViewIds.btnZoomIn);

        zoomOutButton = fragmentView.findViewById(DrawingViewIds.btnZoomOut);

        seekBar = fragmentView.findViewById(DrawingViewIds.brushSizeSeekBar);
        // Each lookup is null-checked, so a layout without one of these views still inflates and
        // the rest keep working.
        if (seekBar != null) {
            seekBar.setProgress(size);
        }

        valueText = fragmentView.findViewById(DrawingViewIds.txtValue);
        if (valueText != null) {
            valueText.setText(String.valueOf(size));
        }

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (zoomInButton != null && zoomOutButton != null) {
            zoomInButton.setOnClickListener(this);
            zoomOutButton.setOnClickListener(this);
        }
        if (seekBar != null) {
            // The thumb drawable is loaded only while the activity is alive and the fragment is
            // attached, since the call needs activity as a context.
            if (AppUtils.isContextAlive(activity)) {
                if (isAdded()) {
                    seekBar.setThumb(ResourceCompat.getDrawable(activity, DrawableIds.ob_drawing_seekbar_thumb));
                }
            }
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }


    @Override
    public void onDestroyView() {
        // Clears listeners and view references so the destroyed view hierarchy is not held by this
        // fragment; onCreateView binds fresh ones if the view is created again.
        super.onDestroyView();
        // ✅ SeekBar listener remove
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }

        // ✅ TextView release
        if (valueText != null) {
            valueText = null;
        }

        // ✅ Buttons
        if (zoomOutButton != null) {
            zoomOutButton.setOnClickListener(null);
            zoomOutButton = null;
        }
        if (zoomInButton != null) {
            zoomInButton.setOnClickListener(null);
            zoomInButton = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (editor != null) {
            editor = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (editor != null) {
            editor = null;
        }
    }

    @Override
    public void onClick(View v) {
        // A step of one from a button goes through the same apply-and-log path as a finished drag.
        // For example, at progress 15 plus sets 16, marks pendingAction 1, applies 16 and logs
        // btn_increase.
        int id = v.getId();
        if (id == DrawingViewIds.btnZoomIn) {
            pendingAction = increaseCode;
            if (seekBar != null) {
                seekBar.setProgress(seekBar.getProgress() + 1);
                // setProgress from code does not raise the touch callbacks, so the apply step is
                // called directly.
                onStopTrackingTouch(seekBar);
            }
        } else if (id == DrawingViewIds.btnZoomOut) {
            pendingAction = 0;
            if (seekBar != null) {
                seekBar.setProgress(seekBar.getProgress() - 1);
                onStopTrackingTouch(seekBar);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Raises the slider when its value is below the brush size derived from it. The
        // setProgress call runs this listener again with the new value.
        if (seekBar != null && seekBar.getProgress() < AppUtils3.toBrushSize(seekBar.getProgress())) {
            seekBar.setProgress(AppUtils3.toBrushSize(seekBar.getProgress()));
        }


        if (valueText != null) {
            // Mode 1 shows the raw progress as the spacing; mode 3 shows the converted brush size,
            // so label and slider numbers can differ.
            if (this.mode != 1) {
                if (this.mode == 3) {
                    valueText.setText(String.valueOf(AppUtils3.toBrushSize(progress)));
                }
            } else {
                valueText.setText(String.valueOf(progress));
            }
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Applies the final value to the editor's drawing view, choosing brush size or spacing by
        // mode.
        if (editor != null && seekBar != null) {
            if (mode != 1) {
                if (mode == 3) {
                    // Same raise as in onProgressChanged, repeated so that a value set by a button
                    // is corrected before it is applied.
                    if (seekBar.getProgress() < AppUtils3.toBrushSize(seekBar.getProgress())) {
                        seekBar.setProgress(AppUtils3.toBrushSize(seekBar.getProgress()));
                    }
                    // Stored on the editor and on the drawing view so both hold the same size.
                    int brushSize = AppUtils3.toBrushSize(seekBar.getProgress());
                    if (editor.drawingView != null) {
                        editor.brushSize = brushSize;
                        editor.drawingView.setCurrentBrushSize(brushSize);
                        // hide cursor, as the eraser's size slider does
                        editor.drawingView.showCursor = false;
                    }
                }
            } else {
                // Spacing takes the raw progress with no conversion.
                int progress = seekBar.getProgress();
                if (editor.drawingView != null) {
                    editor.drawingView.setCurrentBrushSpacing(progress);
                }
            }
        }
        // Logs btn_increase or btn_decrease for button steps and seekbar_use for drags, all under
        // the draw_menu_size group.
        BitmapSubscriber bitmapSubscriber = this.tracker;
        if (bitmapSubscriber != null) {
            int i = pendingAction;
            if (i == increaseCode) {
                ActivityStateUtils.logEvent("btn_increase", "draw_menu_size", bitmapSubscriber);
                pendingAction = -1;
            } else if (i == 0) {
                ActivityStateUtils.logEvent("btn_decrease", "draw_menu_size", bitmapSubscriber);
                pendingAction = -1;
            } else {
                ActivityStateUtils.logEvent("seekbar_use", "draw_menu_size", bitmapSubscriber);
            }
        }
    }

}
