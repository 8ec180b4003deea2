/*
 * Shows one tab's list of recent files and routes taps on its rows to opening the file, a slide
 * show or a file action. The shared view model's recent-file LiveData feeds setListAdapter, which
 * asks that view model to sort the list with this tab's ext and hands the result to onSortResult,
 * which toggles the empty image and fills the adapter. initObserver reads ext from the arguments
 * before it starts observing, and initView builds the adapter and the listener that handles row
 * and menu clicks. After deletes, safe-box adds, moves or hides, the entry is removed through the
 * view model, and some actions also post a quick-access refresh event.
 */
package com.quanebex.filemanager.ui.recentfile;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.file.FileUtilsKt;
import com.quanebex.filemanager.base.BaseViewModelFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetRecentFile;
import com.quanebex.filemanager.databinding.FragmentTabRecentFilesBinding;
import com.quanebex.filemanager.model.RecentFile;
import com.quanebex.filemanager.ui.photo.SlideShowActivityKt;
import com.quanebex.filemanager.ui.recentfile.adapter.RecentFileAdapter;
import com.quanebex.filemanager.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.apache.commons.io.FilenameUtils;

public class TabRecentFileFragment
        extends BaseViewModelFragment<FragmentTabRecentFilesBinding, RecentFilesViewModel> {
    /**
     * Created in initView; the item listener reads its list for slide shows and renames, and
     * onSortResult and onReceivedEvent write to it or redraw it.
     */
    private RecentFileAdapter recentFileAdapter;
    /**
     * Filter value passed to sortListRecentFiles; stays "all" unless the arguments carry KEY_ITEM,
     * which RecentPagerAdapter.createFragment sets from the category's name or type.
     */
    private String ext = "all";
    
    /**
     * Builds the callback that receives the sorted list. An empty result shows imvEmpty and hides
     * the list with INVISIBLE, and a non-empty one does the reverse. In both cases the adapter
     * then gets the list and the loading indicator is hidden.
     */
    private Function1<List<RecentFile>, Unit> onSortResult() {
        return list -> {
            if (list.isEmpty()) {
                binding.imvEmpty.setVisibility(View.VISIBLE);
                binding.rcvRecentFile.setVisibility(View.INVISIBLE);
            } else {
                binding.imvEmpty.setVisibility(View.INVISIBLE);
                binding.rcvRecentFile.setVisibility(View.VISIBLE);
            }
            recentFileAdapter.addDatas(list);
            globalViewModel.getValue().hideLoading();
            // A Java lambda for Kotlin's Function1 returning Unit still needs a return value, so
            // null is returned.
            return null;
        };
    }
    
    /**
     * Every LiveData change and every SORT_BY_ALL event goes through here, so the adapter is only
     * filled from the sort callback and never straight from the raw list.
     */
    private void setListAdapter(List<RecentFile> list) {
        globalViewModel.getValue().sortListRecentFiles(list,ext,onSortResult());
    }
    
    @Override
    protected Class<RecentFilesViewModel> getViewModelClass() {
        return RecentFilesViewModel.class;
    }
    
    @Override
    protected void initObserver() {
        // Runs before observe so ext already holds the tab's value when any emission reaches
        // setListAdapter. With no arguments, or no KEY_ITEM key, it stays "all".
        if(getArguments()!=null && getArguments().containsKey("KEY_ITEM")){
            ext = getArguments().getString("KEY_ITEM");
        }
        TabRecentFileFragment fragment = this;
        // The fragment itself is the lifecycle owner, so emissions are delivered only while it is
        // active and the observer is dropped when it is destroyed.
        globalViewModel.getValue()
                .getListRecentFileLiveData()
                .observe(fragment, fragment::setListAdapter);
    }
    
    @Override
    protected void initView() {
        super.initView();
        binding.swipeRefreshLayout.setOnRefreshListener(
        () -> {
            // Refreshing requests "all" regardless of this tab's ext. The spinner is cleared as
            // soon as this call returns, not when new data arrives.
            globalViewModel.getValue().getRecentFilesWithExt("all");
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        
        // Starts empty; rows only appear once onSortResult calls addDatas.
        recentFileAdapter = new RecentFileAdapter(new ArrayList<>(), getContext());
        RecentFileAdapter.ItemListener itemListener = new RecentFileAdapter.ItemListener() {
            @Override
            public void onItemClick(RecentFile data) {
                // Images open as a slide show: the view model maps the whole current adapter list,
                // not just the tapped row, and then runs openImage's callback. Any other category
                // opens the single file.
                if (FileTypes.getTypeCategory(data.getPath()).equals("image")) {
                    globalViewModel.getValue()
                            .mapRecentFileToImage(
                                    recentFileAdapter.getList(), openImage(data));
                } else {
                    openFile(new File(data.getPath()));
                }
            }
            
            private Function0<Unit> openImage(RecentFile file) {
                return () -> {
                    openSlideShow(file);
                    return null;
                };
            }
            
            // Launches the slide-show activity through the base activity's launcher and passes the
            // tapped file's path under KEY_START_PHOTO as the starting photo.
            private Unit openSlideShow(RecentFile pathImage) {
                Intent intent =
                        new Intent(
                                getActivity(),
                                SlideShowActivityKt.class);
                intent.putExtra("KEY_START_PHOTO", pathImage.getPath());
                getBaseActivity().activityLauncher.launch(intent);
                return null;
            }
            
            @Override
            public void onItemMenuClick(RecentFile recentFile, int position) {
                
                // The position is captured here and reused by renameFile when the rename dialog
                // answers.
                File file = new File(recentFile.getPath());
                BottomSheetRecentFile.
                        newInstance(recentFile, fileAction -> handleMenuAction(recentFile, file, position, fileAction))
                        .show(getChildFragmentManager());
            }
            
            // Dispatches the action chosen in the bottom sheet, and an action with no case here
            // does nothing. Each callback passes an Object result that the helper below either
            // casts or checks itself.
            private void handleMenuAction(RecentFile recentFile, File file, int position, FileUtils.FileAction menuItem) {
                switch (menuItem) {
                    case OPEN_WITH:
                        openFile(new File(recentFile.getPath()));
                        break;
                    
                    case SHARE:
                        FileUtilsKt.shareFile(file, getContext());
                        break;
                    
                    // When the safe-box step calls back, the entry is removed and a recent-file
                    // quick-access refresh is posted, whatever result value is passed.
                    case SAFE_BOX:
                        getBaseActivity()
                                .addSafeBox(
                                        Collections.singletonList(file),
                                        Function -> handleAfterActionFiles(recentFile, Function));
                        break;
                    
                    // The bookmark callback is empty, so the list stays as it is after
                    // bookmarking.
                    case BOOK_MASK: {
                        getBaseActivity().addBookMask(file, Function -> {
                        });
                        break;
                    }
                    // The dialog's answer is treated as the new full path and applied to the row
                    // at the captured position.
                    case RENAME: {
                        getBaseActivity()
                                .showDialogRename2File(
                                        file, newName -> renameFile(position, newName));
                        break;
                    }
                    
                    // Copying leaves the recent entry in place and only posts a quick-access
                    // refresh for the recent-file category when the copy calls back.
                    case COPY: {
                        getBaseActivity()
                                .chooseFolderToAction(newName ->
                                        copyFileToFolder(file, newName));
                        break;
                    }
                    
                    // Moving removes the recent entry on callback, without checking the value
                    // passed.
                    case MOVE: {
                        getBaseActivity()
                                .chooseFolderToAction(
                                        newName ->
                                                moveFileToFolder(
                                                        file,
                                                        recentFile,
                                                        newName));
                        break;
                    }
                    
                    // Deletion is confirmed through a dialog, and deleteRecent removes the entry
                    // only when the callback value is Boolean TRUE.
                    case DELETE:
                        getBaseActivity()
                                .showDialogDelete(
                                        Collections.singletonList(file),
                                        true,
                                        Function -> deleteRecent(recentFile, Function));
                        break;
                    case PROPERTIES:
                        getBaseActivity().showPropertiesFile(file);
                        break;
                    // Only a TRUE result removes the entry; false, null or any other value keeps
                    // it.
                    case HIDE:
                        getBaseActivity().hideFile(file, ok -> {
                            if (Boolean.TRUE.equals(ok)) removeRecent(recentFile, ok);
                        });
                        break;
                    case SHORT_CUT:
                        getBaseActivity().addShortcut(file);
                        break;
                    // Nothing follows compression, so the recent list is not refreshed here.
                    case COMPRESS:
                        getBaseActivity().compress(Collections.singletonList(file), Function -> {
                        });
                }
            }
            
            // newPath is the chosen folder and is cast to String; a value of any other type throws
            // ClassCastException.
            private void copyFileToFolder(File file, Object newPath) {
                getBaseActivity()
                        .copyFile(
                                (String) newPath,
                                Collections.singletonList(file),
                                function -> RxEvents.postFetchQuickAccess(
                                        Collections.singletonList(
                                                FileUtils.MainCategory.RECENT_FILE.getTitleId())));
            }
            
            private void moveFileToFolder(File file, RecentFile recentFile, Object newPath) {
                getBaseActivity()
                        .moveFile(
                                (String) newPath,
                                Collections.singletonList(file),
                                function -> removeRecent(recentFile, function));
            }
            
            // The value is a full path. For example, "/sdcard/Docs/report.pdf" gives the display
            // name "report" through getBaseName and also becomes the new path. Only the adapter's
            // row object changes, not the view model's list, and notifyItemChanged redraws just
            // that row.
            private void renameFile(int position, Object object) {
                RecentFile r = recentFileAdapter.getList().get(position);
                r.setDisplayName(FilenameUtils.getBaseName((String) object));
                recentFileAdapter.getList().get(position).setPath((String) object);
                recentFileAdapter.notifyItemChanged(position);
            }
            
            private void deleteRecent(RecentFile recentFile, Object function) {
                // A non-TRUE result, null included, returns early, so nothing is removed or
                // posted.
                if (!Boolean.TRUE.equals(function)) return;
                globalViewModel.getValue().removeRecentWithPosition(recentFile);
                RxEvents.postFetchQuickAccess(
                        Collections.singletonList(FileUtils.MainCategory.RECENT_FILE.getTitleId()));
            }
            
            // Unlike deleteRecent, this ignores the result value.
            private void handleAfterActionFiles(RecentFile recentFile, Object object) {
                globalViewModel.getValue().removeRecentWithPosition(recentFile);
                RxEvents.postFetchQuickAccess(
                        Collections.singletonList(FileUtils.MainCategory.RECENT_FILE.getTitleId()));
            }
            
            // Removes the entry without posting a quick-access refresh, unlike deleteRecent and
            // handleAfterActionFiles.
            private void removeRecent(RecentFile recentFile, Object object) {
                globalViewModel.getValue().removeRecentWithPosition(recentFile);
            }
        };
        // Until this runs, the adapter ignores row and menu clicks because it checks for a null
        // listener.
        recentFileAdapter.setListener(itemListener);
        binding.rcvRecentFile.setAdapter(recentFileAdapter);
    }
    
    @Override
    protected void initControl() {}
    
    @Override
    protected void initData() {}
    
    @Override
    public void onReceivedEvent(RxEvents.EventType event, Object data) {
        switch (event) {
            // Re-sorts the view model's current list with this tab's ext, without waiting for a
            // LiveData change.
            case SORT_BY_ALL:
                setListAdapter(globalViewModel.getValue().getListRecentFile());
                break;
            // Redraws every row so that bind reads settings again, such as the "show file size"
            // preference.
            case NOTIFY_UPDATE_ADVANCE_SETTING:
                recentFileAdapter.notifyDataSetChanged();
                break;
        }
    }
    
    @Override
    protected FragmentTabRecentFilesBinding getViewBinding(
            LayoutInflater inflater, ViewGroup container) {
        return FragmentTabRecentFilesBinding.inflate(inflater, container, false);
    }
}
