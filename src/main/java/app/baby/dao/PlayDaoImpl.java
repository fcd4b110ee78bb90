/*
 * Stores and reads play sessions and their photos in a Room database, implementing PlayDao with
 * methods that each hand a Callable to CoroutinesRoom.execute and deliver its result through the
 * Continuation. Writes go through adapters or shared delete statements built once in the
 * constructor, each wrapped in begin, setTransactionSuccessful and end, so a thrown exception
 * rolls the write back. The two photo-bearing reads first collect play ids into a LongSparseArray
 * of empty lists and pass it to the private relationship fetcher, which fills those lists from
 * play_photo. They then rewind the play cursor and pair each play with its list. Every query
 * object and cursor is released or closed in a finally block.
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

import app.model.play.ModelPlay;
import app.model.play.ModelPlayAndPhoto;
import app.model.play.ModelPlayPhoto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the play and play_photo tables. Every write runs in its own transaction; reads
 * with photos load them with a second IN query keyed by play_id, in the same transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayDaoImpl implements PlayDao {
  // The database that every adapter, shared statement and query in this class is bound to;
  // transactions are begun and ended on it directly.
  private final RoomDatabase __db;

  // Used by insertPlay; binds the four play columns in the order of its INSERT column list.
  private final EntityInsertionAdapter<ModelPlay> __insertionAdapterOfModelPlay;

  // Used by insertPlayPhotos, which runs it once per list element on the same compiled statement.
  private final EntityInsertionAdapter<ModelPlayPhoto> __insertionAdapterOfModelPlayPhoto;

  // Used by deletePlay; only the entity's play_id is bound, so its other fields do not affect
  // which row goes.
  private final EntityDeletionOrUpdateAdapter<ModelPlay> __deletionAdapterOfModelPlay;

  // Used by updatePlay; it rewrites every column of the row whose play_id matches, play_id
  // included, with the same value it matched on.
  private final EntityDeletionOrUpdateAdapter<ModelPlay> __updateAdapterOfModelPlay;

  // Used by updatePlayPhoto; it matches on photo_id, so a photo still holding id 0 changes only a
  // row whose photo_id really is 0.
  private final EntityDeletionOrUpdateAdapter<ModelPlayPhoto> __updateAdapterOfModelPlayPhoto;

  // Compiled once and shared: acquire hands out the statement and release returns it, so every use
  // must release it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeletePlayById;

  // Follows the same acquire and release contract as the statement above, and removes every photo
  // row of one play.
  private final SharedSQLiteStatement __preparedStmtOfDeletePlayPhotos;

  // Adapters and shared statements are built once and reused by every call on this instance.
  public PlayDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs an SQL string with a bind method whose parameter indexes must follow that
    // string's placeholder order; changing a column list means changing both.
    this.__insertionAdapterOfModelPlay = new EntityInsertionAdapter<ModelPlay>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // play_id is not generated: it is written exactly as given, 0 included. A row with the
        // same id aborts the statement.
        return "INSERT OR ABORT INTO `play` (`play_id`,`baby_id`,`start_time`,`end_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelPlay entity) {
        statement.bindLong(1, entity.getPlayId());
        statement.bindLong(2, entity.getBabyId());
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getEndTime());
      }
    };
    this.__insertionAdapterOfModelPlayPhoto = new EntityInsertionAdapter<ModelPlayPhoto>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // photo_id 0 is written as NULL, so SQLite assigns the next id; any other value is
        // written as given.
        return "INSERT OR ABORT INTO `play_photo` (`play_id`,`photo_path`,`sort`,`photo_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelPlayPhoto entity) {
        statement.bindLong(1, entity.getPlayId());
        // bindString is only ever given a non-null path; a null path is stored as SQL NULL.
        if (entity.getPhotoPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPhotoPath());
        }
        statement.bindLong(3, entity.getSort());
        // Inserting returns no row ids here, so the entity keeps photoId 0 after insertion; the id
        // SQLite assigned is seen only by reading the row back.
        statement.bindLong(4, entity.getPhotoId());
      }
    };
    this.__deletionAdapterOfModelPlay = new EntityDeletionOrUpdateAdapter<ModelPlay>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the primary key of the given entity is used to find the row.
        return "DELETE FROM `play` WHERE `play_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelPlay entity) {
        statement.bindLong(1, entity.getPlayId());
      }
    };
    this.__updateAdapterOfModelPlay = new EntityDeletionOrUpdateAdapter<ModelPlay>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT: a constraint failure undoes this statement's change and throws, which also
        // skips setTransactionSuccessful in updatePlay.
        return "UPDATE OR ABORT `play` SET `play_id` = ?,`baby_id` = ?,`start_time` = ?,`end_time` = ? WHERE `play_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelPlay entity) {
        statement.bindLong(1, entity.getPlayId());
        statement.bindLong(2, entity.getBabyId());
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getEndTime());
        // The last parameter is the WHERE key, the entity's own play_id. No matching row means
        // nothing is changed.
        statement.bindLong(5, entity.getPlayId());
      }
    };
    this.__updateAdapterOfModelPlayPhoto = new EntityDeletionOrUpdateAdapter<ModelPlayPhoto>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // photo_id is set to the same value it is matched on, so the key stays put, while a new
        // play_id moves the photo under another play.
        return "UPDATE OR ABORT `play_photo` SET `play_id` = ?,`photo_path` = ?,`sort` = ?,`photo_id` = ? WHERE `photo_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelPlayPhoto entity) {
        statement.bindLong(1, entity.getPlayId());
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
    this.__preparedStmtOfDeletePlayById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as the deletion adapter's statement, but keyed by a bare id so that no
        // entity is needed; play_photo rows are not touched.
        final String _query = "delete from play where play_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlayPhotos = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every photo of one play in a single statement; when no row matches, zero rows
        // are deleted and no error is raised.
        final String _query = "delete from play_photo where play_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertPlay(final ModelPlay modelPlay,
      final Continuation<? super Unit> $completion) {
    // true selects Room's transaction dispatcher; the transaction itself is opened inside call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A duplicate play_id makes insert throw, so control goes to finally without
          // setTransactionSuccessful and endTransaction rolls the insert back.
          __insertionAdapterOfModelPlay.insert(modelPlay);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePlay(final ModelPlay modelPlay,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed and that count is dropped, so the caller
          // cannot tell an update that matched no play from one that did.
          __updateAdapterOfModelPlay.handle(modelPlay);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getPlaysWithPhotosByBaby(final long babyId,
      final Continuation<? super List<ModelPlayAndPhoto>> $completion) {
    // Newest first by start_time; every play of the baby is returned, each paired with a photo
    // list.
    final String _sql = "select * from play where baby_id = ? order by start_time desc";
    // The query object is taken from Room's pool here, outside the callable, and given back in the
    // inner finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true: the parent rows and their photos are read in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ModelPlayAndPhoto>>() {
      @Override
      @NonNull
      public List<ModelPlayAndPhoto> call() throws Exception {
        // The play query and the photo query both run between begin and end, so a write committed
        // from another thread cannot fall between reading the plays and reading their photos.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            // One entry per distinct play_id. These lists are the same objects later passed to
            // ModelPlayAndPhoto, so whatever the fetcher adds shows up in the result.
            final LongSparseArray<ArrayList<ModelPlayPhoto>> _collectionPhotos = new LongSparseArray<ArrayList<ModelPlayPhoto>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfPlayId);
              // A repeated id keeps its first list instead of replacing it, so all rows with that
              // id share one list.
              if (_collectionPhotos.get(_tmpKey) == null) {
                _collectionPhotos.put(_tmpKey, new ArrayList<ModelPlayPhoto>());
              }
            }
            // Rewind: the key pass left the cursor after the last row.
            _cursor.moveToPosition(-1);
            // Fills the lists in place. For example, plays 3 and 5 with photos a and b on play 3
            // end up as {3:[a,b], 5:[]}.
            __fetchRelationshipplayPhotoAsappModelPlayModelPlayPhoto(_collectionPhotos);
            // Presized to the number of play rows, because each row yields exactly one result
            // item.
            final List<ModelPlayAndPhoto> _result = new ArrayList<ModelPlayAndPhoto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ModelPlayAndPhoto _item;
              final ModelPlay _tmpParent;
              // The parent is null only when all four columns are NULL; otherwise each column is
              // read with getLong.
              if (_cursor.isNull(_cursorIndexOfPlayId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime)) {
                _tmpParent = null;
              } else {
                final long _tmpPlayId;
                _tmpPlayId = _cursor.getLong(_cursorIndexOfPlayId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                _tmpParent = new ModelPlay(_tmpPlayId,_tmpBabyId,_tmpStartTime,_tmpEndTime);
              }
              // The lookup uses the same play_id that the key pass stored, so the list is normally
              // present; the empty-list fallback keeps the photo list non-null regardless.
              ArrayList<ModelPlayPhoto> _tmpPhotos = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfPlayId));
              if (_tmpPhotos == null) {
                _tmpPhotos = new ArrayList<ModelPlayPhoto>();
              }
              _item = new ModelPlayAndPhoto(_tmpParent,_tmpPhotos);
              _result.add(_item);
            }
            // Reached only when every step above succeeded. The inner finally still closes the
            // cursor and releases the query before the outer one ends the transaction.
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

  // Plays whose start or end lies in [startTime, endTime); no photos are loaded.
  @Override
  public Object getPlaysBetween(final long babyId, final long startTime, final long endTime,
      final Continuation<? super List<ModelPlay>> $completion) {
    // Example with the window [100, 200): a play from 90 to 150 matches through its end, and one
    // from 150 to 250 through its start. A play from 50 to 300 matches neither test.
    final String _sql = "select * from play where baby_id = ? and ((start_time>=? and start_time < ?) or (end_time>=? and end_time < ?)) order by start_time asc";
    // Five arguments: startTime is bound at 2 and 4, and endTime at 3 and 5, matching the two
    // halves of the OR.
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
    // false: one plain query needs no transaction, so Room's query dispatcher is used and call
    // contains no begin or end.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ModelPlay>>() {
      @Override
      @NonNull
      public List<ModelPlay> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final List<ModelPlay> _result = new ArrayList<ModelPlay>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ModelPlay _item;
            final long _tmpPlayId;
            _tmpPlayId = _cursor.getLong(_cursorIndexOfPlayId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item = new ModelPlay(_tmpPlayId,_tmpBabyId,_tmpStartTime,_tmpEndTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The play with this id and its photos, or null when no row has that id.
  @Override
  public Object getPlayWithPhotosById(final long playId,
      final Continuation<? super ModelPlayAndPhoto> $completion) {
    // Only the first row of this result becomes the returned value, but the key pass below still
    // visits every row.
    final String _sql = "select * from play where play_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true: the parent rows and their photos are read in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ModelPlayAndPhoto>() {
      @Override
      @Nullable
      public ModelPlayAndPhoto call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final LongSparseArray<ArrayList<ModelPlayPhoto>> _collectionPhotos = new LongSparseArray<ArrayList<ModelPlayPhoto>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfPlayId);
              if (_collectionPhotos.get(_tmpKey) == null) {
                _collectionPhotos.put(_tmpKey, new ArrayList<ModelPlayPhoto>());
              }
            }
            // Rewind: the key pass left the cursor after the last row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipplayPhotoAsappModelPlayModelPlayPhoto(_collectionPhotos);
            final ModelPlayAndPhoto _result;
            // After the rewind, moveToFirst lands on the first row; on an empty cursor it returns
            // false, which gives the null result.
            if (_cursor.moveToFirst()) {
              final ModelPlay _tmpParent;
              if (_cursor.isNull(_cursorIndexOfPlayId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime)) {
                _tmpParent = null;
              } else {
                final long _tmpPlayId;
                _tmpPlayId = _cursor.getLong(_cursorIndexOfPlayId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                _tmpParent = new ModelPlay(_tmpPlayId,_tmpBabyId,_tmpStartTime,_tmpEndTime);
              }
              ArrayList<ModelPlayPhoto> _tmpPhotos = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfPlayId));
              if (_tmpPhotos == null) {
                _tmpPhotos = new ArrayList<ModelPlayPhoto>();
              }
              _result = new ModelPlayAndPhoto(_tmpParent,_tmpPhotos);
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

  // Deletes the row whose play_id equals the entity's; its photo rows are left in place.
  @Override
  public Object deletePlay(final ModelPlay modelPlay,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's deleted-row count is dropped, so an id that matches no row completes
          // normally.
          __deletionAdapterOfModelPlay.handle(modelPlay);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePlayById(final long playId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction begins and released after
        // endTransaction, so it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, playId);
        __db.beginTransaction();
        try {
          // Only the play row is removed; the play's photos stay until deletePlayPhotos is called
          // with the same id.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePlayById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Latest by end_time; null when the baby has no plays.
  @Override
  public Object getLatestPlayByBaby(final long babyId,
      final Continuation<? super ModelPlay> $completion) {
    // The query gives no second sort key, so when two plays share the highest end_time, SQLite's
    // own row order decides which one is returned.
    final String _sql = "select * from play where baby_id = ? order by end_time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ModelPlay>() {
      @Override
      @Nullable
      public ModelPlay call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final ModelPlay _result;
          // With limit 1 there is at most one row, so moveToFirst alone decides between a
          // ModelPlay and null.
          if (_cursor.moveToFirst()) {
            final long _tmpPlayId;
            _tmpPlayId = _cursor.getLong(_cursorIndexOfPlayId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result = new ModelPlay(_tmpPlayId,_tmpBabyId,_tmpStartTime,_tmpEndTime);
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

  @Override
  public Object updatePlayPhoto(final ModelPlayPhoto modelPlayPhoto,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Matches on the entity's photo_id; the changed-row count is discarded, so an unknown id
          // completes without error.
          __updateAdapterOfModelPlayPhoto.handle(modelPlayPhoto);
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
  public Object insertPlayPhotos(final List<ModelPlayPhoto> modelPlayPhotoList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The list is walked in order on one compiled statement. An empty list inserts nothing,
          // and the transaction still commits.
          __insertionAdapterOfModelPlayPhoto.insert(modelPlayPhotoList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePlayPhotos(final long playId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Uses the same order as deletePlayById: acquire and bind, then begin, execute, end, and
        // finally release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayPhotos.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, playId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePlayPhotos.release(_stmt);
        }
      }
    }, $completion);
  }

  // At most one photo of this play (the query orders by play_id, which is the same for all of
  // them); null when it has none.
  @Override
  public Object getLatestPlayPhoto(final long playId,
      final Continuation<? super ModelPlayPhoto> $completion) {
    final String _sql = "select * from play_photo where play_id = ? order by play_id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ModelPlayPhoto>() {
      @Override
      @Nullable
      public ModelPlayPhoto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_id");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final ModelPlayPhoto _result;
          if (_cursor.moveToFirst()) {
            final long _tmpPlayId;
            _tmpPlayId = _cursor.getLong(_cursorIndexOfPlayId);
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            // The constructor takes no id, so photo_id is read afterwards and applied with
            // setPhotoId.
            _result = new ModelPlayPhoto(_tmpPlayId,_tmpPhotoPath,_tmpSort);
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

  // Highest play_id over all babies; null on an empty table.
  @Override
  public Object getLatestPlayId(final Continuation<? super Long> $completion) {
    final String _sql = "select play_id from play order by play_id desc limit 1";
    // Zero arguments, because the query has no placeholders.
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
              // Column 0 is the only selected column, play_id.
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

  @Override
  public Object getLatestOverlappingPlay(final long babyId, final long startTime, final long endTime,
      final Continuation<? super ModelPlay> $completion) {
    // Uses the same window test and argument order as getPlaysBetween, but keeps only the match
    // that ends last. For example, of matches ending at 150 and 180, the one ending at 180 is
    // returned.
    final String _sql = "select * from play where baby_id = ? and ((start_time>=? and start_time < ?) or (end_time>=? and end_time < ?)) order by end_time desc limit 1";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ModelPlay>() {
      @Override
      @Nullable
      public ModelPlay call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final ModelPlay _result;
          if (_cursor.moveToFirst()) {
            final long _tmpPlayId;
            _tmpPlayId = _cursor.getLong(_cursorIndexOfPlayId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result = new ModelPlay(_tmpPlayId,_tmpBabyId,_tmpStartTime,_tmpEndTime);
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

  // Adds to each list in _map the play_photo rows whose play_id equals that list's key. The lists
  // are filled in place, so callers must put an empty list under every parent id first. An empty
  // map runs no query; more keys than SQLite's bind limit are fetched in chunks.
  private void __fetchRelationshipplayPhotoAsappModelPlayModelPlayPhoto(
      @NonNull final LongSparseArray<ArrayList<ModelPlayPhoto>> _map) {
    // With no keys, no query is built and the caller's lists stay as they were.
    if (_map.isEmpty()) {
      return;
    }
    // Example: with 2L+2 keys, where L is the limit, the loop makes two recursive calls of L keys,
    // then one more call of 2 after it. Each recursive map is within the limit, so each goes
    // straight to the single query below.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The chunk maps hold the caller's list objects, so rows found per chunk land in _map's lists.
      LongSparseArray<ArrayList<ModelPlayPhoto>> _tmpInnerMap = new LongSparseArray<ArrayList<ModelPlayPhoto>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipplayPhotoAsappModelPlayModelPlayPhoto(_tmpInnerMap);
          // A fresh map for each chunk keeps the next chunk's keys out of the one just sent.
          _tmpInnerMap = new LongSparseArray<ArrayList<ModelPlayPhoto>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder; when the key count is an exact multiple of the limit, _tmpIndex is 0
      // and no empty call is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipplayPhotoAsappModelPlayModelPlayPhoto(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `play_id`,`photo_path`,`sort`,`photo_id` FROM `play_photo` WHERE `play_id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, so the placeholder count, _argCount and the bind loop below
    // all equal _map.size().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in LongSparseArray's ascending key order, starting at index 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is begun here; both callers already hold one when they call this method.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "play_id");
      // Without a play_id column, rows could not be matched to their parents, so nothing is added.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_id");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose play_id is not a key of _map is skipped rather than added.
        final ArrayList<ModelPlayPhoto> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ModelPlayPhoto _item_1;
          final long _tmpPlayId;
          _tmpPlayId = _cursor.getLong(_cursorIndexOfPlayId);
          final String _tmpPhotoPath;
          if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
            _tmpPhotoPath = null;
          } else {
            _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
          }
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          _item_1 = new ModelPlayPhoto(_tmpPlayId,_tmpPhotoPath,_tmpSort);
          final long _tmpPhotoId;
          _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
          _item_1.setPhotoId(_tmpPhotoId);
          // Each list keeps the order of the cursor. The query has no ORDER BY, so sort is stored
          // in each photo but not applied here.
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
    return Collections.emptyList();
  }
}
