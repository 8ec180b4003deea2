/*
 * Reads and writes three SQLite tables through Room: favorite paths, special entries that link a
 * storage path to a save path with an int type, and scanned paths. The constructor builds one
 * insert adapter per table, plus delete adapters for the favorite and special tables. Each write
 * method runs its adapter call inside a transaction on the shared database. Some reads run at once
 * on the caller's thread and return plain objects. Others return LiveData that Room re-queries
 * whenever the watched table changes, and every read turns SQL NULL into a null string.
 */
package com.quanebex.filemanager.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanebex.filemanager.model.FileFavoriteModel;
import com.quanebex.filemanager.model.FileScannedModel;
import com.quanebex.filemanager.model.FileSpecialModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements LauncherDao {
    // Shared database handle; every statement, transaction and change-tracking query below goes
    // through it, so all methods act on the same data.
    private final RoomDatabase __db;
    // Insert adapters keep a compiled statement that Room reuses across calls, binding each entity
    // into it in turn.
    private final EntityInsertionAdapter<FileFavoriteModel> __insertionAdapterOfFileFavoriteModel;
    private final EntityInsertionAdapter<FileSpecialModel> __insertionAdapterOfFileSpecialModel;
    private final EntityInsertionAdapter<FileScannedModel> __insertionAdapterOfFileScannedModel;
    // Delete adapters match rows on one column only: path for favorites, path_storage for special
    // entries.
    private final EntityDeletionOrUpdateAdapter<FileFavoriteModel> __deletionAdapterOfFileFavoriteModel;
    private final EntityDeletionOrUpdateAdapter<FileSpecialModel> __deletionAdapterOfFileSpecialModel;

    public FileDaoImpl(RoomDatabase _db) {
        this.__db = _db;
        this.__insertionAdapterOfFileFavoriteModel = new EntityInsertionAdapter<FileFavoriteModel>(_db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing row's key or unique
                // constraint replace that row instead of failing, so adding the same favorite
                // twice does not throw.
                return "INSERT OR REPLACE INTO `file_favorite` (`path`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileFavoriteModel value) {
                if (value.getPath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPath());
                }
            }
        };
        this.__insertionAdapterOfFileSpecialModel = new EntityInsertionAdapter<FileSpecialModel>(_db) {
            @Override
            public String createQuery() {
                // Columns are bound in the order listed here: 1 is path_storage, 2 is path_save, 3
                // is file_type.
                return "INSERT OR REPLACE INTO `file_special` (`path_storage`,`path_save`,`file_type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileSpecialModel value) {
                if (value.getPathStorage() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPathStorage());
                }
                if (value.getPathSave() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPathSave());
                }
                // file_type comes from a primitive int, so it needs no null check and is widened
                // to long for binding.
                stmt.bindLong(3, value.getFileType());
            }
        };
        this.__insertionAdapterOfFileScannedModel = new EntityInsertionAdapter<FileScannedModel>(_db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `file_scanned` (`path`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileScannedModel value) {
                if (value.getPath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPath());
                }
            }
        };
        this.__deletionAdapterOfFileFavoriteModel = new EntityDeletionOrUpdateAdapter<FileFavoriteModel>(_db) {
            @Override
            public String createQuery() {
                // Deletes every row whose path equals the entity's path; any other state of the
                // entity is ignored. A null path binds NULL, and `= NULL` is never true in SQL, so
                // nothing is removed.
                return "DELETE FROM `file_favorite` WHERE `path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileFavoriteModel value) {
                if (value.getPath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPath());
                }
            }
        };
        this.__deletionAdapterOfFileSpecialModel = new EntityDeletionOrUpdateAdapter<FileSpecialModel>(_db) {
            @Override
            public String createQuery() {
                // Keyed only on path_storage, so two entities with the same storage path but
                // different save paths or types delete the same rows.
                return "DELETE FROM `file_special` WHERE `path_storage` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileSpecialModel value) {
                if (value.getPathStorage() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPathStorage());
                }
            }
        };
    }

    @Override
    public void insertFavorites(List<FileFavoriteModel> folders) {
        // Room throws here if this thread is inside a suspending transaction, because this method
        // blocks.
        this.__db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction. If any row fails, endTransaction runs without
        // setTransactionSuccessful and the rows of this call are rolled back. For example,
        // inserting three favorites where the second throws leaves none of the three stored.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFileFavoriteModel.insert(folders);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertSpecialFiles(List<FileSpecialModel> folders) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFileSpecialModel.insert(folders);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertScannedFile(FileScannedModel file) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A single entity, but it is still wrapped in a transaction like the list inserts.
            this.__insertionAdapterOfFileScannedModel.insert(file);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteFavorites(List<FileFavoriteModel> folders) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the delete once per entity, and the transaction makes the batch
            // all-or-nothing. An entity that matches no row deletes nothing and is not an error.
            this.__deletionAdapterOfFileFavoriteModel.handleMultiple(folders);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteSpecialFiles(List<FileSpecialModel> folders) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same batching as deleteFavorites, but rows are matched on path_storage.
            this.__deletionAdapterOfFileSpecialModel.handleMultiple(folders);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<FileFavoriteModel>> getFavorites() {
        String _sql = "SELECT * FROM file_favorite";
        // The statement takes no arguments. It must stay acquired for as long as the LiveData's
        // callable may run, so it is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room watches file_favorite and runs call() again on a background executor after each
        // change to that table while the LiveData is active. The false flag means the query is not
        // wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"file_favorite"}, false, new Callable<List<FileFavoriteModel>>() {
            @Override
            public List<FileFavoriteModel> call() throws Exception {
                Cursor _cursor = DBUtil.query(FileDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    // The list is sized to the row count so it does not grow while filling; an
                    // empty table gives an empty list, not null.
                    List<FileFavoriteModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        FileFavoriteModel _item;
                        String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        _item = new FileFavoriteModel(_tmpPath);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Every re-query reuses the statement, so it cannot be released after one call. It
            // goes back to Room's pool only when the garbage collector reclaims this callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<FileSpecialModel>> getSpecialByType(final int fileType) {
        String _sql = "SELECT * FROM file_special WHERE file_type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // fileType is bound once, here. The returned LiveData stays filtered by that value for its
        // whole life, so a different type needs a new call.
        _statement.bindLong(_argIndex, fileType);
        // Only changes to file_special trigger a re-query, including rows of other types; the
        // result is then filtered again by the bound type.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"file_special"}, false, new Callable<List<FileSpecialModel>>() {
            @Override
            public List<FileSpecialModel> call() throws Exception {
                Cursor _cursor = DBUtil.query(FileDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfPathStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "path_storage");
                    int _cursorIndexOfPathSave = CursorUtil.getColumnIndexOrThrow(_cursor, "path_save");
                    int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
                    List<FileSpecialModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        FileSpecialModel _item;
                        String _tmpPathStorage;
                        if (_cursor.isNull(_cursorIndexOfPathStorage)) {
                            _tmpPathStorage = null;
                        } else {
                            _tmpPathStorage = _cursor.getString(_cursorIndexOfPathStorage);
                        }
                        String _tmpPathSave;
                        if (_cursor.isNull(_cursorIndexOfPathSave)) {
                            _tmpPathSave = null;
                        } else {
                            _tmpPathSave = _cursor.getString(_cursorIndexOfPathSave);
                        }
                        int _tmpFileType;
                        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                        _item = new FileSpecialModel(_tmpPathStorage, _tmpPathSave, _tmpFileType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<FileScannedModel> getScannedFiles() {
        List<FileScannedModel> _result;
        String _sql = "SELECT * FROM file_scanned";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This read blocks on the caller's thread, unlike the LiveData reads. The statement serves
        // one query only, so finally releases it right after closing the cursor.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                FileScannedModel _item;
                String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item = new FileScannedModel(_tmpPath);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public FileFavoriteModel getFavoriteByPath(String path) {
        // Stays null when no row matches, so a null result means the path is not a favorite.
        FileFavoriteModel _result = null;
        String _sql = "SELECT * FROM file_favorite WHERE path =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null path binds NULL, and `path = NULL` is never true in SQL, so the method then
        // returns null.
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            // Only the first row is read; any further matches are ignored.
            if (_cursor.moveToFirst()) {
                String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _result = new FileFavoriteModel(_tmpPath);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FileSpecialModel getSpecialByPath(String path) {
        FileSpecialModel _result = null;
        // Looks up by path_save, while the special-file delete adapter matches on path_storage.
        String _sql = "SELECT * FROM file_special WHERE path_save =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfPathStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "path_storage");
            int _cursorIndexOfPathSave = CursorUtil.getColumnIndexOrThrow(_cursor, "path_save");
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
            // Same single-row rule as getFavoriteByPath: the first match, or null when none
            // matches.
            if (_cursor.moveToFirst()) {
                String _tmpPathStorage;
                if (_cursor.isNull(_cursorIndexOfPathStorage)) {
                    _tmpPathStorage = null;
                } else {
                    _tmpPathStorage = _cursor.getString(_cursorIndexOfPathStorage);
                }
                String _tmpPathSave;
                if (_cursor.isNull(_cursorIndexOfPathSave)) {
                    _tmpPathSave = null;
                } else {
                    _tmpPathSave = _cursor.getString(_cursorIndexOfPathSave);
                }
                int _tmpFileType;
                _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
                _result = new FileSpecialModel(_tmpPathStorage, _tmpPathSave, _tmpFileType);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the shared immutable empty list from Collections; adding to it throws
    // UnsupportedOperationException.
    public static List<Class<?>> getEmptyClassList() {
        return Collections.emptyList();
    }
}
