/*
 * A panel that edits the brush angle of DrawingFragment's DrawingView. The label follows the seek
 * bar live, but the angle reaches the drawing view only when touch tracking stops or a plus or
 * minus button steps the value by one. currentValue seeds both the label and the bar when the view
 * is created. Views and listeners are released in onDestroyView, and brushListener in onDestroy
 * and onDetach.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class BrushAngleFragment extends BaseFragment implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public TextView valueText;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public SeekBar seekBar;

    /**
     * Must be set by the host; while it is null, changes only update the label.
     */
    public DrawingFragment brushListener;
    /**
     * Read only in onCreateView; later seek bar changes do not write back to it.
     */
    public int currentValue = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(ObDrawingLayouts.ob_drawing_brush_angle_fragment, container, false);

        zoomInButton = (ImageView) view.findViewById(DrawingViewIds.btnZoomIn);
        zoomOutButton = (ImageView) view.findViewById(DrawingViewIds.btnZoomOut);

        valueText = (TextView) view.findViewById(DrawingViewIds.txtValue);
        if (valueText != null) {
            valueText.setText(String.valueOf(currentValue));
        }
        seekBar = (SeekBar) view.findViewById(DrawingViewIds.brushSizeSeekBar);
        if (seekBar != null)
            seekBar.setProgress(currentValue);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The click listeners are attached only when both buttons are found.
        if (zoomInButton != null && zoomOutButton != null) {
            zoomInButton.setOnClickListener(this);
            zoomOutButton.setOnClickListener(this);
        }

        if (seekBar != null)
            seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        if (valueText != null) {
            valueText.setText(String.valueOf(progressValue));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only a finished drag applies the angle, so the drawing view is not updated on every step
        // of the drag.
        if (brushListener != null && seekBar != null) {
            int pr = seekBar.getProgress();
            DrawingView drawingView = brushListener.drawingView;
            if (drawingView != null) {
                drawingView.setCurrentBrushAngle(pr);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // setProgress does not fire onStopTrackingTouch, so it is called by hand. Example: 45
        // becomes 46 and angle 46 is applied. SeekBar clamps the value to its range, so minus at 0
        // stays at 0.
        if (id == DrawingViewIds.btnZoomIn) {
            if (seekBar != null) {
                int progress = seekBar.getProgress();
                seekBar.setProgress(++progress);
                this.onStopTrackingTouch(seekBar);
            }

        } else if (id == DrawingViewIds.btnZoomOut) {
            if (seekBar != null) {
                int progress = seekBar.getProgress();
                seekBar.setProgress(--progress);
                this.onStopTrackingTouch(seekBar);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (seekBar != null) {
            // Unregistered so that no callbacks reach a fragment whose view is gone.
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }

        if (valueText != null) {
            valueText = null;
        }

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
    public void onDestroy() {
        super.onDestroy();

        if (brushListener != null) {
            brushListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (brushListener != null) {
            brushListener = null;
        }
    }

}
