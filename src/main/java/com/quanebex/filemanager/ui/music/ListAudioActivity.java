/*
 * Shows the songs of one album passed in the launching intent, lets the user search them and act
 * on each one through a bottom sheet. initData reads the Album, sets the title and asks
 * MusicViewModel.getAudios to load. The results arrive through listAudioLiveData, where the
 * observer switches between the empty image and the list and fills the adapter. File actions come
 * from the base activity. Those that take a song away remove it from the view model's listAudio
 * and repost that list, and delete, copy and safe box also post a quick-access refresh for the
 * MUSIC category.
 */
package com.quanebex.filemanager.ui.music;

import android.view.LayoutInflater;
import android.view.View;

import com.quanebex.filemanager.base.BaseViewModelActivity;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.bottomsheet.BottomSheetFileDetail;
import com.quanebex.filemanager.bottomsheet.BottomSheetMenu;
import com.quanebex.filemanager.customview.MyActionBar;
import com.quanebex.filemanager.databinding.ActivityAudioListBinding;
import com.quanebex.filemanager.model.Album;
import com.quanebex.filemanager.model.Audio;
import com.quanebex.filemanager.ui.music.adapter.AudioAdapter;
import com.quanebex.filemanager.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.io.FilenameUtils;

public class ListAudioActivity extends BaseViewModelActivity<ActivityAudioListBinding,MusicViewModel> {

    /**
     * Set only by initData from the intent extra; the SORT_BY_ALL reload reads it, so it must be
     * set before that event arrives.
     */
    private Album album;
    
    private AudioAdapter adapter;

    @Override
    protected ActivityAudioListBinding getViewBinding() {
        return ActivityAudioListBinding.inflate(LayoutInflater.from(this));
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
                // Filtering runs in the view model against its listAudio and comes back through
                // listAudioLiveData, like a normal load.
                viewModel.searchAudio(query);
            }

            @Override
            public void onRightClick(View view) {
                BottomSheetMenu.newInstance().show(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void initObserver() {
        viewModel.loadingLiveData.observe(ListAudioActivity.this, this::showHideLoading);
        viewModel.listAudioLiveData.observe(this,list -> {
            // An empty list, from a load or from a search with no match, shows the empty image;
            // INVISIBLE keeps the list's space in the layout.
            if (list.isEmpty()) {
                binding.imvEmpty.setVisibility(View.VISIBLE);
                binding.rcvAudio.setVisibility(View.INVISIBLE);
            } else {
                binding.imvEmpty.setVisibility(View.INVISIBLE);
                binding.rcvAudio.setVisibility(View.VISIBLE);
            }
            adapter.addDatas(list);
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter starts empty and is filled only by the listAudioLiveData observer.
        adapter = new AudioAdapter(new ArrayList<>(),this);
        binding.rcvAudio.setAdapter(adapter);
        adapter.setListener(new AudioAdapter.AudioItemListener() {

            @Override
            public void onItemClick(Audio audio) {
                openFile(new File(audio.getPath()));
            }

            @Override
            public void onMenuClick(Audio audio, int position) {
                // position is captured here and used by the later callbacks, so it refers to the
                // row as it was when the menu opened.
                File file = new File(audio.getPath());

                BottomSheetFileDetail.newInstance(new File(audio.getPath()),menuId -> {
                    switch (menuId) {

                        case OPEN_WITH:
                            openFile(file);
                            break;

                        case COPY:
                            chooseFolderToAction(folder -> copyAudioToFolder(file,folder));
                            break;

                        case MOVE:
                            chooseFolderToAction(folder -> moveAudioToFolder(file,position,folder));
                            break;

                        case COMPRESS:
                            compress(Collections.singletonList(file),success -> {
                            });
                            break;

                        case SHARE:
                            com.velvatra.entities.file.FileUtilsKt.shareFile(file, ListAudioActivity.this);
                            break;

                        case DELETE:
                            // deleteAudio drops the row only when the callback result is
                            // Boolean.TRUE, so a null or false result leaves the list unchanged.
                            showDialogDelete(Collections.singletonList(file), true, success -> {
                                deleteAudio(position,success);
                            });
                            break;

                        case RENAME:
                            showDialogRename2File(file,newFileName -> renameAudio(position,newFileName));
                            break;

                        case PROPERTIES:
                            showPropertiesFile(file);
                            break;

                        case HIDE:
                            // The row is removed only when hiding reports success.
                            hideFile(file, ok -> {
                                if (ok) removeItemWithPosition(position);
                            });
                            break;

                        case SHORT_CUT:
                            addShortcut(file);
                            break;

                        case SAFE_BOX:
                            addSafeBox(Collections.singletonList(file),success -> {
                                addAudioToSafeBox(position,success);
                            });
                            break;

                        case BOOK_MASK:
                            addBookMask(file,success -> {

                            });
                            break;

                    }
                }).show(getSupportFragmentManager());
            }
        });
        // Runs after the adapter exists, so the first load has an adapter to fill.
        initData();
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType event,Object data) {
        switch (event) {

            case SORT_BY_ALL:
                // Loads the album's songs again with the same dateModified argument that initData
                // used.
                viewModel.getAudios(album.getDateModified());
                break;

            case NOTIFY_UPDATE_ADVANCE_SETTING:
                adapter.notifyDataSetChanged();
                break;

        }
    }

    private void initData() {
        // The extra is the Album that MusicActivity puts under KEY_LIST_AUDIO; without it nothing
        // is loaded and album stays null.
        if (getIntent() != null && getIntent().hasExtra("KEY_LIST_AUDIO")) {
            album = getIntent().getParcelableExtra("KEY_LIST_AUDIO");
            binding.actionbar.setTitleActionBar(album.getName());
            // getAudios takes the album's dateModified value as its lookup argument, not a name or
            // id.
            viewModel.getAudios(album.getDateModified());
        }

    }

    private void moveAudioToFolder(File audio, int position, String dest) {
        moveFile(dest,Collections.singletonList(audio),moved -> removeItemAt(position,moved));
    }

    /**
     * Handles moveFile's callback by dropping the row at position.
     */
    private void removeItemAt(int position, Boolean moved) {
        removeItemWithPosition(position);
    }

    /**
     * A song sent to the safe box leaves this list, and the MUSIC quick-access entry is asked to
     * refresh.
     */
    private void addAudioToSafeBox(int position, Boolean success) {
        removeItemWithPosition(position);
        RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.MUSIC.getTitleId()));
    }

    /**
     * Updates the row in place without a reload: the display name becomes the base name of the new
     * path, e.g. /a/b/Song.mp3 gives Song, and the path becomes the full new path.
     */
    private void renameAudio(int position, String path) {
        adapter.getList().get(position).setDisplayName(FilenameUtils.getBaseName(path));
        adapter.getList().get(position).setPath(path);
        adapter.notifyItemChanged(position);
    }

    private void deleteAudio(int position, Boolean result) {
        // Boolean.TRUE.equals also treats a null result as failure.
        if (!Boolean.TRUE.equals(result)) return;
        removeItemWithPosition(position);
        RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.MUSIC.getTitleId()));
    }

    private void copyAudioToFolder(File audio, String dest) {
        // Copying leaves this album's list as it is, so only the MUSIC quick-access refresh is
        // posted.
        copyFile(dest,Collections.singletonList(audio),copied -> {
            RxEvents.postFetchQuickAccess(Collections.singletonList(FileUtils.MainCategory.MUSIC.getTitleId()));
        });
    }

    /**
     * Removes the shown row's audio from the view model's list and reposts that same list, so the
     * observer refreshes the empty state and the adapter.
     */
    private void removeItemWithPosition(int position) {
        // Removes by object, not index, because the adapter's positions may come from a search
        // result whose indices differ from listAudio's.
        viewModel.listAudio.remove(adapter.getList().get(position));
        viewModel.listAudioLiveData.postValue(viewModel.listAudio);
    }

}
