package com.quanebex.filemanager.viewmodel

import com.quanebex.filemanager.model.FileSpecialModel
import java.io.File

// newName is the whole new file name; both paths keep their folders.
suspend fun GlobalViewModel.renameFileCoroutine(fileModel: FileSpecialModel, file: File, newName: String) {
    val newPathStorage = File(File(fileModel.pathStorage).parent, newName).path
    val newPathSaveName = File(file.parent, newName).path
    val newFileModel = FileSpecialModel(
        newPathStorage,
        newPathSaveName,
        fileModel.fileType
    )
    // Replace the stored record: drop the old entry, then store the renamed one
    repository.deleteSpecialFiles(listOf(fileModel))
    repository.insertSpecialFiles(listOf(newFileModel))
}
