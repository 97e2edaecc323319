package com.cyvitia.showdomilhao.data.worker

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.cyvitia.showdomilhao.storage.local.preferences.LocalPreferencesRepositoryImpl.Companion.FIRST_OPENED
import com.cyvitia.showdomilhao.storage.local.preferences.LocalPreferencesRepositoryImpl.Companion.LAST_OPENED
import com.cyvitia.showdomilhao.storage.local.preferences.LocalPreferencesRepositoryImpl.Companion.LAST_PLAYED
import com.drabeza.kiwi.sdk.util.action.KiwiActionParameter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocalPushPeriodicWorkerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun hoursAgo(hours: Long) = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours) - 1000

    private fun record(firstOpened: Long, lastOpened: Long, lastPlayed: Long) {
        app.getSharedPreferences("LocalPushPrefs", Context.MODE_PRIVATE).edit()
                .putLong(FIRST_OPENED, hoursAgo(firstOpened))
                .putLong(LAST_OPENED, hoursAgo(lastOpened))
                .putLong(LAST_PLAYED, hoursAgo(lastPlayed))
                .commit()
    }

    // The worker runs as WorkManager would run it, taking its use cases from the application's Kodein.
    private fun runWorker(): Set<Int> {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
        val parameters = WorkerParameters::class.java.constructors.single().newInstance(UUID.randomUUID(), Data.EMPTY,
                emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, Executor { it.run() }, null, null, null, null)
        LocalPushPeriodicWorker(app, parameters as WorkerParameters).doWork()
        return shadowOf(notificationManager).activeNotifications.map { it.id }.toSet()
    }

    @Test
    fun noPushBeforeItsHour() {
        record(firstOpened = 71, lastOpened = 119, lastPlayed = 23)

        assertEquals(emptySet<Int>(), runWorker())
    }

    // the events BlockBuilder's EventTracker handed to the Kiwi SDK, which broadcasts each one it records
    // (EventTracker lives for the whole run and gets a Kiwi tracker from each test's application start)
    private fun trackedEvents() = shadowOf(app).broadcastIntents.mapNotNull { it.getStringExtra(KiwiActionParameter.EVENT_NAME.name) }.toSet()

    @Test
    fun eachDuePushIsShownOnceAndTracked() {
        record(firstOpened = 72, lastOpened = 120, lastPlayed = 24)

        assertEquals(setOf(1001, 1003, 1005), runWorker())
        assertEquals(setOf("periodic_work_started", "displayed_local_push_DAY_1", "displayed_local_push_DAY_3",
                "displayed_local_push_DAY_5_CHURN"), trackedEvents())
        assertEquals(emptySet<Int>(), runWorker())
    }

    @Test
    fun churnPushAfterTwentyDaysWithoutPlayingOnceAndNotBefore() {
        record(firstOpened = 0, lastOpened = 0, lastPlayed = 479)
        assertEquals(setOf(1001), runWorker())

        record(firstOpened = 0, lastOpened = 0, lastPlayed = 480)
        assertEquals(setOf(1020), runWorker())
        assertEquals(emptySet<Int>(), runWorker())
    }
}
