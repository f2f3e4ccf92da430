package unnamed;

import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class AppUsageDates {
   public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

   /**
    * Returns whole days between the two dates in either order. toDays truncates, so 47 hours gives
    * 1. A null date throws inside the try and yields 0.
    */
   public static long daysBetween(Date startDate, Date endDate) {
      try {
         Objects.toString(startDate);
         Objects.toString(endDate);
         long diffMillis = endDate.getTime() - startDate.getTime();
         return Math.abs(TimeUnit.MILLISECONDS.toDays(diffMillis));
      } catch (Throwable e) {
         e.printStackTrace();
         return 0L;
      }
   }

   // Returns the days since the stored "app_use_date", or 0 if fewer than 3.
   public static long getDaysSinceFirstUse() {
      // An unset key yields "", and a stored value that does not parse yields null dates; both
      // paths end at 0.
      String storedDate = ((SharedPreferences) AppStateStore.getInstance().backing).getString("app_use_date", "");
      Date now = new Date();
      String nowTimestamp = TIMESTAMP_FORMAT.format(now);
      if (storedDate != null && !storedDate.equals("")) {
         // Round-tripping both timestamps through MM.dd.yyyy drops the time of day, so late
         // yesterday to early today counts as 1 day, not 0.
         String storedShort = toShortDate(storedDate);
         String nowShort = toShortDate(nowTimestamp);
         Date storedDay = parseShortDate(storedShort);
         Date today = parseShortDate(nowShort);
         Objects.toString(storedDay);
         Objects.toString(today);
         if (storedDay != null && today != null) {
            long days = daysBetween(storedDay, today);
            if(days >= 3L) {
               return days;
            }
         }
      }

      return 0L;
   }

   /**
    * Returns null when the input does not match yyyy-MM-dd HH:mm:ss; the parse failure is printed,
    * not thrown.
    */
   public static String toShortDate(String inputTimestamp) {
      DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
      DateFormat shortFormat = new SimpleDateFormat("MM.dd.yyyy", Locale.getDefault());
      String result;

      try {
         result = shortFormat.format(timestampFormat.parse(inputTimestamp));
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
      return result;
   }

   /**
    * A null input returns null; otherwise the result is midnight of the given day in the default
    * time zone.
    */
   public static Date parseShortDate(String dateString) {
      if (dateString == null) {
         return null;
      } else {
         try {
            new ParsePosition(0);
            SimpleDateFormat shortFormat = new SimpleDateFormat("MM.dd.yyyy", Locale.getDefault());
            Date date = shortFormat.parse(dateString);
            Objects.toString(date);
            return date;
         } catch (Throwable e) {
            e.printStackTrace();
            return null;
         }
      }
   }
}
