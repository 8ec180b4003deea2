/*
 * Backs the file-manager screens with LiveData for favourites, trash, safe box, documents, recent
 * files, images and installed apps. Database records become lists of files that still exist, and
 * records whose file is gone are handed to cleanup coroutines. Load methods fetch through
 * MediaRepository on Rx io threads and fill in-memory copies (listApplication, listDocument,
 * listRecentFile); the search methods filter only those copies, so a load must finish before a
 * search can return anything. Disk and database work runs in viewModelScope coroutines, mostly on
 * Dispatchers.IO, and reports back through callbacks.
 */
package com.quanebex.filemanager.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.MediaScannerConnection
import android.text.TextUtils
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.anggrayudi.storage.callback.MultipleFileCallback
import com.anggrayudi.storage.file.makeFolder
import com.velvatra.entities.application.AppManager.AppFilter
import com.velvatra.entities.application.AppManager.AppInfo
import com.velvatra.entities.date.DateFormatter
import com.velvatra.entities.file.FileTypes
import com.velvatra.entities.file.MediaFiles
import com.velvatra.entities.file.ZipUtils
import com.quanebex.filemanager.base.BaseViewModel
import com.quanebex.filemanager.base.rx.RxEvents
import com.quanebex.filemanager.database.repository.LauncherRepository
import com.quanebex.filemanager.model.Document
import com.quanebex.filemanager.model.FileFavoriteModel
import com.quanebex.filemanager.model.FileSpecialModel
import com.quanebex.filemanager.model.RecentFile
import com.quanebex.filemanager.utils.FileUtils
import com.quanebex.filemanager.utils.MediaRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FilenameUtils
import org.koin.java.KoinJavaComponent
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

class GlobalViewModel(application: Application) : BaseViewModel(application) {

    private val TAG = GlobalViewModel::class.simpleName
    /**
     * Resolved lazily by Koin on first access, which happens during construction because the
     * LiveData fields below read it.
     */
    internal val repository: LauncherRepository by KoinJavaComponent.inject(LauncherRepository::class.java)

    /**
     * Runs again on every emission of the favourites query. A record whose path no longer exists
     * is left out of the list and passed to SaveFavorite in a new coroutine, so one missing path
     * can start that coroutine once per emission.
     */
    val liveDataFavorite: LiveData<List<File>> = repository.getFavorites().map { list ->
        list.mapNotNull { favorite ->
            val file = File(favorite.path)
            if (file.exists()) file
            else {
                viewModelScope.launch {
                    SaveFavorite(favorite)
                }
                null
            }
        }
    }

    /**
     * Records of special type 1 are resolved through pathSave, not their original path; any whose
     * saved file is missing is dropped and passed to deleteTrashItemJob.
     */
    val liveDataTrash: LiveData<List<File>> = repository.getSpecialByType(1).map { list ->
        list.mapNotNull { file ->
            val file1 = File(file.pathSave)
            if (file1.exists()) file1
            else {
                viewModelScope.launch {
                    deleteTrashItemJob(file)
                }
                null
            }
        }
    }

    /**
     * Same filtering for special type 2, with missing entries passed to SaveSafeBox.
     */
    val liveDataSafeBox: LiveData<List<File>> = repository.getSpecialByType(2).map { list ->
        list.mapNotNull { file ->
            val file1 = File(file.pathSave)
            if (file1.exists()) file1
            else {
                viewModelScope.launch {
                    SaveSafeBox(file)
                }
                null
            }
        }
    }

    /**
     * Each trash emission also starts a quick-access size fetch for the TRASH category, then
     * returns the summed File.length(): files of 100 and 250 bytes give 350. For a directory,
     * length() does not give the size of its contents.
     */
    var totalSizeTrash: LiveData<Long> = liveDataTrash.map { list ->
        fetchSizeWithTypeQuickAccess(listOf(FileUtils.MainCategory.TRASH.titleId))
        list.sumOf { it.length() }
    }

    /**
     * Same as the trash total, but for the safe box and the SAFE_BOX category.
     */
    var totalSizeSafeBox: LiveData<Long> = liveDataSafeBox.map { list ->
        fetchSizeWithTypeQuickAccess(listOf(FileUtils.MainCategory.SAFE_BOX.titleId))
        list.sumOf { it.length() }
    }

    val listApplicationLiveData = MutableLiveData<List<AppInfo>>()
    /**
     * Unfiltered copy that searchAppInfo filters; listApplicationLiveData holds what is shown,
     * which may be a filtered subset.
     */
    val listApplication = mutableListOf<AppInfo>()
    val pairTypeSizeLiveData = MutableLiveData<Pair<Int, Long>>()
    val listDocumentLiveData = MutableLiveData<List<Document>>()
    val listDocument = mutableListOf<Document>()
    val listRecentFileLiveData = MutableLiveData<List<RecentFile>>()
    val listRecentFile = mutableListOf<RecentFile>()
    val listRecentImageLiveData = MutableLiveData<List<RecentFile>>()
    /**
     * Paths of every image from the last recent-image or bucket load, not only the ones shown.
     */
    val fullListImage = mutableListOf<String>()
    val listRecentDocumentLiveData = MutableLiveData<List<RecentFile>>()
    /**
     * Counts media-scanner callbacks in scanListFile and is reset at the start of each scan.
     */
    var i = 0

    /**
     * Removes by equality and posts the same mutable list instance, so observers see the backing
     * list itself.
     */
    fun removeDocumentWithPosition(item: Document) {
        listDocument.remove(item)
        listDocumentLiveData.postValue(listDocument)
    }

    fun removeRecentWithPosition(item: RecentFile) {
        listRecentFile.remove(item)
        listRecentFileLiveData.postValue(listRecentFile)
    }

    /**
     * After a 100 ms timer, on the main thread, keeps apps whose lowercased label contains the
     * lowercased text: "cam" matches "Camera" and "Webcam". Empty text restores the full list. A
     * null label throws at the !!. The subscription is handed to replaceSearch.
     */
    fun searchAppInfo(text: String) {
        val appSearchDisposable =
          Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
            .subscribe {
                val list = mutableListOf<AppInfo>()
                if (TextUtils.isEmpty(text)) {
                    listApplicationLiveData.postValue(listApplication)
                } else {
                    for (i in listApplication.indices) {
                        if (listApplication[i].label!!.lowercase(Locale.getDefault())
                            .contains(text.lowercase(Locale.getDefault()))
                        ) {
                            list.add(listApplication[i])
                        }
                    }
                    listApplicationLiveData.postValue(list)
                }
            }
        replaceSearch(appSearchDisposable)
    }

    /**
     * Same timer and substring match as searchAppInfo, applied to listDocument by displayName.
     */
    fun searchDocument(text: String) {
        val appSearchDisposable =
          Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
            .subscribe {
                val list = mutableListOf<Document>()
                if (TextUtils.isEmpty(text)) {
                    listDocumentLiveData.postValue(listDocument)
                } else {
                    for (i in listDocument.indices) {
                        if (listDocument[i].displayName.lowercase(Locale.getDefault())
                            .contains(text.lowercase(Locale.getDefault()))
                        ) {
                            list.add(listDocument[i])
                        }
                    }
                    listDocumentLiveData.postValue(list)
                }
            }
        replaceSearch(appSearchDisposable)
    }

    /**
     * Same timer and substring match, applied to listRecentFile by displayName.
     */
    fun searchRecentFiles(text: String) {
        val appSearchDisposable =
          Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged()
            .subscribe {
                val list = mutableListOf<RecentFile>()
                if (TextUtils.isEmpty(text)) {
                    listRecentFileLiveData.postValue(listRecentFile)
                } else {
                    for (i in listRecentFile.indices) {
                        if (listRecentFile[i].displayName.lowercase(Locale.getDefault())
                            .contains(text.lowercase(Locale.getDefault()))
                        ) {
                            list.add(listRecentFile[i])
                        }
                    }
                    listRecentFileLiveData.postValue(list)
                }
            }
        replaceSearch(appSearchDisposable)
    }

    /**
     * Loads recent files under the "all document" key. Errors reach onError through doOnError, and
     * the empty error consumer keeps the subscription from raising.
     */
    fun getRecentDocument() {
        compositeDisposable.add(
          MediaRepository.loadRecentFiles(getApplication<Application>(), "all document")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                onError(error)
            }
            .subscribe({ items ->
                if (items.isEmpty()) {
                    listRecentDocumentLiveData.postValue(arrayListOf())
                    return@subscribe
                }

                // Keeps only items whose date falls on the same dd MMM yyyy day as the newest item.
                // Days are compared as formatted strings. The empty check above is required
                // because maxOf would throw.
                val today = DateFormatter.formatDate(items.maxOf { it.date }, "dd MMM yyyy")
                val listToday = items.filter { fileInfo -> DateFormatter.formatDate(fileInfo.date, "dd MMM yyyy") == today }
                listRecentDocumentLiveData.postValue(listToday)
            }, { })
        )
    }

    /**
     * fullListImage is replaced with every loaded path before the same-day filter, so it keeps all
     * recent images while the LiveData gets only those on the newest item's day; an empty result
     * leaves fullListImage empty.
     */
    fun getRecentImage() {
        compositeDisposable.add(
          MediaRepository.loadRecentFiles(getApplication<Application>(), "image")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                onError(error)
            }
            .subscribe({ items ->
                fullListImage.clear()
                fullListImage.addAll(items.map { it.path })
                if (items.isEmpty()) {
                    listRecentImageLiveData.postValue(arrayListOf())
                    return@subscribe
                }

                // Same newest-day comparison as getRecentDocument, so an empty check must come
                // before maxOf here too.
                val today = DateFormatter.formatDate(items.maxOf { it.date }, "dd MMM yyyy")
                val listToday = items.filter { fileInfo -> DateFormatter.formatDate(fileInfo.date, "dd MMM yyyy") == today }
                listRecentImageLiveData.postValue(listToday)
            }, { })
        )
    }

    /**
     * Replaces listDocument with the new results, so later searchDocument calls filter this
     * extension's documents.
     */
    fun getDocumentsWithExt(currentExt: String?) {
        compositeDisposable.add(
          MediaRepository.loadDocuments(getApplication<Application>(), currentExt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                onError(error)
            }
            .subscribe({ items ->
                listDocument.clear()
                listDocument.addAll(items)
                listDocumentLiveData.postValue(items)
            }, { })
        )
    }

    /**
     * Replaces listRecentFile, the source searchRecentFiles filters.
     */
    fun getRecentFilesWithExt(currentExt: String?) {
        compositeDisposable.add(
          MediaRepository.loadRecentFiles(getApplication<Application>(), currentExt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                onError(error)
            }
            .subscribe({ items ->
                listRecentFile.clear()
                listRecentFile.addAll(items)
                listRecentFileLiveData.postValue(items)
            }, { })
        )
    }

    /**
     * Replaces listApplication with the loaded apps for the given filter before posting them.
     */
    fun getListApplications(context: Context?, filter: AppFilter?) {
        compositeDisposable.add(
          MediaRepository.loadApps(context, filter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                onError(error)
            }
            .subscribe({ items ->
                listApplication.clear()
                listApplication.addAll(items)
                listApplicationLiveData.postValue(items)
            }, { })
        )
    }

    /**
     * Runs backupApplicationJob in an IO coroutine; the callback is passed through unchanged.
     */
    fun backupApplication(activity: Activity, appInfo: AppInfo, callback: (Boolean, String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            backupApplicationJob(activity, appInfo, callback)
        }
    }

    /**
     * Converts each path to a File on the calling thread, then hands the File list over in an IO
     * coroutine.
     */
    fun mapFilePathToImage(list: List<String>, callback: () -> Unit) {
        val files = list.map { File(it) }
        viewModelScope.launch(Dispatchers.IO) {
            mapFilePathToImage(files, callback)
        }
    }

    fun mapFileToImage(list: List<File>, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            MapFileToImage(list, callback)
        }
    }

    /**
     * Photos are loaded on IO, fullListImage is replaced with their paths back on the launching
     * dispatcher, and only then is the callback invoked on Main, so the callback can read the new
     * list.
     */
    fun mapListImageInBucket(bucketID: String?, callback: () -> Unit) {
        viewModelScope.launch {
            val listPhoto = withContext(Dispatchers.IO) {
                loadBucketPhotos(bucketID)
            }
            fullListImage.let {
                it.clear()
                it.addAll(listPhoto.map { photo -> photo.path })
            }
            withContext(Dispatchers.Main) {
                mapBucketCallbackInvoker(callback)
            }
        }
    }

    fun mapRecentFileToImage(list: List<RecentFile>, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            MapRecentFileToImage(list, callback)
        }
    }

    /**
     * Walks the whole storage path, which throws at !! when storagePath is null, and keeps only
     * files FileTypes recognises.
     */
    fun scanAllFile() {
        viewModelScope.launch(Dispatchers.IO) {
            val context = getApplication<Application>()
            val storageDir = MediaFiles.Paths.storagePath!!
            val allFiles = getAllFile(context, storageDir)

            val filteredFiles = allFiles.filter { FileTypes.isKnownType(it) }
            Log.d(TAG, "scanAllFile: list - " + filteredFiles.size)

            val scannedFiles = repository.getScannedFiles().map { it.path }
            Log.d(TAG, "scanAllFile: listScanned - " + scannedFiles.size)

            // Paths that appear in only one of the two lists
            val totalList = (filteredFiles + scannedFiles)
              .groupBy { it }
              .filter { it.value.size == 1 }
              .flatMap { it.value }
            Log.d(TAG, "scanAllFile: totalList - " + totalList.size)

            // With disk files [a, b] and scanned records [b, c], totalList is [a, c]. A path
            // repeated within one list also has a group size above one and is dropped.
            scanListFile(context, totalList)
        }
    }

    private fun scanListFile(context: Context, list: List<String>) {
        // An empty list returns before the counter is reset, so no scan starts and no update event
        // is posted.
        if (list.isEmpty()) return
        i = 0
        // Each completed file starts scanListFileCoroutine in its own IO coroutine. The update
        // event is posted once, when the callback count reaches list.size.
        MediaScannerConnection.scanFile(context, list.toTypedArray(), null) { file, uri ->
            viewModelScope.launch(Dispatchers.IO) {
                scanListFileCoroutine(file)
            }
            if (++i >= list.size) {
                RxEvents.postNotifyUpdateAllFile()
                Log.d(TAG, "Scan end:")
            }
            Log.d(TAG, "onScanCompleted: $i -- $file")
        }
    }

    /**
     * A null currentPath ends the coroutine without moving anything or calling the callback.
     */
    fun moveFile(currentPath: String?, files: List<File>, replaceFile: Boolean, callback: MultipleFileCallback) {
        viewModelScope.launch(Dispatchers.IO) {
            moveFileCoroutine(files, replaceFile, currentPath ?: return@launch, callback)
        }
    }

    /**
     * Toggles: a path not yet a favourite is inserted, otherwise it is deleted. The lookup runs on
     * IO, and the result callback gets isAdd on Main through changeFavoriteNotifier.
     */
    fun changeFavorite(file: File, result: ((Boolean) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val listSaveFile = arrayListOf<FileFavoriteModel>()
            val isAdd = !isFavorite(file.path)
            listSaveFile.add(FileFavoriteModel(file.path))
            if (isAdd) repository.insertFavorites(listSaveFile)
            else repository.deleteFavorites(listSaveFile)

            viewModelScope.launch(Dispatchers.Main) {
                changeFavoriteNotifier(result, isAdd)
            }
        }
    }

    /**
     * Uses the toggle, so a second call removes these three folders again; a null path throws at
     * !!.
     */
    fun initBookmark() {
        changeFavorite(File(MediaFiles.Paths.picturesPath!!))
        changeFavorite(File(MediaFiles.Paths.moviesPath!!))
        changeFavorite(File(MediaFiles.Paths.musicPath!!))
    }

    /**
     * Queries the repository synchronously on the calling thread.
     */
    fun isFavorite(path: String) = repository.getFavoriteByPath(path) != null

    /**
     * Deletes using the path stored in the found record; a path with no record does nothing.
     */
    fun deleteFavorite(path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getFavoriteByPath(path)?.let {
                repository.deleteFavorites(listOf(FileFavoriteModel(it.path)))
            }
        }
    }

    /**
     * Returns the special record for the path, or null when there is none, which renameFile relies
     * on.
     */
    fun isFileSpecial(path: String) = repository.getSpecialByPath(path)

    fun deleteFile(lstFileDelete: List<File>, callback: ((Boolean) -> Unit)? = null) {
        // Loading is shown on the calling thread before the IO work starts; deleteFileJob receives
        // the callback.
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            deleteFileJob(lstFileDelete, callback)
        }
    }

    fun insertFileSpecial(lstData: List<FileSpecialModel>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertSpecialFiles(lstData)
        }
    }

    fun deleteFileSpecial(lstData: List<FileSpecialModel>, callback: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // Wrapping lets callers pass no callback; DeleteFileSpecial always gets a non-null
            // lambda.
            DeleteFileSpecial(lstData) { callback?.invoke() }
        }
    }

    /**
     * The new name keeps the extension: "report.pdf" renamed to "final" becomes "final.pdf"; a
     * folder takes the typed name.
     */
    fun newFileName(file: File, newName: String): String {
        // Only the last extension is kept: "archive.tar.gz" renamed to "final" becomes "final.gz".
        // A name with no dot gives an empty extension, so the new name is used as typed.
        val ext = FilenameUtils.getExtension(file.name)
        return if (file.isDirectory || ext.isEmpty()) newName else "$newName.$ext"
    }

    /** A name that exists fails: the rename would replace that file. */
    fun renameFile(newName: String, file: File, callback: ((Boolean) -> Unit)? = null) {
        val documentFile = DocumentFile.fromFile(file)
        val fileName = newFileName(file, newName)
        // The existence check short-circuits, so renameTo runs only when the target name is free.
        // Everything here runs on the calling thread.
        val result = !File(file.parent, fileName).exists() && documentFile.renameTo(fileName)
        // Both lookups always run, but a record is updated only when the rename succeeded: the
        // favourite is deleted and reinserted under the new path.
        repository.getFavoriteByPath(file.path)?.takeIf { result }?.let {
            viewModelScope.launch(Dispatchers.IO) {
                repository.deleteFavorites(listOf(FileFavoriteModel(it.path)))
                val updatedPath = File(file.parent, fileName).path
                repository.insertFavorites(listOf(FileFavoriteModel(updatedPath)))
            }
        }
        repository.getSpecialByPath(file.path)?.takeIf { result }?.let {
            viewModelScope.launch(Dispatchers.IO) {
                // A special record is updated by renameFileCoroutine with the old file and new
                // name.
                renameFileCoroutine(it, file, fileName)
            }
        }
        // Called right away with the rename result, before the record-update coroutines may have
        // finished.
        callback?.invoke(result)
    }

    fun cancelProgressZipUnzip() {
        // Sets a flag on ZipUtils shared by all compress and decompress runs.
        ZipUtils.cancelled = true
    }

    /**
     * compressJob runs on IO; progress is passed through unchanged.
     */
    fun compress(files: List<File>, dirPath: String, progress: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            compressJob(files, dirPath, progress)
        }
    }

    /**
     * deCompressJob runs on IO; progress is passed through unchanged.
     */
    fun deCompress(fileZip: File, dirPath: String, progress: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            deCompressJob(fileZip, dirPath, progress)
        }
    }

    fun fetchSizeWithTypeQuickAccess(listType: List<Int?>) {
        // Nulls are removed inside the coroutine: [TRASH id, null] gives one category to fetch.
        val listCategory = listType.toList()
        viewModelScope.launch(Dispatchers.IO) {
            FetchSizeWithTypeQuickAccess(listCategory.filterNotNull())
        }
    }

    /**
     * Launched on the scope's default main dispatcher rather than IO; the callback is handed to
     * sortListDocumentsCoroutine.
     */
    fun sortListDocuments(list: List<Document>, currentExt: String, callback: (List<Document>) -> Unit) {
        viewModelScope.launch {
            sortListDocumentsCoroutine(callback, list, currentExt)
        }
    }

    fun sortListRecentFiles(list: List<RecentFile>, currentExt: String, callback: (@JvmSuppressWildcards List<RecentFile>) -> Unit) {
        viewModelScope.launch {
            // The callback receives the filtered list on the scope's main dispatcher.
            callback(recentFilesFilterCoroutine(list, currentExt))
        }
    }

    fun createFolder(folderName: String, parent: File, callback: ((Boolean) -> Unit)? = null) {
        // Runs synchronously. A missing parent gives false without trying to create anything;
        // otherwise the result is true only when makeFolder returns a folder.
        val check = parent.exists()
        val createdDir =
          if (check) parent.makeFolder(getApplication<Application>(), folderName)
          else null
        callback?.invoke(createdDir != null)
    }

}
