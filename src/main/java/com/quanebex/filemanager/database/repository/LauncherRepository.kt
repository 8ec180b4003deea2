/*
 * Gives callers an interface for the launcher tables, so they depend on it rather than on the DAO.
 * The Koin module binds LauncherRepositoryImpl to it.
 */
package com.quanebex.filemanager.database.repository

import androidx.lifecycle.LiveData
import com.quanebex.filemanager.model.FileFavoriteModel
import com.quanebex.filemanager.model.FileScannedModel
import com.quanebex.filemanager.model.FileSpecialModel

interface LauncherRepository {
    fun getFavorites(): LiveData<List<FileFavoriteModel>>

    fun getScannedFiles(): List<FileScannedModel>

    fun insertScannedFile(item: FileScannedModel)

    fun getSpecialByPath(url: String): FileSpecialModel?

    fun getFavoriteByPath(url: String): FileFavoriteModel?

    fun getSpecialByType(fileType: Int): LiveData<List<FileSpecialModel>>

    /**
     * Only the list writes are suspend functions. The reads and the single scanned insert are
     * plain blocking calls, so callers choose their thread.
     */
    suspend fun deleteFavorites(list: List<FileFavoriteModel>)

    suspend fun insertFavorites(list: List<FileFavoriteModel>)

    suspend fun deleteSpecialFiles(list: List<FileSpecialModel>)

    suspend fun insertSpecialFiles(list: List<FileSpecialModel>)
}
