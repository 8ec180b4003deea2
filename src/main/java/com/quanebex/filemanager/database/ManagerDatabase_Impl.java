/*
 * A Room database at schema version 1 with three tables, file_favorite, file_special and
 * file_scanned, each with a text primary key. createOpenHelper hands a delegate to the configured
 * SQLite helper factory; the delegate creates or drops the tables, checks the on-disk schema
 * against the expected columns, and on open records the database and starts invalidation tracking
 * before user callbacks run. A single DAO instance is built lazily and shared, and clearAllTables
 * empties all three tables in one transaction.
 */
package com.quanebex.filemanager.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ManagerDatabase_Impl extends ManagerDatabase {
  /**
   * Volatile so that a DAO published inside the synchronized block is seen fully built by threads
   * taking the unlocked fast path in launcherDao.
   */
  private volatile LauncherDao _managerModelDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_favorite` (`path` TEXT NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_special` (`path_storage` TEXT NOT NULL, `path_save` TEXT NOT NULL, `file_type` INTEGER NOT NULL, PRIMARY KEY(`path_storage`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_scanned` (`path` TEXT NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 stores the identity hash, which must equal the first hash passed to
        // RoomOpenHelper below; Room compares them on open to detect a stored schema that no
        // longer matches this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3530b442fbea471effff9fb3292ca40e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `file_favorite`");
        db.execSQL("DROP TABLE IF EXISTS `file_special`");
        db.execSQL("DROP TABLE IF EXISTS `file_scanned`");
        // After a destructive migration drops the tables, each registered callback is notified in
        // list order; mCallbacks is null-checked in case none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker is initialised before user onOpen
        // callbacks run, so a callback that queries the database already finds both in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsFileFavorite = new HashMap<String, TableInfo.Column>(1);
        // The column arguments are name, SQL type, not-null, primary key position (1 for the key
        // column, 0 otherwise) and default value. The whole TableInfo must equal what is read from
        // disk, so changing any of them without a matching schema change fails validation.
        _columnsFileFavorite.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileFavorite = new TableInfo("file_favorite", _columnsFileFavorite, _foreignKeysFileFavorite, _indicesFileFavorite);
        final TableInfo _existingFileFavorite = TableInfo.read(db, "file_favorite");
        // The first table that does not match returns a failure with the expected and found
        // descriptions, and later tables are not checked; for example, a file_favorite missing its
        // not-null constraint fails here before file_special is read.
        if (!_infoFileFavorite.equals(_existingFileFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "file_favorite(com.quanebex.filemanager.model.FileFavoriteModel).\n"
                  + " Expected:\n" + _infoFileFavorite + "\n"
                  + " Found:\n" + _existingFileFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsFileSpecial = new HashMap<String, TableInfo.Column>(3);
        _columnsFileSpecial.put("path_storage", new TableInfo.Column("path_storage", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Only path_storage has a key position, so file_special rows are unique per storage path,
        // while path_save and file_type can repeat.
        _columnsFileSpecial.put("path_save", new TableInfo.Column("path_save", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileSpecial.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileSpecial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileSpecial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileSpecial = new TableInfo("file_special", _columnsFileSpecial, _foreignKeysFileSpecial, _indicesFileSpecial);
        final TableInfo _existingFileSpecial = TableInfo.read(db, "file_special");
        if (!_infoFileSpecial.equals(_existingFileSpecial)) {
          return new RoomOpenHelper.ValidationResult(false, "file_special(com.quanebex.filemanager.model.FileSpecialModel).\n"
                  + " Expected:\n" + _infoFileSpecial + "\n"
                  + " Found:\n" + _existingFileSpecial);
        }
        final HashMap<String, TableInfo.Column> _columnsFileScanned = new HashMap<String, TableInfo.Column>(1);
        _columnsFileScanned.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileScanned = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileScanned = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileScanned = new TableInfo("file_scanned", _columnsFileScanned, _foreignKeysFileScanned, _indicesFileScanned);
        final TableInfo _existingFileScanned = TableInfo.read(db, "file_scanned");
        if (!_infoFileScanned.equals(_existingFileScanned)) {
          return new RoomOpenHelper.ValidationResult(false, "file_scanned(com.quanebex.filemanager.model.FileScannedModel).\n"
                  + " Expected:\n" + _infoFileScanned + "\n"
                  + " Found:\n" + _existingFileScanned);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3530b442fbea471effff9fb3292ca40e", "f83759ed94d38db15b8f132e3a28617d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These three names are the tables that observers can be notified about; there are no shadow
    // tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file_favorite","file_special","file_scanned");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the database builder allowed them, since deleting rows and
    // vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `file_favorite`");
      _db.execSQL("DELETE FROM `file_special`");
      _db.execSQL("DELETE FROM `file_scanned`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally even if a delete failed and the transaction
      // rolled back. VACUUM cannot run inside a transaction, so it is skipped when the caller
      // holds an outer transaction that endTransaction did not close.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared, so opening a database at another schema version needs a
    // Migration added in the builder or a destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LauncherDao.class, FileDaoImpl.getEmptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public LauncherDao launcherDao() {
    // Double-checked locking: the fast path reads the volatile field without locking, and the
    // second null check inside the lock stops two threads that both saw null from creating two
    // FileDaoImpl instances.
    if (_managerModelDAO != null) {
      return _managerModelDAO;
    } else {
      synchronized(this) {
        if(_managerModelDAO == null) {
          _managerModelDAO = new FileDaoImpl(this);
        }
        return _managerModelDAO;
      }
    }
  }
}
