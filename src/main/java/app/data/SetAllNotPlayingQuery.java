package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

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
