/*
 * A background job that, on each run, checks four reminder conditions against stored timestamps
 * and one-shot flags, and posts a local notification for each that is due. Each check reads a
 * timestamp (last played, first opened or last opened) through use cases resolved from Kodein and
 * turns the elapsed time into whole hours. If the threshold is reached and the flag is still true,
 * the check clears the flag and then shows the notification, so later runs skip it while the flag
 * stays false. Notifications share one channel id, and a tap opens MainActivity with the push
 * type. Analytics events record every run and every displayed reminder, and all Rx calls block,
 * since WorkManager runs doWork on a background thread.
 */
package com.cyvitia.showdomilhao.data.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetFirstTimeUserOpenedAppUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetLastOpenedDateInMillisUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetLastTimeUserPlayedInMillisUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetShouldDisplay120HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetShouldDisplay24HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetShouldDisplay480HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.GetShouldDisplay72HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.SetShouldDisplay120HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.SetShouldDisplay24HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.SetShouldDisplay480HoursPushUseCase
import com.cyvitia.showdomilhao.domain.interactor.localPush.SetShouldDisplay72HoursPushUseCase
import com.cyvitia.showdomilhao.domain.model.LocalPushDays
import com.cyvitia.showdomilhao.domain.repository.LocalPreferencesRepository
import com.cyvitia.showdomilhao.main.view.MainActivity
import com.drabeza.blockbuilder.analytics.base.AnalyticsEvent
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import java.util.Calendar
import java.util.concurrent.TimeUnit

class LocalPushPeriodicWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KodeinAware {
    /**
     * The container comes from the nearest Kodein found through the context. The injected fields
     * below are resolved from it lazily, on first use inside doWork.
     */
    override val kodein by closestKodein(context)

    companion object {
        // Used by the Log calls here and in the nested event classes.
        private val tag: String = LocalPushPeriodicWorker::class.java.simpleName
    }

    /**
     * Shared by the 24-hour and 480-hour checks, which both measure from the last time the user
     * played.
     */
    private val getLastTimeUserPlayedInMillisUseCase by instance<GetLastTimeUserPlayedInMillisUseCase>()
    private val getShouldDisplay24HoursPushUseCase by instance<GetShouldDisplay24HoursPushUseCase>()
    private val setShouldDisplay24HoursPushUseCase by instance<SetShouldDisplay24HoursPushUseCase>()
    private val getFirstTimeUserOpenedAppUseCase by instance<GetFirstTimeUserOpenedAppUseCase>()
    private val getShouldDisplay72HoursPushUseCase by instance<GetShouldDisplay72HoursPushUseCase>()
    private val setShouldDisplay72HoursPushUseCase by instance<SetShouldDisplay72HoursPushUseCase>()
    private val getLastOpenedDateInMillisUseCase by instance<GetLastOpenedDateInMillisUseCase>()
    private val getShouldDisplay120HoursPushUseCase by instance<GetShouldDisplay120HoursPushUseCase>()
    private val setShouldDisplay120HoursPushUseCase by instance<SetShouldDisplay120HoursPushUseCase>()
    private val getShouldDisplay480HoursPushUseCase by instance<GetShouldDisplay480HoursPushUseCase>()
    private val setShouldDisplay480HoursPushUseCase by instance<SetShouldDisplay480HoursPushUseCase>()
    private val localPreferencesRepository by instance<LocalPreferencesRepository>()

    /**
     * The four checks run in a fixed order and do not depend on each other, so one run can post
     * several notifications. Success is returned once all four complete; no retry is requested.
     */
    override fun doWork(): Result {
        Log.d(tag, "doWork()")
        trackPeriodicWorkStarted()

        check24HoursPush()
        check72HoursPush()
        check120HoursPush()
        check480HoursPush()

        return Result.success()
    }

    /**
     * Measured from the last opened date rather than from the last play.
     */
    private fun check120HoursPush() {
        val lastOpenedDate = getLastOpenedDateInMillisUseCase.execute().blockingGet()
        val hoursSinceLastOpened = lastOpenedDate.hoursSince()
        val shouldDisplay120HoursNotification = getShouldDisplay120HoursPushUseCase.execute().blockingGet()
        // Negative stored timestamps are skipped. The flag is cleared before posting, so if
        // posting throws, this reminder is still consumed.
        if (lastOpenedDate >= 0 && hoursSinceLastOpened >= 120 && shouldDisplay120HoursNotification) {
            setShouldDisplay120HoursPushUseCase.execute(false).blockingAwait()
            showDay5ChurnNotification()
        }
    }

    private fun check24HoursPush() {
        val lastPlayedTime = getLastTimeUserPlayedInMillisUseCase.execute().blockingGet()
        val lastTimeUserPlayedInHours = lastPlayedTime.hoursSince()
        val shouldDisplay24HoursNotification = getShouldDisplay24HoursPushUseCase.execute().blockingGet()
        // Example: played at T and the worker runs at T plus 30 hours; 30 is at least 24 and the
        // flag is true, so the flag becomes false and DAY_1 is shown.
        if (lastPlayedTime >= 0 && lastTimeUserPlayedInHours >= 24 && shouldDisplay24HoursNotification) {
            setShouldDisplay24HoursPushUseCase.execute(false).blockingAwait()
            showDay1Notification()
        }
    }

    private fun check480HoursPush() {
        val lastPlayedTime = getLastTimeUserPlayedInMillisUseCase.execute().blockingGet()
        val lastTimeUserPlayedInHours = lastPlayedTime.hoursSince()
        val shouldDisplay480HoursNotification = getShouldDisplay480HoursPushUseCase.execute().blockingGet()
        // 480 hours is 20 days. This uses the same timestamp as the 24-hour check but its own
        // flag, so both can fire in the same run.
        if (lastPlayedTime >= 0 && lastTimeUserPlayedInHours >= 480 && shouldDisplay480HoursNotification) {
            setShouldDisplay480HoursPushUseCase.execute(false).blockingAwait()
            showDay20ChurnNotification()
        }
    }

    private fun check72HoursPush() {
        val firstAccessDate = getFirstTimeUserOpenedAppUseCase.execute().blockingGet()
        val hoursSinceFirstTimeUserOpenedApp = firstAccessDate.hoursSince()
        val shouldDisplay72HoursNotification = getShouldDisplay72HoursPushUseCase.execute().blockingGet()
        // Measured from the first time the app was opened, not from the last activity.
        if (firstAccessDate >= 0 && hoursSinceFirstTimeUserOpenedApp >= 72 && shouldDisplay72HoursNotification) {
            setShouldDisplay72HoursPushUseCase.execute(false).blockingAwait()
            showDay3Notification()
        }
    }

    /**
     * Every call also creates the channel, so the channel exists before the first notify.
     */
    private fun showNotification(pushType: LocalPushDays) {
        createNotificationChannel(context)

        val notificationIntent = MainActivity.createIntent(context, pushType)

        val title = context.getString(R.string.local_push_title)
        // The message resource comes from the push type, and the stored user name is passed as its
        // format argument.
        val text = context.getString(pushType.message, localPreferencesRepository.getUserName())
        // The push type's requestCode keys this PendingIntent. With FLAG_UPDATE_CURRENT, an
        // existing one with the same key takes this intent's extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            pushType.requestCode,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The channel id must match the one passed to createNotificationChannel. The priority
        // setting applies on versions before channels existed.
        val mBuilder = NotificationCompat.Builder(context, "DEFAULT_NOTIFICATIONS")
            .setSmallIcon(R.drawable.notification_icon_48)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(longArrayOf())
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)

        // The push type's notificationId is used, so posting the same type again replaces the
        // earlier notification.
        NotificationManagerCompat.from(context).notify(pushType.notificationId, mBuilder.build())
    }

    private fun trackPeriodicWorkStarted() {
        PeriodicWorkStartedEvent().track()
    }

    /**
     * Logged at the start of every doWork run, before any check.
     */
    class PeriodicWorkStartedEvent : AnalyticsEvent() {
        override var name: String = "periodic_work_started"
        override var params: MutableMap<String, String> = mutableMapOf()

        override fun track() {
            super.track()
            Log.i(tag, "Periodic work started: $name")
        }
    }

    // Hours elapsed from this timestamp (in millis) until now.
    private fun Long.hoursSince(): Long {
        // toHours truncates, so 47 hours 59 minutes counts as 47. A timestamp in the future gives
        // a negative result and fails every threshold.
        val endCalendar = Calendar.getInstance()
        val endDate = endCalendar.time.time
        return TimeUnit.MILLISECONDS.toHours(endDate - this)
    }

    private fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26. Creating a channel whose id already exists only updates
        // its name and description, so repeated calls are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.notification_channel_name)
            val description = context.getString(R.string.notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("DEFAULT_NOTIFICATIONS", name, importance)
            channel.description = description

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Each show helper pairs posting the notification with its analytics event, in that order.
     */
    private fun showDay5ChurnNotification() {
        showNotification(LocalPushDays.DAY_5_CHURN)
        LocalPushDisplayedEvent(LocalPushDays.DAY_5_CHURN).track()
    }

    private fun showDay1Notification() {
        showNotification(LocalPushDays.DAY_1)
        LocalPushDisplayedEvent(LocalPushDays.DAY_1).track()
    }

    private fun showDay20ChurnNotification() {
        showNotification(LocalPushDays.DAY_20_CHURN)
        LocalPushDisplayedEvent(LocalPushDays.DAY_20_CHURN).track()
    }

    private fun showDay3Notification() {
        showNotification(LocalPushDays.DAY_3)
        LocalPushDisplayedEvent(LocalPushDays.DAY_3).track()
    }

    /**
     * The event name is built from the enum constant's name, for example
     * displayed_local_push_DAY_3.
     */
    class LocalPushDisplayedEvent(day: LocalPushDays) : AnalyticsEvent() {
        override var name: String = "displayed_local_push_${day.name}"
        override var params: MutableMap<String, String> = mutableMapOf()

        override fun track() {
            super.track()
            Log.i(tag, "Tracking local push displayed: $name")
        }
    }
}
