package com.core.reminder.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bg.socialcardmaker.R;
import com.ui.activity.SplashActivity;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import unnamed.AppStateStore;

/** J23: a launch sets the reminder alarms; the daily alarm posts the notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {


    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static ScheduledAlarm alarm(int code) {
        for (ScheduledAlarm a : alarms().getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == code) return a;
        }
        return null;
    }

    /** A first launch (the settings store outlives a test: no earlier use is left in it). */
    private static void launch() throws InterruptedException {
        AppStateStore.getInstance().preferences.edit().remove("app_use_date").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The startup task runs on its own thread; recording the launch is its last step.
        for (int i = 0; i < 100 && !AppStateStore.getInstance().preferences.contains("app_use_date"); i++) Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Today at the time, or three days on once that time has passed (ReminderScheduler's first-days rule). */
    private static long reminderAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        if (c.getTimeInMillis() < System.currentTimeMillis()) c.add(Calendar.DAY_OF_MONTH, 3);
        return c.getTimeInMillis() / 1000;
    }

    @Test
    public void aLaunchSetsTheAlarmsAndTheDailyOnePostsTheNotificationThatOpensTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppStateStore.getInstance().preferences.edit().putString("days_reminder_time", "7:30 PM").commit();
        long start = System.currentTimeMillis();
        launch();
        // The next-day check: this minute tomorrow.
        long unused = alarm(AlarmReceiver.CODE_APP_UNUSED).getTriggerAtMs();
        assertTrue(unused >= start + 86_400_000L - 60_000L && unused <= System.currentTimeMillis() + 86_400_000L);
        assertEquals(0, unused / 1000 % 60);
        // The daily reminder at the chosen time (a fresh user: no earlier use recorded).
        ScheduledAlarm daily = alarm(AlarmReceiver.CODE_DAILY_REMINDER);
        assertEquals(reminderAt(19, 30), daily.getTriggerAtMs() / 1000);
        assertTrue(AppStateStore.getInstance().preferences.getString("app_use_date", "").length() > 0);

        // Firing it posts the reminder and sets the next one for tomorrow at the same time.
        new AlarmReceiver().onReceive(app, shadowOf(daily.operation).getSavedIntent());
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(AlarmReceiver.CODE_DAILY_REMINDER);
        assertEquals(app.getString(R.string.daily_reminder_notification_title), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.daily_reminder_notification_msg), n.extras.getString(Notification.EXTRA_TEXT));
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(alarm(AlarmReceiver.CODE_DAILY_REMINDER).getTriggerAtMs());
        assertEquals(19, next.get(Calendar.HOUR_OF_DAY));
        assertTrue(next.getTimeInMillis() > System.currentTimeMillis());

        // Tapping it opens the splash screen.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void withoutExactAlarmsNothingIsSetAndTheTrialNoteOpensTheAppMarked() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        AppStateStore.getInstance().preferences.edit().putString("days_reminder_time", "7:30 PM").commit();
        launch();
        assertNull(alarm(AlarmReceiver.CODE_APP_UNUSED));
        assertNull(alarm(AlarmReceiver.CODE_DAILY_REMINDER));

        AppStateStore.getInstance().preferences.edit().putLong("free_trial_notification_time", 1L).commit();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("code", AlarmReceiver.CODE_FREE_TRIAL));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(AlarmReceiver.CODE_FREE_TRIAL);
        assertTrue(shadowOf(n.contentIntent).getSavedIntent().getBooleanExtra("is_come_from_free_trial_notification", false));
        assertEquals(0L, AppStateStore.getInstance().preferences.getLong("free_trial_notification_time", 0L));
    }
}
