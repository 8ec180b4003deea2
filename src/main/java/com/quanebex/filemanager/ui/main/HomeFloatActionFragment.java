/*
 * Drives a floating button and an option panel that act on the file held in MainViewModel's
 * selected-file LiveData. A non-null selection shows the button and collapses the panel, and a
 * null selection hides both. Tapping the button opens the panel, and fbExpand closes it again.
 * Each option builds a File from the selected path and runs a delete, copy, move, open-folder,
 * properties, open-with or share action. Delete and move report the file through the removed-file
 * LiveData. Delete and copy post a quick-access refresh for the documents and photos categories.
 */
package com.quanebex.filemanager.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvatra.entities.file.FileUtilsKt;
import com.quanebex.filemanager.base.BaseViewModelFragment;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.FragmentHomeFloatActionBinding;
import com.quanebex.filemanager.model.RecentFile;
import com.quanebex.filemanager.ui.storage.StorageActivity;
import com.quanebex.filemanager.utils.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class HomeFloatActionFragment extends BaseViewModelFragment<FragmentHomeFloatActionBinding, MainViewModel> {
    @Override
    protected Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    protected void initControl() {
        // Opening the panel also hides fbColab, so only one of the two is on screen at a time.
        binding.fbColab.setOnClickListener(v -> showHideContainerExpand(true));
        // Shows fbColab again and hides the panel, which collapses the menu.
        binding.fbExpand.setOnClickListener(v -> showHideFABCollab(true));
        binding.tvDelete.setOnClickListener(v -> {
            // The path is read when the option is tapped. The panel can only be opened after a
            // non-null selection, because the observer hides both the button and the panel when
            // the selection is null.
            File file = new File(viewModel.getSelectedFileLiveData().getValue().getPath());
            getBaseActivity().showDialogDelete(Collections.singletonList(file), true, o -> {
                // Only an explicit TRUE continues; false or null leaves everything unchanged.
                if (!Boolean.TRUE.equals(o)) return;
                // The selection is read again when the dialog is confirmed and published as the
                // removed file.
                viewModel.getRemovedFileLiveData().setValue(viewModel.getSelectedFileLiveData().getValue());
                // Refreshes quick access for the documents and photos categories, the two whose
                // counts a deletion can change.
                RxEvents.postFetchQuickAccess(Arrays.asList(FileUtils.MainCategory.DOCUMENTS.getTitleId(), FileUtils.MainCategory.PHOTOS.getTitleId()));
            });
        });
        binding.tvCopy.setOnClickListener(v -> {
            File file = new File(viewModel.getSelectedFileLiveData().getValue().getPath());
            // The callback value is cast to String and used as the destination folder path.
            getBaseActivity().chooseFolderToAction(o -> {
                getBaseActivity().copyFile((String) o, Collections.singletonList(file),
                        o1 -> RxEvents.postFetchQuickAccess(Arrays.asList(FileUtils.MainCategory.DOCUMENTS.getTitleId(), FileUtils.MainCategory.PHOTOS.getTitleId())));
            });
        });
        binding.tvMove.setOnClickListener(v -> {
            File file = new File(viewModel.getSelectedFileLiveData().getValue().getPath());
            getBaseActivity().chooseFolderToAction(o -> {
                getBaseActivity().moveFile((String) o, Collections.singletonList(file),
                        o1 -> {
                            // Publishes the moved file as removed, since it no longer sits at its
                            // old path.
                            viewModel.getRemovedFileLiveData().setValue(viewModel.getSelectedFileLiveData().getValue());
                        });
            });
        });
        binding.tvOpenFolder.setOnClickListener(v -> {
            RecentFile file = viewModel.getSelectedFileLiveData().getValue();
            // File.getParent() returns null for a path with no parent component.
            String folderPath = new File(file.getPath()).getParent();
            StorageActivity.start(requireActivity(), folderPath);
        });
        binding.tvProperties.setOnClickListener(v -> {
            File file = new File(viewModel.getSelectedFileLiveData().getValue().getPath());
            getBaseActivity().showPropertiesFile(file);
        });
        binding.tvOpenWith.setOnClickListener(v -> {
            openFile(new File(viewModel.getSelectedFileLiveData().getValue().getPath()));
        });
        binding.tvShare.setOnClickListener(v -> {
            FileUtilsKt.shareFile(new File(viewModel.getSelectedFileLiveData().getValue().getPath()), requireContext());
        });
    }

    @Override
    protected void initObserver() {
        // Tied to the view lifecycle, so the observer stops when the view is destroyed even if the
        // fragment lives on.
        viewModel.getSelectedFileLiveData().observe(getViewLifecycleOwner(), file -> {
            showHideFABCollab(file != null);
            // Runs after the button update so that every new selection starts with the panel
            // collapsed.
            showHideContainerExpand(false);
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    protected void initData() {

    }

    /**
     * True shows the panel and hides the button. False only hides the panel and leaves the button
     * as it is.
     */
    public void showHideContainerExpand(Boolean isExpand) {
        if (isExpand) {
            binding.containerOption.setVisibility(View.VISIBLE);
            binding.fbColab.setVisibility(View.GONE);
        } else {
            binding.containerOption.setVisibility(View.GONE);
        }
    }

    /**
     * True shows the button and collapses the panel. False hides only the button.
     */
    public void showHideFABCollab(Boolean isExpand) {
        if (isExpand) {
            binding.fbColab.setVisibility(View.VISIBLE);
            binding.containerOption.setVisibility(View.GONE);
        } else {
            binding.fbColab.setVisibility(View.GONE);
        }
    }

    @Override
    protected FragmentHomeFloatActionBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeFloatActionBinding.inflate(inflater, container, false);
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object value) {
        // All events are handed to EventHelper; this fragment does not handle any event itself.
        EventHelper.dispatch(this, eventType, value);
    }
}
