/*
 * Stores and reads promo rows in a Room database. The constructor builds statement objects bound
 * to the given database, and the insertion adapter maps each PromoEntity field to one of ten
 * positional parameters of an INSERT OR REPLACE. fetchEpisodes runs a SELECT filtered by target
 * channel on Room's coroutine executor and rebuilds one PromoEntity per row, passing the columns
 * in the order the entity constructor expects. The static getDatabase accessor lets the anonymous
 * query callable reach the database field.
 */
package app.repository;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.promo2.PromoEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class PromoDaoImpl implements PodcastListSource {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PromoEntity> promoInsertionAdapter;
    public final SharedSQLiteStatement promoDeleteAdapter;

    public PromoDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter prepares its statement from createQuery and calls bind once per entity. The
        // parameter numbers 1 to 10 must stay in step with the column list in createQuery.
        this.promoInsertionAdapter = new EntityInsertionAdapter<PromoEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, PromoEntity entity) {
                // A nullable text field binds NULL through bindNull rather than going through
                // bindString, and the same pattern repeats for every String field below.
                if (entity.getPromoId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getPromoId());
                }
                if (entity.getTargetChannelId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getTargetChannelId());
                }
                if (entity.getChannelId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getChannelId());
                }
                if (entity.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getTitle());
                }
                if (entity.getSubtitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getSubtitle());
                }
                if (entity.getCtaLabel() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getCtaLabel());
                }
                // The three int counters are widened to long and always bound, so this adapter
                // never writes NULL into these columns.
                stmt.bindLong(7, entity.getMaximumViewsPerDay());
                stmt.bindLong(8, entity.getMaximumViewsTotal());
                stmt.bindLong(9, entity.getPrintPercentage());
                if (entity.getPromotedChannelImageUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getPromotedChannelImageUrl());
                }
            }

            @Override
            public String createQuery() {
                // If a new row conflicts with an existing one on a primary key or unique
                // constraint, SQLite deletes the old row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `promo` (`promoId`,`targetChannelId`,`channelId`,`title`,`subtitle`,`ctaLabel`,`maximumViewsPerDay`,`maximumViewsTotal`,`printPercentage`,`promotedChannelImageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.promoDeleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM promo";
            }
        };
    }

    /**
     * No type converters are needed, because every column maps directly to a String or an int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Follows the Kotlin suspend convention: the Continuation receives the list, and the returned
     * Object is either the result itself or the coroutine-suspended marker.
     */
    @Override
    public Object fetchEpisodes(String targetChannelId, Continuation<? super List<PromoEntity>> $completion) {
        // Acquires a pooled statement with one parameter. The finally block below releases it, so
        // it must not be used again after the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM promo \n            WHERE targetChannelId = ?\n        ", 1);
        // A null channel binds NULL, and because targetChannelId = NULL is never true in SQL, that
        // call returns an empty list.
        if (targetChannelId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, targetChannelId);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument runs the query outside a transaction. The callable executes on Room's
        // background executor and resumes the caller with its result.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<PromoEntity>>() {
            @Override
            public List<PromoEntity> call() {
                RoomSQLiteQuery roomSQLiteQuery = _statement;
                Cursor _cursor = DBUtil.query(PromoDaoImpl.getDatabase(PromoDaoImpl.this), roomSQLiteQuery, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. If a column is
                    // missing, the lookup throws IllegalArgumentException rather than reading the
                    // wrong data.
                    int _cursorIndexOfPromoId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoId");
                    int _cursorIndexOfTargetChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetChannelId");
                    int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
                    int _cursorIndexOfCtaLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "ctaLabel");
                    int _cursorIndexOfMaximumViewsPerDay = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumViewsPerDay");
                    int _cursorIndexOfMaximumViewsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "maximumViewsTotal");
                    int _cursorIndexOfPrintPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "printPercentage");
                    int _cursorIndexOfPromotedChannelImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promotedChannelImageUrl");
                    // The list is sized to the row count so it never grows. Zero rows give an
                    // empty list, never null.
                    ArrayList<PromoEntity> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpPromoId = _cursor.isNull(_cursorIndexOfPromoId) ? null : _cursor.getString(_cursorIndexOfPromoId);
                        String _tmpTargetChannelId = _cursor.isNull(_cursorIndexOfTargetChannelId) ? null : _cursor.getString(_cursorIndexOfTargetChannelId);
                        String _tmpChannelId = _cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpSubtitle = _cursor.isNull(_cursorIndexOfSubtitle) ? null : _cursor.getString(_cursorIndexOfSubtitle);
                        String _tmpCtaLabel = _cursor.isNull(_cursorIndexOfCtaLabel) ? null : _cursor.getString(_cursorIndexOfCtaLabel);
                        // Integer columns are read without a null check, which matches the adapter
                        // always binding them.
                        int _tmpMaximumViewsPerDay = _cursor.getInt(_cursorIndexOfMaximumViewsPerDay);
                        int _tmpMaximumViewsTotal = _cursor.getInt(_cursorIndexOfMaximumViewsTotal);
                        int _tmpPrintPercentage = _cursor.getInt(_cursorIndexOfPrintPercentage);
                        String _tmpPromotedChannelImageUrl = _cursor.isNull(_cursorIndexOfPromotedChannelImageUrl) ? null : _cursor.getString(_cursorIndexOfPromotedChannelImageUrl);
                        PromoEntity promoEntity = new PromoEntity(_tmpPromoId, _tmpTargetChannelId, _tmpChannelId, _tmpTitle, _tmpSubtitle, _tmpCtaLabel, _tmpMaximumViewsPerDay, _tmpMaximumViewsTotal, _tmpPrintPercentage, _tmpPromotedChannelImageUrl);
                        arrayList.add(promoEntity);
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                    roomSQLiteQuery.release();
                }
            }
        }, $completion);
    }

    // Gives the query callables access to the database.
    public static RoomDatabase getDatabase(PromoDaoImpl dao) {
        return dao.database;
    }
}
