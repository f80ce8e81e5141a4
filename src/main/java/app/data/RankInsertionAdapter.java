/*
 * Lets Room write a Rank into rank_table, replacing any conflicting row. bind fills groupId then
 * Rank, the order the INSERT names them, and RankDaoImpl.updateAccount drives insert.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import rank.Rank;

public final class RankInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `rank_table` (`groupId`,`Rank`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Rank dataItemEntity = (Rank) entity;
        String str = dataItemEntity.getGroupId();
        // A missing group id is stored as SQL NULL rather than rejected.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        statement.bindLong(2, dataItemEntity.getRank());
    }

    public RankInsertionAdapter(RoomDatabase database, int i) {
        super(database);
    }
}
