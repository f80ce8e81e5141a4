/*
 * Carries out rank_table reads and writes for the AccountRepository interface as Room coroutine
 * work. Each call hands a Callable and the caller's continuation to CoroutinesRoom.execute and
 * returns whatever that returns. The constructor builds two shared delete statements and an
 * insertion adapter over one database. The delete methods acquire their statement, run it inside a
 * transaction and release it in finally; updateAccount inserts through the adapter in a
 * transaction; findItem binds a pooled query and maps at most one row to a Rank.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.quavelio.data.room.HealthDatabase;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import rank.Rank;

import java.util.concurrent.Callable;

public final class RankDaoImpl implements AccountRepository {
    /**
     * The single database every statement and adapter here was built on; transactions are opened
     * and closed on it.
     */
    public final RoomDatabase database;
    public final DeleteAllRanksQuery deleteAllRanksQuery;
    public final DeleteRankByGroupIdQuery deleteRankByGroupIdQuery;
    public final RankInsertionAdapter rankInsertionAdapter;

    public RankDaoImpl(HealthDatabase database) {
        this.database = database;
        this.rankInsertionAdapter = new RankInsertionAdapter(database, 1);
        this.deleteRankByGroupIdQuery = new DeleteRankByGroupIdQuery(database);
        this.deleteAllRanksQuery = new DeleteAllRanksQuery(database);
    }

    @Override
    public final Object fetchUser(Continuation<? super Unit> continuation) {
        // The true flag has Room run the Callable in a transaction context, as this call writes.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            public final Unit call() {
                RankDaoImpl dao = RankDaoImpl.this;
                // fetchUser returns no data: it deletes every row of rank_table and resolves to
                // Unit.
                SharedSQLiteStatement deleteAllQuery = dao.deleteAllRanksQuery;
                RoomDatabase database = dao.database;
                // acquire hands out the statement the shared object keeps; the outer finally
                // releases it even when the delete throws, so later callers can reuse it.
                SupportSQLiteStatement statement2 = deleteAllQuery.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        // Reached only when the delete succeeds; if it throws, endTransaction
                        // rolls the deletion back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllQuery.release(statement2);
                }
            }
        }, continuation);
    }

    /**
     * Deletes the rank_table rows for one groupId inside a write transaction and resolves to Unit.
     */
    @Override
    public final Object removeItem(final String groupId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                RankDaoImpl dao = RankDaoImpl.this;
                SharedSQLiteStatement deleteRankByGroupIdQuery = dao.deleteRankByGroupIdQuery;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement statement2 = deleteRankByGroupIdQuery.acquire();
                // The group id is bound before the transaction opens; a null id binds SQL NULL,
                // and since groupId = NULL matches nothing in SQL, that call deletes no rows.
                String str = groupId;
                if (str == null) {
                    statement2.bindNull(1);
                } else {
                    statement2.bindString(1, str);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteRankByGroupIdQuery.release(statement2);
                }
            }
        }, continuation);
    }

    @Override
    public final Object findItem(final String groupId, Continuation<? super Rank> continuation) {
        // The pooled query is acquired and bound on the calling thread, then released in the
        // Callable's finally once the cursor is done.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM rank_table WHERE groupId =? ", 1);
        String str = "groupId";
        if (groupId == null) {
            roomSqlQuery.bindNull(1);
        } else {
            roomSqlQuery.bindString(1, groupId);
        }
        // false means this read needs no transaction; the CancellationSignal lets Room abort the
        // query when the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Rank>() {
            public final Rank call() {
                RoomDatabase database = RankDaoImpl.this.database;
                RoomSQLiteQuery query = roomSqlQuery;
                Rank rank = null;
                Cursor query2 = DBUtil.query(database, query, false, null);
                try {
                    // Columns are found by the names groupId and Rank; if either is missing, the
                    // lookup throws before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, str);
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "Rank");
                    // Only the first row is mapped; with no match rank stays null, so the call
                    // resolves to null. A NULL groupId column becomes a null string, while Rank is
                    // read with getInt.
                    if (query2.moveToFirst()) {
                        rank = new Rank(query2.isNull(columnIndexOrThrow) ? null : query2.getString(columnIndexOrThrow), query2.getInt(columnIndexOrThrow2));
                    }
                    return rank;
                } finally {
                    // The cursor is closed and the query returned to its pool even when mapping
                    // throws.
                    query2.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateAccount(final Rank rank, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            public final Unit call() {
                RankDaoImpl dao = RankDaoImpl.this;
                RoomDatabase database = dao.database;
                // Begin, mark successful, end: if insert throws, setTransactionSuccessful is
                // skipped and the insert is rolled back.
                database.beginTransaction();
                try {
                    // The adapter's INSERT OR REPLACE overwrites a row that conflicts on a unique
                    // key instead of failing.
                    dao.rankInsertionAdapter.insert(rank);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
