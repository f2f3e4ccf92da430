/*
 * Drives sticker rotation from a 0–359 ruler and two step buttons, converting each position with
 * toDisplayAngle before passing it to the EditorFragment listener's rotateSticker. Ruler drags
 * arrive in onValueChanged. A button press steps once through setAngle and posts a RulerAutoRepeat
 * task after 200 ms, which release or cancel removes. Views are bound in onCreateView and dropped
 * in onDestroyView, so callbacks null-check them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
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

public class RulerFragment2 extends BaseFragment3 implements RulerValueListener, View.OnTouchListener {
    /**
     * Holds the last ruler value sent to rotateSticker, starting at ViewDefaults.hueRange
     * truncated to int; onValueChanged skips sending while the ruler still reports it.
     */
    public int lastValue;
    /**
     * Set to 0 by a left press and 1 by a right press; it is -1 until the first press.
     */
    public int direction;
    public EditorFragment listener;
    public RulerValuePicker ruler;
    public TextView valueText;
    public ImageView leftButton;
    public ImageView rightButton;
    public Handler handler;
    public RulerAutoRepeat repeatTask;
    /**
     * True from ACTION_DOWN on a step button until ACTION_UP or ACTION_CANCEL; it lets
     * onValueChanged act on changes not flagged as from the user.
     */
    public boolean pressed;
    /**
     * Set in onAttach from AppUtils2.isTablet; a configuration change calls refreshValueText only
     * when this is true.
     */
    public boolean canRepeat;

    public RulerFragment2() {
        lastValue = (int) ViewDefaults.hueRange;
        direction = -1;
        pressed = false;
        canRepeat = false;
    }

    /**
     * Maps a ruler position to a signed angle. Inputs in (0,180) give 180 minus the input, e.g.
     * 10→170 and 90→90. Inputs in (180,359) also give 180 minus the input, e.g. 270→-90 and
     * 350→-170. 0 gives 180, 359 or above gives -180, and exactly 180 or any negative input falls
     * through to 0.
     */
    public static float toDisplayAngle(float rawAngle) {
        if (rawAngle > 0.0f && rawAngle < 180.0f) {
            return Math.abs(180.0f - rawAngle);
        } else if (rawAngle > 180.0f && rawAngle < 359.0f) {
            return 180.0f - rawAngle;
        } else if (rawAngle == 0.0f || rawAngle == 0.0f) {
            return 180.0f;
        } else if (rawAngle != 359.0f && !(rawAngle > 359.0f)) {
            return 0.0f;
        } else {
            return -180.0f;
        }
    }

    @Override
    public final void onValueChanged(int value, boolean fromUser) {
        boolean isDragging = pressed;
        if (fromUser || isDragging) {
            if (valueText != null) {
                valueText.setText(String.valueOf(Math.round(toDisplayAngle(value))));
            }
            if (ruler != null && listener != null && lastValue != ruler.getCurrentValue()) {
                EditorFragment editor = listener;
                editor.rotateSticker(toDisplayAngle(ruler.getCurrentValue()), 2);
                lastValue = ruler.getCurrentValue();
            }
            if (pressed && listener != null && (value <= 0 || value >= 359)) {
                listener.resetPosition();
            }
        }
    }

    /**
     * Out-of-range requests are dropped whole, so a left step at 359 (asking 360) or a right step
     * at 0 (asking -1) changes nothing. Otherwise the ruler, label and sticker are all set to the
     * same value.
     */
    public final void setAngle(int requestedAngle) {
        if (requestedAngle >= 0 && requestedAngle <= 359) {
            if (ruler != null) {
                ruler.selectValue(requestedAngle);
            }
            if (valueText != null) {
                valueText.setText(String.valueOf(Math.round(toDisplayAngle(requestedAngle))));
            }
            if (listener != null) {
                listener.rotateSticker(toDisplayAngle(requestedAngle), 2);
            }
        }
    }

    public final void refreshValueText() {
        try {
            if (AppUtils2.isContextAlive(activity)) {
                if (ruler != null) {
                    View rulerView = ruler;
                    // Posts a mode-0 RulerAutoRepeat task on the ruler view's own queue, to run 50
                    // ms later.
                    rulerView.postDelayed(new RulerAutoRepeat(this, 0), 50L);
                }
                if (valueText != null) {
                    float hueValue = ViewDefaults.hueRange;
                    // The label shows ViewDefaults.hueRange itself, truncated to int, without
                    // passing it through toDisplayAngle.
                    String hueText = String.valueOf(hueValue == 180.0f ? 180 : (int) hueValue);
                    valueText.setText(hueText);
                }
            }
        } catch (final Throwable throwable) {
            // Any failure here is printed and swallowed, so refreshing never throws into the
            // lifecycle callback that called it.
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        canRepeat = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (canRepeat) {
                refreshValueText();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_editor_ruler_controls,
                container, false);
        try {
            leftButton = view.findViewById(R.id.btnControlLeft);
            rightButton = view.findViewById(R.id.btnControlRight);
            valueText = view.findViewById(R.id.txtValue);
            ruler = view.findViewById(R.id.uiControl);
            if (leftButton != null) {
                // The left button gets the clockwise icon and steps the value up by one; the right
                // button gets the anti-clockwise icon and steps it down.
                Drawable drawable = ResourceCompat.getDrawable(activity,
                        R.drawable.ic_sticker_y_rotate_clockwise);
                leftButton.setImageDrawable(drawable);
            }
            if (rightButton != null) {
                Drawable drawable = ResourceCompat.getDrawable(activity,
                        R.drawable.ic_sticker_y_rotate_anti_clockwise);
                rightButton.setImageDrawable(drawable);
            }
            if (ruler != null) {
                ruler.setIndicatorHeight(0.8F, 0.4F);
                // The picker range is set to 0–360, while setAngle accepts only 0–359.
                ruler.setMinMaxValue(0, 360);
            }
            refreshValueText();
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy and onDetach share this cleanup; whichever runs first removes the pending task
        // and clears both fields, which makes the other a no-op.
        if (handler != null && repeatTask != null) {
            handler.removeCallbacks(repeatTask);
            handler = null;
            repeatTask = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (ruler != null) {
            // Listeners are detached before the references are nulled, so the released views no
            // longer call back into this fragment.
            ruler.setValuePickerListener(null);
            ruler = null;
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
    public final void onDetach() {
        super.onDetach();
        if (handler != null && repeatTask != null) {
            handler.removeCallbacks(repeatTask);
            handler = null;
            repeatTask = null;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        event.getAction();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Any other action, such
        // as a move, changes nothing but is still consumed by returning true.
        int action = event.getAction();
        if (action != 0) {
            if (action == 1 || action == 3) {
                if (AppUtils2.isContextAlive(activity)) {
                    switch (view.getId()) {
                        case R.id.btnControlLeft:
                            if (AppUtils2.isContextAlive(activity) && ruler != null) {
                                // On release, resetPosition runs only if one more step in this
                                // button's direction would stay in range, so it is skipped at 359
                                // for the left button.
                                int valueToSet = ruler.getCurrentValue() + 1;
                                if (valueToSet >= 0 && valueToSet <= 359 && listener != null) {
                                    listener.resetPosition();
                                }
                            }
                            break;

                        case R.id.btnControlRight:
                            if (AppUtils2.isContextAlive(activity) && ruler != null) {
                                int valueToSet = ruler.getCurrentValue() - 1;
                                if (valueToSet >= 0 && valueToSet <= 359 && listener != null) {
                                    listener.resetPosition();
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }
                // Removes the task posted on press if it has not yet run.
                if (handler != null && repeatTask != null) {
                    handler.removeCallbacks(repeatTask);
                }
                view.setPressed(false);
                pressed = false;
            }
        } else {
            pressed = true;
            switch (view.getId()) {
                case R.id.btnControlLeft:
                    direction = 0;
                    if (ruler != null) {
                        setAngle(ruler.getCurrentValue() + 1);
                    }
                    break;

                case R.id.btnControlRight:
                    direction = 1;
                    if (ruler != null) {
                        setAngle(ruler.getCurrentValue() - 1);
                    }
                    break;

                default:
                    break;
            }
            view.setPressed(true);
            // The handler and repeat task are created on the first press and then reused, so
            // removeCallbacks on release targets the same instance.
            if (handler == null) {
                handler = new Handler();
            }
            Handler h = handler;
            if (repeatTask == null) {
                repeatTask = new RulerAutoRepeat(this, 1);
            }
            h.postDelayed(repeatTask, 200L);
        }
        return true;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (leftButton != null) {
            leftButton.setOnTouchListener(this);
        }
        if (rightButton != null) {
            rightButton.setOnTouchListener(this);
        }
        if (ruler != null) {
            ruler.setValuePickerListener(this);
        }
    }

    @Override
    public final void onRulerStop(final int i) {
        if (listener != null) {
            listener.resetPosition();
        }
    }

    @Override
    public final void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshValueText();
        }
    }
}
