package com.cyvitia.showdomilhao.storage.local.preferences

import android.content.Context
import com.cyvitia.showdomilhao.domain.model.LocalPushDays
import com.cyvitia.showdomilhao.domain.repository.LocalPreferencesRepository
import org.json.JSONObject

/**
 * The local push dates and flags in their own preferences file; the user's name comes from the
 * signed-in user kept in the session preferences.
 */
class LocalPreferencesRepositoryImpl(context: Context) : LocalPreferencesRepository {

    private val preferences = context.getSharedPreferences("LocalPushPrefs", Context.MODE_PRIVATE)
    private val sessionPreferences = context.getSharedPreferences("SessionPrefs", Context.MODE_PRIVATE)

    /**
     * Empty string when no user is stored or the stored JSON has no name; malformed stored JSON
     * makes JSONObject throw.
     */
    override fun getUserName(): String =
            sessionPreferences.getString("LOGGED_USER", null)?.let { JSONObject(it).optString("name") } ?: ""

    /**
     * -1 means never recorded; the same holds for the two getters below.
     */
    override fun getFirstTimeUserOpenedAppInMillis(): Long = preferences.getLong(FIRST_OPENED, -1)

    override fun getLastOpenedDateInMillis(): Long = preferences.getLong(LAST_OPENED, -1)

    override fun getLastTimeUserPlayedInMillis(): Long = preferences.getLong(LAST_PLAYED, -1)

    /**
     * The key is SHOULD_DISPLAY_PUSH_ followed by the enum name, so renaming a constant resets its
     * flag to true.
     */
    override fun getShouldDisplayPush(pushType: LocalPushDays): Boolean =
            preferences.getBoolean(SHOULD_DISPLAY + pushType.name, true)

    override fun setShouldDisplayPush(pushType: LocalPushDays, shouldDisplay: Boolean) {
        preferences.edit().putBoolean(SHOULD_DISPLAY + pushType.name, shouldDisplay).apply()
    }

    /**
     * Called where the user opens the app (the splash): keeps the first opening and the last one.
     */
    fun appOpened(nowInMillis: Long) {
        val editor = preferences.edit().putLong(LAST_OPENED, nowInMillis)
        // FIRST_OPENED is written only once; later openings only move LAST_OPENED.
        if (!preferences.contains(FIRST_OPENED)) editor.putLong(FIRST_OPENED, nowInMillis)
        // Both keys go in one edit, written asynchronously.
        editor.apply()
    }

    /**
     * Called when a game starts.
     */
    fun userPlayed(nowInMillis: Long) {
        preferences.edit().putLong(LAST_PLAYED, nowInMillis).apply()
    }

    companion object {
        const val FIRST_OPENED = "FIRST_TIME_USER_OPENED_APP"
        const val LAST_OPENED = "LAST_OPENED_DATE"
        const val LAST_PLAYED = "LAST_TIME_USER_PLAYED"
        const val SHOULD_DISPLAY = "SHOULD_DISPLAY_PUSH_"
    }
}
