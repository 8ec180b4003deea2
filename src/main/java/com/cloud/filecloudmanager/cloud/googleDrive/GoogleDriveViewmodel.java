/*
 * Holds Google Drive browsing state for the UI: the current folder listing, a loading flag, and
 * the download and upload queues with their progress flags. Listings and share links run as RxJava
 * Singles on the io scheduler and are delivered on the main thread. File operations go through
 * DriveFileManager task listeners that edit lstFiles in place and republish it. Downloads and
 * uploads are handled one at a time: each new request is queued, and the finish handlers start the
 * next queued item. A NotificationEvent from the EventBus cancels whatever transfer is running,
 * and onCleared unregisters from the bus and disposes pending subscriptions.
 */
package com.cloud.filecloudmanager.cloud.googleDrive;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.cloud.filecloudmanager.R;
import com.cloud.filecloudmanager.cloud.BaseViewModel;
import com.cloud.filecloudmanager.cloud.ClipboardMode;
import com.cloud.filecloudmanager.listener.ActionObserver;
import com.cloud.filecloudmanager.listener.EventBus;
import com.cloud.filecloudmanager.listener.SingleCallback;
import com.cloud.filecloudmanager.listener.eventModel.NotificationEvent;
import com.cloud.filecloudmanager.listener.eventModel.TextEvent;
import com.cloud.filecloudmanager.utlis.DownloadNotifier;
import com.cloud.filecloudmanager.utlis.FileUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.velvatra.entities.file.FileTypes;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class GoogleDriveViewmodel extends BaseViewModel implements ActionObserver {
    private Application application;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    public MutableLiveData<List<com.google.api.services.drive.model.File>> lstFiles = new MutableLiveData<>();
    /**
     * Pending downloads; the head is the next one started after a transfer finishes.
     */
    public List<com.google.api.services.drive.model.File> fileDownload = new ArrayList<>();
    /**
     * Local paths waiting to be uploaded; uploadFile always takes the head.
     */
    public List<String> fileUpload = new ArrayList<>();
    public MutableLiveData<Boolean> isDownloading = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isUploading = new MutableLiveData<>(false);
    private DriveFileManager driveServiceHelper;
    /**
     * Collects the listing and share-link subscriptions so that onCleared can dispose of them
     * together.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * Together with action, this is the clipboard state pasteFile works from: the file to copy or
     * move, and whether it is a Copy or a Cut.
     */
    public MutableLiveData<com.google.api.services.drive.model.File> fileSelect = new MutableLiveData<>();
    public ClipboardMode action = ClipboardMode.None;


    public GoogleDriveViewmodel(@NonNull Application application) {
        super(application);
        this.application = application;
        driveServiceHelper = DriveFileManager.getInstance();
        EventBus.getInstance().register(this);
    }

    /**
     * Removal compares by reference, so only the exact object passed to downloadFile is dropped
     * from the queue. After the flag is cleared, the next queued file starts; otherwise the queue
     * stays idle.
     */
    private void checkDownloadFinish(com.google.api.services.drive.model.File driveFile) {
        for (int i = fileDownload.size() - 1; i >= 0; i--) {
            if (fileDownload.get(i) == driveFile) {
                fileDownload.remove(i);
            }
        }

        // setValue has to run on the main thread, as MutableLiveData requires.
        isDownloading.setValue(false);

        if (!fileDownload.isEmpty()) {
            downloadFile(fileDownload.get(0));
        }
    }

    /**
     * Every queued path equal to pathFile is removed, duplicates included. Any remaining path is
     * then uploaded into the same folderid, even if it was queued for another folder.
     */
    private void checkUploadFinish(String folderid, String pathFile) {
        for (int i = fileUpload.size() - 1; i >= 0; i--) {
            if (fileUpload.get(i).equals(pathFile)) {
                fileUpload.remove(i);
            }
        }

        isUploading.setValue(false);

        if (!fileUpload.isEmpty()) {
            uploadFile(folderid);
        }
    }


    private Single<List<com.google.api.services.drive.model.File>> getFileByFolder(com.google.api.services.drive.model.File driveFile) {
        return Single.create(emitter -> {
            List<com.google.api.services.drive.model.File> result = new ArrayList<>();
            for (com.google.api.services.drive.model.File aFile : driveServiceHelper.listFiles(driveFile)) {
                result.add(aFile);
            }
            // folders first
            Collections.sort(result, (o1, o2) -> {
                boolean isFolder1 = FileUtils.getFileTypeByMime(o1.getMimeType()).equals("folder");
                return Boolean.compare(FileUtils.getFileTypeByMime(o2.getMimeType()).equals("folder"), isFolder1);
            });
            emitter.onSuccess(result);
        });
    }


    /**
     * filePaste is passed through as the third argument of copyFileAsync, which pasteFile fills
     * with the destination's id. The callback gets true or false, and the loading flag is cleared
     * on both paths.
     */
    public void copyFile(String fileid, String name, @Nullable String filePaste, SingleCallback<Boolean> callback) {
        isLoading.postValue(true);
        driveServiceHelper.copyFileAsync(fileid, name, filePaste)
                .addOnSuccessListener(aVoid -> {
                    isLoading.postValue(false);
                    if (callback != null) callback.onResult(true);
                })
                .addOnFailureListener(e -> {
                    isLoading.postValue(false);
                    if (callback != null) callback.onResult(false);
                });
    }


    /**
     * A null driveFile sends a null parent id. On success the new folder is put at the top of the
     * current listing, so a listing must already have been loaded.
     */
    public void createSubFolder(com.google.api.services.drive.model.File driveFile, String name) {
        isLoading.postValue(true);
        driveServiceHelper.createFolderAsync(name, driveFile == null ? null : driveFile.getId())
                .addOnSuccessListener(aVoid -> {
                    if (aVoid != null) {
                        List<com.google.api.services.drive.model.File> list = lstFiles.getValue();
                        list.add(0, aVoid);
                        lstFiles.setValue(list);
                    }
                    isLoading.postValue(false);
                })
                .addOnFailureListener(e -> {
                    isLoading.postValue(false);
                });
    }

    /**
     * On success, the first entry found from the end of the list whose id equals filePath is
     * removed locally, and the callback gets true. On failure the list is left as it is and the
     * callback gets false.
     */
    public void deleteFile(String filePath, SingleCallback<Boolean> callback) {
        isLoading.postValue(true);
        driveServiceHelper.getFileAsync(filePath)
                .addOnSuccessListener(aVoid -> {
                    List<com.google.api.services.drive.model.File> list = lstFiles.getValue();
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getId().equals(filePath)) {
                            list.remove(i);
                            break;
                        }
                    }

                    lstFiles.setValue(list);
                    isLoading.postValue(false);

                    if (callback != null) callback.onResult(true);
                })
                .addOnFailureListener(e -> {
                    isLoading.postValue(false);
                    if (callback != null) callback.onResult(false);
                });
    }

    /**
     * The target is the app folder under the public Downloads directory. The name is the Drive
     * name plus the extension from getExtension, reduced to its last path part by
     * FilenameUtils.getName.
     */
    public void downloadFile(final com.google.api.services.drive.model.File driveFile) {
        File dir = new File(Environment.getExternalStorageDirectory() +
                File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + application.getString(R.string.folder_save));
        File file = new File(dir, FilenameUtils.getName(driveFile.getName() + DriveFileManager.getExtension(driveFile)));
        // A name that resolves outside dir is reported as a failure and never queued.
        if (!isInsideDir(dir, file)) {
            DownloadNotifier.getInstance(getApplication()).showFailure(true, driveFile.getName());
            return;
        }
        if (!dir.exists()) dir.mkdirs();
        // The file is queued before the busy check, so a request made during another download
        // waits its turn instead of being dropped.
        if (!fileDownload.contains(driveFile)) fileDownload.add(driveFile);
        if (isDownloading()) {
            return;
        }
        isDownloading.setValue(true);
        DownloadNotifier.getInstance(getApplication()).showProgress(true, 0, driveFile.getName());

        // The progress callback updates the notification with the value passed in. Success and
        // failure both go through checkDownloadFinish, so the queue keeps moving after an error.
        driveServiceHelper.downloadFileAsync(file, driveFile, off -> {
                    DownloadNotifier.getInstance(getApplication()).showProgress(true, off.intValue(), driveFile.getName());
                })
                .addOnSuccessListener(aVoid -> {
                    // Broadcasts the saved file's path on the EventBus.
                    EventBus.getInstance().dispatch(new TextEvent(file.getPath()));
                    DownloadNotifier.getInstance(getApplication()).showProgress(true, 100, driveFile.getName());

                    checkDownloadFinish(driveFile);

                })
                .addOnFailureListener(e -> {
                    DownloadNotifier.getInstance(getApplication()).showFailure(true, driveFile.getName());
                    checkDownloadFinish(driveFile);
                });
    }


    /**
     * The separator is appended so that a sibling sharing the prefix does not match. For example,
     * with dir /s/Download/App, the path /s/Download/App/a.pdf passes but /s/Download/AppX/a.pdf
     * fails. An IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * doFinally clears the loading flag after both success and error. An error is only printed,
     * and lstFiles keeps its previous value.
     */
    public void getListFile(com.google.api.services.drive.model.File driveFile) {
        compositeDisposable.add(getFileByFolder(driveFile)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(aList -> {
                    lstFiles.setValue(aList);
                }, Throwable::printStackTrace));
    }

    public void getShareLink(com.google.api.services.drive.model.File driveFile) {
        compositeDisposable.add(Single.create(emitter -> {
                    driveServiceHelper.shareFile(driveFile.getId());
                    // getWebViewLink() is read after shareFile returns. An empty value shows no toast and
                    // copies nothing.
                    emitter.onSuccess(driveFile.getWebViewLink());
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(url -> {
                    if (!TextUtils.isEmpty(url.toString())) {
                        Toast.makeText(application, application.getString(R.string.link_coppied), Toast.LENGTH_SHORT).show();
                        FileUtils.copyToClipboard(application, url.toString());
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Treats a null LiveData value as not downloading.
     */
    public boolean isDownloading() {
        if (isDownloading.getValue() == null) {
            return false;
        }
        return isDownloading.getValue();
    }

    public boolean isUploading() {
        if (isUploading.getValue() == null) {
            return false;
        }
        return isUploading.getValue();
    }

    /**
     * Signs out and revokes Google access, then drops the shared DriveFileManager instance.
     */
    public void logout() {
        GoogleSignInClient client = GoogleSignIn.getClient(getApplication(), GoogleSignInOptions.DEFAULT_SIGN_IN);
        client.signOut();
        client.revokeAccess();
        DriveFileManager.clearInstance();
    }

    @Override
    public void notifyAction(Object event) {
        if (event instanceof NotificationEvent) {
            // Each active transfer direction is stopped on its own: close() for downloads,
            // cancelUpload() for uploads.
            if (isDownloading()) driveServiceHelper.close();
            if (isUploading()) driveServiceHelper.cancelUpload();
        }
    }


    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
        EventBus.getInstance().unregister(this);
        super.onCleared();
    }


    /**
     * Copies fileSelect into driveFile's folder. fileSelect must hold a value before this is
     * called.
     */
    public void pasteFile(com.google.api.services.drive.model.File driveFile, SingleCallback<Boolean> callback) {
        isLoading.postValue(true);

        driveServiceHelper.copyFileAsync(fileSelect.getValue().getId(), fileSelect.getValue().getName(), driveFile.getId())
                .addOnSuccessListener(aVoid -> {
                    if (action == ClipboardMode.Copy) {

                        if (callback != null) callback.onResult(true);

                    } else if (action == ClipboardMode.Cut) {
                        // For a Cut, the source is deleted after a 300 ms delay on a Handler bound
                        // to the calling thread's looper. The callback then gets the result of the
                        // delete rather than of the copy.
                        new Handler().postDelayed(() -> {
                            deleteFile(fileSelect.getValue().getId(), aBoolean -> {
                                if (callback != null) callback.onResult(aBoolean);
                            });

                        }, 300);
                    }
                })
                .addOnFailureListener(e -> {
                    if (callback != null) callback.onResult(false);
                });
    }

    /**
     * On success the matching entry's name is changed on the cached object itself, and the same
     * list is republished.
     */
    public void renameFile(com.google.api.services.drive.model.File driveFile, String name, SingleCallback<Boolean> callback) {
        isLoading.postValue(true);
        driveServiceHelper.renameFileAsync(driveFile, name)
                .addOnSuccessListener(aVoid -> {
                    List<com.google.api.services.drive.model.File> list = lstFiles.getValue();
                    for (com.google.api.services.drive.model.File aFile : list) {
                        if (aFile.getId().equals(driveFile.getId())) {
                            aFile.setName(name);
                            break;
                        }
                    }

                    lstFiles.setValue(list);
                    isLoading.postValue(false);
                    if (callback != null) callback.onResult(true);
                })
                .addOnFailureListener(e -> {
                    isLoading.postValue(false);
                    if (callback != null) callback.onResult(false);
                });
    }


    /**
     * The head of fileUpload is uploaded into folderFileId. If an upload is already running, this
     * returns and checkUploadFinish picks up the queued path later.
     */
    public void uploadFile(String folderFileId) {
        if (fileUpload.isEmpty()) return;
        String pathFile = fileUpload.get(0);
        if (!fileUpload.contains(pathFile)) fileUpload.add(pathFile);

        if (isUploading()) {
            return;
        }
        isUploading.setValue(true);
        fileUpload.add(pathFile);

        File file = new File(pathFile);
        // The name's category word, e.g. "report.pdf" gives "pdf", mapped by getMimeTypeByName.
        String mimeType = FileTypes.getTypeCategory(file.getName());

        DownloadNotifier.getInstance(getApplication()).showProgress(false, 0, file.getName());

        // The Drive MIME type is looked up from the category word, not from the file's extension
        // directly.
        driveServiceHelper.uploadFileAsync(file, DriveFileManager.getMimeTypeByName(mimeType), folderFileId, progress -> {
                    DownloadNotifier.getInstance(getApplication()).showProgress(false, progress.intValue(), file.getName());

                })
                .addOnSuccessListener(aVoid -> {

                    DownloadNotifier.getInstance(getApplication()).showProgress(false, 100, file.getName());
                    // The queue is updated before the uploaded file is put at the top of the
                    // visible listing.
                    checkUploadFinish(folderFileId, pathFile);

                    List<com.google.api.services.drive.model.File> list = lstFiles.getValue();
                    list.add(0, aVoid);
                    lstFiles.setValue(list);

                })
                .addOnFailureListener(e -> {
                    DownloadNotifier.getInstance(getApplication()).showFailure(false, file.getName());
                    checkUploadFinish(folderFileId, pathFile);
                });
    }


}
