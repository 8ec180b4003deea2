/*
 * Lists the music albums loaded by the view model, with search, swipe-to-refresh and a menu for
 * each album. MusicViewModel.getAllAlbums loads and sorts the albums and posts them to
 * listAlbumLiveData. The observer then switches between the empty image and the list, fills the
 * adapter and shows the count. Tapping an album starts ListAudioActivity with the Album under
 * KEY_LIST_AUDIO, and the album menu applies copy, move, delete or shortcut to all of the album's
 * song files at once. A SORT_BY_ALL event reloads the albums so the new sort option takes effect.
 */
package com.quanebex.filemanager.ui.music;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetAlbum;
import com.quanebex.filemanager.bottomsheet.BottomSheetMenu;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityMusicBinding;
import com.quanebex.filemanager.model.Album;
import com.quanebex.filemanager.ui.music.adapter.MusicAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends BaseViewModelActivity<ActivityMusicBinding,MusicViewModel> {

    private MusicAdapter adapter;

    @Override
    protected ActivityMusicBinding getViewBinding() {
        return ActivityMusicBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected Class<MusicViewModel> getViewModelClass() {
        return MusicViewModel.class;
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
                // The view model matches the query against album names, ignoring case.
                viewModel.searchAlbum(query);
            }

            @Override
            public void onRightClick(View view) {
                BottomSheetMenu.newInstance().show(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void initObserver() {
        // The load starts before the observer is attached; LiveData still delivers the latest
        // posted value once observed.
        viewModel.getAllAlbums();
        viewModel.loadingLiveData.observe(this, this::showHideLoading);
        viewModel.listAlbumLiveData.observe(this,list -> {
            if (list.isEmpty()) {
                binding.imvEmpty.setVisibility(View.VISIBLE);
                binding.rcvAlbum.setVisibility(View.INVISIBLE);
            } else {
                binding.imvEmpty.setVisibility(View.INVISIBLE);
                binding.rcvAlbum.setVisibility(View.VISIBLE);
            }
            adapter.addDatas(list);
            // The count is the size of whatever list was posted, so after a search it counts the
            // matches, not all albums.
            binding.tvCount.setText(getString(R.string.count_folder,list.size() + ""));
        });
    }

    @Override
    protected void initView() {
        super.initView();
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.getAllAlbums();
            // Refreshing is turned off right after the reload starts; progress is shown through
            // loadingLiveData.
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        adapter = new MusicAdapter(new ArrayList<>(),this);
        adapter.setListener(new MusicAdapter.AlbumListener() {
            @Override
            public void onItemClick(Album album) {
                Intent i = new Intent(MusicActivity.this,ListAudioActivity.class);
                // The key must match the one ListAudioActivity.initData reads.
                i.putExtra("KEY_LIST_AUDIO",album);
                activityLauncher.launch(i);
            }

            @Override
            public void onMenuClick(Album album) {
                // Turns each song of the album into a File so every menu action works on all of
                // them together.
                List<File> audios = new ArrayList<>();
                for (int i = 0; i < album.getAudios().size(); i++) {
                    audios.add(new File(album.getAudios().get(i).getPath()));
                }

                BottomSheetAlbum.newInstance(album, menuId -> {
                    switch (menuId) {

                        case COPY:
                            chooseFolderToAction(folder -> copyAlbums(audios,folder));
                            break;

                        case MOVE:
                            chooseFolderToAction(folder -> moveAlbums(audios,folder));
                            break;

                        case DELETE:
                            showDialogDelete(audios,false,result -> {
                                // the list reloads after the delete, as the swipe refresh does
                                viewModel.getAllAlbums();
                            });
                            break;

                        // Needs at least one song in the album, since audios.get(0) is read.
                        case SHORT_CUT:
                            // the album's folder: the one of its first song
                            addShortcut(audios.get(0).getParentFile());
                            break;
                    }
                }).show(getSupportFragmentManager());
            }
        });
        binding.rcvAlbum.setAdapter(adapter);
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType event,Object data) {
        switch (event) {

            case SORT_BY_ALL:
                // Reloading runs AlbumSortFunction again, which reads the current sort option.
                viewModel.getAllAlbums();
                break;

        }
    }

    /**
     * Copies all of the album's song files to dest; the shown list is not reloaded.
     */
    private void copyAlbums(List<File> audios, String dest) {
        copyFile(dest,audios,copied -> {

        });
    }

    /**
     * Moves the album's song files to dest; the list changes only on a later reload such as a
     * swipe or SORT_BY_ALL.
     */
    private void moveAlbums(List<File> audios, String dest) {
        moveFile(dest,audios,moved -> {

        });
    }
}
