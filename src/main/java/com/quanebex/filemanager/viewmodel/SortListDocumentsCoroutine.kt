/*
 * Filters documents by extension off the main thread, sorts the kept ones by the current sort
 * option, and passes the result to the response callback.
 */
package com.quanebex.filemanager.viewmodel

import com.velvatra.entities.file.FileTypes
import com.quanebex.filemanager.model.Document
import com.quanebex.filemanager.model.SortOption
import com.quanebex.filemanager.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sortListDocumentsCoroutine(
    response: (List<Document>) -> Unit,
    arrayList: List<Document>,
    currentExt: String
) {
    // Filtering and sorting run on Dispatchers.IO; withContext suspends until they finish, so
    // response is called once, back on the caller's context, with the finished list.
    val listData = withContext(Dispatchers.IO) {
        val listDocument = mutableListOf<Document>()
        for (i in arrayList.indices) {
            // "all document" keeps everything; otherwise the extension must be currentExt, so
            // ".pdf" keeps "Report.PDF".
            if (currentExt == "all document" || FileTypes.getExtension(arrayList[i].displayName) == currentExt) {
                listDocument.add(arrayList[i])
            }
        }
        // Each comparison reads the sort option; descending swaps o1 and o2, and fields other than
        // SIZE or LAST_MODIFIED compare displayName by character code, so "b.txt" sorts after
        // "Z.txt".
        listDocument.sortWith { o1, o2 ->
            val option = FileUtils.getSortOption()
            if (option.sortOrder == SortOption.SortOrder.ASC) {
                return@sortWith when (option.sortField) {
                    SortOption.SortField.SIZE -> {
                        o1.size.compareTo(o2.size)
                    }
                    SortOption.SortField.LAST_MODIFIED -> {
                        o1.date.compareTo(o2.date)
                    }
                    else -> {
                        o1.displayName.compareTo(o2.displayName)
                    }
                }
            } else {
                return@sortWith when (option.sortField) {
                    SortOption.SortField.SIZE -> {
                        o2.size.compareTo(o1.size)
                    }
                    SortOption.SortField.LAST_MODIFIED -> {
                        o2.date.compareTo(o1.date)
                    }
                    else -> {
                        o2.displayName.compareTo(o1.displayName)
                    }
                }
            }
        }
        listDocument
    }
    // An input with no matches still produces a call, with an empty list.
    response.invoke(listData)
}
