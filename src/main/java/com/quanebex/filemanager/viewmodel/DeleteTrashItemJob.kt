/*
 * Deletes one trash item through the repository's list-based delete call.
 */
package com.quanebex.filemanager.viewmodel

import com.quanebex.filemanager.model.FileSpecialModel

suspend fun GlobalViewModel.deleteTrashItemJob(item: FileSpecialModel) {
    repository.deleteSpecialFiles(listOf(item))
}
