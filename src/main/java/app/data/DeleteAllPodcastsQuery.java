/*
 * Reusable Room statement that deletes every row of the Podcast table; it has no placeholders to
 * bind.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllPodcastsQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM Podcast";
    }

    public DeleteAllPodcastsQuery(RoomDatabase database) {
        super(database);
    }
}
