/*
 * Holds the path, name and byte size of an APK file; all fields are nullable.
 */
package com.velvatra.entities.file

data class ApkFile(
        val path: String?,
        val name: String?,
        val size: Long?
)
