package app.data;

import app.database.RoomDatabase;
import app.database.SharedSQLiteStatement;

/**
 * Clears isPlaying on every Podcast row. There are no placeholders, so nothing needs binding.
 */
public final class SetAllNotPlayingQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "update Podcast set isPlaying = 0";
    }

    public SetAllNotPlayingQuery(RoomDatabase database) {
        super(database);
    }
}
