package com.quanebex.filemanager.viewmodel

import com.velvatra.entities.application.AppManager
import com.velvatra.entities.file.MediaFiles
import com.velvatra.entities.storage.StoragePrefs
import com.quanebex.filemanager.utils.FileUtils
import com.quanebex.filemanager.utils.MediaRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Size queries run in the caller's context; only the LiveData write switches to Main.
 */
suspend fun GlobalViewModel.FetchSizeWithTypeQuickAccess(list:List<Int>) {
    list.forEach { type ->
        val result= when (type) {
            FileUtils.MainCategory.DOCUMENTS.titleId -> {
                // Truy vấn dung lượng tài liệu trong nền
                Pair(type,MediaFiles.getDocumentTotalSize(getApplication()))
            }

            FileUtils.MainCategory.MUSIC.titleId -> {
                // Truy vấn dung lượng âm nhạc trong nền
                Pair(type,MediaFiles.getAudioTotalSize(getApplication()))
            }

            FileUtils.MainCategory.PHOTOS.titleId -> {
                // Truy vấn dung lượng ảnh trong nền
                Pair(type,MediaFiles.getImageTotalSize(getApplication()))
            }

            FileUtils.MainCategory.VIDEOS.titleId -> {
                // Truy vấn dung lượng video trong nền
                Pair(type,MediaFiles.getVideoTotalSize(getApplication()))
            }

            FileUtils.MainCategory.APK.titleId -> {
                // Truy vấn dung lượng APK trong nền
                Pair(type,MediaFiles.getApkTotalSize(getApplication()))
            }

            FileUtils.MainCategory.COMPRESSED.titleId -> {
                // Truy vấn dung lượng file nén trong nền
                Pair(type,MediaFiles.getZipTotalSize(getApplication()))
            }

            FileUtils.MainCategory.DOWNLOADS.titleId -> {
                // Truy vấn dung lượng tải xuống trong nền
                Pair(type, MediaRepository.getStorageSize())
            }

            FileUtils.MainCategory.APP_MANAGER.titleId -> {
                // Truy vấn dung lượng ứng dụng đã cài trong nền
                Pair(type, AppManager.getInstalledAppsSize(getApplication()))
            }

            FileUtils.MainCategory.RECENT_FILE.titleId -> {
                // Falls back to 5 when the preference is unset; the value is passed as startDate.
                val day=StoragePrefs.getInt("recent day limit", 5)
                // Truy vấn dung lượng file gần đây trong nền
                Pair(type, MediaFiles.getRecentTotalSize(getApplication(), day.toLong()))
            }

            // Trash and safe box are not queried; their cached LiveData value is reused, and null
            // becomes 0.
            FileUtils.MainCategory.TRASH.titleId -> {
                // Lấy dung lượng thùng rác đã có, mặc định là 0
                Pair(type, totalSizeTrash.value ?: 0L)
            }
            FileUtils.MainCategory.SAFE_BOX.titleId -> {
                // Lấy dung lượng két an toàn đã có, mặc định là 0
                Pair(type, totalSizeSafeBox.value ?: 0L)
            }
            else -> {
                // Nếu không phải loại quick access, mặc định là 0
                Pair(type,0L)
            }
        }

        // One value is set per type in list order, so observers get a separate update for each
        // type.
        withContext(Dispatchers.Main) {
            pairTypeSizeLiveData.value = result // cập nhật liveData trên luồng chính
        }
    }
}
