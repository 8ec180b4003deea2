package com.quanebex.filemanager.viewmodel

import android.app.Application
import androidx.documentfile.provider.DocumentFile
import com.anggrayudi.storage.callback.h
import com.anggrayudi.storage.file.d
import java.io.File

/**
 * Every source loses its favorite entry before the transfer starts, whether it is moved or copied.
 */
fun GlobalViewModel.moveFileCoroutine(
    files: List<File>,
    deleteResourceAfterFinish: Boolean,
    toFolder: String,
    callback: h
) {
    // The sources are wrapped as DocumentFile in input order, and all of them go to one target
    // folder.
    val listDocuments: MutableList<DocumentFile> = mutableListOf()
    files.forEach {
        listDocuments.add(DocumentFile.fromFile(it))
        deleteFavorite(it.path)
    }
    // Moving removes the sources afterwards, otherwise the files are copied
    if (deleteResourceAfterFinish) {
        d.H(
            listDocuments,
            getApplication<Application>(),
            DocumentFile.fromFile(
                File(toFolder)
            ),
            false,
            callback
        )
    } else {
        d.e(
            listDocuments,
            getApplication<Application>(),
            DocumentFile.fromFile(
                File(toFolder)
            ),
            false,
            callback
        )
    }
}
