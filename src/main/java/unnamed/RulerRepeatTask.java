/*
 * Runnable that keeps a RulerFragment's ruler picker and value label in step with the shared angle
 * in ViewDefaults.arcAngle, or repeats a press-and-hold step of that angle through the fragment's
 * Handler.
 */
package unnamed;

import android.os.Handler;
import android.widget.TextView;

import com.ui.view.rulerpicker.RulerValuePicker;

/**
 * Mode 0 syncs the ruler and its label with the current angle; any other mode steps the
 * angle by one in the pressed direction and posts itself again after 200 ms.
 */
public final class RulerRepeatTask implements Runnable {
    public final int invocationCount;
    public final RulerFragment fragment;

    public RulerRepeatTask(RulerFragment fragment, int count) {
        this.invocationCount = count;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch(this.invocationCount) {
            case 0:
                if (fragment.rulerPicker != null) {
                    // The picker holds the distance from 180: an angle of 170.4 rounds to 170 and
                    // selects 10, and 190 also selects 10.
                    fragment.rulerPicker.selectValue(Math.abs(180 - Math.round(ViewDefaults.arcAngle)));
                }
                if (fragment.valueText != null) {
                    // The label shows the rounded angle itself, not the picker value; an angle of
                    // exactly 180 shows 180.
                    fragment.valueText.setText(String.valueOf(ViewDefaults.arcAngle != 180f ? Math.round(ViewDefaults.arcAngle) : 180));
                    return;
                }
                return;
            default:
                // pressDirection 1 lowers the picker value by one and 0 raises it; any other value
                // changes nothing, but the task is still posted again below.
                if (fragment.pressDirection == 1) {
                    if (fragment.rulerPicker != null) {
                        fragment.setAngle(fragment.rulerPicker.getCurrentValue() - 1);
                    }
                }else if(fragment.pressDirection == 0) {
                    if (fragment.rulerPicker != null) {
                        fragment.setAngle(fragment.rulerPicker.getCurrentValue() + 1);
                    }
                }

                if (fragment.handler == null) {
                    fragment.handler = new Handler();
                }
                // The fragment's single mode-1 task is created on first use and then reused, and
                // each run posts it again 200 ms later, so it keeps repeating for as long as it
                // stays on the handler's queue.
                fragment.handler.postDelayed(fragment.repeatRunnable == null ? fragment.repeatRunnable = new RulerRepeatTask(fragment, 1) : fragment.repeatRunnable, 200L);
        }
    }
}
