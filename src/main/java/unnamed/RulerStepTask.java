package unnamed;

import android.os.Handler;

import com.ui.view.rulerpicker.RulerValuePicker;

/**
 * Ruler tasks of the radius ({@link RulerControlFragment}) and rotation
 * ({@link RulerControlFragment3}) panels, as {@link RepeatRunnable} is for RulerControlsFragment.
 * Mode 0 moves the picker to the value in use (ViewDefaults.radius / ViewDefaults.rotation); any
 * other mode steps once in the held direction (1 down, 0 up) and reposts itself every 200 ms until
 * the panel removes it from its handler.
 */
public final class RulerStepTask implements Runnable {
    public static final long REPEAT_DELAY_MS = 200L;

    public final Object panel;
    public final int mode;

    public RulerStepTask(RulerControlFragment panel, int mode) {
        this.panel = panel;
        this.mode = mode;
    }

    public RulerStepTask(RulerControlFragment3 panel, int mode) {
        this.panel = panel;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (panel instanceof RulerControlFragment) {
            RulerControlFragment radius = (RulerControlFragment) panel;
            if (mode == 0) {
                RulerValuePicker picker = radius.rulerPicker;
                if (picker != null) {
                    picker.selectValue(RulerControlFragment.toDisplayValue((int) ViewDefaults.radius));
                }
                return;
            }
            if (radius.pressDirection == 1) {
                radius.decrementValue();
            } else if (radius.pressDirection == 0) {
                radius.incrementValue();
            }
            if (radius.handler == null) {
                radius.handler = new Handler();
            }
            if (radius.repeatRunnable == null) {
                radius.repeatRunnable = new RulerStepTask(radius, 1);
            }
            radius.handler.postDelayed(radius.repeatRunnable, REPEAT_DELAY_MS);
        } else if (panel instanceof RulerControlFragment3) {
            RulerControlFragment3 rotation = (RulerControlFragment3) panel;
            if (mode == 0) {
                RulerValuePicker picker = rotation.rulerPicker;
                if (picker != null) {
                    picker.selectValue((int) ViewDefaults.rotation);
                }
                return;
            }
            if (rotation.pressDirection == 1) {
                rotation.decrementValue();
            } else if (rotation.pressDirection == 0) {
                rotation.incrementValue();
            }
            if (rotation.handler == null) {
                rotation.handler = new Handler();
            }
            if (rotation.repeatRunnable == null) {
                rotation.repeatRunnable = new RulerStepTask(rotation, 1);
            }
            rotation.handler.postDelayed(rotation.repeatRunnable, REPEAT_DELAY_MS);
        }
    }
}
