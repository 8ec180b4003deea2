/*
 * Room entity for table file_special, keyed by pathStorage, so each storage path has one row
 * pairing it with a save path and an integer fileType.
 */
package com.quanebex.filemanager.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "file_special")
data class FileSpecialModel(
    @PrimaryKey
    @ColumnInfo(name = "path_storage")
    var pathStorage: String,
    @ColumnInfo(name = "path_save")
    var pathSave: String,
    @ColumnInfo(name = "file_type")
    var fileType: Int
)
