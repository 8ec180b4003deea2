/*
 * Lists the home search results held in the screen's view model and gives each row a tap action
 * and a menu of file operations. A tap opens a folder in the storage browser, opens an image in
 * the slideshow, or hands any other file to the activity's opener. Menu choices are forwarded to
 * the hosting activity, and the callbacks keep the result list in step: a rename replaces the
 * row's path, while a move, safe-box transfer, or successful delete or hide removes the row. The
 * fragment hides itself when a SEARCH_HOME event carries true and shows itself when it carries
 * false.
 */
package com.quanebex.filemanager.ui.main;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvatra.entities.file.FileTypes;
import com.velvatra.entities.file.FileUtilsKt;
import com.quanebex.filemanager.base.BaseViewModelFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetFileDetail;
import com.quanebex.filemanager.databinding.FragmentHomeSearchBinding;
import com.quanebex.filemanager.ui.main.adapter.AllFileHomeAdapter;
import com.quanebex.filemanager.ui.photo.SlideShowActivityKt;
import com.quanebex.filemanager.ui.storage.StorageActivity;
import com.quanebex.filemanager.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class HomeSearchFragment extends BaseViewModelFragment<FragmentHomeSearchBinding, MainViewModel> {
    private AllFileHomeAdapter adapter;

    /**
     * Removes the entry in place from the view model's result list and posts that same list back,
     * so the observer re-renders it with the empty-state check. The position must be the row's
     * index in the current results.
     */
    private void removeItemWithPosition(int position) {
        List<String> datas = (List) viewModel.getListFileLiveData().getValue();
        datas.remove(position);
        viewModel.getListFileLiveData().postValue(datas);
    }

    @Override
    protected FragmentHomeSearchBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeSearchBinding.inflate(inflater, container, false);
    }

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new AllFileHomeAdapter(new ArrayList<>(), getContext());
        binding.rcvSearch.setAdapter(adapter);

        adapter.setListener(new AllFileHomeAdapter.OnFileActionListener() {

            // The chooser hands back the destination folder as an Object, cast here to a path
            // string. Once the move finishes, the row is removed, since the file no longer sits at
            // the listed path.
            private void moveFileTo(File fileSource, int position, Object p1) {
                getBaseActivity().moveFile((String) p1,
                        Collections.singletonList(fileSource),
                        (Object p2) -> onMoveDone(position, p2));
            }

            // A copy leaves the source in place, so the row stays and the completion callback does
            // nothing.
            private void copyFileTo(File fileSource, Object p1) {
                    getBaseActivity().copyFile((String) p1,
                            Collections.singletonList(fileSource),
                            (object) -> {});
            }

            private void refreshItem(int position, Object object) {
                // rename success: the new path replaces the old one in the results and the row
                ((List<String>) viewModel.getListFileLiveData().getValue()).set(position, (String) object);
                adapter.updateData(position, (String) object);
            }

            private void onMoveDone(int position, Object object) {
                removeItemWithPosition(position);
            }

            // The row is dropped only when the delete dialog reports Boolean.TRUE; a cancel or a
            // failure leaves the list untouched.
            private void onDeleteDone(int position, Object object) {
                if (!Boolean.TRUE.equals(object)) return;
                removeItemWithPosition(position);
                RxEvents.postFetchQuickAccess( Collections
                        .singletonList(FileUtils.MainCategory.MUSIC.getTitleId()));
            }

            // Unlike delete, this removes the row whatever value the callback passes.
            private void onSafeBoxDone(int position, Object object) {
                // file moved to safe box, remove from this fragment
                removeItemWithPosition(position);
                RxEvents.postFetchQuickAccess( Collections
                        .singletonList(FileUtils.MainCategory.MUSIC.getTitleId()));
            }

            // Returns null in place of Unit so it can back a Kotlin callback that expects no
            // value.
            private Unit openSlideShow(File file){
                Intent intent = new Intent(requireActivity(), SlideShowActivityKt.class);
                intent.putExtra("KEY_START_PHOTO", file.getPath());
                getBaseActivity().activityLauncher.launch(intent);
                return null;
            }

            // Opening, sharing, properties and shortcuts go straight to the activity. Move, copy,
            // rename, delete, safe box and hide pass a callback that captures the row position, so
            // the list is updated only after the operation completes.
            private void onActionSelected(File file,int position, FileUtils.FileAction fileAction) {
                switch (fileAction) {
                    case OPEN_WITH:
                        openFile(file);
                        break;
                    case MOVE:
                        getBaseActivity().chooseFolderToAction((obj) -> moveFileTo(file, position, obj));
                        break;
                    case COPY:
                        getBaseActivity().chooseFolderToAction((obj) -> copyFileTo(file, obj));
                        break;
                    case RENAME:
                        getBaseActivity().showDialogRename2File(file, (Object obj) -> refreshItem(position, obj));
                        break;
                    case COMPRESS:
                        getBaseActivity().compress(Collections.singletonList(file), (obj) -> {});
                        break;
                    case SHARE:
                        FileUtilsKt.shareFile(file, getContext());
                        break;
                    case BOOK_MASK:
                        getBaseActivity().addBookMask(file, (obj) -> {});
                        break;
                    case DELETE:
                        getBaseActivity().showDialogDelete(Collections.singletonList(file),
                                true, (Object object) -> onDeleteDone(position, object));
                        break;
                    case SAFE_BOX:
                        getBaseActivity().addSafeBox(Collections.singletonList(file),
                                (Object object) -> onSafeBoxDone(position, object));
                        break;
                    case PROPERTIES:
                        getBaseActivity().showPropertiesFile(file);
                        break;
                    case HIDE:
                        // The row is removed only when hiding reports Boolean.TRUE.
                        getBaseActivity().hideFile(file, ok -> {
                            if (Boolean.TRUE.equals(ok)) removeItemWithPosition(position);
                        });
                        break;
                    case SHORT_CUT:
                        getBaseActivity().addShortcut(file);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onMenuClick(String path, int position) {
                File file = new File(path);
                // The bottom sheet reports the chosen action through the lambda, which still
                // carries this row's file and position.
                BottomSheetFileDetail bottomSheetFileDetail = BottomSheetFileDetail.newInstance(file,
                        fileAction -> onActionSelected(file, position, fileAction));
                bottomSheetFileDetail.show(getParentFragmentManager());
            }

            @Override
            public void onItemClick(String s) {
                File file = new File(s);
               if (file.isDirectory()){
                   StorageActivity.start(getContext(), file.getPath());
               } else {
                   // For an image, the global view model first builds its image list from all
                   // current results, so the slideshow can page through them. The viewer opens
                   // only when that mapping calls back.
                   if (FileTypes.getTypeCategory(file.getPath()).equals("image")) {
                       globalViewModel.getValue().mapFilePathToImage((List) viewModel.getListFileLiveData().getValue(), () -> openPhotoViewer(file));
                   } else {
                       getBaseActivity().openFileCallBack(file, object -> {
                       });
                   }
               }
            }

            public Unit openPhotoViewer(File file){
                openSlideShow(file);
                return null;
            }
        });

    }

    @Override
    protected void initControl() {

    }

    @Override
    protected void initObserver() {
        // An empty result shows the empty image and makes the list invisible but keeps its space.
        // The adapter is refilled in both cases.
        viewModel.getListFileLiveData().observe(getViewLifecycleOwner(), file -> {
            if (file.isEmpty()) {
                binding.imvEmpty.setVisibility(View.VISIBLE);
                binding.rcvSearch.setVisibility(View.INVISIBLE);
            } else {
                binding.imvEmpty.setVisibility(View.INVISIBLE);
                binding.rcvSearch.setVisibility(View.VISIBLE);
            }
            Log.d("TAG", "searchFileWithName: " + file.size());
            adapter.addDatas(file);
        });
    }


    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        // This card behaves opposite to the recent-files and storage cards: true hides the results
        // and false shows them.
        if (eventType == RxEvents.EventType.SEARCH_HOME) {
            if ((Boolean) data) {
                getView().setVisibility(View.GONE);
            } else {
                getView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives the file picked from the search results.
     */
    public interface SearchResultListener {
        void onFileSelected(File file);
    }
}
