/*
 * Handles clicks for a SchedulePickerDialog, and the action chosen at construction decides what a
 * click does. Actions 0 to 2 pick a time unit. Action 3 confirms, reports the picker's hours,
 * minutes and seconds, and dismisses. Action 4 cancels, and any other value toggles AM/PM.
 */
package unnamed;

import android.view.View;

public final class DialogClickListener3 implements View.OnClickListener {

    /**
     * Set once from the constructor's notifyDuration argument; values below 0 or above 4 fall to
     * the AM/PM toggle.
     */
    public final int action;
    public final SchedulePickerDialog picker;
    public DialogClickListener3(SchedulePickerDialog picker, int notifyDuration) {
        this.action = notifyDuration;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SchedulePickerDialog dialog = this.picker;

                dialog.selectTimeUnit(0, true, false, true);
                dialog.vibrate();
                break;
            }
            case 1: {
                SchedulePickerDialog dialog = this.picker;

                dialog.selectTimeUnit(1, true, false, true);
                dialog.vibrate();
                break;
            }
            case 2: {
                SchedulePickerDialog dialog = this.picker;

                dialog.selectTimeUnit(2, true, false, true);
                dialog.vibrate();
                break;
            }
            case 3: {
                SchedulePickerDialog dialog = this.picker;

                // Input mode is left only when the typed value is valid; otherwise the click only
                // vibrates, and the values reported below are whatever the time picker holds.
                if (dialog.isInputMode && dialog.isInputValid()) {
                    dialog.setInputMode(false);
                } else {
                    dialog.vibrate();
                }

                if (dialog.listener != null) {
                    ((ValuesListener) dialog.listener).onValuesChanged(dialog.timePicker.getHours(), dialog.timePicker.getMinutes(), dialog.timePicker.getSeconds());
                }
                // The listener is called before this, so it sees the values while the dialog is
                // still open.
                dialog.dismiss();
                break;
            }

            case 4: {
                SchedulePickerDialog dialog = this.picker;
                dialog.vibrate();
                if(dialog.getDialog() != null){
                    dialog.getDialog().cancel();
                }
                break;
            }
            default: {
                SchedulePickerDialog dialog = this.picker;
                // A locked or hidden AM/PM field makes the click do nothing, not even vibrate.
                if (!dialog.isAmPmLocked() && !dialog.isAmPmHidden()) {

                    dialog.vibrate();
                    // 0 becomes 1 and 1 becomes 0; any other value is set back unchanged.
                    int i = dialog.timePicker.getIsCurrentlyAmOrPm();
                    if (i == 0) {
                        i = 1;
                    }
                    else if (i == 1) {
                        i = 0;
                    }
                    dialog.timePicker.setAmOrPm(i);
                    break;
                }
                break;
            }
        }
    }
}
