/*
 * Lets the user browse storage folders and hand one back as the result. A view model holds a stack
 * of folder paths, and its observer redraws both lists whenever the stack changes: the top
 * folder's entries go in the main list and every stacked path goes in a breadcrumb bar. Opening a
 * folder row saves the scroll state and pushes the folder's path, while a path tap goes through
 * the view model's goToFolder. Back pops one level until the storage root is current. initControl
 * assumes initView has already created the view model and both adapters.
 */
package com.quanebex.filemanager.ui.selectFolder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.file.MediaFiles;
import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.adapter.FolderManagerAdapter;
import com.quanebex.filemanager.adapter.PathFolderAdapter;
import com.quanebex.filemanager.base.BaseActivity;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.ActivitySelectFolderBinding;
import com.quanebex.filemanager.viewmodel.StorageViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import kotlin.Unit;

import org.apache.commons.io.FilenameUtils;

public class SelectFolderActivity extends BaseActivity<ActivitySelectFolderBinding> implements View.OnClickListener {

    /**
     * Intent extra key under which the chosen folder path is returned to the caller.
     */
    public static final String DATA_RESULT = "data result";

    private FolderManagerAdapter fileManagerAdapter;

    private PathFolderAdapter pathFolderAdapter;

    /**
     * Saved scroll states of rcvFolder, keyed by the view model's getKeyBundleStageRcv value:
     * written before entering a folder, read after each relisting.
     */
    private Bundle listPosition = new Bundle();

    private StorageViewModel storageViewModel;


    @Override
    protected ActivitySelectFolderBinding getViewBinding() {
        return ActivitySelectFolderBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void initView() {
        storageViewModel = new ViewModelProvider(this).get(StorageViewModel.class);
        fileManagerAdapter = new FolderManagerAdapter(this, new ArrayList<>(), false);
        binding.rcvFolder.setAdapter(fileManagerAdapter);

        pathFolderAdapter = new PathFolderAdapter(this, new ArrayList<>());
        binding.rcvFolderPath.setAdapter(pathFolderAdapter);

        // Seed the stack with the storage root so the first emission of the observer lists it. A
        // recreated screen keeps the stack it had.
        if (storageViewModel.getStackFolderUndo().getValue() == null) {
            storageViewModel.pushDataUndo(MediaFiles.Paths.INSTANCE.getStoragePath());
        }
    }

    @Override
    protected void initControl() {
        binding.ivClose.setOnClickListener(this);
        binding.tvMoveHere.setOnClickListener(this);

        storageViewModel.getStackFolderUndo().observe(this, folders -> {
            if (!folders.empty()) {
                String path = folders.peek();
                updateAdapter(path);
                // Stack iterates from bottom to top, so the breadcrumb runs from the first pushed
                // folder to the current one; for [root, root/A, root/A/B] the bar scrolls to
                // position 2, the current folder.
                ArrayList<String> list = new ArrayList<>(folders);
                pathFolderAdapter.clear();
                pathFolderAdapter.addAll(list);
                binding.rcvFolderPath.scrollToPosition(list.size() - 1);
            }

        });

        pathFolderAdapter.setItemClickListener(new PathItemClickListener(this));

        fileManagerAdapter.setItemClickListener(new FileItemClickListener(this));
    }

    /**
     * listFiles returns null for an unreadable or nonexistent path; the list then stays cleared
     * and only the empty image is shown.
     */
    private void updateAdapter(String path) {
        fileManagerAdapter.clear();
        File[] files = new File(path).listFiles();
        if (files == null) {
            binding.ivEmptyFolder.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList<File> lstFile = new ArrayList<>();
        // Same key as the hidden-file switch in the general settings; when off, File.isHidden
        // drops entries, which on Android are names starting with a dot.
        boolean isShowHiddenFile = StoragePrefs.getBoolean("show hidden file", false);
        for (File f : files) {
            if (isShowHiddenFile) {
                lstFile.add(f);
            } else if (!f.isHidden()) {
                lstFile.add(f);
            }
        }
        // String.compareTo compares by character code and is case-sensitive, so "Zeta" sorts ahead
        // of "alpha".
        Collections.sort(lstFile, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        fileManagerAdapter.addAll(lstFile);
        List<File> lstData = new ArrayList<>(lstFile);
        // A separate copy is posted, so the view model does not get the list the adapter was
        // filled from.
        storageViewModel.getTotalFileInFolder().postValue(lstData);
        // Restores the state saved under the same key by onFileItemClicked, so returning from a
        // subfolder can reopen at the old scroll position.
        Parcelable listState = listPosition.getParcelable(storageViewModel.getKeyBundleStageRcv());
        Objects.requireNonNull(binding.rcvFolder.getLayoutManager())
                .onRestoreInstanceState(listState);

        // The title comes from the view model's current folder, not the path argument. getName
        // keeps the full folder name, so "My.Docs" shows as "My.Docs".
        String title = storageViewModel.getCurrentFolder().equals(MediaFiles.Paths.INSTANCE.getStoragePath()) ?
                getString(R.string.internal_storage) : FilenameUtils.getName(storageViewModel.getCurrentFolder());
        binding.tvTitle.setText(title);

        // Also shown when every entry was filtered out, for example a folder holding only hidden
        // files while hidden files are off.
        binding.ivEmptyFolder.setVisibility(fileManagerAdapter.list.isEmpty()
                ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Back first clears an active selection without leaving the folder. Only with nothing
        // selected does it go up a level, or at the storage root fall through to the superclass.
        List<File> lstFolderSelected = storageViewModel.getLstFolderSelected().getValue();
        if (lstFolderSelected != null && !lstFolderSelected.isEmpty()) {
            storageViewModel.cleanStackSelected();
            return;
        }
        if (storageViewModel.getCurrentFolder().equals(MediaFiles.Paths.INSTANCE.getStoragePath())) {
            super.onBackPressed();
        } else {
            storageViewModel.popDataStack(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Close goes through the same back logic, so it may clear a selection or go up a
                // level instead of leaving.
                onBackPressed();
                break;
            case R.id.tv_move_here:
                // The result is the view model's current folder, the same value the title is built
                // from.
                Intent intent = new Intent().putExtra(DATA_RESULT, storageViewModel.getCurrentFolder());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    @Override
    public void onReceivedEvent(RxEvents.EventType type, Object data) {
        EventHelper.dispatch(this, type, data);
    }

    public Unit onPathItemClicked(@NonNull String path) {
        List<File> lstFolderSelected = storageViewModel.getLstFolderSelected().getValue();
        // Path taps are ignored while any folder is selected.
        if (lstFolderSelected == null || lstFolderSelected.isEmpty()) {
            storageViewModel.goToFolder(path);
        }
        return null;
    }

    public Unit onFileItemClicked(File f) {
        // A file row is not a folder: it opens nothing.
        if (!f.isDirectory()) return null;
        // Saving must come before the push, while rcvFolder still shows this folder's rows.
        Parcelable listState = Objects.requireNonNull(binding.rcvFolder.getLayoutManager())
                .onSaveInstanceState();
        listPosition.putParcelable(storageViewModel.getKeyBundleStageRcv(), listState);
        storageViewModel.pushDataUndo(f.getPath());
        return null;
    }
}
