package com.velvatra.entities.file

/**
 * Every field is nullable, so callers must handle a missing path, name or size.
 */
data class Apk(
        val path: String?,
        val displayName: String?,
        val size: Long?
)
