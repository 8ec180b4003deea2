/*
 * Lists photo buckets and opens one in ListPhotosActivity, passing it as the parcelable extra
 * KEY_PHOTO_BUCKET that activity reads. Text typed in the action bar goes to
 * PhotoViewModel.searchPhotosBucket, which filters the buckets cached by the last full load. The
 * observer then shows either the empty image or the list. Full reloads happen in initObserver, on
 * resume, on pull-to-refresh and on a SORT_BY_ALL event, each through getAllPhotosBucket, which
 * re-sorts by the saved option.
 */
package com.quanebex.filemanager.ui.photo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetMenu;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityPhotoBucketBinding;
import com.quanebex.filemanager.ui.photo.adapter.PhotoBucketAdapter;

import java.util.ArrayList;

public class PhotoBucketActivity extends BaseViewModelActivity<ActivityPhotoBucketBinding, PhotoViewModel> {
    private PhotoBucketAdapter adapter;

    @Override
    protected Class<PhotoViewModel> getViewModelClass() {
        return PhotoViewModel.class;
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
                viewModel.searchPhotosBucket(query);
            }

            @Override
            public void onRightClick(View actionBtn) {
                BottomSheetMenu.newInstance().show(getSupportFragmentManager());
            }
        });
        // adapter is created in initView, so this needs initView to have run first.
        adapter.setCallBackAdapter(bucket -> {
            Intent intent = new Intent(this, ListPhotosActivity.class);
            intent.putExtra("KEY_PHOTO_BUCKET", bucket);
            activityLauncher.launch(intent);
        });
    }

    @Override
    protected void initObserver() {
        // The load is asynchronous and reports through LiveData, so starting it before the
        // observer is attached still delivers its result to the observer below.
        viewModel.getAllPhotosBucket();
        viewModel.loadingLiveData.observe(this, this::showHideLoading);
        viewModel.listPhotosBucketLiveData.observe(this, photoBuckets -> {
            if (photoBuckets.isEmpty()) {
                binding.imvEmpty.setVisibility(View.VISIBLE);
                binding.rcvVideo.setVisibility(View.INVISIBLE);
            } else {
                binding.imvEmpty.setVisibility(View.INVISIBLE);
                binding.rcvVideo.setVisibility(View.VISIBLE);
            }
            adapter.addDatas(photoBuckets);
        });
    }

    @Override
    protected void initView() {
        super.initView();
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.getAllPhotosBucket();
            // The load is asynchronous, so the pull spinner stops right away rather than when the
            // buckets arrive.
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        adapter = new PhotoBucketAdapter(new ArrayList<>(), this);
        binding.rcvVideo.setAdapter(adapter);
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType event, Object data) {
        switch (event) {
            case SORT_BY_ALL:
                // A sort change re-runs the full load, because sorting happens only inside
                // getAllPhotosBucket's stream; the full list it posts replaces any filtered search
                // result on screen.
                viewModel.getAllPhotosBucket();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.getAllPhotosBucket();
    }


    @Override
    protected ActivityPhotoBucketBinding getViewBinding() {
        return ActivityPhotoBucketBinding.inflate(LayoutInflater.from(this));
    }
}
