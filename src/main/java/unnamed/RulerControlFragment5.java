/*
 * Lets the user pick a page background value with a ruler or with minus and plus buttons, and
 * pushes each change to the EditorFragment callback. Ruler moves arrive in onValueChanged, button
 * presses step the ruler through setRulerValue, and releasing a button or stopping the ruler asks
 * the callback to refresh the page. Each press posts a TaskRunnable4 after 200 ms on a Handler
 * made on first use; release cancels the post, and destroy or detach also discards the handler.
 * Views found in onCreateView are wired in onViewCreated and released in onDestroyView.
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
 * Controls a ruler with positions 1 to 100 and hold-to-repeat buttons. Each ruler position is
 * converted to the value passed to setPageBackgroundColor.
 */
public class RulerControlFragment5 extends BaseFragment3 implements RulerValueListener, View.OnTouchListener {

    public EditorFragment callback;

    public RulerValuePicker rulerPicker;

    public TextView valueText;

    public ImageView rightButton;

    public ImageView leftButton;

    public Handler repeatHandler;

    public TaskRunnable4 repeatRunnable;

    /**
     * Set to 0 by a left press and 1 by a right press; it is -1 only before the first press and is
     * not reset on release.
     */
    public int pressedSide = -1;

    /**
     * The last ruler position pushed to the callback. It starts at the position of DEFAULT_VALUE.
     */
    public int currentValue = toDisplayValue(KeyboardUtils.DEFAULT_VALUE);
    
    /**
     * Set from AppUtils2.isTablet in onAttach; only when true does a configuration change redraw
     * the controls.
     */
    public boolean ready = false;

    /**
     * Cleared on every press and set only when the press moved the ruler, so a press at the end of
     * the range leaves it false.
     */
    private boolean stepPushed = false;

    // ruler positions run opposite to the displayed value
    public static int toDisplayValue(int position) {
        // Maps 1 to 100, 100 to 1 and 30 to 71; within 1 to 100 it is its own inverse, so the same
        // method turns display values back into positions. Above 100 the result climbs again, so
        // 101 gives 2.
        return Math.abs(position - 100) + 1;
    }

    @Override
    public void onValueChanged(int value, boolean userAction) {
        TextView textView = valueText;
        // The label is changed here only for user moves; programmatic moves set it through
        // setRulerValue or updateValueDisplay.
        if (textView != null && userAction) {
            textView.setText(String.valueOf(toDisplayValue(value)));
        }
        if (userAction && isAdded()) {
            RulerValuePicker rulerValuePicker = this.rulerPicker;
            // currentValue holds the last pushed position, so a callback at an unchanged position
            // sends nothing.
            if (rulerValuePicker != null && this.currentValue != rulerValuePicker.getCurrentValue()) {
                EditorFragment editorFragment = this.callback;
                if (editorFragment != null) {
                    // A position below 1 is snapped back to 1, which sends 100, the highest
                    // display value.
                    if (value >= 1) {
                        editorFragment.setPageBackgroundColor(toDisplayValue(value));
                        this.currentValue = this.rulerPicker.getCurrentValue();
                        return;
                    }
                    this.rulerPicker.selectValue(1);
                    this.callback.setPageBackgroundColor(toDisplayValue(1));
                    this.currentValue = this.rulerPicker.getCurrentValue();
                }
            }
        }
    }

    /**
     * Takes a ruler position, not a display value: position 30 moves the ruler to 30, then pushes
     * and shows 71. It does not itself update currentValue.
     */
    public final void setRulerValue(int position) {
        RulerValuePicker rulerValuePicker = rulerPicker;
        if (rulerValuePicker != null) {
            rulerValuePicker.selectValue(position);
        }
        EditorFragment editorFragment = callback;
        if (editorFragment != null) {
            editorFragment.setPageBackgroundColor(toDisplayValue(position));
        }
        TextView textView = valueText;
        if (textView != null) {
            textView.setText(String.valueOf(toDisplayValue(position)));
        }
    }

    public final void updateValueDisplay() {
        try {
            // The label shows DEFAULT_VALUE raised to at least 1, and the ruler moves to the
            // matching position, so a value of 30 puts the ruler at 71. This method calls no
            // callback method itself.
            int value = KeyboardUtils.DEFAULT_VALUE;
            TextView textView = valueText;
            if (textView != null) {
                if (value < 1) {
                    textView.setText(String.valueOf(1));
                } else {
                    textView.setText(String.valueOf(value));
                }
            }
            RulerValuePicker rulerValuePicker = rulerPicker;
            if (rulerValuePicker != null) {
                rulerValuePicker.selectValue(toDisplayValue(KeyboardUtils.DEFAULT_VALUE));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void onAttach(Context context2) {
        super.onAttach(context2);
        ready = AppUtils2.isTablet(context2);
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Refreshes only while the context is alive, the fragment is added and ready is true.
        if (AppUtils2.isContextAlive(context) && isAdded()) {
            if (ready) {
                updateValueDisplay();
            }
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_common_editor_ruler_controls, viewGroup, false);
        try {
            this.rightButton = inflate.findViewById(R.id.btnControlRight);
            this.leftButton = inflate.findViewById(R.id.btnControlLeft);
            valueText = inflate.findViewById(R.id.txtValue);
            this.rulerPicker = inflate.findViewById(R.id.uiControl);
            ImageView imageView = this.leftButton;
            if (imageView != null) {
                imageView.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_editor_minus));
            }
            ImageView imageView2 = this.rightButton;
            if (imageView2 != null) {
                imageView2.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_editor_plus));
            }
            RulerValuePicker rulerValuePicker = this.rulerPicker;
            if (rulerValuePicker != null) {
                rulerValuePicker.setIndicatorHeightRatio(0.8f, 0.4f);
                // The range 1 to 100 defines getMinValue, which the right button tests.
                this.rulerPicker.setMinMaxValue(1, 100);
            }
            updateValueDisplay();
            return inflate;
        } catch (Throwable th) {
            // On any wiring error the inflated layout is still returned, so the fragment always
            // has a view, though some fields may stay null.
            th.printStackTrace();
            return inflate;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending repeat and nulling both fields keeps a held button from firing
        // after the fragment is gone; a later press would create fresh ones.
        Handler handler = this.repeatHandler;
        if (handler != null && this.repeatRunnable != null) {
            handler.removeCallbacks(this.repeatRunnable);
            this.repeatHandler = null;
            this.repeatRunnable = null;
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the picker listener and nulling the view fields makes later calls see null
        // views and skip their work.
        RulerValuePicker rulerValuePicker = rulerPicker;
        if (rulerValuePicker != null) {
            rulerValuePicker.setValuePickerListener(null);
            rulerPicker = null;
        }
        View view = rightButton;
        if (view != null) {
            view.setOnClickListener(null);
            rightButton = null;
        }
        View view2 = leftButton;
        if (view2 != null) {
            view2.setOnClickListener(null);
            leftButton = null;
        }
    }

    public void onDetach() {
        super.onDetach();
        // Same cleanup as onDestroy; whichever runs second finds the fields already null.
        Handler handler = repeatHandler;
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            repeatHandler = null;
            repeatRunnable = null;
        }
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; other actions such as moves
        // only reach the final return.
        switch (motionEvent.getAction()) {
            case 0:
                this.stepPushed = false;
                switch (view.getId()) {
                    // The left button adds 1 to the position, which lowers the display by 1
                    // (position 30 to 31 shows 71 then 70), and it stops at position 100, display
                    // 1.
                    case R.id.btnControlLeft:
                        this.pressedSide = 0;
                        RulerValuePicker rulerValuePicker = this.rulerPicker;
                        if (rulerValuePicker != null && rulerValuePicker.getCurrentValue() != 100) {
                            setRulerValue(this.rulerPicker.getCurrentValue() + 1);
                            this.stepPushed = true;
                        }
                        break;
                    // The right button subtracts 1, raising the display, and stops at the picker's
                    // minimum position 1, display 100.
                    case R.id.btnControlRight:
                        this.pressedSide = 1;
                        RulerValuePicker rulerValuePicker2 = this.rulerPicker;
                        if (rulerValuePicker2 != null && rulerValuePicker2.getCurrentValue() != this.rulerPicker.getMinValue()) {
                            setRulerValue(this.rulerPicker.getCurrentValue() - 1);
                            this.stepPushed = true;
                        }
                        break;
                    default:
                        break;
                }

                view.setPressed(true);
                // The repeat is posted even when no step was taken; the handler and runnable are
                // made once and reused by later presses.
                if (this.repeatHandler == null) {
                    this.repeatHandler = new Handler();
                }
                Handler handler = this.repeatHandler;
                if (this.repeatRunnable == null) {
                    this.repeatRunnable = new TaskRunnable4(this, 14);
                }
                // The runnable runs 200 ms after the press unless a release within that time
                // removes it.
                handler.postDelayed(this.repeatRunnable, 200);
                break;

            case 1:
            case 3:
                if (AppUtils2.isContextAlive(context)) {
                    switch (view.getId()) {
                        case R.id.btnControlLeft:
                            if (AppUtils2.isContextAlive(context)) {
                                RulerValuePicker rulerValuePicker3 = rulerPicker;
                                // On release the page is refreshed only if the press
                                // stepped the value.
                                if (rulerValuePicker3 != null && stepPushed && callback != null) {
                                    callback.refreshPage();
                                    break;
                                }
                            }
                            break;
                        case R.id.btnControlRight:
                            if (AppUtils2.isContextAlive(context)) {
                                RulerValuePicker rulerValuePicker4 = rulerPicker;
                                if (rulerValuePicker4 != null && stepPushed && callback != null) {
                                    callback.refreshPage();
                                    break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The pending repeat is removed on release or cancel even when the context is no
                // longer alive.
                Handler handler2 = repeatHandler;
                if (!(handler2 == null || repeatRunnable == null)) {
                    handler2.removeCallbacks(repeatRunnable);
                }
                view.setPressed(false);
                break;
        }
        // Returning true consumes every touch, so the buttons receive no click events.
        return true;
    }

    public void onViewCreated(View view, Bundle bundle) {
        // Listeners are attached here because onCreateView, which runs first, fills the fields.
        super.onViewCreated(view, bundle);
        View view2 = this.rightButton;
        if (view2 != null) {
            view2.setOnTouchListener(this);
        }
        View view3 = this.leftButton;
        if (view3 != null) {
            view3.setOnTouchListener(this);
        }
        RulerValuePicker rulerValuePicker = rulerPicker;
        if (rulerValuePicker != null) {
            rulerValuePicker.setValuePickerListener(this);
        }
    }

    @Override
    public void onRulerStop(int value) {
        // A finished ruler scroll refreshes the page once, whatever value it ended on.
        EditorFragment editorFragment = callback;
        if (editorFragment != null) {
            editorFragment.refreshPage();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads DEFAULT_VALUE into the label and ruler.
        if (isVisibleToUser) {
            updateValueDisplay();
        }
    }
}
