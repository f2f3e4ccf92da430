/*
 * Runs one of two splash-screen start-up jobs, picked by the mode given to the constructor. Mode 0
 * schedules the daily reminder, books an exact alarm for the same time tomorrow, and stores
 * today's timestamp as the app-use date. Any other mode counts the saved re-editable designs in
 * the purchase database, stores that count, and then reports the splash-screen open. Both branches
 * write through the editor exposed as the shared app-state store's sink, and each applies its
 * change right away.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.core.reminder.broadcastreceiver.AlarmReceiver;
import com.ui.activity.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class SplashStartupTask implements Runnable
{
    /**
     * Selects the job in run(): 0 is the reminder setup, and every other value is the design-count
     * job.
     */
    public final int mode;
    public final SplashActivity activity;

    public SplashStartupTask(SplashActivity activity,int mode)
    {
        this.mode=mode;
        this.activity=activity;
    }

    @Override
    public final void run()
    {
        SplashActivity splashActivity=this.activity;
        switch(this.mode)
        {
            case 0:
            {
                int defaultValue=SplashActivity.DEFAULT_VALUE;
                splashActivity.getClass();
                // The reminder work runs only while the activity is still alive, so a splash
                // screen that has already closed schedules nothing and records no use date.
                if(AppUtils2.isContextAlive(splashActivity))
                {
                    ReminderScheduler r=new ReminderScheduler(splashActivity,2);
                    r.scheduleDailyReminder();
                    Calendar calendar=Calendar.getInstance();
                    // Calendar field 5 is DAY_OF_MONTH, so this moves to the same hour and minute
                    // tomorrow. Calendar rolls the month and year as needed, so adding a day to 31
                    // January gives 1 February.
                    calendar.add(5,1);
                    int day=calendar.get(5);
                    int month=calendar.get(2);
                    int year=calendar.get(1);
                    int hours=calendar.get(11);
                    int minutes=calendar.get(12);
                    Calendar calendar2=Calendar.getInstance();
                    calendar2.set(1,year);
                    calendar2.set(2,month);
                    calendar2.set(5,day);
                    calendar2.set(11,hours);
                    calendar2.set(12,minutes);
                    // Field 13 is SECOND, so the alarm fires at the start of tomorrow's minute
                    // rather than at the second this code ran.
                    calendar2.set(13,0);
                    Intent intent=new Intent(splashActivity,AlarmReceiver.class);
                    intent.putExtra("code",12924);
                    // Request code 12924 matches the "code" extra, so the same PendingIntent is
                    // found again on each run. 67108864 is PendingIntent.FLAG_IMMUTABLE.
                    PendingIntent pendingIntent=PendingIntent.getBroadcast(splashActivity,12924,intent,67108864);
                    // The matching alarm is cancelled before it is set, so running the splash
                    // screen several times leaves one pending alarm instead of stacking copies.
                    r.cancelAlarm(pendingIntent);
                    r.setExactAlarm(calendar2.getTimeInMillis(),pendingIntent);
                    AppStateStore instance=AppStateStore.getInstance();
                    SimpleDateFormat simpleDateFormat=AppUsageDates.TIMESTAMP_FORMAT;
                    Date date=new Date();
                    // The same shared formatter writes the stored string, so any code that parses
                    // "app_use_date" with that format reads it back consistently.
                    String format=AppUsageDates.TIMESTAMP_FORMAT.format(date);
                    ((SharedPreferences.Editor)instance.sink).putString("app_use_date",format);
                    ((SharedPreferences.Editor)instance.sink).apply();
                    return;
                }
                return;
            }
            default:
            {
                int defaultValue=SplashActivity.DEFAULT_VALUE;
                splashActivity.getClass();
                // Stays 0 if the query returns no cursor or no first row, so an empty table stores
                // a count of 0.
                int designCount=0;
                DesignDataSource designDataSource=(DesignDataSource)ServiceLocator.getInstance().designDataSource;
                designDataSource.getClass();
                Cursor cursor=null;
                try
                {
                    // COUNT(id) yields a single row and column, so reading column 0 of the first
                    // row gives the whole total.
                    cursor=PurchaseDbHelper.getInstance().getReadableDatabase().rawQuery("SELECT COUNT(id) FROM tbl_re_edit",null);
                    if(cursor!=null&&cursor.moveToFirst())
                    {
                        designCount=cursor.getInt(0);
                    }
                }
                finally
                {
                    // The finally block closes the cursor even when the query or the read throws,
                    // while the exception itself still propagates and skips the store and tracking
                    // steps.
                    if(cursor!=null)
                    {
                        cursor.close();
                    }
                }
                AppStateStore instance2=AppStateStore.getInstance();
                ((SharedPreferences.Editor)instance2.sink).putInt("total_design_count",designCount);
                ((SharedPreferences.Editor)instance2.sink).apply();
                // Tracking runs only after the count has been queued for saving.
                splashActivity.trackSplashScreenOpen();
                return;
            }
        }
    }
}
