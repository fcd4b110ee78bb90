/*
 * Stores, changes and reads breast_pump rows in a Room database, with each operation taking a
 * Continuation and handing its work to CoroutinesRoom.execute. The constructor builds three entity
 * adapters and one shared delete statement, all on the same database. The write methods run these
 * inside an explicit transaction that is committed only if no exception escapes. The read methods
 * bind a RoomSQLiteQuery before dispatch, then map each cursor row back into a BreastPump inside
 * the callable, setting breast_pump_id after construction. The range queries treat start and end
 * as a half-open window, with start included and end excluded.
 */
package app.baby.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.baby.model.BreastPump;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BreastPumpDaoImpl implements BreastPumpDao {
  /**
   * The single database behind every adapter, statement and query here. Writes open transactions
   * on it and reads query through it, so all operations on this DAO share its connection handling.
   */
  private final RoomDatabase __db;

  /**
   * Prepared insert for a whole row. Because the SQL uses OR ABORT, a constraint clash makes
   * insert throw, and the enclosing transaction is then ended without being marked successful.
   */
  private final EntityInsertionAdapter<BreastPump> __insertionAdapterOfBreastPump;

  /**
   * Deletes by primary key only, so every field of the passed BreastPump other than breast_pump_id
   * is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<BreastPump> __deletionAdapterOfBreastPump;

  /**
   * Rewrites all nine columns of the row whose breast_pump_id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<BreastPump> __updateAdapterOfBreastPump;

  /**
   * Reusable delete-by-id statement. Each use must be paired as acquire then release so the
   * statement goes back for later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBreastPumpById;

  public BreastPumpDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBreastPump = new EntityInsertionAdapter<BreastPump>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 be auto-generated
        return "INSERT OR ABORT INTO `breast_pump` (`baby_id`,`isBoth`,`left_time`,`right_time`,`both_time`,`ml`,`start_time`,`end_time`,`breast_pump_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BreastPump value) {
        // Positions must follow the column list in createQuery exactly: 1 to 8 are the data
        // columns and 9 is the id fed to nullif. Reordering either side would store values in the
        // wrong columns without any error.
        stmt.bindLong(1, value.getBabyId());
        stmt.bindLong(2, value.isBoth());
        stmt.bindLong(3, value.getLeftTime());
        stmt.bindLong(4, value.getRightTime());
        stmt.bindLong(5, value.getBothTime());
        stmt.bindLong(6, value.getMl());
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getEndTime());
        // For example, an id of 7 is stored as 7, and the insert aborts if a row with 7 already
        // exists, while an id of 0 turns into NULL.
        stmt.bindLong(9, value.getBreastPumpId());
      }
    };
    this.__deletionAdapterOfBreastPump = new EntityDeletionOrUpdateAdapter<BreastPump>(__db) {
      @Override
      public String createQuery() {
        // A BreastPump whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `breast_pump` WHERE `breast_pump_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BreastPump value) {
        stmt.bindLong(1, value.getBreastPumpId());
      }
    };
    this.__updateAdapterOfBreastPump = new EntityDeletionOrUpdateAdapter<BreastPump>(__db) {
      @Override
      public String createQuery() {
        // breast_pump_id appears both in SET and in WHERE, so the key is written back with the
        // same value it is looked up by.
        return "UPDATE OR ABORT `breast_pump` SET `baby_id` = ?,`isBoth` = ?,`left_time` = ?,`right_time` = ?,`both_time` = ?,`ml` = ?,`start_time` = ?,`end_time` = ?,`breast_pump_id` = ? WHERE `breast_pump_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BreastPump value) {
        stmt.bindLong(1, value.getBabyId());
        stmt.bindLong(2, value.isBoth());
        stmt.bindLong(3, value.getLeftTime());
        stmt.bindLong(4, value.getRightTime());
        stmt.bindLong(5, value.getBothTime());
        stmt.bindLong(6, value.getMl());
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getEndTime());
        stmt.bindLong(9, value.getBreastPumpId());
        // Position 10 is the WHERE key. Binding the same id at 9 and 10 keeps the key unchanged.
        // An entity whose id matches no row updates nothing and does not throw.
        stmt.bindLong(10, value.getBreastPumpId());
      }
    };
    this.__preparedStmtOfDeleteBreastPumpById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the deletion adapter's SQL but takes a raw id, so callers need not build a
        // BreastPump just to delete one.
        final String _query = "delete from breast_pump where breast_pump_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertBreastPump(final BreastPump breastPump,
      final Continuation<? super Unit> continuation) {
    // Passing true marks this as a transactional write for CoroutinesRoom. The callable then runs
    // off the caller's thread, and the caller resumes with Unit when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction begins before the insert so that a thrown insert skips
        // setTransactionSuccessful and endTransaction rolls the work back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBreastPump.insert(breastPump);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs in finally on both paths. It commits only if
          // setTransactionSuccessful was reached, so every beginTransaction is closed even when
          // the insert fails.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBreastPump(final BreastPump breastPump,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's id into the delete adapter and runs it within this
          // transaction.
          __deletionAdapterOfBreastPump.handle(breastPump);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBreastPumpById(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared statement. The id is bound before beginTransaction because
        // binding reads no table data.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBreastPumpById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so deleting an id that does not exist completes
          // normally with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction inside finally, so the shared statement is returned
          // even when executeUpdateDelete throws.
          __preparedStmtOfDeleteBreastPumpById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object updateBreastPump(final BreastPump breastPump,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same commit-or-roll-back pattern as insert and delete. A failing update leaves the row
          // unchanged.
          __updateAdapterOfBreastPump.handle(breastPump);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getBreastPumpsByBaby(final long babyId,
      final Continuation<? super List<BreastPump>> continuation) {
    // Newest sessions by start_time come first.
    final String _sql = "select * from breast_pump where baby_id = ? order by start_time desc";
    // The 1 is the number of placeholders. The query object comes from a pool and is released in
    // the callable's finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    // This signal is handed to execute together with the callable, so cancelling the caller's
    // coroutine also cancels the signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read with no transaction opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BreastPump>>() {
      @Override
      public List<BreastPump> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the loop, rather than per row. A
          // missing column makes getColumnIndexOrThrow throw instead of returning wrong data.
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfIsBoth = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoth");
          final int _cursorIndexOfLeftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "left_time");
          final int _cursorIndexOfRightTime = CursorUtil.getColumnIndexOrThrow(_cursor, "right_time");
          final int _cursorIndexOfBothTime = CursorUtil.getColumnIndexOrThrow(_cursor, "both_time");
          final int _cursorIndexOfMl = CursorUtil.getColumnIndexOrThrow(_cursor, "ml");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfBreastPumpId = CursorUtil.getColumnIndexOrThrow(_cursor, "breast_pump_id");
          // Sized from the row count up front. A baby with no records gets an empty list, never
          // null.
          final List<BreastPump> _result = new ArrayList<BreastPump>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BreastPump _item;
            final long _tmpBabyId1;
            _tmpBabyId1 = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpIsBoth1;
            _tmpIsBoth1 = _cursor.getInt(_cursorIndexOfIsBoth);
            final long _tmpLeftTime1;
            _tmpLeftTime1 = _cursor.getLong(_cursorIndexOfLeftTime);
            final long _tmpRightTime1;
            _tmpRightTime1 = _cursor.getLong(_cursorIndexOfRightTime);
            final long _tmpBothTime1;
            _tmpBothTime1 = _cursor.getLong(_cursorIndexOfBothTime);
            final int _tmpMl1;
            _tmpMl1 = _cursor.getInt(_cursorIndexOfMl);
            final long _tmpStartTime1;
            _tmpStartTime1 = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime1;
            _tmpEndTime1 = _cursor.getLong(_cursorIndexOfEndTime);
            // The constructor takes the eight data columns, and breast_pump_id is applied
            // afterwards through the setter, so rows keep their stored id.
            _item = new BreastPump(_tmpBabyId1,_tmpIsBoth1,_tmpLeftTime1,_tmpRightTime1,_tmpBothTime1,_tmpMl1,_tmpStartTime1,_tmpEndTime1);
            final long _tmpBreastPumpId;
            _tmpBreastPumpId = _cursor.getLong(_cursorIndexOfBreastPumpId);
            _item.setBreastPumpId(_tmpBreastPumpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, on success and on exception
          // alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getBreastPumpById(final long id, final Continuation<? super BreastPump> continuation) {
    // Looks up one row by primary key.
    final String _sql = "select * from breast_pump where breast_pump_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BreastPump>() {
      @Override
      public BreastPump call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfIsBoth = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoth");
          final int _cursorIndexOfLeftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "left_time");
          final int _cursorIndexOfRightTime = CursorUtil.getColumnIndexOrThrow(_cursor, "right_time");
          final int _cursorIndexOfBothTime = CursorUtil.getColumnIndexOrThrow(_cursor, "both_time");
          final int _cursorIndexOfMl = CursorUtil.getColumnIndexOrThrow(_cursor, "ml");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfBreastPumpId = CursorUtil.getColumnIndexOrThrow(_cursor, "breast_pump_id");
          final BreastPump _result;
          // Only the first row is read. When no row matches, the result is null, so callers must
          // handle a missing record.
          if(_cursor.moveToFirst()) {
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpIsBoth;
            _tmpIsBoth = _cursor.getInt(_cursorIndexOfIsBoth);
            final long _tmpLeftTime;
            _tmpLeftTime = _cursor.getLong(_cursorIndexOfLeftTime);
            final long _tmpRightTime;
            _tmpRightTime = _cursor.getLong(_cursorIndexOfRightTime);
            final long _tmpBothTime;
            _tmpBothTime = _cursor.getLong(_cursorIndexOfBothTime);
            final int _tmpMl;
            _tmpMl = _cursor.getInt(_cursorIndexOfMl);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result = new BreastPump(_tmpBabyId,_tmpIsBoth,_tmpLeftTime,_tmpRightTime,_tmpBothTime,_tmpMl,_tmpStartTime,_tmpEndTime);
            final long _tmpBreastPumpId;
            _tmpBreastPumpId = _cursor.getLong(_cursorIndexOfBreastPumpId);
            _result.setBreastPumpId(_tmpBreastPumpId);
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

  @Override
  public Object getLatestBreastPump(final long babyId, final Continuation<? super BreastPump> continuation) {
    // Chooses the session that ended last, not the one that started last. Among rows with equal
    // end_time, the query does not fix which one is returned.
    final String _sql = "select * from breast_pump where baby_id = ? order by end_time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BreastPump>() {
      @Override
      public BreastPump call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfIsBoth = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoth");
          final int _cursorIndexOfLeftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "left_time");
          final int _cursorIndexOfRightTime = CursorUtil.getColumnIndexOrThrow(_cursor, "right_time");
          final int _cursorIndexOfBothTime = CursorUtil.getColumnIndexOrThrow(_cursor, "both_time");
          final int _cursorIndexOfMl = CursorUtil.getColumnIndexOrThrow(_cursor, "ml");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfBreastPumpId = CursorUtil.getColumnIndexOrThrow(_cursor, "breast_pump_id");
          final BreastPump _result;
          // Returns null when the baby has no rows at all.
          if(_cursor.moveToFirst()) {
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpIsBoth;
            _tmpIsBoth = _cursor.getInt(_cursorIndexOfIsBoth);
            final long _tmpLeftTime;
            _tmpLeftTime = _cursor.getLong(_cursorIndexOfLeftTime);
            final long _tmpRightTime;
            _tmpRightTime = _cursor.getLong(_cursorIndexOfRightTime);
            final long _tmpBothTime;
            _tmpBothTime = _cursor.getLong(_cursorIndexOfBothTime);
            final int _tmpMl;
            _tmpMl = _cursor.getInt(_cursorIndexOfMl);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result = new BreastPump(_tmpBabyId,_tmpIsBoth,_tmpLeftTime,_tmpRightTime,_tmpBothTime,_tmpMl,_tmpStartTime,_tmpEndTime);
            final long _tmpBreastPumpId;
            _tmpBreastPumpId = _cursor.getLong(_cursorIndexOfBreastPumpId);
            _result.setBreastPumpId(_tmpBreastPumpId);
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

  @Override
  public Object getLatestBreastPumpInRange(final long babyId, final long start, final long end,
      final Continuation<? super BreastPump> continuation) {
    // A row matches if its start or its end falls inside the window. For example, with start=100
    // and end=200, a session from 50 to 150 matches because it ends in the window, and one from
    // 150 to 250 matches because it starts in it. A session from 50 to 250 is excluded, since
    // neither endpoint lies inside. A session ending exactly at 200 does not match on end_time.
    final String _sql = "select * from breast_pump where baby_id = ? and ((start_time>=? and start_time < ?) or (end_time>=? and end_time < ?)) order by end_time desc limit 1";
    // Five placeholders: babyId, then start and end bound twice, once for the start_time test and
    // once for the end_time test.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    _argIndex = 4;
    _statement.bindLong(_argIndex, start);
    _argIndex = 5;
    _statement.bindLong(_argIndex, end);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BreastPump>() {
      @Override
      public BreastPump call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfIsBoth = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoth");
          final int _cursorIndexOfLeftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "left_time");
          final int _cursorIndexOfRightTime = CursorUtil.getColumnIndexOrThrow(_cursor, "right_time");
          final int _cursorIndexOfBothTime = CursorUtil.getColumnIndexOrThrow(_cursor, "both_time");
          final int _cursorIndexOfMl = CursorUtil.getColumnIndexOrThrow(_cursor, "ml");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfBreastPumpId = CursorUtil.getColumnIndexOrThrow(_cursor, "breast_pump_id");
          final BreastPump _result;
          // As in getLatestBreastPump, an empty match gives null, and the row returned is the
          // overlapping session with the greatest end_time.
          if(_cursor.moveToFirst()) {
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpIsBoth;
            _tmpIsBoth = _cursor.getInt(_cursorIndexOfIsBoth);
            final long _tmpLeftTime;
            _tmpLeftTime = _cursor.getLong(_cursorIndexOfLeftTime);
            final long _tmpRightTime;
            _tmpRightTime = _cursor.getLong(_cursorIndexOfRightTime);
            final long _tmpBothTime;
            _tmpBothTime = _cursor.getLong(_cursorIndexOfBothTime);
            final int _tmpMl;
            _tmpMl = _cursor.getInt(_cursorIndexOfMl);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result = new BreastPump(_tmpBabyId,_tmpIsBoth,_tmpLeftTime,_tmpRightTime,_tmpBothTime,_tmpMl,_tmpStartTime,_tmpEndTime);
            final long _tmpBreastPumpId;
            _tmpBreastPumpId = _cursor.getLong(_cursorIndexOfBreastPumpId);
            _result.setBreastPumpId(_tmpBreastPumpId);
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

  @Override
  public Object getBreastPumpsInRange(final long babyId, final long start, final long end,
      final Continuation<? super List<BreastPump>> continuation) {
    // Unlike getLatestBreastPumpInRange, only start_time is tested here. With start=100 and
    // end=200, a session from 50 to 150 is left out even though it ends inside the window.
    final String _sql = "select * from breast_pump where baby_id = ? and start_time >= ? and start_time < ? order by start_time desc";
    // Three placeholders, bound in the order babyId, start, end to match the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BreastPump>>() {
      @Override
      public List<BreastPump> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfIsBoth = CursorUtil.getColumnIndexOrThrow(_cursor, "isBoth");
          final int _cursorIndexOfLeftTime = CursorUtil.getColumnIndexOrThrow(_cursor, "left_time");
          final int _cursorIndexOfRightTime = CursorUtil.getColumnIndexOrThrow(_cursor, "right_time");
          final int _cursorIndexOfBothTime = CursorUtil.getColumnIndexOrThrow(_cursor, "both_time");
          final int _cursorIndexOfMl = CursorUtil.getColumnIndexOrThrow(_cursor, "ml");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfBreastPumpId = CursorUtil.getColumnIndexOrThrow(_cursor, "breast_pump_id");
          // An empty window yields an empty list. Rows keep the newest-first order given by ORDER
          // BY.
          final List<BreastPump> _result = new ArrayList<BreastPump>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BreastPump _item;
            final long _tmpBabyId1;
            _tmpBabyId1 = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpIsBoth1;
            _tmpIsBoth1 = _cursor.getInt(_cursorIndexOfIsBoth);
            final long _tmpLeftTime1;
            _tmpLeftTime1 = _cursor.getLong(_cursorIndexOfLeftTime);
            final long _tmpRightTime1;
            _tmpRightTime1 = _cursor.getLong(_cursorIndexOfRightTime);
            final long _tmpBothTime1;
            _tmpBothTime1 = _cursor.getLong(_cursorIndexOfBothTime);
            final int _tmpMl1;
            _tmpMl1 = _cursor.getInt(_cursorIndexOfMl);
            final long _tmpStartTime1;
            _tmpStartTime1 = _cursor.getLong(_cursorIndexOfStartTime);
            final long _tmpEndTime1;
            _tmpEndTime1 = _cursor.getLong(_cursorIndexOfEndTime);
            // Same mapping as getBreastPumpsByBaby: eight constructor arguments, then the id set
            // afterwards.
            _item = new BreastPump(_tmpBabyId1,_tmpIsBoth1,_tmpLeftTime1,_tmpRightTime1,_tmpBothTime1,_tmpMl1,_tmpStartTime1,_tmpEndTime1);
            final long _tmpBreastPumpId;
            _tmpBreastPumpId = _cursor.getLong(_cursorIndexOfBreastPumpId);
            _item.setBreastPumpId(_tmpBreastPumpId);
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

  @Override
  public Object sumBreastPumpMl(final long babyId, final long start, final long end,
      final Continuation<? super Integer> continuation) {
    // Uses the same either-endpoint window as getLatestBreastPumpInRange. For example, two
    // matching sessions of 60 and 90 ml give 150, and a session that spans the whole window
    // without either endpoint inside adds nothing.
    final String _sql = "select sum(ml) from breast_pump where baby_id = ? and ((start_time>=? and start_time < ?) or (end_time>=? and end_time < ?))";
    // Five placeholders, with start and end each bound twice in the same order as in
    // getLatestBreastPumpInRange.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    _argIndex = 4;
    _statement.bindLong(_argIndex, start);
    _argIndex = 5;
    _statement.bindLong(_argIndex, end);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // SUM over zero matching rows gives SQL NULL. The result is then null rather than 0,
            // and callers wanting a number must default it themselves.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The total is read as a Java int from column 0, the only column the query produces.
              _result = _cursor.getInt(0);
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
    }, continuation);
  }

  /**
   * Returns an empty list because every column here is bound and read as a plain long or int, so
   * no type converters are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
