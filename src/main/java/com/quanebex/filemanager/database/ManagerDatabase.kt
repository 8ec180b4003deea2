/*
 * Defines the Room database over the three file tables and builds it under a fixed file name.
 */
package com.quanebex.filemanager.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quanebex.filemanager.model.FileFavoriteModel
import com.quanebex.filemanager.model.FileScannedModel
import com.quanebex.filemanager.model.FileSpecialModel

/**
 * Version 1 with no migrations, and exportSchema false writes no schema file.
 */
@Database(
    entities = [FileFavoriteModel::class, FileSpecialModel::class, FileScannedModel::class],
    version = 1,
    autoMigrations = [],
    exportSchema = false
)

abstract class ManagerDatabase : RoomDatabase() {
    abstract fun launcherDao(): LauncherDao

    companion object {
        private const val DB_NAME = "file_manager"

        /**
         * Each call opens a new instance, and the Koin module keeps just one.
         * allowMainThreadQueries lets the blocking DAO calls run on the UI thread without Room
         * throwing.
         */
        fun createDatabase(context: Context): ManagerDatabase {
            return Room.databaseBuilder(
                context,
                ManagerDatabase::class.java,
                DB_NAME
            ).allowMainThreadQueries().build()
        }
    }
}
