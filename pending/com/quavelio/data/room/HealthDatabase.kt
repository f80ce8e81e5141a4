package com.quavelio.data.room

import app.data.AccountRepository
import app.data.DataRepository
import app.database.t_2
import i7.a_2

/**
 * Exposes the data and account repositories.
 */
abstract class HealthDatabase : t_2() {
    companion object {
        // Schema version 1 to 2: adds the Podcast table
        val MIGRATION_1_2 = object : a_2(1, 2) {
            override fun a(database: n7.c_2) {
                // Column types and nullability must match PodcastEntity, with Booleans stored as
                // INTEGER and Doubles as REAL. IF NOT EXISTS keeps a rerun from failing when the
                // table already exists.
                database.v(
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
    }

    abstract fun dataRepository(): DataRepository

    abstract fun accountRepository(): AccountRepository
}
