package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic for subscription periods.
 */
public final class DateHelper {

    private DateHelper() {
    }

    /**
     * Whether {@code amount} units of {@code field} (a {@link Calendar} field such as MONTH) have
     * passed between the start in {@code start} and {@code now}. Both instants are compared at the
     * precision of {@code format}. Moves {@code start} to the end of the period.
     */
    public static boolean hasPeriodElapsed(Calendar start, int field, int amount, SimpleDateFormat format, Date now) {
        start.add(field, amount);
        Date end = start.getTime();
        Date current = now;
        try {
            end = format.parse(format.format(end));
            current = format.parse(format.format(now));
        } catch (ParseException e) {
            // compare the raw instants
        }
        return !current.before(end);
    }
}
