/*
 * Runs one of two jobs for RulerControlFragment2, chosen by mode. Mode 0 moves the ruler to the
 * distance of ViewDefaults.hueDegrees from 180. Any other mode steps the angle by one degree and
 * reposts the owner's shared repeat task 200 ms later, so stepping continues until that task is
 * removed from the handler.
 */
package unnamed;

import android.os.Handler;

import com.ui.view.rulerpicker.RulerValuePicker;

public final class PickerRepeatRunnable implements Runnable {
    public final RulerControlFragment2 owner;
    public final int mode;

    public PickerRepeatRunnable(RulerControlFragment2 rulerControlFragment2, int i) {
        this.mode = i;
        this.owner = rulerControlFragment2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RulerValuePicker ruler = this.owner.ruler;
                if (ruler != null) {
                    // For example, a hueDegrees of 30 selects 150 and one of 200 selects 20; the
                    // float result is truncated to an int.
                    ruler.selectValue((int) Math.abs(180.0f - ViewDefaults.hueDegrees));
                    return;
                }
                return;
            default:
                RulerControlFragment2 fragment = this.owner;
                int direction = fragment.direction;
                // Direction 1 subtracts a degree and 0 adds one; any other value steps nothing but
                // still reschedules.
                if (direction == 1) {
                    RulerValuePicker picker = fragment.ruler;
                    if (picker != null) {
                        fragment.setAngle(picker.getCurrentValue() - 1);
                    }
                } else if (direction == 0) {
                    RulerValuePicker picker = fragment.ruler;
                    if (picker != null) {
                        fragment.setAngle(picker.getCurrentValue() + 1);
                    }
                }
                if (fragment.repeatHandler == null) {
                    RulerControlFragment2 fragment3 = this.owner;
                    fragment3.repeatHandler = new Handler();
                }
                Handler handler = this.owner.repeatHandler;
                RulerControlFragment2 fragment2 = this.owner;
                if (fragment2.repeatTask == null) {
                    fragment2.repeatTask = new PickerRepeatRunnable(fragment2, 1);
                }
                handler.postDelayed(this.owner.repeatTask, 200L);
                return;
        }
    }
}
