package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets isPlaying only on the row whose id is bound at index 1. Other rows keep whatever flag they
 * had.
 */
public final class SetPodcastPlayingQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update Podcast set isPlaying = 1 where id = ?";
    }

    public SetPodcastPlayingQuery(RoomDatabase database) {
        super(database);
    }
}
