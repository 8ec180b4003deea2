/*
 * Runs Dropbox file operations for the UI. Each public action wraps a blocking call on
 * DropboxSession's client in an RxJava Single or Observable, runs it on the io scheduler, and
 * delivers the result on the main thread to LiveData fields or a SingleCallback, with several
 * actions showing failures as a toast. Downloads and uploads are queued in fileDownload and
 * fileUpload and started one at a time, guarded by isDownloading and isUploading, with progress
 * pushed to DownloadNotifier. The instance registers on the EventBus so a NotificationEvent can
 * stop the running transfer, and onCleared disposes the subscriptions and unregisters it.
 */
package com.cloud.filecloudmanager.cloud.dropbox;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;

import com.cloud.filecloudmanager.R;
import com.cloud.filecloudmanager.cloud.BaseViewModel;
import com.cloud.filecloudmanager.cloud.ClipboardMode;
import com.cloud.filecloudmanager.cloud.dropbox.authen.DropboxAuthManager;
import com.cloud.filecloudmanager.cloud.dropbox.authen.DropboxSession;
import com.cloud.filecloudmanager.listener.ActionObserver;
import com.cloud.filecloudmanager.listener.EventBus;
import com.cloud.filecloudmanager.listener.SingleCallback;
import com.cloud.filecloudmanager.listener.eventModel.NotificationEvent;
import com.cloud.filecloudmanager.listener.eventModel.TextEvent;
import com.cloud.filecloudmanager.utlis.DownloadNotifier;
import com.cloud.filecloudmanager.utlis.FileUtils;
import com.dropbox.core.DbxDownloader;
import com.dropbox.core.v2.files.WriteMode;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.DeleteResult;
import com.dropbox.core.v2.files.RelocationResult;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.UploadUploader;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DropboxViewModel extends BaseViewModel implements ActionObserver {
  /**
   * Holds the running download so notifyAction can close it; checkDownloadFinish resets it to
   * null.
   */
  private DbxDownloader<FileMetadata> dbxDownloader;
  /**
   * Holds the running upload so notifyAction can abort it; the upload subscriber resets it, after
   * which progress callbacks stop reporting.
   */
  private UploadUploader dbxUploader;
  private Application application;

  public CompositeDisposable compositeDisposable = new CompositeDisposable();
  public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
  public MutableLiveData<List<Metadata>> listFolder = new MutableLiveData<>();
  /**
   * Pending downloads with the active one at the head; downloadFile appends and
   * checkDownloadFinish removes the finished entry and starts the next.
   */
  public List<FileMetadata> fileDownload = new ArrayList<>();
  /**
   * Local file paths waiting to upload; uploadFile always works on the first entry, so callers
   * fill this list before calling it.
   */
  public List<String> fileUpload = new ArrayList<>();
  public MutableLiveData<Boolean> isDownloading = new MutableLiveData<>(false);
  public MutableLiveData<Boolean> isUploading = new MutableLiveData<>(false);
  /**
   * The item chosen for copy or cut, read by copyOrCutFile only when the paste runs.
   */
  public MutableLiveData<Metadata> fileSelect = new MutableLiveData<>();
  /**
   * Cut makes copyOrCutFile delete the source after the copy; any other mode keeps it.
   */
  public ClipboardMode action = ClipboardMode.None;

  public DropboxViewModel(@NonNull Application application) {
    super(application);
    this.application = application;

    // save observer
    EventBus.getInstance().register(this);
  }

  /**
   * Emits the deleted item's metadata; Dropbox errors go to onError only while the subscriber is
   * still attached.
   */
  private Single<Metadata> callDeleteFile(Metadata fileSelect) {
    return Single.create(emitter -> {
      try {
        DeleteResult result = DropboxSession.getClient().files().deleteV2(fileSelect.getPathDisplay()) ;
        if (!emitter.isDisposed()) {
          emitter.onSuccess(result.getMetadata());
        }
      } catch (com.dropbox.core.DbxException e) {
        e.printStackTrace();
        if (!emitter.isDisposed()) {
          emitter.onError(e);
        }
      }
    });
  }

  private Single<Metadata> callRenameFile(Metadata fileSelect, String fileName) {
    return Single.create(emitter -> {
      try {
        // Rename is a move inside the same folder. Example: "/docs/a.txt" with fileName "b.txt"
        // gives index 5, prefix "/docs/" and destination "/docs/b.txt"; a root item "/a.txt" gives
        // index 0 and "/b.txt".
        String pathDir = fileSelect.getPathLower();
        int index = pathDir.lastIndexOf("/");
        String destinationDir = pathDir.substring(0, index+1) + fileName;
        RelocationResult result = DropboxSession.getClient().files().moveV2(pathDir, destinationDir);
        if (!emitter.isDisposed()) {
          emitter.onSuccess(result.getMetadata());
        }
      } catch (com.dropbox.core.DbxException e) {
        e.printStackTrace();
        if (!emitter.isDisposed()) {
          emitter.onError(e);
        }
      }
    });
  }

  /**
   * Removes every queue entry that is the same object as metadata (reference match, not equals),
   * clears the flag and downloader, then starts the new head if any remain. It is called from the
   * download observer on the main thread, which setValue needs.
   */
  private void checkDownloadFinish(FileMetadata metadata) {
    for (int i=fileDownload.size()-1; i>=0; i--) {
      if (fileDownload.get(i) == metadata) {
        fileDownload.remove(i);
      }
    }
    isDownloading.setValue(false);
    dbxDownloader = null;
    if (!fileDownload.isEmpty()) {
      downloadFile(fileDownload.get(0));
    }
  }

  private Single<Metadata> copyOrCutFile(String destinationPath) {
    return Single.create(emitter -> {
      // Destination is destinationPath + separator + the name from fileSelect.getName(). fileSelect and
      // action are read when this runs, not when it is built.
      RelocationResult result = DropboxSession.getClient().files().copyV2(fileSelect.getValue().getPathLower(), destinationPath + File.separator  + fileSelect.getValue().getName());
      // Under Cut the source is deleted by its display path only after the copy has returned a
      // result.
      if (result != null && action == ClipboardMode.Cut) {
        DropboxSession.getClient().files().deleteV2(fileSelect.getValue().getPathDisplay());
      }

      emitter.onSuccess(result.getMetadata());
    });
  }

  /**
   * inputFolderName is the full path of the new folder, as createFolder builds it; any exception
   * goes to onError.
   */
  private Single<FolderMetadata> createFolderV2(String inputFolderName) {
    return Single.create(emitter -> {
      try {
        emitter.onSuccess(DropboxSession.getClient().files().createFolderV2(inputFolderName).getMetadata());
      } catch (Exception e) {
        emitter.onError(e);
      }
    });
  }

  private Single<List<Metadata>> getAllFile(String pathFolder) {
    return Single.create(emitter -> {
      // An exception thrown by listFolder here is passed to the subscriber's error handler by
      // Single.create.
      emitter.onSuccess(DropboxSession.getClient().files().listFolder(pathFolder).getEntries());
    });
  }

  /**
   * Writes the file into fileOutput and reports progress only to the notifier; no onNext is ever
   * emitted, so the observer sees only onComplete or onError. Percent example: size 2000 with 500
   * bytes done gives 500*100/2000 = 25, and a zero-size file counts as 100 at once.
   */
  private Observable<Integer> getProgressDownload(FileMetadata metadata, File fileOutput) {
    return Observable.create(emitter -> {
      long sizeDownload = metadata.getSize();

      try (OutputStream downloadFile = new FileOutputStream(fileOutput)){
        // push notification progress download
        DownloadNotifier.getInstance(getApplication()).showProgress(true,0, metadata.getName());

        // Stored in the field before the transfer begins so notifyAction can close it from another
        // thread while bytes are still flowing.
        dbxDownloader = DropboxSession.getClient().files().download(metadata.getPathDisplay(), metadata.getRev());
        dbxDownloader.download(downloadFile, progressLe -> {
          long totalDownEnd = progressLe;
          int percent = sizeDownload > 0 ? (int) (totalDownEnd * 100 / sizeDownload) : 100;

          // Completion is signalled here or when the download returns; the 100% notification is
          // left to onComplete in downloadFile.
          if (percent >= 100) {
            if (!emitter.isDisposed()) {
              emitter.onComplete();
            }
          } else {
            // push notification progress download
            DownloadNotifier.getInstance(getApplication()).showProgress(true, percent, metadata.getName());
          }
        });
        if (!emitter.isDisposed()) {
          emitter.onComplete();
        }
      } catch (Exception e) {
        if (!emitter.isDisposed()) {
          emitter.onError(e);
        }
      }
    });
  }

  /**
   * Uploads the file into inputFolderName, overwriting a file of the same name. A failure shows a
   * failure notification and emits null instead of an error, so the subscriber in uploadFile still
   * runs its cleanup; a null file emits nothing.
   */
  private Single<FileMetadata> getProgressUpload(File fileUpload, String inputFolderName) {
    return Single.create(emitter -> {
      if (fileUpload != null) {

        String fileName = fileUpload.getName();
        long sizeUpload = fileUpload.length();

        FileMetadata upLoaded = null;
        try (InputStream in = new FileInputStream(fileUpload)){
          // push notification progress upload
          DownloadNotifier.getInstance(getApplication()).showProgress(false,0, fileName);

          // Destination example: folder "/photos" and file "a.jpg" give "/photos/a.jpg".
          dbxUploader = DropboxSession.getClient().files().uploadBuilder(inputFolderName + "/" + fileName).withMode(WriteMode.OVERWRITE).start();
          upLoaded =  dbxUploader.uploadAndFinish(in, progressLe -> {
            if (dbxUploader == null) {
              return;
            }
            long totalUpEnd = progressLe;
            // Same percent rule as downloads: 3000 of 12000 bytes gives 25.
            int percent = sizeUpload > 0 ? (int) (totalUpEnd * 100 / sizeUpload) : 100;

            // push notification progress upload
            DownloadNotifier.getInstance(getApplication()).showProgress(false, percent, fileName);
          });

          if (!emitter.isDisposed()) {
            emitter.onSuccess(upLoaded);
          }
        } catch (Exception e) {
          DownloadNotifier.getInstance(getApplication()).showFailure(false, fileName);

          if (!emitter.isDisposed()) {
            emitter.onSuccess(null);
          }
        }
      }
    });
  }

  /**
   * The new folder's path is pathSelect + "/" + name, so "/docs" and "new" give "/docs/new"; the
   * callback gets the created folder's metadata on the main thread.
   */
  public void createFolder(String nameFolderCreate, String pathSelect, SingleCallback<FolderMetadata> singleCallback) {
    compositeDisposable.add(createFolderV2(pathSelect + "/" + nameFolderCreate).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          isLoading.postValue(true);
        })
        .doFinally(() -> {
          isLoading.postValue(false);
        })
        .subscribe(metadata -> {
          if (singleCallback != null) {
            singleCallback.onResult(metadata);
          }
        }, this::showError));
  }

  /**
   * On success the item leaves listFolder and the callback gets true; on failure doOnError reports
   * false and the empty error handler then swallows the error, so no toast appears.
   */
  public void deleteFile(Metadata metadata, SingleCallback<Boolean> singleCallback) {
    compositeDisposable.add(callDeleteFile(metadata).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          isLoading.postValue(true);
        })
        .doFinally(() -> {
          isLoading.postValue(false);
        })
        .doOnError(throwable -> {
          if (singleCallback != null) {
            singleCallback.onResult(false);
          }
        })
        .subscribe(itemDb -> {
          // listFolder must already hold a list. The match is by getPathDisplay(), the first found from the end
          // is removed, and the list is changed in place, then set again so observers are
          // notified.
          List<Metadata> newList = listFolder.getValue();
          for (int i=newList.size()-1; i>=0; i--) {
            if (newList.get(i).getPathDisplay().equals(metadata.getPathDisplay())) {
              newList.remove(i);
              break;
            }
          }
          listFolder.setValue(newList);

          if (singleCallback != null) {
            singleCallback.onResult(true);
          }
        }, throwable -> { }));
  }

  /**
   * Files are saved in a subfolder of the external Downloads directory named by
   * R.string.folder_save, under their Dropbox name. The request is queued first; if a download is
   * already running it waits in the queue, otherwise the given file starts now.
   */
  public void downloadFile(FileMetadata metadata) {
    File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + application.getString(R.string.folder_save));
    File fileOutput = new File(file, metadata.getName());
    if (!file.exists()) {
      file.mkdirs();
    }

    if (!fileDownload.contains(metadata)) {
      fileDownload.add(metadata);
    }

    // The flag is changed with setValue, so calls must come from the main thread.
    if (isDownloading()) {
      return;
    }
    isDownloading.setValue(true);

    compositeDisposable.add(getProgressDownload(metadata,fileOutput).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.rxjava3.observers.DisposableObserver<Integer>() {
          @Override
          public void onNext(@androidx.annotation.NonNull Integer aLong) {

          }

          // A failed download still advances the queue, so one bad file does not hold up the rest.
          @Override
          public void onError(@androidx.annotation.NonNull Throwable e) {
            // new notification error file download
            DownloadNotifier.getInstance(getApplication()).showFailure(true, metadata.getName());

            // check download finish
            checkDownloadFinish(metadata);
          }

          @Override
          public void onComplete() {
            // view file
            EventBus.getInstance().dispatch(new TextEvent(fileOutput.getPath()));

            // new notification file download success
            DownloadNotifier.getInstance(getApplication()).showProgress(true, 100, metadata.getName());

            // check download finish
            checkDownloadFinish(metadata);
          }
        }));
  }

  /**
   * Replaces listFolder with the entries of filePath; a failure keeps the old list and shows the
   * fail toast.
   */
  public void getFileByPath(String filePath) {
    compositeDisposable.add(getAllFile(filePath)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          isLoading.postValue(true);
        })
        .doFinally(() -> {
          isLoading.postValue(false);
        })
        .subscribe(metadataList -> {
          listFolder.setValue(metadataList);
        }, this::showError)
    );
  }

  /**
   * An unset LiveData value counts as false here, as in isDownloading and isUploading.
   */
  public boolean getIsLoading() {
    if (isLoading.getValue() == null) {
      return false;
    }

    return isLoading.getValue();
  }

  /**
   * Creates a shared link for filePath and, when the URL is not empty, copies it to the clipboard
   * and shows a toast; a failure shows the fail toast.
   */
  public void getShareLink(String filePath) {
    compositeDisposable.add(Single.create(emitter -> {
      emitter.onSuccess(DropboxSession.getClient().sharing().createSharedLinkWithSettings(filePath).getUrl());
    }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          isLoading.postValue(true);
        })
        .doFinally(() -> {
          isLoading.postValue(false);
        })
        .subscribe(url -> {
          if (!TextUtils.isEmpty(url.toString())) {
            Toast.makeText(application, application.getString(R.string.link_coppied), Toast.LENGTH_SHORT).show();
            FileUtils.copyToClipboard(application, url.toString());
          }
        }, this::showError));
  }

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
   * Logs out of the session on an io thread, then clears the auth manager's instance on the main
   * thread.
   */
  public void logout() {
    compositeDisposable.add(Single.create(emitter -> {
      DropboxSession.logout();
      emitter.onSuccess(true);
    }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          isLoading.postValue(true);
        })
        .doFinally(() -> {
          isLoading.postValue(false);
        })
        .subscribe(client -> {
          // clear instance dropbox auth
          DropboxAuthManager.getInstance(application).clearInstance();
        })
    );
  }

  /**
   * On a NotificationEvent, closes the running download, or aborts and closes the running upload,
   * on an io thread. The fields are copied to locals first because the transfer subscribers may
   * set them to null in the meantime.
   */
  @Override
  public void notifyAction(Object callback) {
    if (callback instanceof NotificationEvent) {
      // check download process and dispose it
      if (dbxDownloader != null && isDownloading()) {
        DbxDownloader<FileMetadata> downloader = dbxDownloader;
        // This Single never emits a value, and any error is ignored; it only serves to run close()
        // off the main thread.
        compositeDisposable.add(Single.create(emitter -> {
              downloader.close();
            }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(aLong -> {

            }, throwable -> { })
        );
      }

      // check upload process and dispose it
      if (dbxUploader != null && isUploading()) {
        UploadUploader uploader = dbxUploader;
        compositeDisposable.add(Single.create(emitter -> {
              uploader.abort();
              uploader.close();
            }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(aLong -> {

            }, throwable -> { })
        );
      }
    }
  }

  /**
   * Disposes every pending Rx call and leaves the EventBus so the bus no longer keeps this
   * instance.
   */
  @Override
  protected void onCleared() {
    compositeDisposable.dispose();
    EventBus.getInstance().unregister(this);
    super.onCleared();
  }

  /**
   * Copies fileSelect into destinationPath, and also deletes the source when action is Cut; both
   * must be set before the call.
   */
  public void pasteFile(String destinationPath, SingleCallback<Metadata> singleCallback) {
    compositeDisposable.add(copyOrCutFile(destinationPath)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          isLoading.postValue(true);
        })
        .doFinally(() -> {
          isLoading.postValue(false);
        })
        .subscribe(metadata -> {
          if (singleCallback != null) {
            singleCallback.onResult(metadata);
          }
        }, this::showError)
    );
  }

  /**
   * The throwable is not shown; every failure gets the same fail toast.
   */
  private void showError(Throwable throwable) {
    Toast.makeText(application, application.getString(R.string.fail), Toast.LENGTH_SHORT).show();
  }

  /**
   * Renames via callRenameFile and puts the returned metadata into listFolder at the old index so
   * the order is kept; a failure reports false to the callback and is otherwise swallowed.
   */
  public void renameFile(Metadata metadata, String newName, SingleCallback<Boolean> singleCallback) {
    compositeDisposable.add(callRenameFile(metadata, newName)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          isLoading.postValue(true);
        })
        .doFinally(() -> {
          isLoading.postValue(false);
        })
        .doOnError(throwable -> {
          if (singleCallback != null) {
            singleCallback.onResult(false);
          }
        })
        .subscribe(itemDb -> {
          // Like deleteFile, this needs listFolder to already hold a list.
          List<Metadata> newList = listFolder.getValue();
          for (int i=newList.size()-1; i>=0; i--) {
            if (newList.get(i).getPathDisplay().equals(metadata.getPathDisplay())) {
              newList.remove(i);
              newList.add(i, itemDb);
              break;
            }
          }

          listFolder.setValue(newList);
          isLoading.postValue(false);

          if (singleCallback != null) {
            singleCallback.onResult(true);
          }
        }, throwable -> { }));
  }

  /**
   * Uploads the head of fileUpload into pathSelect. If an upload is already running it returns,
   * and the subscriber below drains the queue by calling this method again.
   */
  public void uploadFile(String pathSelect, SingleCallback<FileMetadata> singleCallback) {
    if (fileUpload.isEmpty()) {
      return;
    }

    String filePath = fileUpload.get(0);
    if (!fileUpload.contains(filePath)) {
      fileUpload.add(filePath);
    }

    if (isUploading()) {
      return;
    }
    isUploading.setValue(true);

    fileUpload.add(filePath);
    File file = new File(filePath);

    compositeDisposable.add(getProgressUpload(file, pathSelect)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe((metadata, throwable) -> {
          dbxUploader = null;
          isUploading.setValue(false);
          if (metadata != null && singleCallback != null) {
            singleCallback.onResult(metadata);
          }

          // Removes every entry equal to the finished path, then starts the next queued path or,
          // when the queue is empty, cancels the progress notification.
          for (int i=fileUpload.size()-1; i>=0; i--) {
            if (fileUpload.get(i).equals(filePath)) {
              fileUpload.remove(i);
            }
          }

          if (!fileUpload.isEmpty()) {
            uploadFile( pathSelect, singleCallback);
          } else {
            NotificationManagerCompat.from(application).cancel(11111);
          }
        }));
  }
}
