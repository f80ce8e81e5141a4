package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Only watchedSeconds changes. The new value binds at index 1 and the row id at index 2.
 */
public final class UpdatePodcastWatchedSecondsQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return " update Podcast set watchedSeconds = ? where id = ?";
    }

    public UpdatePodcastWatchedSecondsQuery(RoomDatabase database) {
        super(database);
    }
}
