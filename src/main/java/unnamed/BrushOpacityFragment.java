/*
 * A panel fragment that shows a brush opacity value in a text view and a seek bar and applies it
 * to the brush. The plus and minus buttons move the bar by one step and then call
 * onStopTrackingTouch directly, so a tap and the end of a drag go through the same path. That path
 * raises the progress to its clamped value, stores it on brushTool and its drawing view, and logs
 * an event. The event is named from pendingAction, which the buttons set and the logging resets.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public class BrushOpacityFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public TextView valueText;
    public MaterialButton zoomInButton, zoomOutButton;
    public SeekBar seekBar;
    /**
     * Starting opacity that the text and bar show when the view is built; seek bar changes never
     * write back to this field.
     */
    public int opacity = 100;
    /**
     * Receives the chosen opacity; it is cleared in onDestroy and onDetach, and after that changes
     * reach no drawing view.
     */
    public DrawingFragment brushTool;
    /**
     * Passed with every logged opacity event; it is read from StyleConfig in onCreate, and while
     * it is null nothing is logged.
     */
    public BitmapSubscriber trackingContext = null;
    /**
     * Marks which button started the current change: 1 for increase, 0 for decrease, -1 for none,
     * which means a drag.
     */
    public int pendingAction = -1;
    public final int increaseAction = 1;

    public BrushOpacityFragment() {
        float alphaMin = AlphaLimits.ALPHA_MIN;
    }

    public final void updateViews() {
        if (this.valueText != null) {
            String text = String.valueOf(this.opacity);
            this.valueText.setText(text);
            if (this.seekBar != null) {
                // The listener is detached while progress is set, so this change made in code does
                // not call onProgressChanged; it is attached again afterwards.
                this.seekBar.setOnSeekBarChangeListener(null);
                this.seekBar.setProgress(this.opacity);
                this.seekBar.setOnSeekBarChangeListener(this);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == DrawingViewIds.btnZoomIn) {
            // The flag must be set before onStopTrackingTouch runs so the log names the button.
            // Example: progress 50 becomes 51, the value 51 is applied, "btn_increase" is logged
            // and the flag goes back to -1.
            this.pendingAction = increaseAction;
            if (this.seekBar != null) {
                this.seekBar.setProgress(this.seekBar.getProgress() + 1);
                onStopTrackingTouch(this.seekBar);
            }
        } else if (id == DrawingViewIds.btnZoomOut) {
            this.pendingAction = 0;
            if (this.seekBar != null) {
                this.seekBar.setProgress(this.seekBar.getProgress() - 1);
                onStopTrackingTouch(this.seekBar);
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets the shared context for event logging before any view exists.
        this.trackingContext = StyleConfig.getInstance().textStyle;

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View partView = inflater.inflate(ObDrawingLayouts.ob_drawing_brush_opacity_control_fragment, container, false);
        this.valueText = partView.findViewById(DrawingViewIds.txtValue);
        this.zoomInButton = partView.findViewById(DrawingViewIds.btnZoomIn);
        this.zoomOutButton = partView.findViewById(DrawingViewIds.btnZoomOut);
        this.seekBar = partView.findViewById(DrawingViewIds.brushOpacityControl);
        if (this.seekBar != null) {
            // No seek bar listener is attached until onViewCreated, so this call starts no
            // callback.
            this.seekBar.setProgress(opacity);
        }
        if (this.valueText != null) {
            this.valueText.setText(String.valueOf(this.opacity));
        }
        // Writes the same opacity again, with the listener detached during the bar update.
        updateViews();
        return partView;

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.brushTool != null) {
            this.brushTool = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.seekBar != null) {
            // Detaches this fragment from the bar before the reference is dropped, so the old view
            // no longer calls back into it.
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }

        if (this.valueText != null) {
            this.valueText = null;
        }

        if (this.zoomOutButton != null) {
            this.zoomOutButton.setOnClickListener(null);
            this.zoomOutButton = null;
        }

        if (this.zoomInButton != null) {
            this.zoomInButton.setOnClickListener(null);
            this.zoomInButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.brushTool != null) {
            this.brushTool = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int opacity, boolean fromUser) {
        // If the clamped value is above the current progress, the bar is raised to it, so it never
        // rests below what clamp returns. That setProgress calls this method again with the new
        // value.
        if (seekBar != null && seekBar.getProgress() < AppUtils3.clamp(seekBar.getProgress())) {
            seekBar.setProgress(AppUtils3.clamp(seekBar.getProgress()));
        }
        if (this.valueText != null) {
            // The label shows the clamped value of the reported progress, not the raw one.
            String text = String.valueOf(AppUtils3.clamp(opacity));
            this.valueText.setText(text);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null && seekBar.getProgress() < AppUtils3.clamp(seekBar.getProgress())) {
            seekBar.setProgress(AppUtils3.clamp(seekBar.getProgress()));
        }
        // The value is applied only when brushTool and its drawing view both exist, and it is
        // stored in both so they agree.
        if (brushTool != null && seekBar != null) {
            int opacity = AppUtils3.clamp(seekBar.getProgress());
            DrawingView drawingView = brushTool.drawingView;
            if (drawingView != null) {
                brushTool.brushOpacity = opacity;
                drawingView.setBrushOpacity(opacity);
            }
        }
        if (trackingContext != null) {
            // A drag leaves pendingAction at -1, so only the last branch runs and "seekbar_use" is
            // logged; the branch does not change the flag.
            if (this.pendingAction == increaseAction) {
                EventTracker.logEvent("btn_increase", "draw_menu_opacity", trackingContext);
                this.pendingAction = -1;
            } else if (this.pendingAction == 0) {
                EventTracker.logEvent("btn_decrease", "draw_menu_opacity", trackingContext);
                this.pendingAction = -1;
            } else {
                EventTracker.logEvent("seekbar_use", "draw_menu_opacity", trackingContext);
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons get the click listener only when both were found in the layout.
        if (this.zoomInButton != null && this.zoomOutButton != null) {
            this.zoomInButton.setOnClickListener(this);
            this.zoomOutButton.setOnClickListener(this);
        }

        // The thumb drawable is replaced only while the host activity is alive and the fragment is
        // added.
        if (this.seekBar != null && AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            SeekBar bar = this.seekBar;
            if (bar != null) {
                bar.setThumb(ResourceCompat.getDrawable(this.activity, DrawableIds.ob_drawing_seekbar_thumb));
            }
        }

        if (this.seekBar != null) {
            // Attached last, after onCreateView has set the starting progress without any
            // callback.
            this.seekBar.setOnSeekBarChangeListener(this);
        }
    }
}
