package com.velvatra.entities.file

/**
 * Every field is nullable, so id, path and date need null checks.
 */
data class RecentFile(
        val id: Int?,
        val path: String?,
        val displayName: String?,
        val mimeType: String?,
        val date: Long?,
        val size: Long?
)
