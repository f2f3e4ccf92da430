package unnamed;

import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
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
         TimeZone zone = TimeZone.getDefault();
         long diffMillis = (endDate.getTime() + zone.getOffset(endDate.getTime()))
               - (startDate.getTime() + zone.getOffset(startDate.getTime()));
         return Math.abs(TimeUnit.MILLISECONDS.toDays(diffMillis));
      } catch (Throwable e) {
         e.printStackTrace();
         return 0L;
      }
   }

   // Returns the days since the stored "app_use_date", or 0 if fewer than 3.
   public static long getDaysSinceFirstUse() {
      long days = daysSinceFirstUse();
      return days >= 3L ? days : 0L;
   }

   /**
    * Whole calendar days from the stored "app_use_date" to today (0 on the first day, 1 the day
    * after). The time of day is dropped, so late yesterday to early today counts as 1.
    */
   public static long daysSinceFirstUse() {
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
            return daysBetween(storedDay, today);
         }
      }

      return 0L;
   }

   /**
    * The day (yyyy-MM-dd) of a yyyy-MM-dd HH:mm:ss timestamp such as "app_use_date"; null when
    * the input is null or does not parse.
    */
   public static String formatDate(String timestamp) {
      if (timestamp == null) {
         return null;
      }
      try {
         Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(timestamp);
         return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Parses a day and a reminder time, e.g. "2024-05-01 9:30 AM" (yyyy-MM-dd h:mm a); null when
    * the input is null or does not parse.
    */
   public static Date parseDateTime(String dateTime) {
      if (dateTime == null) {
         return null;
      }
      try {
         return new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.getDefault()).parse(dateTime);
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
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
