/*
 * Implements NoteDao on Room for ModelNote rows and their ModelNotePhoto rows. Each suspend method
 * hands its work as a Callable to CoroutinesRoom.execute, which resumes the continuation with the
 * Callable's result. The constructor builds the insert, update and delete adapters and two shared
 * delete statements, and later calls reuse them. Reads that return ModelNoteAndPhoto keep a fixed
 * order: query the notes, put an empty list under each note_id, rewind, let the private fetch
 * helper fill the lists, then walk the rows again to pair each note with its list.
 * getLatestNoteByBaby and getLatestNoteId read without a transaction and return a bare row or id
 * with no photos.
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

import app.model.note.ModelNote;
import app.model.note.ModelNoteAndPhoto;
import app.model.note.ModelNotePhoto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the note and note_photo tables. Every write runs in its own transaction; reads
 * with photos load them with a second IN query keyed by note_id, in the same transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoteDaoImpl implements NoteDao {
  // The database every query, adapter and shared statement here runs against. Its beginTransaction
  // and endTransaction bracket each write and each read that loads photos.
  private final RoomDatabase __db;

  // Used only by insertNote; it writes one note row with its id exactly as given.
  private final EntityInsertionAdapter<ModelNote> __insertionAdapterOfModelNote;

  // Used only by insertNotePhotos, which passes it the whole list at once.
  private final EntityInsertionAdapter<ModelNotePhoto> __insertionAdapterOfModelNotePhoto;

  // Used only by deleteNote.
  private final EntityDeletionOrUpdateAdapter<ModelNote> __deletionAdapterOfModelNote;

  // Used only by updateNote; it rewrites every column of the row found by the entity's note_id.
  private final EntityDeletionOrUpdateAdapter<ModelNote> __updateAdapterOfModelNote;

  // Compiled once and lent out through acquire and release, so repeated deleteNoteById calls reuse
  // one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNoteById;

  // Used the same way by deleteNotePhotos, which clears every photo row of one note.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotePhotos;

  // Adapters and shared statements are built once and reused by every call on this instance.
  public NoteDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModelNote = new EntityInsertionAdapter<ModelNote>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // note_id is not generated: it is written exactly as given, 0 included. A row with the
        // same id aborts the statement.
        return "INSERT OR ABORT INTO `note` (`note_id`,`baby_id`,`content`,`mood`,`event`,`timestamp`,`post_time`) VALUES (?,?,?,?,?,?,?)";
      }

      // Parameter positions 1 to 7 follow the column list in createQuery; changing one order
      // without the other writes values into the wrong columns. Only content may be NULL. mood and
      // event are ints, widened to long by bindLong.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelNote entity) {
        statement.bindLong(1, entity.getNoteId());
        statement.bindLong(2, entity.getBabyId());
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        statement.bindLong(4, entity.getMood());
        statement.bindLong(5, entity.getEvent());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindLong(7, entity.getPostTime());
      }
    };
    this.__insertionAdapterOfModelNotePhoto = new EntityInsertionAdapter<ModelNotePhoto>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // photo_id 0 is written as NULL, so SQLite assigns the next id; any other value is
        // written as given.
        return "INSERT OR ABORT INTO `note_photo` (`note_id`,`photo_path`,`sort`,`photo_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      // Positions follow the column list, so photo_id must stay fourth to reach the nullif slot. A
      // photo whose id is 0 binds 0 there and gets a new id.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelNotePhoto entity) {
        statement.bindLong(1, entity.getNoteId());
        if (entity.getPhotoPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPhotoPath());
        }
        statement.bindLong(3, entity.getSort());
        statement.bindLong(4, entity.getPhotoId());
      }
    };
    this.__deletionAdapterOfModelNote = new EntityDeletionOrUpdateAdapter<ModelNote>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the primary key of the given entity is used to find the row.
        return "DELETE FROM `note` WHERE `note_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelNote entity) {
        statement.bindLong(1, entity.getNoteId());
      }
    };
    this.__updateAdapterOfModelNote = new EntityDeletionOrUpdateAdapter<ModelNote>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT: a constraint violation stops this statement with an error, so the surrounding
        // transaction ends without committing.
        return "UPDATE OR ABORT `note` SET `note_id` = ?,`baby_id` = ?,`content` = ?,`mood` = ?,`event` = ?,`timestamp` = ?,`post_time` = ? WHERE `note_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ModelNote entity) {
        // Positions 1 to 7 follow the SET list. note_id is set to the same value it is matched on,
        // so the key never changes.
        statement.bindLong(1, entity.getNoteId());
        statement.bindLong(2, entity.getBabyId());
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        statement.bindLong(4, entity.getMood());
        statement.bindLong(5, entity.getEvent());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindLong(7, entity.getPostTime());
        // The last parameter is the WHERE key, the entity's own note_id. No matching row means
        // nothing is changed.
        statement.bindLong(8, entity.getNoteId());
      }
    };
    // Deletes by id only; photo rows with that note_id stay until deleteNotePhotos runs.
    this.__preparedStmtOfDeleteNoteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from note where note_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotePhotos = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from note_photo where note_id = ?";
        return _query;
      }
    };
  }

  // true asks CoroutinesRoom.execute to treat the Callable as transactional work on Room's
  // transaction executor; the Callable still opens the transaction itself.
  @Override
  public Object insertNote(final ModelNote modelNote,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, for example on a duplicate note_id, setTransactionSuccessful is
        // skipped. endTransaction in finally then rolls back, and the exception reaches the
        // caller's coroutine.
        __db.beginTransaction();
        try {
          __insertionAdapterOfModelNote.insert(modelNote);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transaction pattern as insertNote. The count of updated rows that handle returns is
  // dropped, so the caller cannot tell whether any row matched.
  @Override
  public Object updateNote(final ModelNote modelNote,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfModelNote.handle(modelNote);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The note with this id and its photos, or null when no row has that id.
  @Override
  public Object getNoteWithPhotosById(final long noteId,
      final Continuation<? super ModelNoteAndPhoto> $completion) {
    // The statement is taken from RoomSQLiteQuery's pool here, outside the Callable. It is handed
    // back by release in the Callable's inner finally.
    final String _sql = "select * from note where note_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, noteId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true: the parent rows and their photos are read in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ModelNoteAndPhoto>() {
      @Override
      @Nullable
      public ModelNoteAndPhoto call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor is opened inside the transaction, so the note rows and the photo query in
          // the helper see the same data.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once, before any row is read; a missing
            // column throws here.
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "post_time");
            // Maps each note_id in the result to the list its photos will go into. It is filled
            // first by the key pass, then by the fetch helper.
            final LongSparseArray<ArrayList<ModelNotePhoto>> _collectionPhotos = new LongSparseArray<ArrayList<ModelNotePhoto>>();
            // First pass: only note_id is read, to collect the ids whose photos the helper must
            // load.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfNoteId);
              // The null check keeps one list per id even if the same id appears twice.
              if (_collectionPhotos.get(_tmpKey) == null) {
                _collectionPhotos.put(_tmpKey, new ArrayList<ModelNotePhoto>());
              }
            }
            // Rewind: the key pass left the cursor after the last row.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionPhotos with one IN query over all collected ids, or
            // with chunked queries when there are too many.
            __fetchRelationshipnotePhotoAsappModelNoteModelNotePhoto(_collectionPhotos);
            final ModelNoteAndPhoto _result;
            // Only the first row is read; with no row the result is null.
            if (_cursor.moveToFirst()) {
              final ModelNote _tmpParent;
              // If every column of the row is NULL, the note part is left null, yet a
              // ModelNoteAndPhoto is still built around the photo list.
              if (_cursor.isNull(_cursorIndexOfNoteId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfMood) && _cursor.isNull(_cursorIndexOfEvent) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfPostTime)) {
                _tmpParent = null;
              } else {
                final long _tmpNoteId;
                _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmpContent = null;
                } else {
                  _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final int _tmpMood;
                _tmpMood = _cursor.getInt(_cursorIndexOfMood);
                final int _tmpEvent;
                _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpPostTime;
                _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime);
                _tmpParent = new ModelNote(_tmpNoteId,_tmpBabyId,_tmpContent,_tmpMood,_tmpEvent,_tmpTimestamp,_tmpPostTime);
              }
              // The photo list is looked up by the row's note_id; the empty-list fallback keeps
              // the pair from ever holding a null list.
              ArrayList<ModelNotePhoto> _tmpPhotos = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfNoteId));
              if (_tmpPhotos == null) {
                _tmpPhotos = new ArrayList<ModelNotePhoto>();
              }
              _result = new ModelNoteAndPhoto(_tmpParent,_tmpPhotos);
            } else {
              _result = null;
            }
            // Marked successful so endTransaction commits rather than rolls back; an exception
            // before this line skips it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the pooled statement released before the transaction ends,
            // on success and on failure alike.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Ends the transaction after the cursor is closed; it commits only if
          // setTransactionSuccessful ran.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row whose note_id equals the entity's; its photo rows are left in place.
  @Override
  public Object deleteNote(final ModelNote modelNote,
      final Continuation<? super Unit> $completion) {
    // Same single-statement transaction as insertNote. An entity whose note_id matches no row
    // changes nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfModelNote.handle(modelNote);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the note with this id; its photos need a separate deleteNotePhotos call.
  @Override
  public Object deleteNoteById(final long noteId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts, and released
        // in finally after the transaction ends. It therefore goes back for reuse even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNoteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, noteId);
        __db.beginTransaction();
        try {
          // Returns the number of deleted rows, which is not used; matching no row is not an
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNoteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Every note of the baby, newest timestamp first, each with its photos. A baby with no notes
  // gives an empty list, and the helper then runs no query.
  @Override
  public Object getNotesWithPhotosByBaby(final long babyId,
      final Continuation<? super List<ModelNoteAndPhoto>> $completion) {
    final String _sql = "select * from note where baby_id = ? order by timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true: the parent rows and their photos are read in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ModelNoteAndPhoto>>() {
      @Override
      @NonNull
      public List<ModelNoteAndPhoto> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "post_time");
            final LongSparseArray<ArrayList<ModelNotePhoto>> _collectionPhotos = new LongSparseArray<ArrayList<ModelNotePhoto>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfNoteId);
              if (_collectionPhotos.get(_tmpKey) == null) {
                _collectionPhotos.put(_tmpKey, new ArrayList<ModelNotePhoto>());
              }
            }
            // Rewind: the key pass left the cursor after the last row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipnotePhotoAsappModelNoteModelNotePhoto(_collectionPhotos);
            // Sized from the row count, since each note row becomes exactly one item.
            final List<ModelNoteAndPhoto> _result = new ArrayList<ModelNoteAndPhoto>(_cursor.getCount());
            // Second pass: the rows are walked in cursor order, so the list keeps the query's
            // newest-first order.
            while (_cursor.moveToNext()) {
              final ModelNoteAndPhoto _item;
              final ModelNote _tmpParent;
              // A row whose columns are all NULL gives an item with a null note, as in
              // getNoteWithPhotosById.
              if (_cursor.isNull(_cursorIndexOfNoteId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfMood) && _cursor.isNull(_cursorIndexOfEvent) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfPostTime)) {
                _tmpParent = null;
              } else {
                final long _tmpNoteId;
                _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmpContent = null;
                } else {
                  _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final int _tmpMood;
                _tmpMood = _cursor.getInt(_cursorIndexOfMood);
                final int _tmpEvent;
                _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpPostTime;
                _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime);
                _tmpParent = new ModelNote(_tmpNoteId,_tmpBabyId,_tmpContent,_tmpMood,_tmpEvent,_tmpTimestamp,_tmpPostTime);
              }
              // Same lookup and empty-list fallback as in getNoteWithPhotosById.
              ArrayList<ModelNotePhoto> _tmpPhotos = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfNoteId));
              if (_tmpPhotos == null) {
                _tmpPhotos = new ArrayList<ModelNotePhoto>();
              }
              _item = new ModelNoteAndPhoto(_tmpParent,_tmpPhotos);
              _result.add(_item);
            }
            // Commits the read transaction; nothing was written in it.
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

  // Half-open window [startTime, endTime).
  @Override
  public Object getNotesWithPhotosBetween(final long babyId, final long startTime, final long endTime,
      final Continuation<? super List<ModelNoteAndPhoto>> $completion) {
    // With startTime 1000 and endTime 2000, a note at 1000 is returned and one at 2000 is not;
    // equal bounds return nothing.
    final String _sql = "select * from note where baby_id = ? and timestamp >= ? and timestamp < ? order by timestamp desc";
    // Three parameters, bound in the order their placeholders appear: babyId, then startTime, then
    // endTime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true: the parent rows and their photos are read in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ModelNoteAndPhoto>>() {
      @Override
      @NonNull
      public List<ModelNoteAndPhoto> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
            final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
            final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "post_time");
            final LongSparseArray<ArrayList<ModelNotePhoto>> _collectionPhotos = new LongSparseArray<ArrayList<ModelNotePhoto>>();
            // Key pass over the rows in the window only, so the helper loads photos just for those
            // notes.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfNoteId);
              if (_collectionPhotos.get(_tmpKey) == null) {
                _collectionPhotos.put(_tmpKey, new ArrayList<ModelNotePhoto>());
              }
            }
            // Rewind: the key pass left the cursor after the last row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipnotePhotoAsappModelNoteModelNotePhoto(_collectionPhotos);
            final List<ModelNoteAndPhoto> _result = new ArrayList<ModelNoteAndPhoto>(_cursor.getCount());
            // Builds the items newest first, matching the query's order.
            while (_cursor.moveToNext()) {
              final ModelNoteAndPhoto _item;
              final ModelNote _tmpParent;
              if (_cursor.isNull(_cursorIndexOfNoteId) && _cursor.isNull(_cursorIndexOfBabyId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfMood) && _cursor.isNull(_cursorIndexOfEvent) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfPostTime)) {
                _tmpParent = null;
              } else {
                final long _tmpNoteId;
                _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
                final long _tmpBabyId;
                _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
                final String _tmpContent;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmpContent = null;
                } else {
                  _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final int _tmpMood;
                _tmpMood = _cursor.getInt(_cursorIndexOfMood);
                final int _tmpEvent;
                _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final long _tmpPostTime;
                _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime);
                _tmpParent = new ModelNote(_tmpNoteId,_tmpBabyId,_tmpContent,_tmpMood,_tmpEvent,_tmpTimestamp,_tmpPostTime);
              }
              ArrayList<ModelNotePhoto> _tmpPhotos = _collectionPhotos.get(_cursor.getLong(_cursorIndexOfNoteId));
              if (_tmpPhotos == null) {
                _tmpPhotos = new ArrayList<ModelNotePhoto>();
              }
              _item = new ModelNoteAndPhoto(_tmpParent,_tmpPhotos);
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

  // The baby's note with the greatest timestamp, without photos, or null when the baby has none.
  // When notes share a timestamp, the query does not fix which one comes first.
  @Override
  public Object getLatestNoteByBaby(final long babyId,
      final Continuation<? super ModelNote> $completion) {
    final String _sql = "select * from note where baby_id = ? order by timestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, babyId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: one plain SELECT, so no transaction is opened around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ModelNote>() {
      @Override
      @Nullable
      public ModelNote call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "post_time");
          final ModelNote _result;
          // Unlike the photo reads, there is no all-NULL check: a found row always yields a
          // ModelNote.
          if (_cursor.moveToFirst()) {
            final long _tmpNoteId;
            _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
            final long _tmpBabyId;
            _tmpBabyId = _cursor.getLong(_cursorIndexOfBabyId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpMood;
            _tmpMood = _cursor.getInt(_cursorIndexOfMood);
            final int _tmpEvent;
            _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpPostTime;
            _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime);
            _result = new ModelNote(_tmpNoteId,_tmpBabyId,_tmpContent,_tmpMood,_tmpEvent,_tmpTimestamp,_tmpPostTime);
          } else {
            _result = null;
          }
          // The pooled statement is released and the cursor closed in finally, whether or not a
          // row was found.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // All photos go in one transaction: if one row aborts, none of them is kept.
  @Override
  public Object insertNotePhotos(final List<ModelNotePhoto> modelNotePhotoList,
      final Continuation<? super Unit> $completion) {
    // An empty list inserts nothing and the transaction commits with no change. Photos whose
    // photo_id is 0 each receive a new id from SQLite.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert walks the list with one prepared statement, binding and executing it once per
          // photo.
          __insertionAdapterOfModelNotePhoto.insert(modelNotePhotoList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every photo row whose note_id matches, however many there are, including none; the
  // note row itself is left in place.
  @Override
  public Object deleteNotePhotos(final long noteId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired and bound before the transaction begins and released after it ends, as in
        // deleteNoteById.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotePhotos.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, noteId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteNotePhotos.release(_stmt);
        }
      }
    }, $completion);
  }

  // Highest note_id over all babies; null on an empty table.
  @Override
  public Object getLatestNoteId(final Continuation<? super Long> $completion) {
    final String _sql = "select note_id from note order by note_id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single SELECT, so no transaction is opened.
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

  // Adds to each list in _map the note_photo rows whose note_id equals that list's key. The lists
  // are filled in place, so callers must put an empty list under every parent id first. An empty
  // map runs no query; more keys than SQLite's bind limit are fetched in chunks.
  private void __fetchRelationshipnotePhotoAsappModelNoteModelNotePhoto(
      @NonNull final LongSparseArray<ArrayList<ModelNotePhoto>> _map) {
    // With no parent ids there is nothing to match, so an IN list with zero placeholders is never
    // built.
    if (_map.isEmpty()) {
      return;
    }
    // With more keys than one statement can bind, the keys are split into maps of at most the bind
    // limit. Each map is passed back into this method and takes the single-query path below. If
    // the limit is 999 and there are 2,100 keys, chunks of 999, 999 and 102 are fetched.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The chunk maps hold the caller's list objects, so rows found per chunk land in _map's lists.
      LongSparseArray<ArrayList<ModelNotePhoto>> _tmpInnerMap = new LongSparseArray<ArrayList<ModelNotePhoto>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapSize = _map.size();
      int _mapIndex = 0;
      // Counts the keys in the current chunk; it is reset to 0 each time a full chunk is sent.
      int _tmpIndex = 0;
      while (_mapIndex < _mapSize) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipnotePhotoAsappModelNoteModelNotePhoto(_tmpInnerMap);
          // A fresh map per chunk, so the keys of a chunk already sent are not sent again with the
          // next one.
          _tmpInnerMap = new LongSparseArray<ArrayList<ModelNotePhoto>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 and this is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipnotePhotoAsappModelNoteModelNotePhoto(_tmpInnerMap);
      }
      // All chunks are done; falling through would query every key at once.
      return;
    }
    // Builds SELECT ... WHERE note_id IN (?,?,...) with one placeholder per key; three keys give
    // IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `note_id`,`photo_path`,`sort`,`photo_id` FROM `note_photo` WHERE `note_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and no others.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, matching the placeholders one to one.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here. The query runs inside the one its caller opened, so it sees
    // the same data as the parent query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. In that case the lists stay as they are,
      // and finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "note_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_path");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
      while (_cursor.moveToNext()) {
        // Each photo row goes by its note_id to that note's list; a row whose id has no list is
        // skipped.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ModelNotePhoto> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ModelNotePhoto _item_1;
          final long _tmpNoteId;
          _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
          final String _tmpPhotoPath;
          if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
            _tmpPhotoPath = null;
          } else {
            _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
          }
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          // The constructor takes three fields; photo_id is set afterwards through setPhotoId.
          _item_1 = new ModelNotePhoto(_tmpNoteId,_tmpPhotoPath,_tmpSort);
          final long _tmpPhotoId;
          _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
          _item_1.setPhotoId(_tmpPhotoId);
          // Photos are appended in the order SQLite returns the rows. The query has no ORDER BY,
          // so the sort column does not decide the order here.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor on every path, including the early return above.
      _cursor.close();
    }
  }

  // No type converters are needed: every column here is a long, an int or a string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
