/*
 * Subclasses supply the binding and two setup hooks, which onCreate calls before it attaches the
 * loading observer and the Rx bus subscription. onDestroy disposes that subscription. File actions
 * follow one pattern: a dialog or picker collects input, a GlobalViewModel call does the work, and
 * it is handed a callback object built from this activity, the caller's listener and the
 * operation's data. The public on…Result and progress methods take that same listener and data and
 * end each operation by reporting to it. Moves into the trash or the safe box also write
 * FileSpecialModel records, which later deletes and restores look up by path and remove.
 */
package com.quanebex.filemanager.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.viewbinding.ViewBinding;

import com.anggrayudi.storage.callback.MultipleFileCallback;
import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.rx.EventConsumer;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.EventReceiver;
import com.quanebex.filemanager.base.rx.RxEventBus;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.dialog.DialogLoading;
import com.quanebex.filemanager.dialog.DialogMessage;
import com.quanebex.filemanager.dialog.DialogProperties;
import com.quanebex.filemanager.dialog.DialogSafeBoxPassword;
import com.quanebex.filemanager.model.FileSpecialModel;
import com.quanebex.filemanager.ui.photo.SlideShowActivityKt;
import com.quanebex.filemanager.ui.question.QuestionActivity;
import com.quanebex.filemanager.ui.selectFolder.SelectFolderActivity;
import com.quanebex.filemanager.ui.storage.StorageActivity;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;
import com.velvatra.entities.file.FileUtilsKt;
import com.velvatra.entities.file.MediaFiles;
import com.velvatra.entities.listener.ActionListener;
import com.velvatra.entities.storage.StoragePrefs;

import org.apache.commons.io.FilenameUtils;
import org.koin.java.KoinJavaComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Lazy;
import kotlin.Unit;

/**
 * Base screen: shows the view binding, receives the app's Rx events and runs the file operations
 * of every screen through the shared GlobalViewModel. Results reach the caller's ActionListener on
 * the main thread.
 */
public abstract class BaseActivity<B extends ViewBinding> extends BaseFileActivity implements EventReceiver {
    /**
     * Set in onCreate before initView, so subclasses can use it from initView onward.
     */
    protected B binding;

    /**
     * Koin resolves the instance lazily, on the first get().
     */
    public Lazy<GlobalViewModel> globalViewModel = KoinJavaComponent.inject(GlobalViewModel.class);
    /**
     * Kept so that onDestroy can stop event delivery to this screen.
     */
    private Disposable rxBusDisposable;
    /**
     * Non-null exactly while a loading dialog is shown, so repeated show signals open only one
     * dialog, and a hide with nothing shown does nothing.
     */
    private DialogLoading dialogLoading;

    protected abstract B getViewBinding();

    protected abstract void initView();

    protected abstract void initControl();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        initView();
        initControl();
        // Observed with this activity as lifecycle owner, so loading changes reach the dialog only
        // while the screen is started, and the observer goes away on destroy.
        globalViewModel.getValue().loadingLiveData.observe(this, this::showHideLoading);
        // Subscribing in onCreate and disposing in onDestroy keeps the subscription for the
        // activity's whole life, including time in the background.
        rxBusDisposable = RxEventBus.getInstance().subscribe(new EventConsumer(this));
    }

    @Override
    protected void onDestroy() {
        if (rxBusDisposable != null) rxBusDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        EventHelper.dispatch(this, eventType, data);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showHideLoading(boolean show) {
        if (show) {
            // A dialog is never shown after onSaveInstanceState, when committing a fragment would
            // throw. A show request in that window is dropped rather than queued, and
            // dialogLoading stays null.
            if (dialogLoading == null && !getSupportFragmentManager().isStateSaved()) {
                dialogLoading = new DialogLoading();
                dialogLoading.show(getSupportFragmentManager());
            }
        } else if (dialogLoading != null) {
            // Allowing state loss lets the dialog close even after the state has been saved.
            dialogLoading.dismissAllowingStateLoss();
            dialogLoading = null;
        }
    }

    /**
     * Lets the user pick a folder; the listener gets its path, and nothing when the picker is left.
     */
    public void chooseFolderToAction(ActionListener<String> listener) {
        activityLauncher.launchWithCallback(new Intent(this, SelectFolderActivity.class), result -> {
            // A cancelled picker or a missing path extra calls nothing, so the listener only ever
            // hears of a chosen folder.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String path = result.getData().getStringExtra(SelectFolderActivity.DATA_RESULT);
                if (path != null) listener.onAction(path);
            }
        });
    }

    public void copyFile(String destDir, List<File> files, ActionListener<Boolean> listener) {
        // Passing false asks the view model for a copy, while moveFile below passes true for the
        // same call.
        globalViewModel.getValue().moveFile(destDir, files, false, createMultipleFileCallback(new ListFileAction(this, listener, files)));
    }

    public void moveFile(String destDir, List<File> files, ActionListener<Boolean> listener) {
        // The destination travels with the callback, so that onMoveFileResult can tell trash and
        // safe-box moves from ordinary ones.
        globalViewModel.getValue().moveFile(destDir, files, true, createMultipleFileCallback(new ListStringAction(this, listener, files, destDir)));
    }

    public void onCopyFileResult(ActionListener<Boolean> listener, List<File> files, MultipleFileCallback.Result result) {
        listener.onAction(true);
    }

    /**
     * A move into the trash or the safe box records where each file came from, so it can be
     * restored.
     */
    public void onMoveFileResult(ActionListener<Boolean> listener, List<File> files, String destDir, MultipleFileCallback.Result result) {
        // Type 1 marks the trash, 2 the safe box and 0 any other folder. The destination must
        // equal the path string exactly to count as special.
        int type = destDir.equals(MediaFiles.Paths.INSTANCE.getTrashPath(this)) ? 1
                : destDir.equals(MediaFiles.Paths.INSTANCE.getSafeBoxPath(this)) ? 2 : 0;
        if (type != 0) {
            List<FileSpecialModel> records = new ArrayList<>();
            for (File file : files) {
                // Each record pairs the file's former path with its path inside the special
                // folder. For example, /sdcard/Music/a.mp3 moved into trash folder T gives
                // (/sdcard/Music/a.mp3, T/a.mp3, 1). reStoreFileSpecial later moves a file back
                // into the parent of the record's getPathStorage path.
                records.add(new FileSpecialModel(file.getPath(), new File(destDir, file.getName()).getPath(), type));
            }
            globalViewModel.getValue().insertFileSpecial(records);
        }
        listener.onAction(true);
    }

    /**
     * moveToTrash offers "move to trash" (checked); unchecked, or without the offer, the files are
     * deleted for good.
     */
    public void showDialogDelete(List<File> files, boolean moveToTrash, ActionListener<Boolean> listener) {
        new DialogMessage.Builder()
                .setTitle(getString(R.string.action_delete))
                .setDescription(getString(R.string.delete_confirm, files.size()))
                .setCheckboxText(moveToTrash ? getString(R.string.move_to_trash) : "")
                .setNegative(getString(R.string.cancel), DialogMessage::dismiss)
                .setPositive(getString(R.string.action_delete), (dialog, data) -> {
                    dialog.dismiss();
                    // Only an explicit true routes to the trash; a null or false checkbox value
                    // deletes the files for good.
                    if (Boolean.TRUE.equals(data.get(DialogMessage.DATA_CHECKBOX))) {
                        // Goes through moveFile, so the trash move also writes restore records in
                        // onMoveFileResult.
                        moveFile(MediaFiles.Paths.INSTANCE.getTrashPath(this), files, listener);
                    } else {
                        globalViewModel.getValue().deleteFile(files, new ListActionLambda(this, files, listener));
                    }
                })
                .build()
                .show(getSupportFragmentManager());
    }

    /**
     * Files deleted from the trash or the safe box also lose their records there.
     */
    public void onDeleteResult(List<File> files, ActionListener<Boolean> listener, Boolean result) {
        // Looks up each path in turn. Files that were never in the trash or the safe box have no
        // record and are skipped.
        List<FileSpecialModel> records = new ArrayList<>();
        for (File file : files) {
            FileSpecialModel record = globalViewModel.getValue().isFileSpecial(file.getPath());
            if (record != null) records.add(record);
        }
        if (records.isEmpty()) {
            // With no records, the delete result passes straight through to the listener. With
            // records, reporting waits until the view model has deleted them.
            listener.onAction(result);
        } else {
            globalViewModel.getValue().deleteFileSpecial(records, new ListenerRunnable(listener));
        }
    }

    public static void onDeleteFileSpecialCompleted(ActionListener<Boolean> listener) {
        listener.onAction(true);
    }

    private void askName(String title, String name, ActionListener<String> onName) {
        new DialogMessage.Builder()
                .setTitle(title)
                .setInputText(name)
                .setHint(title)
                .setNegative(getString(R.string.cancel), DialogMessage::dismiss)
                .setPositive(getString(R.string.done), (dialog, data) -> {
                    // Trimmed so that spaces around the typed text do not become part of the name.
                    String input = String.valueOf(data.get(DialogMessage.DATA_TEXT_INPUT)).trim();
                    // A blank entry leaves the dialog open and calls nothing, so onName always
                    // receives a non-empty, trimmed name.
                    if (TextUtils.isEmpty(input)) return;
                    dialog.dismiss();
                    onName.onAction(input);
                })
                .build()
                .show(getSupportFragmentManager());
    }

    /** A folder's whole name; a file's name without its extension. */
    private static String editableName(File file) {
        // For example, report.final.pdf edits as report.final, which keeps .pdf out of the field,
        // while a folder named a.b stays a.b.
        return file.isDirectory() ? file.getName() : FilenameUtils.getBaseName(file.getPath());
    }

    public void showDialogRenameFile(File file, ActionListener<Boolean> listener) {
        askName(getString(R.string.action_rename), editableName(file), name ->
                globalViewModel.getValue().renameFile(name, file, new FileActionLambda(this, file, name, listener)));
    }

    public void onRenameFileResult(File file, String name, ActionListener<Boolean> listener, Boolean result) {
        if (!result) toast(getString(R.string.an_error_has, file.getName()));
        listener.onAction(result);
    }

    /**
     * The listener gets the renamed file's new path.
     */
    public void showDialogRename2File(File file, ActionListener<String> listener) {
        askName(getString(R.string.action_rename), editableName(file), name ->
                globalViewModel.getValue().renameFile(name, file, new FileListenerAction(this, file, globalViewModel.getValue().newFileName(file, name), listener)));
    }

    public void onRenameFileWithPathResult(File file, String name, ActionListener<String> listener, Boolean result) {
        if (result) {
            // For example, /sdcard/a.txt renamed to b.txt reports /sdcard/b.txt. On failure, only
            // the toast appears and the listener is not called.
            listener.onAction(new File(file.getParent(), name).getPath());
        } else {
            toast(getString(R.string.an_error_has, file.getName()));
        }
    }

    /**
     * Hides the item: its name gets a leading "." and the "show hidden file" setting governs it.
     */
    public void hideFile(File file, ActionListener<Boolean> listener) {
        // The dot goes in front of the editable name, so report.pdf passes .report to renameFile,
        // and a folder named Music passes .Music.
        String name = "." + editableName(file);
        globalViewModel.getValue().renameFile(name, file, new FileActionLambda(this, file, name, listener));
    }

    /**
     * Pins a launcher shortcut that opens the item through the app: a folder in the storage
     * browser, a file from its folder there.
     */
    public void addShortcut(File file) {
        // The path doubles as the shortcut id, so pinning the same path again reuses that id.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, file.getPath())
                .setShortLabel(file.getName())
                .setIcon(IconCompat.createWithResource(this, file.isDirectory() ? R.drawable.ic_folder_default : R.drawable.ic_empty_folder))
                .setIntent(StorageActivity.shortcutIntent(this, file))
                .build();
        // requestPinShortcut returns false when the launcher cannot pin shortcuts. A true result
        // only means the request was sent, not that the user accepted it.
        if (!ShortcutManagerCompat.requestPinShortcut(this, shortcut, null)) toast(getString(R.string.an_error_has, file.getName()));
    }

    public void addBookMask(File file, ActionListener<Boolean> listener) {
        globalViewModel.getValue().changeFavorite(file, new ListenerBooleanAction(this, listener));
    }

    public void notifyBookmarkResult(ActionListener<Boolean> listener, Boolean added) {
        listener.onAction(added);
    }

    public void showCreateFolder(File parent, ActionListener<Boolean> listener) {
        askName(getString(R.string.new_folder), "", name ->
                globalViewModel.getValue().createFolder(name, parent, new ListenerToggleAction(this, listener)));
    }

    public void onCreateFolderResult(ActionListener<Boolean> listener, Boolean result) {
        if (!result) toast(getString(R.string.an_error_has, getString(R.string.new_folder)));
        listener.onAction(result);
    }

    /**
     * Zips the files into <name>.zip beside the first one.
     */
    public void compress(List<File> files, ActionListener<Boolean> listener) {
        // An empty list returns before any dialog appears, and the listener is not called.
        if (files.isEmpty()) return;
        File first = files.get(0);
        askName(getString(R.string.compress), FilenameUtils.getBaseName(first.getPath()), name -> {
            // For example, a first file /sdcard/Docs/a.txt with the name kept as a gives
            // /sdcard/Docs/a.zip, whatever folders the other files are in.
            String zipPath = new File(first.getParent(), name + ".zip").getPath();
            // An existing archive is never overwritten: the toast names it and the listener gets
            // false.
            if (new File(zipPath).exists()) {
                toast(getString(R.string.an_error_has, name + ".zip"));
                listener.onAction(false);
                return;
            }
            // The progress dialog opens at 0 before the work starts, so it is already up when the
            // first progress report arrives.
            showProgressDialog(0, new ActivityTextAction(this, zipPath));
            globalViewModel.getValue().compress(files, zipPath, new ListActionCallback(this, listener, files, zipPath));
        });
    }

    public void onCompressProgress(ActionListener<Boolean> listener, List<File> files, String zipPath, Integer progress) {
        // A negative value ends the operation: the dialog is driven to 100 with no action, the
        // partial archive file is removed, and the listener gets false.
        if (progress < 0) {
            showProgressDialog(100, null);
            new File(zipPath).delete();
            listener.onAction(false);
            return;
        }
        showProgressDialog(progress, new ActivityTextAction(this, zipPath));
        // Only exactly 100 completes the operation: the archive is scanned so media listings pick
        // it up, and then the listener gets true. Values from 0 to 99 only move the dialog.
        if (progress == 100) {
            MediaFiles.scanFile(this, zipPath, null);
            listener.onAction(true);
        }
    }

    public void onCompressCancelled(String zipPath, Unit unit) {
        // Stops the view model's zip work and removes the unfinished archive, so a later compress
        // under the same name is not refused as existing.
        globalViewModel.getValue().cancelProgressZipUnzip();
        new File(zipPath).delete();
    }

    /**
     * Extracts into a folder named after the archive, beside it.
     */
    public void deCompress(File zip, ActionListener<Boolean> listener) {
        // For example, /sdcard/Docs/pics.zip extracts into /sdcard/Docs/pics.
        String destDir = new File(zip.getParent(), FilenameUtils.getBaseName(zip.getPath())).getPath();
        showProgressDialog(0, new ActivityCallback(this));
        globalViewModel.getValue().deCompress(zip, destDir, new FileActionCallback(this, listener, destDir, zip));
    }

    public void onDecompressProgress(ActionListener<Boolean> listener, String destDir, File zip, Integer progress) {
        // Follows the same progress rule as compress, except that the toast names the archive and
        // no file is removed.
        if (progress < 0) {
            showProgressDialog(100, null);
            toast(getString(R.string.an_error_has, zip.getName()));
            listener.onAction(false);
            return;
        }
        showProgressDialog(progress, new ActivityCallback(this));
        if (progress == 100) {
            MediaFiles.scanFile(this, destDir, null);
            listener.onAction(true);
        }
    }

    public void onProgressCancelled(Unit unit) {
        globalViewModel.getValue().cancelProgressZipUnzip();
    }

    /**
     * The safe box needs its password first; with one set, the files move into it.
     */
    public void addSafeBox(List<File> files, ActionListener<Boolean> listener) {
        // An empty "password open app" setting means no safe-box password yet. The files are not
        // moved, the setup flow starts with first set to true, and the listener is not called.
        if (TextUtils.isEmpty(StoragePrefs.getString("password open app"))) {
            showDialogPasswordSafeBox(true);
            return;
        }
        moveFile(MediaFiles.Paths.INSTANCE.getSafeBoxPath(this), files, listener);
    }

    /**
     * Moves trash or safe-box files back to the folders they came from.
     */
    public void reStoreFileSpecial(List<File> files, ActionListener<Boolean> listener) {
        List<File> known = new ArrayList<>();
        List<FileSpecialModel> records = new ArrayList<>();
        for (File file : files) {
            FileSpecialModel record = globalViewModel.getValue().isFileSpecial(file.getPath());
            if (record != null) {
                known.add(file);
                records.add(record);
            }
        }
        if (known.isEmpty()) {
            // When no file has a record, nothing moves and the listener gets false.
            listener.onAction(false);
            return;
        }
        List<FileSpecialModel> restored = new ArrayList<>();
        for (int i = 0; i < known.size(); i++) {
            File file = known.get(i);
            FileSpecialModel record = records.get(i);
            // The destination is the parent of the recorded path; it is created first in case it
            // was removed after the move.
            String destDir = new File(record.getPathStorage()).getParent();
            new File(destDir).mkdirs();
            // Each file moves on its own, so the results arrive one at a time and are counted in
            // restored.
            globalViewModel.getValue().moveFile(destDir, Collections.singletonList(file), true,
                    createMultipleFileCallback(new SpecialFileAction(this, record, restored, known, file, listener)));
        }
    }

    public void onRestoreFileSpecialResult(FileSpecialModel record, List<FileSpecialModel> restored, List<File> files, File file, ActionListener<Boolean> listener, MultipleFileCallback.Result result) {
        restored.add(record);
        // The records are deleted in one batch only after every known file has reported. For
        // example, three files give one deleteFileSpecial after the third result, and the call
        // gets a copy of the list.
        if (restored.size() == files.size()) {
            globalViewModel.getValue().deleteFileSpecial(new ArrayList<>(restored), new ListenerRunnable(listener));
        }
    }

    public void showPropertiesFile(File file) {
        DialogProperties.newInstance(file.getPath()).show(getSupportFragmentManager());
    }

    /**
     * Images open in the slideshow over the images of their folder; other files in the app the
     * system picks.
     */
    public void openFile(File file) {
        if ("image".equals(com.velvatra.entities.file.FileTypes.getTypeCategory(file.getPath()))) {
            // A file without a parent, or a folder that cannot be listed, falls back to a list
            // holding only this image.
            File[] siblings = file.getParentFile() == null ? null : file.getParentFile().listFiles();
            List<File> folder = siblings == null ? Collections.singletonList(file) : new ArrayList<>(Arrays.asList(siblings));
            // File's natural order compares path strings, so the folder's entries reach
            // mapFileToImage sorted by path.
            Collections.sort(folder);
            globalViewModel.getValue().mapFileToImage(folder, new FileRunnable(this, file));
        } else {
            FileUtilsKt.openFile(file, this);
        }
    }

    public void openFileCallBack(File file, ActionListener<Boolean> listener) {
        openFile(file);
        // Reports whether the file still exists, not whether opening it succeeded.
        listener.onAction(file.exists());
    }

    public void openImageSlideShow(File file) {
        // The slideshow starts from this file through the KEY_START_PHOTO extra.
        activityLauncher.launch(new Intent(this, SlideShowActivityKt.class).putExtra("KEY_START_PHOTO", file.getPath()));
    }

    /**
     * first: the password is being set for the first time. A password needs the security question
     * answered before it.
     */
    public void showDialogPasswordSafeBox(boolean first) {
        // Without an answered security question, the question screen opens first. Its callback
        // object carries first, which onSafeBoxPasswordEntered receives back together with the
        // answer.
        if (!StoragePrefs.isSecurityQuestionAnswered()) {
            QuestionActivity.Companion.launch(this, QuestionActivity.ACTION_SAVE, new MessageLambda(this, first));
            return;
        }
        DialogSafeBoxPassword dialog = new DialogSafeBoxPassword();
        dialog.setPasswordCallBack(password -> {
        });
        dialog.show(getSupportFragmentManager());
    }

    public void onSafeBoxPasswordEntered(boolean first, String answer) {
        // An empty answer ends the flow here. Any other answer calls this dialog method again with
        // the same first.
        if (!TextUtils.isEmpty(answer)) showDialogPasswordSafeBox(first);
    }
}
