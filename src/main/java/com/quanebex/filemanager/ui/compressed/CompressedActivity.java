/*
 * Shows the device's compressed files in a list backed by CompressedViewModel. The view model
 * loads the files, and the activity observes its LiveData: it toggles an empty-state image and
 * hands each list to CompressedAdapter. Queries typed in the action bar go to searchCompressed.
 * The activity also handles RxEvents for sort changes and setting updates. Tapping a row opens the
 * file. Its menu opens a bottom sheet whose chosen action runs through base-class helpers such as
 * moveFile, copyFile and showDialogDelete. Their callbacks then update the row or drop it from the
 * view model's full list, and some of them ask the quick-access data for the compressed category
 * to refresh.
 */
package com.quanebex.filemanager.ui.compressed;

import android.view.LayoutInflater;
import android.view.View;

import com.velvatra.entities.file.FileUtilsKt;
import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetCompressed;
import com.quanebex.filemanager.bottomsheet.BottomSheetMenu;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityCompressedBinding;
import com.quanebex.filemanager.model.Compressed;
import com.quanebex.filemanager.ui.compressed.adapter.CompressedAdapter;
import com.quanebex.filemanager.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.io.FilenameUtils;

public class CompressedActivity extends BaseViewModelActivity<ActivityCompressedBinding, CompressedViewModel> {
    /**
     * Assigned in initView. The list observer in initObserver calls it, so it must exist before
     * the first list is delivered.
     */
    private CompressedAdapter compressedAdapter;

    @Override
    protected Class<CompressedViewModel> getViewModelClass() {
        return CompressedViewModel.class;
    }

    @Override
    protected void initControl() {
        binding.actionbar.setListener(new MyActionBar.ActionBarListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onQueryChanged(String query) {
                viewModel.searchCompressed(query);
            }

            @Override
            public void onRightClick(View view) {
                // The right action-bar button opens a general menu sheet that is not tied to any
                // row.
                BottomSheetMenu.newInstance().show(getSupportFragmentManager());
            }

        });
    }

    @Override
    protected void initObserver() {
        // The view model's loading flag drives the base class's loading indicator.
        viewModel.loadingLiveData.observe(this, aBoolean -> {
            showHideLoading(aBoolean);
        });
        // Starting the load before the list observer is registered loses nothing, because LiveData
        // hands its latest value to a new observer.
        viewModel.getCompresseds();

        viewModel.listCompressedLiveData.observe(this, dataList -> {
            // An empty list shows the placeholder. INVISIBLE, not GONE, keeps the RecyclerView's
            // space in the layout.
            if (dataList.isEmpty()) {
                binding.imvEmpty.setVisibility(View.VISIBLE);
                binding.rcvCompressed.setVisibility(View.INVISIBLE);
            } else {
                binding.imvEmpty.setVisibility(View.INVISIBLE);
                binding.rcvCompressed.setVisibility(View.VISIBLE);

            }
            // The adapter receives every list posted, whether it is the full list or a search
            // result.
            compressedAdapter.addDatas(dataList);

        });


    }

    /**
     * position indexes the adapter's list, and the matching item is removed from
     * viewModel.listCompressed, the unfiltered list. Reposting that list replaces any search
     * result on screen.
     */
    private void removeItemWithPosition(int position) {
        Compressed item = compressedAdapter.getList().get(position);
        viewModel.listCompressed.remove(item);
        viewModel.listCompressedLiveData.postValue(viewModel.listCompressed);
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-refresh reloads from storage. The spinner is stopped at once, and the view
        // model's loading indicator shows the progress instead.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.getCompresseds();
            binding.swipeRefreshLayout.setRefreshing(false);
        });

        compressedAdapter = new CompressedAdapter(new ArrayList<>(), this);
        compressedAdapter.setListener(new CompressedAdapter.ItemActionListener() {
            @Override
            public void onMenuClick(Compressed compressed, int position) {
                // One File for the row's path is shared by the move, copy, rename, share,
                // bookmark, decompress, delete, safe-box and properties actions.
                File file = new File(compressed.getPath());
                BottomSheetCompressed.newInstance(compressed, action -> handleMenuAction(compressed, file, position, action))
                        .show(getSupportFragmentManager());
            }

            // Maps the action picked in the bottom sheet to a base-class helper. Actions that
            // change storage get callbacks that either update the row in place or remove it.
            private void handleMenuAction(Compressed compressed, File file, int position, FileUtils.FileAction action) {
                switch (action) {
                    case OPEN_WITH:
                        openFile(new File(compressed.getPath()));
                        break;
                    case MOVE:
                        // The folder picker comes first; the file is moved once a path is chosen,
                        // and the row is then removed.
                        chooseFolderToAction(path -> moveFileAndRemove(file, position, path));
                        break;
                    case COPY:
                        // Copying leaves the original in place, so the row stays.
                        chooseFolderToAction(path -> copyFileAndNotify(file, path));
                        break;
                    case RENAME:
                        // A rename gives the new full path, which is written into the existing
                        // row.
                        showDialogRename2File(file, newPath -> renameItem(position, newPath));
                        break;
                    case SHARE:
                        FileUtilsKt.shareFile(file, CompressedActivity.this);
                        break;
                    case BOOK_MASK:
                        // The result of bookmarking is not used, and the list is left as it is.
                        addBookMask(file, aBoolean -> {

                        });
                        break;
                    case DECOMPRESS:
                        // The result of decompressing is not used, and the list is left as it is.
                        deCompress(file, aBoolean -> {

                        });
                        break;
                    case DELETE:
                        // The row is removed when success holds, and quick-access data for the
                        // compressed category is refreshed.
                        showDialogDelete(Collections.singletonList(file), true, success -> deleteItem(position, success));
                        break;
                    case SAFE_BOX:
                        // The file goes to the safe box, after which its row is taken out of the
                        // list.
                        addSafeBox(Collections.singletonList(file), success -> addToSafeBoxAndRemove(position, success));
                        break;
                    case PROPERTIES:
                        showPropertiesFile(file);
                        break;
                }
            }

            // Removes the row and asks the quick-access data for the compressed category to
            // refresh.
            private void addToSafeBoxAndRemove(int position, Boolean success) {
                removeItemWithPosition(position);
                RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.COMPRESSED.getTitleId()));
            }

            private void deleteItem(int position, Boolean success) {
                if (Boolean.TRUE.equals(success)) {
                    removeItemWithPosition(position);
                }
                // The quick-access refresh is posted whether or not the delete succeeded.
                RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.COMPRESSED.getTitleId()));
            }

            private void renameItem(int position, String newPath) {
                // The shown name is the base name without the extension: for example,
                // "/storage/x/backup.tar.zip" gives "backup.tar".
                compressedAdapter.getList().get(position).setName(FilenameUtils.getBaseName(newPath));
                compressedAdapter.getList().get(position).setPath(newPath);
                // Only this row is redrawn. The view model's full list holds the same Compressed
                // object when no search is active.
                compressedAdapter.notifyItemChanged(position);
            }

            private void copyFileAndNotify(File file, String path) {
                copyFile(path, Collections.singletonList(file), success -> {
                    // A copy adds a file somewhere else, so only the quick-access data is
                    // refreshed.
                    RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.COMPRESSED.getTitleId()));
                });
            }

            private void moveFileAndRemove(File file, int position, String path) {
                moveFile(path, Collections.singletonList(file), success -> removeItem(position, success));
            }

            private void removeItem(int position, Boolean success) {
                // The row is removed once the move callback runs.
                removeItemWithPosition(position);
            }

            @Override
            public void onItemClick(Compressed compressed) {
                // Tapping a row opens the file directly, which is the same as the OPEN_WITH
                // action.
                openFile(new File(compressed.getPath()));
            }
        });
        binding.rcvCompressed.setAdapter(compressedAdapter);
    }


    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object event) {
        switch (eventType) {
            // A sort change reloads the whole list from storage.
            case SORT_BY_ALL:
                viewModel.getCompresseds();
                break;
            case NOTIFY_UPDATE_ADVANCE_SETTING:
                // Every row is rebound with the current data, and no reload takes place.
                compressedAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    protected ActivityCompressedBinding getViewBinding() {
        // The binding is inflated with no parent; the base class is left to set its root as the
        // content view.
        return ActivityCompressedBinding.inflate(LayoutInflater.from(this));
    }

}
