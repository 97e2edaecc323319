package com.cyvitia.showdomilhao.data.notification.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A notification the user received, kept for the inbox; [params] is the JSON object of its
 * parameters and [created] the time it arrived, in millis.
 */
@Entity(tableName = "notification_table")
data class NotificationEntity(
        @PrimaryKey val id: Long,
        val title: String,
        val message: String,
        val isRead: Boolean,
        val type: String,
        val params: String,
        val created: Long
)
