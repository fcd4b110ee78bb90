/*
 * Reads and writes diaper records and their photos in the diaper and diaper_photo tables of a Room
 * database. Each method runs its SQL on a coroutine through CoroutinesRoom.execute and hands its
 * result back through the Continuation. The constructor builds the insert, update and delete
 * statements once against the shared database, and every write method wraps its single statement
 * in a transaction that commits only if the statement returns without throwing. Queries that
 * return ModelDiaperAndPhoto first read diaper rows and collect their distinct diaper_id values,
 * then fill in the matching photos with batched IN queries, all inside one transaction so both
 * reads see the same data.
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

import app.diaper.ModelDiaper;
import app.diaper.ModelDiaperAndPhoto;
import app.diaper.ModelDiaperPhoto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every DAO method takes a Continuation and returns whatever CoroutinesRoom.execute returns. A
 * Kotlin caller therefore receives the real result when the coroutine resumes, not from the Object
 * return value.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaperDaoImpl implements DiaperDao {
  // The one database that every statement, query and transaction in this class runs against; the
  // adapters and shared statements below are all bound to it in the constructor.
  private final RoomDatabase __db;

  // Compiled insert statement for diaper rows, reused across calls rather than rebuilt per insert.
  private final EntityInsertionAdapter<ModelDiaper> __insertionAdapterOfModelDiaper;

  // Compiled insert statement for diaper_photo rows, used only by insertDiaperPhoto.
  private final EntityInsertionAdapter<ModelDiaperPhoto> __insertionAdapterOfModelDiaperPhoto;

  // Compiled update statement that rewrites all five diaper columns of the row whose diaper_id
  // matches the entity.
  private final EntityDeletionOrUpdateAdapter<ModelDiaper> __updateAdapterOfModelDiaper;

  // Reusable delete-by-id statement; callers must pair each acquire with a release so the next
  // call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDiaper;

  // Reusable statement that deletes every photo row of one diaper; same acquire and release rule
  // as the diaper delete.
  private final SharedSQLiteStatement __preparedStmtOfDeletePhotos;

  // The constructor only builds adapter objects and runs no SQL; each createQuery text is compiled
  // later, when its statement is first acquired.
  public DiaperDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModelDiaper = new EntityInsertionAdapter<ModelDiaper>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, abort this statement and
        // throw. insertDiaper then never reaches setTransactionSuccessful, so its transaction
        // rolls back.
        return "INSERT OR ABORT INTO `diaper` (`diaper_id`,`baby_id`,`diaper_type`,`diaper_color`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelDiaper entity) {
        // Bind indexes 1 to 5 must follow the column order in the INSERT text above; swapping two
        // lines would silently store values in the wrong columns.
        statement.bindLong(1, entity.getDiaperId());
        statement.bindLong(2, entity.getBabyId());
        statement.bindLong(3, entity.getDiaperType());
        statement.bindLong(4, entity.getDiaperColor());
        statement.bindLong(5, entity.getTimestamp());
      }
    };
    this.__insertionAdapterOfModelDiaperPhoto = new EntityInsertionAdapter<ModelDiaperPhoto>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) writes a photoId of 0 as NULL instead of 0. If photo_id is an INTEGER
        // PRIMARY KEY, SQLite then assigns the next rowid, so a new photo can carry id 0 until it
        // is stored.
        return "INSERT OR ABORT INTO `diaper_photo` (`diaper_id`,`photo_path`,`sort`,`photo_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelDiaperPhoto entity) {
        statement.bindLong(1, entity.getDiaperId());
        // A null photo path is bound explicitly as SQL NULL, so the column holds NULL rather than
        // a text value.
        if (entity.getPhotoPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPhotoPath());
        }
        statement.bindLong(3, entity.getSort());
        // Bound into the nullif(?, 0) slot: 0 becomes NULL, and any other id, for example 42, is
        // inserted as given.
        statement.bindLong(4, entity.getPhotoId());
      }
    };
    this.__updateAdapterOfModelDiaper = new EntityDeletionOrUpdateAdapter<ModelDiaper>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // diaper_id is both set and matched. Because both come from the same entity, the key
        // itself never changes; only the other four columns are effectively rewritten.
        return "UPDATE OR ABORT `diaper` SET `diaper_id` = ?,`baby_id` = ?,`diaper_type` = ?,`diaper_color` = ?,`timestamp` = ? WHERE `diaper_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelDiaper entity) {
        statement.bindLong(1, entity.getDiaperId());
        statement.bindLong(2, entity.getBabyId());
        statement.bindLong(3, entity.getDiaperType());
        statement.bindLong(4, entity.getDiaperColor());
        statement.bindLong(5, entity.getTimestamp());
        // Parameter 6 feeds the WHERE clause. It must be the entity's own id, or a different row
        // would be overwritten.
        statement.bindLong(6, entity.getDiaperId());
      }
    };
    this.__preparedStmtOfDeleteDiaper = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes only the diaper row; its diaper_photo rows are deleted separately through
        // deleteDiaperPhotos.
        final String _query = "delete from diaper where diaper_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhotos = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes all photos of one diaper in a single statement. An id with no photos deletes
        // nothing and raises no error.
        final String _query = "delete from diaper_photo where diaper_id = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column here is read and bound as a plain long, int or
    // String, so no type converters are required.
    return Collections.emptyList();
  }

  // Returns all diapers of one baby, newest timestamp first, each paired with its photo list; a
  // baby with no rows yields an empty list, never null.
  @Override
  public Object getDiapersByBaby(final long babyId,
      final Continuation<? super List<ModelDiaperAndPhoto>> $completion) {
    final String _sql = "select * from diaper where baby_id = ? order by timestamp desc";
    // The query object comes from a shared pool with room for one argument; it is released in the
    // finally block below once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing true runs the callable in a transaction context, and call() also opens its own
    // transaction, so the diaper query and the photo query read one consistent state.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ModelDiaperAndPhoto>>() {
      @Override
      @NonNull
      public List<ModelDiaperAndPhoto> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfDiaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfDiaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_type");
            final int _cursorIndexOfDiaperColor = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_color");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Maps each diaper_id to the list that will receive its photos; it starts with one
            // empty list per id.
            final LongSparseArray<ArrayList<ModelDiaperPhoto>> _collectionPhotos = new LongSparseArray<ArrayList<ModelDiaperPhoto>>();
            // First pass: registers each distinct diaper_id. Two rows with the same id would share
            // one list instead of each getting a copy.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfDiaperId);
              ArrayList<ModelDiaperPhoto> _tmpPhotosCollection = _collectionPhotos.get(_tmpKey);
              if (_tmpPhotosCollection == null) {
                _tmpPhotosCollection = new ArrayList<ModelDiaperPhoto>();
                _collectionPhotos.put(_tmpKey, _tmpPhotosCollection);
              }
            }
            // Rewinds to before the first row so the second while loop, using moveToNext, starts
            // again at row 0.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionPhotos in place; the second pass below then finds them
            // already populated.
            __fetchRelationshipdiaperPhotoAscomAppDiaperModelDiaperPhoto(_collectionPhotos);
            // The result list is pre-sized to the row count, since each cursor row adds exactly
            // one item.
            final List<ModelDiaperAndPhoto> _result = new ArrayList<ModelDiaperAndPhoto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ModelDiaperAndPhoto _item;
              final ModelDiaper _tmpDiaper;
              // The diaper object is null only when all five columns are NULL at once. Any single
              // non-null column produces a ModelDiaper, with NULL numbers read back as 0.
              if (_cursor.isNull(_cursorIndexOfDiaperId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfDiaperType) && _cursor.isNull(_cursorIndexOfDiaperColor) && _cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpDiaper = null;
              } else {
                final long _tmpDiaperId;
                _tmpDiaperId = _cursor.getLong(_cursorIndexOfDiaperId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final int _tmpDiaperType;
                _tmpDiaperType = _cursor.getInt(_cursorIndexOfDiaperType);
                final int _tmpDiaperColor;
                _tmpDiaperColor = _cursor.getInt(_cursorIndexOfDiaperColor);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpDiaper = new ModelDiaper(_tmpDiaperId,_tmpBabyId,_tmpDiaperType,_tmpDiaperColor,_tmpTimestamp);
              }
              // Looks up the photos filled in by the fetch; a missing entry falls back to a new
              // empty list, so the photos field is never null.
              final ArrayList<ModelDiaperPhoto> _tmpPhotosCollection_1 = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfDiaperId));
              final ArrayList<ModelDiaperPhoto> _tmpPhotos;
              if (_tmpPhotosCollection_1 != null) {
                _tmpPhotos = _tmpPhotosCollection_1;
              } else {
                _tmpPhotos = new ArrayList<ModelDiaperPhoto>();
              }
              _item = new ModelDiaperAndPhoto(_tmpDiaper,_tmpPhotos);
              _result.add(_item);
            }
            // Marks the transaction for commit only after every row has been mapped; an exception
            // earlier skips this, and endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes the cursor and returns the query to its pool even if mapping threw; the
            // transaction is ended afterwards by the outer finally.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertDiaper(final ModelDiaper diaper, final Continuation<? super Unit> $completion) {
    // Inserts one diaper row inside a transaction; a conflicting insert throws to the caller, and
    // nothing is written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfModelDiaper.insert(diaper);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateDiaper(final ModelDiaper diaper, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle updates the row whose diaper_id matches the entity; if no row has that id,
          // nothing changes and no error is raised.
          __updateAdapterOfModelDiaper.handle(diaper);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDiapersInRangeLatest(final long babyId, final long start, final long end,
      final Continuation<? super ModelDiaper> $completion) {
    // BETWEEN includes both ends. With start 100 and end 200, rows stamped 100 and 200 both
    // qualify, and the one with the largest timestamp is returned. If start is greater than end,
    // no row matches and the result is null.
    final String _sql = "select * from diaper where baby_id = ? and timestamp between ? and ? order by timestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A single plain query, so false is passed and no transaction is opened.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ModelDiaper>() {
      @Override
      @Nullable
      public ModelDiaper call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDiaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfDiaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_type");
          final int _cursorIndexOfDiaperColor = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_color");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ModelDiaper _result;
          // moveToFirst is false on an empty cursor, which is the only case that yields a null
          // result.
          if (_cursor.moveToFirst()) {
            final long _tmpDiaperId;
            _tmpDiaperId = _cursor.getLong(_cursorIndexOfDiaperId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpDiaperType;
            _tmpDiaperType = _cursor.getInt(_cursorIndexOfDiaperType);
            final int _tmpDiaperColor;
            _tmpDiaperColor = _cursor.getInt(_cursorIndexOfDiaperColor);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new ModelDiaper(_tmpDiaperId,_tmpBabyId,_tmpDiaperType,_tmpDiaperColor,_tmpTimestamp);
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
  public Object getLatestDiaper(final long babyId, final Continuation<? super ModelDiaper> $completion) {
    // Returns the newest diaper of one baby by timestamp, or null when that baby has none; photos
    // are not loaded.
    final String _sql = "select * from diaper where baby_id = ? order by timestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ModelDiaper>() {
      @Override
      @Nullable
      public ModelDiaper call() throws Exception {
        // The cursor is read once, from the first row only, so no in-memory copy of it is
        // requested.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDiaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfDiaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_type");
          final int _cursorIndexOfDiaperColor = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_color");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ModelDiaper _result;
          if (_cursor.moveToFirst()) {
            final long _tmpDiaperId;
            _tmpDiaperId = _cursor.getLong(_cursorIndexOfDiaperId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpDiaperType;
            _tmpDiaperType = _cursor.getInt(_cursorIndexOfDiaperType);
            final int _tmpDiaperColor;
            _tmpDiaperColor = _cursor.getInt(_cursorIndexOfDiaperColor);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new ModelDiaper(_tmpDiaperId,_tmpBabyId,_tmpDiaperType,_tmpDiaperColor,_tmpTimestamp);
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
  public Object getDiapersInRange(final long babyId, final long start, final long end,
      final Continuation<? super List<ModelDiaperAndPhoto>> $completion) {
    // Same range rule as getDiapersInRangeLatest, with inclusive bounds, but returns every match,
    // newest first, each with its photos. For example, start 100 and end 200 returns rows stamped
    // 100 through 200.
    final String _sql = "select * from diaper where baby_id = ? and timestamp between ? and ? order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs in a transaction for the same reason as getDiapersByBaby: the diaper rows and their
    // photos are read together.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ModelDiaperAndPhoto>>() {
      @Override
      @NonNull
      public List<ModelDiaperAndPhoto> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfDiaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfDiaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_type");
            final int _cursorIndexOfDiaperColor = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_color");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final LongSparseArray<ArrayList<ModelDiaperPhoto>> _collectionPhotos = new LongSparseArray<ArrayList<ModelDiaperPhoto>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfDiaperId);
              ArrayList<ModelDiaperPhoto> _tmpPhotosCollection = _collectionPhotos.get(_tmpKey);
              if (_tmpPhotosCollection == null) {
                _tmpPhotosCollection = new ArrayList<ModelDiaperPhoto>();
                _collectionPhotos.put(_tmpKey, _tmpPhotosCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipdiaperPhotoAscomAppDiaperModelDiaperPhoto(_collectionPhotos);
            final List<ModelDiaperAndPhoto> _result = new ArrayList<ModelDiaperAndPhoto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ModelDiaperAndPhoto _item;
              final ModelDiaper _tmpDiaper;
              if (_cursor.isNull(_cursorIndexOfDiaperId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfDiaperType) && _cursor.isNull(_cursorIndexOfDiaperColor) && _cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpDiaper = null;
              } else {
                final long _tmpDiaperId;
                _tmpDiaperId = _cursor.getLong(_cursorIndexOfDiaperId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final int _tmpDiaperType;
                _tmpDiaperType = _cursor.getInt(_cursorIndexOfDiaperType);
                final int _tmpDiaperColor;
                _tmpDiaperColor = _cursor.getInt(_cursorIndexOfDiaperColor);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpDiaper = new ModelDiaper(_tmpDiaperId,_tmpBabyId,_tmpDiaperType,_tmpDiaperColor,_tmpTimestamp);
              }
              final ArrayList<ModelDiaperPhoto> _tmpPhotosCollection_1 = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfDiaperId));
              final ArrayList<ModelDiaperPhoto> _tmpPhotos;
              if (_tmpPhotosCollection_1 != null) {
                _tmpPhotos = _tmpPhotosCollection_1;
              } else {
                _tmpPhotos = new ArrayList<ModelDiaperPhoto>();
              }
              _item = new ModelDiaperAndPhoto(_tmpDiaper,_tmpPhotos);
              _result.add(_item);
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

  // Deletes the diaper row with this id; an unknown id deletes nothing and still completes
  // normally.
  @Override
  public Object deleteDiaper(final long diaperId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins and released
        // only after it ends, so it is never handed to another caller while still in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDiaper.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, diaperId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in the same finally, so a failed delete still returns
          // the statement for reuse.
          __preparedStmtOfDeleteDiaper.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertDiaperPhoto(final ModelDiaperPhoto modelDiaperPhoto,
      final Continuation<? super Unit> $completion) {
    // Inserts one photo row in its own transaction; a photo with photoId 0 gets its id from the
    // database through the nullif in the insert text.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfModelDiaperPhoto.insert(modelDiaperPhoto);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDiaperById(final long diaperId,
      final Continuation<? super ModelDiaperAndPhoto> $completion) {
    // diaper_id lookup returning the diaper with its photos, or null when no row has this id.
    final String _sql = "select * from diaper where diaper_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, diaperId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ModelDiaperAndPhoto>() {
      @Override
      @Nullable
      public ModelDiaperAndPhoto call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfDiaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfDiaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_type");
            final int _cursorIndexOfDiaperColor = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_color");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Normally this holds at most one key, so the photo fetch below becomes a single IN
            // query with one placeholder.
            final LongSparseArray<ArrayList<ModelDiaperPhoto>> _collectionPhotos = new LongSparseArray<ArrayList<ModelDiaperPhoto>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfDiaperId);
              ArrayList<ModelDiaperPhoto> _tmpPhotosCollection = _collectionPhotos.get(_tmpKey);
              if (_tmpPhotosCollection == null) {
                _tmpPhotosCollection = new ArrayList<ModelDiaperPhoto>();
                _collectionPhotos.put(_tmpKey, _tmpPhotosCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipdiaperPhotoAscomAppDiaperModelDiaperPhoto(_collectionPhotos);
            final ModelDiaperAndPhoto _result;
            // Only the first row is used. If several rows shared the id, the rest would be
            // ignored, although their photos would still have been fetched.
            if (_cursor.moveToFirst()) {
              final ModelDiaper _tmpDiaper;
              if (_cursor.isNull(_cursorIndexOfDiaperId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfDiaperType) && _cursor.isNull(_cursorIndexOfDiaperColor) && _cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpDiaper = null;
              } else {
                final long _tmpDiaperId;
                _tmpDiaperId = _cursor.getLong(_cursorIndexOfDiaperId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final int _tmpDiaperType;
                _tmpDiaperType = _cursor.getInt(_cursorIndexOfDiaperType);
                final int _tmpDiaperColor;
                _tmpDiaperColor = _cursor.getInt(_cursorIndexOfDiaperColor);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpDiaper = new ModelDiaper(_tmpDiaperId,_tmpBabyId,_tmpDiaperType,_tmpDiaperColor,_tmpTimestamp);
              }
              final ArrayList<ModelDiaperPhoto> _tmpPhotosCollection_1 = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfDiaperId));
              final ArrayList<ModelDiaperPhoto> _tmpPhotos;
              if (_tmpPhotosCollection_1 != null) {
                _tmpPhotos = _tmpPhotosCollection_1;
              } else {
                _tmpPhotos = new ArrayList<ModelDiaperPhoto>();
              }
              _result = new ModelDiaperAndPhoto(_tmpDiaper,_tmpPhotos);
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

  @Override
  public Object getLatestDiaperId(final Continuation<? super Long> $completion) {
    // Orders by diaper_id across all babies, so it returns the largest id in the table rather than
    // the most recent entry by timestamp; with an empty table the result is null.
    final String _sql = "select diaper_id from diaper order by diaper_id desc limit 1";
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
            // Column 0 is the only selected column. Its NULL check keeps a NULL id from being read
            // back as 0 by getLong.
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

  // Removes every photo row of one diaper inside a transaction, using the shared statement with
  // the same acquire and release order as deleteDiaper.
  @Override
  public Object deleteDiaperPhotos(final long diaperId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotos.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, diaperId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePhotos.release(_stmt);
        }
      }
    }, $completion);
  }

  // Loads photos for every diaper_id key in _map and appends each one to that key's list, working
  // in place. Callers rely on the lists already being present, because rows whose key is missing
  // are skipped.
  private void __fetchRelationshipdiaperPhotoAscomAppDiaperModelDiaperPhoto(
      @NonNull final LongSparseArray<ArrayList<ModelDiaperPhoto>> _map) {
    // With no keys there is nothing to query, and building an empty IN () list is avoided.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks of at most MAX_BIND_PARAMETER_CNT keys
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // For example, if the limit is L and the map holds 2L + 1 keys, two full chunks are sent
      // from inside the loop and the single remaining key is sent by the tail call below. Each
      // recursive call receives at most L keys, so it takes the direct query path.
      LongSparseArray<ArrayList<ModelDiaperPhoto>> _tmpInnerMap = new LongSparseArray<ArrayList<ModelDiaperPhoto>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _mapSize) {
        // Each chunk holds the same list objects as _map, so photos added during a chunk's query
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipdiaperPhotoAscomAppDiaperModelDiaperPhoto(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ModelDiaperPhoto>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty query is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipdiaperPhotoAscomAppDiaperModelDiaperPhoto(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `diaper_id`,`photo_path`,`sort`,`photo_id` FROM `diaper_photo` WHERE `diaper_id` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key, for example "?,?,?" for three keys, so the argument count below
    // equals the number of keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the sparse array's index order, starting at parameter 1; the order does not
    // matter for IN, but the count must match the placeholders.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the diaper_id column is absent, the method returns with the lists left unfilled instead
      // of throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "diaper_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfDiaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "diaper_id");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
      // The query has no ORDER BY, so photos are appended in whatever order SQLite returns them;
      // the sort value is stored on each photo but not used for ordering here.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Photo rows whose diaper_id is not a key in _map are skipped; with the IN filter above
        // this should not occur.
        final ArrayList<ModelDiaperPhoto> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ModelDiaperPhoto _item_1;
          final long _tmpDiaperId;
          _tmpDiaperId = _cursor.getLong(_cursorIndexOfDiaperId);
          final String _tmpPhotoPath;
          if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
            _tmpPhotoPath = null;
          } else {
            _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
          }
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          // The constructor does not take the photo id, so it is set afterwards from the photo_id
          // column; a NULL id is read back as 0.
          _item_1 = new ModelDiaperPhoto(_tmpDiaperId,_tmpPhotoPath,_tmpSort);
          final long _tmpPhotoId;
          _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
          _item_1.setPhotoId(_tmpPhotoId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even if mapping a row throws. The query object is not released here;
      // that is left to the pool rules of RoomSQLiteQuery.
      _cursor.close();
    }
  }
}
