/*
 * Room data access for the Podcast table. Suspend members wrap their work in a Callable for
 * CoroutinesRoom and hand back, through the Continuation, either the result or the suspension
 * marker. Blocking members first assert that they are not inside a suspending transaction. Every
 * write goes through executeUpdate, which binds its arguments to one of the shared statements
 * built in the constructor, and every read maps rows through readPodcast. observePodcastItems is
 * the only member that keeps emitting: it reruns its query whenever the Podcast table changes.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.quavelio.data.room.HealthDatabase;
import com.quavelio.data.room.entities.PodcastEntity;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the Podcast table, in the same shape as RankDaoImpl: suspend members hand a Callable to
 * CoroutinesRoom, the others run on the calling thread.
 */
public final class PodcastDaoImpl implements DataRepository {
    /**
     * The one database that all statements and transactions here use; the statement wrappers below
     * are created against it once and reused on every call.
     */
    public final RoomDatabase database;
    public final PodcastInsertionAdapter podcastInsertionAdapter;
    public final ClaimPodcastQuery claimPodcastQuery;
    public final DeleteAllPodcastsQuery deleteAllPodcastsQuery;
    public final SetAllNotPlayingQuery setAllNotPlayingQuery;
    public final SetPodcastPlayingQuery setPodcastPlayingQuery;
    public final UpdatePodcastDurationQuery updatePodcastDurationQuery;
    public final UpdatePodcastWatchedSecondsQuery updatePodcastWatchedSecondsQuery;

    public PodcastDaoImpl(HealthDatabase database) {
        this.database = database;
        this.podcastInsertionAdapter = new PodcastInsertionAdapter(database, 1);
        this.claimPodcastQuery = new ClaimPodcastQuery(database);
        this.deleteAllPodcastsQuery = new DeleteAllPodcastsQuery(database);
        this.setAllNotPlayingQuery = new SetAllNotPlayingQuery(database);
        this.setPodcastPlayingQuery = new SetPodcastPlayingQuery(database);
        this.updatePodcastDurationQuery = new UpdatePodcastDurationQuery(database);
        this.updatePodcastWatchedSecondsQuery = new UpdatePodcastWatchedSecondsQuery(database);
    }

    /**
     * Runs a shared statement inside a transaction, binding each argument in order (a String or
     * null, or a Double), and always releases the statement.
     */
    private void executeUpdate(SharedSQLiteStatement query, Object... args) {
        // The shared statement is acquired here and handed back by the outer finally, whether the
        // update succeeds or throws.
        SupportSQLiteStatement statement = query.acquire();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                // SQLite parameters are 1-based, so args[0] binds to the first placeholder;
                // updatePodcastProgress passes (durationInSeconds, watchedSeconds, duration, id),
                // which land on placeholders 1 to 4 in that order.
                statement.bindNull(i + 1);
            } else if (arg instanceof Double) {
                // The double parameters of the blocking updates arrive here boxed as Double
                // through the varargs array.
                statement.bindDouble(i + 1, (Double) arg);
            } else {
                // Callers pass only String, null or Double; any other type would fail this cast
                // with ClassCastException.
                statement.bindString(i + 1, (String) arg);
            }
        }
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the change back.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            query.release(statement);
        }
    }

    /**
     * Reads the current cursor row; the column order of SELECT * does not matter.
     */
    private static PodcastEntity readPodcast(Cursor cursor) {
        // Indexes are looked up by name on each call, so submitForm repeats the lookups for every
        // row; a missing column throws rather than giving -1.
        int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        int shortDescription = CursorUtil.getColumnIndexOrThrow(cursor, "shortDescription");
        int bannerImage = CursorUtil.getColumnIndexOrThrow(cursor, "bannerImage");
        int category = CursorUtil.getColumnIndexOrThrow(cursor, "category");
        int value = CursorUtil.getColumnIndexOrThrow(cursor, "value");
        int podcastUrl = CursorUtil.getColumnIndexOrThrow(cursor, "podcastUrl");
        int duration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        int isClaimed = CursorUtil.getColumnIndexOrThrow(cursor, "isClaimed");
        int isPlaying = CursorUtil.getColumnIndexOrThrow(cursor, "isPlaying");
        int durationInSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "durationInSeconds");
        int watchedSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "watchedSeconds");
        // isClaimed and isPlaying are stored as integers: any non-zero value reads as true, and 0
        // reads as false.
        return new PodcastEntity(
                cursor.isNull(id) ? null : cursor.getString(id),
                cursor.isNull(title) ? null : cursor.getString(title),
                cursor.isNull(description) ? null : cursor.getString(description),
                cursor.isNull(shortDescription) ? null : cursor.getString(shortDescription),
                cursor.isNull(bannerImage) ? null : cursor.getString(bannerImage),
                cursor.getInt(category),
                cursor.getInt(value),
                cursor.isNull(podcastUrl) ? null : cursor.getString(podcastUrl),
                cursor.isNull(duration) ? null : cursor.getString(duration),
                cursor.getInt(isClaimed) != 0,
                cursor.getInt(isPlaying) != 0,
                cursor.getDouble(durationInSeconds),
                cursor.getDouble(watchedSeconds));
    }

    /**
     * Deletes every row of Podcast in one transaction.
     */
    @Override
    public final Object clearLocalPodcasts(Continuation<? super Unit> continuation) {
        // The true argument runs the Callable inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public final Unit call() {
                executeUpdate(deleteAllPodcastsQuery);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Emits the podcast currently marked as playing (null when none is) and again whenever the
     * Podcast table changes.
     */
    @Override
    public final Flow<PodcastEntity> observePodcastItems() {
        // Acquired once per flow and reused for every emission, because createFlow reruns the
        // Callable each time the Podcast table is invalidated; false means the reads are not
        // wrapped in a transaction.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM Podcast WHERE isPlaying = 1", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Podcast"}, new Callable<PodcastEntity>() {
            public final PodcastEntity call() {
                Cursor cursor = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    // setCurrentlyPlayed does not clear other rows, so two rows may have isPlaying
                    // = 1; only the first row the cursor returns is emitted, and an empty result
                    // emits null.
                    return cursor.moveToFirst() ? readPodcast(cursor) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is held for the flow's whole life and released only when this Callable
                // is garbage-collected.
                roomSqlQuery.release();
            }
        });
    }

    /**
     * Marks the podcast claimed, stopped and unwatched.
     */
    @Override
    public final Object claimPodcast(final String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public final Unit call() {
                // id fills the statement's single placeholder; a null id is bound as SQL NULL.
                executeUpdate(claimPodcastQuery, id);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Clears isPlaying on every row.
     */
    @Override
    public final Object clearCurrentlyPlayed(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public final Unit call() {
                executeUpdate(setAllNotPlayingQuery);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Returns every stored podcast.
     */
    @Override
    public final Object submitForm(Continuation<? super List<PodcastEntity>> continuation) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM Podcast", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<PodcastEntity>>() {
            public final List<PodcastEntity> call() {
                Cursor cursor = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    // Sized from the row count; an empty table yields an empty list, never null.
                    List<PodcastEntity> podcasts = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        podcasts.add(readPodcast(cursor));
                    }
                    return podcasts;
                } finally {
                    cursor.close();
                    // Released after the single run, unlike the flow's query, which must survive
                    // reruns.
                    roomSqlQuery.release();
                }
            }
        }, continuation);
    }

    /**
     * Sets the length and progress of one podcast.
     */
    @Override
    public final void updatePodcastProgress(double durationInSeconds, double watchedSeconds, String duration, String id) {
        // Blocking member: Room throws here if the call comes from inside a suspending
        // transaction, so it must not be called from within a withTransaction block.
        database.assertNotSuspendingTransaction();
        executeUpdate(updatePodcastDurationQuery, durationInSeconds, watchedSeconds, duration, id);
    }

    /**
     * Sets isPlaying on one podcast; other rows keep their flag.
     */
    @Override
    public final void setCurrentlyPlayed(String id) {
        database.assertNotSuspendingTransaction();
        executeUpdate(setPodcastPlayingQuery, id);
    }

    /**
     * Inserts the podcasts in one transaction, replacing rows with the same id.
     */
    @Override
    public final void saveItems(ArrayList<PodcastEntity> items) {
        // If any insert throws, the transaction ends without success and none of the batch is
        // kept.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            podcastInsertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the podcast with the given id, or null when there is none.
     */
    @Override
    public final Object saveRequest(final String id, Continuation<? super PodcastEntity> continuation) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM Podcast WHERE id = ?", 1);
        // In SQL, id = NULL is never true, so a null id always makes the query return null.
        if (id == null) {
            roomSqlQuery.bindNull(1);
        } else {
            roomSqlQuery.bindString(1, id);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<PodcastEntity>() {
            public final PodcastEntity call() {
                Cursor cursor = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    return cursor.moveToFirst() ? readPodcast(cursor) : null;
                } finally {
                    cursor.close();
                    // Released in the finally block, so the acquired query goes back to Room even
                    // if reading the row throws.
                    roomSqlQuery.release();
                }
            }
        }, continuation);
    }

    /**
     * Sets only the watched seconds of one podcast.
     */
    @Override
    public final void updateRequestLocation(double watchedSeconds, String id) {
        database.assertNotSuspendingTransaction();
        // watchedSeconds binds to the first placeholder and id to the second.
        executeUpdate(updatePodcastWatchedSecondsQuery, watchedSeconds, id);
    }
}
