/*
 * Implements the repository by passing every call unchanged to the DAO of the injected database.
 * It adds no caching, mapping or thread switching, so DAO behaviour such as LiveData updates and
 * REPLACE conflicts reaches callers as is.
 */
package com.quanebex.filemanager.database.repository

import androidx.lifecycle.LiveData
import com.quanebex.filemanager.database.ManagerDatabase
import com.quanebex.filemanager.model.FileFavoriteModel
import com.quanebex.filemanager.model.FileScannedModel
import com.quanebex.filemanager.model.FileSpecialModel

class LauncherRepositoryImpl(
    private val database: ManagerDatabase
) : LauncherRepository {
    override fun getFavorites(): LiveData<List<FileFavoriteModel>> {
        return database.launcherDao().getFavorites()
    }

    override fun getScannedFiles(): List<FileScannedModel> {
        return database.launcherDao().getScannedFiles()
    }

    override fun insertScannedFile(item: FileScannedModel) {
        database.launcherDao().insertScannedFile(item)
    }

    /**
     * Null when no special row has this path_save.
     */
    override fun getSpecialByPath(url: String): FileSpecialModel? {
        return database.launcherDao().getSpecialByPath(url)
    }

    override fun getFavoriteByPath(url: String): FileFavoriteModel? {
        return database.launcherDao().getFavoriteByPath(url)
    }

    /**
     * Room runs this query on its own background executor while the LiveData is observed, so the
     * call itself returns at once.
     */
    override fun getSpecialByType(fileType: Int): LiveData<List<FileSpecialModel>> {
        return database.launcherDao().getSpecialByType(fileType)
    }

    /**
     * The DAO call runs on the calling coroutine's dispatcher, because nothing here moves it
     * elsewhere.
     */
    override suspend fun deleteFavorites(list: List<FileFavoriteModel>) {
        database.launcherDao().deleteFavorites(list)
    }

    override suspend fun insertFavorites(list: List<FileFavoriteModel>) {
        database.launcherDao().insertFavorites(list)
    }

    override suspend fun deleteSpecialFiles(list: List<FileSpecialModel>) {
        database.launcherDao().deleteSpecialFiles(list)
    }

    override suspend fun insertSpecialFiles(list: List<FileSpecialModel>) {
        database.launcherDao().insertSpecialFiles(list)
    }
}
