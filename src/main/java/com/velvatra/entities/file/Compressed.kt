package com.velvatra.entities.file

/**
 * All fields are nullable, including date; check for null before sorting or formatting.
 */
data class Compressed(
        val path: String?,
        val displayName: String?,
        val size: Long?,
        val date: Long?
)
