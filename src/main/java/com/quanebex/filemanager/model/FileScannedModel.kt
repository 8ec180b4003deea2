/*
 * Room entity for table file_scanned, one row per path, with path as primary key.
 */
package com.quanebex.filemanager.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "file_scanned")
data class FileScannedModel(
    @PrimaryKey
    @ColumnInfo(name = "path")
    var path: String
)
