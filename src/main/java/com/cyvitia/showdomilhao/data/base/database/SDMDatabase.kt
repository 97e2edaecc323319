/*
 * Abstract Room database whose only member is the SdmDao for local storage.
 */
package com.cyvitia.showdomilhao.data.base.database

import androidx.room.RoomDatabase
import com.cyvitia.showdomilhao.storage.local.dao.SdmDao

abstract class SDMDatabase : RoomDatabase() {

    abstract val sdmDao: SdmDao
}
