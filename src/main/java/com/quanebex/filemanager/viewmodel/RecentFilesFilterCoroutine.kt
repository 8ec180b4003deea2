/*
 * Narrows a list of recent files to one category or extension named by currentExt, then returns a
 * new list sorted by the current sort option; the input list itself is left unchanged.
 */
package com.quanebex.filemanager.viewmodel

import com.velvatra.entities.file.FileTypes
import com.quanebex.filemanager.model.RecentFile
import com.quanebex.filemanager.model.SortOption
import com.quanebex.filemanager.utils.FileUtils

fun recentFilesFilterCoroutine(
    array: List<RecentFile>,
    currentExt: String
): List<RecentFile> {
    val data = mutableListOf<RecentFile>()
    for (i in array.indices) {
        // currentExt never changes during the loop, so every pass takes the same branch: a
        // document test, a media category match, or an exact extension match.
        when(currentExt) {
            "all document" -> {
                val isDocument = FileTypes.isDocumentFile(array[i].displayName)
                if (isDocument) {
                    data.add(array[i])
                }
            }
            "all" -> {
                // This branch runs on the first pass, adds every entry once and ends the loop; an
                // empty input never gets here and returns an empty list.
                data.addAll(array)
                break
            }
            "audio" -> {
                val type = FileTypes.getTypeCategory(array[i].displayName)
                if (type == "audio") {
                    data.add(array[i])
                }
            }
            "image" -> {
                val type = FileTypes.getTypeCategory(array[i].displayName)
                if (type == "image") {
                    data.add(array[i])
                }
            }
            "video" -> {
                val type = FileTypes.getTypeCategory(array[i].displayName)
                if (type == "video") {
                    data.add(array[i])
                }
            }
            else -> {
                val type = FileTypes.getExtension(array[i].displayName)
                if (type == currentExt) {
                    data.add(array[i])
                }
            }
        }
    }
    // The sort is stable, so entries with equal keys keep their input order; any field other than
    // SIZE or LAST_MODIFIED orders by displayName.
    data.sortWith { o1, o2 ->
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
            // Descending swaps the operands, so sizes 10 and 20 come out as 20, then 10.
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
    return data
}
