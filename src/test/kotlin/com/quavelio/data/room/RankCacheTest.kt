/*
 * Runs the rank DAO against the app's Room database: updateAccount keeps one rank per group,
 * removeItem drops only the named group, and fetchUser is expected to remove what remains.
 */
package com.quavelio.data.room

import com.quavelio.testing.AppTest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rank.Rank

/** The leaderboard keeps the user's last rank per group in the app's Room database. */
@RunWith(RobolectricTestRunner::class)
class RankCacheTest : AppTest() {
    private val db = HealthDatabase.getInstance(ApplicationProvider.getApplicationContext<Application>())
    private val ranks = db.rankDao()

    @After
    fun close() = db.close()

    @Test
    fun aNewRankReplacesTheGroupsOldOneAndIsRemovedWithIt() = runBlocking {
        ranks.updateAccount(Rank("group-1", 7))
        // Group-1 is written again with 3, and the lookup below must return 3, not 7, so a second
        // write replaces the row.
        ranks.updateAccount(Rank("group-1", 3))
        ranks.updateAccount(Rank("group-2", 5))
        assertEquals(Rank("group-1", 3), ranks.findItem("group-1"))

        ranks.removeItem("group-1")
        assertNull(ranks.findItem("group-1"))
        assertEquals(Rank("group-2", 5), ranks.findItem("group-2"))

        // After group-1's removal only group-2 is left, so its null lookup shows fetchUser cleared
        // it.
        ranks.fetchUser()
        assertNull(ranks.findItem("group-2"))
    }
}
