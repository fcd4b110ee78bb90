package app.baby.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.baby.model.SymptomEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the symptom list, which is shared by all babies.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SymptomDaoImpl implements SymptomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SymptomEntity> __insertionAdapterOfSymptomEntity;

  public SymptomDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSymptomEntity = new EntityInsertionAdapter<SymptomEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE: a row whose symptom_id already exists is overwritten. An id of 0 becomes
        // NULL, so SQLite assigns a new id to entities that were never stored.
        return "INSERT OR REPLACE INTO `symptom` (`symptom_name`,`sort`,`symptom_id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SymptomEntity entity) {
        // symptomName is a non-null Kotlin String, matching the NOT NULL column.
        statement.bindString(1, entity.getSymptomName());
        statement.bindLong(2, entity.getSort());
        statement.bindLong(3, entity.getSymptomId());
      }
    };
  }

  @Override
  public Object insertSymptoms(final List<SymptomEntity> symptoms,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list is written in one transaction; an empty list writes nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSymptomEntity.insert(symptoms);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllSymptoms(final Continuation<? super List<SymptomEntity>> $completion) {
    final String _sql = "select * from symptom order by sort asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SymptomEntity>>() {
      @Override
      @NonNull
      public List<SymptomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSymptomName = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfSymptomId = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_id");
          final List<SymptomEntity> _result = new ArrayList<SymptomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SymptomEntity _item;
            final String _tmpSymptomName;
            _tmpSymptomName = _cursor.getString(_cursorIndexOfSymptomName);
            final long _tmpSort;
            _tmpSort = _cursor.getLong(_cursorIndexOfSort);
            _item = new SymptomEntity(_tmpSymptomName,_tmpSort);
            final long _tmpSymptomId;
            _tmpSymptomId = _cursor.getLong(_cursorIndexOfSymptomId);
            // symptomId is a body property, not a constructor argument, so it is set afterwards.
            _item.setSymptomId(_tmpSymptomId);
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

  // No type converters are needed: the columns are a string and two longs.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
