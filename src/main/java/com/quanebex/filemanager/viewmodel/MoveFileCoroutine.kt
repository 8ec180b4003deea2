package com.quanebex.filemanager.viewmodel

import android.app.Application
import androidx.documentfile.provider.DocumentFile
import com.anggrayudi.storage.callback.MultipleFileCallback
import com.anggrayudi.storage.file.copyTo
import com.anggrayudi.storage.file.moveTo
import java.io.File

/**
 * A moved source loses its favorite entry before the transfer starts; a copied one keeps it.
 */
fun GlobalViewModel.moveFileCoroutine(
    files: List<File>,
    deleteResourceAfterFinish: Boolean,
    toFolder: String,
    callback: MultipleFileCallback
) {
    // The sources are wrapped as DocumentFile in input order, and all of them go to one target
    // folder.
    val listDocuments: MutableList<DocumentFile> = mutableListOf()
    files.forEach {
        listDocuments.add(DocumentFile.fromFile(it))
        if (deleteResourceAfterFinish) deleteFavorite(it.path)
    }
    // Moving removes the sources afterwards, otherwise the files are copied
    if (deleteResourceAfterFinish) {
        listDocuments.moveTo(
            getApplication<Application>(),
            DocumentFile.fromFile(
                File(toFolder)
            ),
            false,
            callback
        )
    } else {
        listDocuments.copyTo(
            getApplication<Application>(),
            DocumentFile.fromFile(
                File(toFolder)
            ),
            false,
            callback
        )
    }
}
