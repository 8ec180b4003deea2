/*
 * Recursively collects the paths of every non-directory file under a folder, with each subfolder
 * listed in its own coroutine and the results flattened in listing order.
 */
package com.quanebex.filemanager.viewmodel

import android.content.Context
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend  fun GlobalViewModel.getAllFile(context: Context, path: String) : List<String> =coroutineScope{
    // A missing or unreadable path gives an empty list.
    val lstData=File(path).listFiles()?.toList() ?: emptyList()
    lstData.map {
        async {
            if(!it.isDirectory){
                listOf(it.path)
            }else{
                getAllFile(context,it.path)
            }
        }
    }.awaitAll().flatten()
}
