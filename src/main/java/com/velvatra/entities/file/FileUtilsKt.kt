/*
 * Extension helpers for File and List<File> that total and format sizes, look up MIME types, and
 * launch view, share and APK-install intents. formatReadableSize builds on the recursive
 * computeTotalSize. The intent helpers get content URIs from FileProvider under the authority
 * packageName plus ".provider". toShareUri falls back to file URIs before Android 7.0.
 */
@file:JvmName("FileUtilsKt")

package com.velvatra.entities.file

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.TransactionTooLargeException
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import com.velvatra.entities.R
import java.io.File
import java.math.BigDecimal

/**
 * Returns true for an empty list and stops at the first directory.
 */
fun List<File>.containsOnlyFiles(): Boolean {
    for (file in this) {
        if (file.isDirectory) {
            return false
        }
    }
    return true
}

/**
 * Recurses into subdirectories, so the result is the byte total of the whole tree. A directory
 * that can't be listed counts as empty.
 */
fun File.computeTotalSize(): Long = if (this.isDirectory) {
    this.listFiles()?.sumOf {
        if (it.isFile) {
            it.length()
        } else {
            it.computeTotalSize()
        }
    } ?: 0L
} else this.length()

/**
 * Picks the largest unit whose value stays under 1024 and rounds it half up to two places; for
 * example, 1536 bytes gives kb 1.5 and prints "1.50 KB", while 512 bytes prints "512 Bytes".
 */
fun File.formatReadableSize(): String {
    val size = computeTotalSize()
    val kb = size / 1024.0
    val mb = kb / 1024
    val gb = mb / 1024
    if (size < 1024) return "$size Bytes"
    if (kb < 1024) {
        val bd = BigDecimal(kb)
        return "${bd.setScale(2, BigDecimal.ROUND_HALF_UP)} KB"
    }
    if (mb < 1024) {
        val bd = BigDecimal(mb)
        return "${bd.setScale(2, BigDecimal.ROUND_HALF_UP)} MB"
    }
    val bd = BigDecimal(gb)
    return "${bd.setScale(2, BigDecimal.ROUND_HALF_UP)} GB"
}

fun File.getMimeType(): String {
    var type: String? = null

    if (FileTypes.isApk(this.path)) {
        return "application/vnd.android.package-archive"
    }

    val extension = MimeTypeMap.getFileExtensionFromUrl(this.path)

    type = MimeTypeMap
            .getSingleton()
            .getMimeTypeFromExtension(extension)

    return type ?: "*/*"
}

fun File.openFile(context: Context) {
    // Only the file name suffix chooses the install path here, whereas getMimeType asks FileTypes.
    if (this.name.endsWith(".apk")) {
        this.installApk(context)
    } else {
        try {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", this)

            // The MIME type comes from the provider for this URI, not from getMimeType.
            val type = context.contentResolver.getType(uri)

            val intent = Intent()

            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(uri, type)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception, such as a path outside the provider or no app for the type, ends in a
            // short toast.
            Toast.makeText(context, context.resources.getString(R.string.cant_open_file), Toast.LENGTH_SHORT).show()
        }
    }
}

fun File.shareFile(context: Context) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.type = this.getMimeType()

    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

    intent.putExtra(Intent.EXTRA_STREAM, this.toShareUri(context))

    context.startActivity(Intent.createChooser(intent, null))
}

fun List<File>.shareFiles(context: Context) {
    try {
        val uriList = ArrayList<Uri>()
        for (file in this) {
            uriList.add(file.toShareUri(context))
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "*/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
        context.startActivity(Intent.createChooser(intent, null))
    } catch (e: TransactionTooLargeException) {
    }

}

fun File.installApk(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(this.toShareUri(context), "application/vnd.android.package-archive")
    // NEW_TASK lets this start from a context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    context.startActivity(intent)
}

fun File.toShareUri(context: Context): Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(context, context.packageName + ".provider", this)
        else Uri.fromFile(this)
