/*
 * Stores, reads and sums feeding records for the `eat` table through the Room library, carrying
 * out each call of the EatDao interface as a suspend-style call that takes a Continuation and
 * hands the work to CoroutinesRoom. The constructor builds three entity adapters (insert, update,
 * delete by key) and one shared delete-by-id statement, all tied to the same RoomDatabase, and the
 * write methods reuse them. Read methods build a pooled RoomSQLiteQuery, bind the baby id and time
 * bounds, and turn the cursor into Eat objects, a summary object or a single boxed number. Writes
 * run in an explicit transaction; reads pass a cancellation signal, and every query and cursor is
 * released in a finally block.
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

import app.baby.model.Eat;
import app.main.entity.EntityBreastTotalTime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each query method returns Object because it stands for a Kotlin suspend function: the
 * Continuation argument receives the result, and the return value is whatever
 * CoroutinesRoom.execute gives back to the caller.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EatDao_Impl implements EatDao {
  // Database every adapter, statement and query in this class runs against; the constructor sets
  // it once, and the transactions opened by the write methods are begun and ended on it.
  private final RoomDatabase __db;

  // Insert adapter used by insertEat; it holds the compiled INSERT and the 17-slot binding of an
  // Eat built in the constructor.
  private final EntityInsertionAdapter<Eat> __insertionAdapterOfEat;

  // Delete adapter used by deleteEat; it matches on the entity's eat_id alone, so the other fields
  // of the passed Eat play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<Eat> __deletionAdapterOfEat;

  // Update adapter used by updateEat; it rewrites every column of the row whose eat_id equals the
  // entity's current eat_id.
  private final EntityDeletionOrUpdateAdapter<Eat> __updateAdapterOfEat;

  // Reusable compiled delete statement for deleteEatById; callers must acquire it and release it
  // afterwards so the next call can reuse the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Builds all adapters and the shared statement up front; none of them compiles its SQL until
  // first use, so creating this object does no database work.
  public EatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEat = new EntityInsertionAdapter<Eat>(__db) {
      @Override
      public String createQuery() {
        // Column list and placeholders must stay in the same order as the bind calls below; eat_id
        // is last, and nullif turns a bound 0 into NULL, so an entity whose id is still 0 does not
        // store a literal key of 0 and the table supplies the key instead. OR ABORT makes a
        // constraint violation throw and undo only this statement.
        return "INSERT OR ABORT INTO `eat` (`baby_id`,`kind`,`time_left`,`time_right`,`start_time_breast_milk`,`end_time_breast_milk`,`type_feeder`,`ml`,`start_time_feeder`,`end_time_feeder`,`dietary_supplement`,`dietary_supplement_g`,`start_time_dietary_supplement`,`end_time_dietary_supplement`,`timestampStart`,`timestampEnd`,`eat_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Eat value) {
        // Slots 1 to 16 follow the column order of the INSERT text exactly; moving a column in the
        // SQL without moving its bind call here would write values into the wrong columns.
        stmt.bindLong(1, value.getBabyId());
        stmt.bindLong(2, value.getKind());
        stmt.bindLong(3, value.getTimeLeft());
        stmt.bindLong(4, value.getTimeRight());
        stmt.bindLong(5, value.getStartTimeBreastMilk());
        stmt.bindLong(6, value.getEndTimeBreastMilk());
        stmt.bindLong(7, value.getTypeFeeder());
        stmt.bindLong(8, value.getMl());
        stmt.bindLong(9, value.getStartTimeFeeder());
        stmt.bindLong(10, value.getEndTimeFeeder());
        // dietary_supplement is the only nullable value here, so it needs an explicit bindNull;
        // every other field is a primitive and is bound as a long, including the int fields kind,
        // type_feeder, ml and dietary_supplement_g.
        if (value.getDietarySupplement() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDietarySupplement());
        }
        stmt.bindLong(12, value.getDietarySupplementG());
        stmt.bindLong(13, value.getStartTimeDietarySupplement());
        stmt.bindLong(14, value.getEndTimeDietarySupplement());
        stmt.bindLong(15, value.getTimestampStart());
        stmt.bindLong(16, value.getTimestampEnd());
        // Slot 17 feeds the nullif(?, 0) in the SQL: for example eat_id 0 inserts as NULL, while
        // eat_id 42 inserts the row with key 42 and fails under OR ABORT if that key already
        // exists.
        stmt.bindLong(17, value.getEatId());
      }
    };
    this.__deletionAdapterOfEat = new EntityDeletionOrUpdateAdapter<Eat>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the row with the given key; a missing key deletes nothing and raises no
        // error.
        return "DELETE FROM `eat` WHERE `eat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Eat value) {
        // Only the key is bound, so a caller can pass an Eat that holds nothing but a correct
        // eat_id.
        stmt.bindLong(1, value.getEatId());
      }
    };
    this.__updateAdapterOfEat = new EntityDeletionOrUpdateAdapter<Eat>(__db) {
      @Override
      public String createQuery() {
        // Sets all seventeen columns, eat_id included, and then finds the row by eat_id in the
        // WHERE clause; OR ABORT makes a constraint failure throw instead of silently skipping the
        // row.
        return "UPDATE OR ABORT `eat` SET `baby_id` = ?,`kind` = ?,`time_left` = ?,`time_right` = ?,`start_time_breast_milk` = ?,`end_time_breast_milk` = ?,`type_feeder` = ?,`ml` = ?,`start_time_feeder` = ?,`end_time_feeder` = ?,`dietary_supplement` = ?,`dietary_supplement_g` = ?,`start_time_dietary_supplement` = ?,`end_time_dietary_supplement` = ?,`timestampStart` = ?,`timestampEnd` = ?,`eat_id` = ? WHERE `eat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Eat value) {
        // Slots 1 to 16 mirror the insert binding column by column, so a column added to one
        // adapter has to be added in the same position to the other.
        stmt.bindLong(1, value.getBabyId());
        stmt.bindLong(2, value.getKind());
        stmt.bindLong(3, value.getTimeLeft());
        stmt.bindLong(4, value.getTimeRight());
        stmt.bindLong(5, value.getStartTimeBreastMilk());
        stmt.bindLong(6, value.getEndTimeBreastMilk());
        stmt.bindLong(7, value.getTypeFeeder());
        stmt.bindLong(8, value.getMl());
        stmt.bindLong(9, value.getStartTimeFeeder());
        stmt.bindLong(10, value.getEndTimeFeeder());
        if (value.getDietarySupplement() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDietarySupplement());
        }
        stmt.bindLong(12, value.getDietarySupplementG());
        stmt.bindLong(13, value.getStartTimeDietarySupplement());
        stmt.bindLong(14, value.getEndTimeDietarySupplement());
        stmt.bindLong(15, value.getTimestampStart());
        stmt.bindLong(16, value.getTimestampEnd());
        // Slot 17 is the new value for eat_id in the SET list and slot 18 is the key in the WHERE
        // clause; both take the same id, so the key of the row itself is left unchanged and an id
        // with no matching row updates nothing.
        stmt.bindLong(17, value.getEatId());
        stmt.bindLong(18, value.getEatId());
      }
    };
    // A SharedSQLiteStatement keeps one compiled statement and hands it out through acquire, which
    // saves recompiling this delete on every call to deleteEatById.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter's SQL, but the key comes straight from a long argument
        // instead of from an Eat object.
        final String _query = "delete from eat where eat_id = ?";
        return _query;
      }
    };
  }

  // Lists one baby's records whose timestampStart falls in the half-open range [startTime,
  // endTime), newest start first; a record that began before startTime is left out even if it
  // ended inside the range, unlike getEatsBetweenAsc, which also checks timestampEnd.
  @Override
  public Object getEatsBetween(final long babyId, final long startTime, final long endTime,
      Continuation<? super List<Eat>> continuation) {
    // With startTime 1000 and endTime 2000, rows starting at 1000 or 1999 are returned and a row
    // starting at 2000 is not, so consecutive ranges can share a bound without counting a row
    // twice.
    final String _sql = "select * from eat where baby_id = ? and timestampStart >= ? and timestampStart < ? order by timestampStart desc";
    // acquire takes a query object from a shared pool sized for three arguments; it must be
    // released once the cursor is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    // The signal is passed to CoroutinesRoom so that cancelling the calling coroutine can stop the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read is not wrapped in a transaction of its own; the Callable runs
    // on the dispatcher chosen by CoroutinesRoom and its return value resumes the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Eat>>() {
      @Override
      public List<Eat> call() throws Exception {
        // The query runs outside any transaction; the false argument skips cursor copying, so the
        // rows are read directly from this cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop; a renamed or missing
          // column makes getColumnIndexOrThrow throw, failing the whole call instead of returning
          // partial records.
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "time_left");
          final int _cursorIndexOfTimeRight = CursorUtil.getColumnIndexOrThrow(_cursor, "time_right");
          final int _cursorIndexOfStartTimeBreastMilk = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_breast_milk");
          final int _cursorIndexOfEndTimeBreastMilk = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_breast_milk");
          final int _cursorIndexOfTypeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_feeder");
          final int _cursorIndexOfMl = CursorUtil.getColumnIndexOrThrow(_cursor, "ml");
          final int _cursorIndexOfStartTimeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_feeder");
          final int _cursorIndexOfEndTimeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_feeder");
          final int _cursorIndexOfDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "dietary_supplement");
          final int _cursorIndexOfDietarySupplementG = CursorUtil.getColumnIndexOrThrow(_cursor, "dietary_supplement_g");
          final int _cursorIndexOfStartTimeDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_dietary_supplement");
          final int _cursorIndexOfEndTimeDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_dietary_supplement");
          final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
          final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
          final int _cursorIndexOfEatId = CursorUtil.getColumnIndexOrThrow(_cursor, "eat_id");
          // getCount presizes the list; when nothing matches, the loop body never runs and the
          // caller gets an empty list, never null.
          final List<Eat> _result = new ArrayList<Eat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpKind;
            _tmpKind = _cursor.getInt(_cursorIndexOfKind);
            final long _tmpTimeLeft;
            _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
            final long _tmpTimeRight;
            _tmpTimeRight = _cursor.getLong(_cursorIndexOfTimeRight);
            final long _tmpStartTimeBreastMilk;
            _tmpStartTimeBreastMilk = _cursor.getLong(_cursorIndexOfStartTimeBreastMilk);
            final long _tmpEndTimeBreastMilk;
            _tmpEndTimeBreastMilk = _cursor.getLong(_cursorIndexOfEndTimeBreastMilk);
            final int _tmpTypeFeeder;
            _tmpTypeFeeder = _cursor.getInt(_cursorIndexOfTypeFeeder);
            final int _tmpMl;
            _tmpMl = _cursor.getInt(_cursorIndexOfMl);
            final long _tmpStartTimeFeeder;
            _tmpStartTimeFeeder = _cursor.getLong(_cursorIndexOfStartTimeFeeder);
            final long _tmpEndTimeFeeder;
            _tmpEndTimeFeeder = _cursor.getLong(_cursorIndexOfEndTimeFeeder);
            final String _tmpDietarySupplement;
            // Only dietary_supplement is checked for NULL; the remaining columns are read straight
            // into primitives without any null check.
            if (_cursor.isNull(_cursorIndexOfDietarySupplement)) {
              _tmpDietarySupplement = null;
            } else {
              _tmpDietarySupplement = _cursor.getString(_cursorIndexOfDietarySupplement);
            }
            final int _tmpDietarySupplementG;
            _tmpDietarySupplementG = _cursor.getInt(_cursorIndexOfDietarySupplementG);
            final long _tmpStartTimeDietarySupplement;
            _tmpStartTimeDietarySupplement = _cursor.getLong(_cursorIndexOfStartTimeDietarySupplement);
            final long _tmpEndTimeDietarySupplement;
            _tmpEndTimeDietarySupplement = _cursor.getLong(_cursorIndexOfEndTimeDietarySupplement);
            final long _tmpTimestampStart;
            _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
            final long _tmpTimestampEnd;
            _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
            final Eat _item;
            // The Eat constructor takes the sixteen data columns but not the key, so the key has
            // to be set separately right after construction.
            _item = new Eat(_tmpBabyId,_tmpKind,_tmpTimeLeft,_tmpTimeRight,_tmpStartTimeBreastMilk,_tmpEndTimeBreastMilk,_tmpTypeFeeder,_tmpMl,_tmpStartTimeFeeder,_tmpEndTimeFeeder,_tmpDietarySupplement,_tmpDietarySupplementG,_tmpStartTimeDietarySupplement,_tmpEndTimeDietarySupplement,_tmpTimestampStart,_tmpTimestampEnd);
            final long _tmpEatId;
            _tmpEatId = _cursor.getLong(_cursorIndexOfEatId);
            // Without this call each returned record would carry the default id, and passing it
            // back to updateEat or deleteEat would then miss its stored row.
            _item.setEatId(_tmpEatId);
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

  // Sums dietary_supplement_g over one baby's records that start or end inside [startTime,
  // endTime); returns null when no record matches.
  @Override
  public Object getDietarySupplementTotal(final long babyId, final long startTime, final long endTime,
      Continuation<? super Integer> continuation) {
    // A record counts once if either end lies in the range; with range [100, 200), a record
    // spanning 50 to 150 or 150 to 250 counts, while one spanning 50 to 250 does not, because
    // neither of its ends is inside.
    final String _sql = "select sum(dietary_supplement_g) from eat where baby_id = ? and ((timestampStart>=? and timestampStart < ?) or (timestampEnd>=? and timestampEnd < ?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    // startTime and endTime are bound twice because each range test appears once for
    // timestampStart and once for timestampEnd; slots 2 and 3 and slots 4 and 5 must stay paired.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query without GROUP BY yields one row even when no record matches, so
          // moveToFirst succeeds and the real empty case arrives as a NULL sum.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // SUM gives NULL, not 0, over zero rows, so the caller receives null for an empty
            // range and has to treat it as nothing recorded.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // The sum is read as a 32-bit int; column 0 is the only column of this query.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // Returns the one record with the largest timestampStart for the baby, or null when the baby has
  // none; records with equal start times have no defined order among themselves.
  @Override
  public Object getLatestEat(final long babyId, Continuation<? super Eat> continuation) {
    // Ordered by start time, whereas getLatestEatEndTime orders by end time, so the two can point
    // at different records when feedings overlap.
    final String _sql = "select * from eat where baby_id = ? order by timestampStart desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Eat>() {
      @Override
      public Eat call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "time_left");
          final int _cursorIndexOfTimeRight = CursorUtil.getColumnIndexOrThrow(_cursor, "time_right");
          final int _cursorIndexOfStartTimeBreastMilk = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_breast_milk");
          final int _cursorIndexOfEndTimeBreastMilk = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_breast_milk");
          final int _cursorIndexOfTypeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_feeder");
          final int _cursorIndexOfMl = CursorUtil.getColumnIndexOrThrow(_cursor, "ml");
          final int _cursorIndexOfStartTimeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_feeder");
          final int _cursorIndexOfEndTimeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_feeder");
          final int _cursorIndexOfDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "dietary_supplement");
          final int _cursorIndexOfDietarySupplementG = CursorUtil.getColumnIndexOrThrow(_cursor, "dietary_supplement_g");
          final int _cursorIndexOfStartTimeDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_dietary_supplement");
          final int _cursorIndexOfEndTimeDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_dietary_supplement");
          final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
          final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
          final int _cursorIndexOfEatId = CursorUtil.getColumnIndexOrThrow(_cursor, "eat_id");
          final Eat _result;
          // With no matching row the result is null instead of an exception, so callers must
          // handle a missing record.
          if(_cursor.moveToFirst()) {
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpKind;
            _tmpKind = _cursor.getInt(_cursorIndexOfKind);
            final long _tmpTimeLeft;
            _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
            final long _tmpTimeRight;
            _tmpTimeRight = _cursor.getLong(_cursorIndexOfTimeRight);
            final long _tmpStartTimeBreastMilk;
            _tmpStartTimeBreastMilk = _cursor.getLong(_cursorIndexOfStartTimeBreastMilk);
            final long _tmpEndTimeBreastMilk;
            _tmpEndTimeBreastMilk = _cursor.getLong(_cursorIndexOfEndTimeBreastMilk);
            final int _tmpTypeFeeder;
            _tmpTypeFeeder = _cursor.getInt(_cursorIndexOfTypeFeeder);
            final int _tmpMl;
            _tmpMl = _cursor.getInt(_cursorIndexOfMl);
            final long _tmpStartTimeFeeder;
            _tmpStartTimeFeeder = _cursor.getLong(_cursorIndexOfStartTimeFeeder);
            final long _tmpEndTimeFeeder;
            _tmpEndTimeFeeder = _cursor.getLong(_cursorIndexOfEndTimeFeeder);
            final String _tmpDietarySupplement;
            if (_cursor.isNull(_cursorIndexOfDietarySupplement)) {
              _tmpDietarySupplement = null;
            } else {
              _tmpDietarySupplement = _cursor.getString(_cursorIndexOfDietarySupplement);
            }
            final int _tmpDietarySupplementG;
            _tmpDietarySupplementG = _cursor.getInt(_cursorIndexOfDietarySupplementG);
            final long _tmpStartTimeDietarySupplement;
            _tmpStartTimeDietarySupplement = _cursor.getLong(_cursorIndexOfStartTimeDietarySupplement);
            final long _tmpEndTimeDietarySupplement;
            _tmpEndTimeDietarySupplement = _cursor.getLong(_cursorIndexOfEndTimeDietarySupplement);
            final long _tmpTimestampStart;
            _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
            final long _tmpTimestampEnd;
            _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
            _result = new Eat(_tmpBabyId,_tmpKind,_tmpTimeLeft,_tmpTimeRight,_tmpStartTimeBreastMilk,_tmpEndTimeBreastMilk,_tmpTypeFeeder,_tmpMl,_tmpStartTimeFeeder,_tmpEndTimeFeeder,_tmpDietarySupplement,_tmpDietarySupplementG,_tmpStartTimeDietarySupplement,_tmpEndTimeDietarySupplement,_tmpTimestampStart,_tmpTimestampEnd);
            final long _tmpEatId;
            _tmpEatId = _cursor.getLong(_cursorIndexOfEatId);
            _result.setEatId(_tmpEatId);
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

  // Returns the summed time_left and time_right over records that start or end inside [startTime,
  // endTime), wrapped in an EntityBreastTotalTime.
  @Override
  public Object getBreastTimeTotals(final long babyId, final long startTime, final long endTime,
      Continuation<? super EntityBreastTotalTime> continuation) {
    // The aliases sum_left and sum_right are the names looked up on the cursor below, so the SQL
    // aliases and those lookups must change together.
    final String _sql = "select sum(time_left) as sum_left, sum(time_right) as sum_right from eat where baby_id = ? and ((timestampStart>=? and timestampStart < ?) or (timestampEnd>=? and timestampEnd < ?))";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EntityBreastTotalTime>() {
      @Override
      public EntityBreastTotalTime call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The lookup works on the result aliases, not on table column names, because this query
          // returns only the two aggregate columns.
          final int _cursorIndexOfSumLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_left");
          final int _cursorIndexOfSumRight = CursorUtil.getColumnIndexOrThrow(_cursor, "sum_right");
          final EntityBreastTotalTime _result;
          if(_cursor.moveToFirst()) {
            final long _tmpSumLeft;
            // Unlike the single-sum methods, neither sum is checked with isNull here, so a range
            // with no records is read through getLong without a null branch.
            _tmpSumLeft = _cursor.getLong(_cursorIndexOfSumLeft);
            final long _tmpSumRight;
            _tmpSumRight = _cursor.getLong(_cursorIndexOfSumRight);
            // The one aggregate row always exists, so in practice the caller receives an object
            // rather than null.
            _result = new EntityBreastTotalTime(_tmpSumLeft,_tmpSumRight);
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

  // Sums ml over one baby's records that start or end inside [startTime, endTime), using the same
  // overlap rule and null-on-empty result as getDietarySupplementTotal.
  @Override
  public Object getMlTotal(final long babyId, final long startTime, final long endTime,
      Continuation<? super Integer> continuation) {
    // For example, two records in range with ml 120 and 90 give 210; with none in range the sum is
    // NULL and the method returns null.
    final String _sql = "select sum(ml) from eat where baby_id = ? and ((timestampStart>=? and timestampStart < ?) or (timestampEnd>=? and timestampEnd < ?))";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // Returns the ml of the baby's record with kind 2 that has the latest timestampEnd, or null when
  // there is no such record.
  @Override
  public Object getLatestBottleMl(final long babyId, Continuation<? super Integer> continuation) {
    // Only rows whose kind equals 2 are considered; limit 1 after the descending sort keeps just
    // the newest by end time.
    final String _sql = "select ml from eat where baby_id = ? and kind = 2 order by timestampEnd desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Here null means the filter matched no row, because a plain column select returns no
            // row at all in that case.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  // Deletes the record with the given key using the shared statement; an unknown key deletes
  // nothing and completes normally.
  @Override
  public Object deleteEatById(final long eatId, Continuation<? super Unit> continuation) {
    // The true flag marks this as a write inside a transaction, and no cancellation signal is
    // passed, so the delete is not cut short by cancellation once it has started.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement must be acquired before binding and is handed back in the finally
        // block even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, eatId);
        // The delete commits only if setTransactionSuccessful is reached; an exception skips it,
        // so endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          // The count of deleted rows returned here is dropped, so the caller cannot tell whether
          // a row existed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing after endTransaction returns the compiled statement for the next call;
          // leaving it out would keep it marked as in use.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns the largest timestampEnd among the baby's records, or null when the baby has no
  // records.
  @Override
  public Object getLatestEatEndTime(final long babyId, Continuation<? super Long> continuation) {
    // Sorting by timestampEnd descending and taking one row gives the latest end, even if the row
    // with the latest end is not the one with the latest start.
    final String _sql = "select timestampEnd from eat where baby_id = ? order by timestampEnd desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // A NULL stored in timestampEnd would also give null here, which the caller cannot
            // tell apart from no records at all.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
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

  // Lists all of the baby's records, newest timestampStart first, with no time bound; an empty
  // list means the baby has no records.
  @Override
  public Object getEatsByBaby(final long babyId, Continuation<? super List<Eat>> continuation) {
    // There is no LIMIT, so the whole history is read into memory in one pass.
    final String _sql = "select * from eat where baby_id = ? order by timestampStart desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Eat>>() {
      @Override
      public List<Eat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "time_left");
          final int _cursorIndexOfTimeRight = CursorUtil.getColumnIndexOrThrow(_cursor, "time_right");
          final int _cursorIndexOfStartTimeBreastMilk = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_breast_milk");
          final int _cursorIndexOfEndTimeBreastMilk = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_breast_milk");
          final int _cursorIndexOfTypeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_feeder");
          final int _cursorIndexOfMl = CursorUtil.getColumnIndexOrThrow(_cursor, "ml");
          final int _cursorIndexOfStartTimeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_feeder");
          final int _cursorIndexOfEndTimeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_feeder");
          final int _cursorIndexOfDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "dietary_supplement");
          final int _cursorIndexOfDietarySupplementG = CursorUtil.getColumnIndexOrThrow(_cursor, "dietary_supplement_g");
          final int _cursorIndexOfStartTimeDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_dietary_supplement");
          final int _cursorIndexOfEndTimeDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_dietary_supplement");
          final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
          final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
          final int _cursorIndexOfEatId = CursorUtil.getColumnIndexOrThrow(_cursor, "eat_id");
          // Presized from the cursor's row count; the loop fills the list in the order set by the
          // SQL.
          final List<Eat> _result = new ArrayList<Eat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpKind;
            _tmpKind = _cursor.getInt(_cursorIndexOfKind);
            final long _tmpTimeLeft;
            _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
            final long _tmpTimeRight;
            _tmpTimeRight = _cursor.getLong(_cursorIndexOfTimeRight);
            final long _tmpStartTimeBreastMilk;
            _tmpStartTimeBreastMilk = _cursor.getLong(_cursorIndexOfStartTimeBreastMilk);
            final long _tmpEndTimeBreastMilk;
            _tmpEndTimeBreastMilk = _cursor.getLong(_cursorIndexOfEndTimeBreastMilk);
            final int _tmpTypeFeeder;
            _tmpTypeFeeder = _cursor.getInt(_cursorIndexOfTypeFeeder);
            final int _tmpMl;
            _tmpMl = _cursor.getInt(_cursorIndexOfMl);
            final long _tmpStartTimeFeeder;
            _tmpStartTimeFeeder = _cursor.getLong(_cursorIndexOfStartTimeFeeder);
            final long _tmpEndTimeFeeder;
            _tmpEndTimeFeeder = _cursor.getLong(_cursorIndexOfEndTimeFeeder);
            final String _tmpDietarySupplement;
            if (_cursor.isNull(_cursorIndexOfDietarySupplement)) {
              _tmpDietarySupplement = null;
            } else {
              _tmpDietarySupplement = _cursor.getString(_cursorIndexOfDietarySupplement);
            }
            final int _tmpDietarySupplementG;
            _tmpDietarySupplementG = _cursor.getInt(_cursorIndexOfDietarySupplementG);
            final long _tmpStartTimeDietarySupplement;
            _tmpStartTimeDietarySupplement = _cursor.getLong(_cursorIndexOfStartTimeDietarySupplement);
            final long _tmpEndTimeDietarySupplement;
            _tmpEndTimeDietarySupplement = _cursor.getLong(_cursorIndexOfEndTimeDietarySupplement);
            final long _tmpTimestampStart;
            _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
            final long _tmpTimestampEnd;
            _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
            final Eat _item;
            _item = new Eat(_tmpBabyId,_tmpKind,_tmpTimeLeft,_tmpTimeRight,_tmpStartTimeBreastMilk,_tmpEndTimeBreastMilk,_tmpTypeFeeder,_tmpMl,_tmpStartTimeFeeder,_tmpEndTimeFeeder,_tmpDietarySupplement,_tmpDietarySupplementG,_tmpStartTimeDietarySupplement,_tmpEndTimeDietarySupplement,_tmpTimestampStart,_tmpTimestampEnd);
            final long _tmpEatId;
            _tmpEatId = _cursor.getLong(_cursorIndexOfEatId);
            _item.setEatId(_tmpEatId);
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

  // Inserts one record in its own transaction; the new key is not written back into eat and is not
  // returned, so the caller has to read the record back to learn it.
  @Override
  public Object insertEat(final Eat eat, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert atomic; if the insertion adapter throws, for
        // example on a duplicate key under OR ABORT, setTransactionSuccessful is skipped and
        // nothing is kept.
        __db.beginTransaction();
        try {
          // Binds the entity into the 17 slots of the insert SQL and runs it; an eat_id of 0 lets
          // the table pick the key through nullif.
          __insertionAdapterOfEat.insert(eat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Overwrites the stored record that has eat's eat_id with all of eat's current values; the key
  // must come from a record read back earlier, since an id with no matching row changes nothing.
  @Override
  public Object updateEat(final Eat eat, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE; a zero-row update returns normally, so a
          // wrong id fails silently.
          __updateAdapterOfEat.handle(eat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the stored record whose eat_id matches eat, with the same outcome as deleteEatById for
  // that key.
  @Override
  public Object deleteEat(final Eat eat, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle uses only eat_id from the entity, as set in the delete adapter's binding.
          __deletionAdapterOfEat.handle(eat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Loads one record by key, or null when no record has that key.
  @Override
  public Object getEatById(final long eatId, Continuation<? super Eat> continuation) {
    // eat_id is the match column for the delete and update adapters as well, so at most one row is
    // expected back.
    final String _sql = "select * from eat where eat_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eatId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Eat>() {
      @Override
      public Eat call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "time_left");
          final int _cursorIndexOfTimeRight = CursorUtil.getColumnIndexOrThrow(_cursor, "time_right");
          final int _cursorIndexOfStartTimeBreastMilk = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_breast_milk");
          final int _cursorIndexOfEndTimeBreastMilk = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_breast_milk");
          final int _cursorIndexOfTypeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_feeder");
          final int _cursorIndexOfMl = CursorUtil.getColumnIndexOrThrow(_cursor, "ml");
          final int _cursorIndexOfStartTimeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_feeder");
          final int _cursorIndexOfEndTimeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_feeder");
          final int _cursorIndexOfDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "dietary_supplement");
          final int _cursorIndexOfDietarySupplementG = CursorUtil.getColumnIndexOrThrow(_cursor, "dietary_supplement_g");
          final int _cursorIndexOfStartTimeDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_dietary_supplement");
          final int _cursorIndexOfEndTimeDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_dietary_supplement");
          final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
          final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
          final int _cursorIndexOfEatId = CursorUtil.getColumnIndexOrThrow(_cursor, "eat_id");
          final Eat _result;
          // Only the first row is read; with no row the method returns null instead of throwing.
          if(_cursor.moveToFirst()) {
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpKind;
            _tmpKind = _cursor.getInt(_cursorIndexOfKind);
            final long _tmpTimeLeft;
            _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
            final long _tmpTimeRight;
            _tmpTimeRight = _cursor.getLong(_cursorIndexOfTimeRight);
            final long _tmpStartTimeBreastMilk;
            _tmpStartTimeBreastMilk = _cursor.getLong(_cursorIndexOfStartTimeBreastMilk);
            final long _tmpEndTimeBreastMilk;
            _tmpEndTimeBreastMilk = _cursor.getLong(_cursorIndexOfEndTimeBreastMilk);
            final int _tmpTypeFeeder;
            _tmpTypeFeeder = _cursor.getInt(_cursorIndexOfTypeFeeder);
            final int _tmpMl;
            _tmpMl = _cursor.getInt(_cursorIndexOfMl);
            final long _tmpStartTimeFeeder;
            _tmpStartTimeFeeder = _cursor.getLong(_cursorIndexOfStartTimeFeeder);
            final long _tmpEndTimeFeeder;
            _tmpEndTimeFeeder = _cursor.getLong(_cursorIndexOfEndTimeFeeder);
            final String _tmpDietarySupplement;
            if (_cursor.isNull(_cursorIndexOfDietarySupplement)) {
              _tmpDietarySupplement = null;
            } else {
              _tmpDietarySupplement = _cursor.getString(_cursorIndexOfDietarySupplement);
            }
            final int _tmpDietarySupplementG;
            _tmpDietarySupplementG = _cursor.getInt(_cursorIndexOfDietarySupplementG);
            final long _tmpStartTimeDietarySupplement;
            _tmpStartTimeDietarySupplement = _cursor.getLong(_cursorIndexOfStartTimeDietarySupplement);
            final long _tmpEndTimeDietarySupplement;
            _tmpEndTimeDietarySupplement = _cursor.getLong(_cursorIndexOfEndTimeDietarySupplement);
            final long _tmpTimestampStart;
            _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
            final long _tmpTimestampEnd;
            _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
            _result = new Eat(_tmpBabyId,_tmpKind,_tmpTimeLeft,_tmpTimeRight,_tmpStartTimeBreastMilk,_tmpEndTimeBreastMilk,_tmpTypeFeeder,_tmpMl,_tmpStartTimeFeeder,_tmpEndTimeFeeder,_tmpDietarySupplement,_tmpDietarySupplementG,_tmpStartTimeDietarySupplement,_tmpEndTimeDietarySupplement,_tmpTimestampStart,_tmpTimestampEnd);
            final long _tmpEatId;
            _tmpEatId = _cursor.getLong(_cursorIndexOfEatId);
            _result.setEatId(_tmpEatId);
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

  // Lists one baby's records that start or end inside [startTime, endTime), oldest start first;
  // unlike getEatsBetween, it also picks up a record that began before startTime but ended inside
  // the range.
  @Override
  public Object getEatsBetweenAsc(final long babyId, final long startTime, final long endTime,
      Continuation<? super List<Eat>> continuation) {
    // With range [1000, 2000), a record from 900 to 1100 is included because its end is inside,
    // and a record from 1500 to 2500 is included because its start is inside.
    final String _sql = "select * from eat where baby_id = ? and ((timestampStart>=? and timestampStart < ?) or (timestampEnd>=? and timestampEnd < ?)) order by timestampStart asc";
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
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Eat>>() {
      @Override
      public List<Eat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "time_left");
          final int _cursorIndexOfTimeRight = CursorUtil.getColumnIndexOrThrow(_cursor, "time_right");
          final int _cursorIndexOfStartTimeBreastMilk = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_breast_milk");
          final int _cursorIndexOfEndTimeBreastMilk = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_breast_milk");
          final int _cursorIndexOfTypeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_feeder");
          final int _cursorIndexOfMl = CursorUtil.getColumnIndexOrThrow(_cursor, "ml");
          final int _cursorIndexOfStartTimeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_feeder");
          final int _cursorIndexOfEndTimeFeeder = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_feeder");
          final int _cursorIndexOfDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "dietary_supplement");
          final int _cursorIndexOfDietarySupplementG = CursorUtil.getColumnIndexOrThrow(_cursor, "dietary_supplement_g");
          final int _cursorIndexOfStartTimeDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time_dietary_supplement");
          final int _cursorIndexOfEndTimeDietarySupplement = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time_dietary_supplement");
          final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
          final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
          final int _cursorIndexOfEatId = CursorUtil.getColumnIndexOrThrow(_cursor, "eat_id");
          // An empty range produces an empty list, never null, just as in the other list methods.
          final List<Eat> _result = new ArrayList<Eat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final int _tmpKind;
            _tmpKind = _cursor.getInt(_cursorIndexOfKind);
            final long _tmpTimeLeft;
            _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
            final long _tmpTimeRight;
            _tmpTimeRight = _cursor.getLong(_cursorIndexOfTimeRight);
            final long _tmpStartTimeBreastMilk;
            _tmpStartTimeBreastMilk = _cursor.getLong(_cursorIndexOfStartTimeBreastMilk);
            final long _tmpEndTimeBreastMilk;
            _tmpEndTimeBreastMilk = _cursor.getLong(_cursorIndexOfEndTimeBreastMilk);
            final int _tmpTypeFeeder;
            _tmpTypeFeeder = _cursor.getInt(_cursorIndexOfTypeFeeder);
            final int _tmpMl;
            _tmpMl = _cursor.getInt(_cursorIndexOfMl);
            final long _tmpStartTimeFeeder;
            _tmpStartTimeFeeder = _cursor.getLong(_cursorIndexOfStartTimeFeeder);
            final long _tmpEndTimeFeeder;
            _tmpEndTimeFeeder = _cursor.getLong(_cursorIndexOfEndTimeFeeder);
            final String _tmpDietarySupplement;
            if (_cursor.isNull(_cursorIndexOfDietarySupplement)) {
              _tmpDietarySupplement = null;
            } else {
              _tmpDietarySupplement = _cursor.getString(_cursorIndexOfDietarySupplement);
            }
            final int _tmpDietarySupplementG;
            _tmpDietarySupplementG = _cursor.getInt(_cursorIndexOfDietarySupplementG);
            final long _tmpStartTimeDietarySupplement;
            _tmpStartTimeDietarySupplement = _cursor.getLong(_cursorIndexOfStartTimeDietarySupplement);
            final long _tmpEndTimeDietarySupplement;
            _tmpEndTimeDietarySupplement = _cursor.getLong(_cursorIndexOfEndTimeDietarySupplement);
            final long _tmpTimestampStart;
            _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
            final long _tmpTimestampEnd;
            _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
            final Eat _item;
            _item = new Eat(_tmpBabyId,_tmpKind,_tmpTimeLeft,_tmpTimeRight,_tmpStartTimeBreastMilk,_tmpEndTimeBreastMilk,_tmpTypeFeeder,_tmpMl,_tmpStartTimeFeeder,_tmpEndTimeFeeder,_tmpDietarySupplement,_tmpDietarySupplementG,_tmpStartTimeDietarySupplement,_tmpEndTimeDietarySupplement,_tmpTimestampStart,_tmpTimestampEnd);
            final long _tmpEatId;
            _tmpEatId = _cursor.getLong(_cursorIndexOfEatId);
            _item.setEatId(_tmpEatId);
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

  // Lists the type converter classes this DAO relies on; the list is empty because every column
  // maps directly to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
