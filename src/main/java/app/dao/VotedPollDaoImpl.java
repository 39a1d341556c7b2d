/*
 * Stores and reads poll votes in the voted_polls table through Room, as suspend-style methods that
 * take a Continuation and hand their work to CoroutinesRoom. The constructor prepares a reusable
 * insert statement, whose bind method maps a PollEntity onto the three columns, and a shared
 * statement that empties the table. saveProfile wraps a single insert in a write transaction.
 * loadProfile builds a parameterized query, reads it through a cursor and maps at most one row
 * back to a PollEntity, or returns null when no row matches.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.PollEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VotedPollDaoImpl implements ProfileRepository {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PollEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public VotedPollDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<PollEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PollEntity voteRequiredPoll) {
                // A missing id is bound as SQL NULL; positions 1, 2 and 3 must match the column
                // order listed in createQuery below.
                if (voteRequiredPoll.getPollId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, voteRequiredPoll.getPollId());
                }
                if (voteRequiredPoll.getOptionId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, voteRequiredPoll.getOptionId());
                }
                // timeVoted is a primitive long, so unlike the two strings it needs no null
                // branch.
                supportSQLiteStatement.bindLong(3, voteRequiredPoll.getTimeVoted());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with a table constraint replace the
                // existing row instead of aborting.
                return "INSERT OR REPLACE INTO `voted_polls` (`pollId`,`optionId`,`timeVoted`) VALUES (?,?,?)";
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With no WHERE clause this statement removes every row in the table.
                return "DELETE FROM voted_polls";
            }
        };
    }

    /**
     * Every column maps to a String or long, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // app.dao.ProfileRepository
    public Object saveProfile(final PollEntity voteRequiredPoll, Continuation<? super Unit> continuation) {
        // true sends the callable to Room's transaction executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                VotedPollDaoImpl.this.database.beginTransaction();
                try {
                    VotedPollDaoImpl.this.insertionAdapter.insert(voteRequiredPoll);
                    // Without this mark, endTransaction in the finally block rolls the insert back
                    // instead of committing it.
                    VotedPollDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs even when insert throws; in that case the transaction ends unmarked and
                    // is rolled back.
                    VotedPollDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.dao.ProfileRepository
    public Object loadProfile(String pollId, Continuation<? super PollEntity> continuation) {
        // The argument count 1 matches the single placeholder; the pooled query object must be
        // released once it has been used.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM voted_polls where pollId = ?", 1);
        if (pollId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pollId);
        }
        // false means no transaction is needed for this read; the cancellation signal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<PollEntity>() {
            @Override // java.util.concurrent.Callable
            public PollEntity call() {
                PollEntity voteRequiredPoll;
                Cursor cursor = DBUtil.query(VotedPollDaoImpl.this.database, query, false, null);
                try {
                    // Indices are looked up by column name and throw if a column is absent, so the
                    // mapping below does not depend on column order.
                    int pollIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pollId");
                    int optionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "optionId");
                    int timeVotedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeVoted");
                    // Only the first row is read: an empty cursor, for example a pollId with no
                    // stored vote, yields null, and any further matching rows are ignored.
                    if (cursor.moveToFirst()) {
                        voteRequiredPoll = new PollEntity(cursor.isNull(pollIdIndex) ? null : cursor.getString(pollIdIndex), cursor.isNull(optionIdIndex) ? null : cursor.getString(optionIdIndex), cursor.getLong(timeVotedIndex));
                    } else {
                        voteRequiredPoll = null;
                    }
                    return voteRequiredPoll;
                } finally {
                    // Both close and release happen in finally, so the cursor and the pooled query
                    // are freed whether mapping succeeds or throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
