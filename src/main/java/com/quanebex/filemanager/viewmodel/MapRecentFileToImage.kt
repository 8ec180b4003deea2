/*
 * Replaces fullListImage with the paths of recent files in the image category, then runs the
 * callback on the main dispatcher.
 */
package com.quanebex.filemanager.viewmodel

import com.velvatra.entities.file.FileTypes
import com.quanebex.filemanager.model.RecentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GlobalViewModel.MapRecentFileToImage(
    list: List<RecentFile>,
    callback: () -> Unit
) {
    // The filtered list shadows the parameter from here on.
    val list = list.filter { recentFile ->
        FileTypes.getTypeCategory(recentFile.path) == "image"
    }
    fullListImage.clear()
    fullListImage.addAll(list.map { it.path })

    withContext(Dispatchers.Main) {
        callback()
    }

}
