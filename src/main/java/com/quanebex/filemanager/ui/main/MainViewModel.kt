/*
 * Keeps the main screen's state in LiveData: storage sizes for six file types, the quick access
 * list and file name search results. Loaders run on the IO dispatcher and publish on the main
 * thread, so observers only see finished lists. The quick access list joins FileUtils categories
 * with entries saved as Gson JSON in StoragePrefs. A titleId identifies a category everywhere
 * here, both for matching and for choosing how a size is measured. Search is debounced, and each
 * call cancels the one before it.
 */
package com.quanebex.filemanager.ui.main

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cleanup.filemanager.filebrowser.R
import com.velvatra.entities.application.AppManager
import com.velvatra.entities.file.MediaFiles
import com.velvatra.entities.storage.StoragePrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanebex.filemanager.base.BaseViewModel
import com.quanebex.filemanager.model.RecentFile
import com.quanebex.filemanager.model.SortOption.SortField
import com.quanebex.filemanager.model.SortOption.SortOrder
import com.quanebex.filemanager.model.TransferProgress
import com.quanebex.filemanager.ui.main.adapter.QuickAccessAdapter
import com.quanebex.filemanager.utils.FileUtils
import com.quanebex.filemanager.utils.MediaRepository
import com.quanebex.filemanager.viewmodel.GlobalViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class MainViewModel(application: Application) : BaseViewModel(application) {
    val listFileData = MutableLiveData<MutableList<TransferProgress>>()

    /**
     * Seeds six placeholder rows with size 0, so the view can draw them before getFileDatas runs;
     * that method rebuilds them in the same order and colours.
     */
    init {
        listFileData.value = arrayListOf<TransferProgress>().also {
            it.add(TransferProgress(R.string.audio, R.color.color_D4AA69, 0L, 0))
            it.add(TransferProgress(R.string.image, R.color.color_FBCD33, 0L, 0))
            it.add(TransferProgress(R.string.apk, R.color.color_00548F, 0L, 0))
            it.add(TransferProgress(R.string.video, R.color.color_FF6057, 0L, 0))
            it.add(TransferProgress(R.string.apps, R.color.color_F97D42, 0L, 0))
            it.add(TransferProgress(R.string.document, R.color.color_516EF2, 0L, 0))

        }
    }

    val listQuickAccess = MutableLiveData<MutableList<TransferProgress>>()
    /**
     * KoinJavaComponent.inject returns a Lazy, so the GlobalViewModel is resolved on the first
     * access to .value, not when this object is built.
     */
    var globalViewModel = KoinJavaComponent.inject<GlobalViewModel>(GlobalViewModel::class.java)

    /**
     * Marks each saved entry as selected in the full category list by matching titleId; a saved
     * entry with no matching category changes nothing. Unlike getAllQuickAccess, it requests no
     * sizes.
     */
    fun getAllQuickAccessDefault() {
        viewModelScope.launch(Dispatchers.IO) {
            val quickAccessListAdded = getQuickAccessAdded()
            val categories = ArrayList(FileUtils.getAllCategories())

            quickAccessListAdded.forEach { transferProgress ->
                categories.firstOrNull { it.getTitleId() == transferProgress.getTitleId() }?.setSelected(true)
            }

            withContext(Dispatchers.Main) {
                listQuickAccess.value = categories
            }
        }
    }

    /**
     * Lists the main categories first, then the saved entries in their stored order, with no sizes
     * requested.
     */
    fun getAllQuickAccessSelectedDefault() {
        viewModelScope.launch(Dispatchers.IO) {
            val categories = ArrayList(FileUtils.getMainCategories())
            val quickAccessListAdded = getQuickAccessAdded()
            categories.addAll(quickAccessListAdded)

            withContext(Dispatchers.Main) {
                listQuickAccess.value = categories
            }
        }
    }

    fun getAllQuickAccess() {
        viewModelScope.launch(Dispatchers.IO) {
            val quickAccessListAdded = getQuickAccessAdded()
            val categories = ArrayList(FileUtils.getAllCategories())
            quickAccessListAdded.forEach { transferProgress ->
                categories.firstOrNull { it.getTitleId() == transferProgress.getTitleId() }?.setSelected(true)
            }
            withContext(Dispatchers.Main) {
                listQuickAccess.value = categories
                categories.forEach {
                    // Asks GlobalViewModel for each category's size in a separate call, each with
                    // a one-element list.
                    globalViewModel.value.fetchSizeWithTypeQuickAccess(listOf(it.getTitleId()))
                }
            }
        }
    }

    fun getAllQuickAccessSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            val categories = ArrayList(FileUtils.getMainCategories())
            val quickAccessListAdded = getQuickAccessAdded()
            categories.addAll(quickAccessListAdded)
            withContext(Dispatchers.Main) {
                listQuickAccess.value = categories
                categories.forEach {
                    globalViewModel.value.fetchSizeWithTypeQuickAccess(listOf(it.getTitleId()))
                }
            }
        }
    }

    /**
     * Falls back to an empty list when Gson yields null for the stored string.
     */
    fun getQuickAccessAdded(): MutableList<TransferProgress> {
        val gson = Gson()
        val json = StoragePrefs.getQuickAccessJson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // TransferProgress objects rather than maps.
        val quickAccessType = object : TypeToken<List<TransferProgress>>() {}.type
        val list: MutableList<TransferProgress>? =
            gson.fromJson(json, quickAccessType)
        return list ?: ArrayList()
    }

    /**
     * Replaces the whole stored JSON each time, so the list passed in must be complete;
     * getQuickAccessAdded reads back exactly this filtered subset.
     */
    fun setQuickAccessAdded(list: List<TransferProgress>) {
        val gson = Gson()
        // Only selected entries that are not defaults are persisted
        StoragePrefs.setQuickAccessJson(gson.toJson(list.filter { !it.isDefault() && it.isSelected() }))
    }

    /**
     * Compares the titleId with each category in turn, and the first match decides how the size is
     * measured; an unknown titleId gives 0.
     */
    fun getSizeFileData(type: Int): Long {

        return if (type == FileUtils.MainCategory.DOCUMENTS.getTitleId()) {
            MediaFiles.getDocumentTotalSize(getApplication())
        } else if (type == FileUtils.MainCategory.MUSIC.getTitleId()) {
            MediaFiles.getAudioTotalSize(getApplication())
        } else if (type == FileUtils.MainCategory.PHOTOS.getTitleId()) {
            MediaFiles.getImageTotalSize(getApplication())
        } else if (type == FileUtils.MainCategory.VIDEOS.getTitleId()) {
            MediaFiles.getVideoTotalSize(getApplication())
        } else if (type == FileUtils.MainCategory.APK.getTitleId()) {
            MediaFiles.getApkTotalSize(getApplication())

        } else if (type == FileUtils.MainCategory.COMPRESSED.getTitleId()) {
            (MediaFiles.getZipTotalSize(getApplication()))

        } else if (type == FileUtils.MainCategory.DOWNLOADS.getTitleId()) {
            MediaRepository.getStorageSize()
        } else if (type == FileUtils.MainCategory.APP_MANAGER.getTitleId()) {

            AppManager.getInstalledAppsSize(getApplication())
        } else if (type == FileUtils.MainCategory.RECENT_FILE.getTitleId()) {
            // Recent files are counted over the number of days saved under "recent day limit", or
            // 5 if that was never set.
            MediaFiles.getRecentTotalSize(getApplication(), StoragePrefs.getInt("recent day limit", 5).toLong())
        } else if (type == FileUtils.MainCategory.DOWNLOADS.getTitleId()) {

            MediaFiles.getDocumentTotalSize(getApplication())
        } else if (type == FileUtils.MainCategory.SAFE_BOX.getTitleId()) {
            // Reads the last cached total, which is 0 if GlobalViewModel has not published one
            // yet.
            globalViewModel.value.totalSizeSafeBox.value ?: 0L
        } else if (type == FileUtils.MainCategory.TRASH.getTitleId()) {
            globalViewModel.value.totalSizeTrash.value ?: 0L
        } else
            0L
    }

    /**
     * Compares the selection list with the adapter's items by titleId. Selected entries not
     * already shown are added, and shown entries that are now unselected are removed. Both changes
     * are collected first and applied afterwards, so the adapter list is not changed while it is
     * being read.
     */
    fun updateQuickAccess(adapter: QuickAccessAdapter, list: List<TransferProgress>) {
        val listRemove = ArrayList<TransferProgress>()
        val listAdd = ArrayList<TransferProgress>()
        val quickAccessList = adapter.getList()

        list.forEach {
            if (it.isSelected()) {
                if (quickAccessList.none { item -> item.getTitleId() == it.getTitleId() }) {
                    listAdd.add(it)
                }
            } else {
                quickAccessList.firstOrNull { item -> item.getTitleId() == it.getTitleId() }?.let { item ->
                    listRemove.add(item)
                }
            }
        }

        // Removals go first, so the insert positions below are worked out from the smaller list.
        listRemove.forEach {
            adapter.removeItem(it)
        }
        listAdd.forEach {
            // Each added entry gets its size here, synchronously, before it is inserted.
            it.setSize(getSizeFileData(it.getTitleId()))
            // The position is read again for every item. For example, with [A, B], removing A
            // leaves a size of 1, so C is passed position 0.
            adapter.addDataWithPositionNotifiAll(it, adapter.getList().size - 1)
        }
    }

    val selectedFileLiveData = MutableLiveData<RecentFile>()
    val removedFileLiveData = MutableLiveData<RecentFile>()
    val listFileLiveData = MutableLiveData<List<String>>()
    /**
     * Holds the running search coroutine so the next call can cancel it.
     */
    var job: Job? = null
    /**
     * Debounces typing. Each call cancels the previous job, so a query only runs after 500 ms with
     * no newer text; "ab" then "abc" within that time runs only "abc". Empty text clears the
     * results at once, with no delay.
     */
    fun searchFileWithName(text: String) {
        job?.cancel()
        job = viewModelScope.launch {
            if (text.isEmpty()) {
                listFileLiveData.postValue(arrayListOf())
                return@launch
            }
            delay(500L)
            val listPhotos = getListFile(text)
            listFileLiveData.postValue(listPhotos)
        }
    }

    /**
     * Turns the saved sort option into a MediaStore ORDER BY clause. For example, NAME with ASC
     * gives DISPLAY_NAME followed by " COLLATE NOCASE ASC", which sorts names without regard to
     * case. Any other field falls back to the name.
     */
    suspend fun getListFile(text: String): List<String> {
        val currentSort = FileUtils.getSortOption()

        val sortColumn = when (currentSort.getSortField()) {
            SortField.NAME -> MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE"
            SortField.LAST_MODIFIED -> MediaStore.Files.FileColumns.DATE_MODIFIED
            SortField.SIZE -> MediaStore.Files.FileColumns.SIZE
            else -> MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE"
        }
        val sortOrder = if (currentSort.getSortOrder() == SortOrder.ASC) {
            "$sortColumn ASC"
        } else {
            "$sortColumn DESC"
        }
        // viewModelScope runs on the main dispatcher by default, so the query is moved to IO here.
        return withContext(Dispatchers.IO) {
            MediaFiles.searchFilesByName(getApplication(), text, sortOrder)
        }
    }


    fun getFileDatas() {
        viewModelScope.launch(Dispatchers.IO) {

            // Starts the six size queries together, so the total wait is about that of the slowest
            // one rather than their sum.
            val sizeDocuments = async { MediaFiles.getDocumentTotalSize(getApplication()) }
            val sizeAudios = async { MediaFiles.getAudioTotalSize(getApplication()) }
            val sizeImages = async { MediaFiles.getImageTotalSize(getApplication()) }
            val sizeVideos = async { MediaFiles.getVideoTotalSize(getApplication()) }
            val sizeApks = async { MediaFiles.getApkTotalSize(getApplication()) }
            val sizeApps = async { AppManager.getInstalledAppsSize(getApplication()) }

            val listFileData = arrayListOf<TransferProgress>()
            // Awaits each result in display order; a query that finishes early just waits until it
            // is needed.
            listFileData.add(TransferProgress(R.string.audio, R.color.color_D4AA69, sizeAudios.await(), 0) )
            listFileData.add(TransferProgress(R.string.image, R.color.color_FBCD33, sizeImages.await(), 0) )
            listFileData.add(TransferProgress(R.string.apk, R.color.color_00548F, sizeApks.await(), 0) )
            listFileData.add(TransferProgress(R.string.video, R.color.color_FF6057, sizeVideos.await(), 0) )
            listFileData.add(TransferProgress(R.string.apps, R.color.color_F97D42, sizeApps.await(), 0) )
            listFileData.add(TransferProgress(R.string.document, R.color.color_516EF2, sizeDocuments.await(), 0) )
            withContext(Dispatchers.Main) {
                // The qualifier is needed because the local list has the same name as the property
                // and hides it.
                this@MainViewModel.listFileData.value = listFileData
            }
        }
    }

}
