/*
 * Filters the files to the image category and replaces fullListImage with their paths, keeping
 * input order.
 */
package com.quanebex.filemanager.viewmodel

import com.velvatra.entities.file.FileTypes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GlobalViewModel.MapFileToImage(
    list: List<File>,
    callback: () -> Unit
) {
    val list = list.filter { file ->
        FileTypes.getTypeCategory(file.path) == "image"
    }
    fullListImage.clear()
    fullListImage.addAll(list.map { it.path })

    // The switch to Main happens only after fullListImage holds the new paths, so the callback
    // sees them.
    withContext(Dispatchers.Main) {
        callback()
    }

}
