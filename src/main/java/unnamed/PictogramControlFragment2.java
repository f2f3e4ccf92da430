/*
 * Shows a panel with a seek bar, a value label and two step buttons, and sends the chosen value to
 * the current card editor as a shape fill. progress is the shared state: drags, button presses and
 * resetProgress all write it, and applyProgress clamps it and pushes it out. Pressing a button
 * also posts a DispatchRunnable2 through a Handler after 200 ms, and releasing or cancelling
 * removes it. Views are found in onCreateView, listeners attached in onViewCreated and both
 * dropped in onDestroyView.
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

public class PictogramControlFragment2 extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public ImageView zoomInButton, zoomOutButton;
    public TextView valueText;
    public AppCompatSeekBar seekBar;

    public Handler handler;
    public DispatchRunnable2 repeatRunnable;

    public EditorFragment controller;

    public final int noValue = -1;
    public int progress = 0;
    /**
     * True while a step button is held, which lets onProgressChanged accept bar changes that were
     * not made by the user.
     */
    public boolean touching = false;
    /**
     * Set from AppUtils2.isTablet in onAttach; a configuration change resets the value only when
     * this is true.
     */
    public boolean featureEnabled = false;

    public PictogramControlFragment2() {
    }

    @Override
    public final void onAttach(Context context){
        super.onAttach(context);
        this.featureEnabled = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);

        if (AppUtils2.isContextAlive(context) && this.isAdded()) {
            if (this.featureEnabled) {
                resetProgress();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.editor_pictogram_control_fragment, container, false);

        // Any failure while binding views is printed and the inflated view is still returned, so
        // the fragment shows a partly bound layout instead of failing.
        try {
            this.zoomInButton = rootView.findViewById(R.id.btnZoomIn);
            this.zoomOutButton = rootView.findViewById(R.id.btnZoomOut);
            this.valueText = rootView.findViewById(R.id.txtValue);

            this.seekBar = rootView.findViewById(R.id.sbControl);
            if (this.seekBar != null) {
                // This 0 to 100 range is replaced by ViewDefaults.tickInterval when resetProgress
                // runs just below.
                this.seekBar.setMax(100);
                this.seekBar.setProgress(0);
                this.seekBar.setThumb(ResourceCompat.getDrawable(context, R.drawable.ic_bkg_op_thumb));
            }

            resetProgress();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Listeners are removed before the fields are cleared, so the released views no longer
        // point back at this fragment.
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
        if (this.zoomInButton != null) {
            this.zoomInButton.setOnTouchListener(null);
            this.zoomInButton = null;
        }
        if (this.zoomOutButton != null) {
            this.zoomOutButton.setOnTouchListener(null);
            this.zoomOutButton = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached only here, after onCreateView has bound the views; views missing
        // from the layout are skipped.
        if (this.zoomInButton != null) {
            this.zoomInButton.setOnTouchListener(this);
        }
        if (this.zoomOutButton != null) {
            this.zoomOutButton.setOnTouchListener(this);
        }

        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(this);
        }
    }

    /**
     * A value outside 0 to ViewDefaults.tickInterval is clamped and the call stops there without
     * notifying anyone; an in-range value goes to the editor, the label and, when updateSeekbar is
     * true, the bar. Example with tickInterval 100: progress 101 becomes 100 and nothing else
     * changes. updateSeekbar is false when the bar itself is the source.
     */
    public final void applyProgress(boolean updateSeekbar) {
        int insetMax = ViewDefaults.tickInterval;
        if (this.progress < 0) {
            this.progress = 0;
        } else if (this.progress > insetMax) {
            this.progress = insetMax;
        } else {
            if (controller != null && controller.isEditorAttached()) {
                // The current editor is cast to CardEditorFragment so the value can be passed as a
                // shape fill.
                CardEditorFragment cardEditor = (CardEditorFragment) controller.getCurrentEditor();
                cardEditor.onShapeFillChanged(progress);
            }

            if (this.valueText != null) {
                this.valueText.setText(String.valueOf(this.progress));
            }
            if (this.seekBar != null && updateSeekbar) {
                this.seekBar.setProgress(this.progress);
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code are ignored unless a step button is held, so resetProgress does not
        // reach the editor. While a button is held, the bar update from applyProgress(true) comes
        // back here and re-applies the same value.
        if (!fromUser && !this.touching) return;
        this.progress = seekBar.getProgress();
        applyProgress(false);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the bar, or a step button through onTouch, asks the controller to reset its
        // position.
        if (controller != null) controller.resetPosition();
    }

    /**
     * Restores the value to ViewDefaults.dayCount and sets the bar range to
     * ViewDefaults.tickInterval. It writes the views directly instead of going through
     * applyProgress, so the editor is not notified. The label shows tickInterval when dayCount
     * exceeds it, while progress keeps the larger value.
     */
    public final void resetProgress() {
        try {
            this.progress = ViewDefaults.dayCount;
            if (this.seekBar != null) {
                this.seekBar.setMax(ViewDefaults.tickInterval);
                this.seekBar.setProgress(this.progress);
            }
            if (this.valueText != null) {
                if (progress > ViewDefaults.tickInterval) {
                    this.valueText.setText(String.valueOf(ViewDefaults.tickInterval));
                } else {
                    this.valueText.setText(String.valueOf(progress));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible resets the control to its default value.
        if (isVisibleToUser) {
            resetProgress();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int motionEvent;
        motionEvent = event.getAction();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Each press moves the value by one step, and applyProgress then clamps it and
                // also moves the bar.
                switch (view.getId()) {
                    case R.id.btnZoomIn:
                        if (AppUtils2.isContextAlive(context) && this.isAdded()) {
                            progress += 1;
                            applyProgress(true);
                        }
                        break;
                    case R.id.btnZoomOut:
                        if (AppUtils2.isContextAlive(context) && this.isAdded()) {
                            progress -= 1;
                            applyProgress(true);
                        }
                        break;
                }
                view.setPressed(true);
                // The Handler and runnable are created on the first press and reused afterwards.
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                if (this.repeatRunnable == null) {
                    this.repeatRunnable = new DispatchRunnable2(PictogramControlFragment2.this, 16);
                }
                // Posted with a 200 ms delay; a release or cancel before then removes it, so it
                // never runs.
                this.handler.postDelayed(this.repeatRunnable, 200);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing a step button ends the change the same way releasing the bar does,
                // through onStopTrackingTouch.
                if (AppUtils2.isContextAlive(context)) {
                    switch (view.getId()) {
                        case R.id.btnZoomIn:
                            if (AppUtils2.isContextAlive(context) && this.seekBar != null) {
                                onStopTrackingTouch(seekBar);
                            }
                            break;
                        case R.id.btnZoomOut:
                            if (AppUtils2.isContextAlive(context) && this.seekBar != null) {
                                onStopTrackingTouch(seekBar);
                            }
                            break;
                    }
                }
                if (this.handler != null && this.repeatRunnable != null) {
                    this.handler.removeCallbacks(this.repeatRunnable);
                }
                view.setPressed(false);
                touching = false;
                break;
        }
        // Returning true consumes the down event, so the button keeps receiving the rest of the
        // gesture, including the up or cancel that stops the runnable.
        return true;
    }
}
