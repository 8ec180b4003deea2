/*
 * Shows the APK list: the view model loads and filters it, and this screen observes the posted
 * list, toggles the empty image and feeds the adapter. Tapping a row starts installation, while
 * its menu opens a bottom sheet whose chosen action runs through inherited file helpers. When an
 * action takes a file out of this list, the row is dropped from viewModel.listApk and the list is
 * posted again so the observer redraws the screen. Actions that change files also post a
 * quick-access refresh for the APK category.
 */
package com.quanebex.filemanager.ui.apk;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.velvatra.entities.application.AppManager;
import com.velvatra.entities.file.FileUtilsKt;
import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetApk;
import com.quanebex.filemanager.bottomsheet.BottomSheetMenu;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityApkBinding;
import com.quanebex.filemanager.model.Apk;
import com.quanebex.filemanager.ui.apk.adapter.ApkAdapter;
import com.quanebex.filemanager.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class ApksActivity extends BaseViewModelActivity<ActivityApkBinding, ApkViewModel> {
    private ApkAdapter apkAdapter;

    @Override
    protected Class<ApkViewModel> getViewModelClass() {
        return ApkViewModel.class;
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
                viewModel.searchApk(query);
            }

            @Override
            public void onRightClick(View v) {
                BottomSheetMenu bottomSheetMenu = BottomSheetMenu.newInstance();
                bottomSheetMenu.show(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void initObserver() {
        viewModel.loadingLiveData.observe(this, this::showHideLoading);
        viewModel.getApks();
        // The observer uses apkAdapter, which is built in initView, so the adapter must exist
        // before the first list is delivered.
        viewModel.listApkLiveData.observe(this, new Observer<List<Apk>>() {
            @Override
            public void onChanged(List<Apk> apkList) {
                if(apkList.isEmpty()){
                    binding.imvEmpty.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the list's layout space while the empty
                    // image shows.
                    binding.rcvApk.setVisibility(View.INVISIBLE);
                }else {
                    binding.imvEmpty.setVisibility(View.INVISIBLE);
                    binding.rcvApk.setVisibility(View.VISIBLE);
                }
                apkAdapter.addDatas(apkList);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.getApks();
            // The swipe spinner is stopped at once; the reload's progress is shown through
            // loadingLiveData instead.
            binding.swipeRefreshLayout.setRefreshing(false);
        });

        apkAdapter = new ApkAdapter(new ArrayList<>(), this);
        apkAdapter.setListener(new ApkAdapter.ApkItemListener() {
            @Override
            public void onItemClick(Apk apk) {
                AppManager.installApk(ApksActivity.this, apk.getPath());
            }

            @Override
            public void onMenuClick(Apk apk, int position) {
                // Every action below captures f; OPEN_WITH builds an equal File from the same
                // path.
                File f = new File(apk.getPath());
                BottomSheetApk bottomSheetApk = BottomSheetApk.newInstance(apk, fileAction -> {
                   switch (fileAction){
                       case MOVE:
                           // position is captured when the menu opens, so it must still index the
                           // same row when the callback runs after the action finishes.
                           chooseFolderToAction(path -> moveTo(f,position,path));
                           break;
                       case RENAME:
                           showDialogRename2File(f,name -> renameItem(position, name));
                           break;
                       case COPY:
                           chooseFolderToAction(path -> copyTo(f, path));
                           break;
                       case SHARE:
                           FileUtilsKt.shareFile(f, ApksActivity.this);
                           break;
                       case DELETE:
                           showDialogDelete(Collections.singletonList(f), true, isSuccess -> removeAfterDelete(position, isSuccess));
                           break;
                       case BOOK_MASK:
                           addBookMask(f,isSuccess -> {});
                           break;
                       case COMPRESS:
                           compress(Collections.singletonList(f),isSuccess -> {});
                           break;
                       case SAFE_BOX:
                           addSafeBox(Collections.singletonList(f), isSuccess -> removeAfterSafeBox(position, isSuccess));
                           break;
                       case PROPERTIES:
                           showPropertiesFile(f);
                           break;
                       case OPEN_WITH:
                           openFile(new File(apk.getPath()));
                           break;
                   }
                });
                bottomSheetApk.show(getSupportFragmentManager());
            }
            private void moveTo(File f, int position, String path) {
                moveFile(path, Collections.singletonList(f), b -> removeAfterMove(position, b));
            }
            private void copyTo(File f, String path) {
                // The source file stays in place, so the list is untouched; only the quick-access
                // counts are asked to refresh.
                copyFile(path, Collections.singletonList(f), b -> RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.APK.getTitleId())));
            }

            private void renameItem(int position, String name) {
                // name is stored as the new path, and its base name without the extension becomes
                // the label: "/apps/game.apk" shows as "game".
                apkAdapter.getList().get(position).setName(FilenameUtils.getBaseName(name));
                apkAdapter.getList().get(position).setPath(name);
                apkAdapter.notifyItemChanged(position);
            }


            private void removeAfterDelete(int position, Boolean b) {
                // The row is removed only when b is TRUE; false or null leaves the list as it was.
                if (!Boolean.TRUE.equals(b)) return;
                removeItemWithPosition(position);
                RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.APK.getTitleId()));
            }

            private void removeAfterMove(int position, Boolean b) {
                // b is not read here, so the row is removed for any result.
                removeItemWithPosition(position);
            }

            private void removeAfterSafeBox(int position, Boolean b) {
                removeItemWithPosition(position);
                RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.APK.getTitleId()));
            }
        });
        binding.rcvApk.setAdapter(apkAdapter);
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        if (eventType == RxEvents.EventType.NOTIFY_UPDATE_ADVANCE_SETTING) {
            // A settings change only needs the rows redrawn, while SORT_BY_ALL reloads the whole
            // list from the repository.
            apkAdapter.notifyDataSetChanged();
        } else if (eventType == RxEvents.EventType.SORT_BY_ALL) {
            viewModel.getApks();
        }
    }

    /**
     * position indexes the adapter's list; its APK is removed from viewModel.listApk. Re-posting
     * the list drives the observer that updates the empty state and the adapter.
     */
    private void removeItemWithPosition(int position) {
        // List.remove(Object) matches by equals. Posting listApk then shows the whole remaining
        // list, so an active search filter is no longer applied to what is shown.
        viewModel.listApk.remove(apkAdapter.getList().get(position));
        viewModel.listApkLiveData.postValue(viewModel.listApk);
    }


    @Override
    protected ActivityApkBinding getViewBinding() {
        return ActivityApkBinding.inflate(LayoutInflater.from(this));
    }
}
