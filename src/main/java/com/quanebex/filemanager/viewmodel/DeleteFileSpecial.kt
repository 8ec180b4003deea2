/*
 * Deletes each listed special file from disk, then removes their repository records, then runs the
 * callback on the main thread.
 */
package com.quanebex.filemanager.viewmodel

import androidx.lifecycle.viewModelScope
import com.quanebex.filemanager.model.FileSpecialModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun GlobalViewModel.DeleteFileSpecial(
    lstData: List<FileSpecialModel>,
    result:()->Unit
){
    lstData.forEach {
        // A failed delete is not checked, so the repository removal still runs.
        File(it.pathSave).delete()
    }
    repository.deleteSpecialFiles(lstData)

    viewModelScope.launch(Dispatchers.Main) {
        result()
    }
}
