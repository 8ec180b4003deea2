/*
 * Wraps one Drive client in a process-wide singleton that copies, creates folders, deletes,
 * downloads, renames, uploads, shares and lists Drive files. Most public async methods submit the
 * matching private blocking method to a new single-thread executor through Tasks.call, so the
 * returned Task completes with that method's result or exception. downloadFileAsync instead hands
 * a DriveCallableTask to such an executor. initInstance must run before getInstance returns a
 * non-null object, and clearInstance drops it so the next initInstance can bind a different
 * client. Transfers share state with other calls: the open download stream sits in a field that
 * close() can shut, and a volatile flag set by cancelUpload() is read inside the upload progress
 * listener.
 */
package com.cloud.filecloudmanager.cloud.googleDrive;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cloud.filecloudmanager.listener.SingleCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.Permission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class DriveFileManager {
    /**
     * The Google-native document, presentation and spreadsheet types are the ones getExtension and
     * getExportMimeType map to Office formats; the folder type marks folders created by
     * createFolder.
     */
    public static String mimeTypeDocument = "application/vnd.google-apps.document";
    public static String mimeTypeFolder = "application/vnd.google-apps.folder";
    public static String mimeTypePresentation = "application/vnd.google-apps.presentation";
    public static String mimeTypeSpreadsheet = "application/vnd.google-apps.spreadsheet";
    public static String mimeTypeHtml = "text/html";
    public static String mimeTypeText = "text/plain";
    public static String mimeTypeOpenDocument = "application/vnd.oasis.opendocument.text";
    public static String mimeTypeDocx = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static String mimeTypePdf = "application/pdf";

    public static String mimeTypeXlsx = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static String mimeTypePptx = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    private static DriveFileManager instance;
    private final Drive driveService;
    /**
     * Stream of the download currently writing, or null; set and cleared by downloadToFile and
     * closed early by close().
     */
    private OutputStream outputStream;
    /**
     * Written by cancelUpload on the caller's thread and read by the listener on the executor
     * thread, so volatile makes the write visible there.
     */
    private volatile boolean uploadCancelled;
    private DriveFileManager(Drive service) {
        driveService = service;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Gives the suffix matching the format chosen by getExportMimeType, e.g. a Google spreadsheet
     * gives ".xlsx". Folders and every non-native type give "", as does a null file.
     */
    public static String getExtension(com.google.api.services.drive.model.File file) {
        if (file == null) return "";
        if (file.getMimeType().equals(mimeTypeDocument)) {
            return ".docx";
        } else if (file.getMimeType().equals(mimeTypePresentation)) {
            return ".pptx";
        } else if (file.getMimeType().equals(mimeTypeSpreadsheet)) {
            return ".xlsx";
        }
        else {
            return "";
        }
    }

    /**
     * Returns null until initInstance has run, and again after clearInstance.
     */
    public static DriveFileManager getInstance() {
        return instance;
    }

    /**
     * An empty result is what makes downloadToFile fetch raw media instead of exporting.
     */
    public static String getExportMimeType(com.google.api.services.drive.model.File file) {
        if (file == null) return "";
        if (file.getMimeType().equals(mimeTypeDocument)) {
            return mimeTypeDocx;
        } else if (file.getMimeType().equals(mimeTypePresentation)) {
            return mimeTypePptx;
        } else if (file.getMimeType().equals(mimeTypeSpreadsheet)) {
            return mimeTypeXlsx;
        }
        else {
            return "";
        }
    }

    /**
     * Keys match exactly and case-sensitively, so "word" gives the docx type while "Word", null or
     * "" all give "".
     */
    public static String getMimeTypeByName(String name) {
        if (TextUtils.isEmpty(name)) return "";
        if (name.equals("excel")) {
            return mimeTypeXlsx;
        } else if (name.equals("powerpoint")) {
            return mimeTypePptx;
        } else if (name.equals("word")) {
            return mimeTypeDocx;
        } else if (name.equals("pdf")) {
            return mimeTypePdf;
        } else if (name.equals("html")) {
            return mimeTypeHtml;
        } else if (name.equals("text")) {
            return mimeTypeText;
        }
        else {
            return "";
        }
    }

    /**
     * A later call with a different Drive keeps the first client; clearInstance must run first to
     * switch clients.
     */
    public static DriveFileManager initInstance(Drive driveService) {
        if (instance == null) {
            instance = new DriveFileManager(driveService);
        }
        return instance;
    }

    /**
     * Reads the source's metadata first, one extra request, to give the copy the same MIME type. A
     * null folderId places the copy in "root". The executed request is returned, and the copied
     * file's metadata from execute() is not kept.
     */
    private Drive.Files.Copy copyFile(String folderId, String fileId, String name) throws Exception {
        List<String> parents;
        if (folderId == null) parents = Collections.singletonList("root");
        else parents = Collections.singletonList(folderId);
        com.google.api.services.drive.model.File oldFile = driveService.files().get(fileId).execute();
        com.google.api.services.drive.model.File newFile =
                new com.google.api.services.drive.model.File().setParents(parents).setMimeType(oldFile.getMimeType())
                        .setName(name);
        Drive.Files.Copy request = driveService.files().copy(fileId, newFile);
        request.execute();
        return request;
    }

    /**
     * A null parent puts the new folder in "root"; the returned metadata carries the new folder's
     * id.
     */
    private com.google.api.services.drive.model.File createFolder(String parentFolderId, String folderName) throws Exception {
        List<String> parents;
        if (parentFolderId == null) parents = Collections.singletonList("root");
        else parents = Collections.singletonList(parentFolderId);
        com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File()
                .setParents(parents)
                .setMimeType(mimeTypeFolder)
                .setName(folderName);

        com.google.api.services.drive.model.File file = driveService.files().create(fileMetadata).execute();

        if (file == null) {
            throw new IOException("Null result when requesting file creation.");
        }
        return file;
    }

    /**
     * Deletes the Drive file fileId and returns the executed request rather than any file data.
     */
    private Drive.Files.Delete getFile(String fileId) throws Exception {
        Drive.Files.Delete request = driveService.files().delete(fileId);
        request.execute();
        return request;
    }

    /**
     * Writes through a stream that is also held in the shared outputStream field, so close() can
     * release it; the stream is closed before return. Google-native types are exported, and all
     * others are fetched as media. Progress is scaled to 0..100, e.g. a fraction of 0.25 reports
     * 25.0.
     */
    private Void downloadToFile(File file, com.google.api.services.drive.model.File driveFile, SingleCallback<Double> callback) throws Exception {
        OutputStream stream = new FileOutputStream(file);
        outputStream = stream;
        try {
            // Three Google-native types are exported to Office formats; any other type yields ""
            // and goes to the media branch.
            String mimeType = getExportMimeType(driveFile);
            if (!TextUtils.isEmpty(mimeType)) {
                Drive.Files.Export request = driveService.files().export(driveFile.getId(), mimeType);
                request.getMediaHttpDownloader().setProgressListener((mediaHttpDownloader) -> {
                    switch (mediaHttpDownloader.getDownloadState()) {
                        case MEDIA_IN_PROGRESS:
                            if (callback != null)
                                callback.onResult(mediaHttpDownloader.getProgress() * 100);
                            break;
                        case MEDIA_COMPLETE:
                            break;
                    }
                }).setChunkSize(1000000);
                request.executeMediaAndDownloadTo(stream);
            } else {
                Drive.Files.Get request = driveService.files().get(driveFile.getId());
                request.getMediaHttpDownloader().setProgressListener((mediaHttpDownloader) -> {
                    switch (mediaHttpDownloader.getDownloadState()) {
                        case MEDIA_IN_PROGRESS:
                            if (callback != null)
                                callback.onResult(mediaHttpDownloader.getProgress() * 100);
                            break;
                        case MEDIA_COMPLETE:
                            break;
                    }
                }).setChunkSize(1000000);
                request.executeMediaAndDownloadTo(stream);
            }
        } finally {
            // Only cleared if the field still holds this stream, so a later download that replaced
            // it keeps its own reference for close().
            if (outputStream == stream) outputStream = null;
            stream.close();
        }
        return null;
    }

    /**
     * The metadata carries only the name, so the update changes the name and leaves the file's
     * other fields as they are.
     */
    private Drive.Files.Update renameFile(String newName, com.google.api.services.drive.model.File oldFile) throws Exception {
        com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
        fileMetadata.setName(newName);

        Drive.Files.Update request = driveService.files().update(oldFile.getId(), fileMetadata);
        request.execute();
        return request;
    }

    /**
     * The Drive name is the local file's name, and mimeType labels both the metadata and the
     * uploaded bytes. A null parentId uploads into "root".
     */
    private com.google.api.services.drive.model.File uploadFile(String parentId, String mimeType,
                                                                File fileContent, SingleCallback<Double> callback) throws Exception {
        List<String> parents;
        if (parentId == null) parents = Collections.singletonList("root");
        else parents = Collections.singletonList(parentId);
        com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File()
                .setParents(parents)
                .setMimeType(mimeType)
                .setName(fileContent.getName());

        FileContent mediaContent = new FileContent(mimeType, fileContent);
        AbstractGoogleClientRequest request = driveService.files().create(fileMetadata, mediaContent);
        // Reset before each upload so an earlier cancelUpload() does not abort this one.
        uploadCancelled = false;
        request.getMediaHttpUploader().setProgressListener((mediaHttpUploader) -> {
            // The exception leaves the listener, ends execute(), and fails the Task from
            // uploadFileAsync.
            if (uploadCancelled) throw new IOException("Upload cancelled");
            switch (mediaHttpUploader.getUploadState()) {
                case MEDIA_IN_PROGRESS:
                    if (callback != null)
                        callback.onResult(mediaHttpUploader.getProgress() * 100);
                    break;
                case MEDIA_COMPLETE:
                    break;
            }
        }).setChunkSize(512 * 1024);
        // The raw request type returns Object, hence the cast to the created file's metadata.
        return (com.google.api.services.drive.model.File) request.execute();
    }

    public Task<Drive.Files.Update> renameFileAsync(com.google.api.services.drive.model.File oldFile, String newName) {
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            return renameFile(newName, oldFile);
        });
    }

    /**
     * Gives "anyone" the "reader" permission on fileId. An IOException is only printed,
     * never passed to the caller.
     */
    public void shareFile(String fileId) {

        Permission newPermission = new Permission().setType("anyone").setRole("reader");

        try {
            // Runs on the caller's thread, unlike the methods that return a Task.
            driveService.permissions().create(fileId, newPermission).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * A null folderId uploads into "root"; callback receives percentages as in downloadToFile.
     */
    public Task<com.google.api.services.drive.model.File> uploadFileAsync(File fileContent,
                                                                          String mimeType,
                                                                          @Nullable String folderId,
                                                                          SingleCallback<Double> callback) {
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            return uploadFile(folderId, mimeType, fileContent, callback);
        });
    }

    /** Stops the running upload at its next chunk. */
    public void cancelUpload() {
        uploadCancelled = true;
    }

    /**
     * Closing the stream mid-download makes its next write fail, so the download Task ends with
     * that IOException. The field is reset only when close succeeds.
     */
    public void close() {
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * oldFile is the source file's id, and a null folderId puts the copy in "root".
     */
    public Task<Drive.Files.Copy> copyFileAsync(String oldFile, String newName,
                                                @Nullable String folderId) {

        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            return copyFile(folderId, oldFile, newName);

        });
    }

    /**
     * Deletes fileId on a background thread; the Task holds the executed request.
     */
    public Task<Drive.Files.Delete> getFileAsync(String fileId) {
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            return getFile(fileId);
        });
    }

    public Task<Void> downloadFileAsync(File downloadFile, com.google.api.services.drive.model.File driveFile,
                                        SingleCallback<Double> callback) {
        return Tasks.call(Executors.newSingleThreadExecutor(), new DriveCallableTask(this, downloadFile, driveFile, callback));
    }

    public Task<com.google.api.services.drive.model.File> createFolderAsync(String folderName, @Nullable String parentId) {
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            return createFolder(parentId, folderName);
        });
    }

    /**
     * Blocks the calling thread and pages through results until no next-page token remains. For
     * example, pages returning tokens "a", "b", then none take three requests. A null folder lists
     * "root"; trashed files are excluded. Only the named fields are fetched, so other fields such
     * as modifiedTime stay null.
     */
    public List<com.google.api.services.drive.model.File> listFiles(@Nullable com.google.api.services.drive.model.File currentFolder) {
        List<com.google.api.services.drive.model.File> result = new ArrayList<>();

        try {
            Drive.Files.List fileList = driveService.files().list();
            String queryString = String.format(
                    "'%s' in parents and trashed=false",
                    currentFolder == null ? "root" : currentFolder.getId()
            );
            fileList.setQ(queryString);
            fileList.setFields("nextPageToken, files(id, name, createdTime, mimeType, size, thumbnailLink, webViewLink)");
            do {
                FileList files = fileList
                        .execute();

                result.addAll(files.getFiles());
                fileList.setPageToken(files.getNextPageToken());
            } while (!TextUtils.isEmpty(fileList.getPageToken()));
        } catch (IOException e) {
            // On IOException the files gathered from pages already read are still returned, so the
            // list can be partial.
            System.out.println("An error occurred: " + e);
        }

        return result;
    }

    /**
     * Runs the download on the calling thread and lets any failure, checked or not, pass out
     * unwrapped.
     */
    public Void downloadToFileSync(File downloadFile,
                                   com.google.api.services.drive.model.File driveFile,
                                   SingleCallback callback) {
        try {
            return downloadToFile(downloadFile, driveFile, callback);
        } catch (Throwable e) {
            // rethrowUnchecked never returns; the throw here is never reached and exists only to
            // end the statement.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at run time, so the cast does nothing and the original Throwable is thrown
        // unchanged.
        throw (T) thrown;
    }

}
