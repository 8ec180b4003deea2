package com.quanebex.filemanager.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvatra.entities.storage.StoragePrefs;
import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.adapter.BookmarkAdapter;
import com.quanebex.filemanager.base.BaseFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.FragmentHomeBookmarksBinding;
import com.quanebex.filemanager.ui.storage.StorageActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Home section listing bookmarked files and folders. Its visibility follows a preference and
 * search events.
 */
public class HomeBookMarksFragment extends BaseFragment<FragmentHomeBookmarksBinding> {
    private BookmarkAdapter bookmarkAdapter;

    @Override
    protected void initControl() {
        // Relies on bookmarkAdapter created in initView. Each emission replaces the whole list
        // instead of merging it.
        globalViewModel.getValue().getLiveDataFavorite().observe(this, items -> {
            bookmarkAdapter.clear();
            bookmarkAdapter.addAll(items);
            // The empty-folder image is checked after the refill, so it matches the newly received
            // items.
            if (bookmarkAdapter.list.isEmpty()) {
                binding.ivEmptyFolder.setVisibility(View.VISIBLE);
            } else {
                binding.ivEmptyFolder.setVisibility(View.GONE);
            }
        });

        bookmarkAdapter.setOnItemClickListener(position -> {
            File file = bookmarkAdapter.list.get(position);
            // Folders open in StorageActivity. Any other file is passed to openFile.
            if (file.isDirectory()) {
                StorageActivity.start(requireActivity(), file.getPath());
            } else {
                openFile(file);
            }
        });

    }

    @Override
    protected void initView() {
        bookmarkAdapter = new BookmarkAdapter(requireActivity(), new ArrayList<>());
        binding.rcvData.setAdapter(bookmarkAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected FragmentHomeBookmarksBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBookmarksBinding.inflate(inflater, container, false);
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object value) {
        if (eventType == RxEvents.EventType.SEARCH_HOME) {
            // For SEARCH_HOME, the value must be a Boolean. It is cast and unboxed, so any other
            // type fails. True shows the card if the "show bookmark" preference allows it.
            if ((boolean) value && StoragePrefs.getBoolean("show bookmark", true)) {
                getView().setVisibility(View.VISIBLE);
            } else {
                getView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, so a change to "show bookmark" applies when the screen returns.
        // The default is visible; the card stays hidden while the search field holds text.
        TextView search = requireActivity().findViewById(R.id.edtSearch);
        if (StoragePrefs.getBoolean("show bookmark", true) && search.length() == 0) {
            getView().setVisibility(View.VISIBLE);
        } else {
            getView().setVisibility(View.GONE);
        }
    }
}
