/*
 * Rebuilds fullListImage from the image-category files in the list, then runs the callback on the
 * main dispatcher.
 */
package com.quanebex.filemanager.viewmodel

import com.velvatra.entities.file.FileTypes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GlobalViewModel.mapFilePathToImage(listFile: List<File>, callback: () -> Unit) {
    val list = listFile.filter { file ->
        FileTypes.getTypeCategory(file.path) == "image"
    }
    // Clearing first means an empty input leaves the list empty.
    fullListImage.clear()
    fullListImage.addAll(list.map { it.path })
    withContext(Dispatchers.Main) {
        callback()
    }

}
