/*
 * Stores and loads a baby's health records, together with their photos and symptoms, through the
 * Room database held in the single __db field. Writes use insertion, deletion and update adapters
 * or shared delete statements that the constructor builds once, and each write runs inside its own
 * transaction on the coroutine path that CoroutinesRoom.execute provides. The detail queries read
 * the matching health rows and collect their health_id values in a first cursor pass. They then
 * call the two private fetch helpers, which load photos and symptoms with batched IN queries and
 * append them to lists keyed by health_id. A second cursor pass pairs each health row with its
 * lists, while the simpler reads return one ModelHealth or one id, or null when no row matches.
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

import app.health.ModelHealth;
import app.health.ModelHealthAndPhoto;
import app.health.ModelHealthPhoto;
import app.health.ModelHealthSymptom;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every public method returns Object and takes a Continuation, because it hands its work to
 * CoroutinesRoom.execute, which may suspend and delivers the real result through that
 * continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthDao_Impl implements HealthDao {
  // The one database that every adapter, shared statement and query below is bound to; its
  // beginTransaction and endTransaction calls bracket each write and each detail read.
  private final RoomDatabase __db;

  // Inserts one health row per entity; with INSERT OR ABORT a key or constraint clash throws, so
  // the surrounding transaction is never marked successful and rolls back.
  private final EntityInsertionAdapter<ModelHealth> __insertionAdapterOfModelHealth;

  // Inserts health_photo rows; the photo_id slot passes through nullif, so an id of 0 is written
  // as NULL rather than 0.
  private final EntityInsertionAdapter<ModelHealthPhoto> __insertionAdapterOfModelHealthPhoto;

  // Inserts health_symptom rows; as with photos, a health_symptom_id of 0 is written as NULL
  // through nullif.
  private final EntityInsertionAdapter<ModelHealthSymptom> __insertionAdapterOfModelHealthSymptom;

  // Deletes the health row whose health_id matches the entity; none of the entity's other fields
  // take part.
  private final EntityDeletionOrUpdateAdapter<ModelHealth> __deletionAdapterOfModelHealth;

  // Rewrites all six health columns of the row whose health_id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<ModelHealth> __updateAdapterOfModelHealth;

  // Shared statements are compiled once and then reused: each caller acquires one, binds the id,
  // runs it and releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHealthById;

  // Deletes every photo row that belongs to one health_id.
  private final SharedSQLiteStatement __preparedStmtOfDeletePhotosForHealth;

  // Deletes every symptom row that belongs to one health_id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSymptomsForHealth;

  // Builds every adapter and shared statement up front against the given database; none of them
  // opens a transaction by itself, so each method below wraps its call in beginTransaction and
  // endTransaction.
  public HealthDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModelHealth = new EntityInsertionAdapter<ModelHealth>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 6 in bind below, so adding or reordering a
        // column means changing both together.
        return "INSERT OR ABORT INTO `health` (`health_id`,`baby_id`,`content`,`body_temperature`,`event`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ModelHealth entity) {
        // health_id is bound exactly as given, with no nullif, so the caller's id is stored
        // unchanged.
        statement.bindLong(1, entity.getHealthId());
        statement.bindLong(2, entity.getBabyId());
        // content is the only nullable text column in health; a null string has to go through
        // bindNull, because bindString does not accept null.
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        // body_temperature is bound as a double here, and the read paths below fetch it back with
        // getFloat.
        statement.bindDouble(4, entity.getBodyTemperature());
        statement.bindLong(5, entity.getEvent());
        statement.bindLong(6, entity.getTimestamp());
      }
    };
    this.__insertionAdapterOfModelHealthPhoto = new EntityInsertionAdapter<ModelHealthPhoto>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound photo_id of 0 into NULL: an entity with photoId 0 is inserted
        // with photo_id NULL, while photoId 7 is inserted as 7.
        return "INSERT OR ABORT INTO `health_photo` (`health_id`,`photo_path`,`sort`,`photo_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ModelHealthPhoto entity) {
        statement.bindLong(1, entity.getHealthId());
        if (entity.getPhotoPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPhotoPath());
        }
        statement.bindLong(3, entity.getSort());
        // Index 4 is the nullif placeholder, so this value is compared with 0 before it is stored.
        statement.bindLong(4, entity.getPhotoId());
      }
    };
    this.__insertionAdapterOfModelHealthSymptom = new EntityInsertionAdapter<ModelHealthSymptom>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same scheme as the photo insert: a health_symptom_id of 0 becomes NULL through nullif,
        // and any other value is stored as is.
        return "INSERT OR ABORT INTO `health_symptom` (`health_id`,`symptom_name`,`sort`,`health_symptom_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ModelHealthSymptom entity) {
        statement.bindLong(1, entity.getHealthId());
        // symptom_name is nullable, so a null name is bound with bindNull rather than bindString.
        if (entity.getSymptomName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSymptomName());
        }
        statement.bindLong(3, entity.getSort());
        // Index 4 feeds nullif, so a symptom id of 0 is stored as NULL.
        statement.bindLong(4, entity.getSymptomId());
      }
    };
    this.__deletionAdapterOfModelHealth = new EntityDeletionOrUpdateAdapter<ModelHealth>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only health_id is bound; this statement touches neither health_photo nor health_symptom.
        return "DELETE FROM `health` WHERE `health_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ModelHealth entity) {
        statement.bindLong(1, entity.getHealthId());
      }
    };
    this.__updateAdapterOfModelHealth = new EntityDeletionOrUpdateAdapter<ModelHealth>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // health_id appears both in SET and in WHERE; since both slots get the same value, the row
        // keeps its key and only the other five columns change.
        return "UPDATE OR ABORT `health` SET `health_id` = ?,`baby_id` = ?,`content` = ?,`body_temperature` = ?,`event` = ?,`timestamp` = ? WHERE `health_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ModelHealth entity) {
        statement.bindLong(1, entity.getHealthId());
        statement.bindLong(2, entity.getBabyId());
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        statement.bindDouble(4, entity.getBodyTemperature());
        statement.bindLong(5, entity.getEvent());
        statement.bindLong(6, entity.getTimestamp());
        // Index 7 feeds the WHERE clause. With id 5 the statement sets health_id = 5 and matches
        // health_id = 5, so only that row changes, and if no row has id 5 nothing changes.
        statement.bindLong(7, entity.getHealthId());
      }
    };
    this.__preparedStmtOfDeleteHealthById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as the deletion adapter, but keyed by a bare id, so callers need no
        // ModelHealth instance.
        final String _query = "delete from health where health_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhotosForHealth = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id that has no photo rows deletes nothing and raises no error.
        final String _query = "delete from health_photo where health_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSymptomsForHealth = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id that has no symptom rows deletes nothing and raises no error.
        final String _query = "delete from health_symptom where health_id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column here binds directly as a long, int, double or
  // String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts one health record. The explicit transaction means an insert that throws never reaches
  // setTransactionSuccessful, so endTransaction rolls it back.
  @Override
  public Object insertHealth(final ModelHealth health,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction opens before the insert, and endTransaction sits in finally, so it
        // closes even when the insert throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfModelHealth.insert(health);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All photos go in through one transaction. If the third of five rows hits a constraint, the
  // exception skips setTransactionSuccessful and the first two rows are rolled back too. An empty
  // list inserts nothing.
  @Override
  public Object insertHealthPhotos(final List<ModelHealthPhoto> photos,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert walks the list in order and binds each photo through the adapter's bind before
          // running it.
          __insertionAdapterOfModelHealthPhoto.insert(photos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts all symptoms in one transaction, so a failure on any row undoes the rows of the same
  // call that went in before it.
  @Override
  public Object insertHealthSymptoms(final List<ModelHealthSymptom> symptoms,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfModelHealthSymptom.insert(symptoms);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes by the entity's health_id. An id with no row deletes nothing and still returns Unit,
  // and the record's photo and symptom rows are not part of this statement.
  @Override
  public Object deleteHealth(final ModelHealth health,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's id into the DELETE and runs it once.
          __deletionAdapterOfModelHealth.handle(health);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates one health row found by its health_id. When no row has that id nothing changes and no
  // error is raised.
  @Override
  public Object updateHealth(final ModelHealth health,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfModelHealth.handle(health);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes one health row by id. The statement is acquired and bound before the transaction
  // starts, and it is released in finally after endTransaction, so it is returned even when the
  // delete throws.
  @Override
  public Object deleteHealthById(final long healthId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands back the shared compiled statement, and the matching release below must
        // run exactly once per acquire.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHealthById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, healthId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteHealthById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes every photo of one health record in its own transaction; the health row itself is left
  // in place.
  @Override
  public Object deletePhotosForHealth(final long healthId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquire, bind and release follow the same order as in deleteHealthById.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotosForHealth.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, healthId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePhotosForHealth.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes every symptom of one health record in its own transaction; the health row itself is
  // left in place.
  @Override
  public Object deleteSymptomsForHealth(final long healthId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSymptomsForHealth.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, healthId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSymptomsForHealth.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every health record of one baby with its photos and symptoms. It makes two passes over
  // one cursor, with the relation fetches run between them, and returns an empty list when the
  // baby has no records.
  @Override
  public Object getHealthsWithDetailsByBaby(final long babyId,
      final Continuation<? super List<ModelHealthAndPhoto>> continuation) {
    // Newest first: timestamps 100, 300 and 200 come back in the order 300, 200, 100.
    final String _sql = "select * from health where baby_id = ? order by timestamp desc";
    // The query object comes from a pool before the coroutine starts, and the inner finally
    // releases it back once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is true because the parent query and both relation queries have to run inside
    // the one transaction opened below.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ModelHealthAndPhoto>>() {
      @Override
      @NonNull
      public List<ModelHealthAndPhoto> call() throws Exception {
        // One transaction spans the parent query and both relation queries, so photos and symptoms
        // are read from the same database state as the health rows.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfHealthId = CursorUtil.getColumnIndexOrThrow(_cursor, "health_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfBodyTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "body_temperature");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // These map each health_id to the list that will hold its children. The same ArrayList
            // objects are later placed in the result items, so whatever the fetch helpers add
            // shows up in the result.
            final LongSparseArray<ArrayList<ModelHealthPhoto>> _collectionHealthPhotos = new LongSparseArray<ArrayList<ModelHealthPhoto>>();
            final LongSparseArray<ArrayList<ModelHealthSymptom>> _collectionHealthSymptoms = new LongSparseArray<ArrayList<ModelHealthSymptom>>();
            // First pass: each health_id is registered once. An id that repeats keeps the list
            // already stored under it instead of getting a new one.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfHealthId);
              if (_collectionHealthPhotos.get(_tmpKey) == null) {
                _collectionHealthPhotos.put(_tmpKey, new ArrayList<ModelHealthPhoto>());
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfHealthId);
              if (_collectionHealthSymptoms.get(_tmpKey_1) == null) {
                _collectionHealthSymptoms.put(_tmpKey_1, new ArrayList<ModelHealthSymptom>());
              }
            }
            // Rewinds to before the first row, so the second moveToNext loop starts from row one
            // again.
            _cursor.moveToPosition(-1);
            // These calls must come after the key pass and before the build pass. When the cursor
            // is empty, both maps are empty and the helpers return at once.
            __fetchRelationshipHealthPhotoAsappBabyHealthModelHealthPhoto(_collectionHealthPhotos);
            __fetchRelationshipHealthSymptomAsappBabyHealthModelHealthSymptom(_collectionHealthSymptoms);
            // Sized from the row count, since each cursor row yields exactly one result item.
            final List<ModelHealthAndPhoto> _result = new ArrayList<ModelHealthAndPhoto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ModelHealthAndPhoto _item;
              final ModelHealth _tmpHealth;
              // A ModelHealth is built unless all six columns are NULL; a single non-null column
              // is enough to build one.
              if (!(_cursor.isNull(_cursorIndexOfHealthId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfBodyTemperature) && _cursor.isNull(_cursorIndexOfEvent) && _cursor.isNull(_cursorIndexOfTimestamp))) {
                final long _tmpHealthId;
                _tmpHealthId = _cursor.getLong(_cursorIndexOfHealthId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmpContent = null;
                } else {
                  _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final float _tmpBodyTemperature;
                _tmpBodyTemperature = _cursor.getFloat(_cursorIndexOfBodyTemperature);
                final int _tmpEvent;
                _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpHealth = new ModelHealth(_tmpHealthId,_tmpBabyId,_tmpContent,_tmpBodyTemperature,_tmpEvent,_tmpTimestamp);
              }  else  {
                _tmpHealth = null;
              }
              // Looks up the lists by this row's health_id. The empty-list fallback applies only
              // to an id the first pass did not register, so each item always gets non-null lists.
              ArrayList<ModelHealthPhoto> _tmpPhotosCollection = _collectionHealthPhotos.get(_cursor.getLong(_cursorIndexOfHealthId));
              if (_tmpPhotosCollection == null) {
                _tmpPhotosCollection = new ArrayList<ModelHealthPhoto>();
              }
              ArrayList<ModelHealthSymptom> _tmpSymptomsCollection = _collectionHealthSymptoms.get(_cursor.getLong(_cursorIndexOfHealthId));
              if (_tmpSymptomsCollection == null) {
                _tmpSymptomsCollection = new ArrayList<ModelHealthSymptom>();
              }
              _item = new ModelHealthAndPhoto(_tmpHealth,_tmpPhotosCollection,_tmpSymptomsCollection);
              _result.add(_item);
            }
            // Marked successful only once every row has been built; an exception before this point
            // ends the transaction without it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor and the pooled query are released even when mapping throws, and the outer
            // finally then ends the transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Builds the same two-pass result as the by-baby query, limited to one baby and a time window
  // that includes startTs and excludes endTs.
  @Override
  public Object getHealthsWithDetailsBetween(final long babyId, final long startTs,
      final long endTs, final Continuation<? super List<ModelHealthAndPhoto>> continuation) {
    // A half-open window: with startTs 1000 and endTs 2000, a row at 1000 is included and a row at
    // 2000 is not, so back-to-back windows never count a record twice.
    final String _sql = "select * from health where baby_id = ? and timestamp >= ? and timestamp < ? order by timestamp desc";
    // Three bind slots are bound in order: baby_id, then start, then end. The count passed to
    // acquire must equal the number of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTs);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTs);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ModelHealthAndPhoto>>() {
      @Override
      @NonNull
      public List<ModelHealthAndPhoto> call() throws Exception {
        // One transaction covers the window query and both relation fetches, just as in the
        // by-baby read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfHealthId = CursorUtil.getColumnIndexOrThrow(_cursor, "health_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfBodyTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "body_temperature");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final LongSparseArray<ArrayList<ModelHealthPhoto>> _collectionHealthPhotos = new LongSparseArray<ArrayList<ModelHealthPhoto>>();
            final LongSparseArray<ArrayList<ModelHealthSymptom>> _collectionHealthSymptoms = new LongSparseArray<ArrayList<ModelHealthSymptom>>();
            // Key pass: records each health_id in the window with an empty photo list and an empty
            // symptom list.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfHealthId);
              if (_collectionHealthPhotos.get(_tmpKey) == null) {
                _collectionHealthPhotos.put(_tmpKey, new ArrayList<ModelHealthPhoto>());
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfHealthId);
              if (_collectionHealthSymptoms.get(_tmpKey_1) == null) {
                _collectionHealthSymptoms.put(_tmpKey_1, new ArrayList<ModelHealthSymptom>());
              }
            }
            // Rewinds before the build pass, because the key loop left the cursor after the last
            // row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipHealthPhotoAsappBabyHealthModelHealthPhoto(_collectionHealthPhotos);
            __fetchRelationshipHealthSymptomAsappBabyHealthModelHealthSymptom(_collectionHealthSymptoms);
            final List<ModelHealthAndPhoto> _result = new ArrayList<ModelHealthAndPhoto>(_cursor.getCount());
            // Build pass: each row becomes one item, in the query's newest-first order.
            while (_cursor.moveToNext()) {
              final ModelHealthAndPhoto _item;
              final ModelHealth _tmpHealth;
              if (!(_cursor.isNull(_cursorIndexOfHealthId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfBodyTemperature) && _cursor.isNull(_cursorIndexOfEvent) && _cursor.isNull(_cursorIndexOfTimestamp))) {
                final long _tmpHealthId;
                _tmpHealthId = _cursor.getLong(_cursorIndexOfHealthId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmpContent = null;
                } else {
                  _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final float _tmpBodyTemperature;
                _tmpBodyTemperature = _cursor.getFloat(_cursorIndexOfBodyTemperature);
                final int _tmpEvent;
                _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpHealth = new ModelHealth(_tmpHealthId,_tmpBabyId,_tmpContent,_tmpBodyTemperature,_tmpEvent,_tmpTimestamp);
              }  else  {
                _tmpHealth = null;
              }
              ArrayList<ModelHealthPhoto> _tmpPhotosCollection = _collectionHealthPhotos.get(_cursor.getLong(_cursorIndexOfHealthId));
              if (_tmpPhotosCollection == null) {
                _tmpPhotosCollection = new ArrayList<ModelHealthPhoto>();
              }
              ArrayList<ModelHealthSymptom> _tmpSymptomsCollection = _collectionHealthSymptoms.get(_cursor.getLong(_cursorIndexOfHealthId));
              if (_tmpSymptomsCollection == null) {
                _tmpSymptomsCollection = new ArrayList<ModelHealthSymptom>();
              }
              _item = new ModelHealthAndPhoto(_tmpHealth,_tmpPhotosCollection,_tmpSymptomsCollection);
              _result.add(_item);
            }
            // Set only after the whole list is built, so a failure partway through ends the
            // transaction unmarked.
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
    }, continuation);
  }

  // Loads one health record by id with its photos and symptoms, or returns null when no row has
  // that id.
  @Override
  public Object getHealthWithDetailsById(final long healthId,
      final Continuation<? super ModelHealthAndPhoto> continuation) {
    final String _sql = "select * from health where health_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, healthId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ModelHealthAndPhoto>() {
      @Override
      @Nullable
      public ModelHealthAndPhoto call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfHealthId = CursorUtil.getColumnIndexOrThrow(_cursor, "health_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfBodyTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "body_temperature");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final LongSparseArray<ArrayList<ModelHealthPhoto>> _collectionHealthPhotos = new LongSparseArray<ArrayList<ModelHealthPhoto>>();
            final LongSparseArray<ArrayList<ModelHealthSymptom>> _collectionHealthSymptoms = new LongSparseArray<ArrayList<ModelHealthSymptom>>();
            // The key pass still walks every returned row, so the relation maps hold each id the
            // query produced.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfHealthId);
              if (_collectionHealthPhotos.get(_tmpKey) == null) {
                _collectionHealthPhotos.put(_tmpKey, new ArrayList<ModelHealthPhoto>());
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfHealthId);
              if (_collectionHealthSymptoms.get(_tmpKey_1) == null) {
                _collectionHealthSymptoms.put(_tmpKey_1, new ArrayList<ModelHealthSymptom>());
              }
            }
            // Rewinds so that moveToFirst below and the relation fetches work from the same
            // cursor.
            _cursor.moveToPosition(-1);
            __fetchRelationshipHealthPhotoAsappBabyHealthModelHealthPhoto(_collectionHealthPhotos);
            __fetchRelationshipHealthSymptomAsappBabyHealthModelHealthSymptom(_collectionHealthSymptoms);
            final ModelHealthAndPhoto _result;
            // Only the first row is turned into the result; an empty cursor makes the method
            // return null.
            if (_cursor.moveToFirst()) {
              final ModelHealth _tmpHealth;
              if (!(_cursor.isNull(_cursorIndexOfHealthId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfBodyTemperature) && _cursor.isNull(_cursorIndexOfEvent) && _cursor.isNull(_cursorIndexOfTimestamp))) {
                final long _tmpHealthId;
                _tmpHealthId = _cursor.getLong(_cursorIndexOfHealthId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmpContent = null;
                } else {
                  _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final float _tmpBodyTemperature;
                _tmpBodyTemperature = _cursor.getFloat(_cursorIndexOfBodyTemperature);
                final int _tmpEvent;
                _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _tmpHealth = new ModelHealth(_tmpHealthId,_tmpBabyId,_tmpContent,_tmpBodyTemperature,_tmpEvent,_tmpTimestamp);
              }  else  {
                _tmpHealth = null;
              }
              // The lists looked up here are the ones the fetch helpers filled for this id, or new
              // empty lists if the id was not registered.
              ArrayList<ModelHealthPhoto> _tmpPhotosCollection = _collectionHealthPhotos.get(_cursor.getLong(_cursorIndexOfHealthId));
              if (_tmpPhotosCollection == null) {
                _tmpPhotosCollection = new ArrayList<ModelHealthPhoto>();
              }
              ArrayList<ModelHealthSymptom> _tmpSymptomsCollection = _collectionHealthSymptoms.get(_cursor.getLong(_cursorIndexOfHealthId));
              if (_tmpSymptomsCollection == null) {
                _tmpSymptomsCollection = new ArrayList<ModelHealthSymptom>();
              }
              _result = new ModelHealthAndPhoto(_tmpHealth,_tmpPhotosCollection,_tmpSymptomsCollection);
            } else {
              _result = null;
            }
            // Marked successful on the null path too, since an id with no row is a normal result,
            // not a failure.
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
    }, continuation);
  }

  // Returns the newest health row of one baby, or null when the baby has none. Photos and symptoms
  // are not loaded, and no transaction is opened.
  @Override
  public Object getLatestHealthByBaby(final long babyId, final Continuation<? super ModelHealth> continuation) {
    // Descending timestamp with limit 1 keeps only the newest row: for timestamps 100, 300 and 200
    // it returns the row at 300.
    final String _sql = "select * from health where baby_id = ? order by timestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false because this is a single plain query with no relation fetches that
    // would need to see the same state.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ModelHealth>() {
      @Override
      @Nullable
      public ModelHealth call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHealthId = CursorUtil.getColumnIndexOrThrow(_cursor, "health_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfBodyTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "body_temperature");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ModelHealth _result;
          // There is no all-NULL check here, unlike the detail reads; any returned row becomes a
          // ModelHealth.
          if (_cursor.moveToFirst()) {
            final long _tmpHealthId;
            _tmpHealthId = _cursor.getLong(_cursorIndexOfHealthId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final String _tmpContent;
            // A NULL content is kept as null instead of being read through getString.
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final float _tmpBodyTemperature;
            _tmpBodyTemperature = _cursor.getFloat(_cursorIndexOfBodyTemperature);
            final int _tmpEvent;
            _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new ModelHealth(_tmpHealthId,_tmpBabyId,_tmpContent,_tmpBodyTemperature,_tmpEvent,_tmpTimestamp);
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

  // Returns the highest health_id across the whole table, from every baby, or null when the table
  // is empty: for ids 3, 9 and 4 the result is 9.
  @Override
  public Object getLatestHealthId(final Continuation<? super Long> continuation) {
    final String _sql = "select health_id from health order by health_id desc limit 1";
    // Zero bind arguments, since the query has no placeholders.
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
            // Checked even though a row exists, because a NULL id would otherwise come back as 0
            // from getLong.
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
    }, continuation);
  }

  // Returns the newest health row of one baby whose timestamp lies between startTs and endTs, with
  // both ends included, or null when none does.
  @Override
  public Object getLatestHealthInRange(final long babyId, final long startTs, final long endTs,
      final Continuation<? super ModelHealth> continuation) {
    // BETWEEN includes both ends: with startTs 1000 and endTs 2000, a row at exactly 2000 can be
    // returned here, although getHealthsWithDetailsBetween leaves such a row out.
    final String _sql = "select * from health where baby_id = ? and timestamp between ? and ? order by timestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTs);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTs);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ModelHealth>() {
      @Override
      @Nullable
      public ModelHealth call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHealthId = CursorUtil.getColumnIndexOrThrow(_cursor, "health_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfBodyTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "body_temperature");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final ModelHealth _result;
          // moveToFirst fails on an empty result, and that gives the null return below.
          if (_cursor.moveToFirst()) {
            final long _tmpHealthId;
            _tmpHealthId = _cursor.getLong(_cursorIndexOfHealthId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final float _tmpBodyTemperature;
            _tmpBodyTemperature = _cursor.getFloat(_cursorIndexOfBodyTemperature);
            final int _tmpEvent;
            _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new ModelHealth(_tmpHealthId,_tmpBabyId,_tmpContent,_tmpBodyTemperature,_tmpEvent,_tmpTimestamp);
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

  // Fills each list in _map with the photo rows whose health_id equals that list's key. Large key
  // sets are split into batches that are handled by recursive calls, and each batch issues one IN
  // query with one bound parameter per key.
  private void __fetchRelationshipHealthPhotoAsappBabyHealthModelHealthPhoto(
      @NonNull final LongSparseArray<ArrayList<ModelHealthPhoto>> _map) {
    // With no keys there is nothing to look up, so an empty parent result never runs an IN ()
    // query.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits the bind parameters per statement. With Room's limit of 999, 2,500 keys go out
    // in batches of 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind-parameter limit
      LongSparseArray<ArrayList<ModelHealthPhoto>> _tmpInnerMap = new LongSparseArray<ArrayList<ModelHealthPhoto>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // Copies each key together with its existing list object, so rows appended during a batch
        // call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipHealthPhotoAsappBabyHealthModelHealthPhoto(_tmpInnerMap);
          // Each batch gets a fresh map, because the previous one has already been handed to its
          // recursive call.
          _tmpInnerMap = new LongSparseArray<ArrayList<ModelHealthPhoto>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the trailing partial batch. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and nothing extra is sent.
      if (_tmpIndex > 0) {
        __fetchRelationshipHealthPhotoAsappBabyHealthModelHealthPhoto(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `health_id`,`photo_path`,`sort`,`photo_id` FROM `health_photo` WHERE `health_id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, separated by commas: for three keys the clause reads IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys in ascending order, so the keys are bound in that order, one
    // per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here; each caller shown already holds one around this call.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "health_id");
      // If the cursor has no health_id column, no row can be matched to a list, so every list
      // stays empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfHealthId = CursorUtil.getColumnIndexOrThrow(_cursor, "health_id");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A null lookup means the row's key is not in this batch's map, and such a row is skipped.
        final ArrayList<ModelHealthPhoto> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ModelHealthPhoto _item_1;
          final long _tmpHealthId;
          _tmpHealthId = _cursor.getLong(_cursorIndexOfHealthId);
          final String _tmpPhotoPath;
          if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
            _tmpPhotoPath = null;
          } else {
            _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
          }
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          // The constructor takes no id, so photo_id is set afterwards through setPhotoId.
          _item_1 = new ModelHealthPhoto(_tmpHealthId,_tmpPhotoPath,_tmpSort);
          _item_1.setPhotoId(_cursor.getLong(_cursorIndexOfPhotoId));
          // Rows are appended in cursor order, and the query has no ORDER BY, so the sort column
          // is carried in each item rather than applied to the list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads symptoms with the same batching and IN-query scheme as the photo helper, reading
  // health_symptom rows and appending each one to the list stored under its health_id.
  private void __fetchRelationshipHealthSymptomAsappBabyHealthModelHealthSymptom(
      @NonNull final LongSparseArray<ArrayList<ModelHealthSymptom>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batches are cut at the same bind-parameter limit as for photos, with the remainder sent at
    // the end.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind-parameter limit
      LongSparseArray<ArrayList<ModelHealthSymptom>> _tmpInnerMap = new LongSparseArray<ArrayList<ModelHealthSymptom>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // Each list object is shared with the caller's map, so the batch call fills the original
        // lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipHealthSymptomAsappBabyHealthModelHealthSymptom(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ModelHealthSymptom>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipHealthSymptomAsappBabyHealthModelHealthSymptom(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `health_id`,`symptom_name`,`sort`,`health_symptom_id` FROM `health_symptom` WHERE `health_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key in this batch, matching the argument count passed to acquire.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "health_id");
      // If health_id is missing from the cursor, no row can be matched, so the lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfHealthId = CursorUtil.getColumnIndexOrThrow(_cursor, "health_id");
      final int _cursorIndexOfSymptomName = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom_name");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfSymptomId = CursorUtil.getColumnIndexOrThrow(_cursor, "health_symptom_id");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key is not in this batch's map are skipped.
        final ArrayList<ModelHealthSymptom> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ModelHealthSymptom _item_1;
          final long _tmpHealthId;
          _tmpHealthId = _cursor.getLong(_cursorIndexOfHealthId);
          final String _tmpSymptomName;
          if (_cursor.isNull(_cursorIndexOfSymptomName)) {
            _tmpSymptomName = null;
          } else {
            _tmpSymptomName = _cursor.getString(_cursorIndexOfSymptomName);
          }
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          // The symptom id is set after construction through setSymptomId, because the constructor
          // does not take it.
          _item_1 = new ModelHealthSymptom(_tmpHealthId,_tmpSymptomName,_tmpSort);
          _item_1.setSymptomId(_cursor.getLong(_cursorIndexOfSymptomId));
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
