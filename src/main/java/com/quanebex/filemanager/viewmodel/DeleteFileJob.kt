package com.quanebex.filemanager.viewmodel

import android.app.Application
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.viewModelScope
import com.velvatra.entities.file.MediaFiles
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun GlobalViewModel.deleteFileJob(
    lstFileDelete: List<File>,
    result: ((Boolean) -> Unit)?
) {
    // Every file gets a delete attempt; its favorite is removed by path only when the delete succeeds.
    var allDeleted = true
    lstFileDelete.forEach { file ->
        if (DocumentFile.fromFile(file).delete()) {
            deleteFavorite(file.path)
        } else {
            allDeleted = false
        }
    }
    // Rescanning, hiding the loader and the callback run on the main thread after all deletes.
    viewModelScope.launch(Dispatchers.Main) {
        // Rescan the deleted paths so the media store drops them
        lstFileDelete.forEach { file ->
            MediaFiles.scanFile(getApplication<Application>(), file.path, null)
        }
        hideLoading()
        result?.invoke(allDeleted)
    }
}
