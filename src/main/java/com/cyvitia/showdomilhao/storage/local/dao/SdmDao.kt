/*
 * Room DAO over notification_table: getNotifications returns all rows, newest created first;
 * markAsRead sets isRead to 1 on the row with that id and changes nothing if no row matches.
 */
package com.cyvitia.showdomilhao.storage.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.cyvitia.showdomilhao.data.notification.database.NotificationEntity

@Dao
interface SdmDao {

    @Query("SELECT * FROM notification_table ORDER BY created DESC")
    fun getNotifications(): List<NotificationEntity>

    @Query("UPDATE notification_table SET isRead = 1 WHERE id = :id")
    fun markAsRead(id: Long)
}
