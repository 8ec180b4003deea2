/*
 * Looks up a file's absolute path in the MediaStore files table by matching part of the path and,
 * when given, the exact size. It returns the path from the first row the provider yields, or null
 * when nothing matches or the query gives no cursor.
 */
package com.cloud.filecloudmanager.utlis

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

object MediaFileFinder {
    @SuppressLint("Range")
    fun findFilePath(context: Context, fileName: String,fileSize: Long): String? {

        // Define projection to retrieve the file size and path
        val projection = arrayOf(
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATA

        )
        var selection = ""
        val selectionArgs:  Array<String>
        // A size of 0 drops the size condition; e.g. size 2048 and name "a.pdf" give args "2048"
        // and "%a.pdf%". Any % or _ in the name also acts as a LIKE wildcard.
        if (fileSize != 0L){
            selection = "${MediaStore.MediaColumns.SIZE} = ? and ${MediaStore.MediaColumns.DATA} like ?"
            selectionArgs = arrayOf("$fileSize", "%$fileName%")
        }else{
            selection = "${MediaStore.MediaColumns.DATA} like ?"
            selectionArgs = arrayOf("%$fileName%")
        }
        // With no sort order, which of several matching rows comes first is up to the provider.
        val sortOrder = null
        var filePath :String? =null
        // Query content resolver
        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            selection,
            selectionArgs,
            sortOrder
        )

        cursor?.apply {
            if (count > 0) {
                moveToFirst()
                val columnIndex = getColumnIndex(MediaStore.Files.FileColumns.DATA)
                if (columnIndex != -1) {
                    filePath = getString(columnIndex)
                }
            }
            close()
        }

        return filePath
    }
}
