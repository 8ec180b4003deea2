/*
 * Removes one special-file record from the repository, wrapped as a single-item list.
 */
package com.quanebex.filemanager.viewmodel

import com.quanebex.filemanager.model.FileSpecialModel

suspend fun GlobalViewModel.SaveSafeBox(item: FileSpecialModel) {
    repository.deleteSpecialFiles(listOf(item))
}
