/*
 * Implements SleepDao on top of a RoomDatabase, so every public method takes a Continuation,
 * returns Object and hands its work to CoroutinesRoom.execute as a Callable. Writes go through
 * insert, update and delete adapters or two shared delete statements, all built once in the
 * constructor and reused by every call. Reads build a pooled RoomSQLiteQuery and bind its
 * arguments on the calling side, then map cursor rows to SleepRecord, SleepPhoto or a Long, and
 * release the query in a finally block. The two reads that return SleepWithPhotos first collect
 * the sleep ids they found, fill per-id photo lists through the private relation fetcher, and then
 * walk the same cursor a second time to pair each sleep with its list.
 */
package app.baby.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sleep.SleepPhoto;
import app.sleep.SleepRecord;
import app.sleep.SleepWithPhotos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the sleep and sleep_photo tables. Every write runs in its own transaction; reads
 * with photos load them with a second IN query keyed by sleep_id, in the same transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDaoImpl implements SleepDao {
  // The database every Callable runs against. It also supplies the transaction calls that each
  // write, and each read with photos, wraps around its statement.
  private final RoomDatabase __db;

  // Writes one whole sleep row per entity. Its bind order must match the column list in its own
  // createQuery.
  private final EntityInsertionAdapter<SleepRecord> __insertionAdapterOfSleepRecord;

  // Inserts photo rows. Unlike the sleep insert, it lets SQLite pick photo_id when the entity's id
  // is 0.
  private final EntityInsertionAdapter<SleepPhoto> __insertionAdapterOfSleepPhoto;

  // Deletes a sleep row by the entity's sleep_id. The other fields of the entity are never bound.
  private final EntityDeletionOrUpdateAdapter<SleepRecord> __deletionAdapterOfSleepRecord;

  // Rewrites every column of the sleep row whose sleep_id equals the entity's.
  private final EntityDeletionOrUpdateAdapter<SleepRecord> __updateAdapterOfSleepRecord;

  // Rewrites every column of the photo row whose photo_id equals the entity's.
  private final EntityDeletionOrUpdateAdapter<SleepPhoto> __updateAdapterOfSleepPhoto;

  // A pooled statement for deleting a sleep by its id alone. Each acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSleepById;

  // A pooled statement that removes every photo row of one sleep.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSleepPhotos;

  // Adapters and shared statements are built once and reused by every call on this instance.
  public SleepDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The five binds below fill the placeholders in the order of the column list, so a column
    // added to the query needs a matching bind at the same position.
    this.__insertionAdapterOfSleepRecord = new EntityInsertionAdapter<SleepRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // sleep_id is not generated: it is written exactly as given, 0 included. A row with the
        // same id aborts the statement.
        return "INSERT OR ABORT INTO `sleep` (`sleep_id`,`baby_id`,`start_time`,`end_time`,`total_time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SleepRecord entity) {
        // Every field is bound as a long, so a sleep row never gets a NULL from this adapter.
        statement.bindLong(1, entity.getSleepId());
        statement.bindLong(2, entity.getBabyId());
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getEndTime());
        statement.bindLong(5, entity.getTotalTime());
      }
    };
    // Its bind writes photo_id last, because the fourth placeholder is the one wrapped in nullif.
    this.__insertionAdapterOfSleepPhoto = new EntityInsertionAdapter<SleepPhoto>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // photo_id 0 is written as NULL, so SQLite assigns the next id; any other value is
        // written as given.
        return "INSERT OR ABORT INTO `sleep_photo` (`sleep_id`,`photo_path`,`sort`,`photo_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SleepPhoto entity) {
        statement.bindLong(1, entity.getSleepId());
        // A null path is bound with bindNull explicitly rather than passed to bindString, so the
        // stored column is SQL NULL.
        if (entity.getPhotoPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPhotoPath());
        }
        statement.bindLong(3, entity.getSort());
        // For an entity whose photoId is 0, this value becomes NULL through nullif and SQLite
        // assigns the id; for 7 the row is written with photo_id 7.
        statement.bindLong(4, entity.getPhotoId());
      }
    };
    // Used by deleteSleep. The entity is matched only by its key, so a SleepRecord whose other
    // fields are stale still deletes the row.
    this.__deletionAdapterOfSleepRecord = new EntityDeletionOrUpdateAdapter<SleepRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the primary key of the given entity is used to find the row.
        return "DELETE FROM `sleep` WHERE `sleep_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SleepRecord entity) {
        statement.bindLong(1, entity.getSleepId());
      }
    };
    // Both the SET list and the WHERE clause take sleep_id from the same entity, so this update
    // never moves a row to another id.
    this.__updateAdapterOfSleepRecord = new EntityDeletionOrUpdateAdapter<SleepRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint failure undo this statement and throw, and the surrounding
        // transaction is then rolled back.
        return "UPDATE OR ABORT `sleep` SET `sleep_id` = ?,`baby_id` = ?,`start_time` = ?,`end_time` = ?,`total_time` = ? WHERE `sleep_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SleepRecord entity) {
        statement.bindLong(1, entity.getSleepId());
        statement.bindLong(2, entity.getBabyId());
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getEndTime());
        statement.bindLong(5, entity.getTotalTime());
        // The last parameter is the WHERE key, the entity's own sleep_id. No matching row means
        // nothing is changed.
        statement.bindLong(6, entity.getSleepId());
      }
    };
    // Here photo_id is bound as given, with no nullif, so an entity still holding 0 matches only a
    // row whose photo_id is 0.
    this.__updateAdapterOfSleepPhoto = new EntityDeletionOrUpdateAdapter<SleepPhoto>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `sleep_photo` SET `sleep_id` = ?,`photo_path` = ?,`sort` = ?,`photo_id` = ? WHERE `photo_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SleepPhoto entity) {
        statement.bindLong(1, entity.getSleepId());
        // The same null handling as the photo insert, so a null path clears the stored path.
        if (entity.getPhotoPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPhotoPath());
        }
        statement.bindLong(3, entity.getSort());
        statement.bindLong(4, entity.getPhotoId());
        // The last parameter is the WHERE key, the entity's own photo_id. No matching row means
        // nothing is changed.
        statement.bindLong(5, entity.getPhotoId());
      }
    };
    // Backs deleteSleepById. It removes the sleep row only and does not touch sleep_photo.
    this.__preparedStmtOfDeleteSleepById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from sleep where sleep_id = ?";
        return _query;
      }
    };
    // Backs deleteSleepPhotos. Every photo row with the given sleep_id goes, and if none has it,
    // nothing changes.
    this.__preparedStmtOfDeleteSleepPhotos = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from sleep_photo where sleep_id = ?";
        return _query;
      }
    };
  }

  // The sleep is written inside an explicit transaction on the write path, since the second
  // argument to execute is true.
  @Override
  public Object insertSleep(final SleepRecord modelSleep,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction commits only once setTransactionSuccessful has run. If the insert
        // throws, endTransaction in finally rolls back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          // A sleep_id already in the table makes the OR ABORT insert fail with a constraint
          // exception, so nothing is written.
          __insertionAdapterOfSleepRecord.insert(modelSleep);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates the sleep row that has the entity's sleep_id, inside its own transaction.
  @Override
  public Object updateSleep(final SleepRecord modelSleep,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows that handle returns is dropped, so updating an id that has
          // no row finishes without error.
          __updateAdapterOfSleepRecord.handle(modelSleep);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sleeps whose start or end lies in [startTime, endTime), oldest start first.
  @Override
  public Object getSleepsBetween(final long babyId, final long startTime, final long endTime,
      final Continuation<? super List<SleepRecord>> $completion) {
    // A sleep matches when its start or its end lies in the range. For the range 100 to 200, a
    // sleep from 50 to 150 matches by its end, and one from 150 to 250 matches by its start. One
    // from 50 to 250 matches by neither test, so it is not returned.
    final String _sql = "select * from sleep where baby_id = ? and ((start_time>=? and start_time < ?) or (end_time>=? and end_time < ?)) order by start_time asc";
    // The 5 is the number of placeholders. The pooled query is released in the finally block of
    // the Callable, after the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Placeholders are positional, so startTime and endTime are each bound twice: positions 2 and
    // 3 test start_time, and positions 4 and 5 test end_time.
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, endTime);
    // The signal is handed to execute, which lets cancelling the coroutine cancel the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single SELECT needs no transaction, so this read does not open one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SleepRecord>>() {
      @Override
      @NonNull
      public List<SleepRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is looked up by name once, before the loop, and the lookup throws if the
          // sleep table lacks the column.
          final int _cursorIndexOfSleepId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          // The list is presized to the row count. An empty result gives an empty list, never
          // null.
          final List<SleepRecord> _result = new ArrayList<SleepRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SleepRecord _item;
            final long _tmpSleepId;
            _tmpSleepId = _cursor.getLong(_cursorIndexOfSleepId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final long _tmpTotalTime;
            _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
            _item = new SleepRecord(_tmpSleepId,_tmpBabyId,_tmpStartTime,_tmpEndTime,_tmpTotalTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool. Both steps run even when
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Latest by end_time; null when the baby has no sleeps.
  @Override
  public Object getLatestSleepByBaby(final long babyId,
      final Continuation<? super SleepRecord> $completion) {
    // If two sleeps share the greatest end_time, the SQL does not say which one is returned.
    final String _sql = "select * from sleep where baby_id = ? order by end_time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SleepRecord>() {
      @Override
      @Nullable
      public SleepRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSleepId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final SleepRecord _result;
          // moveToFirst is false on an empty result, which is how the null case is reached.
          if (_cursor.moveToFirst()) {
            final long _tmpSleepId;
            _tmpSleepId = _cursor.getLong(_cursorIndexOfSleepId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final long _tmpTotalTime;
            _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
            _result = new SleepRecord(_tmpSleepId,_tmpBabyId,_tmpStartTime,_tmpEndTime,_tmpTotalTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes the row whose sleep_id equals the entity's; its photo rows are left in place.
  @Override
  public Object deleteSleep(final SleepRecord modelSleep,
      final Continuation<? super Unit> $completion) {
    // Runs the deletion adapter in its own transaction. A sleep with no matching row leaves the
    // table as it was.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSleepRecord.handle(modelSleep);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes by id without needing an entity. Photo rows for that id stay, as they do with
  // deleteSleep.
  @Override
  public Object deleteSleepById(final long sleepId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is taken and bound before the transaction starts. It is released in
        // the finally block after endTransaction, so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSleepById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sleepId);
        __db.beginTransaction();
        try {
          // The number of deleted rows is not used, so an unknown id is simply a no-op.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSleepById.release(_stmt);
        }
      }
    }, $completion);
  }

  // sum() over no rows yields one NULL row, which is returned as null.
  @Override
  public Object getSleepTotalTime(final long babyId, final long startTime, final long endTime,
      final Continuation<? super Long> $completion) {
    // Uses the same overlap test as getSleepsBetween. For sleeps of 30 and 45 in range the result
    // is 75, and with none in range it is null.
    final String _sql = "select sum(total_time) from sleep where baby_id = ? and ((start_time>=? and start_time < ?) or (end_time>=? and end_time < ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            // A NULL value stays null instead of becoming 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every sleep of the baby with its photos, newest start first. A baby with no sleeps
  // gives an empty list.
  @Override
  public Object getSleepsWithPhotosByBaby(final long babyId,
      final Continuation<? super List<SleepWithPhotos>> $completion) {
    final String _sql = "select * from sleep where baby_id = ? order by start_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true: the parent rows and their photos are read in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<SleepWithPhotos>>() {
      @Override
      @NonNull
      public List<SleepWithPhotos> call() throws Exception {
        // Opening the transaction here keeps the sleep SELECT and the photo IN query on one
        // consistent view of both tables.
        __db.beginTransaction();
        try {
          // This read passes true as the third argument to DBUtil.query; the single-pass reads
          // pass false.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfSleepId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
            // One list per distinct sleep_id. A key is put only when absent, so rows that share an
            // id would share a single list.
            final LongSparseArray<ArrayList<SleepPhoto>> _collectionPhotos = new LongSparseArray<ArrayList<SleepPhoto>>();
            while (_cursor.moveToNext()) {
              // This first pass only gathers keys, and no SleepRecord is built yet.
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSleepId);
              if (_collectionPhotos.get(_tmpKey) == null) {
                _collectionPhotos.put(_tmpKey, new ArrayList<SleepPhoto>());
              }
            }
            // Rewind: the key pass left the cursor after the last row.
            _cursor.moveToPosition(-1);
            // This call must come after every key is in the map and before the second pass,
            // because the second pass reads the lists it fills.
            __fetchRelationshipsleepPhotoAsappSleepSleepPhoto(_collectionPhotos);
            final List<SleepWithPhotos> _result = new ArrayList<SleepWithPhotos>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SleepWithPhotos _item;
              final SleepRecord _tmpParent;
              // The parent becomes null only if all five columns are NULL. Otherwise every column
              // is read with getLong.
              if (_cursor.isNull(_cursorIndexOfSleepId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfTotalTime)) {
                _tmpParent = null;
              } else {
                final long _tmpSleepId;
                _tmpSleepId = _cursor.getLong(_cursorIndexOfSleepId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final long _tmpTotalTime;
                _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                _tmpParent = new SleepRecord(_tmpSleepId,_tmpBabyId,_tmpStartTime,_tmpEndTime,_tmpTotalTime);
              }
              // The lookup uses the same sleep_id read in the first pass. A missing entry falls
              // back to a fresh empty list, so every SleepWithPhotos gets a non-null list.
              ArrayList<SleepPhoto> _tmpPhotos = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfSleepId));
              if (_tmpPhotos == null) {
                _tmpPhotos = new ArrayList<SleepPhoto>();
              }
              _item = new SleepWithPhotos(_tmpParent,_tmpPhotos);
              _result.add(_item);
            }
            // Marked successful only after the whole list is built, so the read transaction ends
            // normally just on success.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // At most one photo of this sleep; null when it has none.
  @Override
  public Object getLatestSleepPhoto(final long sleepId,
      final Continuation<? super SleepPhoto> $completion) {
    // The WHERE fixes sleep_id, so every candidate row has the same sort value here.
    final String _sql = "select * from sleep_photo where sleep_id = ? order by sleep_id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sleepId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SleepPhoto>() {
      @Override
      @Nullable
      public SleepPhoto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSleepId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_id");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final SleepPhoto _result;
          if (_cursor.moveToFirst()) {
            final long _tmpSleepId;
            _tmpSleepId = _cursor.getLong(_cursorIndexOfSleepId);
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            final int _tmpSort;
            // sort is read as an int, the type the SleepPhoto constructor takes.
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            // The constructor takes three fields, so photo_id is set afterwards through
            // setPhotoId.
            _result = new SleepPhoto(_tmpSleepId,_tmpPhotoPath,_tmpSort);
            final long _tmpPhotoId;
            _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
            _result.setPhotoId(_tmpPhotoId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The sleep with this id and its photos, or null when no row has that id.
  @Override
  public Object getSleepWithPhotosById(final long sleepId,
      final Continuation<? super SleepWithPhotos> $completion) {
    // sleep_id is matched exactly, so at most the first row is used below.
    final String _sql = "select * from sleep where sleep_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sleepId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true: the parent rows and their photos are read in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<SleepWithPhotos>() {
      @Override
      @Nullable
      public SleepWithPhotos call() throws Exception {
        // The same single-transaction pattern as getSleepsWithPhotosByBaby, here for one id.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfSleepId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
            // This map holds at most one key when the id matches and none when it does not.
            final LongSparseArray<ArrayList<SleepPhoto>> _collectionPhotos = new LongSparseArray<ArrayList<SleepPhoto>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSleepId);
              if (_collectionPhotos.get(_tmpKey) == null) {
                _collectionPhotos.put(_tmpKey, new ArrayList<SleepPhoto>());
              }
            }
            // Rewind: the key pass left the cursor after the last row.
            _cursor.moveToPosition(-1);
            // With an empty map the fetcher returns at once and runs no photo query.
            __fetchRelationshipsleepPhotoAsappSleepSleepPhoto(_collectionPhotos);
            final SleepWithPhotos _result;
            // After the rewind this moves to the only row. An unknown id skips to the null branch.
            if (_cursor.moveToFirst()) {
              final SleepRecord _tmpParent;
              if (_cursor.isNull(_cursorIndexOfSleepId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfTotalTime)) {
                _tmpParent = null;
              } else {
                final long _tmpSleepId;
                _tmpSleepId = _cursor.getLong(_cursorIndexOfSleepId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final long _tmpTotalTime;
                _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                _tmpParent = new SleepRecord(_tmpSleepId,_tmpBabyId,_tmpStartTime,_tmpEndTime,_tmpTotalTime);
              }
              // A found sleep with no photos gets an empty list here rather than null.
              ArrayList<SleepPhoto> _tmpPhotos = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfSleepId));
              if (_tmpPhotos == null) {
                _tmpPhotos = new ArrayList<SleepPhoto>();
              }
              _result = new SleepWithPhotos(_tmpParent,_tmpPhotos);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites every column of the photo row with the entity's photo_id, inside its own transaction.
  @Override
  public Object updateSleepPhoto(final SleepPhoto modelSleepPhoto,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count is dropped, so an entity whose photo_id matches no row leaves
          // the table unchanged without any error.
          __updateAdapterOfSleepPhoto.handle(modelSleepPhoto);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All photos go in one transaction: if one row aborts, none of them is kept.
  @Override
  public Object insertSleepPhotos(final List<SleepPhoto> modelSleepPhotoList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter runs the prepared insert once per element. An empty list writes nothing
          // and still commits.
          __insertionAdapterOfSleepPhoto.insert(modelSleepPhotoList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Clears every photo of a sleep, and the sleep row itself stays.
  @Override
  public Object deleteSleepPhotos(final long sleepId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The same acquire, bind and release order as deleteSleepById, on the photo delete
        // statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSleepPhotos.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sleepId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSleepPhotos.release(_stmt);
        }
      }
    }, $completion);
  }

  // Highest sleep_id over all babies; null on an empty table.
  @Override
  public Object getLatestSleepId(final Continuation<? super Long> $completion) {
    // The table is not filtered by baby, so this is the largest id across all rows.
    final String _sql = "select sleep_id from sleep order by sleep_id desc limit 1";
    // 0 arguments: this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            // A NULL value stays null instead of becoming 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Uses the same overlap test as getSleepsBetween, but keeps only the matching sleep with the
  // latest end_time, or null when none matches.
  @Override
  public Object getLatestOverlappingSleep(final long babyId, final long startTime, final long endTime,
      final Continuation<? super SleepRecord> $completion) {
    // Two overlapping sleeps ending at 180 and 190 return the one ending at 190.
    final String _sql = "select * from sleep where baby_id = ? and ((start_time>=? and start_time < ?) or (end_time>=? and end_time < ?)) order by end_time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SleepRecord>() {
      @Override
      @Nullable
      public SleepRecord call() throws Exception {
        // A plain read with no transaction, since a single SELECT is enough here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSleepId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final SleepRecord _result;
          if (_cursor.moveToFirst()) {
            final long _tmpSleepId;
            _tmpSleepId = _cursor.getLong(_cursorIndexOfSleepId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final long _tmpTotalTime;
            _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
            _result = new SleepRecord(_tmpSleepId,_tmpBabyId,_tmpStartTime,_tmpEndTime,_tmpTotalTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Adds to each list in _map the sleep_photo rows whose sleep_id equals that list's key. The lists
  // are filled in place, so callers must put an empty list under every parent id first. An empty
  // map runs no query; more keys than SQLite's bind limit are fetched in chunks.
  private void __fetchRelationshipsleepPhotoAsappSleepSleepPhoto(
      @NonNull final LongSparseArray<ArrayList<SleepPhoto>> _map) {
    // An empty map, as when a sleep query returned no rows, needs no photo query.
    if (_map.isEmpty()) {
      return;
    }
    // Above the bind cap the keys are split. With a cap of 999, 2000 keys run as three calls of
    // 999, 999 and 2 keys, and each recursive call takes the single-query path below.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The chunk maps hold the caller's list objects, so rows found per chunk land in _map's lists.
      LongSparseArray<ArrayList<SleepPhoto>> _tmpInnerMap = new LongSparseArray<ArrayList<SleepPhoto>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _mapSize) {
        // keyAt and valueAt walk the map by index, so each chunk takes the next run of keys in the
        // map's own order.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsleepPhotoAsappSleepSleepPhoto(_tmpInnerMap);
          // A new map is started after each full chunk, so the next chunk does not carry the keys
          // already fetched.
          _tmpInnerMap = new LongSparseArray<ArrayList<SleepPhoto>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk. It is skipped when the key count is an exact multiple of
      // the cap, since the loop has already fetched it.
      if (_tmpIndex > 0) {
        __fetchRelationshipsleepPhotoAsappSleepSleepPhoto(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per key is appended after this prefix. Three keys give IN (?,?,?).
    _stringBuilder.append("SELECT `sleep_id`,`photo_path`,`sort`,`photo_id` FROM `sleep_photo` WHERE `sleep_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list is the only thing bound, so the argument count is just the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order, matching the placeholders one to one from position 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. In that case the lists stay as the caller
      // left them.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sleep_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSleepId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_id");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose sleep_id has no list in the map is skipped. Within a chunk every returned
        // row should match a key, since the same keys filled the IN list.
        final ArrayList<SleepPhoto> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SleepPhoto _item_1;
          final long _tmpSleepId;
          _tmpSleepId = _cursor.getLong(_cursorIndexOfSleepId);
          final String _tmpPhotoPath;
          if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
            _tmpPhotoPath = null;
          } else {
            _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
          }
          final int _tmpSort;
          // The sort column is read into each photo, but the query has no ORDER BY, so the lists
          // keep the cursor's row order.
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          _item_1 = new SleepPhoto(_tmpSleepId,_tmpPhotoPath,_tmpSort);
          final long _tmpPhotoId;
          _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
          _item_1.setPhotoId(_tmpPhotoId);
          // Appending to the list taken from the map is how the caller sees the photos, since
          // nothing is returned.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed: every column here is a long, an int or a string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Always returns an empty list.
    return Collections.emptyList();
  }
}
