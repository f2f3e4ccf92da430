package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Checks and formats the time a post is scheduled for. A schedule time must lie in the future and
 * at most one year ahead (the bounds the date and time picker offers).
 */
public final class ScheduleTimeUtils {

    private static ScheduleTimeUtils instance;

    /** How the picked time is shown to the user ("MMM dd, yyyy hh:mm aa"). */
    private final SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.getDefault());
    /** How a schedule time is sent and stored. */
    private final SimpleDateFormat storedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    private ScheduleTimeUtils() {
    }

    public static synchronized ScheduleTimeUtils getInstance() {
        if (instance == null) {
            instance = new ScheduleTimeUtils();
        }
        return instance;
    }

    /**
     * The shown schedule time in the stored form; "" when none was picked or it can't be read.
     */
    public synchronized String formatScheduleDate(String shownTime) {
        if (shownTime == null || shownTime.trim().isEmpty()) {
            return "";
        }
        try {
            Date date = displayFormat.parse(shownTime.trim());
            return date == null ? "" : storedFormat.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /** True when the time is in the future and no more than one year ahead. */
    public boolean isValidScheduleTime(Date time) {
        if (time == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.YEAR, 1);
        return time.after(now.getTime()) && !time.after(latest.getTime());
    }

    /** True when {@code time} lies after {@code reference}. */
    public boolean isScheduleAfter(Date reference, Date time) {
        return reference != null && time != null && time.after(reference);
    }
}
