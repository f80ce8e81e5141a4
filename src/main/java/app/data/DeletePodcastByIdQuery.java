/*
 * Reusable Room statement that deletes the Podcast row whose id matches its single placeholder; no
 * other rows change.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeletePodcastByIdQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM Podcast WHERE id =?";
    }

    public DeletePodcastByIdQuery(RoomDatabase database) {
        super(database);
    }
}
