/*
 * Keeps the user's chosen document types in StoragePrefs as a List<FileFilter> serialized with
 * Gson. getListDocumentType merges that stored list with default entries built from
 * FileTypes.documentExtensions. setListDocumentType compares an edited list with the stored one
 * and saves the result through setListTypeOfFile.
 */
package com.quanebex.filemanager.ui.document

import android.app.Application
import com.velvatra.entities.file.FileTypes
import com.velvatra.entities.storage.StoragePrefs
import com.google.gson.Gson
import com.quanebex.filemanager.base.BaseViewModel
import com.quanebex.filemanager.model.FileFilter
import com.quanebex.filemanager.utils.FileUtils

class DocumentViewModel(application: Application) : BaseViewModel(application) {
    fun getListDocumentType(): List<FileFilter> {
        val list = getListTypeOfFile()
        val defaultList = mutableListOf<FileFilter>()
        // Each default entry gets true as its fifth constructor argument when the stored list
        // holds an entry of the same name.
        FileTypes.documentExtensions.forEach {
            defaultList.add(
                FileFilter(
                    FileFilter.FilterType.DOCUMENT, it, FileUtils.getIconByExtension(it),
                    false, list.any { item -> item.name == it }, false
                )
            )
        }
        // distinctBy keeps the first match, so a default entry wins over a stored one with the
        // same name; stored names outside documentExtensions follow.
        return (defaultList + list).distinctBy { it.name }
    }

    fun getListTypeOfFile(): List<FileFilter> {
        // A null JSON string, or one that parses to null, falls back to an empty list.
        return Gson().fromJson<List<FileFilter>>(
            StoragePrefs.getDocumentTypesJson(),
            DocumentTypeListToken().type
        ) ?: mutableListOf()
    }

    // Adds newly selected types and drops deselected ones from the stored list
    fun setListDocumentType(list: List<FileFilter>) {
        val oldListType = getListTypeOfFile()
        val newAdds =
            list.filter { it.selected && !oldListType.any { item -> item.name == it.name } }
        val removeList =
            list.filter { !it.selected && oldListType.any { item -> item.name == it.name } }
        // Entries match by name only; for example, stored [pdf, doc] with pdf deselected and txt
        // selected saves [doc, txt].
        setListTypeOfFile(oldListType.filter { item -> removeList.none { item.name == it.name } } + newAdds)
    }

    fun setListTypeOfFile(list: List<FileFilter>) {
        StoragePrefs.setDocumentTypesJson(Gson().toJson(list))
    }
}
