/*
 * Gson TypeToken subclass keeping the generic List<FileFilter> type for JSON deserialization.
 */
package com.quanebex.filemanager.ui.document

import com.google.gson.reflect.TypeToken
import com.quanebex.filemanager.model.FileFilter

class DocumentTypeListToken : TypeToken<List<FileFilter>>()
