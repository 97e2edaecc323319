/*
 * Runs LocalPushPeriodicWorker directly and reads which notifications it leaves active. The
 * first-opened, last-opened and last-played times in the LocalPushPrefs preferences are seeded as
 * hours in the past. record writes all three times, age pushes the stored ones further back, and
 * runWorker clears notifications before each run so its result holds only that run's pushes.
 * Running the worker again shows a push is not shown twice. The last two tests let the real splash
 * and main screens write the times instead of record.
 */
package com.cyvitia.showdomilhao.data.worker

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.work.Data
import androidx.work.WorkerParameters
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.main.view.MainActivity
import com.cyvitia.showdomilhao.splash.view.SplashActivity
import com.cyvitia.showdomilhao.storage.local.preferences.LocalPreferencesRepositoryImpl.Companion.FIRST_OPENED
import com.cyvitia.showdomilhao.storage.local.preferences.LocalPreferencesRepositoryImpl.Companion.LAST_OPENED
import com.cyvitia.showdomilhao.storage.local.preferences.LocalPreferencesRepositoryImpl.Companion.LAST_PLAYED
import com.drabeza.kiwi.sdk.util.action.KiwiActionParameter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import standin.StandIn
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocalPushPeriodicWorkerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The extra second puts each time just past the whole hour, so a threshold of N hours counts
     * as reached.
     */
    private fun hoursAgo(hours: Long) = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours) - 1000

    private fun record(firstOpened: Long, lastOpened: Long, lastPlayed: Long) {
        app.getSharedPreferences("LocalPushPrefs", Context.MODE_PRIVATE).edit()
                .putLong(FIRST_OPENED, hoursAgo(firstOpened))
                .putLong(LAST_OPENED, hoursAgo(lastOpened))
                .putLong(LAST_PLAYED, hoursAgo(lastPlayed))
                .commit()
    }

    // Moves each recorded time the given hours back, as if they had passed.
    private fun age(hours: Long) {
        val preferences = app.getSharedPreferences("LocalPushPrefs", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        // Only keys already stored are shifted, so a time never written stays absent instead of
        // becoming an old value.
        listOf(FIRST_OPENED, LAST_OPENED, LAST_PLAYED).filter(preferences::contains)
                .forEach { editor.putLong(it, preferences.getLong(it, 0) - TimeUnit.HOURS.toMillis(hours)) }
        editor.commit()
    }

    // The worker runs as WorkManager would run it, taking its use cases from the application's Kodein.
    private fun runWorker(): Set<Int> {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Clearing first means the returned ids come only from this run, so an empty set on a
        // second run shows nothing was shown again.
        notificationManager.cancelAll()
        // WorkerParameters must have exactly one constructor. It is called by reflection with a
        // random id, empty input data, no tags, an executor that runs work on the calling thread,
        // and nulls for the rest.
        val parameters = WorkerParameters::class.java.constructors.single().newInstance(UUID.randomUUID(), Data.EMPTY,
                emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, Executor { it.run() }, null, null, null, null)
        LocalPushPeriodicWorker(app, parameters as WorkerParameters).doWork()
        return shadowOf(notificationManager).activeNotifications.map { it.id }.toSet()
    }

    @Test
    fun noPushBeforeItsHour() {
        // Times of 71, 119 and 23 hours are each one hour short of the next test's 72, 120 and 24,
        // so no push is due yet.
        record(firstOpened = 71, lastOpened = 119, lastPlayed = 23)

        assertEquals(emptySet<Int>(), runWorker())
    }

    // the events BlockBuilder's EventTracker handed to the Kiwi SDK, which broadcasts each one it records
    // (EventTracker lives for the whole run and gets a Kiwi tracker from each test's application start)
    private fun trackedEvents() = shadowOf(app).broadcastIntents.mapNotNull { it.getStringExtra(KiwiActionParameter.EVENT_NAME.name) }.toSet()

    @Test
    fun eachDuePushIsShownOnceAndTracked() {
        // Three notifications come up, each with its tracked display event beside the event for
        // the run itself. A second run shows none.
        record(firstOpened = 72, lastOpened = 120, lastPlayed = 24)

        assertEquals(setOf(1001, 1003, 1005), runWorker())
        assertEquals(setOf("periodic_work_started", "displayed_local_push_DAY_1", "displayed_local_push_DAY_3",
                "displayed_local_push_DAY_5_CHURN"), trackedEvents())
        assertEquals(emptySet<Int>(), runWorker())
    }

    @Test
    fun churnPushAfterTwentyDaysWithoutPlayingOnceAndNotBefore() {
        // At 479 hours without playing, the run shows only 1001. At 480 hours, twenty days, it
        // shows 1020 instead, and a further run shows nothing.
        record(firstOpened = 0, lastOpened = 0, lastPlayed = 479)
        assertEquals(setOf(1001), runWorker())

        record(firstOpened = 0, lastOpened = 0, lastPlayed = 480)
        assertEquals(setOf(1020), runWorker())
        assertEquals(emptySet<Int>(), runWorker())
    }

    @Test
    fun theOpeningPushesCountFromTheSplashNotFromTheProcessStart() {
        // the process is up (as when WorkManager starts it to run the worker): nothing opened yet
        age(120)
        // The 120-hour shift moves only times already stored, and the worker must find nothing
        // due.
        assertEquals(emptySet<Int>(), runWorker())

        // ShadowMediaPlayer needs the duration of any media a screen loads. The splash gets 60 s
        // here.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        age(120)
        // Once the splash has written its times and 120 more hours pass, 1003 and 1005 are due but
        // 1001 is not.
        assertEquals(setOf(1003, 1005), runWorker())
    }

    @Test
    fun theDayOnePushCountsFromAGameStartedOnTheMainScreen() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        val play = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(R.id.i_want_play_button)
        // The click happens only once the play button is visible, so the test waits for that
        // first.
        StandIn.await { play.visibility == View.VISIBLE }
        play.performClick()
        age(24)

        // Twenty-four hours after the game started on the main screen, only 1001 is due.
        assertEquals(setOf(1001), runWorker())
    }
}
