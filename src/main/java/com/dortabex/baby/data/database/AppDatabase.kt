/*
 * Declares the Room database that holds many kinds of record, each reached through its own DAO,
 * and hands out one shared instance per process. Callers go through getDatabase. On first use it
 * builds the database file "BabyDB", registers the upgrade steps from schema version 1 through 4,
 * and attaches a creation callback. The abstract getters then return the DAOs, whose
 * implementations Room generates. INSTANCE is the state shared between getDatabase and the
 * callback.
 */
package com.dortabex.baby.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.baby.dao.BabyActionDao
import app.baby.dao.BabyInfoDao
import app.baby.dao.BatheDao
import app.baby.dao.BreastPumpDao
import app.baby.dao.DiaperDao
import app.baby.dao.EatDao
import app.baby.dao.GrowthDao
import app.baby.dao.HealthDao
import app.baby.dao.NoteDao
import app.baby.dao.PlayDao
import app.baby.dao.SleepDao
import app.baby.dao.SymptomDao
import app.baby.dao.ToothDao
import app.baby.model.BabyAction
import app.baby.model.BabyInfo
import app.baby.model.BreastPump
import app.baby.model.Eat
import app.baby.model.GrowthEntity
import app.baby.model.SymptomEntity
import app.data.model.bathe.BatheEntity
import app.data.model.bathe.BathePhotoEntity
import app.diaper.ModelDiaper
import app.diaper.ModelDiaperPhoto
import app.health.ModelHealth
import app.health.ModelHealthPhoto
import app.health.ModelHealthSymptom
import app.model.note.ModelNote
import app.model.note.ModelNotePhoto
import app.model.play.ModelPlay
import app.model.play.ModelPlayPhoto
import app.sleep.SleepPhoto
import app.sleep.SleepRecord
import app.tooth.ToothPhoto
import app.tooth.ToothRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * version = 4 must equal the end version of the last migration. A device on an older schema runs
 * the matching Migration objects in order: a version-2 install runs migration2to3 and then
 * migration3to4. Changing an entity without raising this number and adding a migration makes Room
 * reject the existing database at open.
 */
@Database(
    entities = [
        BabyAction::class, BabyInfo::class, BatheEntity::class, BathePhotoEntity::class,
        ModelDiaper::class, ModelDiaperPhoto::class, Eat::class,
        GrowthEntity::class, ModelHealth::class,
        ModelHealthPhoto::class, ModelHealthSymptom::class, ModelNote::class,
        ModelNotePhoto::class, ModelPlay::class, ModelPlayPhoto::class,
        SleepRecord::class, SleepPhoto::class, BreastPump::class, ToothRecord::class,
        ToothPhoto::class, SymptomEntity::class
    ], version = 4
)
/**
 * Room generates the concrete subclass, along with every abstract DAO getter below.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getBabyActionDao(): BabyActionDao
    abstract fun getBabyInfoDao(): BabyInfoDao
    abstract fun getBatheDao(): BatheDao
    abstract fun getBreastPumpDao(): BreastPumpDao
    abstract fun getDiaperDao(): DiaperDao
    abstract fun getEatDao(): EatDao
    abstract fun getGrowthDao(): GrowthDao
    abstract fun getHealthDao(): HealthDao
    abstract fun getNoteDao(): NoteDao
    abstract fun getPlayDao(): PlayDao
    abstract fun getSleepDao(): SleepDao
    abstract fun getSymptomDao(): SymptomDao
    abstract fun getToothDao(): ToothDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        /**
         * Adds the tooth and tooth_photo tables for databases at version 1. After migrating, Room
         * checks these column names, types, nullability and defaults against ToothRecord and
         * ToothPhoto, so they must match exactly. Note that tooth_id is a plain primary key, while
         * photo_id uses AUTOINCREMENT.
         */
        private val migration1to2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS 'tooth' (" +
                            "'tooth_id' INTEGER PRIMARY KEY NOT NULL, " +
                            "'baby_id' INTEGER NOT NULL, " +
                            "'note' TEXT NOT NULL DEFAULT '', " +
                            "'timestamp' INTEGER NOT NULL)"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS 'tooth_photo' (" +
                            "'photo_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "'tooth_id' INTEGER NOT NULL, " +
                            "'photo_path' TEXT NOT NULL, " +
                            "'sort' INTEGER NOT NULL)"
                )
            }
        }
        /**
         * Removes the baby_action rows whose action_id is 6 or 8, then adds post_time to note.
         */
        private val migration2to3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each ? in the where clause is bound to one entry of the array, in order, so the
                // array must hold exactly two values.
                database.delete(
                    "baby_action",
                    "action_id in (?,?)",
                    arrayOf(6, 8)
                )
                // SQLite accepts an added NOT NULL column only when it has a default, so existing
                // notes receive post_time 0.
                database.execSQL(
                    "alter table note add column post_time INTEGER not null default 0"
                )
            }
        }
        /**
         * Creates the symptom list table and the health_symptom table, then seeds the list.
         */
        private val migration3to4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS 'symptom' (" +
                            "'symptom_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "'symptom_name' TEXT NOT NULL DEFAULT '', " +
                            "'sort' INTEGER NOT NULL)"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS 'health_symptom' (" +
                            "'health_symptom_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "'health_id' INTEGER NOT NULL, " +
                            "'symptom_name' TEXT NOT NULL, " +
                            "'sort' INTEGER NOT NULL)"
                )
                // The sort values give the seeded names positions 0 through 28, which means 29
                // rows are inserted. symptom_id is filled by AUTOINCREMENT, so in a newly created
                // table the ids run from 1 to 29.
                database.execSQL(
                    "insert into 'symptom' ('symptom_name','sort') values " +
                            "('fever',0)," +
                            "('refulx',1)," +
                            "('sneeze',2)," +
                            "('stuffy_nose',3)," +
                            "('cough',4)," +
                            "('sputum',5)," +
                            "('runny_nose',6)," +
                            "('bloating',7)," +
                            "('diarrhea',8)," +
                            "('stomachache',9)," +
                            "('constipation',10)," +
                            "('dark_urine',11)," +
                            "('rash',12)," +
                            "('heat_rash',13)," +
                            "('mouth_ulcers',14)," +
                            "('bad_breath',15)," +
                            "('hiccup',16)," +
                            "('snore',17)," +
                            "('ringworm',18)," +
                            "('cavity',19)," +
                            "('vomit',20)," +
                            "('nosebleed',21)," +
                            "('red_butt',22)," +
                            "('red_eyes',23)," +
                            "('fall_off_bed',24)," +
                            "('injury',25)," +
                            "('seizure',26)," +
                            "('blood_in_stool',27)," +
                            "('hernia',28)"
                )
            }
        }

        /**
         * Returns the shared instance and builds it under the companion's lock on the first call.
         * The database is built with applicationContext, so the long-lived instance keeps the
         * application context rather than the caller's.
         */
        fun getDatabase(context: Context, scope: CoroutineScope): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "BabyDB"
                )
                    .addCallback(AppDatabaseCallback(context, scope))
                    .addMigrations(migration1to2, migration2to3, migration3to4)
                    .build()
                // Storing the instance before returning lets later calls return at the INSTANCE
                // check without taking the lock.
                INSTANCE = instance
                instance
            }
        }
    }

    /**
     * Passed to the builder. Room calls onCreate when the database file is first created, not when
     * an existing file is upgraded through the migrations.
     */
    class AppDatabaseCallback(
        private val context: Context,
        private val scope: CoroutineScope
    ) : RoomDatabase.Callback() {

        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // A coroutine is launched only if INSTANCE is already non-null when Room calls
            // onCreate.
            INSTANCE?.let {
                // The launched coroutine does no work
                scope.launch {
                }
            }
        }
    }
}
