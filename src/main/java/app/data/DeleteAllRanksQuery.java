/*
 * Reusable Room statement that empties rank_table; it takes no arguments, and
 * RankDaoImpl.fetchUser runs it inside a transaction.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllRanksQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM rank_table";
    }

    public DeleteAllRanksQuery(RoomDatabase database) {
        super(database);
    }
}
