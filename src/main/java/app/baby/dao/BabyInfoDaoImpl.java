/*
 * Implements BabyInfoDao over a Room database holding one table, baby_info, with every operation
 * exposed as a Continuation-taking function that hands its work to CoroutinesRoom.execute. The
 * constructor prepares the write helpers: an insert-or-replace adapter, delete and update adapters
 * keyed on baby_id, and two shared delete statements. Each write method runs one of these between
 * beginTransaction and endTransaction. The three read methods bind a RoomSQLiteQuery, map cursor
 * rows into BabyInfo objects, and then close the cursor and release the query. Writes pass true as
 * the transaction flag to execute, and reads pass false along with a cancellation signal.
 */
package app.baby.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.baby.model.BabyInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BabyInfoDaoImpl implements BabyInfoDao {
  // Every adapter and shared statement below is bound to this database. It also supplies the
  // begin, mark-successful and end transaction calls that each write method places around its
  // statement.
  private final RoomDatabase __db;

  // Writes whole rows. Its REPLACE conflict rule means that inserting a BabyInfo whose baby_id
  // already exists overwrites that row instead of failing.
  private final EntityInsertionAdapter<BabyInfo> __insertionAdapterOfBabyInfo;

  // Uses only the entity's baby_id to pick the row, so the other fields of the passed object have
  // no effect on what gets deleted.
  private final EntityDeletionOrUpdateAdapter<BabyInfo> __deletionAdapterOfBabyInfo;

  // Matches the row by baby_id and rewrites every column, including baby_id, with the entity's
  // current values.
  private final EntityDeletionOrUpdateAdapter<BabyInfo> __updateAdapterOfBabyInfo;

  // A shared statement is reused across calls. Each acquire must be paired with a release, which
  // the delete methods do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBabyInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBabyById;

  // Only the SQL text and binding rules are set up here. Nothing runs against the database until a
  // DAO method uses one of these helpers.
  public BabyInfoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBabyInfo = new EntityInsertionAdapter<BabyInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a baby_id of 0 into NULL. When baby_id is an integer primary key, the
        // database then assigns the key. For example, an entity with babyId 0 gets a fresh id,
        // while one with babyId 5 replaces row 5.
        return "INSERT OR REPLACE INTO `baby_info` (`name`,`gender`,`birthday`,`blood_type`,`weight`,`height`,`profile_path`,`background_path`,`is_selected`,`baby_id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Placeholder positions must follow the column list in the query: 1 name, 2 gender, 3
      // birthday, 4 blood_type, 5 weight, 6 height, 7 profile_path, 8 background_path, 9
      // is_selected, 10 baby_id.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BabyInfo entity) {
        // Nullable text fields are bound as SQL NULL when absent, because bindString cannot take a
        // null value.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        statement.bindLong(2, entity.getGender());
        statement.bindLong(3, entity.getBirthday());
        statement.bindLong(4, entity.getBloodType());
        // Weight and height are stored through bindDouble, but the read methods load them back
        // with getFloat.
        statement.bindDouble(5, entity.getWeight());
        statement.bindDouble(6, entity.getHeight());
        if (entity.getProfilePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProfilePath());
        }
        if (entity.getBackgroundPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBackgroundPath());
        }
        // The selection flag is stored as an integer. getSelectedBabyInfo finds the selected row
        // by comparing this column to 1.
        statement.bindLong(9, entity.isSelected());
        statement.bindLong(10, entity.getBabyId());
      }
    };
    this.__deletionAdapterOfBabyInfo = new EntityDeletionOrUpdateAdapter<BabyInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `baby_info` WHERE `baby_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BabyInfo entity) {
        statement.bindLong(1, entity.getBabyId());
      }
    };
    this.__updateAdapterOfBabyInfo = new EntityDeletionOrUpdateAdapter<BabyInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo this statement. If no row has the
        // given baby_id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `baby_info` SET `name` = ?,`gender` = ?,`birthday` = ?,`blood_type` = ?,`weight` = ?,`height` = ?,`profile_path` = ?,`background_path` = ?,`is_selected` = ?,`baby_id` = ? WHERE `baby_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BabyInfo entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        statement.bindLong(2, entity.getGender());
        statement.bindLong(3, entity.getBirthday());
        statement.bindLong(4, entity.getBloodType());
        statement.bindDouble(5, entity.getWeight());
        statement.bindDouble(6, entity.getHeight());
        if (entity.getProfilePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProfilePath());
        }
        if (entity.getBackgroundPath() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBackgroundPath());
        }
        statement.bindLong(9, entity.isSelected());
        statement.bindLong(10, entity.getBabyId());
        // Parameter 11 is the WHERE key. Parameter 10 gets the same value, so an update never
        // moves a row to a different baby_id.
        statement.bindLong(11, entity.getBabyId());
      }
    };
    this.__preparedStmtOfDeleteAllBabyInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "delete from baby_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBabyById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder takes the id passed to deleteBabyById.
        final String _query = "delete from baby_info where baby_id = ?";
        return _query;
      }
    };
  }

  // Runs the insert on a transaction-capable executor and resumes the caller with Unit once it
  // commits.
  @Override
  public Object insertBabyInfo(final BabyInfo babyInfo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // setTransactionSuccessful is reached only if the insert does not throw. Otherwise
          // endTransaction in the finally block rolls back, and the exception reaches the caller
          // through the continuation.
          __insertionAdapterOfBabyInfo.insert(babyInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the row whose baby_id matches the argument. If no such row exists, zero rows are
  // affected and no error is raised.
  @Override
  public Object deleteBabyInfo(final BabyInfo babyInfo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows returned by handle is ignored, so callers cannot tell
          // whether a row existed.
          __deletionAdapterOfBabyInfo.handle(babyInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Saves every field of an existing row found by its baby_id. A BabyInfo that was never inserted
  // changes nothing.
  @Override
  public Object updateBabyInfo(final BabyInfo babyInfo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBabyInfo.handle(babyInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The query has neither ORDER BY nor LIMIT. If several rows have is_selected = 1, the result is
  // whichever row the database returns first. If no row matches, the result is null.
  @Override
  public Object getSelectedBabyInfo(final Continuation<? super BabyInfo> continuation) {
    final String _sql = "select * from baby_info where is_selected = 1";
    // Zero bind arguments, since the query has no placeholders. The query object comes from a pool
    // and is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BabyInfo>() {
      @Override
      @Nullable
      public BabyInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any rows are read, because select
          // * does not fix the column order. A missing column throws at this point.
          final int _cursorIndexOfName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender2 = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday2 = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfBloodType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_type");
          final int _cursorIndexOfWeight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHeight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfProfilePath2 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_path");
          final int _cursorIndexOfBackgroundPath2 = CursorUtil.getColumnIndexOrThrow(_cursor, "background_path");
          final int _cursorIndexOfIsSelected2 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final BabyInfo _result;
          // moveToFirst returns false on an empty result, which leads to the null branch.
          if (_cursor.moveToFirst()) {
            final String _tmpName2;
            if (_cursor.isNull(_cursorIndexOfName2)) {
              _tmpName2 = null;
            } else {
              _tmpName2 = _cursor.getString(_cursorIndexOfName2);
            }
            final int _tmpGender2;
            _tmpGender2 = _cursor.getInt(_cursorIndexOfGender2);
            final long _tmpBirthday2;
            _tmpBirthday2 = _cursor.getLong(_cursorIndexOfBirthday2);
            final int _tmpBloodType2;
            _tmpBloodType2 = _cursor.getInt(_cursorIndexOfBloodType2);
            final float _tmpWeight2;
            _tmpWeight2 = _cursor.getFloat(_cursorIndexOfWeight2);
            final float _tmpHeight2;
            _tmpHeight2 = _cursor.getFloat(_cursorIndexOfHeight2);
            final String _tmpProfilePath2;
            if (_cursor.isNull(_cursorIndexOfProfilePath2)) {
              _tmpProfilePath2 = null;
            } else {
              _tmpProfilePath2 = _cursor.getString(_cursorIndexOfProfilePath2);
            }
            final String _tmpBackgroundPath2;
            if (_cursor.isNull(_cursorIndexOfBackgroundPath2)) {
              _tmpBackgroundPath2 = null;
            } else {
              _tmpBackgroundPath2 = _cursor.getString(_cursorIndexOfBackgroundPath2);
            }
            final int _tmpIsSelected2;
            _tmpIsSelected2 = _cursor.getInt(_cursorIndexOfIsSelected2);
            // The constructor takes nine fields but not the key, so baby_id is set afterwards
            // through setBabyId.
            _result = new BabyInfo(_tmpName2,_tmpGender2,_tmpBirthday2,_tmpBloodType2,_tmpWeight2,_tmpHeight2,_tmpProfilePath2,_tmpBackgroundPath2,_tmpIsSelected2);
            _result.setBabyId(_cursor.getLong(_cursorIndexOfBabyId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on both success and failure. The
          // statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every baby in ascending baby_id order. An empty table yields an empty list, never
  // null.
  @Override
  public Object getAllBabyInfo(final Continuation<? super List<BabyInfo>> continuation) {
    final String _sql = "select * from baby_info order by baby_id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BabyInfo>>() {
      @Override
      @NonNull
      public List<BabyInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender2 = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday2 = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfBloodType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_type");
          final int _cursorIndexOfWeight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHeight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfProfilePath2 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_path");
          final int _cursorIndexOfBackgroundPath2 = CursorUtil.getColumnIndexOrThrow(_cursor, "background_path");
          final int _cursorIndexOfIsSelected2 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          // getCount sets the starting capacity, so the list does not grow while rows are added.
          final List<BabyInfo> _result = new ArrayList<BabyInfo>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once,
          // beginning with the first.
          while (_cursor.moveToNext()) {
            final BabyInfo _item;
            final String _tmpName2;
            if (_cursor.isNull(_cursorIndexOfName2)) {
              _tmpName2 = null;
            } else {
              _tmpName2 = _cursor.getString(_cursorIndexOfName2);
            }
            final int _tmpGender2;
            _tmpGender2 = _cursor.getInt(_cursorIndexOfGender2);
            final long _tmpBirthday2;
            _tmpBirthday2 = _cursor.getLong(_cursorIndexOfBirthday2);
            final int _tmpBloodType2;
            _tmpBloodType2 = _cursor.getInt(_cursorIndexOfBloodType2);
            final float _tmpWeight2;
            _tmpWeight2 = _cursor.getFloat(_cursorIndexOfWeight2);
            final float _tmpHeight2;
            _tmpHeight2 = _cursor.getFloat(_cursorIndexOfHeight2);
            final String _tmpProfilePath2;
            if (_cursor.isNull(_cursorIndexOfProfilePath2)) {
              _tmpProfilePath2 = null;
            } else {
              _tmpProfilePath2 = _cursor.getString(_cursorIndexOfProfilePath2);
            }
            final String _tmpBackgroundPath2;
            if (_cursor.isNull(_cursorIndexOfBackgroundPath2)) {
              _tmpBackgroundPath2 = null;
            } else {
              _tmpBackgroundPath2 = _cursor.getString(_cursorIndexOfBackgroundPath2);
            }
            final int _tmpIsSelected2;
            _tmpIsSelected2 = _cursor.getInt(_cursorIndexOfIsSelected2);
            _item = new BabyInfo(_tmpName2,_tmpGender2,_tmpBirthday2,_tmpBloodType2,_tmpWeight2,_tmpHeight2,_tmpProfilePath2,_tmpBackgroundPath2,_tmpIsSelected2);
            // The key is applied after construction, as in the single-row readers, before the item
            // is added to the list.
            _item.setBabyId(_cursor.getLong(_cursorIndexOfBabyId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Binds the int id as a long into the single placeholder. It reads only the first matching row
  // and returns null when the id has no row.
  @Override
  public Object getBabyInfoById(final int babyId, final Continuation<? super BabyInfo> continuation) {
    final String _sql = "select * from baby_info where baby_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Positional binding starts at 1, not 0.
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BabyInfo>() {
      @Override
      @Nullable
      public BabyInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender2 = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthday2 = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfBloodType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_type");
          final int _cursorIndexOfWeight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHeight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfProfilePath2 = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_path");
          final int _cursorIndexOfBackgroundPath2 = CursorUtil.getColumnIndexOrThrow(_cursor, "background_path");
          final int _cursorIndexOfIsSelected2 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_selected");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final BabyInfo _result;
          // Further rows with the same baby_id, if any, are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpName2;
            if (_cursor.isNull(_cursorIndexOfName2)) {
              _tmpName2 = null;
            } else {
              _tmpName2 = _cursor.getString(_cursorIndexOfName2);
            }
            final int _tmpGender2;
            _tmpGender2 = _cursor.getInt(_cursorIndexOfGender2);
            final long _tmpBirthday2;
            _tmpBirthday2 = _cursor.getLong(_cursorIndexOfBirthday2);
            final int _tmpBloodType2;
            _tmpBloodType2 = _cursor.getInt(_cursorIndexOfBloodType2);
            final float _tmpWeight2;
            _tmpWeight2 = _cursor.getFloat(_cursorIndexOfWeight2);
            final float _tmpHeight2;
            _tmpHeight2 = _cursor.getFloat(_cursorIndexOfHeight2);
            final String _tmpProfilePath2;
            if (_cursor.isNull(_cursorIndexOfProfilePath2)) {
              _tmpProfilePath2 = null;
            } else {
              _tmpProfilePath2 = _cursor.getString(_cursorIndexOfProfilePath2);
            }
            final String _tmpBackgroundPath2;
            if (_cursor.isNull(_cursorIndexOfBackgroundPath2)) {
              _tmpBackgroundPath2 = null;
            } else {
              _tmpBackgroundPath2 = _cursor.getString(_cursorIndexOfBackgroundPath2);
            }
            final int _tmpIsSelected2;
            _tmpIsSelected2 = _cursor.getInt(_cursorIndexOfIsSelected2);
            _result = new BabyInfo(_tmpName2,_tmpGender2,_tmpBirthday2,_tmpBloodType2,_tmpWeight2,_tmpHeight2,_tmpProfilePath2,_tmpBackgroundPath2,_tmpIsSelected2);
            _result.setBabyId(_cursor.getLong(_cursorIndexOfBabyId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Deleting an id that has no row affects zero rows and completes normally.
  @Override
  public Object deleteBabyById(final int babyId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBabyById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, babyId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The shared statement is released after endTransaction, inside the finally block. This
          // way it goes back to the pool even if the delete throws.
          __preparedStmtOfDeleteBabyById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears the table in one transaction. Row count and keys are not reported.
  @Override
  public Object deleteAllBabyInfo(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // There is nothing to bind because the statement has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBabyInfo.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllBabyInfo.release(_stmt);
        }
      }
    }, continuation);
  }

  // An empty list means no type converters are needed, since BabyInfo columns are all bound as
  // text, integers or floating-point numbers.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
