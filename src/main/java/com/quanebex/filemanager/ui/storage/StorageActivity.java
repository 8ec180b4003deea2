/*
 * Shows one storage folder at a time as a sorted file list with a breadcrumb path bar, driven by a
 * StorageViewModel that holds a stack of folder paths and a list of selected files. On launch it
 * pushes the chain of folders from the storage root down to the requested folder. The stack's
 * observer then lists whichever folder is on top and rebuilds the breadcrumbs. Item and path
 * clicks arrive through the small listener classes and either navigate, open a file or grow the
 * selection, whose observer toggles the delete and share buttons. Bulk actions work on a copy of
 * the selection and clear it when done, and a shortcut launch waits for the app passcode in
 * onResume before revealing anything.
 */
package com.quanebex.filemanager.ui.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProvider;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.file.FileUtilsKt;
import com.velvatra.entities.file.MediaFiles;
import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.adapter.FolderManagerAdapter;
import com.quanebex.filemanager.adapter.PathFolderAdapter;
import com.quanebex.filemanager.base.BaseActivity;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetFileDetail;
import com.quanebex.filemanager.databinding.ActivityStorageBinding;
import com.quanebex.filemanager.dialog.DialogSortBy;
import com.quanebex.filemanager.model.SortOption;
import com.quanebex.filemanager.ui.passcode.PassCodeActivity;
import com.quanebex.filemanager.utils.FileUtils;
import com.quanebex.filemanager.viewmodel.StorageViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.apache.commons.io.FilenameUtils;

public class StorageActivity extends BaseActivity<ActivityStorageBinding> implements
    View.OnClickListener {

  /**
   * Intent extra keys: the folder path to show, a File (sent as Serializable) to decompress on
   * launch, and, for shortcuts to a file, the file path to open once the folder is shown.
   */
  private static final String DATA_ROOT_FOLDER = "data root folder";
  private static final String DATA_UNZIP = "data unzip";
  private static final String DATA_OPEN = "data open";

  private FolderManagerAdapter fileManagerAdapter;
  private PathFolderAdapter pathFolderAdapter;
  /**
   * Saved RecyclerView layout states keyed by the view model's getKeyBundleStageRcv(); written
   * before entering a subfolder and read back in updateAdapter to restore the scroll position.
   */
  private Bundle listPosition = new Bundle();
  private StorageViewModel storageViewModel;
  /**
   * Set while the passcode screen is up; if onResume finds it still set, the passcode callback
   * never ran and the activity closes.
   */
  private boolean passcodeAsked;
  /**
   * Selection mode: while true, taps add files to the selection instead of opening them; long
   * press or select-all turns it on and an emptied selection turns it off.
   */
  private boolean stageSelected = false;
  private File fileUnzip;

  /**
   * dataList is the folder path to open; fileUnzip is optional and only put into the intent when
   * non-null.
   */
  public static void start(Context context, String dataList, File fileUnzip) {
    Intent intent = new Intent(context, StorageActivity.class);
    intent.putExtra(DATA_ROOT_FOLDER, dataList);
    if (fileUnzip != null) {
      intent.putExtra(DATA_UNZIP, fileUnzip);
    }
    context.startActivity(intent);
  }

  public static void start(Context context, String dataList) {
    start(context, dataList, null);
  }

  /**
   * A launcher shortcut's intent: a folder opens here; a file opens from its folder.
   */
  public static Intent shortcutIntent(Context context, File item) {
    // For a file such as root/x/doc.pdf the folder extra is root/x and DATA_OPEN holds the full
    // path; for a directory DATA_OPEN is null. ACTION_VIEW is what passcodeNeeded uses to
    // recognise a shortcut launch.
    return new Intent(context, StorageActivity.class).setAction(Intent.ACTION_VIEW)
        .putExtra(DATA_ROOT_FOLDER, item.isDirectory() ? item.getPath() : item.getParent())
        .putExtra(DATA_OPEN, item.isDirectory() ? null : item.getPath());
  }

  @Override
  protected void initView() {

    // ViewModelProvider returns the same StorageViewModel across recreation, which is why
    // initControl only seeds the folder stack when it has no value yet.
    storageViewModel = new ViewModelProvider(this).get(StorageViewModel.class);
    fileManagerAdapter = new FolderManagerAdapter(this, new ArrayList<File>(), false);
    binding.rcvFolder.setAdapter(fileManagerAdapter);
    pathFolderAdapter = new PathFolderAdapter(this, new ArrayList<String>());
    binding.rcvFolderPath.setAdapter(pathFolderAdapter);


    if (getIntent() != null) {
      fileUnzip = (File) getIntent().getSerializableExtra(DATA_UNZIP);
      // Removing the extra after reading it keeps a later read of this same Intent from starting
      // the decompression again.
      getIntent().removeExtra(DATA_UNZIP);
      if (fileUnzip != null) {
        deCompress(fileUnzip, isSuccess -> {
          storageViewModel.cleanStackSelected();
        });
      }
    }
  }

  @Override
  @SuppressLint("NotifyDataSetChanged")
  protected void initControl() {
    binding.ivClose.setOnClickListener(this);
    binding.ivMore.setOnClickListener(this);
    binding.ivDelete.setOnClickListener(this);
    binding.ivShare.setOnClickListener(this);
    // The top of the stack is the current folder. Stack iterates from bottom to top, so the
    // breadcrumbs run root first, and scrolling to the last entry keeps the deepest folder
    // visible. An empty stack is ignored.
    storageViewModel.getStackFolderUndo().observe(this, stack -> {
      if (!stack.empty()) {
        updateAdapter(stack.peek());
        List<String> paths = new ArrayList<>(stack);
        pathFolderAdapter.clear();
        pathFolderAdapter.addAll(paths);
        binding.rcvFolderPath.scrollToPosition(paths.size() - 1);
      }
    });
    // An emptied selection ends selection mode and relists the folder; a full redraw is done only
    // when exactly one or all items are selected, other sizes get none here.
    storageViewModel.getLstFolderSelected().observe(this, items -> {
      fileManagerAdapter.setStackItemSelected(items);
      if (items.isEmpty()) {
        stageSelected = false;
        updateAdapter(storageViewModel.getCurrentFolder());
      } else if (items.size() == 1 || items.size() == fileManagerAdapter.list.size()) {
        fileManagerAdapter.notifyDataSetChanged();
      }

      // Both buttons are hidden first; delete then shows for any selection and share only when
      // FileUtilsKt.containsOnlyFiles accepts the selection.
      binding.ivDelete.setVisibility(View.GONE);
      binding.ivShare.setVisibility(View.GONE);
      if (!items.isEmpty()) {
        binding.ivDelete.setVisibility(View.VISIBLE);
        if (FileUtilsKt.containsOnlyFiles(items)) {
          binding.ivShare.setVisibility(View.VISIBLE);
        } else {
          binding.ivShare.setVisibility(View.GONE);
        }
      }
    });

    pathFolderAdapter.setItemClickListener(new StorageFolderPathClickListener(this));
    fileManagerAdapter.setItemClickListener(new StorageFileClickListener(this));
    fileManagerAdapter.setItemLongClickListener(new StorageFileLongClickListener(this));
    fileManagerAdapter.setItemMoreClickListener(new StorageFileMoreClickListener(this));

    // get data intent
    String rootData = getIntent().getStringExtra(DATA_ROOT_FOLDER);

    // build the path chain from the opened folder up to the storage root
    List<String> dataStrings = new ArrayList<>();
    // Walks up with getParent until the path equals the storage root, e.g. root/A/B gives
    // [root/A/B, root/A, root]; a path outside the root is used alone.
    if (rootData.contains(MediaFiles.Paths.INSTANCE.getStoragePath())) {
      while (!MediaFiles.Paths.INSTANCE.getStoragePath().equals(rootData)) {
        dataStrings.add(rootData);
        rootData = new File(rootData).getParent();
      }
      dataStrings.add(MediaFiles.Paths.INSTANCE.getStoragePath());
    } else {
      dataStrings.add(rootData);
    }

    // Seeding happens only when the stack has no value, so a recreated activity keeps its view
    // model's navigation. Pushing in reverse leaves the root at the bottom and the opened folder
    // on top.
    if (storageViewModel.getStackFolderUndo().getValue() == null) {
      for (int i = dataStrings.size() - 1; i >= 0; i--) {
        storageViewModel.pushDataUndo(dataStrings.get(i));
      }
    }
    // a shortcut's file opens once the "Passcode to open app" is given (onResume)
    if (getIntent().getStringExtra(DATA_OPEN) != null && !passcodeNeeded()) openFile(new File(getIntent().getStringExtra(DATA_OPEN)));
  }

  /**
   * True only for ACTION_VIEW intents (shortcut launches) while the open-app passcode is on;
   * clearing the action after a correct passcode makes this false for later checks.
   */
  private boolean passcodeNeeded() {
    return Intent.ACTION_VIEW.equals(getIntent().getAction()) && PassCodeActivity.asksToOpenApp();
  }

  /**
   * A shortcut asks the "Passcode to open app" first, as the splash does, with the folder hidden until it is given;
   * back from the passcode screen leaves.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (passcodeAsked) {
      finish();
    } else if (passcodeNeeded()) {
      passcodeAsked = true;
      // The folder stays hidden until the passcode is given so its contents never show beforehand.
      binding.getRoot().setVisibility(View.INVISIBLE);
      PassCodeActivity.start(this, "password open app", passcode -> {
        passcodeAsked = false;
        // Dropping the action makes passcodeNeeded false, so the next onResume neither asks again
        // nor finishes.
        getIntent().setAction(null);
        binding.getRoot().setVisibility(View.VISIBLE);
        if (getIntent().getStringExtra(DATA_OPEN) != null) openFile(new File(getIntent().getStringExtra(DATA_OPEN)));
      });
    }
  }


  @Override
  protected ActivityStorageBinding getViewBinding() {
    return ActivityStorageBinding.inflate(LayoutInflater.from(this));
  }

  @Override
  public void onBackPressed() {
    // Back first clears an active selection; with none, it leaves from the storage root and
    // otherwise pops the folder stack to the parent.
    List<File> fileList = storageViewModel.getLstFolderSelected().getValue();
    if (fileList == null || fileList.isEmpty()) {
      if (storageViewModel.getCurrentFolder()
          .equals(MediaFiles.Paths.INSTANCE.getStoragePath())) {
        super.onBackPressed();
      } else {
        storageViewModel.popDataStack(true);
      }
    } else {
      storageViewModel.cleanStackSelected();
    }
  }

  @Override
  @SuppressLint("NonConstantResourceId")
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_close:
        finish();
        break;
      case R.id.iv_more:
        List<File> fileList = storageViewModel.getLstFolderSelected().getValue();
        final PopupMenu[] popupMenu = {new PopupMenu(this, v)};
        // No selection gets the folder menu; a selection gets the selection menu, with add-to-safe
        // hidden unless containsOnlyFiles accepts the selection.
        if (fileList.isEmpty()) {
          popupMenu[0].inflate(R.menu.menu_detail_toolbar);
        } else {
          popupMenu[0].inflate(R.menu.menu_detail_toolbar_1);
          if (!FileUtilsKt.containsOnlyFiles(fileList)) {
            popupMenu[0].getMenu().findItem(R.id.menu_add_safe).setVisible(false);
          }
        }
        MenuItem menuItem = popupMenu[0].getMenu().findItem(R.id.menu_select_all);
        if (menuItem != null) {
          // This is a reference comparison: it holds only when the selection is the very list
          // posted by select-all, which is the folder snapshot itself, so the item then reads as
          // unselect all.
          if (storageViewModel.getLstFolderSelected().getValue() ==
              storageViewModel.getTotalFileInFolder().getValue()) {
            menuItem.setTitle(getString(R.string.unselect_all));
          } else {
            menuItem.setTitle(getString(R.string.select_all));
          }
        }
        menuPopupShow(popupMenu[0]);
        break;
      case R.id.iv_delete:
        showDialogDelete(storageViewModel.getLstFolderSelected().getValue(), true, isSuccess -> {
          storageViewModel.cleanStackSelected();
        });
        break;
      case R.id.iv_share:
        // The selection is cleared after sharing whether or not anything was shared.
        List<File> files = storageViewModel.getLstFolderSelected().getValue();
        if (files != null && !files.isEmpty()) {
          FileUtilsKt.shareFiles(files, this);
        }
        storageViewModel.cleanStackSelected();
        break;
    }
  }

  @SuppressLint("NonConstantResourceId")
  private void menuPopupShow(PopupMenu popupMenu) {
    popupMenu.setOnMenuItemClickListener(item -> {

      switch (item.getItemId()) {

        case R.id.menu_add_folder:
          // The new folder is created inside the folder on top of the stack.
          showCreateFolder(new File(storageViewModel.getCurrentFolder()), (isSuccess) -> {
            storageViewModel.cleanStackSelected();
          });

          break;
        case R.id.menu_select_all:
          // Select-all posts the snapshot list itself, so the identity check above and here sees
          // the whole folder as selected; postValue delivers the new value asynchronously.
          if (storageViewModel.getLstFolderSelected().getValue()
              == storageViewModel.getTotalFileInFolder().getValue()) {
            storageViewModel.getLstFolderSelected().postValue(new ArrayList<>());
            stageSelected = false;
          } else {
            storageViewModel.getLstFolderSelected()
                .postValue(storageViewModel.getTotalFileInFolder().getValue());
            stageSelected = true;
          }
          break;
        case R.id.menu_copy:
          // Copying the selection before the folder chooser opens keeps later selection changes
          // from altering which files get copied; move, delete, safe box and compress do the same.
          List<File> copy = new ArrayList<>();
          copy.addAll(Objects.requireNonNull(storageViewModel.getLstFolderSelected().getValue()));
          chooseFolderToAction(path -> {
            copyFile(path, copy, isSuccess -> {
              storageViewModel.cleanStackSelected();
            });
          });
          break;
        case R.id.menu_move:
          List<File> move = new ArrayList<>();
          move.addAll(Objects.requireNonNull(storageViewModel.getLstFolderSelected().getValue()));
          chooseFolderToAction(path -> {
            moveFile(path, move, isSuccess -> {
              storageViewModel.cleanStackSelected();
            });

          });
          break;
        case R.id.menu_delete:
          List<File> delete = new ArrayList<>();
          delete.addAll(Objects.requireNonNull(storageViewModel.getLstFolderSelected().getValue()));
          showDialogDelete(delete, true, isSuccess -> {
            storageViewModel.cleanStackSelected();
          });
          break;
        case R.id.menu_add_safe:
          List<File> addSafe = new ArrayList<>();
          addSafe.addAll(Objects.requireNonNull(storageViewModel.getLstFolderSelected().getValue()));
          addSafeBox(addSafe, isSuccess -> {
            storageViewModel.cleanStackSelected();
          });
          break;
        case R.id.menu_compress:
          List<File> compress = new ArrayList<>();
          compress.addAll(Objects.requireNonNull(storageViewModel.getLstFolderSelected().getValue()));
          compress(compress, isSuccess -> {
            storageViewModel.cleanStackSelected();
          });
          break;
        case R.id.menu_sort_by:
          // The dialog's choice comes back as a SORT_BY_ALL event, handled in onReceivedEvent.
          new DialogSortBy().show(getSupportFragmentManager());
          break;
      }
      return false;
    });
    popupMenu.show();
  }

  @Override
  public void onReceivedEvent(RxEvents.EventType eventType, Object object) {
    switch (eventType) {
      case SORT_BY_ALL:
        // Relisting the current folder re-reads the saved sort option.
        updateAdapter(storageViewModel.getCurrentFolder());
        break;
    }
  }

  public Unit onFolderPathClicked(String path) {
    List<File> selectedFile = storageViewModel.getLstFolderSelected().getValue();
    // Path-bar clicks are ignored while a selection is active.
    if (selectedFile == null || selectedFile.isEmpty()) {
      storageViewModel.goToFolder(path);
    }

    return null;
  }

  public Unit onFileClicked(File file) {
    // In selection mode a tap only adds to the selection. Entering a directory first saves the
    // list's scroll state under the view model's key, then pushes the directory so the stack
    // observer lists it.
    if (stageSelected) {
      storageViewModel.pushFolderSelected(file);
    } else {
      if (file.isDirectory()) {
        Parcelable listState = binding.rcvFolder.getLayoutManager().onSaveInstanceState();
        listPosition.putParcelable(storageViewModel.getKeyBundleStageRcv(), listState);
        storageViewModel.pushDataUndo(file.getPath());
      } else {
        // The selection is cleared only when the file opened successfully.
        openFileCallBack(file, isSuccess -> {
          if (isSuccess) {
            storageViewModel.cleanStackSelected();
          }
        });
      }
    }

    return null;
  }

  public Unit onFileLongClicked(File file) {
    selectFolder(file);
    return null;
  }

  public Unit onFileMoreClicked(File file, View anchor) {
    showBottomFileDetail(file);
    return null;
  }

  private void selectFolder(File file) {
    // Only the first file enters selection mode; if a selection is already running, this call adds
    // nothing.
    if (!stageSelected) {
      stageSelected = true;
      storageViewModel.pushFolderSelected(file);
    }
  }

  private void showBottomFileDetail(File file) {
    // Actions from the per-file bottom sheet; move, copy and delete first select the file so it
    // shows as selected while the action runs. Share, properties and shortcut leave the selection
    // untouched.
    BottomSheetFileDetail.newInstance(file, action -> {
      switch (action) {
        case OPEN_WITH:
          if (file.isFile()) {
            openFileCallBack(file, isSuccess -> {
              if (isSuccess) {
                storageViewModel.cleanStackSelected();
              }
            });
          }
          break;
        case MOVE:
          selectFolder(file);
          chooseFolderToAction(path -> {
            moveFile(path, Collections.singletonList(file), isSuccess -> {
              storageViewModel.cleanStackSelected();
            });
          });

          break;
        case COPY:
          selectFolder(file);
          chooseFolderToAction(path -> {
            copyFile(path, Collections.singletonList(file), isSuccess -> {
              storageViewModel.cleanStackSelected();
            });
          });
          break;
        case RENAME:
          showDialogRenameFile(file, isSuccess -> {
            storageViewModel.cleanStackSelected();
          });
          break;
        case SHARE:
          if (file != null) {
            FileUtilsKt.shareFile(file, this);
          }
          break;

        case COMPRESS:
          compress(Collections.singletonList(file), isSuccess -> {
            storageViewModel.cleanStackSelected();
          });
          break;
        case DECOMPRESS:
          deCompress(file, isSuccess -> {
            storageViewModel.cleanStackSelected();
          });
          break;
        case BOOK_MASK:
          addBookMask(file, isSuccess -> {
          });
          break;
        case DELETE:
          selectFolder(file);
          showDialogDelete(Collections.singletonList(file), true, isSuccess -> {
            storageViewModel.cleanStackSelected();
          });
          break;
        case SAFE_BOX:
          addSafeBox(Collections.singletonList(file), isSuccess -> {
            storageViewModel.cleanStackSelected();
          });

          break;
        case PROPERTIES:
          if (file != null) {
            showPropertiesFile(file);
          }
          break;
        case HIDE:
          hideFile(file, isSuccess -> {
            storageViewModel.cleanStackSelected();
          });
          break;
        case SHORT_CUT:
          addShortcut(file);
          break;
      }
    }).show(getSupportFragmentManager());
  }

  /**
   * Rebuilds the list from disk each time. If listFiles returns null (unreadable or not a
   * directory) only the empty marker is shown; the snapshot and title keep their old values.
   */
  private void updateAdapter(String path) {
    fileManagerAdapter.clear();
    File folder = new File(path);
    File[] files = folder.listFiles();
    if (files != null) {
      List<File> list = new ArrayList<>();
      boolean isShowHideFile =
          StoragePrefs.getBoolean("show hidden file", false);
      for (File file : files) {
        if (isShowHideFile) {
          list.add(file);
        } else {
          if (!file.isHidden()) list.add(file);
        }
      }
      // Each sort field has an ascending comparator and a descending one that swaps the arguments.
      SortOption sortOption = FileUtils.getSortOption();
      switch (sortOption.getSortField()) {
        case NAME:
          if (sortOption.getSortOrder() == SortOption.SortOrder.ASC) {
            Collections.sort(list, new Comparator<File>() {
              @Override
              public int compare(File file1, File file2) {
                // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
                return file1.getName().compareTo(file2.getName());
              }
            });
          } else {
            Collections.sort(list, new Comparator<File>() {
              @Override
              public int compare(File file1, File file2) {
                return file2.getName().compareTo(file1.getName());
              }
            });
          }
          break;
        case SIZE:
          if (sortOption.getSortOrder() == SortOption.SortOrder.ASC) {
            Collections.sort(list, new Comparator<File>() {
              @Override
              public int compare(File o1, File o2) {
                // In ASC order, smaller files come first.
                return Long.compare(o1.length(), o2.length());
              }
            });
          } else {
            Collections.sort(list, new Comparator<File>() {
              @Override
              public int compare(File o1, File o2) {
                return Long.compare(o2.length(), o1.length());
              }
            });
          }
          break;
        case TYPE:
          if (sortOption.getSortOrder() == SortOption.SortOrder.ASC) {
            Collections.sort(list, new Comparator<File>() {
              @Override
              public int compare(File o1, File o2) {
                // A file with no extension yields an empty string and comes first in ascending
                // order.
                return FilenameUtils.getExtension(o1.getPath())
                    .compareTo(FilenameUtils.getExtension(o2.getPath()));
              }
            });
          } else {
            Collections.sort(list, new Comparator<File>() {
              @Override
              public int compare(File o1, File o2) {
                return FilenameUtils.getExtension(o2.getPath())
                    .compareTo(FilenameUtils.getExtension(o1.getPath()));
              }
            });
          }
          break;
        case LAST_MODIFIED:
          if (sortOption.getSortOrder() == SortOption.SortOrder.ASC) {
            Collections.sort(list, new Comparator<File>() {
              @Override
              public int compare(File o1, File o2) {
                // In ASC order, the oldest files come first.
                return Long.compare(o1.lastModified(), o2.lastModified());
              }
            });
          } else {
            Collections.sort(list, new Comparator<File>() {
              @Override
              public int compare(File o1, File o2) {
                return Long.compare(o2.lastModified(), o1.lastModified());
              }
            });
          }
          break;
      }
      fileManagerAdapter.addAll(list);
      // The snapshot is a separate list from the adapter's, and select-all posts it as the
      // selection, which the identity checks rely on.
      List<File> folderSnapshot = new ArrayList<>(list);
      storageViewModel.getTotalFileInFolder().postValue(folderSnapshot);

      // Restores the scroll state saved under the current key when a subfolder was entered.
      Parcelable listState = listPosition.getParcelable(storageViewModel.getKeyBundleStageRcv());
      Objects.requireNonNull(binding.rcvFolder.getLayoutManager())
          .onRestoreInstanceState(listState);

      // The storage root shows the internal-storage label; any other folder shows its last path
      // segment.
      String title =
          storageViewModel.getCurrentFolder().equals(MediaFiles.Paths.INSTANCE.getStoragePath())
              ? getString(R.string.internal_storage)
              : FilenameUtils.getName(storageViewModel.getCurrentFolder());

      binding.tvTitle.setText(title);
      // The empty marker shows when the filter leaves nothing to list.
      binding.ivEmptyFolder.setVisibility(
          fileManagerAdapter.list.isEmpty() ? View.VISIBLE : View.GONE);
    } else {
      binding.ivEmptyFolder.setVisibility(View.VISIBLE);
    }
  }
}
