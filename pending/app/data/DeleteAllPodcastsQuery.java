package app.data;

import app.database.RoomDatabase;
import app.database.SharedSQLiteStatement;

/**
 * Empties the Podcast table. It takes no arguments, so there is nothing to bind.
 */
public final class DeleteAllPodcastsQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM Podcast";
    }

    public DeleteAllPodcastsQuery(RoomDatabase database) {
        super(database);
    }
}
