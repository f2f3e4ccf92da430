package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * The date picker of post scheduling (the Material date-time picker library's dialog), the date
 * twin of {@link SchedulePickerDialog}. Callers set the earliest and latest date; the date the user
 * confirms goes to the {@link ChannelSelectionListener} as year, month (0-11) and day. A
 * description, when set, is shown as the picker's title.
 */
public class DatePickerSheet extends DatePickerDialog implements DatePickerDialog.OnDateSetListener {
    /** Told the confirmed date; a {@link ChannelSelectionListener}. */
    public Object listener;
    public String description;

    public DatePickerSheet() {
    }

    /** A picker that reports to {@code listener} and opens on the given day. */
    public static DatePickerSheet newInstance(Object listener, int year, int month, int day) {
        DatePickerSheet dialog = new DatePickerSheet();
        dialog.listener = listener;
        dialog.initialize(dialog, year, month, day);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (description != null && !description.isEmpty()) {
            setTitle(description);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (listener instanceof ChannelSelectionListener) {
            ((ChannelSelectionListener) listener).onDateSet(year, monthOfYear, dayOfMonth);
        }
    }
}
