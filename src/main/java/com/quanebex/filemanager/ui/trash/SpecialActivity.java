/*
 * Shows the contents of a trash or safe-box folder, whose root path comes from the intent, and
 * lets the user open, restore, delete, rename or hide its entries. Files are listed in the
 * adapter, and the full list and the current selection are kept in StorageViewModel LiveData. The
 * selection observer redraws the list, and reloads the folder once the selection empties. The
 * boolean stageSelected tracks selection mode: a long click turns it on, and later clicks then go
 * to the selection instead of opening files. initView must assign the view model and adapter
 * before initControl uses them.
 */
package com.quanebex.filemanager.ui.trash;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProvider;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.file.MediaFiles;
import com.quanebex.filemanager.adapter.FolderManagerAdapter;
import com.quanebex.filemanager.base.BaseActivity;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetFileDetail;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivitySpecialFileBinding;
import com.quanebex.filemanager.dialog.DialogMessage;
import com.quanebex.filemanager.viewmodel.StorageViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class SpecialActivity extends BaseActivity<ActivitySpecialFileBinding> {
    private StorageViewModel storageViewModel;
    private FolderManagerAdapter fileManagerAdapter;
    /**
     * Intent extra key under which start stores the root folder path that initView reads back.
     */
    private static final String DATA_ROOT_FOLDER = "data root folder";
    /**
     * True while in selection mode. It is reset when the selection observer sees an empty list or
     * when select-all is toggled off.
     */
    private boolean stageSelected = false;

    /**
     * Wires the trash menu actions to the current selection and shows the popup; the listener
     * returns false for every item.
     */
    private void menuPopupShow(PopupMenu popupMenu) {
        popupMenu.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.menu_delete) {
                List<File> files = new ArrayList<>();
                // Copied into a new list so that the dialog works on the selection as it was when
                // the item was tapped.
                files.addAll(storageViewModel.getLstFolderSelected().getValue());
                showDialogDelete(files, false, b -> {
                    storageViewModel.cleanStackSelected();
                });

            } else if (itemId == R.id.menu_restore) {
                List<File> files = new ArrayList<>();
                files.addAll(storageViewModel.getLstFolderSelected().getValue());
                showDialogRestore(files);
            } else if (itemId == R.id.menu_select_all) {
                // Everything is selected when the selection is the very list of all files
                if (storageViewModel.getLstFolderSelected().getValue() == storageViewModel.getTotalFileInFolder().getValue()) {
                    storageViewModel.getLstFolderSelected().postValue(new ArrayList<>());
                    stageSelected = false;
                } else {
                    // Posting the total list object itself makes the identity check above true on
                    // the next tap, so the same item then clears the selection.
                    storageViewModel.getLstFolderSelected().postValue(storageViewModel.getTotalFileInFolder().getValue());
                    stageSelected = true;
                }
            }
            return false;
        });
        popupMenu.show();
    }

    /**
     * Directories cannot be browsed here; the user is told to restore them first, while files are
     * handed to openFile.
     */
    private void openItem(File file) {
        if (file != null) {
            if (file.isDirectory()) {
                new DialogMessage.Builder()
                        .setTitle(getString(R.string.trash))
                        .setDescription(getString(R.string.you_must_restore))
                        .setPositive(getString(R.string.done), (m, s) -> m.dismiss())
                        .build()
                        .show(getSupportFragmentManager());
                return;
            }
            openFile(file);
        }
    }

    /**
     * Only the first long click enters selection mode and adds its file; long clicks while already
     * selecting do nothing.
     */
    private void selectFolder(File file) {
        if (!stageSelected) {
            stageSelected = true;
            storageViewModel.pushFolderSelected(file);
        }
    }

    /**
     * Asks for confirmation with the file count in the message, then restores; the selection is
     * cleared only on success, so a failed restore keeps the items selected.
     */
    private void showDialogRestore(List<File> file) {
        new DialogMessage.Builder()
                .setTitle(getString(R.string.restore))
                .setDescription(getString(R.string.restore_file_request, file.size()))
                .setNegative(getString(R.string.cancel), m -> m.dismiss())
                .setPositive(getString(R.string.done), (m, s) -> {
                    m.dismiss();
                    reStoreFileSpecial(file, success -> {
                        if (success) {
                            toast(getString(R.string.restore_success));
                            storageViewModel.cleanStackSelected();
                        } else {
                            toast(getString(R.string.restore_fail));
                        }
                    });
                }).build().show(getSupportFragmentManager());
    }

    /**
     * Launches this screen for the given root folder, which initView compares with the trash and
     * safe-box paths to choose the title.
     */
    public static void start(Context context, String rootFolder) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra(DATA_ROOT_FOLDER, rootFolder);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the list from the folder on disk. If listFiles returns null, the empty image is
     * shown and the total list is not posted.
     */
    private void updateAdapter(String pathFolder) {
        fileManagerAdapter.clear();
        File[] files = new File(pathFolder).listFiles();
        if (files == null) {
            binding.ivEmptyFolder.setVisibility(View.VISIBLE);
            return;
        }

        List<File> listFile = new ArrayList<>();
        Collections.addAll(listFile, files);
        // Newest first
        Collections.sort(listFile, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
        fileManagerAdapter.addAll(listFile);
        // A fresh copy is posted, so a select-all made before this reload no longer matches by
        // identity.
        List<File> listFileData = new ArrayList<>(listFile);
        storageViewModel.getTotalFileInFolder().postValue(listFileData);

        binding.ivEmptyFolder.setVisibility(fileManagerAdapter.list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initControl() {
        binding.actionbar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onQueryChanged(String query) {

            }

            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {
                List<File> fileSelected = storageViewModel.getLstFolderSelected().getValue();
                PopupMenu popupMenu = new PopupMenu(SpecialActivity.this, view);
                popupMenu.inflate(R.menu.menu_trash);
                // Delete and restore are hidden when nothing is selected, leaving only select-all.
                if (fileSelected.isEmpty()) {
                    popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.menu_restore).setVisible(false);
                }
                MenuItem selectAllMenu = popupMenu.getMenu().findItem(R.id.menu_select_all);
                if (selectAllMenu != null) {
                    // Same identity test as the popup handler, so the title shows "unselect all"
                    // exactly when that tap would clear the selection.
                    if (storageViewModel.getLstFolderSelected().getValue() == storageViewModel.getTotalFileInFolder().getValue()) {
                        selectAllMenu.setTitle(getString(R.string.unselect_all));
                    } else {
                        selectAllMenu.setTitle(getString(R.string.select_all));
                    }
                }

                menuPopupShow(popupMenu);
            }
        });
        // The adapter gets every new selection. An empty list ends selection mode and reloads the
        // current folder, while sizes of one or of the whole list trigger a full redraw.
        storageViewModel.getLstFolderSelected().observe(this, file -> {
            fileManagerAdapter.setStackItemSelected(file);
            if (file.isEmpty()) {
                stageSelected = false;
                updateAdapter(storageViewModel.getCurrentFolder());
            } else if (file.size() == 1 || file.size() == fileManagerAdapter.list.size()) {
                fileManagerAdapter.notifyDataSetChanged();
            }
        });
        fileManagerAdapter.setItemClickListener(this::onItemClick);
        fileManagerAdapter.setItemLongClickListener(this::onItemLongClick);
        fileManagerAdapter.setItemMoreClickListener(this::onItemMoreClick);
    }

    @Override
    protected void initView() {
        // The root path decides the title. A path matching neither the trash nor the safe box
        // leaves the title unset.
        String pathFolderRoot = getIntent().getStringExtra(DATA_ROOT_FOLDER);
        if (MediaFiles.Paths.INSTANCE.getTrashPath(SpecialActivity.this).equals(pathFolderRoot)) {
            binding.actionbar.setTitleActionBar(getString(R.string.trash));
            globalViewModel.getValue().getLiveDataTrash().observe(this, files -> {
            });
        } else if (MediaFiles.Paths.INSTANCE.getSafeBoxPath(SpecialActivity.this).equals(pathFolderRoot)) {
            binding.actionbar.setTitleActionBar(getString(R.string.safe_box));
            globalViewModel.getValue().getLiveDataSafeBox().observe(this, files -> {
            });
        }
        // ViewModelProvider keeps the same StorageViewModel across configuration changes, so its
        // selection and folder stack survive rotation.
        storageViewModel = new ViewModelProvider(this).get(StorageViewModel.class);
        fileManagerAdapter = new FolderManagerAdapter(this, new ArrayList<>(), false);
        binding.rcvFolder.setAdapter(fileManagerAdapter);
        // Pushes the root only when the undo stack has never been set, so a recreated activity
        // does not push it a second time.
        if (storageViewModel.getStackFolderUndo().getValue() == null) storageViewModel.pushDataUndo(pathFolderRoot);
    }

    @Override
    public void onBackPressed() {
        // The first back press only clears a non-empty selection; a second press with nothing
        // selected leaves the screen.
        List<File> lstFileSelected = storageViewModel.getLstFolderSelected().getValue();
        if (lstFileSelected != null && !lstFileSelected.isEmpty()) {
            storageViewModel.cleanStackSelected();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected ActivitySpecialFileBinding getViewBinding() {
        return ActivitySpecialFileBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object o) {
        EventHelper.dispatch(this, eventType, o);
    }

    /**
     * Returns Unit for the adapter's Kotlin-style listeners. In selection mode the tapped file is
     * passed to the selection, and otherwise it is opened.
     */
    public Unit onItemClick(File file) {
        if (stageSelected) {
            storageViewModel.pushFolderSelected(file);
            return null;
        }
        openItem(file);
        return null;
    }

    public Unit onItemLongClick(File file) {
        selectFolder(file);
        return null;
    }

    /**
     * Handles the actions chosen in the file detail sheet for one file; delete, rename and hide
     * clear the selection in their callbacks.
     */
    public Unit onItemMoreClick(File file, View anchorView) {
        BottomSheetFileDetail.newInstance(file, data -> {
            switch (data) {
                case OPEN_WITH:
                    openItem(file);
                    break;

                case PROPERTIES:
                    if (file != null)
                        showPropertiesFile(file);
                    break;

                case DELETE:
                    // Marks the file as selected before the delete dialog, so the list shows it
                    // selected while the user confirms.
                    selectFolder(file);
                    showDialogDelete(Collections.singletonList(file), false, b -> {
                        storageViewModel.cleanStackSelected();
                    });
                    break;

                case RESTORE:
                    // Restores only this file, whatever else is currently selected.
                    showDialogRestore(Collections.singletonList(file));
                    break;
                case RENAME:
                    showDialogRenameFile(file, b -> {
                        storageViewModel.cleanStackSelected();
                    });
                    break;
                case HIDE:
                    hideFile(file, b -> {
                        storageViewModel.cleanStackSelected();
                    });
                default:
                    break;
            }
        }).show(getSupportFragmentManager());

        return null;
    }
}
