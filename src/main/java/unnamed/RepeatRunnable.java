/*
 * Runnable bound to a RulerControlsFragment that either moves its ruler picker to the value from
 * ViewDefaults.offsetBottom or runs one step of the press-and-hold loop and schedules the next
 * one.
 */
package unnamed;

import android.os.Handler;

import com.ui.view.rulerpicker.RulerValuePicker;

// Mode 0 syncs the picker once; any other mode repeats the step while a button is held.
public final class RepeatRunnable implements Runnable {
    public final RulerControlsFragment handler;
    public final int mode;

    public RepeatRunnable(RulerControlsFragment templateList, int i) {
        this.mode = i;
        this.handler = templateList;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                RulerValuePicker rulerValuePicker = this.handler.rulerPicker;
                if (rulerValuePicker != null) {
                    // The stored float is truncated to int before toDisplayValue converts it; a
                    // null picker skips the sync.
                    rulerValuePicker.selectValue(RulerControlsFragment.toDisplayValue((int) ViewDefaults.offsetBottom));
                    return;
                }
                return;
            default:
                RulerControlsFragment templateList = this.handler;
                // A pressedDirection of 1 steps down and 0 steps up; any other value does no step
                // but still reschedules.
                int i = templateList.pressedDirection;
                if (i == 1) {
                    templateList.decrementValue();
                } else if (i == 0) {
                    templateList.incrementValue();
                }
                if (templateList.handler == null) {
                    templateList.handler = new Handler();
                }
                Handler handler = templateList.handler;
                // One stored mode-1 instance is reused and re-posted every 200 ms, so removing
                // that instance from the fragment's handler is what stops the loop.
                if (templateList.repeatRunnable == null) {
                    templateList.repeatRunnable = new RepeatRunnable(templateList, 1);
                }
                handler.postDelayed(templateList.repeatRunnable, 200L);
                return;
        }
    }
}
