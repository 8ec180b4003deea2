/*
 * Holds path, name, byte size and modification time of a compressed file; all nullable.
 */
package com.velvatra.entities.file

data class CompressedFile(
        val path: String?,
        val name: String?,
        val size: Long?,
        val dateModified: Long?
)
