/*
 * Shows the home screen's two recent-file cards, one for documents and one for images, each with a
 * date-and-count header, a list, and a "more" link that opens the full recent list filtered by
 * kind. A shared global view model supplies both lists: onResume asks it to reload them, and the
 * observers refill the adapters and hide a card when its list is empty. A single file selection is
 * kept in the screen's view model and mirrored into both adapters, so a check on either list
 * replaces the selection in the other. When the view model reports a removed file, that file's row
 * is dropped from both lists.
 */
package com.quanebex.filemanager.ui.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cleanup.filemanager.filebrowser.R;
import com.velvatra.entities.date.DateFormatter;
import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.base.BaseViewModelFragment;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.FragmentMainRecentFileBinding;
import com.quanebex.filemanager.model.RecentFile;
import com.quanebex.filemanager.ui.main.adapter.RecentDocumentHomeAdapter;
import com.quanebex.filemanager.ui.main.adapter.RecentImagetHomeAdapter;
import com.quanebex.filemanager.ui.photo.SlideShowActivityKt;
import com.quanebex.filemanager.ui.recentfile.RecentFilesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Both adapters are created in initView, which must run before initObserver, since the observers
 * dereference them without a null check.
 */
public class HomeRecentFilesFragment extends BaseViewModelFragment<FragmentMainRecentFileBinding,MainViewModel> {
    private RecentDocumentHomeAdapter recentDocumentHomeAdapter;
    private RecentImagetHomeAdapter recentImagetHomeAdapter;

    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected void initControl() {
       // The string extra tells RecentFilesActivity which category to list: "all document" here
       // and "image" for the photo card.
       binding.tvMoreDocument.setOnClickListener(view -> {
           Intent intent = new Intent(getActivity(), RecentFilesActivity.class);
           intent.putExtra("KEY_RECENT_FILES_HOME", "all document");
           getBaseActivity().activityLauncher.launch(intent);
       });

       binding.tvMorePhoto.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), RecentFilesActivity.class);
            intent.putExtra("KEY_RECENT_FILES_HOME", "image");
            getBaseActivity().activityLauncher.launch(intent);
       });
    }

    @Override
    protected void initObserver() {
        // Removes the first row whose path equals the removed file's path from each adapter's own
        // list, then refreshes both lists and clears the shared selection so no adapter keeps
        // pointing at a file that no longer exists.
        viewModel.getRemovedFileLiveData().observe(getViewLifecycleOwner(), fileRemoved -> {
            // These are the adapters' live lists, so removing from them changes what the adapters
            // show once notifyDataSetChanged runs.
            List<RecentFile> datasDocuments = recentDocumentHomeAdapter.getList();
            List<RecentFile> datasImages = recentImagetHomeAdapter.getList();
            for (int i = 0; i < datasDocuments.size(); i++) {
                if (datasDocuments.get(i).getPath().equals(fileRemoved.getPath())){
                    datasDocuments.remove(i);
                    break;
                }
            }
            for (int i = 0; i < datasImages.size(); i++) {
                if (datasImages.get(i).getPath().equals(fileRemoved.getPath())){
                    datasImages.remove(i);
                    break;
                }
            }
            recentDocumentHomeAdapter.notifyDataSetChanged();
            recentImagetHomeAdapter.notifyDataSetChanged();
            viewModel.getSelectedFileLiveData().setValue(null);
        });

        // An empty list hides the header, "more" link and list together; otherwise the header
        // shows the first item's modified date and the list size, e.g. "05 Mar 2024" and "12" for
        // twelve images.
        globalViewModel.getValue().getListRecentImageLiveData().observe(this, recentImages -> {
            if (recentImages.isEmpty()) {
                binding.tvDatePhoto.setVisibility(View.GONE);
                binding.tvMorePhoto.setVisibility(View.GONE);
                binding.rcvPhoto.setVisibility(View.GONE);
            } else {
                binding.tvDatePhoto.setVisibility(View.VISIBLE);
                binding.tvMorePhoto.setVisibility(View.VISIBLE);
                binding.rcvPhoto.setVisibility(View.VISIBLE);
                binding.tvDatePhoto.setText(getString(R.string.date_count_file,
                        DateFormatter.formatMillis(recentImages.get(0).getDateModified().longValue(), "dd MMM yyyy"), "" + recentImages.size()));
            }
            // The adapter is refilled even when the list is empty, so stale rows from an earlier
            // load are replaced.
            recentImagetHomeAdapter.addDatas(recentImages);
        });

        // Mirrors the image observer for documents: same visibility rule and the same header built
        // from the first item's date and the list size.
        globalViewModel.getValue().getListRecentDocumentLiveData().observe(this, recentDocument -> {
            if (recentDocument.isEmpty()) {
                binding.tvDateDocument.setVisibility(View.GONE);
                binding.tvMoreDocument.setVisibility(View.GONE);
                binding.rcvDocument.setVisibility(View.GONE);
            } else {
                binding.tvDateDocument.setVisibility(View.VISIBLE);
                binding.tvMoreDocument.setVisibility(View.VISIBLE);
                binding.rcvDocument.setVisibility(View.VISIBLE);
                binding.tvDateDocument.setText(getString(R.string.date_count_file,
                        DateFormatter.formatMillis(recentDocument.get(0).getDateModified().longValue(), "dd MMM yyyy"), "" + recentDocument.size()));
            }
            recentDocumentHomeAdapter.addDatas(recentDocument);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        recentDocumentHomeAdapter = new RecentDocumentHomeAdapter(new ArrayList<>(), getContext());
        binding.rcvDocument.setAdapter(recentDocumentHomeAdapter);

        recentDocumentHomeAdapter.setListener(new RecentDocumentHomeAdapter.OnRecentDocumentListener() {
            @Override
            public void onItemClick(RecentFile file) {
                // A tap opens the file only if it still exists on disk, so rows for deleted files
                // do nothing.
                File f = new File(file.getPath());
                if (f.exists()){
                     openFile(f);
                }
            }

            @Override
            public void onCheckClick(RecentFile recentFile) {
                  if (viewModel.getSelectedFileLiveData().getValue() != null){
                      if (recentFile.getPath().equals(viewModel.getSelectedFileLiveData().getValue().getPath())){
                          viewModel.getSelectedFileLiveData().setValue(null);
                      } else {
                          viewModel.getSelectedFileLiveData().setValue(recentFile);
                      }
                  } else {
                      viewModel.getSelectedFileLiveData().setValue(recentFile);
                  }
                recentDocumentHomeAdapter.setSelectedFile(viewModel.getSelectedFileLiveData().getValue());
                recentDocumentHomeAdapter.notifyDataSetChanged();

                recentImagetHomeAdapter.setSelectedFile(viewModel.getSelectedFileLiveData().getValue());
                recentImagetHomeAdapter.notifyDataSetChanged();

            }
        });

        recentImagetHomeAdapter = new RecentImagetHomeAdapter(new ArrayList<>(), getContext());
        binding.rcvPhoto.setAdapter(recentImagetHomeAdapter);

        recentImagetHomeAdapter.setListener(new RecentImagetHomeAdapter.OnRecentImageListener() {
            @Override
            public void onItemClick(RecentFile file) {
                   // A tap on an image starts the slideshow at that image's path rather than
                   // opening it in another app.
                   Intent intent = new Intent(getActivity(), SlideShowActivityKt.class);
                   intent.putExtra("KEY_START_PHOTO", file.getPath());
                   getBaseActivity().activityLauncher.launch(intent);
            }

            @Override
            public void onCheckClick(RecentFile recentFile) {
                if (viewModel.getSelectedFileLiveData().getValue() != null){
                    if (recentFile.getPath().equals(viewModel.getSelectedFileLiveData().getValue().getPath())){
                        viewModel.getSelectedFileLiveData().setValue(null);
                    } else {
                        viewModel.getSelectedFileLiveData().setValue(recentFile);
                    }
                } else {
                    viewModel.getSelectedFileLiveData().setValue(recentFile);
                }
                recentDocumentHomeAdapter.setSelectedFile(viewModel.getSelectedFileLiveData().getValue());
                recentImagetHomeAdapter.setSelectedFile(viewModel.getSelectedFileLiveData().getValue());

                recentDocumentHomeAdapter.notifyDataSetChanged();
                recentImagetHomeAdapter.notifyDataSetChanged();
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads both recent lists on every resume, which refreshes the cards after returning
        // from another screen.
        globalViewModel.getValue().getRecentImage();
        globalViewModel.getValue().getRecentDocument();
    }


    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object data) {
        // SEARCH_HOME carries a Boolean: true shows this card if the "show recent" preference
        // allows it, false hides it.
        if (eventType == RxEvents.EventType.SEARCH_HOME) {
            if ((Boolean) data && StoragePrefs.getBoolean("show recent", true)) {
                getView().setVisibility(View.VISIBLE);
            } else {
                getView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The "show recent" preference defaults to true. It is applied on every start; the card
        // stays hidden while the search field holds text, as SEARCH_HOME hides it.
        TextView search = requireActivity().findViewById(R.id.edtSearch);
        boolean b = StoragePrefs.getBoolean("show recent", true) && search.length() == 0;
        if (b) {
            getView().setVisibility(View.VISIBLE);
        } else {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    protected FragmentMainRecentFileBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMainRecentFileBinding.inflate(inflater, container, false);
    }

}
