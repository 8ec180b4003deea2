/*
 * Reads the device's shared media index through ContentResolver queries and turns the rows into
 * app models: albums with their songs, the songs of one album, files matched by extension,
 * recently changed files, and byte totals per category. Most queries on the Files collection pass
 * a category key to selectionForType, which returns an OR chain of LIKE tests on the path column;
 * getRecentFiles and getRecentTotalSize wrap that chain in parentheses and AND it with a
 * modification-time cut-off. Each query loop walks a Cursor row by row, turns stored seconds into
 * milliseconds where a date is kept, and closes the cursor, while a null cursor yields an empty
 * list or zero. Smaller helpers format byte counts, ask the media scanner to index a file, report
 * storage space and build folder paths under the app's data directory.
 */
package com.velvatra.entities.file

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.velvatra.entities.file.MusicQuery.AlbumInfo
import com.velvatra.entities.file.MusicQuery.SongInfo
import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date

object MediaFiles {

    /**
     * Returns the picture embedded in the media file named by path, or null when the retriever
     * cannot open the source or the file has no embedded picture. The string is parsed as a Uri
     * and handed to the retriever together with the Context, and any exception raised while
     * opening or reading is turned into null.
     */
    @JvmStatic
    fun getAlbumArt(path: String, context: Context): ByteArray? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        // try is used as an expression here: its value is either the picture bytes from the try
        // block or the null from the catch block.
        return try {
            mediaMetadataRetriever.setDataSource(context, Uri.parse(path))
            mediaMetadataRetriever.embeddedPicture
        } catch (e: Exception) {
            null
        } finally {
            // Runs on both the success and the failure path, so the retriever is released even
            // when setDataSource throws; the value of the try expression has already been computed
            // before finally runs.
            mediaMetadataRetriever.release()
        }
    }

    /**
     * Groups every music row of the external audio collection by album id and returns one
     * AlbumInfo per distinct id, in order of first appearance, with its count raised once per row
     * and the row added to it as a SongInfo. All rows with album id 0 fall into a single entry
     * named Unknown. Example: rows with album ids 5, 5, 0, 7 give three albums: id 5 with count 2
     * and two songs, Unknown with id 0 and count 1, and id 7 with count 1.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getAlbums(context: Context): List<AlbumInfo> {

        // The cursor holds only these six columns, and the reads below look them up by name, so
        // any further column read from the row must be added to this array as well.
        val projection: Array<String> = arrayOf(
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA

        )
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // The selection keeps only rows whose is_music flag is nonzero; no sort order is passed,
        // so album order is simply the order in which the provider returns rows.
        val cursor = context.contentResolver.query(
            collection,
            projection,
            "is_music != 0",
            null,
            null
        )
        // Result list, in order of first appearance; the per-row song step below searches it by id
        // to find where each song belongs.
        val albums: MutableList<AlbumInfo> = ArrayList()
        // Keys already seen: the literal Unknown stands for album id 0, and every other album is
        // keyed by its id as text, so membership here decides whether a row creates a new
        // AlbumInfo or raises the count of an existing one.
        val checkAlbumName: MutableList<String> = ArrayList()

        // query may return null, in which case this block is skipped and the empty list is
        // returned.
        cursor?.let {

            // cursor and it are the same object here; moveToNext starts before the first row and
            // returns false after the last, so an empty cursor runs no iterations.
            while (cursor.moveToNext()) {
                // @SuppressLint("Range") on the function silences the warning that getColumnIndex
                // can return -1; every column read here is listed in the projection.
                val albumId =
                    it.getLong(it.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                // Looked up for every row before the branch, so MusicQuery is called once per
                // cursor row, including rows whose id is 0 where the name is not used.
                val nameAlbum =
                    MusicQuery.getInstance(context).getAlbumName(albumId)

                // Album id 0 is gathered into one Unknown entry whose id stays 0, which keeps the
                // later lookup by id working for these rows too.
                if (albumId == 0L) {
                    if (!checkAlbumName.contains("Unknown")) {
                        checkAlbumName.add("Unknown")
                        val a = AlbumInfo()
                        a.name = "Unknown"
                        a.id = albumId
                        a.incrementCount()
                        albums.add(a)
                    } else {
                        // Repeat row of the Unknown album; each id occurs only once in albums, so
                        // this loop raises exactly one entry's count.
                        for (i in albums) {
                            // Comparing the decimal strings gives the same outcome as comparing
                            // the two Long values directly.
                            if (i.id.toString() == albumId.toString()) {
                                i.incrementCount()
                            }
                        }
                    }
                } else if (checkAlbumName.contains(albumId.toString()).not()) {
                    checkAlbumName.add(albumId.toString())
                    val a = AlbumInfo()
                    a.name = nameAlbum
                    a.id = albumId
                    a.incrementCount()
                    albums.add(a)
                } else {
                    // Repeat row of a known album: the single entry with this id gets one more
                    // count.
                    for (i in albums) {
                        if (i.id.toString() == albumId.toString()) {
                            i.incrementCount()
                        }
                    }
                }
                // The row is also one of its album's songs.
                val song = SongInfo()
                song.id = it.getLong(it.getColumnIndex(MediaStore.Audio.Media._ID))
                // Takes the album id already read for grouping, so the song and the album it is
                // added to always agree.
                song.albumId = albumId
                song.album = it.getString(it.getColumnIndex(MediaStore.Audio.Media.ALBUM))
                song.path = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DATA))
                song.size = it.getLong(it.getColumnIndex(MediaStore.Audio.Media.SIZE))
                // MediaStore stores DATE_MODIFIED in seconds; multiplying by 1000 gives
                // milliseconds, e.g. 1,000 s becomes 1,000,000 ms.
                song.dateModified = it.getLong(it.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000
                // One of the three branches above has either created or found an entry with this
                // id, so first always finds one and does not throw; the song ends up in the same
                // album that was just counted.
                albums.first { a -> a.id == albumId }.songs.add(song)
            }
            // Closed once the loop ends; the returned objects keep plain values read from the
            // rows, so nothing refers to the cursor afterwards.
            it.close()
        }
        // Empty when the cursor is null or no row is flagged as music.
        return albums
    }

    /**
     * Returns the songs whose ALBUM_ID equals id, ordered by sortBy, which is handed to the
     * provider as the SQL ORDER BY text, such as a column name followed by ASC or DESC. The query
     * has no selection, so the provider returns every audio row and the album filter runs in the
     * loop; unlike getAlbums, rows without the is_music flag are included.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getSongsByAlbum(context: Context, id: Long, sortBy: String): MutableList<SongInfo> {
        // Ten columns, covering what SongInfo is filled with below, including title, artist and
        // duration that getAlbums does not read.
        val projection = arrayOf(
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION

        )
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // sortBy sets the row order, and because filtering only skips rows, the returned list
        // keeps that order.
        val cursor = context.contentResolver.query(
            collection,
            projection,
            null,
            null,
            sortBy
        )
        // Returned as a mutable list, so the caller may reorder or extend it.
        val songs: MutableList<SongInfo> = ArrayList()


        cursor?.let {

            while (cursor.moveToNext()) {
                // Album filter applied in Kotlin: the row's ALBUM_ID is compared with id, and rows
                // of other albums are skipped without building a SongInfo.
                if (id == it.getLong(it.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))) {
                    val s = SongInfo()
                    // Falls back to the title when the display name is missing
                    var title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                    if (title == null || TextUtils.isEmpty(title)) {
                        title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                    }
                    s.title = title
                    s.artist =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))

                    s.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                    // Set from the argument rather than read again, which is the same value
                    // because the row passed the equality test above.
                    s.albumId = id
                    s.album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM))
                    // DURATION is copied as stored, in milliseconds by MediaStore convention, with
                    // no scaling unlike dateModified.
                    s.duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                    // displayName keeps the raw DISPLAY_NAME even when title fell back to TITLE,
                    // so the two fields can differ for the same song.
                    s.displayName =
                        cursor.getString(
                            cursor.getColumnIndex(
                                MediaStore.Audio.Media.DISPLAY_NAME
                            )
                        )
                    s.path =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                    s.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                    // Seconds to milliseconds, the same conversion getAlbums applies.
                    s.dateModified =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000

                    songs.add(s)

                }
            }
            it.close()
        }
        // Empty when the cursor is null or no row carries this album id.
        return songs
    }

    /**
     * Lists files of the external Files collection whose path matches the category key document,
     * as understood by selectionForType, ordered by sortBy. Each row becomes a DocumentFile2 built
     * from the row id, full path, file name taken from the last path segment, MIME type,
     * modification time in milliseconds and size in bytes.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getFilesByExtension(context: Context, document: String, sortBy: String): List<DocumentFile2> {
        // The reads below go by index, projection[0] to projection[4], so the order of this array
        // decides which column feeds which field; reordering it changes the mapping.
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE
        )

        // Both branches ask for the same external volume Uri, so the query does not change with
        // the SDK level.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Files.getContentUri("external")
        else
            MediaStore.Files.getContentUri("external")

        // An unlisted key is treated by the else branch of selectionForType as a literal path
        // suffix, e.g. mp3 matches any path ending in mp3.
        val selection = selectionForType(document)
        val cursor = context.contentResolver.query(
            collection,
            projection,
            selection,
            null,
            sortBy
        )

        val files: MutableList<DocumentFile2> = ArrayList()


        cursor?.let {
            // Declared once outside the loop and reassigned on every row; each DocumentFile2
            // receives the current values, so later rows do not alter earlier entries.
            var dateModified: Long?
            var id: Int?
            var path: String?
            var name: String?
            var mimeType: String?
            var size: Long?

            while (cursor.moveToNext()) {
                // The row id is read as an Int.
                id = cursor.getInt(cursor.getColumnIndex(projection[0]))
                path = cursor.getString(cursor.getColumnIndex(projection[1]))
                // The name is derived from the path rather than read from a column, e.g. a path
                // ending in /Download/report.pdf gives report.pdf.
                name = File(path).name
                mimeType = cursor.getString(cursor.getColumnIndex(projection[2]))
                // Seconds to milliseconds, e.g. 1,000 s becomes 1,000,000 ms.
                dateModified = cursor.getLong(cursor.getColumnIndex(projection[3])) * 1000
                size = cursor.getLong(cursor.getColumnIndex(projection[4]))

                files.add(DocumentFile2(id, path, name, mimeType, dateModified, size))
            }
            it.close()
        }

        return files
    }

    /**
     * Lists APK-like files, paths ending in apk, abb or xapk per selectionForType, with only path,
     * name and size, ordered by sortBy.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getApkFiles(context: Context, sortBy: String): List<ApkFile> {
        // Only path and size are fetched; the name is derived from the path, and no date or id is
        // kept.
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE
        )
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Files.getContentUri("external")
        else
            MediaStore.Files.getContentUri("external")
        val selection = selectionForType("apk")
        val cursor = context.contentResolver.query(
            collection,
            projection,
            selection,
            null,
            sortBy
        )

        val files: MutableList<ApkFile> = ArrayList()

        cursor?.let {
            var path: String
            var size: Long
            var name: String

            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex(projection[0]))
                size = cursor.getLong(cursor.getColumnIndex(projection[1]))
                // File(path).name keeps the text after the last separator, e.g. a path ending in
                // /Download/app.apk gives app.apk.
                name = File(path).name

                val file = ApkFile(path, name, size)

                files.add(file)
            }
            it.close()
        }

        return files
    }

    /**
     * Lists archives whose path ends in zip, rar or rar4 with path, name, size and modification
     * time in milliseconds, ordered by sortBy.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getZipFiles(context: Context, sortBy: String): List<CompressedFile> {
        // Index order matters: projection[0] is the path, projection[1] the size and projection[2]
        // the modification time.
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Files.getContentUri("external")
        else
            MediaStore.Files.getContentUri("external")
        val selection = selectionForType("zip")
        val cursor = context.contentResolver.query(
            collection,
            projection,
            selection,
            null,
            sortBy
        )

        val files: MutableList<CompressedFile> = ArrayList()

        cursor?.let {
            var path: String
            var size: Long
            var dateModified: Long
            var name: String

            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex(projection[0]))
                size = cursor.getLong(cursor.getColumnIndex(projection[1]))
                // Seconds to milliseconds before being stored in CompressedFile.
                dateModified = cursor.getLong(cursor.getColumnIndex(projection[2])) * 1000
                name = File(path).name

                // Arguments are positional: path, name, size, then the modification time in
                // milliseconds.
                val file = CompressedFile(path, name, size, dateModified)

                files.add(file)
            }
            it.close()
        }

        return files
    }

    /**
     * Turns a category key into a SQL WHERE fragment over the DATA path column: an OR chain of
     * LIKE patterns of the form '%.ext', so a row matches when its path ends with one of the
     * listed suffixes. SQLite's LIKE ignores ASCII case, so a path ending in .PDF also matches the
     * pdf key. Keys are matched exactly and case-sensitively by when; all document combines the
     * excel, powerpoint, word, pdf and text suffixes, and all adds the image, video, audio, APK,
     * archive and html suffixes. The fragment has no outer parentheses, so a caller that ANDs it
     * with another test must wrap it, as getRecentFiles does.
     */
    @JvmStatic
    fun selectionForType(document: String): String {
        // The else branch covers every unlisted key and inserts no dot, e.g. mp3 gives DATA LIKE
        // '%mp3', which also matches a path ending in xmp3; a % or _ inside the key still acts as
        // a LIKE wildcard.
        return when (document) {
            "all document" ->
                MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.csv'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xlsx'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xls'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xlt'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xlsm'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xltm'" +
                        " OR " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xltx' " +
                        " OR " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.pot'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.pptm'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.potx'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.potm'" +
                        // power point
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.ppt'" +
                        " OR " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.pptx'" +
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.doc'" + // word
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.docx'" + // word
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.dot'" + // word
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.dotx'" + // word
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.pdf'" + // pdf
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.txt'" + // txt
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.dotm'" // word

            "all" ->
                MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.csv'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xlsx'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xls'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xlt'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xlsm'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xltm'" +
                        " OR " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.xltx' " +
                        " OR " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.pot'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.pptm'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.potx'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.potm'" +
                        // power point
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.ppt'" +
                        " OR " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.pptx'" +
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.doc'" + // word
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.docx'" + // word
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.dot'" + // word
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.dotx'" + // word
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.pdf'" + // pdf
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.txt'" + // txt
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.dotm'" + // word
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.jpg'" + // jpg
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.jpeg'" + // jpeg
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.png'" + // png
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.webp'" + // webp
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.tiff'" + //tiff
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.webm'" + // webm
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mkv'" + // mkv
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.flv'" + // flv
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.vob'" + // vob
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.drc'" + // drc
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.gif'" + // gif
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.gifv'" + // gifv
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mng'" + // mng
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.avi'" + // avi
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mov'" + // mov
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.qt'" + // qt
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.yuv'" + // yuv
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.wmv'" + // wmv
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.rm'" + // rm
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.rmvb'" + // rmvb
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.viv'" + // viv
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.asf'" + // asf
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.amv'" + // amv
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.m4v'" + // m4v
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mp4'" + //mp4
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.svi'" + // svi
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.3gp'" + // 3gp
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.3g2'" + // 3g2
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mxf'" + // mxf
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.roq'" + // roq
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.nsv'" + // nsv
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.flv'" + // flv
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.f4v'" + // f4v
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.f4p'" + // f4p
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.f4a'" + // f4a
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.f4b'" + // f4b
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mpg'" + // mpg
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mpeg'" + // mpeg
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.m2v'" + // m2v
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mp2'" + // mp2
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mpeg'" + // mpeg
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mpe'" + // mpe
                        " OR  " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mpv'" + //mpv
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.3gp'" + //3gp
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.aa'" + // aa
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.aac'" + // aac
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.aax'" + // aax
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.act'" + // act
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.aiff'" + // aiff
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.alac'" + // alac
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.amr'" + // amr
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.ape'" + // ape
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.au'" + // au
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.awb'" + // awb
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.dss'" + // dss
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.dvf'" + //dvf
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.awb'" + // awb
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.flac'" + //flac
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.gsm'" + // gsm
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.iklax'" + // iklax
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.ivs'" + // ivs
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.m4a'" + // m4a
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.m4b'" + // m4b
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.m4p'" + // m4p
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mmf'" + // mmf
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mp3'" + // mp3
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.mpc'" + // mpc
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.msv'" + // msv
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.nmf'" + // nmf
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.opus'" + // opus
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.raw'" + // raw
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.opus'" + // opus
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.rf64'" + // rf64
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.sln'" + // sln
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.tta'" + // tta
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.voc'" + // voc
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.vox'" + // vox
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.wav'" + // wav
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.wma'" + // wma
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.wv'" + // wv
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.webm'" + // webm
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.8svx'" + // 8svx
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.cda'" + // cda
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.m4r'" + // m4r
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.ogg'" + // ogg
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.apk'" + // apk
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.abb'" + // abb
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.xapk'" + // xapk
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.zip'" + // zip
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.rar'" + // rar
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.rar4'" + // rar4
                        " OR " + MediaStore.Files.FileColumns.DATA + " " +
                        "LIKE" + " " + "'%.html'" //html

            "apk" -> MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.apk'" +
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.abb'" +
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.xapk'"

            "pdf" -> MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.pdf'"

            "zip" -> MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.zip'" +
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.rar'" +
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.rar4'"

            "html" -> MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.html'"

            "text" -> MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.txt'" + " "

            "word" -> MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.doc'" + // word
                    " OR  " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.docx'" + // word
                    " OR  " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.dot'" + // word
                    " OR  " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.dotx'" + // word
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.dotm'" // word

            "audio" -> MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.3gp'" +
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.aa'" + // aa
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.aac'" + // aac
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.aax'" + // aax
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.act'" + // act
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.aiff'" + // aiff
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.alac'" + // alac
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.amr'" + // amr
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.ape'" + // ape
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.au'" + // au
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.awb'" + // awb
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.dss'" + // dss
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.dvf'" + //dvf
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.awb'" + // awb
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.flac'" + //flac
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.gsm'" + // gsm
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.iklax'" + // iklax
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.ivs'" + // ivs
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.m4a'" + // m4a
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.m4b'" + // m4b
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.m4p'" + // m4p
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.mmf'" + // mmf
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.mp3'" + // mp3
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.mpc'" + // mpc
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.msv'" + // msv
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.nmf'" + // nmf
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.opus'" + // opus
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.raw'" + // raw
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.opus'" + // opus
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.rf64'" + // rf64
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.sln'" + // sln
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.tta'" + // tta
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.voc'" + // voc
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.vox'" + // vox
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.wav'" + // wav
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.wma'" + // wma
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.wv'" + // wv
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.webm'" + // webm
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.8svx'" + // 8svx
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.cda'" + // cda
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.m4r'" + // m4r
                    " OR " + MediaStore.Files.FileColumns.DATA + " " + "LIKE" +
                    " " + "'%.ogg'" // ogg
            "excel" -> MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.csv'" +
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.xlsx'" +
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.xls'" +
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.xlt'" +
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.xlsm'" +
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.xltm'" +
                    " OR " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.xltx'"

            "image" -> MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.jpg'" + // jpg
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.jpeg'" + // jpeg
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.png'" + // png
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.webp'" + // webp
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.tiff'"

            "video" -> MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.webm'" + // webm
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.mkv'" + // mkv
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.flv'" + // flv
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.vob'" + // vob
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.drc'" + // drc
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.gif'" + // gif
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.gifv'" + // gifv
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.mng'" + // mng
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.avi'" + // avi
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.mov'" + // mov
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.qt'" + // qt
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.yuv'" + // yuv
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.wmv'" + // wmv
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.rm'" + // rm
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.rmvb'" + // rmvb
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.viv'" + // viv
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.asf'" + // asf
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.amv'" + // amv
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.m4v'" + // m4v
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.mp4'" + //mp4
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.svi'" + // svi
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.3gp'" + // 3gp
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.3g2'" + // 3g2
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.mxf'" + // mxf
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.roq'" + // roq
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.nsv'" + // nsv
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.flv'" + // flv
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.f4v'" + // f4v
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.f4p'" + // f4p
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.f4a'" + // f4a
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.f4b'" + // f4b
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.mpg'" + // mpg
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.mpeg'" + // mpeg
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.m2v'" + // m2v
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.mp2'" + // mp2
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.mpeg'" + // mpeg
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.mpe'" + // mpe
                    " OR  " + MediaStore.Files.FileColumns.DATA +
                    " " + "LIKE" + " " + "'%.mpv'" //mpv

            "powerpoint" ->
                MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.pot'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.pptm'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.potx'" +
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.potm'" +
                        // power point
                        " OR  " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.ppt'" +
                        " OR " + MediaStore.Files.FileColumns.DATA +
                        " LIKE '%.pptx'"

            // Quotes are doubled so the value stays inside the SQL literal
            else -> MediaStore.Files.FileColumns.DATA + " LIKE '%${document.replace("'", "''")}'"
        }
    }

    /**
     * Lists files of category document modified within the last afterDateTime days, ordered by
     * sortBy, as RecentFile2 values carrying the same six fields getFilesByExtension produces.
     * afterDateTime counts days: zero puts the cut-off at the current moment, and a negative value
     * moves it into the future, so nothing earlier than that matches.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getRecentFiles(context: Context, afterDateTime: Long, document: String, sortBy: String): List<RecentFile2> {
        // Cut-off time: afterDateTime days ago, in seconds as stored by MediaStore
        val sinceMs = Date().time - (afterDateTime * 24 * 60 * 60 * 1000)

        // Integer division drops any sub-second remainder, e.g. afterDateTime = 7 subtracts 7 ×
        // 86,400,000 = 604,800,000 ms from now, and the result is then expressed in whole seconds;
        // the product is computed as Long because afterDateTime is Long.
        val sinceSecond = sinceMs / 1000

        // Same five columns and index order as getFilesByExtension, so the reads below map the
        // same way.
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE
        )

        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Files.getContentUri("external")
        else
            MediaStore.Files.getContentUri("external")

        // The type fragment is a bare OR chain, so it is wrapped in parentheses; without them AND
        // would bind only to the first LIKE test and every other suffix would match regardless of
        // its date.
        val selection = "(${MediaStore.Files.FileColumns.DATE_MODIFIED} >= '${sinceSecond}') AND (${selectionForType(
            document
        )})"


        val cursor = context.contentResolver.query(
            collection,
            projection,
            selection,
            null,
            sortBy
        )

        val files: MutableList<RecentFile2> = ArrayList()

        cursor?.let {
            var dateModified: Long?
            var id: Int?
            var path: String?
            var name: String?
            var mimeType: String?
            var size: Long?

            while (cursor.moveToNext()) {

                id = cursor.getInt(cursor.getColumnIndex(projection[0]))
                path = cursor.getString(cursor.getColumnIndex(projection[1]))
                name = File(path).name
                mimeType = cursor.getString(cursor.getColumnIndex(projection[2]))
                // Seconds to milliseconds, so RecentFile2 times use the same unit as the other
                // file models.
                dateModified = cursor.getLong(cursor.getColumnIndex(projection[3])) * 1000
                size = cursor.getLong(cursor.getColumnIndex(projection[4]))

                // Each matching row becomes one entry, in the order set by sortBy.
                files.add(RecentFile2(id, path, name, mimeType, dateModified, size))
            }
            it.close()
        }

        return files
    }

    /**
     * Sums SIZE in bytes over APK-like files of the Files collection; returns 0 when the cursor is
     * null or no row matches.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getApkTotalSize(context: Context): Long {

        // Only the size column is fetched, and no sort order is passed because only the total is
        // used.
        val projection = arrayOf(
            MediaStore.Files.FileColumns.SIZE
        )
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Files.getContentUri("external")
        else
            MediaStore.Files.getContentUri("external")
        val selection = selectionForType("apk")
        val cursor = context.contentResolver.query(
            collection,
            projection,
            selection,
            null,
            null
        )

        // Long accumulator starting at zero, so an empty result returns 0.
        var totalSize = 0L

        cursor?.let {
            var size: Long

            while (cursor.moveToNext()) {
                size = cursor.getLong(cursor.getColumnIndex(projection[0]))

                // Each row adds its size once, e.g. rows of 10,000 and 25,000 bytes give 35,000.
                totalSize += size
            }
            it.close()
        }

        return totalSize
    }

    /**
     * Sums SIZE over the whole external audio collection with no selection, so unlike getAlbums,
     * rows without the is_music flag count too.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getAudioTotalSize(context: Context): Long {

        val projection = arrayOf(
            MediaStore.Audio.Media.SIZE
        )
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val cursor = context.contentResolver.query(
            collection,
            projection,
            null,
            null,
            null
        )

        var totalSize = 0L

        cursor?.let {
            var size: Long

            while (cursor.moveToNext()) {
                size = cursor.getLong(cursor.getColumnIndex(projection[0]))

                totalSize += size
            }
            it.close()
        }

        return totalSize
    }

    /**
     * Sums SIZE over files whose path ends in zip, rar or rar4; returns 0 when the cursor is null
     * or nothing matches.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getZipTotalSize(context: Context): Long {

        val projection = arrayOf(
            MediaStore.Files.FileColumns.SIZE
        )
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Files.getContentUri("external")
        else
            MediaStore.Files.getContentUri("external")
        val selection = selectionForType("zip")
        val cursor = context.contentResolver.query(
            collection,
            projection,
            selection,
            null,
            null
        )

        var totalSize = 0L

        cursor?.let {
            var size: Long

            while (cursor.moveToNext()) {
                size = cursor.getLong(cursor.getColumnIndex(projection[0]))

                totalSize += size
            }
            it.close()
        }

        return totalSize
    }

    /**
     * Sums SIZE over the all document key: spreadsheet, presentation, word, pdf and txt suffixes;
     * returns 0 when the cursor is null or nothing matches.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getDocumentTotalSize(context: Context): Long {
        val projection = arrayOf(
            MediaStore.Files.FileColumns.SIZE
        )

        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Files.getContentUri("external")
        else
            MediaStore.Files.getContentUri("external")

        val selection = selectionForType("all document")
        val cursor = context.contentResolver.query(
            collection,
            projection,
            selection,
            null,
            null
        )

        var totalSize = 0L

        cursor?.let {
            var size: Long

            while (cursor.moveToNext()) {
                size = cursor.getLong(cursor.getColumnIndex(projection[0]))

                totalSize += size
            }
            it.close()
        }

        return totalSize
    }

    /**
     * Sums the whole image collection, which is wider than the five suffixes listed under the
     * "image" key.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getImageTotalSize(context: Context): Long {
        val projection = arrayOf(
            MediaStore.Images.Media.SIZE
        )

        // The Images collection Uri is used directly, so no selection string is needed.
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val cursor = context.contentResolver.query(
            collection,
            projection,
            null,
            null,
            null
        )

        var totalSize = 0L

        cursor?.let {
            var size: Long

            while (cursor.moveToNext()) {
                size = cursor.getLong(cursor.getColumnIndex(projection[0]))

                totalSize += size
            }
            it.close()
        }

        return totalSize
    }

    /**
     * Sums the sizes of files modified within the last afterDateTime days across every suffix of
     * the all key; the cut-off is computed in the same way as in getRecentFiles.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getRecentTotalSize(context: Context, afterDateTime: Long): Long {

        // e.g. afterDateTime = 1 subtracts 86,400,000 ms, one day, from the current time.
        val sinceMs = Date().time - (afterDateTime * 24 * 60 * 60 * 1000)

        val sinceSecond = sinceMs / 1000

        val projection = arrayOf(
            MediaStore.Files.FileColumns.SIZE
        )
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Files.getContentUri("external")
        else
            MediaStore.Files.getContentUri("external")

        // Same parenthesised AND as getRecentFiles, fixed to the all key so that documents, media,
        // APKs, archives and html files are counted together.
        val selection = "(${MediaStore.Files.FileColumns.DATE_MODIFIED} >= '${sinceSecond}') AND (${selectionForType("all")})"

        val cursor = context.contentResolver.query(
            collection,
            projection,
            selection,
            null,
            null
        )

        var totalSize = 0L

        cursor?.let {
            var size: Long

            while (cursor.moveToNext()) {
                size = cursor.getLong(cursor.getColumnIndex(projection[0]))

                totalSize += size
            }
            it.close()
        }

        return totalSize
    }

    /**
     * Sums SIZE over the whole external video collection with no selection; returns 0 when the
     * cursor is null or the collection is empty.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun getVideoTotalSize(context: Context): Long {
        val projection = arrayOf(
            MediaStore.Video.Media.SIZE
        )

        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val cursor = context.contentResolver.query(
            collection,
            projection,
            null,
            null,
            null
        )

        var totalSize = 0L

        cursor?.let {
            var size: Long

            while (cursor.moveToNext()) {
                size = cursor.getLong(cursor.getColumnIndex(projection[0]))

                totalSize += size
            }
            it.close()
        }

        return totalSize
    }

    /**
     * Asks the media index to pick up pathFile in two ways: a scan broadcast carrying a file Uri,
     * then MediaScannerConnection.scanFile, whose completion listener forwards to onScanCompleted.
     * When callback is not null it is called with Unit after the scan reports completion; the
     * scanned path and Uri are not passed on to it.
     */
    @JvmStatic
    fun scanFile(context: Context, pathFile: String, callback: ((Unit) -> Unit)?) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri: Uri = Uri.fromFile(File(pathFile))
        intent.data = uri
        // The broadcast is fire-and-forget, so when callback runs depends only on the
        // MediaScannerConnection scan below.
        context.sendBroadcast(intent)

        // Scans the file; the callback is invoked once the scan has completed.
        MediaScannerConnection.scanFile(context, arrayOf(pathFile), null) { path, uri ->
            onScanCompleted(callback, path, uri)
        }
    }

    /**
     * Completion adapter: path and uri are accepted to fit the listener shape but are not used;
     * only the presence of callback matters.
     */
    private fun onScanCompleted(
        callback: ((Unit) -> Unit)?,
        path: String?, uri: Uri?
    ) {
        if (callback != null) {
            callback(Unit)
        }
    }

    /**
     * Returns the paths of Files-collection rows whose TITLE contains searchString, ordered by
     * sortBy. The pattern wraps the text in %, e.g. rep becomes %rep% and matches titles such as
     * Report or prepare, with ASCII case ignored by SQLite's LIKE; a % or _ typed into
     * searchString still acts as a wildcard. An empty searchString gives %% and matches every row
     * whose title is not NULL.
     */
    @JvmStatic
    @SuppressLint("Range")
    fun searchFilesByName(
        context: Context,
        searchString: String,
        sortBy: String
    ): MutableList<String> {
        // Filled from the cursor and returned as is; empty when the cursor is null or nothing
        // matches.
        val files: MutableList<String> = ArrayList()
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA
        )

        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Files.getContentUri("external")
        else
            MediaStore.Files.getContentUri("external")

        // The search text is bound as an argument instead of being spliced into the SQL
        val selection =
            MediaStore.Files.FileColumns.TITLE + " LIKE ?"
        val selectionArgs = arrayOf("%$searchString%")

        val cursor = context.contentResolver.query(
            collection,
            projection,
            selection,
            selectionArgs,
            sortBy
        )

        cursor?.let {
            var path: String

            while (it.moveToNext()) {
                path = it.getString(it.getColumnIndex(projection[0]))

                files.add(path)
            }

            it.close()
        }

        // Debug log of how many paths matched, under the tag TAG.
        Log.d("TAG", "searchFileWithName: ${files.size}")

        return files
    }

    /**
     * Chooses the largest of B, KB, MB and GB, stepping by 1,024, that keeps the value under
     * 1,024, and prints it with two decimals rounded half up; counts below 1,024 bytes print as an
     * integer. Examples: 500 gives 500 B, 1,536 gives 1.50 KB, 5,242,880 gives 5.00 MB and
     * 1,610,612,736 gives 1.50 GB. GB is the top unit, so 2,048 GB of bytes prints as 2048.00 GB,
     * and a negative size falls into the first test and prints in bytes.
     */
    fun formatSize(size: Long): String {
        val bytes = size.toDouble()
        val kilobytes = bytes / 1024.0
        val megabytes = kilobytes / 1024.0
        val gigabytes = megabytes / 1024.0
        if (bytes < 1024.0) return "$size B"
        // BigDecimal(Double) takes the exact binary value of the double before setScale rounds it,
        // e.g. 1,000,000 bytes is 976.5625 KB and prints as 976.56 KB.
        if (kilobytes < 1024.0) return BigDecimal(kilobytes).setScale(2, BigDecimal.ROUND_HALF_UP)
            .toString() + " KB"
        return if (megabytes < 1024.0) BigDecimal(megabytes).setScale(2, BigDecimal.ROUND_HALF_UP)
            .toString() + " MB"
        else BigDecimal(gigabytes).setScale(2, BigDecimal.ROUND_HALF_UP)
            .toString() + " GB"
    }

    /**
     * The public and storage paths are read once, when Paths is first accessed, and are not
     * refreshed afterwards.
     */
    object Paths {
        /**
         * getExternalStoragePublicDirectory returns the shared folder for the given type without
         * creating it, so this path may name a folder that does not exist yet.
         */
        val musicPath: String? = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).path
        val documentsPath: String? = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path
        val downloadsPath: String? = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        val picturesPath: String? = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path
        val moviesPath: String? = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path


        /**
         * Root of the primary shared storage; freeSpace and totalSpace query the same root again
         * themselves rather than reading this value.
         */
        val storagePath: String? = Environment.getExternalStorageDirectory().path
        /**
         * Gives the Backup_Apk folder inside the parent of filesDir and creates it if it is
         * missing; mkdir makes only the last level and its result is ignored, so the path is
         * returned even if creation failed.
         */
        private val backupApkFolderFunction: (Context) -> String = { context ->
            val file = File(context.filesDir.parent + File.separator + "Backup_Apk")
            if (!file.exists()) file.mkdir()
            file.path
        }
        /**
         * Same pattern for the Trash folder; getTrashPath below yields the same path.
         */
        private val trashFolderFunction: (Context) -> String = { context ->
            val file = File(context.filesDir.parent + File.separator + "Trash")
            if (!file.exists()) file.mkdir()
            file.path
        }
        /**
         * Reports whether path equals one of the five public folder paths; the test is exact
         * string equality, so a trailing separator or a subfolder of Pictures returns false.
         */
        private var IsStandardFolder: (String) -> Boolean = { path ->
            when (path) {
                documentsPath -> true
                downloadsPath -> true
                picturesPath -> true
                musicPath -> true
                moviesPath -> true
                else -> false
            }
        }

        /**
         * Returns the Safe_box folder beside filesDir, e.g. a filesDir of /data/data/app/files
         * gives /data/data/app/Safe_box, creating it on first call; later calls find it present
         * and only return the path.
         */
        fun getSafeBoxPath(context: Context) : String {
            val file = File(context.filesDir.parent + File.separator + "Safe_box")
            if (!file.exists()) file.mkdir()
            // Returned whether or not mkdir succeeded, so a caller that needs the folder must
            // still check that it exists.
            return file.path
        }

        /**
         * Returns the Trash folder beside filesDir, the same path trashFolderFunction gives,
         * creating it if it is absent.
         */
        fun getTrashPath(context: Context) : String {
            val file = File(context.filesDir.parent + File.separator + "Trash")
            if (!file.exists()) file.mkdir()
            return file.path
        }
    }

    /**
     * Free bytes on primary shared storage that are available to the app: block size times
     * available blocks. Both are widened to Long before multiplying, since e.g. 4,096-byte blocks
     * times 1,000,000 blocks is 4,096,000,000, beyond the Int maximum of 2,147,483,647.
     */
    fun freeSpace(): Long {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        val bytesAvailable = stat.blockSize.toLong() * stat.availableBlocks.toLong()
        return bytesAvailable
    }

    /**
     * Total capacity of primary shared storage in bytes, computed the same way from the overall
     * block count.
     */
    fun totalSpace(): Long {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        // The block size is widened to Long, so the Int block count is multiplied as Long and the
        // product cannot overflow Int.
        val bytesTotal = stat.blockSize.toLong() * stat.blockCount
        return bytesTotal
    }
}
