/*
 * Tracks which file categories appear as recent-file types, stored as a Gson JSON list in
 * StoragePrefs. Reads merge that list into the full category list with visibility flags, and edits
 * are applied back to it by name.
 */
package com.quanebex.filemanager.ui.recentfile

import android.app.Application
import com.velvatra.entities.storage.StoragePrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanebex.filemanager.base.BaseViewModel
import com.quanebex.filemanager.model.FileCategory
import com.quanebex.filemanager.utils.FileUtils

class RecentFilesViewModel(application: Application) : BaseViewModel(application) {

    fun getListRecentType(): List<FileCategory> {
        val listRecentType = getListTypeOfRecentFile()
        val allType = FileUtils.getFileTypes(getApplication<Application>())
        allType.forEach {
            it.visible = listRecentType.any { item -> item.name == it.name }
        }
        val combinedList = (allType + listRecentType)
        val uniqueList = mutableSetOf<String>()
        // The set keeps the first occurrence per name, so full-list entries win. Stored [Video,
        // Apk] with all types [Image, Video] gives Image hidden, Video visible, then Apk.
        val distinctList = combinedList.filter { uniqueList.add(it.name) }
        return distinctList
    }

    fun getListTypeOfRecentFile(): List<FileCategory> {
        return Gson().fromJson(
            StoragePrefs.recentFileTypesJson,
            object : TypeToken<List<FileCategory>>() {}.type
        ) ?: mutableListOf()
    }

    fun setListRecentFileType(list: List<FileCategory>) {
        val oldType = getListTypeOfRecentFile()
        val addType = list.filter { it.visible && !oldType.any { item -> item.name == it.name } }
        val removeType = list.filter { !it.visible && oldType.any { item -> item.name == it.name }}
        // The old order is kept and additions are appended. Old [Image, Video], with Video hidden
        // and Audio visible in the list, becomes [Image, Audio].
        val newType = oldType.filter { !removeType.any { item -> item.name == it.name } } + addType
        setListTypeOfRecentFile(newType)
    }

    fun setListTypeOfRecentFile(list: List<FileCategory>) {
        StoragePrefs.recentFileTypesJson = Gson().toJson(list)
    }
}
