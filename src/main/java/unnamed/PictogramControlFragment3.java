/*
 * Editor panel that controls one integer value from 0 to 300 through a seek bar and two step
 * buttons, sending each user change to the EditorFragment listener as applySpacing(value, 1). A
 * button press steps by one at once, then posts repeatTask on a Handler after 200 ms. Releasing or
 * cancelling removes that task, clears pressed and, unless the bar already sits at that end, calls
 * resetPosition. refreshProgress loads ViewDefaults.scrollX into the bar and label when the view
 * is built, when the page becomes visible, and on configuration changes when canUpdate is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.socialcardmaker.R;

public class PictogramControlFragment3 extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public AppCompatSeekBar seekBar;
    public TextView valueText;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public EditorFragment listener;
    /**
     * Set to 1 by a press on the zoom-in button and to 0 by the zoom-out button; it stays -1 until
     * the first press.
     */
    public int pressDirection = -1;
    /**
     * True from a button's down event until its up or cancel event.
     */
    public boolean pressed = false;
    /**
     * Set in onAttach from AppUtils2.isTablet, and it gates the refresh on configuration changes.
     */
    public boolean canUpdate = false;
    public Handler handler;
    /**
     * Created on the first press and then reused, so the same instance can be removed later.
     */
    public DispatchRunnable2 repeatTask;

    public PictogramControlFragment3() {
        int defaultValue = ViewDefaults.defaultValue;
    }

    public final void setZoomValue(int progress) {
        // The label and listener update only for values from 0 to 300, but the bar is set for any
        // value. While pressed is true, this setProgress also reaches onProgressChanged, and that
        // is where resetPosition runs at either end.
        if (progress >= 0 && progress <= 300) {
            if (valueText != null) {
                valueText.setText(String.valueOf(progress));
            }

            if (listener != null) {
                listener.applySpacing(progress, 1);
            }
        }

        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    public final void decrementProgress() {
        // Does nothing once the fragment is detached or its context is gone, because a held press
        // may still call in.
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }

        // At 0 there is nothing to do. Otherwise the value goes down one step and is floored at 0.
        if (seekBar != null && seekBar.getProgress() != 0) {
            setZoomValue(Math.max(0x0, seekBar.getProgress() - 0x1));
        }
    }

    public final void incrementProgress() {
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }

        // Stops at the bar's max. Otherwise the value goes up one step and is capped at 300
        // (0x12c).
        if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
            setZoomValue(Math.min(0x12c, seekBar.getProgress() + 0x1));
        }
    }

    public final void refreshProgress() {
        try {
            int progressInt = ViewDefaults.scrollX;
            // Values above 300 are shown as 300: a scrollX of 450 puts both the bar and the label
            // at 300.
            if (progressInt <= 0x12c) {
                if (seekBar != null) {
                    seekBar.setProgress(progressInt);
                }
                if (valueText != null) {
                    valueText.setText(String.valueOf(ViewDefaults.scrollX));
                }
            } else {
                if (seekBar != null) {
                    seekBar.setProgress(0x12c);
                }
                if (valueText != null) {
                    valueText.setText(String.valueOf(0x12c));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        canUpdate = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Refreshes only when canUpdate is set, and only while the fragment is added and its
        // context is alive.
        if (!AppUtils2.isContextAlive(context) || !isAdded() || !canUpdate) return;
        refreshProgress();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View m = inflater.inflate(R.layout.editor_pictogram_control_fragment, container, false);
        try {
            this.zoomInButton = m.findViewById(R.id.btnZoomIn);

            this.zoomOutButton = m.findViewById(R.id.btnZoomOut);

            this.valueText = m.findViewById(R.id.txtValue);
            this.seekBar = m.findViewById(R.id.sbControl);

            if (this.seekBar != null) {
                // Max matches the 300 cap that refreshProgress and setZoomValue use.
                this.seekBar.setMax(0x12c);
                this.seekBar.setProgress(0x0);
                this.seekBar.setThumb(ResourceCompat.getDrawable(context, R.drawable.ic_bkg_op_thumb));
            }

            // Loads the stored value right after the zero reset above.
            refreshProgress();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return m;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both onDestroy and onDetach drop the pending repeat, so whichever runs first stops it
        // and the other finds the handler null.
        if (handler != null && repeatTask != null) {
            handler.removeCallbacks(repeatTask);
            handler = null;
            repeatTask = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Listeners are unhooked and views dropped, so later calls, which all check for null,
        // leave the destroyed view alone.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }

        if (valueText != null) {
            valueText = null;
        }

        if (zoomInButton != null) {
            zoomInButton.setOnTouchListener(null);
            zoomInButton = null;
        }

        if (zoomOutButton != null) {
            zoomOutButton.setOnTouchListener(null);
            zoomOutButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (handler != null && repeatTask != null) {
            handler.removeCallbacks(repeatTask);
            handler = null;
            repeatTask = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBar.getProgress();

        // Changes made through setProgress are ignored unless a button is held, so refreshProgress
        // does not send the stored value back to the listener.
        if (!fromUser && !pressed) {
            return;
        }

        if (valueText != null) {
            valueText.setText(String.valueOf(seekBar.getProgress()));
        }

        if (listener != null) {
            listener.applySpacing(seekBar.getProgress(), 1);
            // While a button is held, reaching 0 or 300 calls resetPosition at once, because the
            // release branch in onTouch skips it at those ends.
            if (pressed && (seekBar.getProgress() <= 0 || seekBar.getProgress() >= 300)) {
                listener.resetPosition();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Ending a drag calls resetPosition once, and onTouch reuses this method when a button is
     * released.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.resetPosition();
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        action = event.getAction();

        switch (action) {

            // Down steps once immediately, and the posted task follows 200 ms (0xc8) later.
            case MotionEvent.ACTION_DOWN: {
                pressed = true;

                switch (v.getId()) {
                    case R.id.btnZoomIn: {
                        pressDirection = 1;
                        incrementProgress();
                    }
                    break;
                    case R.id.btnZoomOut: {
                        pressDirection = 0;
                        decrementProgress();
                    }
                    break;
                }

                v.setPressed(true);
                if (handler == null) {
                    handler = new Handler();
                }

                // Keep stepping while the button is held down.
                handler.postDelayed((repeatTask == null) ? (repeatTask = new DispatchRunnable2(PictogramControlFragment3.this, 17)) : repeatTask, 0xc8);
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (AppUtils2.isContextAlive(context)) {
                    // resetPosition is skipped when the bar is already at the end in that button's
                    // direction, because onProgressChanged has already called it there.
                    switch (v.getId()) {
                        case R.id.btnZoomIn: {
                            if (AppUtils2.isContextAlive(context) && seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
                                onStopTrackingTouch(seekBar);
                            }
                        }
                        break;
                        case R.id.btnZoomOut: {
                            if (AppUtils2.isContextAlive(context) && seekBar != null && seekBar.getProgress() != 0) {
                                onStopTrackingTouch(seekBar);
                            }
                        }
                        break;
                    }

                }

                if (handler == null || repeatTask == null) {
                    v.setPressed(false);
                } else {
                    handler.removeCallbacks(repeatTask);
                    v.setPressed(false);
                }
                pressed = false;
            }

            break;
        }

        // Consuming every event keeps the matching up or cancel event coming to this listener
        // after a down.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here because onCreateView looked up the views first.
        if (zoomInButton != null) {
            zoomInButton.setOnTouchListener(this);
        }
        if (zoomOutButton != null) {
            zoomOutButton.setOnTouchListener(this);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the bar and label are reloaded from
        // ViewDefaults.scrollX.
        if (isVisibleToUser) {
            refreshProgress();
        }
    }
}
