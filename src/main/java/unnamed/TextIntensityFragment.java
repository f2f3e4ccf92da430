/*
 * Drives a 0–100 seek bar that sets the intensity of the current TextEffect, with left and right
 * buttons that step it by one. Button presses go through onTouch, which steps once on press and
 * posts repeatStep to a Handler 200 ms later, then removes it on release or cancel. Once
 * onViewCreated registers the listener, each progress change reaches onProgressChanged, which
 * updates the value label and pushes the intensity to editorListener. Effects other than "Lift"
 * are held at or above ViewDefaults.minStep, while "Lift" may go down to 0.
 */
package unnamed;

import android.graphics.drawable.Drawable;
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

public class TextIntensityFragment extends BaseFragment3 implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    public AppCompatSeekBar seekBar;
    public ImageView leftButton, rightButton;
    public TextView valueText;
    /**
     * Receives each applied effect, and resetPosition when a drag or a button press ends; when
     * null, neither happens.
     */
    public EditorFragment editorListener;
    public Handler handler;
    /**
     * Created on the first press, and cancelled on release, destroy and detach.
     */
    public TaskRunnable3 repeatStep;

    public TextEffect effect;
    /**
     * 0 for the left button and 1 for the right, set on each press; -1 before the first press.
     */
    public int pressedButton = -1;
    /**
     * Cleared by every step; onProgressChanged reads it to decide whether to snap back to the
     * default size.
     */
    public boolean holding = false;

    /**
     * Lowers progress by one unless it is already 0; for effects other than "Lift", a progress
     * below minStep is raised to minStep instead, so with a minStep of 10 a progress of 4 becomes
     * 10, not 3.
     */
    public final void stepDown() {
        holding = false;

        if (seekBar != null && seekBar.getProgress() != 0) {

            if (effect != null && effect.getEffectName().equals("Lift")) {
                StringUtils.decrementProgress(seekBar, 1);
            } else {
                int step = ViewDefaults.minStep;
                if (seekBar.getProgress() < step) {
                    seekBar.setProgress(step);
                } else {
                    StringUtils.decrementProgress(seekBar, 1);
                }
            }
        }
    }

    /**
     * Raises progress by one unless it is already at the bar's max of 100.
     */
    public final void stepUp() {

        holding = false;

        if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
            StringUtils.incrementProgress(seekBar, 1);
        }
    }

    /**
     * Resets the bar and the label to ViewDefaults.defaultSize; runs on view creation and on every
     * visibility-hint change.
     */
    public final void refreshValue() {
        try {
            if (seekBar != null) {
                seekBar.setProgress(ViewDefaults.defaultSize);
            }
            if (valueText != null) {
                valueText.setText(String.valueOf(ViewDefaults.defaultSize));
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_common_editor_controls, container, false);

        try {

            leftButton = root.findViewById(R.id.btnControlLeft);
            rightButton = root.findViewById(R.id.btnControlRight);
            valueText = root.findViewById(R.id.txtValue);
            seekBar = root.findViewById(R.id.sbControl);

            if (seekBar != null) {
                // Range 0–100 with progress 0 first, then refreshValue sets the default; the
                // listener is not registered yet, so neither change applies an effect.
                seekBar.setMax(100);
                seekBar.setProgress(0);

                Drawable thumbDrawable = ResourceCompat.getDrawable(context, R.drawable.ic_bkg_op_thumb);
                seekBar.setThumb(thumbDrawable);
            }

            refreshValue();

        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }

        return root;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a pending repeatStep so it cannot run after destroy; onDetach does the same, and
        // whichever runs first clears the fields.
        if (handler != null && repeatStep != null) {
            handler.removeCallbacks(repeatStep);
            handler = null;
            repeatStep = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }


        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton = null;
        }


        if (valueText != null) {
            valueText = null;
        }

        // Unregistering the listener stops later progress changes from applying effects through
        // this fragment.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (handler != null && repeatStep != null) {
            handler.removeCallbacks(repeatStep);
            handler = null;
            repeatStep = null;
        }
    }


    /**
     * b is the fromUser flag.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        // The normal path runs when the user moved the bar, when the default size differs from the
        // default alpha, or when no hold is marked; otherwise progress is forced back to
        // defaultSize, using this.seekBar because the parameter shadows the field.
        if (b || ViewDefaults.defaultSize != ViewDefaults.defaultAlpha || !holding) {
            if (effect != null && effect.getEffectName().equals("Lift")) {
                if (valueText != null) valueText.setText(String.valueOf(seekBar.getProgress()));
            } else {
                if (valueText != null) {
                    // Below minStep the label shows minStep, matching the clamp applied further
                    // down.
                    if (seekBar.getProgress() >= ViewDefaults.minStep) {
                        valueText.setText(String.valueOf(seekBar.getProgress()));
                    } else {
                        valueText.setText(String.valueOf(ViewDefaults.minStep));
                    }
                }
            }
        } else {
            if (valueText != null) {
                valueText.setText(String.valueOf(ViewDefaults.defaultSize));
            }
            if (this.seekBar != null) {
                this.seekBar.setProgress(ViewDefaults.defaultSize);
            }
        }

        // "Lift" applies any progress, including 0.
        if (effect != null && effect.getEffectName().equals("Lift")) {
            if (editorListener != null && seekBar != null) {
                effect.setTextEffectIntensity(seekBar.getProgress());
                editorListener.applyTextEffect(effect);
            }
        } else {
            if (editorListener != null && seekBar != null) {
                if (seekBar.getProgress() >= ViewDefaults.minStep) {
                    effect.setTextEffectIntensity(seekBar.getProgress());

                    if (editorListener != null) {
                        editorListener.applyTextEffect(effect);
                    }
                } else {
                    // setProgress(minStep) re-enters this method with progress minStep, which
                    // applies the effect; the next lines then apply it once more with the same
                    // intensity.
                    seekBar.setProgress(ViewDefaults.minStep);
                    effect.setTextEffectIntensity(ViewDefaults.minStep);

                    if (editorListener != null) {
                        editorListener.applyTextEffect(effect);
                    }
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Fires after a drag ends and, through onTouch, after a button release while the bar could
     * still move that way.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (editorListener != null) {
            editorListener.resetPosition();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        event.getAction();
        // On release or cancel, the editor's position is reset only if the pressed button had room
        // to move (left above 0, right below max); then the pending repeatStep is cancelled and
        // the view unpressed.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {


            if (AppUtils2.isContextAlive(context)) {
                int id = view.getId();
                switch (id) {
                    case R.id.btnControlLeft:

                        if (AppUtils2.isContextAlive(context)) {
                            if (seekBar != null && seekBar.getProgress() != 0) {
                                onStopTrackingTouch(seekBar);
                            }
                        }

                        break;
                    case R.id.btnControlRight:

                        if (AppUtils2.isContextAlive(context)) {
                            if (seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
                                onStopTrackingTouch(seekBar);
                            }
                        }

                        break;
                }
            }

            if (handler != null && repeatStep != null) {
                handler.removeCallbacks(repeatStep);
            }
            view.setPressed(false);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On press, steps once at once, then schedules repeatStep 200 ms later on a Handler
            // bound to this thread's looper.
            int id = view.getId();
            switch (id) {
                case R.id.btnControlLeft:
                    pressedButton = 0;
                    stepDown();

                    break;
                case R.id.btnControlRight:
                    pressedButton = 1;
                    stepUp();

                    break;
            }

            view.setPressed(true);

            if (handler == null) {
                handler = new Handler();
            }

            if (repeatStep == null) {
                repeatStep = new TaskRunnable3(this, 27);
            }


            int step = 200;
            handler.postDelayed(repeatStep, step);
        }
        // Returning true consumes every event, so the buttons' own click handling never runs.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here, after onCreateView's refreshValue, so the initial default does not
        // apply an effect.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }


        if (leftButton != null) {
            leftButton.setOnTouchListener(this);
        }

        if (rightButton != null) {
            rightButton.setOnTouchListener(this);
        }

    }

    /**
     * Every visibility change, shown or hidden, resets the bar to the default size, and once the
     * listener is set that reset also applies the effect.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refreshValue();
    }
}
