/*
 * Rotation control that combines a ruler picker over 0..360 with two hold-to-repeat buttons to
 * rotate the editor's sticker. Ruler positions are mapped by toSignedAngle to a signed angle,
 * which is shown in valueText and passed to controller.rotateSticker. onCreateView finds the
 * views, onViewCreated attaches the listeners and onDestroyView detaches and clears them, so the
 * view fields are null outside that window and every use checks them. A button press posts a
 * PickerRepeatRunnable 200 ms later through repeatHandler; release, onDestroy and onDetach remove
 * it.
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

public class RulerControlFragment2 extends BaseFragment3 implements RulerValueListener, View.OnTouchListener {
    /**
     * Last ruler position sent to the controller, seeded from ViewDefaults.hueDegrees truncated to
     * int.
     */
    public int lastValue = (int) ViewDefaults.hueDegrees;
    /**
     * -1 until a button is pressed; set to 0 by the left button and 1 by the right, and never
     * reset on release.
     */
    public int direction = -1;
    /**
     * True from ACTION_DOWN until release or cancel; it lets onValueChanged act on ruler changes
     * that are not user drags.
     */
    public boolean pressed = false;
    public Handler repeatHandler;
    public PickerRepeatRunnable repeatTask;
    public ImageView leftButton;
    public ImageView rightButton;

    public TextView valueText;
    public RulerValuePicker ruler;
    /**
     * Never assigned in this class, so it must be set from outside; until then every call on it is
     * skipped.
     */
    public EditorFragment controller;

    /**
     * Set in onAttach; a configuration change triggers a refresh only when it is true.
     */
    public boolean canRotate = false;

    @Override
    public void onValueChanged(int value, boolean userInteracting) {

        // Changes that are neither user-driven nor made during a button hold are ignored
        // completely, including the text update.
        if (!userInteracting && !pressed) return;
        if (valueText != null) {
            valueText.setText(String.valueOf(Math.round(toSignedAngle(value))));
        }

        // Only a position that differs from lastValue is applied, so repeated callbacks for one
        // position rotate once.
        if (ruler != null && controller != null && lastValue != ruler.getCurrentValue()) {
            float angle = toSignedAngle(ruler.getCurrentValue());
            controller.rotateSticker(angle, 1);
            lastValue = ruler.getCurrentValue();
        }

        // While a button is held, reaching either end (0 or below, 359 or above) also calls
        // resetPosition.
        if (pressed && controller != null && (value <= 0 || value >= 359)) {
            controller.resetPosition();
        }
    }

    // Maps a ruler position (0..359) to the signed angle that is shown and applied.
    public static float toSignedAngle(float degrees) {
        // Examples: 90 gives 90, 270 gives -90, 0 gives 180, 359 or more gives -180, and exactly
        // 180 or any negative value falls through to 0.
        if (degrees > 0 && degrees < 180) {
            return 180 - degrees;
        } else if (degrees > 180 && degrees < 359) {
            return 180 - degrees;
        } else if (degrees == 0 || degrees == 0) {
            return 180;
        } else if (degrees == 359 || degrees > 359) {
            return -180;
        } else {
            return 0;
        }
    }


    public void setAngle(int angle) {
        // Out-of-range requests are dropped, so stepping past 359 (left at 359 asks for 360) or
        // below 0 (right at 0 asks for -1) does nothing instead of wrapping.
        if (angle < 0 || angle > 359) {
            return;
        }

        if (ruler != null) {
            ruler.selectValue(angle);
        }

        if (valueText != null) {
            int displayAngle = Math.round(toSignedAngle(angle));
            valueText.setText(String.valueOf(displayAngle));

        }
        if (controller != null) {
            float angle1 = toSignedAngle(angle);
            controller.rotateSticker(angle1, 1);
        }
    }

    public void refreshValue() {
        try {
            // Nothing is refreshed when the inherited context is no longer alive.
            if (!AppUtils2.isContextAlive(context)) return;
            if (ruler != null) {
                // The ruler sync is deferred 50 ms on the ruler's own message queue.
                ruler.postDelayed(new PickerRepeatRunnable(this, 0), 50L);
            }
            if (valueText != null) {
                float value = ViewDefaults.hueDegrees;
                int displayValue = value == 180 ? 180 : (int) value;
                valueText.setText(String.valueOf(displayValue));
            }
        } catch (Throwable ec) {
            ec.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        canRotate = AppUtils2.isTablet(context);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (!AppUtils2.isContextAlive(context)) return;
        if (!isAdded()) return;
        if (!canRotate) return;
        refreshValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_common_editor_ruler_controls, container, false);

        try {
            leftButton = root.findViewById(R.id.btnControlLeft);
            rightButton = root.findViewById(R.id.btnControlRight);
            valueText = root.findViewById(R.id.txtValue);
            ruler = root.findViewById(R.id.uiControl);

            if (leftButton != null)
                leftButton.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_sticker_x_rotate_clockwise));
            if (rightButton != null)
                rightButton.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_sticker_x_rotate_anti_clockwise));
            if (ruler != null) {
                ruler.setIndicatorHeightRatios(0.8f, 0.4f);
                ruler.setValueRange(0, 360);
            }

            // Seeds the value text and schedules the ruler sync while the view is being built.
            refreshValue();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return root;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only when both exist, then clears them so a later press would create new ones.
        if (repeatHandler != null && repeatTask != null) {
            repeatHandler.removeCallbacks(repeatTask);
            repeatHandler = null;
            repeatTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching listeners and dropping the references releases the view hierarchy while the
        // fragment lives on; later calls see null and skip.
        if (ruler != null) {
            ruler.setValuePickerListener(null);
            ruler = null;
        }
        if (valueText != null) {
            valueText = null;
        }
        if (rightButton != null) {
            rightButton.setOnTouchListener(null);
            rightButton = null;
        }
        if (leftButton != null) {
            leftButton.setOnTouchListener(null);
            leftButton = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Same cancellation as in onDestroy; whichever runs second finds the fields null and does
        // nothing.
        if (repeatHandler != null && repeatTask != null) {
            repeatHandler.removeCallbacks(repeatTask);
            repeatHandler = null;
            repeatTask = null;
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // A press applies one step at once and schedules the repeat task 200 ms later; for
            // example, left with the ruler at 100 selects 101, which is shown as 79.
            case MotionEvent.ACTION_DOWN:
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
                }
                view.setPressed(true);
                // The handler and task are created lazily and reused, so release can remove the
                // very instance that was posted.
                if (repeatHandler == null) {
                    repeatHandler = new Handler();
                }
                if (repeatTask == null) {
                    repeatTask = new PickerRepeatRunnable(this, 1);
                }
                repeatHandler.postDelayed(repeatTask, 200L);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, resetPosition runs only if one more step would still be in 0..359;
                // for example, left at 359 checks 360 and does not reset.
                if (AppUtils2.isContextAlive(context)) {
                    switch (view.getId()) {
                        case R.id.btnControlLeft:
                            if (AppUtils2.isContextAlive(context) && ruler != null) {
                                int value = ruler.getCurrentValue();
                                int value1 = value + 1;
                                if (value1 >= 0 && value1 <= 359) {
                                    if (controller != null) {
                                        controller.resetPosition();
                                    }
                                }
                            }
                            break;
                        case R.id.btnControlRight:
                            if (AppUtils2.isContextAlive(context) && ruler != null) {
                                int value = ruler.getCurrentValue();
                                int value1 = value - 1;
                                if (value1 >= 0 && value1 <= 359) {
                                    if (controller != null) {
                                        controller.resetPosition();
                                    }
                                }
                            }
                            break;
                    }
                }
                // The pending repeat is cancelled even when the context is gone.
                if (repeatHandler != null && repeatTask != null) {
                    repeatHandler.removeCallbacks(repeatTask);
                }
                view.setPressed(false);
                pressed = false;
                break;
        }
        // Every event is consumed so the button keeps receiving the rest of its gesture.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
    public void onRulerStop(int finalValue) {
        if (controller != null) {
            controller.resetPosition();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Re-syncs the text and ruler each time the fragment becomes visible to the user.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshValue();
        }
    }

}
