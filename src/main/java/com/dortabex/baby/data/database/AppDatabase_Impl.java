/*
 * Backs the app's SQLite store through Room: it creates, drops, validates and empties 21 entity
 * tables and hands out one shared instance of each of 13 DAO implementations. createOpenHelper
 * wraps a RoomOpenHelper delegate around the platform open helper, so create, upgrade and open
 * events on the file reach the delegate's createAllTables, dropAllTables, onValidateSchema and
 * onOpen methods. onOpen records the live database and starts invalidation tracking before any
 * user callback runs. The same 21 table names appear in create, drop, validation, invalidation
 * tracking and clearAllTables, so a table added or renamed has to change in all of those places
 * together. The DAO getters create their instances lazily and share this object's monitor as the
 * lock.
 */
package com.dortabex.baby.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.baby.dao.BabyActionDao;
import app.baby.dao.BabyActionDao_Impl;
import app.baby.dao.BabyInfoDao;
import app.baby.dao.BabyInfoDaoImpl;
import app.baby.dao.BatheDao;
import app.baby.dao.BatheDaoImpl;
import app.baby.dao.BreastPumpDao;
import app.baby.dao.BreastPumpDaoImpl;
import app.baby.dao.DiaperDao;
import app.baby.dao.DiaperDaoImpl;
import app.baby.dao.EatDao;
import app.baby.dao.EatDao_Impl;
import app.baby.dao.GrowthDao;
import app.baby.dao.GrowthDaoImpl;
import app.baby.dao.HealthDao;
import app.baby.dao.HealthDao_Impl;
import app.baby.dao.NoteDao;
import app.baby.dao.NoteDaoImpl;
import app.baby.dao.PlayDao;
import app.baby.dao.PlayDaoImpl;
import app.baby.dao.SleepDao;
import app.baby.dao.SleepDaoImpl;
import app.baby.dao.SymptomDao;
import app.baby.dao.SymptomDaoImpl;
import app.baby.dao.ToothDao;
import app.baby.dao.ToothDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its getter. volatile lets the
   * getter's unlocked first null check see a fully built instance that another thread published
   * inside the lock.
   */
  private volatile SymptomDao _symptomDao;

  /**
   * Holds the instance built by getSleepDao; it is read without the lock and written only inside
   * synchronized(this).
   */
  private volatile SleepDao _sleepDao;

  /**
   * Holds the BreastPumpDaoImpl that getBreastPumpDao creates on first demand and then reuses.
   */
  private volatile BreastPumpDao _breastPumpDao;

  /**
   * Holds the BabyInfoDaoImpl built by getBabyInfoDao; it stays null until that getter is first
   * called.
   */
  private volatile BabyInfoDao _babyInfoDao;

  /**
   * Holds the BabyActionDao_Impl that getBabyActionDao fills on first use.
   */
  private volatile BabyActionDao _babyActionDao;

  /**
   * Holds the BatheDaoImpl returned by getBatheDao on every call after the first.
   */
  private volatile BatheDao _batheDao;

  /**
   * Holds the DiaperDaoImpl created lazily by getDiaperDao.
   */
  private volatile DiaperDao _diaperDao;

  /**
   * Holds the EatDao_Impl created lazily by getEatDao.
   */
  private volatile EatDao _eatDao;

  /**
   * Holds the GrowthDaoImpl created lazily by getGrowthDao.
   */
  private volatile GrowthDao _growthDao;

  /**
   * Holds the HealthDao_Impl created lazily by getHealthDao.
   */
  private volatile HealthDao _healthDao;

  /**
   * Holds the NoteDaoImpl created lazily by getNoteDao.
   */
  private volatile NoteDao _noteDao;

  /**
   * Holds the PlayDaoImpl created lazily by getPlayDao.
   */
  private volatile PlayDao _playDao;

  /**
   * Holds the ToothDaoImpl created lazily by getToothDao.
   */
  private volatile ToothDao _toothDao;

  /**
   * Builds the helper that will open the database file. The delegate declared inline carries all
   * schema work, RoomOpenHelper adapts it into the platform callback, and the factory taken from
   * the Room configuration builds the helper for the configured context and name.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 4 passed to Delegate is the schema version that RoomOpenHelper hands to the platform
    // callback, and that version decides whether a file is created, upgraded or simply opened. The
    // two strings closing this constructor call are identity hashes. The first must stay identical
    // to the value that createAllTables writes into room_master_table, or an existing file fails
    // the identity check on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Builds the full schema on an empty database. Every statement uses IF NOT EXISTS, so
      // running it over tables that already exist leaves them, and their rows and columns,
      // untouched. Two key styles appear. baby_info, eat, growth, breast_pump, symptom,
      // health_symptom and every *_photo table use AUTOINCREMENT ids, which SQLite assigns and
      // does not reuse after deletes. baby_action, bathe, diaper, health, note, play, sleep and
      // tooth declare a plain INTEGER primary key, which SQLite treats as an alias of the rowid.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // baby_action keys on action_id alone, so no two rows can share an action_id. sort sits
        // beside it as an ordinary NOT NULL integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `baby_action` (`action_id` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`action_id`))");
        // baby_id is declared last and carries AUTOINCREMENT. Other tables copy this id into their
        // own baby_id columns, but no foreign key links them, so the database neither rejects nor
        // deletes rows whose baby_id has no matching baby_info row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `baby_info` (`name` TEXT NOT NULL, `gender` INTEGER NOT NULL, `birthday` INTEGER NOT NULL, `blood_type` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `profile_path` TEXT NOT NULL, `background_path` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, `baby_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Each bathe row has its own bathe_id key plus the owning baby_id. Its photos live in
        // bathe_photo and are linked only by an equal bathe_id value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bathe` (`bathe_id` INTEGER NOT NULL, `baby_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`bathe_id`))");
        // Photo rows get their own generated photo_id, so one bathe_id may have any number of
        // photos. Nothing in the schema makes photo_path, or the pair of bathe_id and sort,
        // unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bathe_photo` (`bathe_id` INTEGER NOT NULL, `photo_path` TEXT NOT NULL, `sort` INTEGER NOT NULL, `photo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // diaper_type and diaper_color are plain integers with no CHECK constraint, so the schema
        // accepts any integer value in them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `diaper` (`diaper_id` INTEGER NOT NULL, `baby_id` INTEGER NOT NULL, `diaper_type` INTEGER NOT NULL, `diaper_color` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`diaper_id`))");
        // Uses the same four-column layout as the other photo tables: it is keyed by photo_id and
        // points back to its parent through diaper_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `diaper_photo` (`diaper_id` INTEGER NOT NULL, `photo_path` TEXT NOT NULL, `sort` INTEGER NOT NULL, `photo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // eat is the widest table, with 17 columns. Every column is NOT NULL, so a row must carry
        // a value in each breast-milk, feeder and dietary-supplement column; an insert that leaves
        // any of them null is rejected. The camelCase names timestampStart and timestampEnd must
        // match the validation map below exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `eat` (`baby_id` INTEGER NOT NULL, `kind` INTEGER NOT NULL, `time_left` INTEGER NOT NULL, `time_right` INTEGER NOT NULL, `start_time_breast_milk` INTEGER NOT NULL, `end_time_breast_milk` INTEGER NOT NULL, `type_feeder` INTEGER NOT NULL, `ml` INTEGER NOT NULL, `start_time_feeder` INTEGER NOT NULL, `end_time_feeder` INTEGER NOT NULL, `dietary_supplement` TEXT NOT NULL, `dietary_supplement_g` INTEGER NOT NULL, `start_time_dietary_supplement` INTEGER NOT NULL, `end_time_dietary_supplement` INTEGER NOT NULL, `timestampStart` INTEGER NOT NULL, `timestampEnd` INTEGER NOT NULL, `eat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The four measurements are REAL columns, so fractional values such as 3.5 are stored as
        // floating point. timestamp is an INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `growth` (`baby_id` INTEGER NOT NULL, `height` REAL NOT NULL, `weight` REAL NOT NULL, `head_circumference` REAL NOT NULL, `length_of_foot` REAL NOT NULL, `timestamp` INTEGER NOT NULL, `growth_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // body_temperature is REAL, so a reading such as 37.8 keeps its decimal part. content is
        // required text, and health_id is the row key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `health` (`health_id` INTEGER NOT NULL, `baby_id` INTEGER NOT NULL, `content` TEXT NOT NULL, `body_temperature` REAL NOT NULL, `event` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`health_id`))");
        // Health photos are linked by health_id and keyed by their own generated photo_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `health_photo` (`health_id` INTEGER NOT NULL, `photo_path` TEXT NOT NULL, `sort` INTEGER NOT NULL, `photo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Symptom names are stored here as text copies keyed by health_id, not as references to
        // symptom rows. Renaming a row in symptom therefore does not change names already saved
        // here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `health_symptom` (`health_id` INTEGER NOT NULL, `symptom_name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `health_symptom_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // note keeps two separate integer times, timestamp and post_time. Both are required, and
        // the schema does not relate one to the other.
        db.execSQL("CREATE TABLE IF NOT EXISTS `note` (`note_id` INTEGER NOT NULL, `baby_id` INTEGER NOT NULL, `content` TEXT NOT NULL, `mood` INTEGER NOT NULL, `event` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `post_time` INTEGER NOT NULL, PRIMARY KEY(`note_id`))");
        // Note photos are linked by note_id and ordered by whatever values the writer puts in
        // sort.
        db.execSQL("CREATE TABLE IF NOT EXISTS `note_photo` (`note_id` INTEGER NOT NULL, `photo_path` TEXT NOT NULL, `sort` INTEGER NOT NULL, `photo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // play stores start_time and end_time separately. No constraint requires end_time to be at
        // or after start_time.
        db.execSQL("CREATE TABLE IF NOT EXISTS `play` (`play_id` INTEGER NOT NULL, `baby_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, PRIMARY KEY(`play_id`))");
        // Play photos follow the shared photo layout, linked by play_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `play_photo` (`play_id` INTEGER NOT NULL, `photo_path` TEXT NOT NULL, `sort` INTEGER NOT NULL, `photo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // total_time is stored beside start_time and end_time rather than computed. Nothing in the
        // schema keeps it equal to end_time minus start_time, so the writer has to keep the three
        // consistent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep` (`sleep_id` INTEGER NOT NULL, `baby_id` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, PRIMARY KEY(`sleep_id`))");
        // Sleep photos are linked by sleep_id and keyed by a generated photo_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_photo` (`sleep_id` INTEGER NOT NULL, `photo_path` TEXT NOT NULL, `sort` INTEGER NOT NULL, `photo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // breast_pump generates breast_pump_id and stores isBoth beside separate left, right and
        // both durations, plus ml and a start and end time, all as required integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `breast_pump` (`baby_id` INTEGER NOT NULL, `isBoth` INTEGER NOT NULL, `left_time` INTEGER NOT NULL, `right_time` INTEGER NOT NULL, `both_time` INTEGER NOT NULL, `ml` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `breast_pump_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // tooth has its own tooth_id key, a baby_id, a required note text and a timestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tooth` (`tooth_id` INTEGER NOT NULL, `baby_id` INTEGER NOT NULL, `note` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`tooth_id`))");
        // Tooth photos are linked by tooth_id, using the same four columns as the other photo
        // tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tooth_photo` (`tooth_id` INTEGER NOT NULL, `photo_path` TEXT NOT NULL, `sort` INTEGER NOT NULL, `photo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // symptom holds a standalone list of names, each with a sort value and a generated
        // symptom_id. It has no baby_id column, so its rows are not tied to any baby.
        db.execSQL("CREATE TABLE IF NOT EXISTS `symptom` (`symptom_name` TEXT NOT NULL, `sort` INTEGER NOT NULL, `symptom_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table holds the schema identity. It is created here but is not listed in
        // dropAllTables, clearAllTables, the validation or the invalidation tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single identity row and overwrites any earlier
        // one on repeat runs. The hash string here must equal the first hash given to
        // RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2bb0eba596083d357235db5e7e3aad98')");
      }

      // Removes every entity table, as the library does for a destructive fallback when no
      // migration path exists. IF EXISTS lets each drop succeed even when the table is already
      // gone. Only after all drops does each registered callback get onDestructiveMigration, in
      // list order, with the emptied database.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `baby_action`");
        db.execSQL("DROP TABLE IF EXISTS `baby_info`");
        db.execSQL("DROP TABLE IF EXISTS `bathe`");
        db.execSQL("DROP TABLE IF EXISTS `bathe_photo`");
        db.execSQL("DROP TABLE IF EXISTS `diaper`");
        db.execSQL("DROP TABLE IF EXISTS `diaper_photo`");
        db.execSQL("DROP TABLE IF EXISTS `eat`");
        db.execSQL("DROP TABLE IF EXISTS `growth`");
        db.execSQL("DROP TABLE IF EXISTS `health`");
        db.execSQL("DROP TABLE IF EXISTS `health_photo`");
        db.execSQL("DROP TABLE IF EXISTS `health_symptom`");
        db.execSQL("DROP TABLE IF EXISTS `note`");
        db.execSQL("DROP TABLE IF EXISTS `note_photo`");
        db.execSQL("DROP TABLE IF EXISTS `play`");
        db.execSQL("DROP TABLE IF EXISTS `play_photo`");
        db.execSQL("DROP TABLE IF EXISTS `sleep`");
        db.execSQL("DROP TABLE IF EXISTS `sleep_photo`");
        db.execSQL("DROP TABLE IF EXISTS `breast_pump`");
        db.execSQL("DROP TABLE IF EXISTS `tooth`");
        db.execSQL("DROP TABLE IF EXISTS `tooth_photo`");
        db.execSQL("DROP TABLE IF EXISTS `symptom`");
        // The whole notification step is skipped when mCallbacks is null. The loop caches the size
        // once and reads the list by index.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once on a brand-new file, after createAllTables, so callbacks already find the full
      // schema present. It only forwards the database to each registered callback in order.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time the file is opened, after any create or upgrade work has finished.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The database reference is stored first so that the tracker setup and the callbacks that
        // follow both find the base class already pointing at this open connection.
        mDatabase = db;
        // Invalidation tracking starts on this connection before any user callback runs, so writes
        // those callbacks make can already reach table observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Called before migration steps run, and removes any FTS sync triggers so they do not fire
      // while migrations alter the tables.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      // Checks all 21 tables in a fixed order. For each table it builds the expected TableInfo
      // from each column's name, SQL type, not-null flag, primary-key position and default, reads
      // the live shape with TableInfo.read, and compares the two with equals. The first mismatch
      // returns an invalid result that names the table and its model class and prints both shapes;
      // later tables are not checked. Every table expects empty foreign-key and index sets, so a
      // live foreign key or index also counts as a mismatch.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase db) {
        // The capacity of 2 matches the two columns. In each Column, true is the not-null flag,
        // the int is the primary-key position (1 marks action_id as the only key column, 0 means
        // sort is outside the key), and null means there is no default value.
        final HashMap<String, TableInfo.Column> _columnsBabyAction = new HashMap<String, TableInfo.Column>(2);
        _columnsBabyAction.put("action_id", new TableInfo.Column("action_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyAction.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBabyAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBabyAction = new HashSet<TableInfo.Index>(0);
        // The TableInfo bundles the table name, the column map and the empty key and index sets.
        // The equals call below compares all of these against what TableInfo.read finds in the
        // file.
        final TableInfo _infoBabyAction = new TableInfo("baby_action", _columnsBabyAction, _foreignKeysBabyAction, _indicesBabyAction);
        final TableInfo _existingBabyAction = TableInfo.read(db, "baby_action");
        // A mismatch ends the whole check here. For example, a live baby_action without sort would
        // print one column under Found and two under Expected, so the differing column is easy to
        // spot.
        if (!_infoBabyAction.equals(_existingBabyAction)) {
          return new RoomOpenHelper.ValidationResult(false, "baby_action(com.dortabex.baby.data.model.ModelBabyAction).\n"
                  + " Expected:\n" + _infoBabyAction + "\n"
                  + " Found:\n" + _existingBabyAction);
        }
        // Ten columns. baby_id has key position 1 even though it is declared last in CREATE TABLE,
        // because the position counts within the primary key, not within the column list.
        final HashMap<String, TableInfo.Column> _columnsBabyInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsBabyInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("blood_type", new TableInfo.Column("blood_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("profile_path", new TableInfo.Column("profile_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("background_path", new TableInfo.Column("background_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyInfo.put("baby_id", new TableInfo.Column("baby_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBabyInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBabyInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBabyInfo = new TableInfo("baby_info", _columnsBabyInfo, _foreignKeysBabyInfo, _indicesBabyInfo);
        final TableInfo _existingBabyInfo = TableInfo.read(db, "baby_info");
        if (!_infoBabyInfo.equals(_existingBabyInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "baby_info(com.dortabex.baby.data.model.ModelBabyInfo).\n"
                  + " Expected:\n" + _infoBabyInfo + "\n"
                  + " Found:\n" + _existingBabyInfo);
        }
        // Three columns, with bathe_id as key position 1 and the other two expected as non-key,
        // not-null integers.
        final HashMap<String, TableInfo.Column> _columnsBathe = new HashMap<String, TableInfo.Column>(3);
        _columnsBathe.put("bathe_id", new TableInfo.Column("bathe_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathe.put("baby_id", new TableInfo.Column("baby_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathe.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBathe = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBathe = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBathe = new TableInfo("bathe", _columnsBathe, _foreignKeysBathe, _indicesBathe);
        final TableInfo _existingBathe = TableInfo.read(db, "bathe");
        if (!_infoBathe.equals(_existingBathe)) {
          return new RoomOpenHelper.ValidationResult(false, "bathe(com.dortabex.baby.data.model.bathe.ModelBathe).\n"
                  + " Expected:\n" + _infoBathe + "\n"
                  + " Found:\n" + _existingBathe);
        }
        // Here photo_id is the key, not bathe_id, so bathe_id expects position 0. That is what
        // lets many photo rows share one bathe_id.
        final HashMap<String, TableInfo.Column> _columnsBathePhoto = new HashMap<String, TableInfo.Column>(4);
        _columnsBathePhoto.put("bathe_id", new TableInfo.Column("bathe_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathePhoto.put("photo_path", new TableInfo.Column("photo_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathePhoto.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBathePhoto.put("photo_id", new TableInfo.Column("photo_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBathePhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBathePhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBathePhoto = new TableInfo("bathe_photo", _columnsBathePhoto, _foreignKeysBathePhoto, _indicesBathePhoto);
        final TableInfo _existingBathePhoto = TableInfo.read(db, "bathe_photo");
        if (!_infoBathePhoto.equals(_existingBathePhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "bathe_photo(com.dortabex.baby.data.model.bathe.ModelBathePhoto).\n"
                  + " Expected:\n" + _infoBathePhoto + "\n"
                  + " Found:\n" + _existingBathePhoto);
        }
        // Five columns. diaper_type and diaper_color are expected as INTEGER, so a live TEXT
        // column with either name fails the comparison.
        final HashMap<String, TableInfo.Column> _columnsDiaper = new HashMap<String, TableInfo.Column>(5);
        _columnsDiaper.put("diaper_id", new TableInfo.Column("diaper_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaper.put("baby_id", new TableInfo.Column("baby_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaper.put("diaper_type", new TableInfo.Column("diaper_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaper.put("diaper_color", new TableInfo.Column("diaper_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaper.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaper = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiaper = new TableInfo("diaper", _columnsDiaper, _foreignKeysDiaper, _indicesDiaper);
        final TableInfo _existingDiaper = TableInfo.read(db, "diaper");
        if (!_infoDiaper.equals(_existingDiaper)) {
          return new RoomOpenHelper.ValidationResult(false, "diaper(com.dortabex.baby.data.model.diaper.ModelDiaper).\n"
                  + " Expected:\n" + _infoDiaper + "\n"
                  + " Found:\n" + _existingDiaper);
        }
        // Same expectations as bathe_photo, with diaper_id as the non-key link column.
        final HashMap<String, TableInfo.Column> _columnsDiaperPhoto = new HashMap<String, TableInfo.Column>(4);
        _columnsDiaperPhoto.put("diaper_id", new TableInfo.Column("diaper_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaperPhoto.put("photo_path", new TableInfo.Column("photo_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaperPhoto.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaperPhoto.put("photo_id", new TableInfo.Column("photo_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaperPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaperPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiaperPhoto = new TableInfo("diaper_photo", _columnsDiaperPhoto, _foreignKeysDiaperPhoto, _indicesDiaperPhoto);
        final TableInfo _existingDiaperPhoto = TableInfo.read(db, "diaper_photo");
        if (!_infoDiaperPhoto.equals(_existingDiaperPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "diaper_photo(com.dortabex.baby.data.model.diaper.ModelDiaperPhoto).\n"
                  + " Expected:\n" + _infoDiaperPhoto + "\n"
                  + " Found:\n" + _existingDiaperPhoto);
        }
        // The capacity of 17 matches the 17 eat columns. Renaming any of them, such as
        // timestampStart, has to happen here and in createAllTables together, because TableInfo
        // compares column names exactly.
        final HashMap<String, TableInfo.Column> _columnsEat = new HashMap<String, TableInfo.Column>(17);
        _columnsEat.put("baby_id", new TableInfo.Column("baby_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("kind", new TableInfo.Column("kind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("time_left", new TableInfo.Column("time_left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("time_right", new TableInfo.Column("time_right", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("start_time_breast_milk", new TableInfo.Column("start_time_breast_milk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("end_time_breast_milk", new TableInfo.Column("end_time_breast_milk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("type_feeder", new TableInfo.Column("type_feeder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("ml", new TableInfo.Column("ml", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("start_time_feeder", new TableInfo.Column("start_time_feeder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("end_time_feeder", new TableInfo.Column("end_time_feeder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("dietary_supplement", new TableInfo.Column("dietary_supplement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("dietary_supplement_g", new TableInfo.Column("dietary_supplement_g", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("start_time_dietary_supplement", new TableInfo.Column("start_time_dietary_supplement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("end_time_dietary_supplement", new TableInfo.Column("end_time_dietary_supplement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("timestampStart", new TableInfo.Column("timestampStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("timestampEnd", new TableInfo.Column("timestampEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEat.put("eat_id", new TableInfo.Column("eat_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEat = new TableInfo("eat", _columnsEat, _foreignKeysEat, _indicesEat);
        final TableInfo _existingEat = TableInfo.read(db, "eat");
        if (!_infoEat.equals(_existingEat)) {
          return new RoomOpenHelper.ValidationResult(false, "eat(com.dortabex.baby.data.model.ModelEat).\n"
                  + " Expected:\n" + _infoEat + "\n"
                  + " Found:\n" + _existingEat);
        }
        // REAL is expected for the four measurements, so a live INTEGER column with one of those
        // names is reported as a mismatch. growth_id is the only key column.
        final HashMap<String, TableInfo.Column> _columnsGrowth = new HashMap<String, TableInfo.Column>(7);
        _columnsGrowth.put("baby_id", new TableInfo.Column("baby_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrowth.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrowth.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrowth.put("head_circumference", new TableInfo.Column("head_circumference", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrowth.put("length_of_foot", new TableInfo.Column("length_of_foot", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrowth.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrowth.put("growth_id", new TableInfo.Column("growth_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGrowth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGrowth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGrowth = new TableInfo("growth", _columnsGrowth, _foreignKeysGrowth, _indicesGrowth);
        final TableInfo _existingGrowth = TableInfo.read(db, "growth");
        if (!_infoGrowth.equals(_existingGrowth)) {
          return new RoomOpenHelper.ValidationResult(false, "growth(com.dortabex.baby.data.model.ModelGrowth).\n"
                  + " Expected:\n" + _infoGrowth + "\n"
                  + " Found:\n" + _existingGrowth);
        }
        // Six columns, with health_id as the key. body_temperature is REAL and content is TEXT,
        // both not null.
        final HashMap<String, TableInfo.Column> _columnsHealth = new HashMap<String, TableInfo.Column>(6);
        _columnsHealth.put("health_id", new TableInfo.Column("health_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealth.put("baby_id", new TableInfo.Column("baby_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealth.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealth.put("body_temperature", new TableInfo.Column("body_temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealth.put("event", new TableInfo.Column("event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealth.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHealth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealth = new TableInfo("health", _columnsHealth, _foreignKeysHealth, _indicesHealth);
        final TableInfo _existingHealth = TableInfo.read(db, "health");
        if (!_infoHealth.equals(_existingHealth)) {
          return new RoomOpenHelper.ValidationResult(false, "health(com.dortabex.baby.data.model.health.ModelHealth).\n"
                  + " Expected:\n" + _infoHealth + "\n"
                  + " Found:\n" + _existingHealth);
        }
        // Health photo expectations: health_id at position 0 and the generated photo_id at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsHealthPhoto = new HashMap<String, TableInfo.Column>(4);
        _columnsHealthPhoto.put("health_id", new TableInfo.Column("health_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPhoto.put("photo_path", new TableInfo.Column("photo_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPhoto.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthPhoto.put("photo_id", new TableInfo.Column("photo_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHealthPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthPhoto = new TableInfo("health_photo", _columnsHealthPhoto, _foreignKeysHealthPhoto, _indicesHealthPhoto);
        final TableInfo _existingHealthPhoto = TableInfo.read(db, "health_photo");
        if (!_infoHealthPhoto.equals(_existingHealthPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "health_photo(com.dortabex.baby.data.model.health.ModelHealthPhoto).\n"
                  + " Expected:\n" + _infoHealthPhoto + "\n"
                  + " Found:\n" + _existingHealthPhoto);
        }
        // The key is health_symptom_id, so health_id expects position 0 and one health row may own
        // many symptom rows.
        final HashMap<String, TableInfo.Column> _columnsHealthSymptom = new HashMap<String, TableInfo.Column>(4);
        _columnsHealthSymptom.put("health_id", new TableInfo.Column("health_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSymptom.put("symptom_name", new TableInfo.Column("symptom_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSymptom.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHealthSymptom.put("health_symptom_id", new TableInfo.Column("health_symptom_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHealthSymptom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHealthSymptom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHealthSymptom = new TableInfo("health_symptom", _columnsHealthSymptom, _foreignKeysHealthSymptom, _indicesHealthSymptom);
        final TableInfo _existingHealthSymptom = TableInfo.read(db, "health_symptom");
        if (!_infoHealthSymptom.equals(_existingHealthSymptom)) {
          return new RoomOpenHelper.ValidationResult(false, "health_symptom(com.dortabex.baby.data.model.health.ModelHealthSymptom).\n"
                  + " Expected:\n" + _infoHealthSymptom + "\n"
                  + " Found:\n" + _existingHealthSymptom);
        }
        // Seven columns. Both timestamp and post_time must exist as not-null INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsNote = new HashMap<String, TableInfo.Column>(7);
        _columnsNote.put("note_id", new TableInfo.Column("note_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("baby_id", new TableInfo.Column("baby_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("mood", new TableInfo.Column("mood", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("event", new TableInfo.Column("event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNote = new TableInfo("note", _columnsNote, _foreignKeysNote, _indicesNote);
        final TableInfo _existingNote = TableInfo.read(db, "note");
        if (!_infoNote.equals(_existingNote)) {
          return new RoomOpenHelper.ValidationResult(false, "note(com.dortabex.baby.data.model.note.ModelNote).\n"
                  + " Expected:\n" + _infoNote + "\n"
                  + " Found:\n" + _existingNote);
        }
        // Note photo expectations mirror the other photo tables, with note_id as the link column.
        final HashMap<String, TableInfo.Column> _columnsNotePhoto = new HashMap<String, TableInfo.Column>(4);
        _columnsNotePhoto.put("note_id", new TableInfo.Column("note_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePhoto.put("photo_path", new TableInfo.Column("photo_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePhoto.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePhoto.put("photo_id", new TableInfo.Column("photo_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotePhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotePhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotePhoto = new TableInfo("note_photo", _columnsNotePhoto, _foreignKeysNotePhoto, _indicesNotePhoto);
        final TableInfo _existingNotePhoto = TableInfo.read(db, "note_photo");
        if (!_infoNotePhoto.equals(_existingNotePhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "note_photo(com.dortabex.baby.data.model.note.ModelNotePhoto).\n"
                  + " Expected:\n" + _infoNotePhoto + "\n"
                  + " Found:\n" + _existingNotePhoto);
        }
        // Four columns, with play_id as the sole key. start_time and end_time are expected as
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPlay = new HashMap<String, TableInfo.Column>(4);
        _columnsPlay.put("play_id", new TableInfo.Column("play_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlay.put("baby_id", new TableInfo.Column("baby_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlay.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlay.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlay = new TableInfo("play", _columnsPlay, _foreignKeysPlay, _indicesPlay);
        final TableInfo _existingPlay = TableInfo.read(db, "play");
        if (!_infoPlay.equals(_existingPlay)) {
          return new RoomOpenHelper.ValidationResult(false, "play(com.dortabex.baby.data.model.play.ModelPlay).\n"
                  + " Expected:\n" + _infoPlay + "\n"
                  + " Found:\n" + _existingPlay);
        }
        // Play photo expectations: four columns, keyed by photo_id.
        final HashMap<String, TableInfo.Column> _columnsPlayPhoto = new HashMap<String, TableInfo.Column>(4);
        _columnsPlayPhoto.put("play_id", new TableInfo.Column("play_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayPhoto.put("photo_path", new TableInfo.Column("photo_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayPhoto.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayPhoto.put("photo_id", new TableInfo.Column("photo_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayPhoto = new TableInfo("play_photo", _columnsPlayPhoto, _foreignKeysPlayPhoto, _indicesPlayPhoto);
        final TableInfo _existingPlayPhoto = TableInfo.read(db, "play_photo");
        if (!_infoPlayPhoto.equals(_existingPlayPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "play_photo(com.dortabex.baby.data.model.play.ModelPlayPhoto).\n"
                  + " Expected:\n" + _infoPlayPhoto + "\n"
                  + " Found:\n" + _existingPlayPhoto);
        }
        // Five columns, with total_time checked alongside start_time and end_time. Dropping it
        // from the live table would fail here.
        final HashMap<String, TableInfo.Column> _columnsSleep = new HashMap<String, TableInfo.Column>(5);
        _columnsSleep.put("sleep_id", new TableInfo.Column("sleep_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("baby_id", new TableInfo.Column("baby_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleep.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleep = new TableInfo("sleep", _columnsSleep, _foreignKeysSleep, _indicesSleep);
        final TableInfo _existingSleep = TableInfo.read(db, "sleep");
        if (!_infoSleep.equals(_existingSleep)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep(com.dortabex.baby.data.model.sleep.ModelSleep).\n"
                  + " Expected:\n" + _infoSleep + "\n"
                  + " Found:\n" + _existingSleep);
        }
        // Sleep photo expectations: four columns, linked by sleep_id at position 0.
        final HashMap<String, TableInfo.Column> _columnsSleepPhoto = new HashMap<String, TableInfo.Column>(4);
        _columnsSleepPhoto.put("sleep_id", new TableInfo.Column("sleep_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepPhoto.put("photo_path", new TableInfo.Column("photo_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepPhoto.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepPhoto.put("photo_id", new TableInfo.Column("photo_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepPhoto = new TableInfo("sleep_photo", _columnsSleepPhoto, _foreignKeysSleepPhoto, _indicesSleepPhoto);
        final TableInfo _existingSleepPhoto = TableInfo.read(db, "sleep_photo");
        if (!_infoSleepPhoto.equals(_existingSleepPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep_photo(com.dortabex.baby.data.model.sleep.ModelSleepPhoto).\n"
                  + " Expected:\n" + _infoSleepPhoto + "\n"
                  + " Found:\n" + _existingSleepPhoto);
        }
        // Nine columns, with breast_pump_id as the key. The camelCase isBoth must match the live
        // column name exactly.
        final HashMap<String, TableInfo.Column> _columnsBreastPump = new HashMap<String, TableInfo.Column>(9);
        _columnsBreastPump.put("baby_id", new TableInfo.Column("baby_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreastPump.put("isBoth", new TableInfo.Column("isBoth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreastPump.put("left_time", new TableInfo.Column("left_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreastPump.put("right_time", new TableInfo.Column("right_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreastPump.put("both_time", new TableInfo.Column("both_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreastPump.put("ml", new TableInfo.Column("ml", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreastPump.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreastPump.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreastPump.put("breast_pump_id", new TableInfo.Column("breast_pump_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBreastPump = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBreastPump = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBreastPump = new TableInfo("breast_pump", _columnsBreastPump, _foreignKeysBreastPump, _indicesBreastPump);
        final TableInfo _existingBreastPump = TableInfo.read(db, "breast_pump");
        if (!_infoBreastPump.equals(_existingBreastPump)) {
          return new RoomOpenHelper.ValidationResult(false, "breast_pump(com.dortabex.baby.data.model.ModelBreastPump).\n"
                  + " Expected:\n" + _infoBreastPump + "\n"
                  + " Found:\n" + _existingBreastPump);
        }
        // Four columns. The TEXT column named note in tooth is separate from the note table.
        final HashMap<String, TableInfo.Column> _columnsTooth = new HashMap<String, TableInfo.Column>(4);
        _columnsTooth.put("tooth_id", new TableInfo.Column("tooth_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTooth.put("baby_id", new TableInfo.Column("baby_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTooth.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTooth.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTooth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTooth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTooth = new TableInfo("tooth", _columnsTooth, _foreignKeysTooth, _indicesTooth);
        final TableInfo _existingTooth = TableInfo.read(db, "tooth");
        if (!_infoTooth.equals(_existingTooth)) {
          return new RoomOpenHelper.ValidationResult(false, "tooth(com.dortabex.baby.data.model.tooth.ModelTooth).\n"
                  + " Expected:\n" + _infoTooth + "\n"
                  + " Found:\n" + _existingTooth);
        }
        // Tooth photo expectations: four columns, with tooth_id as the non-key link.
        final HashMap<String, TableInfo.Column> _columnsToothPhoto = new HashMap<String, TableInfo.Column>(4);
        _columnsToothPhoto.put("tooth_id", new TableInfo.Column("tooth_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToothPhoto.put("photo_path", new TableInfo.Column("photo_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToothPhoto.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToothPhoto.put("photo_id", new TableInfo.Column("photo_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToothPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToothPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToothPhoto = new TableInfo("tooth_photo", _columnsToothPhoto, _foreignKeysToothPhoto, _indicesToothPhoto);
        final TableInfo _existingToothPhoto = TableInfo.read(db, "tooth_photo");
        if (!_infoToothPhoto.equals(_existingToothPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "tooth_photo(com.dortabex.baby.data.model.tooth.ModelToothPhoto).\n"
                  + " Expected:\n" + _infoToothPhoto + "\n"
                  + " Found:\n" + _existingToothPhoto);
        }
        // The last check covers symptom's three columns, with symptom_id as the key.
        final HashMap<String, TableInfo.Column> _columnsSymptom = new HashMap<String, TableInfo.Column>(3);
        _columnsSymptom.put("symptom_name", new TableInfo.Column("symptom_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymptom.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSymptom.put("symptom_id", new TableInfo.Column("symptom_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSymptom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSymptom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSymptom = new TableInfo("symptom", _columnsSymptom, _foreignKeysSymptom, _indicesSymptom);
        final TableInfo _existingSymptom = TableInfo.read(db, "symptom");
        if (!_infoSymptom.equals(_existingSymptom)) {
          return new RoomOpenHelper.ValidationResult(false, "symptom(com.dortabex.baby.data.model.ModelSymptom).\n"
                  + " Expected:\n" + _infoSymptom + "\n"
                  + " Found:\n" + _existingSymptom);
        }
        // Reached only when all 21 tables matched. The message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2bb0eba596083d357235db5e7e3aad98", "86f5c97295c2424b79e3755fa5a92558");
    // The platform configuration carries the context, the database name from the Room
    // configuration and the RoomOpenHelper callback, so create, upgrade and open events reach the
    // delegate above. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so whichever SQLite helper implementation the
    // builder chose is the one returned here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers the 21 entity tables for change tracking, with empty shadow-table and view maps
   * because this schema declares no FTS tables or views. A table left out of this list would never
   * notify its observers after writes.
   */
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "baby_action","baby_info","bathe","bathe_photo","diaper","diaper_photo","eat","growth","health","health_photo","health_symptom","note","note_photo","play","play_photo","sleep","sleep_photo","breast_pump","tooth","tooth_photo","symptom");
  }

  /**
   * Deletes every row in all 21 entity tables inside one transaction while keeping the tables
   * themselves, then reclaims file space. room_master_table is not cleared, so the identity hash
   * survives and the next open still matches.
   */
  @Override
  public void clearAllTables() {
    // The check comes first so the method fails on the main thread before opening a connection or
    // touching any data.
    super.assertNotMainThread();
    // The writable connection is taken up front because the checkpoint and VACUUM after the
    // transaction run on this same handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction starts inside try so that endTransaction in finally always runs. If any
      // DELETE throws, setTransactionSuccessful is never reached and all of the deletes are rolled
      // back together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `baby_action`");
      _db.execSQL("DELETE FROM `baby_info`");
      _db.execSQL("DELETE FROM `bathe`");
      _db.execSQL("DELETE FROM `bathe_photo`");
      _db.execSQL("DELETE FROM `diaper`");
      _db.execSQL("DELETE FROM `diaper_photo`");
      _db.execSQL("DELETE FROM `eat`");
      _db.execSQL("DELETE FROM `growth`");
      _db.execSQL("DELETE FROM `health`");
      _db.execSQL("DELETE FROM `health_photo`");
      _db.execSQL("DELETE FROM `health_symptom`");
      _db.execSQL("DELETE FROM `note`");
      _db.execSQL("DELETE FROM `note_photo`");
      _db.execSQL("DELETE FROM `play`");
      _db.execSQL("DELETE FROM `play_photo`");
      _db.execSQL("DELETE FROM `sleep`");
      _db.execSQL("DELETE FROM `sleep_photo`");
      _db.execSQL("DELETE FROM `breast_pump`");
      _db.execSQL("DELETE FROM `tooth`");
      _db.execSQL("DELETE FROM `tooth_photo`");
      _db.execSQL("DELETE FROM `symptom`");
      // Marks the transaction for commit only after all 21 deletes have succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Commits when the transaction was marked successful and rolls back otherwise. The steps
      // below run either way.
      super.endTransaction();
      // A FULL WAL checkpoint copies logged changes into the main file. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while the connection is still
      // in one, for example when this call was nested inside an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each of the 13 DAO interfaces to the converter classes its implementation reports through
   * a static getRequiredConverters, so the converters each DAO needs can be looked up by DAO type.
   * A new DAO needs an entry here as well as its own field and getter.
   */
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BabyActionDao.class, BabyActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BabyInfoDao.class, BabyInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BatheDao.class, BatheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DiaperDao.class, DiaperDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EatDao.class, EatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GrowthDao.class, GrowthDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(HealthDao.class, HealthDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlayDao.class, PlayDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SleepDao.class, SleepDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BreastPumpDao.class, BreastPumpDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ToothDao.class, ToothDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SymptomDao.class, SymptomDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation. The unlocked read serves every call once the field is set. The
   * second null check inside synchronized(this) stops two threads that both saw null from building
   * two instances. The DAO receives this database, which it uses to run its work.
   */
  @Override
  public BabyActionDao getBabyActionDao() {
    if (_babyActionDao != null) {
      return _babyActionDao;
    } else {
      synchronized(this) {
        if(_babyActionDao == null) {
          _babyActionDao = new BabyActionDao_Impl(this);
        }
        return _babyActionDao;
      }
    }
  }

  /**
   * Same pattern for BabyInfoDaoImpl. The lock is this database object, shared with every other
   * DAO getter, so concurrent first calls to different getters briefly wait on each other.
   */
  @Override
  public BabyInfoDao getBabyInfoDao() {
    if (_babyInfoDao != null) {
      return _babyInfoDao;
    } else {
      synchronized(this) {
        if(_babyInfoDao == null) {
          _babyInfoDao = new BabyInfoDaoImpl(this);
        }
        return _babyInfoDao;
      }
    }
  }

  /**
   * After the first call, every caller gets the identical BatheDaoImpl for the life of this
   * database object.
   */
  @Override
  public BatheDao getBatheDao() {
    if (_batheDao != null) {
      return _batheDao;
    } else {
      synchronized(this) {
        if(_batheDao == null) {
          _batheDao = new BatheDaoImpl(this);
        }
        return _batheDao;
      }
    }
  }

  /**
   * BreastPumpDaoImpl is built only on first demand, so a DAO that is never requested is never
   * constructed.
   */
  @Override
  public BreastPumpDao getBreastPumpDao() {
    if (_breastPumpDao != null) {
      return _breastPumpDao;
    } else {
      synchronized(this) {
        if(_breastPumpDao == null) {
          _breastPumpDao = new BreastPumpDaoImpl(this);
        }
        return _breastPumpDao;
      }
    }
  }

  /**
   * The return inside the block reads the field after the check, so a thread that lost the race
   * returns the instance the winning thread built.
   */
  @Override
  public DiaperDao getDiaperDao() {
    if (_diaperDao != null) {
      return _diaperDao;
    } else {
      synchronized(this) {
        if(_diaperDao == null) {
          _diaperDao = new DiaperDaoImpl(this);
        }
        return _diaperDao;
      }
    }
  }

  /**
   * EatDao_Impl takes this database as its only argument. If its constructor throws, the field
   * stays null and the next call tries again.
   */
  @Override
  public EatDao getEatDao() {
    if (_eatDao != null) {
      return _eatDao;
    } else {
      synchronized(this) {
        if(_eatDao == null) {
          _eatDao = new EatDao_Impl(this);
        }
        return _eatDao;
      }
    }
  }

  /**
   * A GrowthDaoImpl is built at most once per database object, under the shared lock.
   */
  @Override
  public GrowthDao getGrowthDao() {
    if (_growthDao != null) {
      return _growthDao;
    } else {
      synchronized(this) {
        if(_growthDao == null) {
          _growthDao = new GrowthDaoImpl(this);
        }
        return _growthDao;
      }
    }
  }

  /**
   * HealthDao_Impl is cached in _healthDao. The fast path returns without locking once that field
   * is non-null.
   */
  @Override
  public HealthDao getHealthDao() {
    if (_healthDao != null) {
      return _healthDao;
    } else {
      synchronized(this) {
        if(_healthDao == null) {
          _healthDao = new HealthDao_Impl(this);
        }
        return _healthDao;
      }
    }
  }

  /**
   * A NoteDaoImpl is created on first use and returned unchanged afterwards.
   */
  @Override
  public NoteDao getNoteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDaoImpl(this);
        }
        return _noteDao;
      }
    }
  }

  /**
   * PlayDaoImpl follows the same check, lock and recheck sequence as the other getters.
   */
  @Override
  public PlayDao getPlayDao() {
    if (_playDao != null) {
      return _playDao;
    } else {
      synchronized(this) {
        if(_playDao == null) {
          _playDao = new PlayDaoImpl(this);
        }
        return _playDao;
      }
    }
  }

  /**
   * A SleepDaoImpl is built once, under synchronized(this), and shared by all callers.
   */
  @Override
  public SleepDao getSleepDao() {
    if (_sleepDao != null) {
      return _sleepDao;
    } else {
      synchronized(this) {
        if(_sleepDao == null) {
          _sleepDao = new SleepDaoImpl(this);
        }
        return _sleepDao;
      }
    }
  }

  /**
   * SymptomDaoImpl is cached in _symptomDao, which is declared first among the fields but filled
   * only when this getter first runs.
   */
  @Override
  public SymptomDao getSymptomDao() {
    if (_symptomDao != null) {
      return _symptomDao;
    } else {
      synchronized(this) {
        if(_symptomDao == null) {
          _symptomDao = new SymptomDaoImpl(this);
        }
        return _symptomDao;
      }
    }
  }

  /**
   * The last getter, for ToothDaoImpl, uses the same volatile read and locked recheck, so all 13
   * DAOs stay single instances per database object.
   */
  @Override
  public ToothDao getToothDao() {
    if (_toothDao != null) {
      return _toothDao;
    } else {
      synchronized(this) {
        if(_toothDao == null) {
          _toothDao = new ToothDaoImpl(this);
        }
        return _toothDao;
      }
    }
  }
}
