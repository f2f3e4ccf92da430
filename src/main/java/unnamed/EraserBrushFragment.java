/*
 * Lets the user set the eraser brush size with a seek bar or with plus and minus buttons, and
 * pushes the chosen size to the drawing host. Views are found in onCreateView, listeners are
 * attached in onViewCreated, and view references are dropped in onDestroyView. Every size change,
 * from a drag or a button, ends in onStopTrackingTouch. That method raises the value to the
 * clampMinSize bound, writes it to drawingHost and its DrawingView, hides the drawing cursor and
 * logs which control was used. Showing or hiding the page switches the DrawingView's pixel eraser
 * on or off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;

public class EraserBrushFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Stored in lastZoomAction for a plus press; a minus press stores 0, and -1 means no button
     * press is waiting to be logged.
     */
    public final int ZOOM_IN = 1;
    /**
     * Passed unchanged to each analytics event logged in onStopTrackingTouch; nothing in this
     * class changes it.
     */
    public boolean tracked = false;
    public TextView valueText;
    public SeekBar brushSizeSeekBar;
    public Activity activity;
    public DrawingFragment drawingHost;
    public SwitchCompat objectWiseSwitch;
    public MaterialButton zoomOutButton;
    public MaterialButton zoomInButton;
    public int lastZoomAction = -1;
    /**
     * Set in onCreate from StyleConfig; while it is null, onStopTrackingTouch logs nothing and
     * also leaves lastZoomAction as it was.
     */
    public BitmapSubscriber analytics = null;
    /**
     * Starting progress for the seek bar and value for the label in onCreateView; later changes go
     * to the seek bar and drawingHost, not back into this field.
     */
    public int brushSize = 15;
    /**
     * Only seeds the switch's checked state when the view is built; toggles are handled by the
     * listener set in onViewCreated.
     */
    public boolean objectWiseEraser = false;
    public EraserBrushFragment() {
    }

    /**
     * Writes the label only while the label view exists and AppUtils.isContextAlive accepts
     * activity, so calls after onDestroyView do nothing.
     */
    public final void updateBrushSizeLabel(int value) {
        if (valueText != null) {
            if (AppUtils.isContextAlive(activity)) {
                valueText.setText(String.format(activity.getResources().getString(ObDrawingStrings.ob_drawing_eraser_brush_size), String.valueOf(value)));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read after super.onAttach has run; onDetach and onDestroy set it back to null.
        activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == DrawingViewIds.btnZoomIn) {
            lastZoomAction = ZOOM_IN;
            if (brushSizeSeekBar != null) {
                // setProgress keeps the value in the seek bar's range and, when the value changes,
                // calls onProgressChanged to refresh the label. A button press never starts a
                // touch drag, so onStopTrackingTouch is called directly to apply the size.
                // Example: progress 15 becomes 16, and the eraser gets 16 unless clampMinSize
                // raises it.
                brushSizeSeekBar.setProgress(brushSizeSeekBar.getProgress() + 1);
                onStopTrackingTouch(brushSizeSeekBar);
            }
        } else if (id == DrawingViewIds.btnZoomOut) {
            // 0 makes the analytics step log a decrease rather than seek bar use.
            lastZoomAction = 0;
            if (brushSizeSeekBar != null) {
                brushSizeSeekBar.setProgress(brushSizeSeekBar.getProgress() - 1);
                onStopTrackingTouch(brushSizeSeekBar);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = StyleConfig.getInstance().textStyle;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewHolder = layoutInflater.inflate(ObDrawingLayouts.ob_drawing_brush_eraser_fragment, viewGroup, false);
        valueText = viewHolder.findViewById(DrawingViewIds.txtValue);
        zoomInButton = viewHolder.findViewById(DrawingViewIds.btnZoomIn);
        zoomOutButton = viewHolder.findViewById(DrawingViewIds.btnZoomOut);
        objectWiseSwitch = viewHolder.findViewById(DrawingViewIds.objectWiseEraser);
        if (objectWiseSwitch != null) {
            objectWiseSwitch.setChecked(objectWiseEraser);
        }
        // Brush Size //
        brushSizeSeekBar = viewHolder.findViewById(DrawingViewIds.eraserBrushSizeControl);
        if (brushSizeSeekBar != null) {
            // The change listener is not attached until onViewCreated, so this initial progress
            // runs neither onProgressChanged nor onStopTrackingTouch.
            brushSizeSeekBar.setProgress(brushSize);
        }

        if (valueText != null) {
            valueText.setText(String.format(activity.getResources().getString(ObDrawingStrings.ob_drawing_eraser_brush_size), String.valueOf(brushSize)));
        }
        updateBrushSizeLabel(brushSize);

        return viewHolder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (drawingHost != null)
            drawingHost = null;
        if (activity != null)
            activity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (brushSizeSeekBar != null) {
            // Listeners are removed before the references are cleared, so the old views cannot
            // call back into this fragment.
            brushSizeSeekBar.setOnSeekBarChangeListener(null);
            brushSizeSeekBar = null;
        }
        if (objectWiseSwitch != null) {
            objectWiseSwitch.setOnCheckedChangeListener(null);
            objectWiseSwitch = null;
        }
        if (valueText != null)
            valueText = null;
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
        if (drawingHost != null)
            drawingHost = null;
        if (activity != null)
            activity = null;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress below the clampMinSize result is raised to it, and the label shows the
        // clampMinSize result of progress rather than the raw value.
        if (seekBar != null && seekBar.getProgress() < AppUtils3.clampMinSize(seekBar.getProgress()))
            seekBar.setProgress(AppUtils3.clampMinSize(seekBar.getProgress()));
        updateBrushSizeLabel(AppUtils3.clampMinSize(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            if (seekBar.getProgress() < AppUtils3.clampMinSize(seekBar.getProgress()))
                seekBar.setProgress(AppUtils3.clampMinSize(seekBar.getProgress()));
        }
        // Brush Size
        if (drawingHost != null && seekBar != null) {
            // The size goes to drawingHost.eraserSize and to the DrawingView together, and only
            // when the DrawingView exists, so the two stay equal.
            int value = AppUtils3.clampMinSize(seekBar.getProgress());
            DrawingView drawingView = drawingHost.drawingView;
            if (drawingView != null) {
                drawingHost.eraserSize = value;
                drawingView.setEraserBrushSize(value);
            }
        }
        // hide cursor
        if (drawingHost != null) {
            DrawingView drawingView = drawingHost.drawingView;
            if (drawingView != null) {
                // Redraws only when the cursor was showing, so a size change with no cursor causes
                // no invalidate.
                if (drawingView.showCursor) {
                    drawingView.showCursor = false;
                    drawingView.invalidate();
                }
            }
        }
        // Analytics
        if (analytics != null) {
            // onClick sets lastZoomAction before calling here, and resetting it to -1 makes the
            // next drag log as seek bar use. Example: a tap on plus followed by a drag logs
            // btn_increase and then seekbar_use.
            if (lastZoomAction == ZOOM_IN) {
                ActivityStateUtils.logEvent("btn_increase", tracked, analytics);
                lastZoomAction = -1;
            } else if (lastZoomAction == 0) {
                ActivityStateUtils.logEvent("btn_decrease", tracked, analytics);
                lastZoomAction = -1;
            } else ActivityStateUtils.logEvent("seekbar_use", tracked, analytics);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (zoomInButton != null && zoomOutButton != null) {
            zoomInButton.setOnClickListener(this);
            zoomOutButton.setOnClickListener(this);
        }
        if (brushSizeSeekBar != null) {
            // The thumb drawable is loaded from baseActivity's resources only while that activity
            // passes isContextAlive and the fragment is added.
            if (AppUtils.isContextAlive(baseActivity) && isAdded()) {
                brushSizeSeekBar.setThumb(ResourceCompat.getDrawable(baseActivity, DrawableIds.ob_drawing_seekbar_thumb));
            }
        }
        if (objectWiseSwitch != null) {
            objectWiseSwitch.setOnCheckedChangeListener(new ChannelCheckListener(this, 2));
        }
        // Attached last, after onCreateView has already set the initial progress.
        if (brushSizeSeekBar != null)
            brushSizeSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches refresh the straight-line icon; they differ only in the pixel eraser flag,
        // which is on while this page is shown and off while it is hidden.
        if (isVisibleToUser) {
            if (drawingHost != null) {
                DrawingView drawingView = drawingHost.drawingView;
                if (drawingView != null) {
                    drawingView.setPixelEraserEnabled(true);
                }
                drawingHost.updateStraightLineIcon();
            }
        } else {
            if (drawingHost != null) {
                DrawingView drawingView = drawingHost.drawingView;
                if (drawingView != null) {
                    drawingView.setPixelEraserEnabled(false);
                }
                drawingHost.updateStraightLineIcon();
            }
        }
    }
}
