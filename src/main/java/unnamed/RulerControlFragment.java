/*
 * Fragment with a ruler picker and plus and minus buttons that sets a text size on an
 * EditorFragment listener. Picker positions run from 6 to 260 and are mirrored through
 * toDisplayValue before being shown or sent as a size. Pressing a button steps the picker once and
 * posts a RulerStepTask after 200 ms through a shared handler; lifting or cancelling the touch
 * removes that task and may tell the listener to reset its position. Views are bound in
 * onCreateView, get listeners in onViewCreated and are released in onDestroyView, while the
 * handler and task are dropped in onDestroy or onDetach.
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

public class RulerControlFragment extends BaseFragment3 implements RulerValueListener, View.OnTouchListener {
    /**
     * Picker range bounds, which also serve as the mirror bounds in toDisplayValue.
     */
    private static final int MIN_VALUE = 6;
    private static final int MAX_VALUE = 260;
    /**
     * Receives text sizes and reset requests; every call site checks it for null.
     */
    public EditorFragment listener;
    public TextView valueText;
    public RulerValuePicker rulerPicker;
    /**
     * Created on the first button press and reused for the repeat task. It is cleared together
     * with repeatRunnable in onDestroy and onDetach.
     */
    public Handler handler = null;
    public ImageView plusButton;
    public ImageView minusButton;
    /**
     * Created once on the first press with code 1 and reused, so removeCallbacks cancels the same
     * instance that was posted.
     */
    public RulerStepTask repeatRunnable;
    /**
     * True when AppUtils2.isTablet reported true in onAttach; only then do configuration changes
     * refresh the value.
     */
    public boolean hasFeature = false;

    /**
     * Last picker value pushed to the listener, used to skip repeats. It starts at the position of
     * ViewDefaults.radius truncated to int.
     */
    public int currentValue = toDisplayValue((int) ViewDefaults.radius);

    // picker positions run opposite to the displayed values
    public static int toDisplayValue(int value) {
        // For example, position 6 shows 260, position 100 shows 166 and position 260 shows 6.
        return Math.abs(value - MAX_VALUE) + MIN_VALUE;
    }

    @Override
    public final void onValueChanged(int i, boolean fromUser) {
        boolean pressed = isPressed;
        if (fromUser || pressed) {
            final TextView textView = valueText;
            if (textView != null) {
                textView.setText(String.valueOf(toDisplayValue(i)));
            }
            final EditorFragment listener2 = listener;
            if (listener2 != null) {
                final RulerValuePicker rulerPicker = this.rulerPicker;
                if (rulerPicker != null && currentValue != rulerPicker.getCurrentValue()) {
                    if (i > 6 && i < 260) {
                        listener2.setTextSize(toDisplayValue(i));
                        currentValue = this.rulerPicker.getCurrentValue();
                    } else if (isPressed) {
                        listener2.resetPosition();
                    }
                }
            }
        }
    }

    @Override
    public final void onRulerStop(int i) {
        final EditorFragment listener = this.listener;
        if (listener != null) {
            listener.resetPosition();
        }
    }


    /**
     * Moves the picker to position i, then pushes the mirrored value as the text size and the
     * label. currentValue is left unchanged and i is not range-checked here.
     */
    public final void setValue(int i) {
        {
            final RulerValuePicker rulerPicker = this.rulerPicker;
            if (rulerPicker != null) {
                rulerPicker.selectValue(i);
            }
            final EditorFragment listener = this.listener;
            if (listener != null) {
                listener.setTextSize(toDisplayValue(i));
            }
            final TextView textView = this.valueText;
            if (textView != null) {
                textView.setText(String.valueOf(toDisplayValue(i)));
            }
        }

    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-reads the default value.
        if (isVisibleToUser) {
            refreshValue();
        }
    }


    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Recorded here because onConfigurationChanged acts only when this is true.
        if (AppUtils2.isTablet(context)) {
            hasFeature = true;
        } else {
            hasFeature = false;
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Skips all work when the context is gone or the fragment is not added.
        if (!AppUtils2.isContextAlive(context) || !isAdded()) {
            return;
        }
        if (hasFeature) {
            refreshValue();
            return;
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_common_editor_ruler_controls, viewGroup, false);
        // Any failure while binding views is printed and the inflated view is still returned,
        // leaving unbound fields null; later code checks each of them for null.
        try {
            plusButton = inflate.findViewById(R.id.btnControlRight);
            minusButton = inflate.findViewById(R.id.btnControlLeft);
            valueText = inflate.findViewById(R.id.txtValue);
            rulerPicker = inflate.findViewById(R.id.uiControl);
            final ImageView minusButton = this.minusButton;
            if (minusButton != null) {
                minusButton.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_editor_minus));
            }
            final ImageView plusButton = this.plusButton;
            if (plusButton != null) {
                plusButton.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_editor_plus));
            }
            final RulerValuePicker rulerPicker = this.rulerPicker;
            if (rulerPicker != null) {
                rulerPicker.setIndicatorHeight(0.8f, 0.4f);
                // Matches the picker range to the 6 to 260 bounds used by toDisplayValue.
                this.rulerPicker.setMinMaxValue(MIN_VALUE, MAX_VALUE);
            }
            // The picker update is posted rather than run directly, so it executes later from the
            // picker's queue, after this method returns.
            refreshValue();
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels a pending repeat step; the handler and task are cleared together only when both
        // exist.
        final Handler handler = this.handler;
        if (handler != null) {
            final RulerStepTask repeatRunnable = this.repeatRunnable;
            if (repeatRunnable != null) {
                handler.removeCallbacks(repeatRunnable);
                this.handler = null;
                this.repeatRunnable = null;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Listeners are detached before the views are dropped, so the picker and buttons no longer
        // call back into this fragment.
        final RulerValuePicker rulerPicker = this.rulerPicker;
        if (rulerPicker != null) {
            rulerPicker.setValuePickerListener(null);
            this.rulerPicker = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
        final View plusButton = this.plusButton;
        if (plusButton != null) {
            plusButton.setOnTouchListener(null);
            this.plusButton = null;
        }
        final View minusButton = this.minusButton;
        if (minusButton != null) {
            minusButton.setOnTouchListener(null);
            this.minusButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        final Handler handler = this.handler;
        if (handler != null) {
            final RulerStepTask repeatRunnable = this.repeatRunnable;
            if (repeatRunnable != null) {
                handler.removeCallbacks(repeatRunnable);
                this.handler = null;
                this.repeatRunnable = null;
            }
        }
    }

    /**
     * Which button was pressed last: 0 for left, 1 for right. It stays -1 until the first press.
     */
    public int pressDirection = -1;
    /**
     * True between ACTION_DOWN and the matching up or cancel, which lets onValueChanged act on
     * stepped values even when fromUser is false.
     */
    public boolean isPressed = false;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        motionEvent.getAction();

        int action = motionEvent.getAction();
        // Move and other actions are consumed with no effect; only down, up and cancel do any
        // work.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                return true;
            }

            if (AppUtils2.isContextAlive(context)) {
                int id = view.getId();
                // On release the listener is reset unless the picker sits at the end this button
                // moves toward: 260 for the left button, 6 for the right.
                if (id == R.id.btnControlLeft) {
                    if (AppUtils2.isContextAlive(context) && isAdded()) {
                        RulerValuePicker rulerPicker = this.rulerPicker;
                        if (rulerPicker != null) {
                            if (rulerPicker.getCurrentValue() != MAX_VALUE) {
                                EditorFragment editorFragment = this.listener;
                                if (editorFragment != null) {
                                    editorFragment.resetPosition();
                                }
                            }
                        }
                    }
                } else if (id == R.id.btnControlRight) {
                    if (AppUtils2.isContextAlive(context)) {
                        RulerValuePicker seekPicker = this.rulerPicker;
                        if (seekPicker != null) {
                            if (seekPicker.getCurrentValue() != MIN_VALUE) {
                                EditorFragment editorFragment2 = this.listener;
                                if (editorFragment2 != null) {
                                    editorFragment2.resetPosition();
                                }
                            }
                        }
                    }
                }
            }

            // Stops the pending repeat step; the handler and task are kept for reuse on the next
            // press.
            Handler handler = this.handler;
            if (handler != null) {
                Runnable repeatRunnable = this.repeatRunnable;
                if (repeatRunnable != null) {
                    handler.removeCallbacks(repeatRunnable);
                }
            }

            view.setPressed(false);
            isPressed = false;
            return true;
        }

        isPressed = true;
        // Left steps the picker position up and right steps it down, so the shown number falls for
        // left and rises for right; e.g. position 100 (shown 166) becomes 101 (shown 165) on a
        // left press.
        int id2 = view.getId();
        if (id2 == R.id.btnControlLeft) {
            pressDirection = 0;
            incrementValue();
        } else if (id2 == R.id.btnControlRight) {
            pressDirection = 1;
            decrementValue();
        }

        view.setPressed(true);
        if (this.handler == null) {
            this.handler = new Handler();
        }

        Handler handler = this.handler;
        if (this.repeatRunnable == null) {
            this.repeatRunnable = new RulerStepTask(this, 1);
        }
        // The first step already happened above, and the task posted here runs after 200 ms unless
        // the touch ends first.
        handler.postDelayed(this.repeatRunnable, 200L);
        return true;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final View plusButton = this.plusButton;
        if (plusButton != null) {
            plusButton.setOnTouchListener(this);
        }
        final View minusButton = this.minusButton;
        if (minusButton != null) {
            minusButton.setOnTouchListener(this);
        }
        final RulerValuePicker rulerPicker = this.rulerPicker;
        if (rulerPicker != null) {
            rulerPicker.setValuePickerListener(this);
        }
    }


    /**
     * Steps the picker one position down and pushes the result. It does nothing at position 6, or
     * when the context is not alive or the fragment is not added.
     */
    public final void decrementValue() {
        if (AppUtils2.isContextAlive(context) && isAdded()) {
            final RulerValuePicker rulerPicker = this.rulerPicker;
            if (rulerPicker != null && rulerPicker.getCurrentValue() != MIN_VALUE) {
                setValue(this.rulerPicker.getCurrentValue() - 1);
            }
        }
    }

    /**
     * Steps the picker one position up, stopping at 260. Unlike decrementValue it checks only that
     * the context is alive.
     */
    public final void incrementValue() {
        if (AppUtils2.isContextAlive(context)) {
            final RulerValuePicker rulerPicker = this.rulerPicker;
            if (rulerPicker != null && rulerPicker.getCurrentValue() != MAX_VALUE) {
                setValue(this.rulerPicker.getCurrentValue() + 1);
            }
        }
    }

    /**
     * Posts a RulerStepTask with code 0 to the picker's queue and sets the label straight to
     * ViewDefaults.radius truncated to int. Errors are printed, not thrown.
     */
    public final void refreshValue() {
        try {
            if (AppUtils2.isContextAlive(context) && isAdded()) {
                final RulerValuePicker rulerPicker = this.rulerPicker;
                if (rulerPicker != null) {
                    rulerPicker.post(new RulerStepTask(this, 0));
                }
                final TextView textView = this.valueText;
                if (textView != null) {
                    textView.setText(String.valueOf((int) ViewDefaults.radius));
                }
            }
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
