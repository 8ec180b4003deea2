/*
 * Loads the app's media and file lists from the Android MediaStore and the MediaFiles helper,
 * turning each source record into one of the app's model objects. Most loaders wrap their work in
 * an RxJava Single that runs the query on subscription and emits the whole list once.
 * getPhotoBucket, getVideoBucket, getPhotos and getStorageSize run directly on the calling thread.
 * Most loaders first read the shared sort option from FileUtils and turn it into an ORDER BY
 * clause: case-insensitive name by default, or modification date or size, followed by ASC or DESC.
 * The bucket loaders collect distinct folder ids and then call getPhotoBucket or getVideoBucket
 * once per id; documents and recent files also merge in user-added types read as JSON from
 * StoragePrefs.
 */
package com.quanebex.filemanager.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.application.AppManager;
import com.velvatra.entities.file.ApkFile;
import com.velvatra.entities.file.CompressedFile;
import com.velvatra.entities.file.DocumentFile2;
import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.file.FileUtilsKt;
import com.velvatra.entities.file.MediaFiles;
import com.velvatra.entities.file.MusicQuery;
import com.velvatra.entities.file.RecentFile2;
import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.model.Album;
import com.quanebex.filemanager.model.Apk;
import com.quanebex.filemanager.model.Audio;
import com.quanebex.filemanager.model.Compressed;
import com.quanebex.filemanager.model.Document;
import com.quanebex.filemanager.model.FileCategory;
import com.quanebex.filemanager.model.FileFilter;
import com.quanebex.filemanager.model.Photo;
import com.quanebex.filemanager.model.PhotoBucket;
import com.quanebex.filemanager.model.RecentFile;
import com.quanebex.filemanager.model.SortOption;
import com.quanebex.filemanager.model.Video;
import com.quanebex.filemanager.model.VideoBucket;
import com.quanebex.filemanager.ui.document.DocumentTypeListToken;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MediaRepository {

    /**
     * Builds one Album per entry from MediaFiles.getAlbums, each holding Audio copies of that
     * album's songs. The shared sort option is not used here, so albums and songs keep whatever
     * order MediaFiles returns. An exception thrown inside the lambda reaches the subscriber as
     * onError through Single.create.
     */
    public static Single<List<Album>> loadAlbums(Context context) {
        return Single.create(emitter -> {
            List<MusicQuery.AlbumInfo> audioAlbumByAsset = MediaFiles.getAlbums(context);
            List<Album> audioAlbumsNew = new ArrayList<>();
            for (MusicQuery.AlbumInfo audioAlbumInfo : audioAlbumByAsset) {
                Album album = new Album();
                album.setArtist(audioAlbumInfo.getArtist());
                album.setName(audioAlbumInfo.getName());
                album.setArtPath(audioAlbumInfo.getArtPath());
                album.setId(audioAlbumInfo.getId());
                album.setArtist(audioAlbumInfo.getArtist());
                // Each album gets a new list, filled by copying every SongInfo field by field into
                // an Audio.
                ArrayList<Audio> audioAssets = new ArrayList<>();
                for (MusicQuery.SongInfo audioAssetInfo : audioAlbumInfo.getSongs()) {
                    Audio audioAsset = new Audio();
                    audioAsset.setId(audioAssetInfo.getId());
                    audioAsset.setAlbumId(audioAssetInfo.getAlbumId());
                    audioAsset.setTitle(audioAssetInfo.getTitle());
                    audioAsset.setArtist(audioAssetInfo.getArtist());
                    audioAsset.setAlbum(audioAssetInfo.getAlbum());
                    audioAsset.setPath(audioAssetInfo.getPath());
                    audioAsset.setDuration(audioAssetInfo.getDuration());
                    audioAsset.setMimeType(audioAssetInfo.getMimeType());
                    audioAsset.setYear(audioAssetInfo.getYear());
                    audioAsset.setSize(audioAssetInfo.getSize());
                    audioAsset.setDateAdded(audioAssetInfo.getDateAdded());
                    audioAsset.setDateModified(audioAssetInfo.getDateModified());
                    audioAsset.setDisplayName(audioAssetInfo.getDisplayName());
                    audioAssets.add(audioAsset);
                }
                album.setAudios(audioAssets);
                audioAlbumsNew.add(album);
            }
            emitter.onSuccess(audioAlbumsNew);
        });
    }

    @SuppressLint("Range")
    public static Single<List<PhotoBucket>> loadPhotoBuckets(Context context) {
        return Single.create(emitter -> {
            List<PhotoBucket> buckets = new ArrayList<>();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Images.Media.BUCKET_ID};
            List<String> buckIds = new ArrayList<>();
            // A null selection with no arguments matches every row in the images collection.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(cursor.getColumnIndex(projection[0]));
                    // Example: ids read as A, B, A, C give buckets [A, B, C]. The second A is
                    // skipped, so getPhotoBucket runs once per folder.
                    if (!buckIds.contains(bucketId)) {
                        buckIds.add(bucketId);
                        buckets.add(getPhotoBucket(context, bucketId));
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            // When the query returns a null cursor, an empty list is emitted rather than an error.
            emitter.onSuccess(buckets);
        });
    }

    @SuppressLint("Range")
    public static Single<List<VideoBucket>> loadVideoBuckets(Context context) {
        return Single.create(emitter -> {
            List<VideoBucket> buckets = new ArrayList<>();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Video.Media.BUCKET_ID};
            List<String> buckIds = new ArrayList<>();
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(cursor.getColumnIndex(projection[0]));
                    if (!buckIds.contains(bucketId)) {
                        buckIds.add(bucketId);
                        buckets.add(getVideoBucket(context, bucketId));
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            emitter.onSuccess(buckets);
        });
    }

    /**
     * Passes id and the ORDER BY clause built from the shared sort option to
     * MediaFiles.getSongsByAlbum, then copies each returned SongInfo into an Audio.
     */
    public static Single<List<Audio>> loadAudios(Context context, long id) {
        return Single.create(emitter -> {
            SortOption sortOption = FileUtils.getSortOption();
            // Titles sort case-insensitively by default. Only LAST_MODIFIED and SIZE replace that,
            // so any other sort field keeps title order. Example: SIZE with DESC gives "_size
            // DESC", and a name sort with ASC gives "title COLLATE NOCASE ASC".
            String defaultSortOrder = MediaStore.Audio.Media.TITLE + " COLLATE NOCASE";
            switch (sortOption.getSortField()) {
                case LAST_MODIFIED:
                    defaultSortOrder = MediaStore.Audio.Media.DATE_MODIFIED;
                    break;
                case SIZE:
                    defaultSortOrder = MediaStore.Audio.Media.SIZE;
                    break;
            }

            String order = sortOption.getSortOrder() == SortOption.SortOrder.ASC ? defaultSortOrder + " ASC" : defaultSortOrder + " DESC";
            List<MusicQuery.SongInfo> songInfos = MediaFiles.getSongsByAlbum(context, id, order);
            ArrayList<Audio> audioAssets = new ArrayList<>();
            for (MusicQuery.SongInfo audioAssetInfo : songInfos) {
                Audio audioAsset = new Audio();
                audioAsset.setId(audioAssetInfo.getId());
                audioAsset.setAlbumId(audioAssetInfo.getAlbumId());
                audioAsset.setTitle(audioAssetInfo.getTitle());
                audioAsset.setArtist(audioAssetInfo.getArtist());
                audioAsset.setAlbum(audioAssetInfo.getAlbum());
                audioAsset.setPath(audioAssetInfo.getPath());
                audioAsset.setDuration(audioAssetInfo.getDuration());
                audioAsset.setMimeType(audioAssetInfo.getMimeType());
                audioAsset.setYear(audioAssetInfo.getYear());
                audioAsset.setSize(audioAssetInfo.getSize());
                audioAsset.setDateAdded(audioAssetInfo.getDateAdded());
                audioAsset.setDateModified(audioAssetInfo.getDateModified());
                audioAsset.setDisplayName(audioAssetInfo.getDisplayName());
                audioAssets.add(audioAsset);
            }
            emitter.onSuccess(audioAssets);
        });
    }

    /**
     * Fetches files for the given type key through MediaFiles.getFilesByExtension in the shared
     * sort order, then maps each one to a Document.
     */
    public static Single<List<Document>> loadDocuments(Context context, String mimeType) {
        return Single.create(emitter -> {
            SortOption sortOption = FileUtils.getSortOption();
            String defaultSortOrder = MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE";
            switch (sortOption.getSortField()) {
                case LAST_MODIFIED:
                    defaultSortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED;
                    break;
                case SIZE:
                    defaultSortOrder = MediaStore.Files.FileColumns.SIZE;
                    break;
            }

            String order = sortOption.getSortOrder() == SortOption.SortOrder.ASC ? defaultSortOrder + " ASC" : defaultSortOrder + " DESC";
            // The result is copied into a new ArrayList so the files of extra types can be
            // appended to it below.
            List<DocumentFile2> documentFiles = new ArrayList<>(MediaFiles.getFilesByExtension(context, mimeType, order));
            // The tabs of the types added through "Add type" filter this list too: their files join it.
            List<FileFilter> types = new Gson().fromJson(StoragePrefs.getDocumentTypesJson(), new DocumentTypeListToken().getType());
            // Only the "all document" key takes extra types, and a missing stored list (null)
            // skips this step. A type is skipped when its lower-cased name appears in
            // FileTypes.documentExtensions; any other type is queried with its name as stored.
            // Each extra type's files are appended as their own sorted block, so the merged list
            // is not sorted as a whole. Unlike loadRecentFiles, no path de-duplication happens
            // here.
            if ("all document".equals(mimeType) && types != null) {
                for (FileFilter type : types) {
                    if (!Arrays.asList(FileTypes.documentExtensions).contains(type.getName().toLowerCase())) {
                        documentFiles.addAll(MediaFiles.getFilesByExtension(context, type.getName(), order));
                    }
                }
            }
            List<Document> documents = new ArrayList<>();
            for (DocumentFile2 documentFile : documentFiles) {
                // The Long id is narrowed with intValue, so an id above Integer.MAX_VALUE wraps to
                // a different int.
                documents.add(new Document(
                                (documentFile.getId().intValue()),
                                documentFile.getName(),
                                documentFile.getPath(),
                                documentFile.getSize(),
                                documentFile.getDateModified(),
                                documentFile.getMimeType()
                        )
                );
            }
            emitter.onSuccess(documents);
        });
    }

    @SuppressLint("Range")
    public static PhotoBucket getPhotoBucket(Context context, String bucketId) {

        SortOption sortOption = FileUtils.getSortOption();

        // The sort chosen here decides the cover: LAST_MODIFIED with DESC makes the newest image
        // the cover, and name with ASC makes it the alphabetically first image. The bucket's date
        // is that cover's date.
        String defaultSortOrder = MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE";
        switch (sortOption.getSortField()) {
            case LAST_MODIFIED:
                defaultSortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
            case SIZE:
                defaultSortOrder = MediaStore.Files.FileColumns.SIZE;
                break;
        }

        String order = sortOption.getSortOrder() == SortOption.SortOrder.ASC ? defaultSortOrder + " ASC" : defaultSortOrder + " DESC";

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection =
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
        Cursor cursor =
                context.getContentResolver()
                        .query(uri, projection, MediaStore.Images.Media.BUCKET_ID + " =?", new String[]{bucketId}, order);
        PhotoBucket photoBucket = new PhotoBucket();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                {
                    String firstPhotoPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    String bucketName = cursor.getString(cursor.getColumnIndex(projection[1]));
                    long dataModify = cursor.getLong(cursor.getColumnIndex(projection[2]));
                    photoBucket.setBucketName(bucketName);
                    photoBucket.setBucketId(bucketId);
                    photoBucket.setCoverPath(firstPhotoPath);
                    // MediaStore dates are in seconds
                    photoBucket.setDateModified(dataModify * 1000);
                    // getCount counts every row the query matched, not the rows read. A folder of
                    // 12 images reports 12 even though only the first row is read.
                    photoBucket.setCount(cursor.getCount());
                    // Leaving after the first row means the remaining rows are only counted, never
                    // read.
                    break;
                }
            }
            cursor.close();
        }
        return photoBucket;
    }

    @SuppressLint("Range")
    public static VideoBucket getVideoBucket(Context context, String bucketId) {
        SortOption sortOption = FileUtils.getSortOption();

        String defaultSortOrder = MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE";
        switch (sortOption.getSortField()) {
            case LAST_MODIFIED:
                defaultSortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
            case SIZE:
                defaultSortOrder = MediaStore.Files.FileColumns.SIZE;
                break;
        }

        String order = sortOption.getSortOrder() == SortOption.SortOrder.ASC ? defaultSortOrder + " ASC" : defaultSortOrder + " DESC";

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection =
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED};
        Cursor cursor =
                context.getContentResolver()
                        .query(uri, projection, MediaStore.Video.Media.BUCKET_ID + " =?", new String[]{bucketId}, order);
        VideoBucket videoBucket = new VideoBucket();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                {
                    String firstVideoPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    String bucketName = cursor.getString(cursor.getColumnIndex(projection[1]));
                    long dataModify = cursor.getLong(cursor.getColumnIndex(projection[2]));
                    videoBucket.setCoverPath(firstVideoPath);
                    videoBucket.setBucketName(bucketName);
                    // MediaStore dates are in seconds
                    videoBucket.setDateModified(dataModify * 1000);
                    videoBucket.setBucketId(bucketId);
                    videoBucket.setCount(cursor.getCount());
                    break;
                }
            }
            cursor.close();
        }
        return videoBucket;
    }

    /**
     * Lists APK files from MediaFiles.getApkFiles in the shared sort order and pairs each file
     * with an icon.
     */
    public static Single<List<Apk>> loadApks(Context context) {
        return Single.create(emitter -> {
            SortOption sortOption = FileUtils.getSortOption();
            String defaultSortOrder = MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE";
            switch (sortOption.getSortField()) {
                case LAST_MODIFIED:
                    defaultSortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED;
                    break;
                case SIZE:
                    defaultSortOrder = MediaStore.Files.FileColumns.SIZE;
                    break;
            }

            String order = sortOption.getSortOrder() == SortOption.SortOrder.ASC ? defaultSortOrder + " ASC" : defaultSortOrder + " DESC";
            List<ApkFile> apkFiles = MediaFiles.getApkFiles(context, order);
            List<Apk> apks = new ArrayList<>();
            for (ApkFile apkFile : apkFiles) {
                // The app's folder icon is the fallback. It is loaded again for every file before
                // the archive's own icon is tried.
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_apk_folder);
                try {
                    // getPackageArchiveInfo returns null for an archive it cannot parse. The
                    // NullPointerException that follows, like any other failure in this block, is
                    // swallowed, so the fallback icon stays and the file is still listed.
                    PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkFile.getPath(), 0);
                    drawable = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
                } catch (Exception e) {

                }
                apks.add(new Apk(apkFile.getName(), apkFile.getPath(), drawable, apkFile.getSize()));
            }
            emitter.onSuccess(apks);
        });
    }

    /**
     * Wraps AppManager.listApps with the given filter in a Single. No sort option is applied here.
     */
    public static Single<List<AppManager.AppInfo>> loadApps(Context context, AppManager.AppFilter filter) {
        return Single.create(emitter -> {
            emitter.onSuccess(AppManager.listApps(context, filter));
        });
    }

    /**
     * Lists archives from MediaFiles.getZipFiles in the shared sort order as Compressed items
     * carrying name, path, size and date.
     */
    public static Single<List<Compressed>> loadCompressed(Context context) {
        return Single.create(emitter -> {
            SortOption sortOption = FileUtils.getSortOption();
            String defaultSortOrder = MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE";
            switch (sortOption.getSortField()) {
                case LAST_MODIFIED:
                    defaultSortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED;
                    break;
                case SIZE:
                    defaultSortOrder = MediaStore.Files.FileColumns.SIZE;
                    break;
            }

            String order = sortOption.getSortOrder() == SortOption.SortOrder.ASC ? defaultSortOrder + " ASC" : defaultSortOrder + " DESC";
            List<CompressedFile> compressedFiles = MediaFiles.getZipFiles(context, order);
            List<Compressed> documents = new ArrayList<>();
            for (CompressedFile compressedFile : compressedFiles) {
                documents.add(
                        new Compressed(compressedFile.getName(), compressedFile.getPath(),
                                compressedFile.getSize(), compressedFile.getDateModified())
                );
            }
            emitter.onSuccess(documents);
        });
    }

    @SuppressLint("Range")
    public static Single<List<Photo>> loadPhotos(Context context, String bucketId) {
        return Single.create(emitter -> {
            SortOption sortOption = FileUtils.getSortOption();
            String defaultSortOrder = MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE";
            switch (sortOption.getSortField()) {
                case LAST_MODIFIED:
                    defaultSortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED;
                    break;
                case SIZE:
                    defaultSortOrder = MediaStore.Files.FileColumns.SIZE;
                    break;
            }

            String order = sortOption.getSortOrder() == SortOption.SortOrder.ASC ? defaultSortOrder + " ASC" : defaultSortOrder + " DESC";

            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection =
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE};
            Cursor cursor =
                    context.getContentResolver()
                            .query(uri, projection, MediaStore.Images.Media.BUCKET_ID + " =?", new String[]{bucketId}, order);
            List<Photo> photoModels = new ArrayList<Photo>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String photoPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String type = cursor.getString(cursor.getColumnIndex(projection[2]));
                    // The date is read as text and stored without conversion, unlike the buckets
                    // and videos, which multiply it by 1000.
                    String date = cursor.getString(cursor.getColumnIndex(projection[3]));
                    String size = cursor.getString(cursor.getColumnIndex(projection[4]));

                    Photo photo = new Photo();
                    photo.setPath(photoPath);
                    photo.setMimeType(type);
                    photo.setName(name);
                    photo.setDate(date);
                    // The size column is parsed back to a long and then formatted, so the Photo
                    // carries display text rather than a byte count.
                    photo.setSize(FileUtils.formatSize(Long.parseLong(size)));
                    photoModels.add(photo);
                }
                cursor.close();
            }
            emitter.onSuccess(photoModels);
        });
    }

    @SuppressLint("Range")
    public static List<Photo> getPhotos(Context context, String bucketId) {
        SortOption sortOption = FileUtils.getSortOption();
        String defaultSortOrder = MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE";
        switch (sortOption.getSortField()) {
            case LAST_MODIFIED:
                defaultSortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
            case SIZE:
                defaultSortOrder = MediaStore.Files.FileColumns.SIZE;
                break;
        }

        String order = sortOption.getSortOrder() == SortOption.SortOrder.ASC ? defaultSortOrder + " ASC" : defaultSortOrder + " DESC";

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection =
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE};
        Cursor cursor =
                context.getContentResolver()
                        .query(uri, projection, MediaStore.Images.Media.BUCKET_ID + " =?", new String[]{bucketId}, order);
        List<Photo> photoModels = new ArrayList<Photo>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String photoPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                String type = cursor.getString(cursor.getColumnIndex(projection[2]));
                String date = cursor.getString(cursor.getColumnIndex(projection[3]));
                String size = cursor.getString(cursor.getColumnIndex(projection[4]));

                Photo photo = new Photo();
                photo.setPath(photoPath);
                photo.setMimeType(type);
                photo.setName(name);
                photo.setDate(date);
                photo.setSize(FileUtils.formatSize(Long.parseLong(size)));
                photoModels.add(photo);
            }
            cursor.close();
        }
        return photoModels;
    }

    /**
     * Fetches recent files for the given type key within the stored day limit and maps them to
     * RecentFile. For the key "all" it also merges in files of user-added recent types. Any
     * Throwable is printed and passed to tryOnError, which delivers it only while the subscriber
     * is still attached, instead of sending it to RxJava's global error handler.
     */
    public static Single<List<RecentFile>> loadRecentFiles(Context context, String mimeType) {
        return Single.create(emitter -> {
            try {
                SortOption sortOption = FileUtils.getSortOption();
                String defaultSortOrder = MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE";
                switch (sortOption.getSortField()) {
                    case LAST_MODIFIED:
                        defaultSortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED;
                        break;
                    case SIZE:
                        defaultSortOrder = MediaStore.Files.FileColumns.SIZE;
                        break;
                }

                String order = sortOption.getSortOrder() == SortOption.SortOrder.ASC ? defaultSortOrder + " ASC" : defaultSortOrder + " DESC";

                // The day window comes from StoragePrefs under "recent day limit" and defaults to
                // 5 when unset. The same window applies to the extra types.
                int days = StoragePrefs.getInt("recent day limit", 5);
                List<RecentFile2> recentFile2s = new ArrayList<>(MediaFiles.getRecentFiles(context, days, mimeType, order));
                // The tabs of the types added through "Add type" filter this list too: their files
                // join it, each once.
                List<FileCategory> types = new Gson().fromJson(StoragePrefs.getRecentFileTypesJson(), new TypeToken<List<FileCategory>>() {}.getType());
                if ("all".equals(mimeType) && types != null) {
                    // The set is seeded with the base list's paths. paths.add returns false for a
                    // repeat, so each path appears once. Example: a base list [/a, /b] and an
                    // added type yielding [/b, /c] append only /c.
                    Set<String> paths = new HashSet<>();
                    for (RecentFile2 file : recentFile2s) paths.add(file.getPath());
                    for (FileCategory type : types) {
                        // Only categories tagged RECENT_FILE contribute; other entries stored in
                        // the same JSON are ignored.
                        if (type.getType() != FileCategory.CategoryType.RECENT_FILE) continue;
                        for (RecentFile2 file : MediaFiles.getRecentFiles(context, days, type.getName(), order)) {
                            if (paths.add(file.getPath())) recentFile2s.add(file);
                        }
                    }
                }
                List<RecentFile> recentFiles = new ArrayList<>();
                for (RecentFile2 recentFile2 : recentFile2s) {
                    // Ids are narrowed to int here as in loadDocuments, with the same wrap above
                    // Integer.MAX_VALUE.
                    recentFiles.add(
                            new RecentFile(
                                    recentFile2.getId().intValue(),
                                    recentFile2.getName(),
                                    recentFile2.getPath(),
                                    recentFile2.getSize(),
                                    recentFile2.getDateModified(),
                                    recentFile2.getMimeType()
                            )
                    );
                }
                emitter.onSuccess(recentFiles);
            } catch (Throwable e) {
                e.printStackTrace();
                emitter.tryOnError(e);
            }
        });
    }

    /**
     * Returns, on the calling thread, what FileUtilsKt.computeTotalSize reports for the downloads
     * directory path supplied by MediaFiles.Paths.
     */
    public static Long getStorageSize() {
        String s = MediaFiles.Paths.INSTANCE.getDownloadsPath();

        // requireNonNull throws NullPointerException when no downloads path is available, before
        // any File is built.
        Objects.requireNonNull(s);
        String absolutePath = (String) s;
        return FileUtilsKt.computeTotalSize(new File(absolutePath));
    }

    @SuppressLint("Range")
    public static Single<List<Video>> loadVideos(Context context, String bucketId) {
        return Single.create(emitter -> {
            SortOption sortOption = FileUtils.getSortOption();

            String defaultSortOrder = MediaStore.Files.FileColumns.DISPLAY_NAME + " COLLATE NOCASE";
            switch (sortOption.getSortField()) {
                case LAST_MODIFIED:
                    defaultSortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED;
                    break;
                case SIZE:
                    defaultSortOrder = MediaStore.Files.FileColumns.SIZE;
                    break;
            }

            String order = sortOption.getSortOrder() == SortOption.SortOrder.ASC ? defaultSortOrder + " ASC" : defaultSortOrder + " DESC";

            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection =
                    new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_MODIFIED};
            Cursor cursor =
                    context.getContentResolver()
                            .query(uri, projection, MediaStore.Video.Media.BUCKET_ID + " =?", new String[]{bucketId}, order);
            List<Video> videoModels = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String videoPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String duration = cursor.getString(cursor.getColumnIndex(projection[2]));
                    String mineType = cursor.getString(cursor.getColumnIndex(projection[3]));
                    String resolution = cursor.getString(cursor.getColumnIndex(projection[4]));
                    int id = cursor.getInt(cursor.getColumnIndex(projection[5]));
                    Long size = cursor.getLong(cursor.getColumnIndex(projection[6]));
                    Long date = cursor.getLong(cursor.getColumnIndex(projection[7]));
                    // The item URI is the video collection URI with the row's _ID appended as a
                    // path segment. Example: id 42 gives the collection URI followed by "/42".
                    Uri videoUri =
                            Uri.withAppendedPath(uri, (String.valueOf(id)));

                    Video video = new Video();
                    video.setId(id);
                    video.setPath(videoPath);
                    // MediaStore dates are in seconds
                    video.setDateModified(date * 1000);
                    video.setUri(videoUri.toString());
                    video.setDuration(duration);
                    // The size stays a plain byte count in text, so 1048576 stays "1048576",
                    // whereas photos get a formatted size.
                    video.setSize(size.toString());
                    video.setResolution(resolution);
                    video.setMimeType(mineType);
                    video.setName(name);

                    videoModels.add(video);
                }
                cursor.close();
            }
            emitter.onSuccess(videoModels);
        });
    }

}
