package unnamed;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.Calendar;

/**
 * The time picker of post scheduling (the Material time picker library's dialog). Callers set the
 * preset, earliest and latest time as {@link TimeModel}s; the time the user confirms goes to the
 * {@link ValuesListener} as hour (0-23), minute and second.
 */
public class SchedulePickerDialog extends TimePickerDialog implements TimePickerDialog.OnTimeSetListener {

    /** Told the confirmed time; a {@link ValuesListener}. */
    public Object listener;
    /** The time the picker opens on; applied by {@link #prepare()} or {@link #applyTimeLimits()}. */
    public TimeModel initialTime;
    /** Whether the picker opens in typing mode; it always opens on the dial here. */
    public boolean keyboardMode;

    public SchedulePickerDialog() {
    }

    /** A picker that reports to {@code listener} and starts at the current time. */
    public static SchedulePickerDialog newInstance(ValuesListener listener) {
        SchedulePickerDialog dialog = new SchedulePickerDialog();
        dialog.listener = listener;
        Calendar now = Calendar.getInstance();
        dialog.initialize(dialog, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0, false);
        dialog.initialTime = new TimeModel(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0);
        return dialog;
    }

    public static Timepoint toTimepoint(TimeModel time) {
        return new Timepoint(time.getHour(), time.getMinute(), time.getSecond());
    }

    /** The preset time when nothing was picked before. */
    public void setDefaultTime(TimeModel time) {
        initialTime = time;
    }

    /** The preset time taken from an earlier choice. */
    public void setSelectedTime(TimeModel time) {
        initialTime = time;
    }

    public void setMinTime(TimeModel time) {
        setMinTime(toTimepoint(time));
    }

    public void setMaxTime(TimeModel time) {
        setMaxTime(toTimepoint(time));
    }

    /**
     * The nearest selectable time to {@code time} within the limits set so far, at the given
     * resolution (the picker's own when null).
     */
    public TimeModel roundTime(TimeModel time, Timepoint.TYPE type) {
        Timepoint rounded = roundToNearest(toTimepoint(time), type);
        return new TimeModel(rounded.getHour(), rounded.getMinute(), rounded.getSecond());
    }

    /** Opens the picker on the preset time. */
    public void prepare() {
        applyTimeLimits();
    }

    /** Opens the picker on the preset time, moved inside the earliest and latest time. */
    public void applyTimeLimits() {
        if (initialTime != null) {
            setInitialSelection(roundToNearest(toTimepoint(initialTime), null));
        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        if (listener instanceof ValuesListener) {
            ((ValuesListener) listener).onValuesChanged(hourOfDay, minute, second);
        }
    }
}
