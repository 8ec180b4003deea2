/*
 * Declares the Room reads and writes for the favorite, special and scanned file tables. The two
 * LiveData reads re-emit when their table changes. The other reads and all writes block the
 * calling thread.
 */
package com.quanebex.filemanager.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quanebex.filemanager.model.FileFavoriteModel
import com.quanebex.filemanager.model.FileScannedModel
import com.quanebex.filemanager.model.FileSpecialModel

@Dao
interface LauncherDao {
    @Query("SELECT * FROM file_favorite")
    fun getFavorites(): LiveData<List<FileFavoriteModel>>

    @Query("SELECT * FROM file_scanned")
    fun getScannedFiles(): List<FileScannedModel>

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertScannedFile(item: FileScannedModel)

    /**
     * Returns null when no row has this path_save.
     */
    @Query("SELECT * FROM file_special WHERE path_save =:url")
    fun getSpecialByPath(url: String): FileSpecialModel?

    @Query("SELECT * FROM file_favorite WHERE path =:url")
    fun getFavoriteByPath(url: String): FileFavoriteModel?

    @Query("SELECT * FROM file_special WHERE file_type = :fileType")
    fun getSpecialByType(fileType: Int): LiveData<List<FileSpecialModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSpecialFiles(list: List<FileSpecialModel>)

    @Delete
    fun deleteSpecialFiles(list: List<FileSpecialModel>)

    @Delete
    fun deleteFavorites(list: List<FileFavoriteModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavorites(list: List<FileFavoriteModel>)
}
