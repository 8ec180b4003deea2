/*
 * Extracts fileZip into File(dirPath) through ZipUtils, relaying each progress value to the caller
 * through viewModelScope on the main dispatcher.
 */
package com.quanebex.filemanager.viewmodel

import androidx.lifecycle.viewModelScope
import com.velvatra.entities.file.ZipUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun GlobalViewModel.deCompressJob(
    fileZip: File,
    dirPath: String,
    progress: (Int) -> Unit
) {
    // Only an IOException is turned into -1; any other exception propagates to the suspending
    // caller.
    try {
        ZipUtils.unzip(fileZip, File(dirPath)) {
            viewModelScope.launch(Dispatchers.Main) {
                progress(it)
            }
        }
    } catch (e: IOException) {
        // An archive that cannot be opened fails as a failed extraction does: -1.
        viewModelScope.launch(Dispatchers.Main) {
            progress(-1)
        }
    }
}
