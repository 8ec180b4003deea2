package com.quanebex.filemanager.viewmodel

import androidx.lifecycle.viewModelScope
import com.velvatra.entities.file.ZipUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun GlobalViewModel.deCompressJob(
    fileZip: File,
    dirPath: String,
    progress: (Int) -> Unit
) {
    ZipUtils.unzip(fileZip, File(dirPath)) {
        // Each progress value is posted to the main thread asynchronously, not inside unzip.
        viewModelScope.launch(Dispatchers.Main) {
            progress(it)
        }
    }
}
