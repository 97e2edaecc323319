/*
 * Seeds the notification table of a Room SDMDatabase with raw SQL and checks NotificationsActivity
 * in three ways: rows are listed newest first with unread titles in bold; a tap opens
 * GenericWebViewActivity and marks the row read; an empty table shows the empty state. The list
 * loads asynchronously, so waitFor polls between runs of the main looper.
 */
package com.cyvitia.showdomilhao.presentation.notificationlist

import android.graphics.Typeface
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.cyvitia.showdomilhao.R
import com.cyvitia.showdomilhao.data.base.database.SDMDatabase
import com.cyvitia.showdomilhao.presentation.notificationlist.view.NotificationsActivity
import com.cyvitia.showdomilhao.webview.view.GenericWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {

    /**
     * allowMainThreadQueries lets the test insert and read on its own thread without Room refusing
     * the query.
     */
    private val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SDMDatabase::class.java, "sdm_database")
            .allowMainThreadQueries().build()

    /**
     * Writes one webview-type row straight through SQL. isRead goes in as 1 or 0, and the message
     * is "msg" plus the id.
     */
    private fun insert(id: Long, title: String, isRead: Boolean, params: String, created: Long) {
        database.openHelper.writableDatabase.execSQL(
                "INSERT INTO notification_table (id, title, message, isRead, type, params, created) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>(id, title, "msg $id", if (isRead) 1 else 0, "webview", params, created))
    }

    /**
     * Runs up to 100 rounds of idling the main looper and sleeping 20 ms, about two seconds at
     * most. On timeout it returns quietly and the next assert reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun inboxListsStoredNotificationsNewestFirstAndOpeningOneMarksItRead() {
        // Created times 1000 and 2000 set the order: row 2 is newer, so it must be the first
        // child. Only row 2 is unread and carries a url to open.
        insert(1, "Old", true, "{}", 1000)
        insert(2, "New", false, "{\"url\":\"https://example.org/promo\",\"title\":\"Promo\"}", 2000)

        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.notification_recycler)
        // Both counts are needed, because the adapter can hold two items before the RecyclerView
        // has laid out two children to read.
        waitFor { recycler.adapter!!.itemCount == 2 && recycler.childCount == 2 }

        val first = recycler.getChildAt(0)
        val title = first.findViewById<TextView>(R.id.notification_title)
        assertEquals("New", title.text.toString())
        // A null typeface counts as normal, so only a bold face passes.
        assertEquals(Typeface.BOLD, title.typeface?.style ?: Typeface.NORMAL)
        assertEquals("Old", recycler.getChildAt(1).findViewById<TextView>(R.id.notification_title).text.toString())

        first.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GenericWebViewActivity::class.java.name, started.component!!.className)
        waitFor { database.sdmDao.getNotifications().first { it.id == 2L }.isRead }
        // Row 1 was stored as read already, so this holds once row 2 has been marked.
        assertTrue(database.sdmDao.getNotifications().all { it.isRead })
    }

    @Test
    fun emptyInboxShowsTheEmptyState() {
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val emptyState = activity.findViewById<android.view.View>(R.id.notifications_empty_state)
        // The empty state shows only after the empty load returns, hence the wait.
        waitFor { emptyState.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, emptyState.visibility)
    }
}
