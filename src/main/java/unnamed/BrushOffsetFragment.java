/*
 * Fragment that lets the user set the brush offset with a seek bar and plus/minus buttons, shows
 * the value in a text view, and pushes it to the drawing view of brushController. onCreateView
 * inflates the layout and shows offsetValue. onViewCreated wires up the buttons, the thumb
 * drawable and the seek bar listener. Every change then goes through onProgressChanged, which
 * clamps the value, updates the text and the brush, and logs whether a button or a drag caused it,
 * using pendingZoomDirection as set by onClick. onDestroyView drops the view references and
 * listeners.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public class BrushOffsetFragment extends BaseFragment implements
        SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    public SeekBar offsetSeekBar;
    public DrawingFragment brushController;
    public TextView valueText;
    public MaterialButton zoomInButton;
    public MaterialButton zoomOutButton;
    /**
     * Initial offset shown before any change; onProgressChanged never writes it back, so later
     * values live only in the seek bar's progress.
     */
    public int offsetValue = 35;
    /**
     * Style data sent with each analytics event; while it is null, onProgressChanged logs nothing.
     */
    public BitmapSubscriber eventParams = null;
    /**
     * -1 means no button step is pending, zoomInDirection (1) means plus and 0 means minus;
     * onProgressChanged reads it to name the event.
     */
    public int pendingZoomDirection = -1;
    public final int zoomInDirection = 1;

    /**
     * Syncs text and seek bar to offsetValue. The listener is detached around setProgress, so this
     * sync causes no brush update and no analytics event. When valueText is null, nothing happens,
     * not even the seek bar sync.
     */
    public final void updateOffsetText() {
        if (this.valueText != null) {
            this.valueText.setText(String.valueOf(this.offsetValue));
            if (this.offsetSeekBar != null) {
                this.offsetSeekBar.setOnSeekBarChangeListener(null);
                this.offsetSeekBar.setProgress(this.offsetValue);
                this.offsetSeekBar.setOnSeekBarChangeListener(this);
            }
        }
    }

    public final void onClick(View view) {
        int idOfView;
        int progress;

        idOfView = view.getId();
        progress = 0;
        if (idOfView == DrawingViewIds.btnZoomIn) {
            // The direction is recorded before setProgress, which calls onProgressChanged
            // synchronously. If progress is already at a limit, no callback fires, so the
            // direction is cleared after the click is handled.
            this.pendingZoomDirection = this.zoomInDirection;
            if (this.offsetSeekBar != null) {
            progress = offsetSeekBar.getProgress();
            this.offsetSeekBar.setProgress(progress + 1);
            }
        } else if (idOfView == DrawingViewIds.btnZoomOut) {
            this.pendingZoomDirection = 0;
            if (this.offsetSeekBar != null) {
            progress = offsetSeekBar.getProgress();
            this.offsetSeekBar.setProgress(progress - 1);
            }
        }
        this.pendingZoomDirection = -1;
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation, and every later event uses this reference.
        eventParams = StyleConfig.getInstance().textStyle;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(ObDrawingLayouts.ob_drawing_brush_offset_control_fragment, container, false);
        valueText = v.findViewById(DrawingViewIds.txtValue);
        zoomInButton = v.findViewById(DrawingViewIds.btnZoomIn);
        zoomOutButton = v.findViewById(DrawingViewIds.btnZoomOut);
        offsetSeekBar = v.findViewById(DrawingViewIds.brushOffsetControl);
        if (offsetSeekBar != null) {
            // The freshly inflated seek bar has no listener yet, so this setProgress triggers no
            // callback.
            offsetSeekBar.setProgress(offsetValue);
        }

        if (this.valueText != null) {
            this.valueText.setText(String.valueOf(this.offsetValue));
        }
        // Besides the text, this attaches the fragment as seek bar listener when valueText exists.
        updateOffsetText();
        return v;
    }

    public final void onDestroy() {
        super.onDestroy();
        if (brushController != null) {
            this.brushController = null;
        }
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before the references are dropped, so the old views no longer call
        // back into this fragment.
        if (offsetSeekBar != null) {
            offsetSeekBar.setOnSeekBarChangeListener(null);
            offsetSeekBar = null;
        }

        if (valueText != null) {
            this.valueText = null;
        }

        if (zoomOutButton != null) {
            zoomOutButton.setOnClickListener(null);
            this.zoomOutButton = null;
        }

        if (zoomInButton != null) {
            zoomInButton.setOnClickListener(null);
            this.zoomInButton = null;
        }

    }

    public final void onDetach() {
        super.onDetach();
        if (brushController != null) {
            this.brushController = null;
        }
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // If the clamped value is above the raw progress, the bar is moved up. With the listener
        // attached, that setProgress re-enters this method, which does the update and logging, so
        // this call returns to avoid doing them twice.
        if (seekBar != null && seekBar.getProgress() < AppUtils3.clampOffset(seekBar.getProgress())) {
            seekBar.setProgress(AppUtils3.clampOffset(seekBar.getProgress()));
            return;
        }

        if (valueText != null) {
            // The text shows the clamped value, not the raw progress.
            this.valueText.setText(String.valueOf(AppUtils3.clampOffset(progress)));
        }

        if (brushController != null && seekBar != null) {
            int value = AppUtils3.clampOffset(seekBar.getProgress());
            DrawingView drawingViewS = brushController.drawingView;
            // The controller's stored offset and the view change together, and only when the
            // drawing view exists.
            if (drawingViewS != null) {
                brushController.brushOffset = value;
                drawingViewS.setBrushOffset(value);
            }
        }

        BitmapSubscriber eventParams = this.eventParams;
        if (eventParams != null) {
            int direction = this.pendingZoomDirection;
            // A button step logs once and resets the direction, so later drags are logged as seek
            // bar use.
            if (direction == this.zoomInDirection) {
                ActivityStateUtils.logEvent("btn_increase", "draw_menu_offset", eventParams);
                this.pendingZoomDirection = -1;
            } else if (direction == 0) {
                ActivityStateUtils.logEvent("btn_decrease", "draw_menu_offset", eventParams);
                this.pendingZoomDirection = -1;
            } else {
                ActivityStateUtils.logEvent("seekbar_use", "draw_menu_offset", eventParams);
            }
        }

    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if ((zoomInButton != null) && (zoomOutButton != null)) {
            zoomInButton.setOnClickListener(this);
            zoomOutButton.setOnClickListener(this);
        }

        // The thumb is loaded only while the activity is alive and the fragment is added, since
        // the drawable is fetched through that activity.
        if ((offsetSeekBar != null) && AppUtils.isContextAlive(activity) && isAdded()) {
            Drawable thumb = ResourceCompat.getDrawable(activity, DrawableIds.ob_drawing_seekbar_thumb);
            offsetSeekBar.setThumb(thumb);
        }

        if ((offsetSeekBar != null)) {
            offsetSeekBar.setOnSeekBarChangeListener(this);
        }
    }
}
