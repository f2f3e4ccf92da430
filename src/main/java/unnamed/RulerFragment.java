/*
 * Drives a rotation control for the editor's sticker, made of a RulerValuePicker with range 0 to
 * 360 and two step buttons. toDisplayAngle turns picker positions into a signed angle, which goes
 * to EditorFragment.rotateSticker with mode 3 and is also shown in the label. Pressing a button
 * steps one degree at once and posts a RulerRepeatTask after 200 ms through a lazily created
 * Handler; releasing it removes that task and calls resetPosition. Views and listeners are wired
 * in onCreateView and onViewCreated and released in onDestroyView, while the handler and task are
 * dropped in onDestroy and onDetach.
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

public class RulerFragment extends BaseFragment3 implements RulerValueListener, View.OnTouchListener {
    public RulerValuePicker rulerPicker;
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView valueText;
    public EditorFragment controller;
    /**
     * Which button was pressed: -1 before any press, 0 after a press on the left button and 1
     * after the right one. It is not reset on release.
     */
    public int pressDirection = -1;
    public Handler handler;
    public RulerRepeatTask repeatRunnable;
    public boolean isTablet = false;
    /**
     * Last ruler value already sent to rotateSticker, so onValueChanged skips a repeat rotation
     * for an unchanged position. It starts from ViewDefaults.arcAngle cut to an int.
     */
    public int lastValue = (int) ViewDefaults.arcAngle;

    /**
     * Maps a ruler position to the signed angle that is shown and applied. Values in (0,180) give
     * 180 minus the value, so 30 gives 150. Values in (180,359) give a negative angle, so 270
     * gives -90. 0 gives 180, 359 and above give -180, and 180 itself or a negative input falls
     * through to 0.
     */
    public static float toDisplayAngle(float angle) {
        if(angle > 0f && angle < 180f) {
            return Math.abs(180f - angle);
        }

        if(angle > 180f && angle < 359f) {
            return 180f - angle;
        }

        if(angle == 0f || angle == 0f) {
            return 180f;
        }

        return angle == 359f || angle > 359f ? -180f : 0f;
    }

    /**
     * Acts only on user drags, and only when controller and label exist. The sticker is rotated
     * from the picker's current value, and only if that value moved since lastValue, while the
     * label is always rewritten from finalValue.
     */
    @Override
    public final void onValueChanged(int finalValue, boolean fromUser) {
        if(this.controller != null && this.valueText != null && fromUser) {
            RulerValuePicker picker = this.rulerPicker;
            if(picker != null && this.lastValue != picker.getCurrentValue()) {
                this.controller.rotateSticker(RulerFragment.toDisplayAngle(((float)this.rulerPicker.getCurrentValue())), 3);
                this.lastValue = this.rulerPicker.getCurrentValue();
            }

            this.valueText.setText(String.valueOf(Math.round(RulerFragment.toDisplayAngle(((float)finalValue)))));
            return;
        }
    }

    /**
     * Accepts only 0 to 359 and ignores anything else, which is how the step buttons stop at the
     * ends: at 359 a left press asks for 360 and nothing happens. Within range it moves the
     * picker, rewrites the label and rotates the sticker, skipping each step whose reference is
     * null.
     */
    public final void setAngle(int angle) {
        if(angle >= 0 && angle <= 359) {
            RulerValuePicker picker = this.rulerPicker;
            if(picker != null) {
                picker.selectValue(angle);
            }

            TextView text = this.valueText;
            if(text != null) {
                text.setText(String.valueOf(Math.round(RulerFragment.toDisplayAngle(((float)angle)))));
            }

            EditorFragment editor = this.controller;
            if(editor != null) {
                editor.rotateSticker(RulerFragment.toDisplayAngle(((float)angle)), 3);
            }

            return;
        }
    }

    /**
     * Posts a mode 0 RulerRepeatTask to the UI thread when the activity is alive and the fragment
     * is added. Any exception is printed and swallowed, so a refresh never breaks its caller.
     */
    public final void refreshUi() {
        try {
            if(AppUtils2.isContextAlive(this.activity) && this.isAdded()) {
                this.activity.runOnUiThread(new RulerRepeatTask(this, 0));
            }
        }
        catch(Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored once here, so onConfigurationChanged refreshes the ruler only on tablets.
        this.isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if(AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.isTablet) {
            this.refreshUi();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated before the try block, so the layout is still returned if a lookup or setup call
        // below throws.
        View view = inflater.inflate(R.layout.fragment_common_editor_ruler_controls, viewGroup, false);
        try {
            this.leftButton = (ImageView)view.findViewById(R.id.btnControlLeft);
            this.rightButton = (ImageView)view.findViewById(R.id.btnControlRight);
            this.valueText = (TextView)view.findViewById(R.id.txtValue);
            this.rulerPicker = (RulerValuePicker)view.findViewById(R.id.uiControl);
            ImageView left = this.leftButton;
            if(left != null) {
                // The left button shows the clockwise icon and adds one degree in onTouch; the
                // right one shows the anticlockwise icon and subtracts one.
                left.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_sticker_z_rotate_clockwise));
            }

            ImageView right = this.rightButton;
            if(right != null) {
                right.setImageDrawable(ResourceCompat.getDrawable(this.activity, R.drawable.ic_sticker_z_rotate_anti_clockwise));
            }

            RulerValuePicker picker = this.rulerPicker;
            if(picker != null) {
                picker.setIndicatorHeight(0.8f, 0.4f);
                // Indicator heights and value range are set before refreshUi posts its first
                // update.
                this.rulerPicker.setMinMaxValue(0, 360);
            }

            this.refreshUi();
            return view;
        }
        catch(Throwable ex) {
            ex.printStackTrace();
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Handler handler = this.handler;
        // Removes the pending repeat and drops both references only when both exist, so a later
        // press builds a new Handler and task.
        if(handler != null && this.repeatRunnable != null) {
            handler.removeCallbacks(this.repeatRunnable);
            this.handler = null;
            this.repeatRunnable = null;
        }
    }

    @Override
    public final void onDestroyView() {
        // Undoes the listener wiring from onViewCreated and nulls the view fields, so this class's
        // null checks skip view work once the view is gone.
        super.onDestroyView();
        RulerValuePicker picker = this.rulerPicker;
        if(picker != null) {
            picker.setValuePickerListener(null);
            this.rulerPicker = null;
        }

        View right = this.rightButton;
        if(right != null) {
            right.setOnTouchListener(null);
            this.rightButton = null;
        }

        View left = this.leftButton;
        if(left != null) {
            left.setOnTouchListener(null);
            this.leftButton = null;
        }

        if(this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Handler handler = this.handler;
        // Same cleanup as onDestroy; whichever of the two runs second finds the fields null and
        // does nothing.
        if(handler != null && this.repeatRunnable != null) {
            handler.removeCallbacks(this.repeatRunnable);
            this.handler = null;
            this.repeatRunnable = null;
        }
    }

    @Override  // android.view.View$OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; any other action, such
        // as a move, only returns true.
        switch(event.getAction()) {
            case 0: {
                switch(view.getId()) {
                    case R.id.btnControlLeft: {
                        // Left adds one degree and right subtracts one; an id matching neither
                        // still starts the repeat below.
                        this.pressDirection = 0;
                        RulerValuePicker picker = this.rulerPicker;
                        if(picker != null) {
                            this.setAngle(picker.getCurrentValue() + 1);
                        }

                        break;
                    }
                    case R.id.btnControlRight: {
                        this.pressDirection = 1;
                        RulerValuePicker picker = this.rulerPicker;
                        if(picker != null) {
                            this.setAngle(picker.getCurrentValue() - 1);
                        }

                        break;
                    }
                    default: {
                        break;
                    }
                }

                // The repeat task is created once and reused. Its first run comes 200 ms after the
                // press, so a short tap gives a single step.
                view.setPressed(true);
                if(this.handler == null) {
                    this.handler = new Handler();
                }

                Handler handler = this.handler;
                if(this.repeatRunnable == null) {
                    this.repeatRunnable = new RulerRepeatTask(this, 1);
                }

                handler.postDelayed(this.repeatRunnable, 200L);
                // Returning true on down claims the gesture, so the matching up or cancel reaches
                // this listener.
                return true;
            }
            // On release or cancel, resetPosition is called only if one more step in the same
            // direction would stay within 0 to 359; for example, releasing left at 359 skips it.
            case 1: 
            case 3: {
                if(AppUtils2.isContextAlive(this.activity)) {
                    switch(view.getId()) {
                        case R.id.btnControlLeft: {
                            if(AppUtils2.isContextAlive(this.activity)) {
                                RulerValuePicker picker = this.rulerPicker;
                                if(picker != null) {
                                    int nextValue = picker.getCurrentValue() + 1;
                                    if(nextValue >= 0 && nextValue <= 359) {
                                        EditorFragment editor = this.controller;
                                        if(editor != null) {
                                            editor.resetPosition();
                                        }
                                    }
                                }
                            }

                            break;
                        }
                        case R.id.btnControlRight: {
                            if(AppUtils2.isContextAlive(this.activity)) {
                                RulerValuePicker picker = this.rulerPicker;
                                if(picker != null) {
                                    int nextValue = picker.getCurrentValue() - 1;
                                    if(nextValue >= 0 && nextValue <= 359) {
                                        EditorFragment editor = this.controller;
                                        if(editor != null) {
                                            editor.resetPosition();
                                        }
                                    }
                                }
                            }

                            break;
                        }
                    }
                }

                // Stops the repeat but keeps the handler and task for the next press.
                Handler handler = this.handler;
                if(handler != null && this.repeatRunnable != null) {
                    handler.removeCallbacks(this.repeatRunnable);
                }

                view.setPressed(false);
            }
        }

        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView left = this.leftButton;
        if(left != null) {
            left.setOnTouchListener(this);
        }

        ImageView right = this.rightButton;
        if(right != null) {
            right.setOnTouchListener(this);
        }

        RulerValuePicker picker = this.rulerPicker;
        if(picker != null) {
            picker.setValuePickerListener(this);
        }
    }

    /**
     * Runs when the picker reports that scrolling stopped, and makes the same resetPosition call
     * as a button release.
     */
    @Override
    public final void onRulerStop(int value) {
        EditorFragment editor = this.controller;
        if(editor != null) {
            editor.resetPosition();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the ruler each time the fragment becomes visible to the user.
        if(isVisibleToUser) {
            this.refreshUi();
        }
    }
}
