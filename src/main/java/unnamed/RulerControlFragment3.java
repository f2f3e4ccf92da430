/*
 * Drives sticker rotation from a 0 to 360 ruler and two arrow buttons. Ruler values pass through
 * foldAngle before reaching editorCallback.rotateSticker, and currentValue records the last ruler
 * value applied so a repeated report doesn't rotate again. A button press steps the ruler once,
 * sets isPressed and schedules RulerStepTask after 200 ms. Release cancels it and calls
 * resetPosition. While isPressed is true, onValueChanged applies ruler changes even without a
 * position flag.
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
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.ui.view.rulerpicker.RulerValuePicker;

/**
 * Provides ruler and button controls to rotate a sticker.
 */
public class RulerControlFragment3 extends BaseFragment3 implements View.OnTouchListener, RulerValueListener {

    /**
     * Starts at the default rotation truncated to int, then tracks the last ruler value sent to
     * the sticker.
     */
    public int currentValue = (int) ViewDefaults.rotation;
    /**
     * Left arrow button
     */
    public ImageView leftButton = null;

    /**
     * Right arrow button
     */
    public ImageView rightButton = null;

    /**
     * Deal with touch events repeatedly for left and right buttons.
     */
    public Handler handler = null;

    /**
     * Helper runnable for repeat touch events.
     */
    public RulerStepTask repeatRunnable = null;

    /**
     * 0 after a left-button press, 1 after a right-button press, -1 before any press.
     */
    public int pressDirection = -1;
    public boolean isPressed = false;// check the button is long pressed or not
    public EditorFragment editorCallback = null;

    /**
     * Text showing the current value.
     */
    public TextView valueText = null;

    // RulerView
    public RulerValuePicker rulerPicker = null;
    public boolean isTabMode = false;

    /**
     * Helper function to fold an angle to 180 to -180
     */
    public static float foldAngle(final float angle) {
        /*
         * Zero to 180
         */
        if (angle > 0 && angle < 180) {
            // Examples: 10 gives 170 and 90 gives 90. Exactly 180, or anything below zero, matches
            // no branch and returns 0.
            return Math.abs(180 - angle);
        }

        /*
         * 180 to 360
         */
        if (angle > 180 && angle < 359) {
            // Examples: 270 gives -90 and 358 gives -178.
            return (180 - angle);
        }

        /*
         * Zero degree
         */
        if (angle == 0 || angle == 0) {
            // So a ruler at 0 shows 180.
            return 180;
        }

        if (angle == 359 || angle > 359) {
            // 359 and above, including the ruler's 360, give -180.
            return -180;
        }

        /*
         * No process
         */
        return 0;
    }

    /**
     * Listener for ruler change.
     */
    @Override
    public void onValueChanged(int i, boolean hasPosition) {
        // Reacts to positioned changes or to any change during a button hold. Other changes are
        // ignored.
        if (hasPosition || isPressed) {
            /*
             * Seek to position
             */
            if (valueText != null) {
                // The label shows the folded angle rounded; for example, ruler 270 shows -90.
                valueText.setText(String.valueOf(Math.round(foldAngle(i))));
            }
            // Only rotates when the picker's value differs from currentValue, which is updated
            // right after.
            if (editorCallback != null && rulerPicker != null && currentValue != rulerPicker.getCurrentValue()) {
                /*
                 * Rotate the sticker to the ruler value
                 */
                final float angle = foldAngle(rulerPicker.getCurrentValue());
                editorCallback.rotateSticker(angle, 3);
                this.currentValue = rulerPicker.getCurrentValue();
                // During a hold, reaching 0 or 359 and beyond also resets the sticker position.
                if ((isPressed) && ((i <= 0) || (i >= 359))) {
                    editorCallback.resetPosition();
                }
            }
        }
    }

    /**
     * From user event we update all components.
     *
     * @param value Ruler value
     */
    public void setRulerValue(int value) {
        // Moves the picker, label and sticker together. currentValue is left unchanged here.
        if (rulerPicker != null) {
            rulerPicker.selectValue(value);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(Math.round(foldAngle(value))));
        }
        if (editorCallback != null) {
            /*
             * Rotate the sticker to the ruler value
             */
            final float angle = foldAngle(value);
            editorCallback.rotateSticker(angle, 3);
        }
    }

    /**
     * Increase the rotation by 1 degree.
     */
    public void incrementValue() {
        // Stops one below getMaxValue(), so a step never lands on the top value.
        if (rulerPicker != null && rulerPicker.getCurrentValue() != rulerPicker.getMaxValue() - 1) {
            if (rulerPicker != null) {
                setRulerValue(rulerPicker.getCurrentValue() + 1);
            }
        }
    }

    /**
     * Decrease the rotation by 1 degree.
     */
    public void decrementValue() {
        // Stops at getMinValue(), so the value never steps below it.
        if (rulerPicker != null && rulerPicker.getCurrentValue() != rulerPicker.getMinValue()/*0*/) {
            if (rulerPicker != null) {
                setRulerValue(rulerPicker.getCurrentValue() - 1);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isTabMode = AppUtils2.isTablet(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On tablets a configuration change re-applies the default display while the fragment is
        // attached.
        if (AppUtils2.isContextAlive(baseActivity) && isAdded() && isTabMode) {
            refreshValueDisplay();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("analytic_event_param_name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
         * Get access to pip controls
         */
        final View pipControls = inflater.inflate(R.layout.fragment_common_editor_ruler_controls, container, false);


        // Any failure during view setup is printed, and the inflated view is still returned.
        try {
            leftButton = (ImageView) pipControls.findViewById(R.id.btnControlLeft);
            rightButton = (ImageView) pipControls.findViewById(R.id.btnControlRight);
            valueText = pipControls.findViewById(R.id.txtValue);
            rulerPicker = pipControls.findViewById(R.id.uiControl);
            if (leftButton != null) {
                leftButton.setImageDrawable(DrawableUtils.getDrawable(baseActivity, R.drawable.ic_sticker_z_rotate_clockwise));
            }
            if (rightButton != null) {
                rightButton.setImageDrawable(DrawableUtils.getDrawable(baseActivity, R.drawable.ic_sticker_z_rotate_anti_clockwise));
            }
            if (rulerPicker != null) {
                rulerPicker.setIndicatorHeight(0.8f, 0.4f);
                // The ruler spans 0 to 360, which foldAngle maps from 180 down to -180.
                rulerPicker.setMinMaxValue(0,360);
            }
            refreshValueDisplay();
        } catch (Throwable valueError) {
            valueError.printStackTrace();
        }
        return pipControls;
    }


    /**
     * Activity callback called.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners attach here, after onCreateView has found the views. Buttons take raw touches
        // so a hold can repeat.
        if (leftButton != null) {
            leftButton.setOnTouchListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnTouchListener(this);
        }
        if (rulerPicker != null) {
            rulerPicker.setValuePickerListener(this);
        }
    }

    /**
     * Activity callback called when user interacts with the screen.
     *
     * @param view       View to interact with
     * @param motionEvent Event physically pressed by the user
     */
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        motionEvent.getAction();
        // ACTION_DOWN steps once immediately, and holding continues through the posted
        // RulerStepTask.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isPressed = true;
                switch (view.getId()) {
                    case R.id.btnControlLeft:
                        /*Left button direction*/
                        pressDirection = 0;
                        // The left button increments the value and the right button decrements it.
                        incrementValue();
                        break;
                    case R.id.btnControlRight:
                        /*Right button direction*/
                        pressDirection = 1;
                        decrementValue();
                        break;
                }
                view.setPressed(true);
                // The handler and task are created once and reused across presses. A no-argument
                // Handler binds to the calling thread's looper.
                if (handler == null) {
                    handler = new Handler();
                }
                if (repeatRunnable == null) {
                    repeatRunnable = new RulerStepTask(this, 1);
                }
                final int timeInterval = 200;// Time interval for repeat event
                // The first repeat fires 200 ms after the press.
                handler.postDelayed(repeatRunnable, timeInterval);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the sticker position resets, unless the value already sits at the end
                // of the range that button moves toward.
                if (AppUtils2.isContextAlive(baseActivity)){
                    switch (view.getId()) {
                        case R.id.btnControlLeft:
                            if (AppUtils2.isContextAlive(baseActivity)&&(rulerPicker != null && (rulerPicker.getCurrentValue() != rulerPicker.getMaxValue() - 1)) && (editorCallback != null)) {
                                editorCallback.resetPosition();
                            }
                            break;
                        case R.id.btnControlRight:
                            if (AppUtils2.isContextAlive(baseActivity)&&(rulerPicker != null && (rulerPicker.getCurrentValue() != rulerPicker.getMinValue())) && (editorCallback != null)) {
                                editorCallback.resetPosition();
                            }
                            break;
                    }
                }
                // Cancels a pending repeat so the value stops changing once the finger lifts.
                if (handler != null) {
                    if (repeatRunnable != null) {
                        handler.removeCallbacks(repeatRunnable);
                    }
                }
                view.setPressed(false);
                isPressed = false;
                break;
        }
        // Returning true consumes ACTION_DOWN, which the matching UP or CANCEL needs in order to
        // arrive here.
        return true;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unhooks listeners and drops view references when the view is destroyed.
        if (rulerPicker != null) {
            rulerPicker.setValuePickerListener(null);
            rulerPicker = null;
        }
        if (rightButton != null) {
            rightButton.setOnTouchListener(null);
            rightButton = null;
        }
        if (leftButton != null) {
            leftButton.setOnTouchListener(null);
            leftButton = null;
        }
        if (valueText != null) {
            valueText = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending repeat. References are only cleared when both the handler and the task
        // exist.
        if ((handler != null) && (repeatRunnable != null)) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Same cleanup on detach, so a queued repeat is removed before it can run.
        if ((handler != null) && (repeatRunnable != null)) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    /**
     * Refresh rotation value to default position.
     */
    public void refreshValueDisplay() {
        try {
            if (AppUtils2.isContextAlive(baseActivity) && isAdded()) {
                if (rulerPicker != null) {
                    // RulerStepTask(this, 0) is posted to the picker to run 50 ms later.
                    rulerPicker.postDelayed(new RulerStepTask(this, 0), 50);
                }
                if (valueText != null) {
                    final float rotation = ViewDefaults.rotation;
                    // A default of 360 displays as 0. Other values are rounded; for example, 45.6
                    // shows 46.
                    final int viewDefaultValue = rotation == 360 ? 0 : Math.round(rotation);
                    valueText.setText(String.valueOf(viewDefaultValue));
                }
            }
        } catch (Throwable errorRefreshValueDisplay) {
            errorRefreshValueDisplay.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The display is refreshed each time the page becomes visible.
        if (isVisibleToUser) {
            refreshValueDisplay();
        }
    }

    @Override
    public void onRulerStop(int i) {
        // The sticker position resets when the ruler stops.
        if (editorCallback != null) {
            editorCallback.resetPosition();
        }

    }


}
