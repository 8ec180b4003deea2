/*
 * Shows the photos of one bucket, which arrives as the parcelable extra KEY_PHOTO_BUCKET. initView
 * reads the bucket, titles the action bar, requests the bucket's photos from PhotoViewModel and
 * creates the adapter. initObserver switches between the empty image and the list as results
 * arrive. Tapping a photo goes through the global view model's mapListImageInBucket with a
 * PhotoOpenAction, which calls openSlideShow to launch the slideshow at that photo's path. The
 * list reloads on resume, on pull-to-refresh and on a SORT_BY_ALL event.
 */
package com.quanebex.filemanager.ui.photo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetMenu;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityPhotosBinding;
import com.quanebex.filemanager.model.Photo;
import com.quanebex.filemanager.model.PhotoBucket;
import com.quanebex.filemanager.ui.photo.adapter.PhotoAdapter;

import java.util.ArrayList;

import kotlin.Unit;

public class ListPhotosActivity extends BaseViewModelActivity<ActivityPhotosBinding, PhotoViewModel> {
    private PhotoAdapter adapter;
    /**
     * Assigned from the intent in initView and read by the photo tap handler set in initControl.
     */
    private PhotoBucket photoBucket;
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
            public void onRightClick(View actionBtn) {
                BottomSheetMenu.newInstance().show(getSupportFragmentManager());
            }

            @Override
            public void onQueryChanged(String query) {

            }
        });
        // adapter and photoBucket are both assigned in initView, so this needs initView to have
        // run before initControl or it throws.
        adapter.setCallBackAdapter(photo -> {
            // Photos are looked up by the bucket's id, the same id used to load this list.
            globalViewModel.getValue().mapListImageInBucket(photoBucket.getBucketId(), new PhotoOpenAction(this, photo));
        });
    }

    @Override
    protected void initObserver() {
        viewModel.loadingLiveData.observe(this, this::showHideLoading);
        viewModel.listPhotosLiveData.observe(this, photos -> {
            if (photos.isEmpty()) {
                binding.imvEmpty.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the list's layout space while the empty image
                // shows.
                binding.rcvPhoto.setVisibility(View.INVISIBLE);
            } else {
                binding.imvEmpty.setVisibility(View.INVISIBLE);
                binding.rcvPhoto.setVisibility(View.VISIBLE);
            }
            adapter.addDatas(photos);

        });
    }

    @Override
    protected void initView() {
        super.initView();
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // The bucket is read again from the intent rather than from the field. The load is
            // asynchronous, so setRefreshing(false) stops the pull spinner at once, not when the
            // photos arrive.
            viewModel.getListPhotoInBucket(((PhotoBucket) this.getIntent().getParcelableExtra("KEY_PHOTO_BUCKET")).getBucketId());
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        photoBucket = this.getIntent().getParcelableExtra("KEY_PHOTO_BUCKET");
        // The title comes from the bucket's name, the same field the bucket search matches
        // against.
        binding.actionbar.setTitleActionBar(photoBucket.getBucketName());
        viewModel.getListPhotoInBucket(photoBucket.getBucketId());
        adapter = new PhotoAdapter(new ArrayList<>(), this);
        binding.rcvPhoto.setAdapter(adapter);
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType event, Object data) {
        switch (event) {
            case SORT_BY_ALL:
                viewModel.getListPhotoInBucket(((PhotoBucket) this.getIntent().getParcelableExtra("KEY_PHOTO_BUCKET")).getBucketId());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.getListPhotoInBucket(((PhotoBucket) this.getIntent().getParcelableExtra("KEY_PHOTO_BUCKET")).getBucketId());
    }

    @Override
    protected ActivityPhotosBinding getViewBinding() {
        return ActivityPhotosBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Returns null as the Kotlin Unit value; PhotoOpenAction ignores the result.
     */
    public Unit openSlideShow(Photo photo) {
        Intent intent = new Intent(this, SlideShowActivityKt.class);
        // The slideshow receives only the photo's path under KEY_START_PHOTO, not the Photo
        // object.
        intent.putExtra("KEY_START_PHOTO", photo.getPath());
        activityLauncher.launch(intent);
        return null;
    }

}
