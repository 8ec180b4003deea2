/*
 * Zips the given files through ZipUtils with File(dirPath) as target, relaying each progress value
 * to the caller through viewModelScope on the main dispatcher.
 */
package com.quanebex.filemanager.viewmodel

import androidx.lifecycle.viewModelScope
import com.velvatra.entities.file.ZipUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun GlobalViewModel.compressJob(
    files: List<File>,
    dirPath: String,
    progress: (Int) -> Unit
) {
    ZipUtils.zipFiles(files, File(dirPath)) {
        viewModelScope.launch(Dispatchers.Main) {
            progress(it)
        }
    }
}
