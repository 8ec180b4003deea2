/*
 * Lists the video buckets loaded by VideoViewModel and opens ListVideosActivity for the tapped
 * one, passing it under KEY_PHOTO_BUCKET. The list is reloaded when the observers are set up, on
 * every resume, on pull-to-refresh and on SORT_BY_ALL events. Each result reaches
 * listVideosBucketLiveData, whose observer updates the empty state, the count and the adapter.
 * Typing in the action bar filters the cached buckets through the view model.
 */
package com.quanebex.filemanager.ui.video;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetMenu;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityVideoBucketBinding;
import com.quanebex.filemanager.ui.video.adapter.VideoBucketAdapter;

import java.util.ArrayList;

public class VideoBucketActivity extends BaseViewModelActivity<ActivityVideoBucketBinding,VideoViewModel> {
    private VideoBucketAdapter adapter;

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
                viewModel.searchVideosBucket(query);
            }

            @Override
            public void onRightClick(View view) {
                BottomSheetMenu bottomSheet = BottomSheetMenu.newInstance();
                bottomSheet.show(VideoBucketActivity.this.getSupportFragmentManager());
            }
        });

        // The whole bucket goes in as a parcelable extra. ListVideosActivity reads it back under
        // the same key for its title and bucket id.
        adapter.setCallBackAdapter(videoBucket -> {
            Intent intent = new Intent(VideoBucketActivity.this, ListVideosActivity.class);
            intent.putExtra("KEY_PHOTO_BUCKET", videoBucket);
            activityLauncher.launch(intent);
        });
    }

    @Override
    protected void initObserver() {
        // Starts a load here, and onResume starts another, so the buckets are fetched on creation
        // and again on every return to this screen.
        viewModel.getAllVideosBucket();
        viewModel.loadingLiveData.observe(this, this::showHideLoading);

        viewModel.listVideosBucketLiveData.observe(this, videoBuckets -> {
            if (videoBuckets.isEmpty()) {
                binding.imvEmpty.setVisibility(View.VISIBLE);
                binding.rcvBucket.setVisibility(View.INVISIBLE);
            } else {
                binding.imvEmpty.setVisibility(View.INVISIBLE);
                binding.rcvBucket.setVisibility(View.VISIBLE);
            }
            // Counts the buckets in the posted list, so the number follows search results too.
            binding.tvCount.setText(getString(R.string.count_folder, videoBuckets.size()+""));
            adapter.addDatas(videoBuckets);
        });
    }

    @Override
    protected void initView() {
        super.initView();
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.getAllVideosBucket();
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        adapter = new VideoBucketAdapter(new ArrayList<>(), this);
        binding.rcvBucket.setAdapter(adapter);
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        switch (eventType) {
            case SORT_BY_ALL:
                viewModel.getAllVideosBucket();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up changes made while another screen was in front, such as in
        // ListVideosActivity.
        viewModel.getAllVideosBucket();
    }

    @Override
    protected ActivityVideoBucketBinding getViewBinding() {
        return ActivityVideoBucketBinding.inflate(LayoutInflater.from(this));
    }
}
