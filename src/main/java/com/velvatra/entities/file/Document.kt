package com.velvatra.entities.file

/**
 * Every field, including id and mimeType, may be null and must be checked before use.
 */
data class Document(
        val id: Int?,
        val path: String?,
        val displayName: String?,
        val mimeType: String?,
        val date: Long?,
        val size: Long?
)
