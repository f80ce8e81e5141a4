package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Placeholders bind in order: durationInSeconds, watchedSeconds, duration, then the row id at
 * index 4.
 */
public final class UpdatePodcastDurationQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update Podcast set durationInSeconds = ?, watchedSeconds = ?, duration = ? where id = ?";
    }

    public UpdatePodcastDurationQuery(RoomDatabase database) {
        super(database);
    }
}
