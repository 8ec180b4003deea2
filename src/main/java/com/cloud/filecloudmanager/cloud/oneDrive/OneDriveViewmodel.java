/*
 * Backs a OneDrive browser screen by calling Microsoft Graph. It lists folder children into
 * lstFiles and creates, renames, deletes, copies, moves and shares items, raising isLoading around
 * most requests. Downloads run one at a time from the fileDownload queue: downloadFile fetches
 * content, writeFile copies it through getProgressDownload, and checkDownloadFinish starts the
 * next item. Uploads follow uploadFile, createSessionUpload, readFile with getProgressUpload, the
 * byte upload, then checkUploadFinish for the next path. notifyAction cancels a running transfer
 * through the shared streamDownload and forceCloseUpload fields. The constructor fetches the root
 * item that pasteFile needs and registers with EventBus, and onCleared unregisters it.
 */
package com.cloud.filecloudmanager.cloud.oneDrive;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cloud.filecloudmanager.R;
import com.cloud.filecloudmanager.cloud.BaseViewModel;
import com.cloud.filecloudmanager.cloud.ClipboardMode;
import com.cloud.filecloudmanager.cloud.oneDrive.api.ApiServiceFactory;
import com.cloud.filecloudmanager.cloud.oneDrive.api.OneDriveApi;
import com.cloud.filecloudmanager.cloud.oneDrive.api.model.DriveItem;
import com.cloud.filecloudmanager.cloud.oneDrive.api.request.CopyItemRequest;
import com.cloud.filecloudmanager.cloud.oneDrive.api.request.FolderCreateRequest;
import com.cloud.filecloudmanager.cloud.oneDrive.api.request.MoveItemRequest;
import com.cloud.filecloudmanager.cloud.oneDrive.api.request.RenameItemRequest;
import com.cloud.filecloudmanager.cloud.oneDrive.api.request.SharingLinkRequest;
import com.cloud.filecloudmanager.cloud.oneDrive.api.response.BaseResponse;
import com.cloud.filecloudmanager.cloud.oneDrive.api.response.DriveItemResponse;
import com.cloud.filecloudmanager.listener.ActionObserver;
import com.cloud.filecloudmanager.listener.EventBus;
import com.cloud.filecloudmanager.listener.SingleCallback;
import com.cloud.filecloudmanager.listener.eventModel.NotificationEvent;
import com.cloud.filecloudmanager.listener.eventModel.TextEvent;
import com.cloud.filecloudmanager.utlis.DownloadNotifier;
import com.cloud.filecloudmanager.utlis.FileUtils;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.io.FilenameUtils;

/**
 * Implements ActionObserver so that a NotificationEvent dispatched on EventBus reaches
 * notifyAction and can stop the transfer in progress.
 */
public class OneDriveViewmodel extends BaseViewModel implements ActionObserver {

    /**
     * Base URL for every Graph call here; readFile sends the file bytes through a different base
     * URL.
     */
    private static final String URL_GRAPH_ONE_DRIVE = "https://graph.microsoft.com/v1.0/";

    /**
     * Root drive item. It stays null until getRootInformation succeeds, and pasteFile uses it as
     * the destination when no folder is given.
     */
    public DriveItemResponse rootResponse;
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    public MutableLiveData<List<DriveItem>> lstFiles = new MutableLiveData<>();
    /**
     * Download queue whose head is the item being transferred. downloadFile checks for duplicates
     * with contains (equals), while checkDownloadFinish removes entries by reference.
     */
    public List<DriveItem> fileDownload = new ArrayList<>();
    /**
     * Upload queue of local file paths; the head path is the one being sent.
     */
    public List<String> fileUpload = new ArrayList<>();
    public MutableLiveData<Boolean> isDownloading = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isUploading = new MutableLiveData<>(false);
    /**
     * Holds the upload-read, download-write and sign-out subscriptions so onCleared can dispose
     * them; the other network subscriptions are not added here.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    /**
     * fileSelect holds the clipboard item and action the clipboard mode; pasteFile reads both and
     * needs fileSelect set whenever action is Copy or Cut.
     */
    public MutableLiveData<DriveItem> fileSelect = new MutableLiveData<>();
    public ClipboardMode action = ClipboardMode.None;
    /**
     * Output stream of the file being downloaded. It is kept in a field so notifyAction can close
     * it mid-copy, which makes the write loop in getProgressDownload fail.
     */
    private OutputStream streamDownload = null;
    /**
     * Cancel flag for the running upload. notifyAction sets it, the read loop in getProgressUpload
     * checks it, and both getProgressUpload and checkUploadFinish clear it.
     */
    private Boolean forceCloseUpload = false;
    /**
     * Session URL of the current upload, kept for deleteSessionUpload.
     */
    private String uploadUrl;
    private Application application;


    public OneDriveViewmodel(@NonNull Application application) {
        super(application);
        this.application = application;
        // Fetched at construction so rootResponse is usually ready before a paste into the root.
        getRootInformation();
        EventBus.getInstance().register(this);
    }

    /**
     * Called after every download outcome, whether success or failure, so the queue always moves
     * on. It removes each entry that is the same object as the finished item and then starts the
     * new head.
     */
    private void checkDownloadFinish(DriveItem driveItem) {
        for (int i = fileDownload.size() - 1; i >= 0; i--) {
            if (fileDownload.get(i) == driveItem) {
                fileDownload.remove(i);
            }
        }
        // The flag must be false before the next downloadFile call, or that call's isDownloading
        // guard would return early and the queue would stall.
        isDownloading.setValue(false);
        if (!fileDownload.isEmpty()) {
            downloadFile(fileDownload.get(0));
        }
    }

    /**
     * Called after every upload outcome. It removes each queued entry equal to the finished path
     * and starts a session for the new head into the same folder.
     */
    private void checkUploadFinish(String path, DriveItem uploadFolder) {
        isUploading.setValue(false);
        forceCloseUpload = false;

        for (int i = fileUpload.size() - 1; i >= 0; i--) {
            if (fileUpload.get(i).equals(path)) {
                fileUpload.remove(i);
            }
        }
        if (!fileUpload.isEmpty()) {
            createSessionUpload(fileUpload.get(0), uploadFolder);
        }
    }

    /**
     * Asks Graph for an upload session at the drive-relative path of the file. On a 200 it passes
     * the session URL to readFile; any other status or error ends that path through
     * checkUploadFinish.
     */
    private void createSessionUpload(String path, DriveItem uploadFolder) {
        File file = new File(path);

        String folderPath = "";
        if (uploadFolder != null) {
            // The "/drive/root:" prefix is stripped so the path is relative to the drive root. A
            // folder "Work" sitting in the root gives "/Work", and the request path becomes
            // "Work/report.pdf". With no folder it is "report.pdf".
            folderPath = uploadFolder.parentReference.path.replace("/drive/root:", "") + "/" + uploadFolder.fileName;
        }

        // substring(1) drops the leading slash, which is present both when folderPath is empty and
        // when it is set.
        ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class)
                .createUploadSession((folderPath + "/" + file.getName()).substring(1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadSessionResponseResponse -> {
                    // Only a 200 starts the transfer. Any other status or error shows a failure
                    // notice and moves the queue on.
                    if (uploadSessionResponseResponse.code() == 200) {
                        // Stored in the field so that a cancel from notifyAction can delete this
                        // session.
                        uploadUrl = uploadSessionResponseResponse.body().uploadUrl;
                        readFile(uploadUrl, path, uploadFolder);
                    } else {
                        DownloadNotifier.getInstance(getApplication()).showFailure(false, file.getName());
                        checkUploadFinish(path, uploadFolder);
                    }
                }, throwable -> {
                    DownloadNotifier.getInstance(getApplication()).showFailure(false, file.getName());
                    checkUploadFinish(path, uploadFolder);
                });
    }

    /**
     * Cancels the session at uploadUrl. The response code and error message are read but not used.
     */
    private void deleteSessionUpload() {
        ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class).cancelUpload(uploadUrl)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadSessionResponseResponse -> {
                    uploadSessionResponseResponse.code();
                }, throwable -> {
                    throwable.getMessage();
                });
    }

    /**
     * Copies the response stream into file in 4 KiB chunks and updates the notification after each
     * chunk. It completes or errors and never emits onNext. For a 1,000,000-byte item the divisor
     * is 10,000, so after 250,000 bytes the progress is 25; items under 100 bytes always show 100.
     */
    private Observable<Integer> getProgressDownload(DriveItem driveItem, File file, InputStream inputStream) {
        return Observable.create(emitter -> {
            long totalSize = driveItem.size;
            try {
                // Assigned to the field before copying, so notifyAction can close this exact
                // stream; the next write then throws an IOException that reaches onError.
                streamDownload = new FileOutputStream(file);
                byte[] buff = new byte[1024 * 4];
                long downloaded = 0;
                int read = 0;
                while ((read = inputStream.read(buff)) != -1) {
                    streamDownload.write(buff, 0, read);
                    downloaded += read;
                    long progress = totalSize >= 100 ? downloaded / (totalSize / 100) : 100;
                    DownloadNotifier.getInstance(getApplication()).showProgress(true, (int) progress, driveItem.fileName);
                }
                streamDownload.flush();
                // The isDisposed checks avoid signalling a subscriber that onCleared has already
                // disposed.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            } finally {
                try {
                    if (streamDownload != null) streamDownload.close();
                    inputStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    if (!emitter.isDisposed()) {
                        emitter.onError(ex);
                    }
                }
            }
        });
    }

    /**
     * Reads the file once only to drive the upload progress notification, then wraps the whole
     * file in an octet-stream RequestBody. The body comes from the File, not from the bytes read.
     * For a 5,000-byte file the divisor is 50, so after the first 4,096 bytes the progress shows
     * 81.
     */
    private Single<RequestBody> getProgressUpload(File file) {
        return Single.create(emitter -> {
            RequestBody requestBody = null;
            try {
                byte[] buff = new byte[1024 * 4];
                long totalSize = file.length();

                // Reads through the file to report progress; stops early when the upload is cancelled
                long uploaded = 0;
                InputStream fileInput = new FileInputStream(file);
                int read = 0;
                // Stops at end of file, or early once notifyAction sets forceCloseUpload.
                while (read != -1 && !forceCloseUpload) {
                    read = fileInput.read(buff);
                    uploaded += read;
                    long progress = totalSize >= 100 ? uploaded / (totalSize / 100) : 100;
                    // Values of 100 and above are not shown here; readFile shows 100 only after
                    // the server answers 201.
                    if (progress < 100) {
                        DownloadNotifier.getInstance(getApplication()).showProgress(false, (int) progress, file.getName());
                    }
                }
                fileInput.close();

                requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

            } catch (IOException e) {
                e.printStackTrace();
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
            // A cancelled upload ends in an error, so readFile shows a failure and moves the queue
            // on instead of sending the body.
            if (forceCloseUpload) {
                if (!emitter.isDisposed()) {
                    emitter.onError(null);
                }
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(requestBody);
                }
            }
            // Cleared so that the next upload does not start out cancelled.
            forceCloseUpload = false;
        });
    }

    /**
     * Loads the root drive item. Errors are ignored and rootResponse then stays null, which
     * pasteFile handles by asking again.
     */
    private void getRootInformation() {
        ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class)
                .getRootDrive()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(response -> {
                    if (response.code() == 200 && response.body() != null) {
                        rootResponse = response.body();
                    }
                }, throwable -> {
                });
    }

    /**
     * A null parentId targets the root alias "root". On success the new folder is put at the top
     * of the current list, so lstFiles must already hold a list. A response with no body passes
     * its message to onCallback.
     */
    public void createSubFolder(String parentId, String name, BaseResponse.ErrorCallback onCallback) {
        ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class)
                .createFolder(parentId == null ? "root" : parentId, new FolderCreateRequest(name))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(response -> {
                    if (response.body() != null) {
                        List<DriveItem> list = lstFiles.getValue();
                        list.add(0, response.body());
                        lstFiles.setValue(list);
                    } else {
                        onCallback.error(response.message());
                    }
                }, throwable -> {
                    onCallback.error(throwable.getMessage());
                });
    }

    /**
     * Only a 204 counts as deleted. The first matching id found scanning from the end is removed
     * from the shown list, and the status code goes to reportProgress; other codes and errors go
     * to error.
     */
    public void deleteFile(String itemId, BaseResponse.ProgressCallback onCallback) {
        ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class)
                .deleteItem(itemId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(deleteResponseResponse -> {
                    if (deleteResponseResponse.code() == 204) {
                        List<DriveItem> list = lstFiles.getValue();
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).itemId.equals(itemId)) {
                                list.remove(i);
                                break;
                            }
                        }
                        lstFiles.setValue(list);
                        onCallback.reportProgress(deleteResponseResponse.code());

                    } else {
                        onCallback.error(deleteResponseResponse.message());
                    }
                }, throwable -> {
                    onCallback.error(throwable.getMessage());
                });
    }

    /**
     * Saves into a folder under public Downloads named by R.string.folder_save, creating it if
     * needed. A file of the same name is overwritten. A call made while another download runs only
     * adds the item to the queue.
     */
    public void downloadFile(DriveItem driveItem) {
        File folder = new File(Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DOWNLOADS
                + File.separator + application.getString(R.string.folder_save));
        File file = new File(folder, driveItem.fileName);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // contains uses equals, so asking again for a queued item does not add it twice.
        if (!fileDownload.contains(driveItem)) {
            fileDownload.add(driveItem);
        }
        // Only one transfer runs at a time; the queued item is started later by
        // checkDownloadFinish.
        if (isDownloading()) return;
        isDownloading.setValue(true);

        DownloadNotifier.getInstance(getApplication()).showProgress(true, 0, driveItem.fileName);
        ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class)
                .downloadContent(driveItem.itemId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBodyResponse -> {
                    // The body is written by writeFile on an io thread; this callback only hands
                    // over the stream.
                    writeFile(driveItem, file, responseBodyResponse.body().byteStream());
                }, throwable -> {
                    DownloadNotifier.getInstance(getApplication()).showFailure(true, driveItem.fileName);
                    checkDownloadFinish(driveItem);
                });

    }

    /**
     * Creates a sharing link for the item. When the response carries a non-empty web URL, it
     * copies the URL to the clipboard and shows a toast. Any other result, and any error, is
     * silent.
     */
    public void getLinkShareFile(String itemId) {
        ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class)
                .createShareLink(itemId, new SharingLinkRequest())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(itemShareResponseResponse -> {
                    if (itemShareResponseResponse != null && itemShareResponseResponse.body() != null
                            && itemShareResponseResponse.body().getLink() != null &&
                            !TextUtils.isEmpty(itemShareResponseResponse.body().getLink().getWebUrl())) {
                        Toast.makeText(application,
                                application.getString(R.string.link_coppied), Toast.LENGTH_SHORT).show();
                        FileUtils.copyToClipboard(application, itemShareResponseResponse.body().getLink().getWebUrl());
                    }
                }, throwable -> {
                });
    }

    /**
     * A null item means the root and goes to getListFileRoot. Otherwise the folder's children,
     * requested with thumbnails, replace lstFiles as a whole.
     */
    public void getListFileInFolder(DriveItem item, BaseResponse.ErrorCallback onCallback) {
        if (item == null) {
            getListFileRoot(onCallback);
        } else {
            ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class)
                    .listChildrenWithThumbnails(item.itemId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> isLoading.postValue(true))
                    .doFinally(() -> isLoading.postValue(false))
                    .subscribe(response -> {
                        lstFiles.setValue(response.body().result);
                    }, throwable -> {
                        onCallback.error(throwable.getMessage());
                    });
        }

    }

    /**
     * Replaces lstFiles with the children of the drive root; errors reach the callback as their
     * message.
     */
    public void getListFileRoot(BaseResponse.ErrorCallback onCallback) {
        ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class)
                .listRootChildren()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(response -> {
                    lstFiles.setValue(response.body().result);
                }, throwable -> {
                    onCallback.error(throwable.getMessage());
                });
    }

    /**
     * Null-safe read of the LiveData flag; a null value counts as false.
     */
    public boolean isDownloading() {
        if (isDownloading.getValue() == null) {
            return false;
        }
        return isDownloading.getValue().booleanValue();
    }

    public boolean isUploading() {
        if (isUploading.getValue() == null) {
            return false;
        }
        return isUploading.getValue().booleanValue();
    }

    /**
     * Builds the MSAL single-account client from the raw auth config and signs out on an io
     * thread. A successful sign-out clears the OneDriveAuthHolder instance, while creation and
     * sign-out errors are ignored.
     */
    public void logout() {
        PublicClientApplication.createSingleAccountPublicClientApplication(getApplication(),
                R.raw.auth_config_single_account, new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        // signOut is a blocking call, so it is wrapped in a Single and run off the
                        // main thread.
                        compositeDisposable.add(Single.create(emitter -> emitter.onSuccess(application.signOut()))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposables -> {
                                    isLoading.postValue(true);
                                })
                                .doFinally(() -> {
                                    isLoading.postValue(false);
                                })
                                .subscribe(aBoolean -> {
                                    OneDriveAuthHolder.getInstance().clearInstance();
                                }, throwable -> {
                                }));
                    }

                    @Override
                    public void onError(MsalException exception) {

                    }
                });
    }

    @Override
    public void notifyAction(Object object) {
        // Any NotificationEvent cancels what is running. Closing the download stream makes
        // getProgressDownload fail, which shows a failure notice and starts the next queued item.
        // An upload has its server session deleted, and its flag is set so the read loop stops and
        // the upload errors.
        if (object instanceof NotificationEvent) {
            if (isDownloading() && streamDownload != null) {
                try {
                    streamDownload.flush();
                    streamDownload.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (isUploading()) {
                deleteSessionUpload();
                forceCloseUpload = true;
            }
        }
    }

    @Override
    protected void onCleared() {
        // Disposing stops the transfer subscriptions held here; unregistering keeps EventBus from
        // calling this cleared instance.
        compositeDisposable.dispose();
        EventBus.getInstance().unregister(this);
        super.onCleared();
    }


    /**
     * Pastes fileSelect into folderPaste, or into the root when folderPaste is null. Copy calls
     * copyItem and counts only a 202 as success. Cut calls renameItem with the item's name and
     * destination and counts only a 200 as success. Other status codes leave onCallback uncalled,
     * and with mode None nothing is sent.
     */
    public void pasteFile(DriveItem folderPaste, SingleCallback<Boolean> onCallback) {
        // With no folder and no root item, the request would have no destination id.
        if (folderPaste == null && rootResponse == null) {
            // The root's id is not known yet: ask for it again and report this paste as failed.
            getRootInformation();
            if (onCallback != null) onCallback.onResult(false);
            return;
        }
        if (action == ClipboardMode.Copy) {
            ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class)
                    .copyItem(fileSelect.getValue().itemId, new MoveItemRequest(folderPaste, rootResponse))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> isLoading.postValue(true))
                    .doFinally(() -> isLoading.postValue(false))
                    .subscribe(response -> {
                        if (response.code() == 202 && onCallback != null) {
                            onCallback.onResult(true);
                        }
                    }, throwable -> {
                        if (onCallback != null) {
                            onCallback.onResult(false);
                        }
                    });

        } else if (action == ClipboardMode.Cut) {
            ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class)
                    .renameItem(fileSelect.getValue().itemId, new CopyItemRequest(fileSelect.getValue().fileName, folderPaste, rootResponse))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> isLoading.postValue(true))
                    .doFinally(() -> isLoading.postValue(false))
                    .subscribe(response -> {
                        if (response.code() == 200 && onCallback != null) {
                            onCallback.onResult(true);
                        }
                    }, throwable -> {
                        if (onCallback != null) {
                            onCallback.onResult(false);
                        }
                    });
        }
    }


    /**
     * Shows 0% progress, runs getProgressUpload, then sends the whole file in one request. For a
     * 5,000-byte file the range header is "bytes 0-4999/5000". A 201 appends the returned item to
     * lstFiles and shows 100%; every outcome then calls checkUploadFinish.
     */
    public void readFile(String uploadUrl, String path, DriveItem uploadFolder) {
        File file = new File(path);
        DownloadNotifier.getInstance(getApplication()).showProgress(false, 0, file.getName());

        compositeDisposable.add(getProgressUpload(file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestBody -> {
                    // This request uses another base URL than the Graph calls and passes the
                    // session URL as its target.
                    ApiServiceFactory.createService("https://api.onedrive.com/", OneDriveApi.class)
                            .uploadFile(uploadUrl, "bytes 0-" + (file.length() - 1) + "/" + file.length(), requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(uploadSessionResponseResponse -> {
                                if (uploadSessionResponseResponse.code() == 201) {
                                    // Appends to the list currently shown, whichever folder that
                                    // is, so lstFiles must already hold a list.
                                    List<DriveItem> list = lstFiles.getValue();
                                    list.add(uploadSessionResponseResponse.body());
                                    lstFiles.setValue(list);
                                    DownloadNotifier.getInstance(getApplication()).showProgress(false, 100, file.getName());
                                } else {
                                    DownloadNotifier.getInstance(getApplication()).showFailure(false, file.getName());
                                }
                                checkUploadFinish(path, uploadFolder);

                            }, throwable -> {
                                DownloadNotifier.getInstance(getApplication()).showFailure(false, file.getName());
                                checkUploadFinish(path, uploadFolder);
                            });
                }, throwable -> {
                    DownloadNotifier.getInstance(getApplication()).showFailure(false, file.getName());
                    checkUploadFinish(path, uploadFolder);
                }));

    }


    /**
     * Keeps the original extension and appends it to newName: renaming "notes.txt" to "plan" sends
     * "plan.txt", while a name with no extension sends newName as it is. The server's returned
     * name is written into the matching list item in place.
     */
    public void renameFile(DriveItem driveItem, String newName, BaseResponse.ProgressCallback onCallback) {
        String fileNameExtension = FilenameUtils.getExtension(driveItem.fileName);

        ApiServiceFactory.createService(URL_GRAPH_ONE_DRIVE, OneDriveApi.class)
                .updateItem(driveItem.itemId, new RenameItemRequest(!TextUtils.isEmpty(fileNameExtension) ? newName + "." + fileNameExtension : newName))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> isLoading.postValue(true))
                .doFinally(() -> isLoading.postValue(false))
                .subscribe(response -> {
                    DriveItem itemResult = response.body();
                    if (itemResult != null) {
                        List<DriveItem> list = lstFiles.getValue();
                        for (DriveItem item : list) {
                            if (item.itemId.equals(itemResult.itemId)) {
                                item.fileName = itemResult.fileName;
                                break;
                            }
                        }
                        lstFiles.setValue(list);
                        onCallback.reportProgress(response.code());
                    } else {
                        onCallback.error(response.message());
                    }
                }, throwable -> {
                    onCallback.error(throwable.getMessage());
                });
    }

    /**
     * Works on the head of fileUpload, which the caller must fill first; an empty queue does
     * nothing. While an upload is running the call returns, and the path is picked up later by
     * checkUploadFinish.
     */
    public void uploadFile(DriveItem folderUpload) {
        if (fileUpload.isEmpty()) return;
        String path = fileUpload.get(0);
        if (!fileUpload.contains(path)) {
            fileUpload.add(path);
        }
        if (isUploading()) return;
        isUploading.setValue(true);

        fileUpload.add(path);
        createSessionUpload(path, folderUpload);

    }

    /**
     * Runs the copy on an io thread and keeps the subscription in compositeDisposable. On
     * completion it dispatches a TextEvent with the saved file path before moving the queue on; on
     * error it shows a failure and then moves the queue on.
     */
    public void writeFile(DriveItem driveItem, File file, InputStream inputStream) {

        compositeDisposable.add(getProgressDownload(driveItem, file, inputStream).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer fileSize) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DownloadNotifier.getInstance(getApplication()).showFailure(true, driveItem.fileName);
                        checkDownloadFinish(driveItem);
                    }

                    @Override
                    public void onComplete() {
                        EventBus.getInstance().dispatch(new TextEvent(file.getPath()));
                        checkDownloadFinish(driveItem);
                    }
                }));
    }

}
