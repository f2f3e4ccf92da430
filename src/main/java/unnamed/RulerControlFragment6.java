/*
 * Fragment with a ruler and two step buttons that sets a sticker's rotation through an
 * EditorFragment callback. Ruler positions run from 0 to 360, and toRelativeAngle turns a position
 * into the signed angle shown in valueText and passed to rotateSticker. Touching a button steps
 * the ruler once and posts repeatRunnable after 200 ms; lifting or cancelling removes it.
 * onValueChanged reacts only while a button is held or after the ruler's animation ends, and skips
 * rotateSticker when the position equals the last applied one. updateAngleDisplay reloads the
 * ruler and text from EditorConstants.sweepAngle.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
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

public class RulerControlFragment6 extends BaseFragment implements View.OnTouchListener, RulerValueListener {
    /**
     * Last ruler position sent to rotateSticker, starting from sweepAngle truncated to int;
     * onValueChanged compares against it so the same rotation is not sent twice.
     */
    public int angle = (int) EditorConstants.sweepAngle;
    public Paint paint;
    public ImageView btnLeft, btnRight;
    public RulerValuePicker rulerPicker;
    public EditorFragment callback;
    /**
     * 0 after a press on the left button, 1 after the right, -1 before any press.
     */
    public int pressedButton = -1;
    /**
     * True between a button's down and its up or cancel, which lets onValueChanged act on held
     * steps.
     */
    public boolean pressing = false;
    public Handler handler;
    public DispatchRunnable2 repeatRunnable;
    public TextView valueText;
    /**
     * True only on tablets, so onConfigurationChanged refreshes the display only there.
     */
    public boolean ready = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ready = ActivityUtils.isTablet(context);
    }

    // Converts a ruler position into the rotation angle shown and applied to the sticker.
    public static float toRelativeAngle(float angle) {
        // Examples: 90 gives 90, 270 gives -90, 0 gives 180, and 359 or more gives -180; exactly
        // 180 and any negative input fall through to 0.
        return angle > 0f && angle < 180f ? Math.abs(180f - angle) :
                angle > 180f && angle < 359f ? 180f - angle :
                        angle == 0f || angle == 0f ? 180f :
                                (angle == 359f || angle > 359f) ? -180f : 0f;
    }

    @Override
    public void onValueChanged(int value, boolean animationFinished) {
        // Intermediate values while the ruler is still animating and no button is held are
        // ignored.
        if (animationFinished || pressing) {
            if (valueText != null) {
                // The text uses value, while the rotation below uses the picker's current value.
                valueText.setText(String.valueOf(Math.round(toRelativeAngle(value))));
            }
            if (rulerPicker != null && angle != rulerPicker.getCurrentValue()) {
                callback.rotateSticker(toRelativeAngle(rulerPicker.getCurrentValue()), 3);
                angle = rulerPicker.getCurrentValue();
            }
            if (pressing) {
                // Reaching either end, 0 or 359, while a button is held also calls resetPosition.
                if (value <= 0 || value >= 359) {
                    callback.resetPosition();
                }
            }
        }
    }

    /**
     * Moves the ruler, the text and the sticker to one position together; each part is skipped if
     * its reference is null.
     */
    public void applyValue(int value) {
        if (rulerPicker != null) {
            rulerPicker.selectValue(value);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(Math.round(toRelativeAngle(value))));
        }
        if (callback != null) {
            callback.rotateSticker(toRelativeAngle(value), 3);
        }
    }

    public void incrementValue() {
        // Stops one below the maximum, which is 359 with the 0 to 360 range set in onCreateView,
        // so stepping never lands on 360.
        if (rulerPicker != null && rulerPicker.getCurrentValue() == rulerPicker.getMaxValue() - 1) {
            return;
        }
        if (rulerPicker != null) {
            applyValue(rulerPicker.getCurrentValue() + 1);
        }
    }

    public void decrementValue() {
        // Stops at the minimum, 0.
        if (rulerPicker != null && rulerPicker.getCurrentValue() == rulerPicker.getMinValue()) {
            return;
        }
        if (rulerPicker != null) {
            applyValue(rulerPicker.getCurrentValue() - 1);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        paint = new Paint(1);
        paint.setColor(-7829368);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_ruler_controls, container, false);
        // Any failure while binding is printed and swallowed, and the view is still returned with
        // whichever fields were set before the failure.
        try {
            btnLeft = view.findViewById(R.id.btnControlLeft);
            btnRight = view.findViewById(R.id.btnControlRight);
            valueText = view.findViewById(R.id.txtValue);

            rulerPicker = view.findViewById(R.id.uiControl);

            if (btnLeft != null) {
                btnLeft.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_sticker_z_rotate_clockwise));
            }
            if (btnRight != null) {
                btnRight.setImageDrawable(DrawableUtils.getDrawable(activity, R.drawable.ic_sticker_z_rotate_anti_clockwise));
            }
            if (rulerPicker != null) {
                rulerPicker.setIndicatorHeight(0.8f, 0.4f);
                // Sets the range that the step methods and toRelativeAngle rely on.
                rulerPicker.setMinMaxValue(0, 360);
            }
            // Shows the stored angle right away, before listeners are attached in onViewCreated.
            updateAngleDisplay();
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are attached only after onCreateView has bound the views; a missing view is
        // skipped.
        if (btnLeft != null)
            btnLeft.setOnTouchListener(this);
        if (btnRight != null)
            btnRight.setOnTouchListener(this);
        if (rulerPicker != null)
            rulerPicker.setValuePickerListener(this);
    }

    @Override
    public void onDestroyView() {
        // Removes the listeners and drops the view references, so later calls find null and leave
        // the old views alone.
        super.onDestroyView();
        if (rulerPicker != null) {
            rulerPicker.setValuePickerListener(null);
            rulerPicker = null;
        }
        if (btnRight != null) {
            btnRight.setOnTouchListener(null);
            btnRight = null;
        }

        if (btnLeft != null) {
            btnLeft.setOnTouchListener(null);
            btnLeft = null;
        }
        if (valueText != null) {
            valueText = null;
        }
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        event.getAction();
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; other actions are consumed
        // without effect, because the method always returns true.
        switch (event.getAction()) {
            case 3:
            case 1:
                // On release, resetPosition is called unless the ruler already sits at the end
                // that button steps toward: max-1 for the left button, the minimum for the right.
                if (ActivityUtils.isContextAlive(activity)) {
                    switch (v.getId()) {
                        case R.id.btnControlLeft:
                            if (ActivityUtils.isContextAlive(activity) && rulerPicker != null && rulerPicker.getCurrentValue() != rulerPicker.getMaxValue() - 1) {
                                if (callback != null) {
                                    callback.resetPosition();
                                }
                            }
                            break;
                        case R.id.btnControlRight:
                            if (ActivityUtils.isContextAlive(activity) && rulerPicker != null && rulerPicker.getCurrentValue() != rulerPicker.getMinValue()) {
                                if (callback != null) {
                                    callback.resetPosition();
                                }
                            }
                            break;
                    }
                }
                // Cancels any pending repeat so stepping stops when the finger lifts.
                if (handler != null && repeatRunnable != null) {
                    handler.removeCallbacks(repeatRunnable);
                }
                v.setPressed(false);
                pressing = false;
                break;
            case 0:
                // Set before stepping so onValueChanged handles the resulting change.
                pressing = true;
                switch (v.getId()) {
                    case R.id.btnControlLeft:
                        pressedButton = 0;
                        incrementValue();
                        break;
                    case R.id.btnControlRight:
                        pressedButton = 1;
                        decrementValue();
                        break;
                }
                v.setPressed(true);
                if (handler == null) {
                    // Created lazily on the touch thread's looper and reused for later presses.
                    handler = new Handler();
                }
                if (repeatRunnable == null) {
                    repeatRunnable = new DispatchRunnable2(this, 19);
                }
                // Each down posts the runnable once; up or cancel removes it.
                handler.postDelayed(repeatRunnable, 200);
                break;
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Requires a live activity, an attached fragment and ready.
        if (ActivityUtils.isContextAlive(activity) && isAdded() && ready)
            updateAngleDisplay();
    }

    public void updateAngleDisplay() {
        try {
            if (ActivityUtils.isContextAlive(activity)) {
                if (rulerPicker != null) {
                    // The ruler position is |180 - sweepAngle|, so a sweepAngle of 30 gives 150;
                    // the cast truncates fractions.
                    rulerPicker.selectValue((int) Math.abs(180 - EditorConstants.sweepAngle));
                }

                if (valueText != null) {
                    // The text shows sweepAngle rounded, with 360 shown as 0.
                    valueText.setText(String.valueOf(EditorConstants.sweepAngle == 360f ? 0 : Math.round(EditorConstants.sweepAngle)));
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both onDetach and onDestroy cancel pending repeats and drop the handler and runnable;
        // whichever runs second finds them null and does nothing.
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    @Override
    public void onRulerStop(int value) {
        // Ending a ruler drag calls resetPosition whenever a callback is set.
        if (callback != null) {
            callback.resetPosition();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The display is refreshed only when the fragment becomes visible.
        if (isVisibleToUser) {
            updateAngleDisplay();
        }
    }
}
