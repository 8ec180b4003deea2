package com.quanebex.filemanager.viewmodel

import com.quanebex.filemanager.model.FileSpecialModel
import org.apache.commons.io.FilenameUtils
import java.io.File

suspend fun GlobalViewModel.renameFileCoroutine(fileModel: FileSpecialModel, file: File, newName: String) {
    val oldName = FilenameUtils.getBaseName(file.path)
    // Every occurrence of the old base name is replaced, case-sensitively, folder names included.
    // Renaming "/x/a/a.txt" to "b" gives "/x/b/b.txt".
    val newPathStorage = fileModel.pathStorage.replace(oldName, newName, false)
    val oldPathSaveName = FilenameUtils.getBaseName(file.path)
    val newPathSaveName = fileModel.pathSave.replace(oldPathSaveName, newName, false)
    val newFileModel = FileSpecialModel(
        newPathStorage,
        newPathSaveName,
        fileModel.fileType
    )
    // Replace the stored record: drop the old entry, then store the renamed one
    repository.deleteSpecialFiles(listOf(fileModel))
    repository.insertSpecialFiles(listOf(newFileModel))
}
