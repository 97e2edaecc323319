package com.cyvitia.showdomilhao.domain.repository

import com.cyvitia.showdomilhao.domain.model.LocalPushDays

/**
 * What the local pushes rest on: when the user first opened the app, last opened it and last
 * played (millis, negative when never recorded), and whether each push may still be shown.
 */
interface LocalPreferencesRepository {
    fun getUserName(): String
    fun getFirstTimeUserOpenedAppInMillis(): Long
    fun getLastOpenedDateInMillis(): Long
    fun getLastTimeUserPlayedInMillis(): Long
    /**
     * There is one flag per LocalPushDays entry. The push use cases call these methods directly
     * inside fromCallable and fromAction, so they run on whichever scheduler subscribes.
     */
    fun getShouldDisplayPush(pushType: LocalPushDays): Boolean
    fun setShouldDisplayPush(pushType: LocalPushDays, shouldDisplay: Boolean)
}
