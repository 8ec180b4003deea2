/*
 * Stores one scanned path as a new record in the view model's repository.
 */
package com.quanebex.filemanager.viewmodel

import com.quanebex.filemanager.model.FileScannedModel

fun GlobalViewModel.scanListFileCoroutine(
    path: String
) {
    repository.insertScannedFile(
        FileScannedModel(
            path
        )
    )
}
