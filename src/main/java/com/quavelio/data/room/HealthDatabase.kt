/*
 * Declares the app's Room database, which exposes two data access objects and a factory that opens
 * the database file. A database at schema version 1 is moved to version 2 by creating the Podcast
 * table. Any version change without a migration path drops and recreates the data. Each call to
 * getInstance builds a new database object.
 */
package com.quavelio.data.room

import app.data.AccountRepository
import app.data.DataRepository
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class HealthDatabase : RoomDatabase() {
    companion object {
        // Schema version 1 to 2: adds the Podcast table
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Column names, types and nullability must match what Room expects for the Podcast
                // table, or validation after the migration fails. Booleans are stored as INTEGER
                // and doubles as REAL. IF NOT EXISTS keeps a second run from failing.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `Podcast` (" +
                            "`id` TEXT NOT NULL, " +
                            "`title` TEXT NOT NULL, " +
                            "`description` TEXT, " +
                            "`shortDescription` TEXT, " +
                            "`bannerImage` TEXT, " +
                            "`category` INTEGER NOT NULL, " +
                            "`value` INTEGER NOT NULL, " +
                            "`podcastUrl` TEXT NOT NULL, " +
                            "`duration` TEXT NOT NULL, " +
                            "`isClaimed` INTEGER NOT NULL, " +
                            "`isPlaying` INTEGER NOT NULL, " +
                            "`durationInSeconds` REAL NOT NULL, " +
                            "`watchedSeconds` REAL NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
            }
        }

        /**
         * Builds the "healthcare-db" database on the application context. An upgrade or downgrade
         * without a registered migration recreates the database, dropping its data.
         */
        fun getInstance(context: Context): HealthDatabase =
            Room.databaseBuilder(context.applicationContext, HealthDatabase::class.java, "healthcare-db")
                .addMigrations(MIGRATION_1_2)
                .fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
    }

    abstract fun podcastDao(): DataRepository

    abstract fun rankDao(): AccountRepository
}
