/*
 * Schedules reminder and free-trial broadcasts to AlarmReceiver through AlarmManager, taking
 * trigger times from the reminder time and first-use date kept in UserSession's shared
 * preferences. Each scheduling path builds a PendingIntent whose request code matches the "code"
 * extra (333 for reminders, 444 for the free trial), then calls cancelAlarm before setExactAlarm,
 * so each code keeps one alarm. scheduleDailyReminder chooses how far a past time rolls forward:
 * one, two or three days, by days since first use. The same object also acts as a loader factory
 * chosen by mode, opens raw resources as InputStreams, returns the ConnectivityManager and picks a
 * credential provider.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build

import com.core.reminder.broadcastreceiver.AlarmReceiver

import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReminderScheduler : LoaderFactory, ServiceSupplier, RawResourceOpener {

    /**
     * Selects the loader that build returns: 1 and 3 choose their own loaders, and any other
     * value, including the 0 set by the one-argument constructor, asks the registry.
     */
    @JvmField
    val mode: Int

    @JvmField
    val context: Context

    constructor(context: Context, mode: Int) {
        this.mode = mode
        this.context = context
    }

    constructor(context: Context) {
        mode = 0
        this.context = context
    }

    /**
     * InputStream matches what openResource returns and what closeResource casts its argument to.
     */
    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    fun cancelAlarm(pendingIntent: PendingIntent) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        alarmManager?.cancel(pendingIntent)
    }

    /**
     * Any argument that is not an InputStream fails here with ClassCastException.
     */
    @Throws(IOException::class)
    override fun closeResource(data: Any?) {
        (data as InputStream).close()
    }

    /**
     * Times are wall-clock epoch milliseconds under RTC_WAKEUP. On Android 12 and later, nothing
     * is scheduled when exact alarms are not permitted, and a null AlarmManager is also a silent
     * no-op.
     */
    fun setExactAlarm(timeInMillis: Long, pendingIntent: PendingIntent) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
                }
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent)
            }
        }
    }

    /**
     * Changes the caller's Calendar in place. A past time moves forward once by three days: with a
     * 09:00 target and the current time 10:00 the same day, it fires at 09:00 three days later.
     */
    fun scheduleThreeDayReminder(calendar: Calendar) {
        val morningAlarmIntent =
            Intent(context, AlarmReceiver::class.java).putExtra("code", 333)
        val morningReminderId = 333 // Use a unique ID for the 3-day reminder
        val threeDayReminderPendingIntent = PendingIntent.getBroadcast(
            context, morningReminderId, morningAlarmIntent, PendingIntent.FLAG_IMMUTABLE
        )

        // If the time is in the past, add 3 days to ensure it happens in the future
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        if (calendar.timeInMillis < currentTimeMillis) {
            calendar.add(Calendar.DAY_OF_MONTH, 3)
        }

        // The "3_day" preference defaults to true, so the reminder is set unless it was stored as
        // false; either way the old alarm is cancelled first.
        val isThreeDay = (UserSession.getInstance().sharedPreference as SharedPreferences).getBoolean(
            "3_day", true
        )
        if (isThreeDay) {
            // Cancel existing alarm and set a new one
            cancelAlarm(threeDayReminderPendingIntent)
            setExactAlarm(calendar.timeInMillis, threeDayReminderPendingIntent)
        } else {
            // Cancel alarm if the reminder is disabled
            cancelAlarm(threeDayReminderPendingIntent)
        }
    }

    /**
     * The trigger keeps today's date and takes only the hour and minute from the parsed string, so
     * the date read from app_use_date has no effect on the day chosen.
     */
    fun scheduleDailyReminder() {
        // Get current date-time for reference

        val calendar = Calendar.getInstance()


        // Check if the app_use_date is set or not
        val appUseDateStr: String? =
            (UserSession.getInstance().sharedPreference as SharedPreferences).getString(
                "app_use_date", ""
            )
        // A missing preference reads as the "" default and leads to the branch that uses only the
        // reminder time.
        if (appUseDateStr != "") { // app_use_date is set
            // Combine app_use_date with the saved reminder time to create a single date-time string
            val appUsageDate1 = AppUsageDates.formatDate(
                (UserSession.getInstance().sharedPreference as SharedPreferences).getString(
                    "app_use_date", ""
                )
            )
            val timeStr = UserSession.getInstance().getReminderTime()

            val dateTimeStr = "$appUsageDate1 $timeStr"

            try {
                val dateTimeStr1: Date? = AppUsageDates.parseDateTime(dateTimeStr)
                if (dateTimeStr1 != null) {
                    // Set the calendar with parsed date and time
                    val scheduledCalendar = Calendar.getInstance()
                    scheduledCalendar.setTime(dateTimeStr1)

                    // Update the current calendar with the parsed time
                    calendar[Calendar.HOUR_OF_DAY] =
                        scheduledCalendar[Calendar.HOUR_OF_DAY]
                    calendar[Calendar.MINUTE] = scheduledCalendar[Calendar.MINUTE]
                    calendar[Calendar.SECOND] = 0 // Seconds are not specified

                    // Two or more days since first use: one-day roll. Exactly one day: two-day
                    // roll. Fewer: three-day roll. For a reminder at 20:00, checked at 21:00 on
                    // day one, the alarm fires at 20:00 two days later.
                    if (AppUsageDates.daysSinceFirstUse() >= 2) {
                        scheduleAlarm(calendar, 333)
                    } else if (AppUsageDates.daysSinceFirstUse()>=1) {
                        // Matches the intent and request code used by scheduleAlarm and
                        // scheduleThreeDayReminder for 333, so cancelAlarm here clears an alarm
                        // set by either of them.
                        val morningAlarmIntent =
                            Intent(context, AlarmReceiver::class.java).putExtra(
                                "code",
                                333
                            )
                        val morningReminderId =
                            333 // Use a unique ID for the morning reminder
                        val morningPendingIntent =
                            PendingIntent.getBroadcast(
                                context,
                                morningReminderId,
                                morningAlarmIntent,
                                PendingIntent.FLAG_IMMUTABLE
                            )

                        // If the time is in the past, add 2 days to ensure it happens in the future
                        val currentTimeMillis1 =
                            Calendar.getInstance().timeInMillis
                        if (calendar.timeInMillis < currentTimeMillis1) {
                            calendar.add(Calendar.DAY_OF_MONTH, 2)
                        }
                        cancelAlarm(morningPendingIntent)
                        setExactAlarm(calendar.timeInMillis, morningPendingIntent)
                    } else {
                        scheduleThreeDayReminder(calendar)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // If app_use_date is not set, schedule the reminder using the saved reminder time
            val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())


            try {
                val selectedTimeStr = UserSession.getInstance().getReminderTime()
                if (selectedTimeStr != null && !selectedTimeStr.isEmpty()) {
                    val scheduledDate = sdf.parse(selectedTimeStr)
                    if (scheduledDate != null) {
                        val scheduledCalendar = Calendar.getInstance()
                        scheduledCalendar.setTime(scheduledDate)

                        // Set the calendar with today's date and scheduled time
                        calendar[Calendar.HOUR_OF_DAY] =
                            scheduledCalendar[Calendar.HOUR_OF_DAY]
                        calendar[Calendar.MINUTE] = scheduledCalendar[Calendar.MINUTE]
                        calendar[Calendar.SECOND] = 0


                        // With no first-use date, the three-day roll always applies.
                        scheduleThreeDayReminder(calendar)
                    }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Targets tomorrow at the saved reminder time under the given request code. For example, on
     * Monday at 22:00 with "7:00 AM" saved, the alarm is set for Tuesday 07:00. An empty or
     * missing reminder time schedules nothing.
     */
    fun scheduleNextDayReminder(requestCode: Int) {
        val sdf = SimpleDateFormat("h:mm a", Locale.getDefault())
        val calendar = Calendar.getInstance()


        try {
            val selectedTimeStr = UserSession.getInstance().getReminderTime()
            if (selectedTimeStr != null && !selectedTimeStr.isEmpty()) {
                val scheduledDate = sdf.parse(selectedTimeStr)
                if (scheduledDate != null) {
                    val scheduledCalendar = Calendar.getInstance()
                    scheduledCalendar.setTime(scheduledDate)

                    calendar.add(Calendar.DAY_OF_MONTH, 1) // Add 1 day to current date

                    // Set the calendar with the scheduled time
                    calendar[Calendar.HOUR_OF_DAY] =
                        scheduledCalendar[Calendar.HOUR_OF_DAY]
                    calendar[Calendar.MINUTE] = scheduledCalendar[Calendar.MINUTE]
                    calendar[Calendar.SECOND] = 0

                    // Because the date is already tomorrow, scheduleAlarm's one-day roll does not
                    // change it.
                    scheduleAlarm(calendar, requestCode)
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * The request code is used both as the "code" extra and as the PendingIntent request code, so
     * each code owns its own alarm. A past time moves forward by one day only once.
     */
    fun scheduleAlarm(calendar: Calendar, requestCode: Int) {
        // Create intent for AlarmReceiver
        val alarmIntent =
            Intent(context, AlarmReceiver::class.java).putExtra("code", requestCode)

        // Create PendingIntent
        val pendingIntent = PendingIntent.getBroadcast(
            context, requestCode, alarmIntent, PendingIntent.FLAG_IMMUTABLE
        )

        // If the time is in the past, add 1 day to ensure it happens in the future
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        if (calendar.timeInMillis < currentTimeMillis) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Cancel existing alarm and set a new one
        cancelAlarm(pendingIntent)
        setExactAlarm(calendar.timeInMillis, pendingIntent)
    }



    /**
     * May return null if the service is unavailable.
     */
    override fun get(): Any? {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    /**
     * The stored value is an absolute trigger time in epoch milliseconds. Zero, the default, or a
     * negative value schedules nothing. A positive value is used as it is, without being moved
     * forward.
     */
    fun scheduleFreeTrialNotification() {
        val timeInMillis =
            (UserSession.getInstance().sharedPreference as SharedPreferences).getLong(
                "free_trial_notification_time", 0
            )
        if ((UserSession.getInstance().sharedPreference as SharedPreferences).getLong(
                "free_trial_notification_time", 0
            ) > 0
        ) {
            val alarmIntent =
                Intent(context, AlarmReceiver::class.java)
            alarmIntent.putExtra("code", 444)

            // Create a PendingIntent to trigger the AlarmReceiver
            val pendingIntent = PendingIntent.getBroadcast(
                context, 444, alarmIntent, PendingIntent.FLAG_IMMUTABLE
            )

            cancelAlarm(pendingIntent)
            setExactAlarm(
                (UserSession.getInstance().sharedPreference as SharedPreferences).getLong(
                    "free_trial_notification_time", 0
                ), pendingIntent
            )
        }
    }

    override fun openResource(resourceId: Int, theme: Resources.Theme?, res: Resources): InputStream {
        return res.openRawResource(resourceId)
    }

    companion object {
        /** Picks the credential service to use for the given request. */
        @JvmStatic
        fun resolveProvider(
            cm: ReminderScheduler,
            request: Any
        ): CredentialService? {
            var provider: CredentialService? = null
            when (request) {
                "androidx.credentials.TYPE_CLEAR_RESTORE_CREDENTIAL" -> {
                    provider = cm.findCredentialProvider()
                }

                else -> {
                    if (request is CredentialQuery) {
                        for (registryEntry in request.options) {
                            when (registryEntry) {
                                is RestoreOption -> {
                                    return cm.findCredentialProvider() // might be null
                                }
                            }
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        val impl = PlatformCredentialService(cm.context)
                        provider = if (impl.isAvailableOnDevice) {
                            impl
                        } else {
                            cm.findCredentialProvider() // might be null
                        }
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                        provider = cm.findCredentialProvider() // might be null
                    }
                }
            }
            return provider
        }
    }

    /** Returns the only available provider declared in the manifest, or null if none or several are available. */
    fun findCredentialProvider(): CredentialService? {
        // Gathers the class names in the services' "androidx.credentials.CREDENTIAL_PROVIDER_KEY"
        // metadata for this package.
        val packageInfo = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_META_DATA or PackageManager.GET_SERVICES
        )
        val serviceMetadata = ArrayList<String>()
        val services = packageInfo.services
        if (services != null) {
            for (info in services) {
                val metaData = info.metaData
                if (metaData != null) {
                    val className = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                    if (className != null) {
                        serviceMetadata.add(className)
                    }
                }
            }
        }
        val finalList = ListUtils.toList(serviceMetadata)
        if (finalList.isEmpty()) {
            return null
        }
        var impl: CredentialService? = null
        for (className in finalList) {
            // Each name is loaded by reflection through a public constructor that takes a Context.
            // A class that fails to load, construct or cast is skipped.
            try {
                val instance = Class.forName(className as String)
                    .getConstructor(Context::class.java).newInstance(
                        context
                    )
                val candidateImpl = instance as CredentialService
                if (candidateImpl.isAvailableOnDevice) {
                    if (impl == null) {
                        impl = candidateImpl
                    } else {
                        // A second available provider ends the search with null, so the remaining
                        // names are not tried.
                        return null
                    }
                }
            } catch (e: Throwable) {
            }
        }
        return impl
    }

    /**
     * Mode 1 passes this object as the RawResourceOpener, so resources open through openResource.
     * Mode 3 builds a ContextDataLoader. Every other mode wraps the registry's loader from Int
     * resource ids to AssetFileDescriptor.
     */
    override fun build(registry: LoaderRegistry): DataLoader {
        return when (mode) {
            1 -> {
                ResourceDataLoader(context, this)
            }
            3 -> {
                ContextDataLoader(context, 0)
            }
            else -> { // DEFAULT
                val d = registry.build(Int::class.javaObjectType, AssetFileDescriptor::class.java)
                ResourceDataLoader(context, d)
            }
        }
    }
}
