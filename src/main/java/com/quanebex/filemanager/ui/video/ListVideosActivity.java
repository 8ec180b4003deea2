/*
 * Shows the videos of the bucket passed in the intent under KEY_PHOTO_BUCKET, lets the user search
 * them and run file actions on each one. initView reads the bucket, asks VideoViewModel to load
 * its videos and creates the adapter. initControl then wires the action bar and a second adapter
 * callback, so it depends on initView having run first. Every list, whether loaded, filtered or
 * trimmed, arrives through listVideosLiveData, whose observer toggles the empty image and refills
 * the adapter. Moves, deletions, safe-box moves and hides that take a row away all go through
 * removeItemWithPosition, which edits the view model's cached list and republishes the rest.
 */
package com.quanebex.filemanager.ui.video;

import android.view.LayoutInflater;
import android.view.View;

import com.velvatra.entities.file.FileUtilsKt;
import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetMenu;
import com.quanebex.filemanager.bottomsheet.BottomSheetVideo;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityVideosBinding;
import com.quanebex.filemanager.model.Video;
import com.quanebex.filemanager.model.VideoBucket;
import com.quanebex.filemanager.ui.video.adapter.VideoAdapter;
import com.quanebex.filemanager.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class ListVideosActivity extends BaseViewModelActivity<ActivityVideosBinding, VideoViewModel> {
    /**
     * Assigned in initView; initControl and every callback below use it, so nothing may touch it
     * before initView runs.
     */
    private VideoAdapter adapter;
    @Override
    protected Class<VideoViewModel> getViewModelClass() {
        return VideoViewModel.class;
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
                // Each keystroke schedules a filter over the view model's cached list. The result
                // comes back through listVideosLiveData, the same path a full load takes.
                viewModel.searchVideo(query);
            }

            @Override
            public void onRightClick(View view) {
                BottomSheetMenu bottomSheet = BottomSheetMenu.newInstance();
                bottomSheet.show(ListVideosActivity.this.getSupportFragmentManager());
            }
        });

        // Opens the tapped video by its stored path, the same thing onItemClick does in the
        // listener set in initView.
        adapter.setCallBackAdapter(video -> openFile(new File(video.getPath())));
    }

    @Override
    protected void initObserver() {
        viewModel.loadingLiveData.observe(this, this::showHideLoading);

        // Fires for full loads, search results and removals alike. INVISIBLE rather than GONE
        // keeps the list's layout space while the empty image shows.
        viewModel.listVideosLiveData.observe(this, videoBuckets -> {
            if (videoBuckets.isEmpty()) {
                binding.imvEmpty.setVisibility(View.VISIBLE);
                binding.rcvVideo.setVisibility(View.INVISIBLE);
            } else {
                binding.imvEmpty.setVisibility(View.INVISIBLE);
                binding.rcvVideo.setVisibility(View.VISIBLE);
            }
            // The adapter is refilled with whatever list was posted, including filtered or empty
            // ones.
            adapter.addDatas(videoBuckets);
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-refresh reads the bucket from the intent again and reloads it. The spinner stops
        // at once because the loading state is shown through loadingLiveData instead.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            VideoBucket videoBucket = getIntent().getParcelableExtra("KEY_PHOTO_BUCKET");
            viewModel.getListVideoInBucket(videoBucket.getBucketId());
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        if (getIntent() != null && getIntent().hasExtra("KEY_PHOTO_BUCKET")) {
            VideoBucket videoBucket = getIntent().getParcelableExtra("KEY_PHOTO_BUCKET");
            // The cover path serves as the title, and the bucket id selects which videos the view
            // model loads.
            binding.actionbar.setTitleActionBar(videoBucket.getCoverPath());
            viewModel.getListVideoInBucket(videoBucket.getBucketId());
        }
        adapter = new VideoAdapter(new ArrayList<>(), this);
        adapter.setListener(new VideoAdapter.VideoActionListener() {
            @Override
            public void onItemClick(Video item) {
                openFile(new File(item.getPath()));
            }

            @Override
            public void onMenuClick(Video item, int position) {
                // position is the adapter index at the moment the menu opened. The action
                // callbacks below reuse it later to update or remove that row.
                File file = new File(item.getPath());
                BottomSheetVideo bottomSheet = BottomSheetVideo.newInstance(item, action -> {
                    // Move, copy, rename, delete, safe box and hide finish later through
                    // callbacks, and the ones that drop the row call removeItemWithPosition.
                    switch (action) {
                        case OPEN_WITH:
                            openFile(new File(item.getPath()));
                            break;
                        case MOVE:
                            chooseFolderToAction(data -> moveFileToFolder(file, position, data));
                            break;
                        case COPY:
                            chooseFolderToAction(data -> copyFileToFolder(file, data));
                            break;
                        case RENAME:
                            showDialogRename2File(file, data -> renameVideo(position, data));
                            break;
                        case SHARE:
                            FileUtilsKt.shareFile(file, ListVideosActivity.this);
                            break;
                        case COMPRESS:
                            // Compress and bookmark leave the list unchanged, so their callbacks
                            // are empty.
                            compress(Collections.singletonList(file), data -> {
                            });
                            break;
                        case BOOK_MASK:
                            addBookMask(file, data -> {
                            });
                            break;
                        case DELETE:
                            showDialogDelete(Collections.singletonList(file), true, data -> removeAfterDelete(position, data));
                            break;
                        case SAFE_BOX:
                            addSafeBox(Collections.singletonList(file), data -> removeAfterSafeBox(position, data));
                            break;
                        case PROPERTIES:
                            showPropertiesFile(file);
                            break;
                        case HIDE:
                            hideFile(file, ok -> {
                                if (ok) removeItemWithPosition(position);
                            });
                            break;
                        case SHORT_CUT:
                            addShortcut(file);
                            break;
                    }
                });
                bottomSheet.show(getSupportFragmentManager());
            }

            private void moveFileToFolder(File file, int position, String data) {
                moveFile(data, Collections.singletonList(file), success -> removeAfterMove(position, success));
            }

            private void copyFileToFolder(File file, String data) {
                copyFile(data, Collections.singletonList(file), success -> {
                    // Copy keeps the row, but the video category of the quick access screen is
                    // asked to refetch.
                    RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.VIDEOS.getTitleId()));
                });
            }

            // data is the new full path. The row's name becomes its base name, so
            // /sdcard/Movies/clip.mp4 gives clip, and only that row is redrawn.
            private void renameVideo(int position, String data) {
                adapter.getList().get(position).setName(FilenameUtils.getBaseName(data));
                adapter.getList().get(position).setPath(data);
                adapter.notifyItemChanged(position);
            }

            private void removeAfterDelete(int position, Boolean data) {
                // Only a confirmed deletion (TRUE) removes the row; false or null leaves it in
                // place.
                if (!Boolean.TRUE.equals(data)) return;
                removeItemWithPosition(position);
                RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.VIDEOS.getTitleId()));
            }

            private void removeAfterSafeBox(int position, Boolean data) {
                removeItemWithPosition(position);
                RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.VIDEOS.getTitleId()));
            }

            private void removeAfterMove(int position, Boolean success) {
                removeItemWithPosition(position);
            }

        });
        binding.rcvVideo.setAdapter(adapter);
    }

    /**
     * Removes the shown video from the view model's full list and republishes the shown list. The
     * observer then rebuilds the adapter and shows the empty image once the last video is gone.
     */
    private void removeItemWithPosition(int position) {
        // Works on a copy of the adapter's list, so the removal reaches the adapter only as a
        // newly posted list through the observer.
        List<Video> shown = new ArrayList<>(adapter.getList());
        Video video = shown.remove(position);
        // Also dropped from the cached full list. Otherwise clearing the search would post
        // videoList again and bring the video back.
        viewModel.videoList.remove(video);
        viewModel.listVideosLiveData.postValue(shown);
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        switch (eventType) {
            // A sort change reloads this bucket's videos from the repository.
            case SORT_BY_ALL:
                VideoBucket videoBucket = getIntent().getParcelableExtra("KEY_PHOTO_BUCKET");
                viewModel.getListVideoInBucket(videoBucket.getBucketId());
                break;
            case NOTIFY_UPDATE_ADVANCE_SETTING:
                // Only rebinds the rows; the data itself is unchanged.
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ActivityVideosBinding getViewBinding() {
        return ActivityVideosBinding.inflate(LayoutInflater.from(this));
    }
}
