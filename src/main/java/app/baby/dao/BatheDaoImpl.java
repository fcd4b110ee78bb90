/*
 * Stores and reads bath records and their photos in a Room database, one SQL statement or query
 * per method, and every method but getRequiredConverters runs on Room's coroutine executor through
 * CoroutinesRoom.execute. Inserts, updates and deletes each run inside a transaction, so a failure
 * rolls that change back. The reads that return BatheWithPhotos make two passes over the bath
 * cursor. The first pass gathers bath ids, the helper loads every matching photo row into per-id
 * lists, and the second pass pairs each bath with its list. Both queries share one transaction, so
 * they see the same data.
 */
package app.baby.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import app.data.model.bathe.BatheEntity;
import app.data.model.bathe.BatheWithPhotos;
import app.data.model.bathe.BathePhotoEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BatheDaoImpl implements BatheDao {
  // Database that every adapter, shared statement and query below is bound to and runs against.
  private final RoomDatabase __db;

  // Inserts a bath row, aborting on any constraint conflict.
  private final EntityInsertionAdapter<BatheEntity> __insertionAdapterOfBatheEntity;

  // Inserts photo rows, turning a photo id of 0 into NULL.
  private final EntityInsertionAdapter<BathePhotoEntity> __insertionAdapterOfBathePhotoEntity;

  // Updates a bath row, matched by its bath id.
  private final EntityDeletionOrUpdateAdapter<BatheEntity> __updateAdapterOfBatheEntity;

  // Updates a photo row, matched by its photo id.
  private final EntityDeletionOrUpdateAdapter<BathePhotoEntity> __updateAdapterOfBathePhotoEntity;

  // Reusable delete-by-bath-id statement for the bathe table; each use must acquire it and then
  // release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBathe;

  // Reusable statement that deletes every photo row of one bath; acquired and released like the
  // bath delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBathePhotos;

  // Builds each adapter and shared statement once, so every DAO call reuses the same SQL text.
  public BatheDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBatheEntity = new EntityInsertionAdapter<BatheEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a key or constraint conflict throw, which aborts this statement. The
        // caller's transaction then ends without being marked successful.
        return "INSERT OR ABORT INTO `bathe` (`bathe_id`,`baby_id`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BatheEntity entity) {
        // Bind indexes follow the column order in the SQL above: 1 bathe_id, 2 baby_id, 3
        // timestamp.
        statement.bindLong(1, entity.getBatheId());
        statement.bindLong(2, entity.getBabyId());
        statement.bindLong(3, entity.getTimestamp());
      }
    };
    this.__insertionAdapterOfBathePhotoEntity = new EntityInsertionAdapter<BathePhotoEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores NULL in photo_id whenever the bound id is 0. For example, photoId 0
        // writes NULL and photoId 7 writes 7, so 0 is never written as an id.
        return "INSERT OR ABORT INTO `bathe_photo` (`bathe_id`,`photo_path`,`sort`,`photo_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BathePhotoEntity entity) {
        statement.bindLong(1, entity.getBatheId());
        // Null paths must be bound with bindNull, because bindString does not take a null value.
        if (entity.getPhotoPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPhotoPath());
        }
        statement.bindLong(3, entity.getSort());
        // The raw id is bound here, and the SQL's nullif handles the 0 case.
        statement.bindLong(4, entity.getPhotoId());
      }
    };
    this.__updateAdapterOfBatheEntity = new EntityDeletionOrUpdateAdapter<BatheEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The bath id is both set and matched. A changed id would match no row, so this update
        // cannot renumber a bath.
        return "UPDATE OR ABORT `bathe` SET `bathe_id` = ?,`baby_id` = ?,`timestamp` = ? WHERE `bathe_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BatheEntity entity) {
        statement.bindLong(1, entity.getBatheId());
        statement.bindLong(2, entity.getBabyId());
        statement.bindLong(3, entity.getTimestamp());
        // Fourth slot is the WHERE key. It takes the same bath id as slot 1.
        statement.bindLong(4, entity.getBatheId());
      }
    };
    this.__updateAdapterOfBathePhotoEntity = new EntityDeletionOrUpdateAdapter<BathePhotoEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The photo id is both set and matched, as in the bath update. Unlike insert, there is no
        // nullif, so an id of 0 matches only a row whose photo_id is 0.
        return "UPDATE OR ABORT `bathe_photo` SET `bathe_id` = ?,`photo_path` = ?,`sort` = ?,`photo_id` = ? WHERE `photo_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BathePhotoEntity entity) {
        statement.bindLong(1, entity.getBatheId());
        if (entity.getPhotoPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPhotoPath());
        }
        statement.bindLong(3, entity.getSort());
        statement.bindLong(4, entity.getPhotoId());
        // Slot 5 is the WHERE key. It repeats the photo id bound in slot 4.
        statement.bindLong(5, entity.getPhotoId());
      }
    };
    this.__preparedStmtOfDeleteBathe = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only the bath row, and its photo rows are left alone. Callers that want both
        // must also call deleteBathePhotos.
        final String _query = "delete from bathe where bathe_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBathePhotos = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every photo row linked to one bath id, whether that is none, one or many rows.
        final String _query = "delete from bathe_photo where bathe_id = ?";
        return _query;
      }
    };
  }

  // Loads the photos for every bath id that is a key in _map and appends them to that key's list.
  // The callers create each list empty beforehand. Keys with no photos keep an empty list, and an
  // empty map returns without running a query.
  private void __fetchRelationshipbathePhotoAsappDataModelBathebathePhotoEntity(
      @NonNull final LongSparseArray<ArrayList<BathePhotoEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<BathePhotoEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<BathePhotoEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpInnerIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpInnerIndex++;
        // A full chunk is queried at once, and then a fresh sub-map starts. Reusing the old one
        // would send its keys again.
        if (_tmpInnerIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipbathePhotoAsappDataModelBathebathePhotoEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<BathePhotoEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpInnerIndex = 0;
        }
      }
      // Keys left over after the last full chunk go in one final call. If the size is an exact
      // multiple of the limit, nothing is left and no call is made.
      if (_tmpInnerIndex > 0) {
        __fetchRelationshipbathePhotoAsappDataModelBathebathePhotoEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `bathe_id`,`photo_path`,`sort`,`photo_id` FROM `bathe_photo` WHERE `bathe_id` IN (");
    final int _inputSize = _map.size();
    // One ? placeholder per key, comma-separated, so the IN list has exactly _inputSize bind
    // slots.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order, starting at index 1 as SQLite bind indexes require.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This runs without its own transaction. Callers run it inside theirs, so the photo query sees
    // the same state as the bath query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bathe_id");
      // If the key column is absent from the result, no row can be matched to a list, so every
      // list stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfBatheId = CursorUtil.getColumnIndexOrThrow(_cursor, "bathe_id");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Each row is matched to its bath's list by bathe_id. A row whose id is not a key is
        // skipped rather than added.
        final ArrayList<BathePhotoEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final long _tmpBatheId;
          _tmpBatheId = _cursor.getLong(_cursorIndexOfBatheId);
          final String _tmpPhotoPath;
          if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
            _tmpPhotoPath = null;
          } else {
            _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
          }
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          final BathePhotoEntity _item_1;
          // The constructor takes the bath id, path and sort; the photo id is set afterwards.
          _item_1 = new BathePhotoEntity(_tmpBatheId,_tmpPhotoPath,_tmpSort);
          final long _tmpPhotoId;
          _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
          _item_1.setPhotoId(_tmpPhotoId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }

  @Override
  public Object insertBathe(final BatheEntity bathe, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // setTransactionSuccessful is reached only if the insert returns normally. If it throws,
          // endTransaction rolls back.
          __insertionAdapterOfBatheEntity.insert(bathe);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateBathe(final BatheEntity bathe, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBatheEntity.handle(bathe);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateBathePhoto(final BathePhotoEntity photo,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBathePhotoEntity.handle(photo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteBathe(final long batheId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins, and released
        // in the finally block so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBathe.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, batheId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction, so the statement is handed back whether the delete
          // succeeded or threw.
          __preparedStmtOfDeleteBathe.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object insertBathePhotos(final List<BathePhotoEntity> photos,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBathePhotoEntity.insert(photos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteBathePhotos(final long batheId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBathePhotos.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, batheId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBathePhotos.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object getBatheById(final long batheId, final Continuation<? super BatheWithPhotos> arg1) {
    final String _sql = "select * from bathe where bathe_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, batheId);
    // The cancellation signal lets cancelling the coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<BatheWithPhotos>() {
      @Override
      public BatheWithPhotos call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfBatheId = CursorUtil.getColumnIndexOrThrow(_cursor, "bathe_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Maps each bath id found to its photo list. The helper fills these lists in place.
            final LongSparseArray<ArrayList<BathePhotoEntity>> _collectionbathePhoto = new LongSparseArray<ArrayList<BathePhotoEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfBatheId);
              // The check avoids replacing an existing list when a bath id shows up twice.
              if (_collectionbathePhoto.get(_tmpKey) == null) {
                _collectionbathePhoto.put(_tmpKey, new ArrayList<BathePhotoEntity>());
              }
            }
            // Rewinds to before the first row, so moveToFirst below reads the cursor again after
            // the key pass.
            _cursor.moveToPosition(-1);
            __fetchRelationshipbathePhotoAsappDataModelBathebathePhotoEntity(_collectionbathePhoto);
            final BatheWithPhotos _result;
            if(_cursor.moveToFirst()) {
              final BatheEntity _tmpBathe;
              // The bath entity is null only when all three columns are NULL; otherwise it is
              // built from the row.
              if (! (_cursor.isNull(_cursorIndexOfBatheId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfTimestamp))) {
                final long _tmpBatheId;
                _tmpBatheId = _cursor.getLong(_cursorIndexOfBatheId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpBathe = new BatheEntity(_tmpBatheId,_tmpBabyId,_tmpTimestamp);
              }  else  {
                _tmpBathe = null;
              }
              ArrayList<BathePhotoEntity> _tmpBathePhotoCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfBatheId);
              // A missing list falls back to an empty one, so the result never carries a null
              // photo list.
              _tmpBathePhotoCollection = _collectionbathePhoto.get(_tmpKey_1);
              if (_tmpBathePhotoCollection == null) {
                _tmpBathePhotoCollection = new ArrayList<BathePhotoEntity>();
              }
              _result = new BatheWithPhotos(_tmpBathe,_tmpBathePhotoCollection);
            }  else  {
              _result = null;
            }
            // Marked successful only after both queries and the mapping are done. An exception
            // before this point rolls the transaction back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The pooled query is released only after the cursor closes, so the bindings stay
            // valid while rows are read.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getLatestBathePhoto(final long batheId,
      final Continuation<? super BathePhotoEntity> arg1) {
    final String _sql = "select * from bathe_photo where bathe_id = ? order by photo_id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, batheId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BathePhotoEntity>() {
      @Override
      public BathePhotoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBatheId = CursorUtil.getColumnIndexOrThrow(_cursor, "bathe_id");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final BathePhotoEntity _result;
          // LIMIT 1 leaves at most one row, so only the first row is read.
          if(_cursor.moveToFirst()) {
            final long _tmpBatheId;
            _tmpBatheId = _cursor.getLong(_cursorIndexOfBatheId);
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            // The photo id is set after construction, as in the photo helper.
            _result = new BathePhotoEntity(_tmpBatheId,_tmpPhotoPath,_tmpSort);
            final long _tmpPhotoId;
            _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
            _result.setPhotoId(_tmpPhotoId);
          }  else  {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getLatestBatheByBaby(final long babyId,
      final Continuation<? super BatheEntity> arg1) {
    final String _sql = "select * from bathe where baby_id = ? order by timestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BatheEntity>() {
      @Override
      public BatheEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBatheId = CursorUtil.getColumnIndexOrThrow(_cursor, "bathe_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final BatheEntity _result;
          // moveToFirst is false for an empty result, which makes the method return null.
          if(_cursor.moveToFirst()) {
            final long _tmpBatheId;
            _tmpBatheId = _cursor.getLong(_cursorIndexOfBatheId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new BatheEntity(_tmpBatheId,_tmpBabyId,_tmpTimestamp);
          }  else  {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object getLatestBatheId(final Continuation<? super Long> arg0) {
    final String _sql = "select bathe_id from bathe order by bathe_id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            // Column 0 is the only selected column, bathe_id. It is read as a boxed Long so that
            // NULL can become null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          }  else  {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object getBathesByBaby(final long babyId,
      final Continuation<? super List<BatheWithPhotos>> arg1) {
    final String _sql = "select * from bathe where baby_id = ? order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<BatheWithPhotos>>() {
      @Override
      public List<BatheWithPhotos> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfBatheId = CursorUtil.getColumnIndexOrThrow(_cursor, "bathe_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final LongSparseArray<ArrayList<BathePhotoEntity>> _collectionbathePhoto = new LongSparseArray<ArrayList<BathePhotoEntity>>();
            // Key pass: collects each distinct bath id so the helper can load all photos in as few
            // queries as possible.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfBatheId);
              if (_collectionbathePhoto.get(_tmpKey) == null) {
                _collectionbathePhoto.put(_tmpKey, new ArrayList<BathePhotoEntity>());
              }
            }
            // Rewinds to before the first row so the loop below walks the same rows again, in the
            // same newest-first order.
            _cursor.moveToPosition(-1);
            __fetchRelationshipbathePhotoAsappDataModelBathebathePhotoEntity(_collectionbathePhoto);
            // The list is sized to the row count, since each cursor row yields one
            // BatheWithPhotos.
            final List<BatheWithPhotos> _result = new ArrayList<BatheWithPhotos>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final BatheWithPhotos _item;
              final BatheEntity _tmpBathe;
              // A bath is kept as null only if all three of its columns are NULL, matching
              // getBatheById.
              if (! (_cursor.isNull(_cursorIndexOfBatheId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfTimestamp))) {
                final long _tmpBatheId;
                _tmpBatheId = _cursor.getLong(_cursorIndexOfBatheId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpBathe = new BatheEntity(_tmpBatheId,_tmpBabyId,_tmpTimestamp);
              }  else  {
                _tmpBathe = null;
              }
              ArrayList<BathePhotoEntity> _tmpBathePhotoCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfBatheId);
              // Looks up the list the helper filled for this bath id, or uses an empty list if
              // there is none.
              _tmpBathePhotoCollection = _collectionbathePhoto.get(_tmpKey_1);
              if (_tmpBathePhotoCollection == null) {
                _tmpBathePhotoCollection = new ArrayList<BathePhotoEntity>();
              }
              _item = new BatheWithPhotos(_tmpBathe,_tmpBathePhotoCollection);
              _result.add(_item);
            }
            // Committing here ends the transaction that made the bath query and the photo query
            // agree.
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
    }, arg1);
  }

  @Override
  public Object getBathesInRangeDesc(final long babyId, final long start, final long end,
      final Continuation<? super List<BatheWithPhotos>> arg3) {
    // The upper bound uses <, so back-to-back ranges with shared edges never count a bath twice.
    final String _sql = "select * from bathe where baby_id = ? and timestamp >= ? and timestamp < ? order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    // Bind order must match the placeholders: baby id, then start, then end.
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<BatheWithPhotos>>() {
      @Override
      public List<BatheWithPhotos> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfBatheId = CursorUtil.getColumnIndexOrThrow(_cursor, "bathe_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final LongSparseArray<ArrayList<BathePhotoEntity>> _collectionbathePhoto = new LongSparseArray<ArrayList<BathePhotoEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfBatheId);
              if (_collectionbathePhoto.get(_tmpKey) == null) {
                _collectionbathePhoto.put(_tmpKey, new ArrayList<BathePhotoEntity>());
              }
            }
            // Rewinds after the key pass so the build pass reads every row from the start.
            _cursor.moveToPosition(-1);
            __fetchRelationshipbathePhotoAsappDataModelBathebathePhotoEntity(_collectionbathePhoto);
            // One element per cursor row, in the SQL's descending timestamp order.
            final List<BatheWithPhotos> _result = new ArrayList<BatheWithPhotos>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final BatheWithPhotos _item;
              final BatheEntity _tmpBathe;
              if (! (_cursor.isNull(_cursorIndexOfBatheId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfTimestamp))) {
                final long _tmpBatheId;
                _tmpBatheId = _cursor.getLong(_cursorIndexOfBatheId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpBathe = new BatheEntity(_tmpBatheId,_tmpBabyId,_tmpTimestamp);
              }  else  {
                _tmpBathe = null;
              }
              ArrayList<BathePhotoEntity> _tmpBathePhotoCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfBatheId);
              _tmpBathePhotoCollection = _collectionbathePhoto.get(_tmpKey_1);
              if (_tmpBathePhotoCollection == null) {
                _tmpBathePhotoCollection = new ArrayList<BathePhotoEntity>();
              }
              _item = new BatheWithPhotos(_tmpBathe,_tmpBathePhotoCollection);
              _result.add(_item);
            }
            // Success is set after the list is complete. If anything throws before this, the
            // transaction is rolled back.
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
    }, arg3);
  }

  @Override
  public Object getBathesInRangeAsc(final long babyId, final long start, final long end,
      final Continuation<? super List<BatheWithPhotos>> arg3) {
    // This query differs from the descending version only in its ORDER BY direction.
    final String _sql = "select * from bathe where baby_id = ? and timestamp >= ? and timestamp < ? order by timestamp asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<BatheWithPhotos>>() {
      @Override
      public List<BatheWithPhotos> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfBatheId = CursorUtil.getColumnIndexOrThrow(_cursor, "bathe_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final LongSparseArray<ArrayList<BathePhotoEntity>> _collectionbathePhoto = new LongSparseArray<ArrayList<BathePhotoEntity>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfBatheId);
              if (_collectionbathePhoto.get(_tmpKey) == null) {
                _collectionbathePhoto.put(_tmpKey, new ArrayList<BathePhotoEntity>());
              }
            }
            // The cursor rewinds so the build pass can read it again after the helper's separate
            // photo query.
            _cursor.moveToPosition(-1);
            __fetchRelationshipbathePhotoAsappDataModelBathebathePhotoEntity(_collectionbathePhoto);
            // The list keeps the cursor's ascending order; photos are attached by bath id, not by
            // position.
            final List<BatheWithPhotos> _result = new ArrayList<BatheWithPhotos>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final BatheWithPhotos _item;
              final BatheEntity _tmpBathe;
              if (! (_cursor.isNull(_cursorIndexOfBatheId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfTimestamp))) {
                final long _tmpBatheId;
                _tmpBatheId = _cursor.getLong(_cursorIndexOfBatheId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpBathe = new BatheEntity(_tmpBatheId,_tmpBabyId,_tmpTimestamp);
              }  else  {
                _tmpBathe = null;
              }
              ArrayList<BathePhotoEntity> _tmpBathePhotoCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfBatheId);
              _tmpBathePhotoCollection = _collectionbathePhoto.get(_tmpKey_1);
              if (_tmpBathePhotoCollection == null) {
                _tmpBathePhotoCollection = new ArrayList<BathePhotoEntity>();
              }
              _item = new BatheWithPhotos(_tmpBathe,_tmpBathePhotoCollection);
              _result.add(_item);
            }
            // Committing after the build keeps the bath and photo reads in one transaction.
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
    }, arg3);
  }

  // Returns no converter classes, since every column here is read and bound as a plain long, int
  // or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
