/*
 * Reusable Room statement that deletes rank_table rows matching one bound groupId;
 * RankDaoImpl.removeItem binds that value, null included.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRankByGroupIdQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM rank_table where groupId=?";
    }

    public DeleteRankByGroupIdQuery(RoomDatabase database) {
        super(database);
    }
}
