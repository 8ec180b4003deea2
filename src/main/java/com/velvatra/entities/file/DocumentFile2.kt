/*
 * Holds id, path, name, MIME type, modification time and size of a document; all nullable.
 */
package com.velvatra.entities.file

data class DocumentFile2(
        val id: Int?,
        val path: String?,
        val name: String?,
        val mimeType: String?,
        val dateModified: Long?,
        val size: Long?
)
