package com.talderix.gooutdoors.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.db.LogEntry
import app.db.OfflineMapDao
import database.LicenseStore
import database.TrialData

/**
 * The app's Room database. It is opened on two files: "TrialCheckList" for the bird-trail
 * check list (orderDao) and "OfflineMapsDB" for the downloaded offline maps (offlineMapDao).
 */
@Database(entities = [TrialData::class, LogEntry::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun orderDao(): LicenseStore

    abstract fun offlineMapDao(): OfflineMapDao
}
