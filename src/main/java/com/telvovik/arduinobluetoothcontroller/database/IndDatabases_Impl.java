/*
 * Implements the Room database for the single indicators table. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates the schema, validates it and sets up invalidation tracking
 * on open. The SQLite helper itself comes from the configuration's factory. clearAllTables empties
 * the table and compacts the file. indicatorDao lazily creates one shared IndicatorDao_Impl bound
 * to this database.
 */
package com.telvovik.arduinobluetoothcontroller.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class IndDatabases_Impl extends IndDatabases {
  private volatile IndicatorDao _indicatorDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 1. The first hash string is the value createAllTables
    // writes into room_master_table, so RoomOpenHelper can check on later opens that the stored
    // schema matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // max_value is a NOT NULL REAL, while name and unit may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `indicators` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `unit` TEXT, `max_value` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id, so re-creating the tables
        // overwrites the hash instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"46953a8c739eb50e2d53aa9f2e328d5f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `indicators`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and invalidation tracking is set up before user callbacks
        // run, so those callbacks see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected schema mirrors createAllTables: id is the INTEGER primary key at position
        // 1, max_value is non-null, and there are no foreign keys or indices. Any difference in
        // the table read from disk throws.
        final HashMap<String, TableInfo.Column> _columnsIndicators = new HashMap<String, TableInfo.Column>(4);
        _columnsIndicators.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIndicators.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsIndicators.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsIndicators.put("max_value", new TableInfo.Column("max_value", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIndicators = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIndicators = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIndicators = new TableInfo("indicators", _columnsIndicators, _foreignKeysIndicators, _indicesIndicators);
        final TableInfo _existingIndicators = TableInfo.read(_db, "indicators");
        if (! _infoIndicators.equals(_existingIndicators)) {
          throw new IllegalStateException("Migration didn't properly handle indicators(com.telvovik.arduinobluetoothcontroller.database.Indicator).\n"
                  + " Expected:\n" + _infoIndicators + "\n"
                  + " Found:\n" + _existingIndicators);
        }
      }
    }, "46953a8c739eb50e2d53aa9f2e328d5f", "acfbaac5e0f262676407e61eb3f10f30");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the indicators table is tracked for change notifications.
    return new InvalidationTracker(this, "indicators");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `indicators`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IndicatorDao indicatorDao() {
    // Double-checked lazy creation. The volatile field lets the fast path skip locking once the
    // DAO exists, and the check inside the lock stops two threads from creating two instances.
    if (_indicatorDao != null) {
      return _indicatorDao;
    } else {
      synchronized(this) {
        if(_indicatorDao == null) {
          _indicatorDao = new IndicatorDao_Impl(this);
        }
        return _indicatorDao;
      }
    }
  }
}
