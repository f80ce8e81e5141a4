/*
 * Reusable Room update that marks one Podcast row claimed, stops it playing and resets
 * watchedSeconds to zero for the id the caller binds.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClaimPodcastQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return " update Podcast set isClaimed = 1, isPlaying = 0, watchedSeconds = 0.0 where id = ?";
    }

    public ClaimPodcastQuery(RoomDatabase database) {
        super(database);
    }
}
